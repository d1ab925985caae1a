/*
 * Serializable, mutable name and value pair whose strings start null. It defines no equals or
 * hashCode, so two pairs compare by identity.
 */
package com.solbevo.hindistatussangrah.model;

import java.io.Serializable;

public class KeyValue implements Serializable {
    String name;
    String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Serializable status record that stores a title, subtitle and body, each starting null and read
 * back through its getter. The stored setters assign without validation.
 */
package com.solbevo.hindistatussangrah.model;

import java.io.Serializable;

public class StatusInfo implements Serializable {
    private String title;
    private String subtitle;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setHeader(String header) {
    }

    public void setNote(String note) {
    }

    public String getBody() {
        return body;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setFooter(String footer) {
    }

    public void setTag(String tag) {
    }

    public void setUrl(String url) {
    }
}

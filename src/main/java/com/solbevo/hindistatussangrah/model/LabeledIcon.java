package com.solbevo.hindistatussangrah.model;

/**
 * Immutable drawable resource id with its name and label.
 */
public class LabeledIcon {
    public final int resId;
    public final String name;
    public final String label;

    public LabeledIcon(int resId, String name, String label) {
        this.resId = resId;
        this.name = name;
        this.label = label;
    }

    /**
     * Returns only the name, so list views show the name.
     */
    @Override
    public String toString() {
        return name;
    }
}

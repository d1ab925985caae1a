package com.solbevo.hindistatussangrah.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Pairs a bitmap with a label and text; all three stay null until set. A Bitmap cannot be
 * serialized, so a serialized entry keeps only its label and text.
 */
public class ImageEntry implements Serializable {

    transient Bitmap image;
    String label;
    String text;

    public Bitmap getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }
    public void setImage(Bitmap img) {
        this.image = img;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

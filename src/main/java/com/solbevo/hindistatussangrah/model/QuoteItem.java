package com.solbevo.hindistatussangrah.model;

/**
 * One quote and its 0-based position in the list.
 */
public class QuoteItem {
    private int index;
    private String text;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

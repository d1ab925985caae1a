/*
 * Serializable holder for one quote category, filled by setters and read by getters; being
 * Serializable lets it be put into an Intent or a Bundle.
 */
package com.solbevo.hindistatussangrah.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One quote category: its heading, description, icon link, stage and quotes, newest first.
 */
public class QuoteCategory implements Serializable {
    private String stage;
    private String head;
    private String description;
    private String imageUrl;
    /**
     * Starts empty, so getQuotes returns a list even before setQuotes is called.
     */
    private ArrayList<String> quotes = new ArrayList<>();

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * Returns the value that was given to setHead.
     */
    public String getHeading() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<String> getQuotes() {
        return quotes;
    }

    /**
     * Keeps the very list passed in, so later changes to that list show through getQuotes.
     */
    public void setQuotes(ArrayList<String> quotes) {
        this.quotes = quotes;
    }
}

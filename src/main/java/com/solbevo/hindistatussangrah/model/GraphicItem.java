/*
 * Holds the fields of one editor graphic record, each set through its own setter; displayName is
 * the only field this class gives a getter, and every field stays null until it is set.
 */
package com.solbevo.hindistatussangrah.model;

/**
 * One editor graphic read from graphics/<parentKey>; its display name names its drawable.
 */
public class GraphicItem {
    private String displayName;
    private String url;
    private String castingStory;
    private String storyTitle;
    private String firstQuot;
    private String secondQuot;
    private String parentKey;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCastingStory(String castingStory) {
        this.castingStory = castingStory;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public void setFirstQuot(String firstQuot) {
        this.firstQuot = firstQuot;
    }

    public void setSecondQuot(String secondQuot) {
        this.secondQuot = secondQuot;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }
}

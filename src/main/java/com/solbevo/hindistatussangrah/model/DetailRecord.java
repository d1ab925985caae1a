/*
 * Mutable record of five strings: title, image path, thumbnail, category and description. Each
 * field starts null and has a plain getter and setter. No setter checks or transforms its value,
 * and nothing derives one field from another, so the record holds exactly what was last set.
 */
package com.solbevo.hindistatussangrah.model;

public class DetailRecord {
    private String title;
    private String imagePath;
    private String thumbnail;
    private String category;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

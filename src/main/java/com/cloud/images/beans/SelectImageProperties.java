package com.cloud.images.beans;

/**
 * One image chosen in ImageSelectDialog: the path of its (possibly compressed) file.
 */
public class SelectImageProperties {
    private String imagePath;

    public SelectImageProperties(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath == null ? "" : imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}

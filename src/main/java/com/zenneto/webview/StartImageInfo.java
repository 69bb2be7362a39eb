/*
 * Holds one image path for the list returned by AjaxInfo.getImages.
 */
package com.zenneto.webview;

public class StartImageInfo {
    String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}

/*
 * Holds the maximum width and quality that WebImageUpload applies to one batch; zero in either
 * means use the default.
 */
package com.zenneto.post;

public class WebImageRule {
    private int maxWidth;
    private int quality;

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }
}

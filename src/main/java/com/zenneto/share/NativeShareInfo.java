/*
 * Read-only share payload: title, content, link and image URL, plus a flag telling whether the
 * share is an image.
 */
package com.zenneto.share;

public class NativeShareInfo {
    private String content;
    private String imageUrl;
    private boolean isImage;
    private String link;
    private String title;

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsImage() {
        return isImage;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}

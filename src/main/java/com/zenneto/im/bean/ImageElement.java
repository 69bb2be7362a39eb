/*
 * Holds an image message part: the remote url and local path as strings, and a width and height as
 * ints that stay 0 until set.
 */
package com.zenneto.im.bean;

/**
 * Image part of a message: server url, local path and size.
 */
public class ImageElement extends MessageBaseElement {
    private String url;
    private String path;
    /**
     * Dimensions exactly as the caller gives them; nothing here checks them against the image.
     */
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

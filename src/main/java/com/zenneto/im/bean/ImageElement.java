package com.zenneto.im.bean;

public class ImageElement {
    private int height;
    private String path;
    private String text;
    private String url;
    private int width;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    // TODO ~incompatible types: ImageElement cannot be converted to MessageBaseElement
    // TODO ~incompatible types: MessageBaseElement cannot be converted to ImageElement
}

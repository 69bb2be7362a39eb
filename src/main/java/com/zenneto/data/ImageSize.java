package com.zenneto.data;

public class ImageSize {
    private int height;
    private int width;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    // TODO ~constructor ImageSize in class ImageSize cannot be applied to given types;
    // TODO ~incompatible types: ImageSize cannot be converted to Parcelable
}

/*
 * Read-only chat image entry: URL plus int width and height.
 */
package com.zenneto.response;

public class MsgChatImageInfo {
    private int Height;
    private String Url;
    private int Width;

    public int getHeight() {
        return Height;
    }

    public String getUrl() {
        return Url;
    }

    public int getWidth() {
        return Width;
    }
}

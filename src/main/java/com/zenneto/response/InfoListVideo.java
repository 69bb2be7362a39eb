package com.zenneto.response;

public class InfoListVideo {
    private int Height;
    private int Second;
    private String Src;
    private int Width;

    public int getHeight() {
        return Height;
    }

    public int getSecond() {
        return Second;
    }

    public String getSrc() {
        return Src;
    }

    public int getWidth() {
        return Width;
    }
}

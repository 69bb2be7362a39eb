package com.zenneto.response;

public class ImageThumbnail {
    private long Id;
    private String Size;
    private String Src;

    public long getId() {
        return Id;
    }

    public String getSize() {
        return Size;
    }

    public String getSrc() {
        return Src;
    }
}

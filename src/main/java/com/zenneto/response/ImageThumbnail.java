/*
 * Read-only thumbnail entry: an int id, a size string and a source string.
 */
package com.zenneto.response;

public class ImageThumbnail {
    private int Id;
    private String Size;
    private String Src;

    public int getId() {
        return Id;
    }

    public String getSize() {
        return Size;
    }

    public String getSrc() {
        return Src;
    }
}

/*
 * Read-only video entry whose height, width, second and source are all kept as Strings.
 */
package com.zenneto.response;

public class InfoListVideo {
    private String Height;
    private String Second;
    private String Src;
    private String Width;

    public String getHeight() {
        return Height;
    }

    public String getSecond() {
        return Second;
    }

    public String getSrc() {
        return Src;
    }

    public String getWidth() {
        return Width;
    }
}

// Stand-in for the unserved Tencent IM SDK (old TIM API).
package com.tencent;

public class TIMImage {
    private final long width, height;
    private final String url;

    public TIMImage(long width, long height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    public long getWidth() { return width; }

    public long getHeight() { return height; }

    public String getUrl() { return url; }
}

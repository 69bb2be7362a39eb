/*
 * One ad image: its width, its height and the picture URL, with the field notes giving 750 by 100
 * as an example size.
 */
package com.zenneto.netdata.beans.ad;

public class AdImageInfo {
    private int Width;                 //    750                     int 广告宽
    private int Height;                //    100                     int 广告高
    private String Url;                 //    string 图片URL

    public int getWidth() {
        return Width;
    }

    public int getHeight() {
        return Height;
    }

    public String getUrl() {
        return Url;
    }
}

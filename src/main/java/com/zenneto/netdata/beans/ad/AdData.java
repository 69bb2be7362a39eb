/*
 * Holds one advertisement: its id, the images to show, a link URL, and start and end times that
 * the field notes give in seconds.
 */
package com.zenneto.netdata.beans.ad;

import java.util.ArrayList;
import java.util.List;

public class AdData {
    private long Id;                   //    1000196                 int 广告ID
    private List<AdImageInfo> ImageInfors;                            // array 广告内容数据
    private String LinkUrl;             //    string 点击后的跳转地址
    private int StartTime;             //    1416931388               int 开始时间(秒级)
    private int EndTime;               //    1417015590               int 结束时间(秒级)

    public int getStartTime() {
        return StartTime;
    }

    public int getEndTime() {
        return EndTime;
    }

    /**
     * Creates and stores an empty list when none was read, so the result is never null and items
     * added to it stay in this object.
     */
    public List<AdImageInfo> getImageInfors() {
        if (ImageInfors == null) {
            ImageInfors = new ArrayList<AdImageInfo>();
        }
        return ImageInfors;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    /**
     * Returns the Id field; the getter name differs from the field name.
     */
    public long getAdId() {
        return Id;
    }
}

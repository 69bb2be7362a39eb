/*
 * Describes the media of an outside-city item: content and data type strings, a duration, a play
 * count and a list of image strings, all freely settable.
 */
package com.zenneto.netdata.beans.outside;

import java.util.ArrayList;
import java.util.List;

public class OutSideCityImageInfo {
    private String ContentType;
    private String DataType;
    private int Duration;
    /**
     * Starts as an empty list so a new object never returns null, but setImages can still replace
     * it with null.
     */
    private List<String> Images = new ArrayList<>();
    private long PlayCount;

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public List<String> getImages() {
        return Images;
    }

    public void setImages(List<String> images) {
        Images = images;
    }

    public long getPlayCount() {
        return PlayCount;
    }

    public void setPlayCount(long playCount) {
        PlayCount = playCount;
    }
}

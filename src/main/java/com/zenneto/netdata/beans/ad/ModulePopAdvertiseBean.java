/*
 * Describes one pop-up ad for a module: a PopImage, Corner and Link string, a display frequency,
 * an id and a CurSystemTime value. Every field has a plain getter and setter with no checks; the
 * ints and the long stay 0 and the strings null until they are set.
 */
package com.zenneto.netdata.beans.ad;

public class ModulePopAdvertiseBean {
    private String PopImage;
    private String Corner;
    private String Link;
    private int DisplayFrequency;
    private int Id;
    private long CurSystemTime;

    public String getPopImage() {
        return PopImage;
    }

    public void setPopImage(String popImage) {
        PopImage = popImage;
    }

    public String getCorner() {
        return Corner;
    }

    public void setCorner(String corner) {
        Corner = corner;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public int getDisplayFrequency() {
        return DisplayFrequency;
    }

    public void setDisplayFrequency(int displayFrequency) {
        DisplayFrequency = displayFrequency;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * CurSystemTime is kept as the long received; this class does no time arithmetic with it.
     */
    public long getCurSystemTime() {
        return CurSystemTime;
    }

    public void setCurSystemTime(long curSystemTime) {
        CurSystemTime = curSystemTime;
    }
}

/*
 * Read-only holder for one dynamic entry: ids, title, content, an images field, the titular
 * owner's type, id and name, a publish time, two content flags and a list of videos. There are no
 * setters, so values come only from deserialization.
 */
package com.zenneto.netdata.beans.friend;

import com.zenneto.response.InfoListVideo;

import java.util.List;

/**
 * 获取用户动态的useritem
 */
public class DynamicInfo {

    private String Id, Title, Content, ImagesField, TitularName;
    private int TitularType, SiteId, PublishUnixTime, TitularId;
    private boolean IsContentCutOut, IsContentProcess;
    private List<InfoListVideo> Videos;

    public String getId() {
        return Id;
    }

    public int getSiteId() {
        return SiteId;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getImagesField() {
        return ImagesField;
    }

    public int getTitularType() {
        return TitularType;
    }

    /**
     * TitularId is stored as an int and widened to long here, so a value outside the int range can
     * never be returned.
     */
    public long getTitularId() {
        return TitularId;
    }

    public String getTitularName() {
        return TitularName;
    }

    public int getPublishUnixTime() {
        return PublishUnixTime;
    }

    public boolean getIsContentCutOut() {
        return IsContentCutOut;
    }

    public boolean getIsContentProcess() {
        return IsContentProcess;
    }

    /**
     * Returns null when the parsed data had no Videos entry, because there is no empty-list
     * fallback here.
     */
    public List<InfoListVideo> getVideos() {
        return Videos;
    }

}

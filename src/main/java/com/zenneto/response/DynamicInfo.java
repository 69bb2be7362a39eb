/*
 * One feed item: id, site, title, content, an images field held as a single string, titular type,
 * id and name, publish time, two content flags and a video string. Nothing here assigns the
 * fields, so unset values read null, 0 or false.
 */
package com.zenneto.response;

public class DynamicInfo {
    private String Id;
    private int SiteId;
    private String Title;
    private String Content;
    /**
     * Images are held as one string, not as a list.
     */
    private String ImagesField;
    private int TitularType;
    private int TitularId;
    private String TitularName;
    private int PublishUnixTime;
    private boolean IsContentCutOut;
    private boolean IsContentProcess;
    private String Video;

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
     * Widens the int TitularId to a long. The value always stays within int range, so no precision
     * is lost.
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

    public String getVideo() {
        return Video;
    }
}

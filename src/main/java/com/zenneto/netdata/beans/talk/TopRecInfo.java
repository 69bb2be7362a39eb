/*
 * Read-only top recommendation record: id, site id, title, images field, comment count, label,
 * link and info type.
 */
package com.zenneto.netdata.beans.talk;

public class TopRecInfo {
    /**
     * Id is a String while SiteId is an int, so ids must be compared as strings, not numbers.
     */
    private String Id;
    private int SiteId;
    private String Title;
    private String ImagesField;
    private int CommentCount;
    private String Label;
    private String Link;
    private int InfoType;

    public String getId() {
        return Id;
    }

    public int getSiteId() {
        return SiteId;
    }

    public String getTitle() {
        return Title;
    }

    public String getImagesField() {
        return ImagesField;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public String getLabel() {
        return Label;
    }

    public String getLink() {
        return Link;
    }

    public int getInfoType() {
        return InfoType;
    }
}

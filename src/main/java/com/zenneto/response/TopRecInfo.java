/*
 * One top-list entry: a string ID, integer site ID, title, image field string, comment count,
 * label, link and integer info type. All of these are read-only, with the fields declared after
 * their getters.
 */
package com.zenneto.response;

public class TopRecInfo {
    private String Id;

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

    private int SiteId;
    private String Title;
    private String ImagesField;
    private int CommentCount;
    private String Label;
    private String Link;
    private int InfoType;
}

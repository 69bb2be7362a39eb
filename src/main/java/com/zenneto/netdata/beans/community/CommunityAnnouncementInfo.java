/*
 * Holds one community announcement, with its id, title, content and an int type code, all
 * read-only with no setters.
 */
package com.zenneto.netdata.beans.community;

public class CommunityAnnouncementInfo {
    private int AnnouncementType;
    private String Content;
    private long Id;
    private String Title;

    public int getAnnouncementType() {
        return AnnouncementType;
    }

    public String getContent() {
        return Content;
    }

    public long getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }
}

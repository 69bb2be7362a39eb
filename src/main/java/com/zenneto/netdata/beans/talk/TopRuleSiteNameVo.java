/*
 * Names a forum and its top site. Each String getter turns null into an empty string, while SiteId
 * is an int and TopSiteId is a String.
 */
package com.zenneto.netdata.beans.talk;

public class TopRuleSiteNameVo {
    private String ForumName;
    private int SiteId;
    private String TopSiteId;
    private String TopSiteName;

    public String getForumName() {
        return ForumName == null ? "" : ForumName;
    }

    public int getSiteId() {
        return SiteId;
    }

    public String getTopSiteId() {
        return TopSiteId == null ? "" : TopSiteId;
    }

    public String getTopSiteName() {
        return TopSiteName == null ? "" : TopSiteName;
    }
}

/*
 * Carries the paging of a dynamic list request: page index and size, the site id, and a friend
 * page index, each set and read as a plain int.
 */
package com.zenneto.netdata.beans.talk;

public class DynamicListRequestParams {
    /**
     * A counter separate from PageIndex; nothing in this class keeps the two in step.
     */
    private int FriendPageIndex;
    private int PageIndex;
    private int PageSize;
    private int SiteId;

    public int getFriendPageIndex() {
        return FriendPageIndex;
    }

    public void setFriendPageIndex(int friendPageIndex) {
        FriendPageIndex = friendPageIndex;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getSiteId() {
        return SiteId;
    }

    public void setSiteId(int siteId) {
        SiteId = siteId;
    }
}

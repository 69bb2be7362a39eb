/*
 * Adds a site id and an insRec value to PageInfo paging. insRec is a boxed Integer, so it reads as
 * null until set, and setInsRec accepts null.
 */
package com.zenneto.netdata.request.talk;

import com.zenneto.netdata.request.PageInfo;

public class SquareInfoListRequest extends PageInfo {
    private int SiteId;

    public int getSiteId() {
        return SiteId;
    }

    public void setSiteId(int siteId) {
        SiteId = siteId;
    }

    public Integer getInsRec() {
        return insRec;
    }

    public void setInsRec(Integer insRec) {
        this.insRec = insRec;
    }

    private Integer insRec;
}

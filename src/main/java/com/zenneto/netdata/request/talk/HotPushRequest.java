/*
 * Adds only a site id, accessed as SiteID, to the paging fields inherited from PageInfo.
 */
package com.zenneto.netdata.request.talk;

import com.zenneto.netdata.request.PageInfo;

public class HotPushRequest extends PageInfo {
    private int siteID;

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public int getSiteID() {
        return siteID;
    }
}

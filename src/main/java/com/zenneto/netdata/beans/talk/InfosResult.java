/*
 * Holds one page's ads and posts with their paging properties; it extends no envelope, so it has
 * no State or Message.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.ad.ADItem;
import java.util.List;

public class InfosResult {
    private List<ADItem> AdList;
    private List<Info> InfoList;
    private PageProps PagedProps;

    public List<ADItem> getAdList() {
        return AdList;
    }

    public List<Info> getInfoList() {
        return InfoList;
    }

    public PageProps getPagedProps() {
        return PagedProps;
    }
}

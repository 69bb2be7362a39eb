/*
 * One page of MyEffectInfo items together with its paging properties.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.PageProps;

import java.util.ArrayList;
import java.util.List;

public class MyEffectInfosResponse extends BaseBean {

    private List<MyEffectInfo> List;
    private PageProps PagedProps;

    public PageProps getPageProps() {
        return PagedProps;
    }

    /**
     * Never returns null: a missing list yields a fresh empty ArrayList on each call, so anything
     * added to that result is not kept.
     */
    public List<MyEffectInfo> getList() {
        return List == null ? new ArrayList<MyEffectInfo>() : List;
    }
}

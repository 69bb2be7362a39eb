/*
 * Adds a list of posts and its paging properties to BaseBean's State and Message envelope.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.PageProps;

import java.util.List;

/**
 * A page of posts.
 */
public class InfoListResponse extends BaseBean {
    /**
     * Naming the field List still leaves java.util.List usable as a type here.
     */
    private List<Info> List;
    private PageProps PagedProps;

    public List<Info> getList() {
        return List;
    }

    public void setList(List<Info> list) {
        List = list;
    }

    public PageProps getPagedProps() {
        return PagedProps;
    }
}

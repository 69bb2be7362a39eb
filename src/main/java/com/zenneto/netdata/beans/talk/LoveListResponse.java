/*
 * A page of LoveListInfo beans and its paging properties under the State and Message envelope; the
 * list is typed as ArrayList.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.PageProps;

import java.util.ArrayList;

public class LoveListResponse extends BaseBean {
    private ArrayList<LoveListInfo> List;
    private PageProps PagedProps;

    public ArrayList<LoveListInfo> getList() {
        return List;
    }

    public PageProps getPagedProps() {
        return PagedProps;
    }
}

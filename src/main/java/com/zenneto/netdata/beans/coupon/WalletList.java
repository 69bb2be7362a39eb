/*
 * Pairs a page of WalletInfo entries with its paging properties.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.PageProps;

import java.util.LinkedList;

public class WalletList extends BaseBean {

    private PageProps PagedProps;

    private LinkedList<WalletInfo> List;

    public PageProps getPagedProps() {
        return PagedProps;
    }

    /**
     * When List is null, a fresh empty list is returned and not stored, so items added to it are
     * lost.
     */
    public LinkedList<WalletInfo> getList() {
        return List == null ? new LinkedList<WalletInfo>() : List;
    }

}

/*
 * Holds one page of BusinessOrderInfo rows together with the paging data in PageProps.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.PageProps;

import java.util.LinkedList;

public class BusinessOrderList extends BaseBean {

    private PageProps PagedProps;

    private LinkedList<BusinessOrderInfo> List;

    public PageProps getPagedProps() {
        return PagedProps;
    }

    /**
     * A missing list yields a new empty LinkedList on each call, and that list is not stored.
     */
    public LinkedList<BusinessOrderInfo> getList() {

        if (List == null) {
            return new LinkedList<>();
        }

        return List;
    }
}

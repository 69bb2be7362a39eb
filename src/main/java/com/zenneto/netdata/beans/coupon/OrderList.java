/*
 * Holds one page of OrderInfo rows together with the paging data in PageProps.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.PageProps;

import java.util.LinkedList;

public class OrderList extends BaseBean {

    private PageProps PagedProps;
    
    private LinkedList<OrderInfo> List;
    
    public PageProps getPagedProps() {
        return PagedProps;
    }
    
    /**
     * A missing list gives a new empty LinkedList on each call, and that list is not kept.
     */
    public LinkedList<OrderInfo> getList() {
        
        if(List == null){
            return new LinkedList<>();
        }
        
        return List;
    }
    
}

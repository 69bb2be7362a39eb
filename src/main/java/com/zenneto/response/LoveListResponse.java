/*
 * Extends BaseResponse with one page of LoveListInfo entries plus the PageProps that describe its
 * paging.
 */
package com.zenneto.response;

import java.util.ArrayList;

/**
 * 爱列表的ResponeBean
 */
public class LoveListResponse extends BaseResponse {

    /**
     * 爱列表列表信息
     */
    private ArrayList<LoveListInfo> List;

    /**
     * 页信息
     */
    private PageProps PagedProps;

    public PageProps getPagedProps() {
        return PagedProps;
    }

    /**
     * Returns the stored ArrayList itself, so any change a caller makes to it changes this
     * response's list.
     */
    public ArrayList<LoveListInfo> getList() {
        return List;
    }
}

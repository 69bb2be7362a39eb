/*
 * Extends BaseResponse with one page of PhotosInfo album entries and the PageProps that describe
 * that page.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 主页相册的ResponseBean
 */
public class PhotosResponse extends BaseResponse {

    /**
     * 相册列表信息
     */
    private List<PhotosInfo> List;

    /**
     * 列表的页属性
     */
    private PageProps PagedProps;

    public PageProps getPagedProps() {
        return PagedProps;
    }

    public List<PhotosInfo> getList() {
        return List;
    }
}

/*
 * Extends BaseResponse with a page of NearPersonInfo entries for the nearby-people list, read
 * through getList.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 附近人列表的ResponeBean
 */
public class NearPersonResponse extends BaseResponse {

    /**
     * 附近人列表信息
     */
    private List<NearPersonInfo> List;

    /**
     * 页信息
     */
    private PageProps PagedProps;

    public List<NearPersonInfo> getList() {
        return List;
    }
}

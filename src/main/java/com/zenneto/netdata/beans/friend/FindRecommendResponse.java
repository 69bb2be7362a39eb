/*
 * List reply carrying RecommendItem entries in its List field; getList returns null when the
 * entries are absent.
 */
package com.zenneto.netdata.beans.friend;

import com.zenneto.response.BaseListResponse;

import java.util.List;

public class FindRecommendResponse extends BaseListResponse {

    private List<RecommendItem> List;

    public List<RecommendItem> getList() {
        return List;
    }
}

/*
 * Groups the medals of one type: an int MedalType read through getType, and its
 * MedalDetailResponse list read through getList.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 勋章信息ResponseBean
 */
public class MedalResponse {

    /**
     * 勋章类型
     */
    private int MedalType;

    /**
     * 勋章信息列表
     */
    private List<MedalDetailResponse> MedalInfos;

    public int getType() {
        return MedalType;
    }

    public List<MedalDetailResponse> getList() {
        return MedalInfos;
    }
}

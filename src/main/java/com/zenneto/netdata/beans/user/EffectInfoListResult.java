/*
 * Extends BaseResponse with a gold coin count and a list of EffectInfoBean entries.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class EffectInfoListResult extends BaseResponse {
    private int GoldCoinNum;
    private List<EffectInfoBean> EffectInfoVOList;

    public int getGoldCoinNum() {
        return GoldCoinNum;
    }

    /**
     * Reads EffectInfoVOList; null becomes a fresh, unstored empty list.
     */
    public List<EffectInfoBean> getEffectInfoList() {
        return (EffectInfoVOList == null) ? new ArrayList<EffectInfoBean>() : EffectInfoVOList;
    }
}

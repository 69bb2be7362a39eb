/*
 * BaseBean response whose Result is an int count, 0 when the field was never set.
 */
package com.zenneto.netdata.beans.commodity;

import com.zenneto.netdata.beans.BaseBean;

/**
 * Title: MyCommodityNumResponse
 * description: 请求未领取商品数量响应实体类
 */
public class MyCommodityNumResponse extends BaseBean{
    private int Result;

    public int getResult() {
        return Result;
    }
}

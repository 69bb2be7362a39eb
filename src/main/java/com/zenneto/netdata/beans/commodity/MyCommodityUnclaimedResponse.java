/*
 * BaseBean response whose Result is a boolean flag, false when the field was never set.
 */
package com.zenneto.netdata.beans.commodity;

import com.zenneto.netdata.beans.BaseBean;

/**
 * Title: MyCommodityUnclaimedResponse
 * description: 请求是否有未领取商品响应实体类
 */
public class MyCommodityUnclaimedResponse extends BaseBean{
    private boolean Result;

    public boolean getResult() {
        return Result;
    }
}

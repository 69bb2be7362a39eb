/*
 * Adds the user's commodity order count to BaseResponse as an int Result.
 */
package com.zenneto.response;

/**
 * 获取用户商品订单数量
 */
public class MyCommodityNumResponse extends BaseResponse {

    /**
     * 执行返回商品数目
     */
    private int Result;

    public int getResult() {
        return Result;
    }
}

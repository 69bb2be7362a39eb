/*
 * Adds a boolean Result to BaseResponse that tells whether exchanged goods remain unclaimed.
 */
package com.zenneto.response;

/**
 * 获取用户商品兑换商品是否未领取
 */
public class MyCommodityUnclaimedResponse extends BaseResponse {

    /**
     * 执行返回true： 有未领取的商品 false：没有未领取的商品
     */
    private boolean Result;

    public boolean getResult() {
        return Result;
    }
}

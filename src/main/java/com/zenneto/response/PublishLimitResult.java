/*
 * Describes the user's publishing length limit: an int state, whether the user is a merchant, and
 * whether the limit can be bought or renewed.
 */
package com.zenneto.response;

/**
 * 获取发布字数限制Bean
 */
public class PublishLimitResult {

    /**
     * 发布限制状态
     */
    private int LimitState;

    /**
     * 用户是否为商家
     */
    private boolean IsBusiMember;

    /**
     * 是否可以购买/续费字数上限
     */
    private boolean CanPurchaseUpperLimit;

    public int getLimitState() {
        return LimitState;
    }

    public boolean getIsBusiMember() {
        return IsBusiMember;
    }

    /**
     * Unlike the other accessors, this one has no get prefix and shares the field's name.
     */
    public boolean CanPurchaseUpperLimit() {
        return CanPurchaseUpperLimit;
    }
}

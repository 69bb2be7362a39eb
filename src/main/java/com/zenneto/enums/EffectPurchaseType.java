/*
 * Holds normal as 1 and business as 2, the codes getValue returns for each constant.
 */
package com.zenneto.enums;

/**
 * 礼物特效的购买权限类型 (1、普通用户，2商家专属)
 *
 */
public enum  EffectPurchaseType {
    /** 普通用户 */
    normal(1),
    /** 商家专属 */
    business(2);

    /** 参数值 */
    private int value;

    private EffectPurchaseType(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}

/*
 * Maps each server interface to a fixed string key, which getKey returns. Each key matches its
 * constant's name except SendSMSCode, whose key is SendCode. So code that needs the key must call
 * getKey rather than name().
 */
package com.zenneto.netdata.enums;

public enum ServerInterfaceType {
    /**
     * 请求验证码接口，所有CD接口，
     * 频率控制KEY,服务器端
     */
    SendSMSCode("SendCode"),

    /**
     * CD登录
     */
    MobileLogin("MobileLogin"),

    /**
     * 获取CD绑定第三方列表
     */
    UserThirdAccount("UserThirdAccount"),

    /**
     * 解绑第三方帐号
     */
    RemoveThirdAccount("RemoveThirdAccount"),

    /**
     * 绑定第三方帐号
     */
    BindThirdAccount("BindThirdAccount"),

    /**
     * 快登接口，登录后dpid入口单图信息
     */
    AutoLogin("AutoLogin"),

    /**
     * 小橙市场渠道获取验证码
     */
    PromotionSendCode("PromotionSendCode"),

    /**
     * 小橙市场渠道验证码登录
     */
    PromotionLogin("PromotionLogin");

    private String key;

    ServerInterfaceType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

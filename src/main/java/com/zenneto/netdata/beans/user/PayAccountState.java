/*
 * Two int flags that set quick-pay password and WeChat verification behaviour, using the codes
 * noted beside each field.
 */
package com.zenneto.netdata.beans.user;

public class PayAccountState {
    /**
     * An unset field reads as 0, which matches neither documented code.
     */
    private int PayPwdCheck;// 1：开启快捷支付已设置密码  2：开启快捷支付 未设置密码
    private int WechatBindCheck;// 1：发送微信验证码  2：无需验证码

    public int getPayPwdCheck() {
        return PayPwdCheck;
    }

    public void setPayPwdCheck(int payPwdCheck) {
        PayPwdCheck = payPwdCheck;
    }

    public int getWechatBindCheck() {
        return WechatBindCheck;
    }

    public void setWechatBindCheck(int wechatBindCheck) {
        WechatBindCheck = wechatBindCheck;
    }
}

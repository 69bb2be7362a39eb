/*
 * Describes one third-party payment account binding. It holds WeChat profile fields, a binding
 * status with its description and error reason, the bind type, and the merchant name and number.
 * Profile and status fields have setters; the rest can only be read.
 */
package com.zenneto.netdata.beans.user;

public class PayThirdAccountInfo {
    private String NickName;// 微信昵称
    private String AvatarUrl;// 微信头像
    private String OpenId;// 微信openid
    // 微信绑定状态：0 未绑定;1 已绑定;2 绑定中;3 绑定失败
    private String Status;
    private String StatusDesc;// 状态描述,e.g. 未绑定、已绑定、绑定中、绑定失败 微信支付：绑定中 微信支付：绑定失败
    /**
     * ErrReason, BindType, MerchantName and MerchantNo have getters only.
     */
    private String ErrReason;
    /**
     * BindType is an int that defaults to 0, and 0 is not the documented value 1.
     */
    private int BindType;//BindType 1 微信支付
    private String MerchantName;
    private String MerchantNo;

    public String getNickName() {
        return NickName;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public String getOpenId() {
        return OpenId;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    /**
     * Status is a String even though its documented values are numeric codes. Compare it as text,
     * for example "1".equals(getStatus()), not as a number.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public String getErrReason() {
        return ErrReason;
    }

    public int getBindType() {
        return BindType;
    }

    public String getMerchantName(){return MerchantName;}

    public String getMerchantNo(){return MerchantNo;}
}

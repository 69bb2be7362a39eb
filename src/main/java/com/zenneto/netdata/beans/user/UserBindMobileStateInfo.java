/*
 * Holds the mobile-binding status code, the mobile number and the tip content tied to it.
 */
package com.zenneto.netdata.beans.user;

public class UserBindMobileStateInfo {
    private int BindMobileStatus;
    private String Mobile;
    private UserBindMobileTipInfo PostTips;

    public int getBindMobileStatus() {
        return BindMobileStatus;
    }

    /**
     * Only status 1 counts as bound; 0, the unset default, and every other value give false.
     */
    public boolean isBindMobile() {
        return BindMobileStatus == 1;
    }

    public UserBindMobileTipInfo getPostTips() {
        return PostTips;
    }

    public String getMobile() {
        return Mobile;
    }

}

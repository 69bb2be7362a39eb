/*
 * User record that extends UserBaseResponse with a Remark string callers can read and replace.
 */
package com.zenneto.netdata.beans.friend;

import com.zenneto.response.UserBaseResponse;

/**
 * 基本的用户信息，可以转用于userInfo
 */
public class FriendUser extends UserBaseResponse {


    private String Remark;

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getRemark() {
        return Remark;
    }
}

/*
 * A user's mobile number and list of UserThirdAccount entries, both read through getters only.
 */
package com.zenneto.netdata.beans.user;

import java.util.List;

public class UserAccountInfo {
    private String Mobile;
    private List<UserThirdAccount> ThirdAccounts;

    public String getMobile() {
        return Mobile;
    }

    public List<UserThirdAccount> getThirdAccounts() {
        return ThirdAccounts;
    }
}

/*
 * Carries a list of UserConfigInfo entries; getUserConfigs returns the raw Result list, which may
 * be null.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.response.UserConfigInfo;

import java.util.List;

public class UserConfigsResponse extends BaseBean {

    private List<UserConfigInfo> Result;

    public List<UserConfigInfo> getUserConfigs() {
        return Result;
    }

}

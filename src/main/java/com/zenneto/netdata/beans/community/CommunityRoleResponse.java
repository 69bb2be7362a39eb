/*
 * Response whose Result key Gson maps to a CommunityRole. getCommunityRole creates and keeps a
 * default role when none arrived, so it never returns null.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.netdata.beans.BaseBean;
import com.google.gson.annotations.SerializedName;

public class CommunityRoleResponse extends BaseBean {

    @SerializedName("Result")
    private CommunityRole communityRole ;

    public CommunityRole getCommunityRole() {
        if (communityRole == null) {
            communityRole = new CommunityRole();
        }
        return communityRole;
    }
}

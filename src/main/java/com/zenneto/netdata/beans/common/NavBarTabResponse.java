/*
 * BaseBean response whose JSON Result object is read into the navBarTabList field; the getter
 * returns null when Result is absent, and the setter lets code supply or replace the tab lists.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.netdata.beans.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * Title: NavBarTabResponse
 * Description: 导航栏Tab数据响应信息
 *
 */
public class NavBarTabResponse extends BaseBean{

    @SerializedName("Result")
    private NavBarTabList navBarTabList;

    public NavBarTabList getNavBarTabList() {
        return navBarTabList;
    }

    public void setNavBarTabList(NavBarTabList navBarTabList) {
        this.navBarTabList = navBarTabList;
    }
}

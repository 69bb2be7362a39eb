/*
 * Groups navigation tabs into three lists read from the JSON keys SystemBars, DefaultBars and
 * RecommendBars. Each getter returns its list as stored, with no empty-list fallback, so a missing
 * key yields null. Each setter stores the given list reference itself rather than a copy.
 */
package com.zenneto.netdata.beans.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Title: NavBarTabList
 * Description: 导航栏Tab页总实体
 *
 */

public class NavBarTabList {

    /** 系统频道  */
    @SerializedName("SystemBars")
    private List<NavBarTabInfo> systemNavBarList;

    /** 默认频道 */
    @SerializedName("DefaultBars")
    private List<NavBarTabInfo> defaultNavBarList;

    /** 推荐频道 */
    @SerializedName("RecommendBars")
    private List<NavBarTabInfo> recommendNavBarList;

    public List<NavBarTabInfo> getSystemNavBarList() {
        return systemNavBarList;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list show up here
     * too.
     */
    public void setSystemNavBarList(List<NavBarTabInfo> systemNavBarList) {
        this.systemNavBarList = systemNavBarList;
    }

    public List<NavBarTabInfo> getDefaultNavBarList() {
        return defaultNavBarList;
    }

    public void setDefaultNavBarList(List<NavBarTabInfo> defaultNavBarList) {
        this.defaultNavBarList = defaultNavBarList;
    }

    public List<NavBarTabInfo> getRecommendNavBarList() {
        return recommendNavBarList;
    }

    public void setRecommendNavBarList(List<NavBarTabInfo> recommendNavBarList) {
        this.recommendNavBarList = recommendNavBarList;
    }


}

/*
 * Describes one navigation-bar tab as sent in JSON: identifiers, display name, ordering, flags, a
 * hot-label badge and the page it opens. Gson fills the fields through their SerializedName keys.
 * Setters exist only for the ID, page ID, name, forum name, remove flag, default flag and sort
 * number; modification time, hot-label fields, page type and link are read-only. Only
 * getPageLinkUrl guards against null, and the other reference getters can return null.
 */
package com.zenneto.netdata.beans.common;

import com.google.gson.annotations.SerializedName;

/**
 * Title: NavBarTabInfo.java Description: 导航栏Tab页单个实体信息
 *
 */

public class NavBarTabInfo {

    /**
     * 默认页签标记
     */
    @SerializedName("DefaultFlag")
    private int defaultFlag;

    /**
     * 导航条ID
     */
    @SerializedName("Id")
    private int Id;

    /**
     * 导航页面ID
     */
    @SerializedName("NavigationPageId")
    private long navigationPageId;

    /**
     * 导航页面名称
     */
    @SerializedName("NavigationPageName")
    private String navigationPageName;

    /**
     * 社区名字
     */
    @SerializedName("ForumName")
    private String forumName;

    /**
     * 移除标志
     */
    @SerializedName("RemoveFlag")
    private int removeFlag;

    /**
     * 排序号
     */
    @SerializedName("SortNo")
    private int sortNo;

    /**
     * 最后修改时间
     */
    @SerializedName("GmtAppModified")
    private long modifiedTime;

    /**
     * 热标状态
     */
    @SerializedName("HotLabelStatus")
    private int hotLabelStatus;

    /**
     * 热标色界定规则
     */
    @SerializedName("HotLabelFadeRule")
    private int hotLabelFadeRule;

    /**
     * 热标URL
     */
    @SerializedName("HotLabelImgUrl")
    private String hotLabelImgUrl;

    /**
     * 页面类型
     */
    @SerializedName("PageType")
    private NavBarPageType pageType;

    /**
     * 页面链接
     */
    @SerializedName("PageLinkUrl")
    private String pageLinkUrl;

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Held as a long, so page IDs beyond the int range (about 2.1 billion) still fit.
     */
    public long getNavigationPageId() {
        return navigationPageId;
    }

    public void setNavigationPageId(long navigationPageId) {
        this.navigationPageId = navigationPageId;
    }

    public String getNavigationPageName() {
        return navigationPageName;
    }

    public void setNavigationPageName(String navigationPageName) {
        this.navigationPageName = navigationPageName;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public int getRemoveFlag() {
        return removeFlag;
    }

    public void setRemoveFlag(int removeFlag) {
        this.removeFlag = removeFlag;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * Also a long, so large time values are not truncated; it reads 0 when GmtAppModified is
     * absent.
     */
    public long getModifiedTime() {
        return modifiedTime;
    }

    public int getHotLabelStatus() {
        return hotLabelStatus;
    }

    public int getHotLabelFadeRule() {
        return hotLabelFadeRule;
    }

    /**
     * No null fallback, unlike getPageLinkUrl; a missing image URL comes back as null.
     */
    public String getHotLabelImgUrl() {
        return hotLabelImgUrl;
    }

    public String getPageLinkUrl() {
        return pageLinkUrl == null ? "" : pageLinkUrl;
    }

    /**
     * Can return null when PageType is missing, so check it before calling getKey or getValue,
     * whose empty-string fallback only applies once an object exists.
     */
    public NavBarPageType getPageType() {
        return pageType;
    }

}

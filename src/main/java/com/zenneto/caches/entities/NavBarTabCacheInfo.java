package com.zenneto.caches.entities;

public class NavBarTabCacheInfo {
    private String forumName;
    private long hotLabelClickTime;
    private int hotLabelFadeRule;
    private String hotLabelImgUrl;
    private int hotLabelStatus;
    private long modifiedTime;
    private long navBarTabId;
    private String navBarTabName;
    private String pageLinkUrl;
    private String primaryKeyId;
    private int sortNumber;
    private int defaultFlag;
    private int removeFlag;
    private boolean showHotLabel;
    private boolean isModified;
    private int modifiedSortNumber;
    private int siteId;

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public long getHotLabelClickTime() {
        return hotLabelClickTime;
    }

    public void setHotLabelClickTime(long hotLabelClickTime) {
        this.hotLabelClickTime = hotLabelClickTime;
    }

    public int getHotLabelFadeRule() {
        return hotLabelFadeRule;
    }

    public void setHotLabelFadeRule(int hotLabelFadeRule) {
        this.hotLabelFadeRule = hotLabelFadeRule;
    }

    public String getHotLabelImgUrl() {
        return hotLabelImgUrl;
    }

    public void setHotLabelImgUrl(String hotLabelImgUrl) {
        this.hotLabelImgUrl = hotLabelImgUrl;
    }

    public int getHotLabelStatus() {
        return hotLabelStatus;
    }

    public void setHotLabelStatus(int hotLabelStatus) {
        this.hotLabelStatus = hotLabelStatus;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public long getNavBarTabId() {
        return navBarTabId;
    }

    public void setNavBarTabId(long navBarTabId) {
        this.navBarTabId = navBarTabId;
    }

    public String getNavBarTabName() {
        return navBarTabName;
    }

    public void setNavBarTabName(String navBarTabName) {
        this.navBarTabName = navBarTabName;
    }

    public String getPageLinkUrl() {
        return pageLinkUrl;
    }

    public void setPageLinkUrl(String pageLinkUrl) {
        this.pageLinkUrl = pageLinkUrl;
    }

    public String getPrimaryKeyId() {
        return primaryKeyId;
    }

    public void setPrimaryKeyId(String primaryKeyId) {
        this.primaryKeyId = primaryKeyId;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public int isDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public int isRemoveFlag() {
        return removeFlag;
    }

    public void setRemoveFlag(int removeFlag) {
        this.removeFlag = removeFlag;
    }

    public boolean isShowHotLabel() {
        return showHotLabel;
    }

    public void setIsModified(boolean isModified) {
        this.isModified = isModified;
    }

    public void setModifiedSortNumber(int modifiedSortNumber) {
        this.modifiedSortNumber = modifiedSortNumber;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}

/*
 * Holds one navigation tab's cached state as a plain bean. Besides plain setters, the two flags
 * have int overloads that turn a numeric flag into a boolean. Both flags can also be read through
 * a get-prefixed and an is-prefixed accessor that return the same field. Numeric fields start at
 * 0, booleans at false and strings at null until set.
 */
package com.zenneto.caches.entities;

/**
 * A channel tab of a site (key: site and tab), its order and flags.
 */
public class NavBarTabCacheInfo {
    /**
     * Stored as given; nothing here builds or checks it from siteId and navBarTabId, so keeping
     * them consistent is the caller's job.
     */
    private String primaryKeyId;
    private int siteId;
    private long navBarTabId;
    private String navBarTabName;
    private String forumName;
    private String pageLinkUrl;
    /**
     * sortNumber and modifiedSortNumber are separate fields; setting one does not change the
     * other.
     */
    private int sortNumber;
    private int modifiedSortNumber;
    /**
     * defaultFlag and removeFlag are each reachable through two getters,
     * getDefaultFlag/isDefaultFlag and getRemoveFlag/isRemoveFlag, which return the same value.
     */
    private boolean defaultFlag;
    private boolean removeFlag;
    /**
     * Exposed as getIsModified and setIsModified, so the accessor names carry the "Is" prefix.
     */
    private boolean isModified;
    private long modifiedTime;
    private boolean showHotLabel;
    private int hotLabelStatus;
    private String hotLabelImgUrl;
    private int hotLabelFadeRule;
    private long hotLabelClickTime;

    public NavBarTabCacheInfo() {
    }

    public String getPrimaryKeyId() {
        return primaryKeyId;
    }

    public void setPrimaryKeyId(String primaryKeyId) {
        this.primaryKeyId = primaryKeyId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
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

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getPageLinkUrl() {
        return pageLinkUrl;
    }

    public void setPageLinkUrl(String pageLinkUrl) {
        this.pageLinkUrl = pageLinkUrl;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public int getModifiedSortNumber() {
        return modifiedSortNumber;
    }

    public void setModifiedSortNumber(int modifiedSortNumber) {
        this.modifiedSortNumber = modifiedSortNumber;
    }

    /**
     * Returns the same field as isDefaultFlag below.
     */
    public boolean getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * Returns the same field as isRemoveFlag below.
     */
    public boolean getRemoveFlag() {
        return removeFlag;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    /**
     * The server sends the flags as 1 (set) or 0.
     */
    public void setDefaultFlag(int defaultFlag) {
        // Only an exact 1 gives true; for example 1 becomes true, while 0, 2 and -1 all become
        // false.
        this.defaultFlag = defaultFlag == 1;
    }

    public boolean isRemoveFlag() {
        return removeFlag;
    }

    public void setRemoveFlag(boolean removeFlag) {
        this.removeFlag = removeFlag;
    }

    public void setRemoveFlag(int removeFlag) {
        // Same rule as setDefaultFlag(int): only 1 becomes true, and any other number, such as 0
        // or 2, becomes false.
        this.removeFlag = removeFlag == 1;
    }

    public boolean getIsModified() {
        return isModified;
    }

    public void setIsModified(boolean isModified) {
        this.isModified = isModified;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * Unlike the two flags, showHotLabel has only this is-prefixed getter and a boolean setter,
     * with no int overload.
     */
    public boolean isShowHotLabel() {
        return showHotLabel;
    }

    public void setShowHotLabel(boolean showHotLabel) {
        this.showHotLabel = showHotLabel;
    }

    /**
     * hotLabelStatus and hotLabelFadeRule are stored as plain ints with no range checked here.
     */
    public int getHotLabelStatus() {
        return hotLabelStatus;
    }

    public void setHotLabelStatus(int hotLabelStatus) {
        this.hotLabelStatus = hotLabelStatus;
    }

    public String getHotLabelImgUrl() {
        return hotLabelImgUrl;
    }

    public void setHotLabelImgUrl(String hotLabelImgUrl) {
        this.hotLabelImgUrl = hotLabelImgUrl;
    }

    public int getHotLabelFadeRule() {
        return hotLabelFadeRule;
    }

    public void setHotLabelFadeRule(int hotLabelFadeRule) {
        this.hotLabelFadeRule = hotLabelFadeRule;
    }

    public long getHotLabelClickTime() {
        return hotLabelClickTime;
    }

    public void setHotLabelClickTime(long hotLabelClickTime) {
        this.hotLabelClickTime = hotLabelClickTime;
    }
}

/*
 * Collects filters for a paged list query on top of PageInfo. Several fields start from non-zero
 * values: userId and titularType from DEFAULT_USER_ID (-99), keyword and tagKey from "", and
 * islocal from a null Integer. Flag-like values are stored as ints, and convenience setters map
 * booleans and named orderings onto those ints.
 */
package com.zenneto.netdata.request.talk;

import com.zenneto.netdata.request.PageInfo;

public class InfoListRequest extends PageInfo {
    /**
     * Also serves as the starting value of titularType, so changing it shifts both defaults at
     * once.
     */
    private static final int DEFAULT_USER_ID = -99;
    private long userId = DEFAULT_USER_ID;
    private String keyword = "";
    private int siteID;
    private int isContainUserName;
    private int orderBy;
    private String tagKey = "";
    private int isEssence;
    private int titularType = DEFAULT_USER_ID;
    /**
     * point stays null until set, and getPoint returns it as is.
     */
    private String point;
    private int distance;
    private int infoType;
    /**
     * islocal is a boxed Integer and stays null until setIslocal runs. Unboxing the result of
     * getIslocal before that point throws NullPointerException.
     */
    private Integer islocal;

    private int insRec;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public int getSiteID() {
        return siteID;
    }

    public void setIsContainUserName(int isContainUserName) {
        this.isContainUserName = isContainUserName;
    }

    /**
     * Maps true to 1 and false to 0. The int overload above stores any value unchanged, including
     * values other than 0 and 1.
     */
    public void setIsContainUserName(boolean isContainUserName) {
        this.isContainUserName = isContainUserName ? 1 : 0;
    }

    public int getIsContainUserName() {
        return this.isContainUserName;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * 0：按操作时间排列
     * 1：按发表时间排列
     */
    public int getOrderBy() {
        return this.orderBy;
    }

    /**
     * Writes 1 for publish time and 0 for operate time. LoveListRequest uses 1 and 2 for these
     * orderings, so the codes are not shared between request types.
     */
    public void setOrderByPublishTime() {
        this.orderBy = 1;
    }

    public void setOrderByOperateTime() {
        this.orderBy = 0;
    }

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }

    public String getTagKey() {
        return tagKey;
    }

    public int getIsEssence() {
        return isEssence;
    }

    public void setIsEssence(int isEssence) {
        this.isEssence = isEssence;
    }

    public int getTitularType() {
        return titularType;
    }

    public void setTitularType(int titularType) {
        this.titularType = titularType;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPoint() {
        return point;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setIslocal(int islocal) {
        this.islocal = islocal;
    }

    public Integer getIslocal() {
        return islocal;
    }

    public void setInsRec(int insRec) {
        this.insRec = insRec;
    }

    public int getInsRec() {
        return insRec;
    }
}

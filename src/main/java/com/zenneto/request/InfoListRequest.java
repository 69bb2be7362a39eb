/*
 * Gathers the filters for an info list query: site, keyword, tag, user, essence and insRec flags,
 * sort order, topic category, and nearby-search settings. Some fields carry defaults so unset
 * filters are recognisable. keyword and tagKey start empty rather than null, and userId and
 * titularType start at -99.
 */
package com.zenneto.request;

/**
 * 信息列表请求对象
 */
public class InfoListRequest extends PageInfo {
    private int insRec;
    private int isEssence;
    private int orderBy;
    private int siteID;
    private int isContainUserName;
    private String keyword = "";
    private String tagKey = "";
    private long userId = DEFAULT_USER_ID;//用户id，默认值为-99
    private static final int DEFAULT_USER_ID = -99;
    private int titularType = -99;//话题分类

    /**话题距离 int distance 该参数表示搜索方圆五公里内的话题，默认为0公里，表示不搜索，如果要搜索请输入1到5000之间的数字*/
    private int distance;
    /**话题坐标 string point 该参数表示搜索的话题指定的坐标，格式是经纬度，就像“139.096145, 48.370394”这个格式*/
    private String point;
    /**type为2031表示私信，为5表示活动，1表示话题
     * 参数infoType控制了所搜索的话题的类型，如果要搜索活动，
     * 就把infoType=5，搜索私信则是2031，搜索话题为1，不传该参数默认是1*/
    private int infoType;
    /** 为1表示搜索圈子话题，为0表示搜索附近话题*/
    private int islocal;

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
     * Boolean form of the setter above: true stores 1, false stores 0.
     */
    public void setIsContainUserName(boolean isContainUserName) {
        this.isContainUserName = isContainUserName ? 1 : 0;
    }

    public int getIsContainUserName() {
        return isContainUserName;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getOrderBy() {
        return orderBy;
    }

    /**
     * Shortcut for setOrderBy(1); setOrderByOperateTime stores 0. LoveListRequest's methods of the
     * same names store 1 and 2, so these codes are not shared between classes.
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

    /**
     * Stored as given. Its note names 0 as no distance search and 1 to 5000 as the range, but
     * nothing here clamps the value.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * Reads 0 on this object until set, since the field has no initializer; the note's codes are
     * 1, 5 and 2031.
     */
    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getInfoType() {
        return infoType;
    }

    /**
     * Stored unchecked; the note gives 1 and 0 as the two codes.
     */
    public void setIslocal(int islocal) {
        this.islocal = islocal;
    }

    public int getIslocal() {
        return islocal;
    }

    public void setInsRec(int insRec) {
        this.insRec = insRec;
    }

    public int getInsRec() {
        return insRec;
    }
}

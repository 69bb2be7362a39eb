/*
 * Extends PageInfo with sort order, site and sex filters for a love-post list.
 */
package com.zenneto.request;

/**
 * @Description 爱情日说列表的请求对象
 */
public class LoveListRequest extends PageInfo {

    private int orderBy;
    private int siteID;
    private int sex;
    private final int ORDERTYPE_BY_PUBLISH_TIME = 1;//按信息发表时间排序。
    private final int ORDERTYPE_BY_OPERATE_TIME = 2;//按信息操作时间排序。

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getSiteID() {
        return siteID;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Sets orderBy to 1, and setOrderByOperateTime sets 2, the values of the two instance
     * constants above. setOrderBy still accepts any int.
     */
    public void setOrderByPublishTime() {
        this.orderBy = this.ORDERTYPE_BY_PUBLISH_TIME;
    }

    public void setOrderByOperateTime() {
        this.orderBy = this.ORDERTYPE_BY_OPERATE_TIME;
    }

}

/*
 * Adds a site id, an ordering code and a sex filter to PageInfo paging. The named ordering setters
 * write 1 for publish time and 2 for operate time. orderBy starts at 0, which matches neither
 * code, until one of the setters runs.
 */
package com.zenneto.netdata.request.talk;

import com.zenneto.netdata.request.PageInfo;

public class LoveListRequest extends PageInfo {

    /**
     * These are instance constants rather than static ones. setOrderBy bypasses them and stores
     * any int.
     */
    private final int ORDERTYPE_BY_OPERATE_TIME = 2;
    private final int ORDERTYPE_BY_PUBLISH_TIME = 1;

    private int siteID;
    private int orderBy;
    private int sex;

    public LoveListRequest() {
        super();
    }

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
     * 按发表时间排序
     */
    public void setOrderByPublishTime() {
        this.orderBy = ORDERTYPE_BY_PUBLISH_TIME;
    }

    /**
     * 按操作时间排序
     */
    public void setOrderByOperateTime() {
        this.orderBy = ORDERTYPE_BY_OPERATE_TIME;
    }
}

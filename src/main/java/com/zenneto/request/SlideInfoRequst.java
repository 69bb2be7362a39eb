/*
 * Holds a site id and a requested count for a topic gift-ranking query; both default to 0 and are
 * stored unchecked.
 */
package com.zenneto.request;

/**
 * 话题礼物排序请求对象
 */
public class SlideInfoRequst {
    private int siteID; //微站Id
    private int count; //请求个数

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public int getSiteID() {
        return siteID;
    }

    /**
     * 设置请求个数
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 获取请求个数
     *
     * @return count
     */
    public int getCount() {
        return count;
    }
}

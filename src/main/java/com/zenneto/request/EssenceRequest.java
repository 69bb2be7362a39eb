/*
 * Names an info item and site, plus a boolean for adding to or taking from essence status. A
 * request never given setIsAddEssence carries false.
 */
package com.zenneto.request;

/**
 * @Description 操作精华帖请求对象
 */
public class EssenceRequest {
    private String infoId;
    private int siteId;
    private boolean isAddEssence;

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setIsAddEssence(boolean isAddEssence) {
        this.isAddEssence = isAddEssence;
    }

    public boolean getIsAddEssence() {
        return isAddEssence;
    }
}

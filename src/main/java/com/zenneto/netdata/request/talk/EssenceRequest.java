/*
 * Holds an info id, a site id and two boolean flags for a request about an item's essence status.
 * isAddEssence is exposed as setIsAddEssence/getIsAddEssence, while lockDelete uses the
 * isLockDelete form. Both flags read as false until set.
 */
package com.zenneto.netdata.request.talk;

public class EssenceRequest {
    private String infoId;
    private int siteId;
    private boolean isAddEssence;
    private boolean lockDelete;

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

    public void setLockDelete(boolean lockDelete) {
        this.lockDelete = lockDelete;
    }

    public boolean isLockDelete() {
        return lockDelete;
    }
}

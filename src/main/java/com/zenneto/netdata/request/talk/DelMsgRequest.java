/*
 * Identifies an item by infoId and site id for deletion, together with a free-text reason. Values
 * are stored unchanged, so unset strings read back as null.
 */
package com.zenneto.netdata.request.talk;

public class DelMsgRequest {

    private String infoId;
    private int siteId;

    private String delReason;//删除理由说明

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

    public void setDelReason(String delReason) {
        this.delReason = delReason;
    }

    public String getDelReason() {
        return delReason;
    }
}

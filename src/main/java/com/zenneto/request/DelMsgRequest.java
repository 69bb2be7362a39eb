/*
 * Carries what a private-message delete needs: the message id, the site id, a reason string and a
 * boolean. Per the field's note, the boolean chooses between a moderator delete and a recoverable
 * hide.
 */
package com.zenneto.request;

/**
 * @Description 删除私信
 */

public class DelMsgRequest {

    private String infoId;//私信ID

    private int siteId;

    private String delReason;//删除原因，客户端可随便传个字符串

    /**
     * 【待确认】如果是在圈子中删除私信，那么这个参数=true，表示以圈子斑竹身份进行删除，删除后改私信不能恢复
     * 如果是在私信主面板隐藏私信则=false，表示只是隐藏了某条要删除的私信，可以恢复
     */
    private boolean isDelByModerators;


    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setSiteId(int siteID) {
        this.siteId = siteID;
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

    /**
     * The flag reads false when this setter is never called.
     */
    public void setIsDelByModerators(boolean isDelByModerators) {
        this.isDelByModerators = isDelByModerators;
    }

    public boolean getIsDelByModerators() {
        return isDelByModerators;
    }
}

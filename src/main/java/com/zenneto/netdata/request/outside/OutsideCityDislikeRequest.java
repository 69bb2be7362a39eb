/*
 * Carries a user id, a document id, a second user id and a reason for a dislike request. Every
 * getter turns a null field into "", so readers never get null even though the setters store null
 * as given.
 */
package com.zenneto.netdata.request.outside;

public class OutsideCityDislikeRequest {

    private String userId;
    private String docId;
    private String ydUserId;
    private String reason;

    public String getUserId() {
        return userId==null?"":userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDocId() {
        return docId==null?"":docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getYdUserId() {
        return ydUserId==null?"":ydUserId;
    }

    public void setYdUserId(String ydUserId) {
        this.ydUserId = ydUserId;
    }

    public String getReason() {
        return reason ==null?"": reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

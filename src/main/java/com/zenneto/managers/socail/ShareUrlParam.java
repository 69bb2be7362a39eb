/*
 * Holds the optional values getContentShareUrl appends as query parameters; a uid of 0 or below
 * and empty strings are left out.
 */
package com.zenneto.managers.socail;

public class ShareUrlParam {
    private String from;
    private String fromData;
    private long uid;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromData() {
        return fromData;
    }

    public void setFromData(String fromData) {
        this.fromData = fromData;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

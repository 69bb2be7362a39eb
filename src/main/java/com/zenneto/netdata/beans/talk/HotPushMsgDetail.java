/*
 * One hot push entry with info id, title, int time, image and link; the strings stay null when
 * missing and the time defaults to 0.
 */
package com.zenneto.netdata.beans.talk;

public class HotPushMsgDetail {

    private String InfoId;
    private String PushTitle;
    private int PushTime;
    private String PushImage;
    private String PushLink;

    public String getInfoId() {
        return InfoId;
    }

    public String getPushTitle() {
        return PushTitle;
    }

    public int getPushTime() {
        return PushTime;
    }

    public String getPushImage() {
        return PushImage;
    }

    public String getPushLink() {
        return PushLink;
    }
}

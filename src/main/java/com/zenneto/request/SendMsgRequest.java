/*
 * Carries a private message's text, recipient id, source code and an annex string that its note
 * calls a video id.
 */
package com.zenneto.request;

/**
 * 发私信服务的请求对象
 */
public class SendMsgRequest {
    private String content;
    private long recipientUserID;
    /**
     * Defaults to 4, the same preset as CommentRequest's source, whose note calls it the Android
     * client.
     */
    private int source = 4;//发送来源
    private String annex;//视频id

    public String getAnnex() {
        return annex;
    }

    public void setAnnex(String annex) {
        this.annex = annex;
    }
    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setRecipientUserID(long recipientUserID) {
        this.recipientUserID = recipientUserID;
    }

    public long getRecipientUserID() {
        return recipientUserID;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}

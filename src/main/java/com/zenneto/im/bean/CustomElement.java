package com.zenneto.im.bean;

public class CustomElement {
    private String annex;
    private String content;
    private String imageUrl;
    private String link;
    private int msgType;
    private int sourceType;
    private String text;

    public void setAnnex(String annex) {
        this.annex = annex;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setText(String text) {
        this.text = text;
    }

    // TODO ~incompatible types: CustomElement cannot be converted to MessageBaseElement
    // TODO ~incompatible types: MessageBaseElement cannot be converted to CustomElement
}

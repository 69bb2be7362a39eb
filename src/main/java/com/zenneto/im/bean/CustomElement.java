/*
 * Plain holder for the fields of a card message part; each value is set and read through its own
 * accessor and stays null or 0 until set.
 */
package com.zenneto.im.bean;

/**
 * Custom part of a message (a card): type, text, link, image, source and annex.
 */
public class CustomElement extends MessageBaseElement {
    /**
     * Card type as an int; its values are not interpreted here.
     */
    private int msgType;
    private String content;
    private String link;
    private String imageUrl;
    /**
     * Source as an int code, stored and returned unchanged.
     */
    private int sourceType;
    /**
     * Extra data as free text; no format is enforced here.
     */
    private String annex;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getAnnex() {
        return annex;
    }

    public void setAnnex(String annex) {
        this.annex = annex;
    }
}

/*
 * Holds an icon resource ID, a title and a text body for one entry in a page that mixes post
 * types; it has only getters and setters.
 */
package com.zenneto.data;

/**
 * 同一个页面多种类型帖子信息的数据结构
 *
 *
 */
public class PostInfoType {
    /**
     * 资源图标
     */
    private int resID;
    /**
     * 标题
     */
    private String typeTitle;
    /**
     * 内容
     */
    private String typeContent;

    public void setResID(int resID) {
        this.resID = resID;
    }

    public int getResID() {
        return resID;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public String getTypeContent() {
        return typeContent;
    }
}

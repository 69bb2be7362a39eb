/*
 * Carries one anonymous comment: user name, title, content, info id, numeric comment id and link
 * type. Every string getter except getInfoId returns an empty string instead of null.
 */
package com.zenneto.beans;

/**
 * 匿名评论信息对象
 *
 */
public class AnonymousCommentInfo {

    /**
     * 用户名
     */
    private String commentUserName;

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String commentContent;

    /**
     * 信息id
     */
    private String infoId;

    /**
     * 评论id
     */
    private long commentId;


    private String linkType;

    public void setInfoId(String infoId){
        this.infoId=  infoId;
    }

    public String getInfoId(){
        // Unlike the other string getters, this returns null when infoId was never set.
        return  infoId;
    }

    public void setTitle(String title){
        this.title = title;
    }


    public String getTitle() {
        return title == null? "" : title;
    }

    public void setCommentUserName(String commentUserName){
        this.commentUserName=commentUserName;
    }

    public String getCommentUserName() {
        return commentUserName == null? "" : commentUserName;
    }

    public void setCommentContent(String commentContent){
        this.commentContent=commentContent;
    }

    public String getCommentContent() {
        return commentContent == null? "" : commentContent;
    }

    public void setCommentId(long commentId){
        this.commentId=commentId;
    }

    /**
     * Returns 0 when no id has been set.
     */
    public long getCommentId(){
        return  commentId;
    }

    public void setLinkType(String linkType){
        this.linkType = linkType;
    }

    public String getLinkType(){
        // If linkType is unset, this returns an empty string, so callers can compare it without a
        // null check.
        return linkType == null ?"":linkType;
    }
}

/*
 * One top-parameter entry: a post id, a comment, a display flag and optional recruit details.
 */
package com.zenneto.netdata.beans.talk;

public class TopParamBean {
    private int PostId;
    private String Comment;
    private int ShowTypeFlag;
    private TopParamRecruit Recruit;

    public int getPostId() {
        return PostId;
    }

    /**
     * A null comment becomes an empty string. Recruit, by contrast, is returned as stored and may
     * be null.
     */
    public String getComment() {
        return Comment == null ? "" : Comment;
    }

    public int getShowTypeFlag() {
        return ShowTypeFlag;
    }

    public TopParamRecruit getRecruit() {
        return Recruit;
    }
}

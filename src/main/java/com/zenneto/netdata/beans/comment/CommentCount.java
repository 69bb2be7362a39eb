/*
 * Pairs a post id with its comment count; both fields are read-only.
 */
package com.zenneto.netdata.beans.comment;

public class CommentCount {
    private int Count;
    private String PostId;

    public int getCount() {
        return Count;
    }

    public String getPostId() {
        return PostId;
    }
}

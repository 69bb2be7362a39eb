/*
 * Holds two int counts under the State and Message envelope; with no setters, callers can only
 * read them, and each starts at 0.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

/**
 * New mentions in posts and in comments.
 */
public class NewMentionCountResponse extends BaseBean {
    private int NewCallMeCount;
    private int NewCallMeCommentCount;

    public int getNewCallMeCount() {
        return NewCallMeCount;
    }

    public int getNewCallMeCommentCount() {
        return NewCallMeCommentCount;
    }
}

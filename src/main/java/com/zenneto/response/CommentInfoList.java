/*
 * A page of comments: the CommentInfo list together with the PageInfo that describes its paging.
 */
package com.zenneto.response;

import java.util.List;

public class CommentInfoList {
    private List<CommentInfo> CommentInfoList;
    private PageInfo PageInfo;

    public List<CommentInfo> getCommentInfoList() {
        return CommentInfoList;
    }

    public PageInfo getPageInfo() {
        return PageInfo;
    }
}

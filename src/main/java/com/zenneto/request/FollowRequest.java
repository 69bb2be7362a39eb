/*
 * Read-only paging query for one user: page index, page size and user id, without setters.
 */
package com.zenneto.request;

public class FollowRequest {
    private int pageIndex;
    private int pageSize;
    private long userId;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getUserId() {
        return userId;
    }
}

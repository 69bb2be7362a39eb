/*
 * Read-only paged query with a point string and a sex code, besides page index and size.
 */
package com.zenneto.request;

public class NearPersonRequest {
    private int pageIndex;
    private int pageSize;
    private String point;
    private int sex;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPoint() {
        return point;
    }

    public int getSex() {
        return sex;
    }
}

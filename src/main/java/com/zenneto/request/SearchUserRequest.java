/*
 * Read-only paged search query: a keyword plus page index and page size.
 */
package com.zenneto.request;

public class SearchUserRequest {
    private String keyWord;
    private int pageIndex;
    private int pageSize;

    public String getKeyWord() {
        return keyWord;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}

/*
 * Paging counters: total pages, item count, page size and current page index, all 0 until filled.
 */
package com.zenneto.netdata.beans;

public class PageProps {
    private int PageCount;
    private int Count;
    private int PageSize;
    private int PageIndex;

    public int getPageCount() {
        return PageCount;
    }

    public int getCount() {
        return Count;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    /**
     * Count is the only counter here that can be changed after it is read.
     */
    public void setCount(int count) {
        Count = count;
    }
}

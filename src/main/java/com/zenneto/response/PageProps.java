/*
 * Describes the paging of a list: the page size, the page index, the page count and the total
 * result count.
 */
package com.zenneto.response;

/**
 * 页属性的Bean
 */

public class PageProps {

    /**
     * 页容量
     */
    private int PageSize;

    /**
     * 页标
     */
    private int PageIndex;

    /**
     * 总页数
     */
    private int PageCount;

    /**
     * 总结果数
     */
    private int Count;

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
     * Count is the only value with a setter, which lets callers adjust the total locally while the
     * other paging values stay as read.
     */
    public void setCount(int count) {
        Count = count;
    }

}

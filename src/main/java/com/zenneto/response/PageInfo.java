/*
 * Read-only paging figures: total records, page size, page count and current page index, each 0
 * when not filled.
 */
package com.zenneto.response;

/**
 * 谈说信息分页实体
 */
public class PageInfo {

	private int TotalCount; // 记录总数
	private int PageSize; // 分页大小
	private int PageCount; // 总页数
	private int PageIndex; // 当前页
	
	public int getTotalCount() {
		return TotalCount;
	}
	
	public int getPageSize() {
		return PageSize;
	}
	
	public int getPageCount() {
		return PageCount;
	}
	
	public int getPageIndex() {
		return PageIndex;
	}
}

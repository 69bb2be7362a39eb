/*
 * Tells whether a page descriptor marks the last page; a null page never counts as last.
 */
package com.zenneto.utils;

import com.zenneto.netdata.beans.PageProps;

/**
 * 分页列表工具类
 */
public class PageListUtil {

	/**
	 * 获取是否为最后一页
	 */
	public static boolean getLastPageFlag(PageProps page) {
		//最后一页：当前页数>=总页数
		if (page == null) {
			return false;
		} 
		
		return page.getPageIndex() >= page.getPageCount();
	}
}

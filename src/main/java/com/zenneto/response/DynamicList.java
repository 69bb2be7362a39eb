/*
 * One page of feed items, with the page index, a separate friend page index and whether a next
 * page exists.
 */
package com.zenneto.response;

import java.util.List;

/***
 * 动态资讯信息
 */
public class DynamicList 
{
	
	private int PageIndex;
	private int FriendPindex;
	private boolean IsNextPage;
	private List<DynamicInfo> DynamicList;

	public int getPageIndex() 
	{
		return PageIndex;
	}

	public int getFriendPindex() 
	{
		return FriendPindex;
	}

	/**
	 * A field that is never set reads false, which means no next page.
	 */
	public boolean getIsNextPage() 
	{
		return IsNextPage;
	}

	public List<DynamicInfo> getDynamicList()
	{
		return DynamicList;
	}
}

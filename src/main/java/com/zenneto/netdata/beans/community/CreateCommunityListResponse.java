/*
 * Response carrying a list of CommunityBean entries. getResult substitutes a fresh, unstored empty
 * LinkedList when Result is null.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.netdata.beans.BaseBean;

import java.util.LinkedList;
import java.util.List;

public class CreateCommunityListResponse extends BaseBean{
	private List<CommunityBean> Result;

	public List<CommunityBean> getResult() {
		return Result==null?new LinkedList<CommunityBean>():Result;
	}
}

/*
 * Response holding a list of community categories. getResult returns a new, unstored empty
 * LinkedList whenever Result is null.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.netdata.beans.BaseBean;

import java.util.LinkedList;
import java.util.List;

public class CommunityTypeResponse extends BaseBean {
	private List<CommunityTypeBean> Result;

	public List<CommunityTypeBean> getResult() {
		return Result == null ? (new LinkedList<CommunityTypeBean>()) : Result;
	}
}

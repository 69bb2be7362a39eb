/*
 * Pairs PageProps paging data with a GiftRecvInfo list; both getters may return null.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.PageProps;

import java.util.List;

public class GiftRecvListResponse extends BaseBean {
	private PageProps PagedProps;
	private List<GiftRecvInfo> Result;

	public List<GiftRecvInfo> getResult() {
		return Result;
	}

	public PageProps getPagedProps() {
		return PagedProps;
	}

}

package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.PageProps;

import java.util.List;

public class GiftPersonalListResponse extends BaseBean {
	private PageProps PagedProps;
	/**
	 * Holds com.zenneto.response.GiftInfo, not this package's GiftInfo; the full name keeps them
	 * apart.
	 */
	private List<com.zenneto.response.GiftInfo> Result;

	public List<com.zenneto.response.GiftInfo> getResult() {
		return Result;
	}

	public PageProps getPagedProps() {
		return PagedProps;
	}

}

/*
 * One page of GiftInfo items together with the PageProps paging data.
 */
package com.zenneto.response;

import java.util.List;

public class GiftPersonalListResponse extends BaseResponse {

	private List<GiftInfo> Result;
	private PageProps PagedProps;

	public List<GiftInfo> getResult() {
		return Result;
	}

	public PageProps getPagedProps() {
		return PagedProps;
	}
}

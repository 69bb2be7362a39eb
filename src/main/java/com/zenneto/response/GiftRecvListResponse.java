/*
 * One page of received-gift records, with a Message string and the PageProps paging data.
 */
package com.zenneto.response;

import java.util.List;

public class GiftRecvListResponse extends BaseResponse {

	private List<GiftRecvInfo> Result;
	private String Message;
	private PageProps PagedProps;

	public List<GiftRecvInfo> getResult() {
		return Result;
	}

	public String getMessage() {
		return Message;
	}

	public PageProps getPagedProps() {
		return PagedProps;
	}
}

/*
 * Response listing verification outcomes. Unlike the sibling responses, getResult returns null
 * when no Result was set.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.response.BaseResponse;

import java.util.List;

public class CommunityVerifyResponse extends BaseResponse {
	private List<CommunityVerifyBean> Result;

	public List<CommunityVerifyBean> getResult() {
		return Result;
	}
}

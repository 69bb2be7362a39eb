/*
 * Carries a list of Info entries as the Result of a BaseResponse.
 */
package com.zenneto.response;

import java.util.List;

public class VideoListResponse extends BaseResponse {

	private List<Info> Result;

	public List<Info> getResult() {
		return Result;
	}

}

/*
 * Base response whose Result, a list of user settings, is read through getUserConfigs.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 用户设置项返回数据
 *
 */
public class UserConfigsResponse extends BaseResponse {
	private List<UserConfigInfo> Result;

	public List<UserConfigInfo> getUserConfigs() {
		return Result;
	}
}

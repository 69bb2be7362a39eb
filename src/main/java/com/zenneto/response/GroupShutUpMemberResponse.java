/*
 * BaseResponse that carries the list of muted group members as its Result.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 封禁用户列表的响应类
 * 
 */
public class GroupShutUpMemberResponse extends BaseResponse {

	private List<GroupShutUpMemberInfo> Result;

	public List<GroupShutUpMemberInfo> getResult() {
		return Result;
	}
}

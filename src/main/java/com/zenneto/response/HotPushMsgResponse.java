/*
 * A BaseListResponse that holds a list of HotPushMsgDetail entries.
 */
package com.zenneto.response;

import java.util.List;

/***
 * 热门推送消息中心列表响应类
 * 
 *
 */
public class HotPushMsgResponse extends BaseListResponse {
	
	private List<HotPushMsgDetail> List;
	
	public List<HotPushMsgDetail> getList() {
		return List;
	}

}

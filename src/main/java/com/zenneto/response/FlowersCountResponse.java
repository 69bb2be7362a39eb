/*
 * Holds an info type and a list of FlowersCountInfo counts. Only the list has a getter and a
 * setter, so InfoType cannot be read through this class.
 */
package com.zenneto.response;

import java.util.List;

public class FlowersCountResponse {

	private int InfoType;// 0--AInfoNumType = 团币计算规则 1 资讯点赞
	private List<FlowersCountInfo> ARewardCounts;

	public List<FlowersCountInfo> getARewardCounts() {
		return ARewardCounts;
	}

	public void setARewardCounts(List<FlowersCountInfo> aRewardCounts) {
		this.ARewardCounts = aRewardCounts;
	}

}

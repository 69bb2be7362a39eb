/*
 * Pairs a WRecommend list of RecommendFollowActive rows with a WAU list of RecommendFollowHot
 * rows; either getter may return null.
 */
package com.zenneto.netdata.beans.friend;

import java.util.List;

public class RecommendFollowResult {

	private List<RecommendFollowActive> WRecommend;
	private List<RecommendFollowHot> WAU;

	public List<RecommendFollowActive> getWRecommend() {
		return WRecommend;
	}

	public List<RecommendFollowHot> getWAU() {
		return WAU;
	}

}

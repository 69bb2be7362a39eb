/*
 * Holds the user's own GiftRankInfo and a list of GiftRankInfo rows.
 */
package com.zenneto.netdata.beans.user;

import java.util.ArrayList;
import java.util.List;

public class GiftStatisticResult {
	private GiftRankInfo UserRankingInfo;
	private List<GiftRankInfo> RankingInfos;

	public GiftRankInfo getUserRankingInfo() {
		return UserRankingInfo;
	}

	/**
	 * Null yields a fresh, unstored empty list.
	 */
	public List<GiftRankInfo> getRankingInfos() {
		return (RankingInfos == null) ? new ArrayList<GiftRankInfo>() : RankingInfos;
	}

}

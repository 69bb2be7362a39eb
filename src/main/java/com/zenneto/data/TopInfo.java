/*
 * Process-wide singleton that records, per detail ID, when it was last topped, and separately
 * keeps a set of detail IDs flagged as in a post. `add` stamps the current time, which `hasTopped`
 * and `isInTimeLimited` read. The post flags are independent of the times.
 */
package com.zenneto.data;

import java.util.Date;
import java.util.HashMap;

public class TopInfo {
	/**
	 * Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
	 */
	private static final int TIME_LIMIT = 1000 * 60 * 5;

	private static TopInfo topInfo = null;

	// detailID -- time
	private HashMap<Long, Long> data = new HashMap<Long, Long>();
	
	public static TopInfo getInstance() {
		if (topInfo == null) {
			topInfo = new TopInfo();
		}
		return topInfo;
	}
	
	private TopInfo() {

	}

	/**
	 * Unboxes the stored value, so callers check `containsKey` first.
	 */
	private long getTime(long detailID) {
		return data.get(detailID);
	}

	// 更新时间
	public void add(long detailID) {
		data.put(detailID, new Date().getTime());
	}
	
	// post中标记
	private HashMap<Long, Boolean> dataInPost = new HashMap<Long, Boolean>();
	public void addPostFlag(long detailID) {
		dataInPost.put(detailID, true);
	}
	public void removePostFlag(long detailID) {
		dataInPost.remove(detailID);
	}
	public boolean isInPost(long detailID) {
		return dataInPost.containsKey(detailID);
	}

	public boolean hasTopped(long detailID) {
		return data.containsKey(detailID);
	}
	
	public boolean isInTimeLimited(long detailID) {
		boolean flag = false;
		if(data.containsKey(detailID)) {
			// Inclusive window: added at t, a check at t+300000 is true and at t+300001 is false.
			if(new Date().getTime() - getTime(detailID) <= TIME_LIMIT)
				flag = true;
		}
		return flag;
	}
	
}

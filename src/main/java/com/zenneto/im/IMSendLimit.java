/*
 * Throttles sending per contact and per group: a save call records the current time and a limit
 * length under that id, and a later check call reports whether that limit is still running.
 * Contacts and groups are kept in two separate maps that share one time test, so the same id can
 * hold different limits in each. One process-wide instance is created lazily and shared.
 * clearLimitMap empties both maps at once.
 */
package com.zenneto.im;

import com.zenneto.utils.Utility;

import java.util.HashMap;

public class IMSendLimit {

	private static IMSendLimit mObj = null;
	/**
	 * Keyed by contact id. Saving the same id again replaces the earlier start time and limit.
	 */
	private HashMap<Long, IMSendLimitTime> limitMap = new HashMap<Long, IMSendLimitTime>();
	private HashMap<Long, IMSendLimitTime> groupLimitMap = new HashMap<Long, IMSendLimitTime>();

	private IMSendLimit() {

	}

	public static IMSendLimit getInstance() {
		if (mObj == null) {
			mObj = new IMSendLimit();
		}
		return mObj;
	}

	/**
	 * The expireTime must use the same unit as Utility.getCurrentTime, because the check subtracts
	 * the stored start from the current time and compares the difference with it.
	 */
	public void saveSendLimitTime(long contactId, int expireTime) {
		IMSendLimitTime sendLimit = new IMSendLimitTime();
		sendLimit.setStartTime(Utility.getCurrentTime());
		sendLimit.setExpireTime(expireTime);

		limitMap.put(contactId, sendLimit);
	}
	
	public boolean checkSendLimitTime(long contactId) {
		IMSendLimitTime limitTime = limitMap.get(contactId);
		return isSendLimitTimeExpire(limitTime);
	}
	
	/**
	 * Returns true while the limit still applies. Example: start 1000 and expire 60 give true at
	 * 1030 (30 < 60) and false at 1060 (60 is not < 60). An unknown id or an expireTime of 0 never
	 * limits.
	 */
	private boolean isSendLimitTimeExpire(IMSendLimitTime limitTime) {
		if (limitTime == null) {
			return false;
		}
		if(limitTime.getExpireTime() == 0){
			return false;
		}
		long currentTime = Utility.getCurrentTime();
		if (currentTime - limitTime.getStartTime() < limitTime.getExpireTime()) {
			return true;
		}
		return false;
	}

	public void clearLimitMap() {
		if (limitMap != null) {
			limitMap.clear();
		}

		if (groupLimitMap != null) {
			groupLimitMap.clear();
		}
	}

	public void saveGroupSendLimitTime(long groupId, int expireTime) {
		IMSendLimitTime sendLimit = new IMSendLimitTime();
		sendLimit.setStartTime(Utility.getCurrentTime());
		sendLimit.setExpireTime(expireTime);

		groupLimitMap.put(groupId, sendLimit);
	}

	public boolean checkGroupSendLimitTime(long groupId) {
		IMSendLimitTime limitTime = groupLimitMap.get(groupId);
		return isSendLimitTimeExpire(limitTime);
	}
}

/*
 * Supplies the subscription lists to callers and falls back to defaults when the database has
 * none. Subscribed forums come from the user's own rows, then from the rows stored under user 0,
 * then from the bundled asset file. Unsubscribed forums fall back to the asset only when the user
 * has no subscriptions either. Status writes choose insert or update depending on whether the user
 * already has a status row.
 */
package com.zenneto.forum.forumsubscribe;

import android.content.Context;

import com.zenneto.forum.ForumInfo;
import com.zenneto.sharedpreferences.SettingInfo;

import java.util.ArrayList;
import java.util.List;

public class ForumSubscribeFactory {

	private static ForumSubscribeFactory forumSubscribeFactory;
	private ForumSubscribeDBHelper dbHelper;
	private SettingInfo settingInfo;
	
	/**
	 * One shared instance; the context from the first call is kept, and contexts passed on later
	 * calls are ignored.
	 */
	public static ForumSubscribeFactory getInstance(Context context) {
		if (forumSubscribeFactory == null) {
			forumSubscribeFactory = new ForumSubscribeFactory(context);
		}
		return forumSubscribeFactory;
	}
	
	private ForumSubscribeFactory(Context context) {
		dbHelper = new ForumSubscribeDBHelper(context);
		settingInfo = new SettingInfo(context);
	}
	
	/**
	 * An empty database result triggers the fallback chain, so callers get defaults instead of an
	 * empty list where any exist.
	 */
	public List<ForumSubscribeInfo> getForumSubscribeList(long userID) {
		List<ForumSubscribeInfo> forumList = getForumSubscribeListFromDB(userID);
		if (forumList == null || forumList.size() < 1) {
			forumList = getDefaultForumSubscribeInfos(userID);
		}
		return forumList;
	}
	
	/**
	 * Never returns null: user 0's rows are tried only for positive ids, then the asset file; an
	 * asset read error is printed and gives an empty list. Example: user 5 with nothing stored
	 * under user 0 gets the asset's subscribed entries.
	 */
	public List<ForumSubscribeInfo> getDefaultForumSubscribeInfos(long userID) {
		List<ForumSubscribeInfo> forumList = null;
		if (userID > 0) {
			// forums stored for user 0 serve as the defaults
			forumList = dbHelper.getForumSubscribeList(0L);
		}
		if (forumList == null || forumList.size() < 1) {
		    try {
				forumList = ForumSubscribeFile.getSubscribeForums();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(forumList == null) {
			forumList = new ArrayList<ForumSubscribeInfo>();
		}
		
		return forumList;
	}
	
	public boolean hasTags(long userID) {
		List<ForumSubscribeInfo> forumList = dbHelper.getForumSubscribeList(userID);
		if (forumList == null || forumList.size() < 1) {
			return false;
		}
		return true;
	}
	
	public List<ForumSubscribeInfo> getForumSubscribeListFromDB(long userID) {
		List<ForumSubscribeInfo> forumList = dbHelper.getForumSubscribeList(userID);
		return forumList;
	}
	
	public List<ForumSubscribeInfo> getForumMoreList(long userID) {
		// If the user has no unsubscribed rows but does have subscribed ones, the empty result is
		// returned as it is instead of the asset list.
		List<ForumSubscribeInfo> forumList = dbHelper.getForumMoreList(userID);
		if (forumList == null || forumList.size() < 1) {
			try {
				if (!hasTags(userID)) {
					forumList = ForumSubscribeFile.getUnSubscribeForums();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(forumList == null) {
			forumList = new ArrayList<ForumSubscribeInfo>();
		}
		
		return forumList;
	}
	
	private boolean isForumSubscribe(List<ForumSubscribeInfo> subscribeList, ForumInfo forumInfo) {
		for (ForumSubscribeInfo forumSubscribeInfo : subscribeList) {
			if (forumInfo.getKey().equals(forumSubscribeInfo.getKey())) {
				return true;
			}
		}
		return false;
	}
	
	public boolean getDefaultValue(long userID) {
		boolean isDefault = dbHelper.getDefaultValue(userID);
		return isDefault;
	}
	
	public long getLastTime(long userID) {
		long lastTime = dbHelper.getLastTime(userID);
		return lastTime;
	}
	
	public void setForumList(long userID, List<ForumSubscribeInfo> forumSubscribeInfos) {
		dbHelper.setForumList(userID, forumSubscribeInfos);
	}
	
	/**
	 * Chooses between insert and update because a plain insert for an existing user id fails under
	 * the forum_status key.
	 */
	public void updateForumStatus(long userID, boolean isDefault, long time) {
		if (dbHelper.isForumStatusNull(userID)) {
			dbHelper.setForumStatus(userID, isDefault, time);
		} else {
			dbHelper.updateForumStatus(userID, isDefault, time);
		}
	}
	
	public void deleteForumInfo(long userID, String forumCode) {
		dbHelper.deleteForumInfo(userID, forumCode);
	}
	
	public void insertSingleForumInfo(long userID, ForumSubscribeInfo forumSubscribeInfo) {
		dbHelper.insertSingleForumInfo(userID, forumSubscribeInfo);
	}

}

/*
 * Serves forum subscription lists and status through one shared instance that wraps the database
 * helper and the user's settings. Reads fall back in order: the user's stored list, then the list
 * stored for user 0, then a list loaded by ForumSubscribeXml with names refreshed from
 * ForumFactory. The "more" list is the city's forums minus the subscribed ones. Writes pass
 * through to the helper after names are aligned with ForumFactory.
 */
package com.zenneto.forumsubscribe;

import android.content.Context;

import com.zenneto.forum.ForumFactory;
import com.zenneto.forum.ForumInfo;
import com.zenneto.sharedpreferences.SettingInfo;

import java.util.ArrayList;
import java.util.List;

public class ForumSubscribeFactory {
	
	private static ForumSubscribeFactory forumSubscribeFactory;
	private ForumSubscribeDBHelper dbHelper;
	private SettingInfo settingInfo;
	
	/**
	 * Creates the single instance lazily. The context passed on the first call is kept, and
	 * contexts passed later are ignored.
	 */
	public static ForumSubscribeFactory getInstance(Context context)
	{
	    if(forumSubscribeFactory == null)
	    {
	    	forumSubscribeFactory = new ForumSubscribeFactory(context);
	    }
	    return forumSubscribeFactory;
	}
	
	private ForumSubscribeFactory(Context context)
	{
	    dbHelper = new ForumSubscribeDBHelper(context);
	    settingInfo = new SettingInfo(context);
	}
	
	/**
	 * For example, user 42 with no stored rows gets user 0's rows, and if those are also empty,
	 * the XML list. If loading or renaming throws, the exception is printed and the last assigned
	 * list is returned, which may be the empty database list.
	 */
	public List<ForumSubscribeInfo> getForumSubscribeList(long userID)
	{
	    List<ForumSubscribeInfo> forumList = getForumSubscribeListFromDB(userID);
	    
	    if(null == forumList || forumList.size() < 1)
	    {
	        if(userID > 0)
	        {
	            forumList = dbHelper.getForumSubscribeList(0);
	        }
	        
	        if(null == forumList || forumList.size() < 1)
	        {
	        	try {
					forumList = ForumSubscribeXml.getFromXml();
					updateForumName(forumList);
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }
	    }
	    
	    return forumList;
	}
	
	public List<ForumSubscribeInfo> getForumSubscribeListFromDB(long userID)
	{
		List<ForumSubscribeInfo> forumList = dbHelper.getForumSubscribeList(userID);
	    return forumList;
	}
	
	/**
	 * Lists every forum of the current city site from settings whose id matches no subscribed
	 * code, each marked unsubscribed. When nothing is subscribed, all of the city's forums are
	 * returned.
	 */
	public List<ForumSubscribeInfo> getForumMoreList(long userID) {
		
		List<ForumSubscribeInfo> moreList = new ArrayList<ForumSubscribeInfo>();
		
		List<ForumSubscribeInfo> subscribeForumList = getForumSubscribeList(userID);
		List<ForumInfo> allForumList = ForumFactory.getInstance().getForumListNoGoodShop(settingInfo.getCitySite());
		
		if(subscribeForumList.size() < 1) {
			
			for (int i=0;i< allForumList.size();i++) {
				
				ForumSubscribeInfo forumSubscribeInfo = new ForumSubscribeInfo();
				
				forumSubscribeInfo.setForumsCode(allForumList.get(i).getId());
				forumSubscribeInfo.setName(allForumList.get(i).getName());
				forumSubscribeInfo.setIsSubscribe(false);
				
				moreList.add(forumSubscribeInfo);
			}
		}else {
			
			for (ForumInfo forumInfo : allForumList) {
				
				if (!isForumSubscribe(subscribeForumList, forumInfo)) {
					
					ForumSubscribeInfo forumSubscribeInfo = new ForumSubscribeInfo();
					
					forumSubscribeInfo.setForumsCode(forumInfo.getId());
					forumSubscribeInfo.setName(forumInfo.getName());
					forumSubscribeInfo.setIsSubscribe(false);
					
					moreList.add(forumSubscribeInfo);
				}
			}
		}
		return moreList;
	}
	
	/**
	 * Matches the forum id against each subscribed code in turn. The forum id must be non-null.
	 */
	private boolean isForumSubscribe(List<ForumSubscribeInfo> subscribeList, ForumInfo forumInfo) {
		
		for (ForumSubscribeInfo forumSubscribeInfo : subscribeList) {
			
			if (forumInfo.getId().equals(forumSubscribeInfo.getForumsCode())) {
				
				return true;
			}
		}
		return false;
	}
	
	public boolean getDefaultValue(long userID)
	{
		boolean isDefault = dbHelper.getDefaultValue(userID);
		return isDefault;
	}
	
	public long getLastTime(long userID)
	{
		long lastTime = dbHelper.getLastTime(userID);
		return lastTime;
	}
	
	private void updateForumName(List<ForumSubscribeInfo> forumSubscribeInfos) {
		List<ForumInfo> allForumList = ForumFactory.getInstance()
				.getForumListNoGoodShop(settingInfo.getCitySite());
		for (ForumSubscribeInfo forumSubscribeInfo : forumSubscribeInfos)
		{	
			setForumName(allForumList, forumSubscribeInfo);
		}
	}

	/**
	 * Finds the first forum with the same id and copies its name over when the names differ. A
	 * code not found in ForumFactory keeps its name.
	 */
	private void setForumName(List<ForumInfo> allForumList, ForumSubscribeInfo forumSubscribeInfo) {
		
		for (ForumInfo forumInfo : allForumList) {
			String forumName = forumInfo.getName();
			boolean isForumCodeEqual = forumInfo.getId().equals(forumSubscribeInfo.getForumsCode());
			if (!isForumCodeEqual) {
				continue;
			}
			boolean isForumNameEqual = forumName.equals(forumSubscribeInfo.getName());
			if (!isForumNameEqual) {
				forumSubscribeInfo.setName(forumName);
			}
			break;
		}
	}
	
	public void setForumList(long userID,List<ForumSubscribeInfo> forumSubscribeInfos)
	{
		updateForumName(forumSubscribeInfos);
	    dbHelper.setForumList(userID, forumSubscribeInfos);
	}
	
	/**
	 * Inserts a status row the first time for a user and updates it afterwards, because a second
	 * insert would collide with the primary key.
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

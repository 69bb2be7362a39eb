/*
 * Caches each user's recent private-message list as JSON in the shared local cache. saveLastMsgs
 * trims and copies the list, serializes it with Gson and stores it under the name LAST_MSG_CACHE
 * with the user id. getLastMsgs reads the key LAST_MSG_CACHE + "/" + uid and parses it back. Any
 * missing entry or parse failure yields an empty list, so callers never get null.
 */
package com.zenneto.im;

import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.msgcache.LocalCacheFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class IMCache {
	
	public static final int CACHE_MAX_NUM = 100; 
	public static final String LAST_MSG_CACHE = "lastmsgcache";
	
	private List<PrivateMsgInfo> getLastMsgsFromJson(String json){
		List<PrivateMsgInfo> infos = null;
		
		Gson gson = new Gson();
		try {
			// Any parse error is swallowed and leaves infos null, which getLastMsgs turns into an
			// empty list.
			infos = gson.fromJson(json, new TypeToken<List<PrivateMsgInfo>>(){}.getType());
		} catch (Exception e) {
			
		}
		
		return infos;
	}
	
	private List<PrivateMsgInfo> copyList(List<PrivateMsgInfo> infos){
		// Null input stays null. Gson then writes the text "null", which parses back to null and
		// so reads as an empty list.
		if(infos == null)
			return null;
		List<PrivateMsgInfo> lstMsgs = new  ArrayList<PrivateMsgInfo>();
		// Only the first 100 entries are examined, and hot-push ones are skipped inside that
		// window. For example, 120 entries with 5 hot-push among the first 100 save 95.
		int size = Math.min(infos.size(), CACHE_MAX_NUM);
		for (int i = 0; i < size; i++) {
			PrivateMsgInfo info = infos.get(i);
			if(info.getIsHotPush())
				continue;
			PrivateMsgInfo item = new PrivateMsgInfo();
			item.setIdentityType(info.getIdentityType());
			item.setMedalName(info.getMedalName());
			item.setaMedalList(info.getaMedalList());
			item.setRelationUserType(info.getRelationUserType());
			item.setRelationUserID(info.getRelationUserID());
			item.setRelationUserName(info.getRelationUserName());
			item.setRelationUserImageUrl(info.getRelationUserImageUrl());
			item.setContent(info.getContent());
			item.setUnReadMsgNum(info.getUnReadMsgNum());
			item.setLastSendTime(info.getLastSendTime());
			item.setFormatTime(info.getFormatTime());
			item.setIsOldMsg(info.getIsOldMsg());
			item.setPeer(info.getPeer());
			item.setIsGroup(info.getIsGroup());
			item.setIsOfficial(info.getIsOfficial());
			item.setIsReceiveNotNotityMode(info.getIsReceiveNotNotityMode());
			item.setIsAtme(info.getIsAtme());
			lstMsgs.add(item);
		}
		
		return lstMsgs;
	}
	
	public void saveLastMsgs(long uid, List<PrivateMsgInfo> infos){
		String json = lastMsgsToJson(copyList(infos));
		// Null here only when serialization threw, in which case the cache is left as it was.
		if(json == null)
			return;
		
		LocalCacheFactory.getInstance().saveCache(LAST_MSG_CACHE, String.valueOf(uid), json);
	}
	
	private String lastMsgsToJson(List<PrivateMsgInfo> infos){
		String json = null;
		
		Gson gson = new Gson();
		try {
			json = gson.toJson(infos);
		} catch (Exception e) {
			
		}
		
		return json;
	}
	
	public List<PrivateMsgInfo> getLastMsgs(long uid){
		String key = LAST_MSG_CACHE + "/" + String.valueOf(uid);
		String jsonString = LocalCacheFactory.getInstance().getCache(key);
		
		List<PrivateMsgInfo> lastMsgs = null;
		if(jsonString != null)
			lastMsgs = getLastMsgsFromJson(jsonString);
		if(lastMsgs == null)
			lastMsgs = new ArrayList<PrivateMsgInfo>();
		
		return lastMsgs;
	}
}

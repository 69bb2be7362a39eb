/*
 * Supplies the gift list for display and checks whether the current user may give a gift.
 * getGiftList reads the cached list text through GiftFile and parses it with GiftUtils. When the
 * file is absent or the parse yields null, it uses the bundled GiftPreset list instead. Either
 * list then passes through transformGiftList. The shared instance holds one UserInfo built from
 * the application context.
 */
package com.zenneto.gift;

import android.app.Activity;

import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.user.GiftListInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 礼物包装类，供外部使用
 */
public class GiftFactory {
	private GiftFile giftFile;
	private UserInfo userInfo;
	
	private static class SingletonHolder {
		/**
		 * Built on the first getInstance call through the holder class; the constructor stays
		 * public, so callers can still create separate instances.
		 */
		static GiftFactory sInstance = new GiftFactory();
	}
	
	public GiftFactory(){
		giftFile = new GiftFile();
		userInfo = new UserInfo(MyApplication.getInstance().getApplicationContext());
	}
	
	public UserInfo getUserInfo(){
		return userInfo;
	}
	
	public static GiftFactory getInstance(){
		return SingletonHolder.sInstance;
	}
	
	public List<GiftListInfo> getGiftList(){
		
		List<GiftListInfo> list;
		String giftListStr = giftFile.getGiftListInfoFromFile();
		// Null here means storage is unavailable or the read failed, so the preset list is used.
		if(giftListStr == null){
			list = GiftPreset.getInstance().getGiftList();
			list = transformGiftList(list);
		}else{
			list = GiftUtils.parseGiftListInfo(giftListStr);
			if(list == null){
				list = GiftPreset.getInstance().getGiftList();
				list = transformGiftList(list);
			}else{
				list = transformGiftList(list);
			}
		}
		return list;
	}
	
	/**
	 * Copies id, name, icon and price into new objects with selected forced to false, so every
	 * returned list starts unselected and selection changes never reach the shared preset objects;
	 * null input yields an empty list.
	 */
	private List<GiftListInfo> transformGiftList(List<GiftListInfo> list){
		List<GiftListInfo> transformList = new ArrayList<GiftListInfo>();
		if(list == null){
			return transformList;
		}else{
			for(GiftListInfo info : list){
				GiftListInfo newInfo = new GiftListInfo();
				newInfo.setId(info.getId());
				newInfo.setName(info.getName());
				newInfo.setIcon(info.getIcon());
				newInfo.setPrice(info.getPrice());
				newInfo.setSelected(false);
				transformList.add(newInfo);
			}
		}
		return transformList;
	}
	
	/**
	 * 是否能够给礼物
	 * @return
	 */
	public boolean isCanGiveGift(Activity activity, long userId){
		// A user who is not logged in is sent to login and gets false; giving to one's own id
		// shows a tip and also gets false.
		if(!userInfo.hasLogined()){
			LoginManager.getInstance().login(activity);
			return false;
		}else if(userId == userInfo.getUserId()){
			ToastUtils.show(R.string.gift_myself_tip);
			return false;
		}
		
		return true;
	}
}

/*
 * Holds a single follow flag in the "topicfollowstatus" file under one fixed key. Every caller
 * shares that stored value, and each save overwrites the previous one.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class TopicFollowStatus {
	
	private static final String TOPICFOLLOWSTATUS = "topicfollowstatus";
	private static final String IS_FOLLOW = "is_follow";
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	public TopicFollowStatus(Context context){
		sp = context.getSharedPreferences(TOPICFOLLOWSTATUS, Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	
	//保存当前话题关注的状态
	public boolean saveIsFollowed(boolean isFollow){
		editor.putBoolean(IS_FOLLOW, isFollow);
		return editor.commit();
	}
	
	public boolean getIsFollowed(){
		// Reads false until a save has happened.
		return sp.getBoolean(IS_FOLLOW, false);
	}

}

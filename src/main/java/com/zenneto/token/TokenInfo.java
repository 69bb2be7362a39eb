/*
 * Persists the token string and its save time in a private SharedPreferences file through one
 * reused editor, committing synchronously on each save.
 */
package com.zenneto.token;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenInfo {
	private static final String TOKENINFO = "tokeninfo";
	private static final String TOKEN = "tokenCode";
	private static final String STORE_TIME = "storetime";
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	public TokenInfo(Context context){
		this.sp = context.getSharedPreferences(TOKENINFO, Context.MODE_PRIVATE);
		this.editor = sp.edit();
	}
	
	public boolean saveToken(String token){
		editor.putString(TOKEN, token);
		return editor.commit();
	}
	
	public boolean saveStoreTime(long time){
		editor.putLong(STORE_TIME, time);
		return editor.commit();
	}
	
	public String getToken(){
		return sp.getString(TOKEN, null);
	}
	
	public long getStoreTime(){
		// Returns 0 when no time was ever saved, which makes any stored token look long expired.
		return sp.getLong(STORE_TIME, 0);
	}
}

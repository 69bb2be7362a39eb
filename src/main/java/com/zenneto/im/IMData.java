/*
 * Wraps a private SharedPreferences file holding messaging state: the user signature with its
 * store time, an offline flag and the last send time. One editor is created in the constructor and
 * reused by every write, and each write commits synchronously.
 */
package com.zenneto.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneto.utils.Utility;

public class IMData {

	private static final String IM_DATA = "im_data";
	private static final String USER_STATUS = "user_status";
	private static final String STORE_TIME = "store_time";
	private static final String USER_SIG = "user_sig";
	private static final String SEND_TIME = "send_time";
	private SharedPreferences.Editor editor;
	private SharedPreferences sp;

	public IMData(Context context) {
		sp = context.getSharedPreferences(IM_DATA, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	public boolean saveUserSig(String userSig) {
		editor.putString(USER_SIG, userSig);
		editor.putInt(STORE_TIME, Utility.getCurrentTime());
		// commit returns true only when the values were written to storage.
		return editor.commit();
	}

	public boolean saveUserSig(String userSig, int storeTime) {
		editor.putString(USER_SIG, userSig);
		editor.putInt(STORE_TIME, storeTime);
		return editor.commit();
	}

	public String getUserSig() {
		return sp.getString(USER_SIG, null);
	}

	public int getStoreTime() {
		// Returns 0 when no signature time has been stored yet.
		return sp.getInt(STORE_TIME, 0);
	}

	public boolean getIsOffline() {
		return sp.getBoolean(USER_STATUS, false);
	}

	public void saveUserStatus(boolean offline) {
		editor.putBoolean(USER_STATUS, offline);
		// Unlike saveUserSig, the commit result is discarded here.
		editor.commit();
	}
	
	public void saveSendTime() {
		// Seconds since the epoch, cast down to an int.
		int time = (int) (System.currentTimeMillis() / 1000);
		editor.putInt(SEND_TIME, time);
		editor.commit();
	}

	public int getSendTime() {
		return sp.getInt(SEND_TIME, 0);
	}

}

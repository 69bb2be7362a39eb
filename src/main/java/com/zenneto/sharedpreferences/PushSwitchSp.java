/*
 * Records three things for a push prompt in the "pushswitch" preferences file: a start time, a
 * shown flag and the last main switch value. Each write commits synchronously and returns whether
 * it reached disk. saveStartStatus writes the switch and the time in one commit, while
 * saveStartTime and savaMainSwitch write them one at a time.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneto.utils.Utility;

/**
 * 推送提示框onStart sp
 */
public class PushSwitchSp {

	/** 推送提示框的显示状态在本地的存储的名字 **/
	private static final String PUSH_SWITCH = "pushswitch";

	// 时间戳
	private static final String TIME = "time";

	// 上次显示的总开关
	private final String MAIN_SWITCH = "main_switch";

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public PushSwitchSp(Context context) {
		sp = context.getSharedPreferences(PUSH_SWITCH,
				Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	// 推送提示框是否已显示
	private static final String IS_SHOW = "is_show";

	/**
	 * 保存当前时间
	 * 
	 * @return 是否保存成功
	 */
	public boolean saveStartTime() {
		editor.putInt(TIME, Utility.getCurrentTime());
		// commit blocks until the file is written, and its false-on-failure result is passed back
		// to the caller.
		return editor.commit();
	}

	public int getStartTime() {
		// 0 means no start time has been saved yet.
		return sp.getInt(TIME, 0);
	}

	public boolean saveIsShow() {
		// This can only set the flag to true; nothing here sets it back to false.
		editor.putBoolean(IS_SHOW, true);
		return editor.commit();
	}

	public boolean getIsShow() {
		return sp.getBoolean(IS_SHOW, false);
	}
	
	//储存上次显示的总开关
	public boolean savaMainSwitch(int mainSwitch){
		editor.putInt(MAIN_SWITCH, mainSwitch);
		return editor.commit();
	}
	
	//获取上次显示的总开关
	public int getMainSwitch(){
		return sp.getInt(MAIN_SWITCH, 0);
	}
	
	//储存显示的总开关和时间
	public boolean saveStartStatus(int mainSwitch){
		// Putting both keys in one commit means the file never holds a new switch value alongside
		// an old time.
		editor.putInt(MAIN_SWITCH, mainSwitch);
		editor.putInt(TIME, Utility.getCurrentTime());
		return editor.commit();
	}
	

}

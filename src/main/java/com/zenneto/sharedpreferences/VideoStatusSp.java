/*
 * Keeps two video playback flags in the "video_status" file: continuous play and whether to show
 * the slide tip. Writes commit at once and return nothing, and reads fall back to a default when a
 * flag was never saved.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneto.ui.activity.MyApplication;

/**
 * 视频播放状态
 */
public class VideoStatusSp {
	private static final String VIDEO_STATUS = "video_status";

	// 记录是否连续播放的状态
	private static final String PLAY_CONTINUOUSLY = "play_continuously";
	
	
	//是否显示滑动提示 false 不显示，true 显示
	private static final String SLIDE_TIP = "slide_tip";
	

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	/**
	 * Depends on MyApplication already being set up, because the context comes from its instance.
	 */
	public VideoStatusSp() {
		sp = MyApplication.getInstance().getApplicationContext()
				.getSharedPreferences(VIDEO_STATUS, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/** 保存当前是否连续播放的状态，读取时默认为true */
	public void savePlayContinuously(boolean isOpen) {
		editor.putBoolean(PLAY_CONTINUOUSLY, isOpen);
		editor.commit();
	}

	public boolean isPlayContinuously() {
		return sp.getBoolean(PLAY_CONTINUOUSLY, true);
	}

	public void saveSlideTip(boolean isShow) {
		editor.putBoolean(SLIDE_TIP, isShow);
		editor.commit();

	}
	
	public boolean isSlideTipShow(){
		// Reads false until saveSlideTip(true) has been called.
		return sp.getBoolean(SLIDE_TIP, false);
	}

}

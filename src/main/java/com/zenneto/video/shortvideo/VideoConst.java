/*
 * Shared settings for short-video features: server hosts, duration limits in seconds, image and
 * encoding sizes, volumes on a 0–100 scale, storage limits and audio load states. Most are public
 * static and not final, so any code can change them at runtime.
 */
package com.zenneto.video.shortvideo;

public class VideoConst{
	public static String DOMAIN = "http://vodcdn.";
	public static String DOMAIN_DEBUG = "http://vodtestcdn.demoapp.example";
	//视频滤镜
	public static final String NEED_FILTER = "need_filter";
	//token 有效时间
	public static int TOKEN_VALID_TIME = 60 * 60; //秒
	public static int VIDEO_DURATION_MIN = 2; //视频最小时间
	public static int VIDEO_DURATION_MAX = 120; //视频最大时间
	public static int DEFAULT_DURATION_LIMIT_MIN = 2; //默认视频录制时间最小限制
	public static int DEFAULT_DURATION_MAX_LIMIT = 15; //默认视频录制时间最大限制
	public static int VIDEO_PIC_WIDTH = 640; //视频缩略图大小
	public static int MIX_AUDIO_VOLUM_DEFAULT = 50; //背景音乐默认音量 0-100
	public static int ORIG_AUDIO_VOLUM_DEFAULT = 100; //录屏音量
	
	/**
	 * 50 * 1024 * 1024 = 52,428,800 bytes.
	 */
	public static int STORAGE_LIMIT = 50 * 1024 * 1024; //存储占用 50m
	/**
	 * Used both as the asset name and as the cache file name in AudioFile.
	 */
	public static String VIDEO_AUDIO_CONFIG = "audioconfig"; //预设音乐列表json
	public static final int VIDEO_RECORD_REQUEST = 100;
	public static int VIDEO_ENCODING_SIZE_WIDTH = 544;//推荐配置
	public static int VIDEO_ENCODING_SIZE_HEIGHT = 960;//推荐配置
	public static int DEFAULT_FPS = 30;
	public static int DEFAULT_BITRATE = 1600000; //比特率
	/**
	 * The four AUDIO_STATUS values are distinct, from 0 to 3.
	 */
	public static final int AUDIO_STATUS_NONE = 0;
	public static final int AUDIO_STATUS_UNLOADED = 1;
	public static final int AUDIO_STATUS_LOADED = 2;
	public static final int AUDIO_STATUS_LOADING = 3;
	
}

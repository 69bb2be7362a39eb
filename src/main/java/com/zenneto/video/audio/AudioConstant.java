/*
 * Integer states for the audio player, a media type code, and the status strings sent back to the
 * web page. The player states run from 1 to 8. AUDIO_TYPE_STREAMING also has the value 1, but it
 * is compared with an AudioInfo type, never with a state.
 */
package com.zenneto.video.audio;

public class AudioConstant {

    /**
     * 准备播放
     */
    public static final int AUDIO_PREPARE = 1;

    /**
     * 播放中
     */
    public static final int AUDIO_PLAY = 2;

    /**
     * 暂停播放
     */
    public static final int AUDIO_PAUSE = 3;

    /**
     * web端暂停
     */
    public static final int AUDIO_PAUSE_BY_WEB = 4;

    /**
     * 加载中
     */
    public static final int AUDIO_PLAYING_BUFFERING = 5;

    /**
     * 半停止
     */
    public static final int AUDIO_HALFWAY_COMPLETION = 6;

    /**
     * 自动停止
     */
    public static final int AUDIO_AUTO_COMPLETION = 7;

    /**
     * 播放出错
     */
    public static final int AUDIO_ERROR = 8;

    /**
     * 网络音频
     */
    public static final int AUDIO_TYPE_STREAMING = 1;

    /**
     * web端回调方法
     */
    public static final String WEB_CALLBACK_METHOD = "APP_AUDIO_CALLBACK";

    /**
     * AudioWebUtil writes these status strings, and several player states share one string: for
     * example, both PREPARE and PLAYING_BUFFERING become "load".
     */
    public static final String WEB_STATUS_PLAY = "play";
    public static final String WEB_STATUS_ERROR = "error";
    public static final String WEB_STATUS_END = "end";
    public static final String WEB_STATUS_LOADING = "load";
}

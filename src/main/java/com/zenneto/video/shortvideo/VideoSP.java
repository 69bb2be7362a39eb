/*
 * Wraps one private SharedPreferences file named video_sp that holds an access token, the last
 * camera facing and a recording time. A single editor created in the constructor is reused by
 * every save, and each save commits synchronously before returning.
 */
package com.zenneto.video.shortvideo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 发视频时, 存一些简单的配置信息
 */
public class VideoSP {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    public static final String VIDEO_SP = "video_sp";

    public static final String ACCESS_TOKEN = "access_token"; // 存token
    public static final String CAMERA_FRONT = "camera_front"; // 存前后置摄像头
    public static final String TIME = "time"; // 存视频时间

    public VideoSP(Context context) {
        sp = context.getSharedPreferences(VIDEO_SP, Context.MODE_PRIVATE); // Activity.MODE_PRIVATE,创建一个文件的时候，这个文件只能被创建它的应用访问，或者和创建它的应用拥有相同user ID的应用访问
        editor = sp.edit();
    }

    /**
     * 存储accessToken
     */
    public void saveAccessToken(String value) {
        editor.putString(ACCESS_TOKEN, value);
        editor.commit();
    }

    /**
     * 取上次存的accessToken
     */
    public String getAccessToken() {
        // Returns null when no token has been saved.
        return sp.getString(ACCESS_TOKEN, null);
    }

    /**
     * 存上次摄像头
     * 
     * @param value true表示前置
     */
    public void saveIsCameraFront(boolean value) {
        editor.putBoolean(CAMERA_FRONT, value);
        editor.commit();
    }

    /**
     * 上次摄像头
     */
    public boolean getIsCameraFront() {
        // Defaults to false, meaning not front, until a value is saved.
        return sp.getBoolean(CAMERA_FRONT, false);
    }

    /**
     * 视频录制时间
     */
    public void saveTime(int value) {
        editor.putInt(TIME, value);
        editor.commit();
    }

    /**
     * 取上次存的时间
     */
    public int getTime() {
        // Returns 0 when nothing has been saved.
        return sp.getInt(TIME, 0);
    }
}

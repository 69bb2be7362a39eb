/*
 * Hands out one lazily created shared instance. Its register, login, exit, page-property, page
 * appear/disappear and custom-event methods all have empty bodies here, so each call returns
 * without recording anything. clear() drops the shared reference, so the next getInstance() call
 * constructs a new object.
 */
package com.zenneto.log.alilog;

import android.app.Activity;

import java.util.Map;

public class AliyunStatisticsUtil {

	/**
	 * Being volatile lets the double-checked locking in getInstance publish a fully constructed
	 * object. Without it, another thread could read the reference before the constructor's writes
	 * are visible.
	 */
	private static volatile AliyunStatisticsUtil aliyunUtil;
    private static String TAG = AliyunStatisticsUtil.class.getSimpleName();
    private boolean isAliyunOn;
    private final String ALIYUN_TEST_APP_KEY = "YOUR_ALIYUN_TEST_APP_KEY";
    private final String ALIYUN_TEST_APP_SECRET = "YOUR_ALIYUN_TEST_APP_SECRET";


    private final String ALIYUN_RELEASE_APP_KEY = "YOUR_ALIYUN_RELEASE_APP_KEY";
    private final String ALIYUN_RELEASE_APP_SECRET = "YOUR_ALIYUN_RELEASE_APP_SECRET";

    private AliyunStatisticsUtil() {
    }

    public static AliyunStatisticsUtil getInstance() {

		// The outer check skips locking once the instance exists. The inner check, made under the
		// class lock, stops two threads that both saw null from each building an instance.
		if (aliyunUtil == null) {
            synchronized (AliyunStatisticsUtil.class) {
                if (aliyunUtil == null) {
                    aliyunUtil = new AliyunStatisticsUtil();
                }
            }
		}
		return aliyunUtil;
	}

    /**
     * This is not synchronized. Callers still holding the old instance keep using it, and a later
     * getInstance creates another.
     */
    public static void clear() {
        aliyunUtil = null;
    }


    public void initAliyun(String application_key) {
    }

    /**
     * 阿里移动安全注册
     */
    public void aLiYunRegister(String userId) {
    }

    /**
     * 阿里移动安全登录
     */
    public void aLiYunLogin(String userId, long fromId) {
    }

    /**
     * 阿里移动安全退出
     */
    public void aLiYunExit() {
    }

	/**
     * 阿里安全移动设置页面属性
	 */
    public void aLiYunPageProperties() {
    }

    public void aLiYunPageProperties(Map<String, String> mapProperties) {
    }

    /**
     * 阿里安全移动自定义事件
     * 
     * @param eventId
     * @param eventLabel
     */
    public void aLiYunCustomEvent(String eventId, String eventLabel) {
    }

    /**
     * 阿里安全移动自定义事件
     * 
     * @param eventId
     * @param eventLabel
     */
    public void aLiYunCustomEvent(String eventId, String eventLabel, Map<String, String> mapKeyValue) {
    }

    /**
     * 阿里移动安全page 自定义事件
     *
     * @param activityId
     * @param millis
     * @param mapKeyValue
     */
    public void aLiYunCustomPageEvent(String activityId, long millis, Map<String, String> mapKeyValue) {
    }

    /**
     * 阿里移动安全page开始
     * 
     * @param activity
     */
    public void aLiYunPageAppear(Activity activity) {
    }

    /**
     * 阿里移动安全page结束
     * 
     * @param activity
     */
    public void aLiYunPageDisAppear(Activity activity) {
    }

    private boolean isAliyunOn() {
        return true;
	}



    private void addCommonProperties(Map<String, String> mapKeyValue) {
    }
}

/*
 * Starts Getui registration and manages the user alias and city tag that target pushes. After the
 * SDK reports a client id, onRegisterSuccess binds the alias and then sets or clears the city tag.
 * Tag changes are throttled by INTERVAL_TIME, using the last send time and a pending tag kept in
 * PushCacheUtil together with the shared PushTagTimer.
 */
package com.zenneto.push.getui;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.push.BaseNotification;
import com.zenneto.push.PushCacheUtil;
import com.zenneto.push.PushFileLog;
import com.zenneto.push.PushLog;
import com.zenneto.push.PushTagTimer;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

public class GtPushNotification extends BaseNotification {

	private static final String TAG = "GtPushNotification";
	private static final long INTERVAL_TIME = 6000;

	public GtPushNotification(Context context) {
		super(context);
	}

	public void registerPush() {
		PushManager.getInstance().setCellInfoEnable(context, false);
		PushManager.getInstance().initialize(context);
	}

	/**
	 * registerPush方法成功调用后，Android会生成ClientId，个推服务会监测到，然后调用该方法
	 */
	public void onRegisterSuccess() {
		// 先设置用户别名，再设置标签
		long userID = pushConfig.getUserID();
		// Only positive ids are bound; zero or a negative id leaves any alias untouched.
		if (userID > 0) {
			setUserAccount(userID);
		}

		int cityID = pushConfig.getCitySite();
		// A zero city or a switched-off notification setting replaces the tag with the placeholder
		// instead.
		if (cityID != 0 && pushConfig.isNotificationSwitchOn()) {
			setCityTag(cityID);
		} else {
			delCityTag(0); // cityID 无意义，默认清空
		}
	}

	/**
	 * 识别登陆用户的ID，方便针对用户发送个推通知
	 */
	public void setUserAccount(long userID) {
		// The current time in milliseconds serves as the request serial number.
		PushManager.getInstance().bindAlias(context, getUserAccount(userID), String.valueOf(System.currentTimeMillis()));
		PushLog.info(TAG, "bindAlias -> Alias = " + getUserAccount(userID));
		PushFileLog.getInstatnce().info(TAG, "bindAlias -> Alias = " + getUserAccount(userID));
	}

	/**
	 * 解除用户ID
	 */
	public void unsetUserAccount(long userID) {
		PushManager.getInstance().unBindAlias(context, getUserAccount(userID), true);
		PushLog.info(TAG, "unBindAlias -> Alias = " + getUserAccount(userID));
		PushFileLog.getInstatnce().info(TAG, "unBindAlias -> Alias = " + getUserAccount(userID));
	}

	/**
	 * 设置城市标签
	 */
	public void setCityTag(int cityID) {
		checkAndSetTagCity(getCityTag(cityID));
	}

	/**
	 * 解除城市标签
	 */
	public void delCityTag(int cityID) {
		// The argument is ignored; the fixed placeholder tag is what gets set.
		checkAndSetTagCity("city_unused");
	}

	private void checkAndSetTagCity(String tagCity) {
		long lastTagTime = PushCacheUtil.getSetTagTime();
		long currentTime = System.currentTimeMillis();
		// For example, a tag sent 2000 ms ago gives 6000 - 2000 = 4000 ms to wait, while one sent
		// 7000 ms ago gives -1000, so the new tag is sent now.
		long sleepTime = INTERVAL_TIME - (currentTime - lastTagTime);
		if (sleepTime <= 0) {
			setCityTag(tagCity);
		} else {
			PushCacheUtil.saveLastTag(tagCity);
			PushTagTimer timer = PushTagTimer.getInstance();
			// The newest tag is already saved, so a running timer sends it when it fires instead
			// of the tag it started with.
			if (timer.isBusy()) {
				return;
			}

			timer.setTimerListener(new PushTagTimer.TimerListener() {
				@Override
				public void onTimeUp() {
					String lastTag = PushCacheUtil.getLastTag();
					if (!TextUtils.isEmpty(lastTag)) {
						setCityTag(lastTag);
					}
				}
			});

			timer.startTimer(sleepTime);
		}
	}

	private void setCityTag(String tagCity) {
		Tag tag = new Tag();
		tag.setName(tagCity);
		Tag[] tags = new Tag[] { tag };
		PushManager.getInstance().setTag(context, tags, String.valueOf(System.currentTimeMillis()));
		// Recording the send time and clearing the pending tag lets the next call measure its
		// interval and stops a waiting timer from sending again.
		PushCacheUtil.saveSetTagTime();
		PushCacheUtil.saveLastTag("");
		PushLog.info(TAG, "setTag -> CityTag = " + tagCity);
		PushFileLog.getInstatnce().info(TAG, "setTag -> CityTag = " + tagCity);
	}
}

/*
 * Configures Umeng push and keeps it in step with the stored user and city: registerPush sets the
 * build's key and secret, registers, and on success adds the user alias and the city tag. Every
 * alias and tag call passes a callback that ignores its result, so failures go unreported.
 */
package com.zenneto.push;

import com.zenneto.config.Configure;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

public class UmengPushNotification extends BaseNotification {

	private final static String TEST_APP_KEY = "YOUR_UMENG_TEST_APP_KEY";
	private final static String TEST_MESSAGE_SECRET = "YOUR_UMENG_TEST_MESSAGE_SECRET";

	private final static String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

	/**
	 * Every alias added or removed uses this type, so adding and removing must agree on it.
	 */
	private final static String ALIAS_TYPE = "108sq";

	/**
	 * Runs after the BaseNotification constructor, so the agent gets whatever context that base
	 * has set by then.
	 */
	private PushAgent mPushAgent = PushAgent.getInstance(context);

	public void initPushCfg() {
		if (!Configure.getInstance().isReleaseVersion()) {
			// Release builds use the production pair and all others the test pair; registerPush
			// calls this first so the pair is set before register.
			mPushAgent.setAppkeyAndSecret(TEST_APP_KEY, TEST_MESSAGE_SECRET);
		} else {
			mPushAgent.setAppkeyAndSecret("YOUR_UMENG_APP_KEY",
					MESSAGE_SECRET);
		}

		// 设置Log是否显示
		mPushAgent.setDebugMode(false);
	}

	public void registerPush() {
		initPushCfg();
		mPushAgent.register(new IUmengRegisterCallback() {

			@Override
			public void onSuccess(String deviceToken) {
				onRegisterSuccess();
			}

			@Override
			public void onFailure(String s, String s1) {

			}
		});
		// Set right after register is requested, not inside the callback, so it applies whether or
		// not registration succeeds.
		mPushAgent.setPushIntentServiceClass(UmengPushIntentService.class);
	}

	/**
	 * Same rule as the Xiaomi receiver: alias only for a stored user id above 0, city tag only for
	 * a nonzero city whose notify status is not 1.
	 */
	private void onRegisterSuccess() {
		UserInfo userInfo = new UserInfo(context);
		long uid = userInfo.getUserId();
		if (uid > 0) {
			setUserAccount(uid);
		}

		SettingInfo settingInfo = new SettingInfo(context);
		int city = settingInfo.getCitySite();
		if (1 != settingInfo.getNotifyStatus()
				&& city != 0) {
			setCityTag(city);
		}
	}

	public void setUserAccount(long uid) {
		String userAccount = getUserAccount(uid);
		mPushAgent.addAlias(userAccount, ALIAS_TYPE, new UTrack.ICallBack() {

			@Override
			public void onMessage(boolean isSuccess, String message) {
			}
		});
	}

	public void unsetUserAccount(long uid) {
		String userAccount = getUserAccount(uid);
		mPushAgent.removeAlias(userAccount, ALIAS_TYPE,
				new UTrack.ICallBack() {

					@Override
					public void onMessage(boolean isSuccess, String message) {
					}
				});
	}

	public void setCityTag(int city) {
		String cityTag = getCityTag(city);
		mPushAgent.getTagManager().update(new TagManager.TCallBack() {
			@Override
			public void onMessage(final boolean isSuccess,
					final ITagManager.Result result) {
			}
		}, cityTag);
	}

	public void delCityTag(int city) {
		String cityTag = getCityTag(city);
		mPushAgent.getTagManager().delete(new TagManager.TCallBack() {
			@Override
			public void onMessage(final boolean isSuccess,
					final ITagManager.Result result) {
			}
		}, cityTag);
	}
}

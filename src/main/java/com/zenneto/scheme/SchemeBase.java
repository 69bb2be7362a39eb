/*
 * Shared handling for activities opened by a scheme intent. handleScheme decodes the intent data
 * into schemeUrl and logs in to the IM service. It sends the user to the welcome screen when no
 * site is set, then lets the subclass hook handleSchemeUrl claim the intent. A true result tells
 * the caller to stop. onBackKey checks schemeUrl to decide whether to return to the main screen.
 */
package com.zenneto.scheme;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.log.UserLog;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.WelcomeActivity;
import com.cloud.objects.logs.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SchemeBase {

	private Activity activity;

	protected String schemeUrl;

	public SchemeBase(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Returns false for intents without a scheme and leaves schemeUrl null, so onBackKey then does
	 * nothing.
	 */
	public boolean handleScheme(Intent intent) {
		if (intent.getScheme() == null)
			return false;

		schemeUrl = intent.getDataString();
		try {
			schemeUrl = URLDecoder.decode(schemeUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			Logger.error(e);
		}
		if (schemeUrl == null)
			return false;

		CIMManager.getInstance().login();
		Log.e("SchemeBase", "init im sdk");

		// 判断站点是否已经配置过
		int siteId = SettingCacheUtils.getSiteId();

		if (siteId == 0) {
			startWelcomActivity();
			finish();
			return true;
		}
		// When the subclass has already redirected, the start log below is skipped.
		if (handleSchemeUrl(intent))
			return true;

		// 注册用户打开日志
		new UserLog().registerStartUserLog(this.activity, 3);
		return false;
	}

	protected void finish() {
		activity.finish();
	}

	public void onBackKey() {
		// 是否从scheme中来的
		if (schemeUrl != null) {
			startMainActivity();
		}
	}

	protected void startWelcomActivity() {
		Intent intent = new Intent(this.activity, WelcomeActivity.class);
		this.activity.startActivity(intent);
	}

	protected void startMainActivity() {
		Intent intent = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(intent);
	}

	/**
	 * The default hook claims nothing. Subclasses either redirect and return true, or add extras
	 * to the intent and return false.
	 */
	protected boolean handleSchemeUrl(Intent intent) {
		return false;
	}

}

/*
 * Span whose click action is chosen by a type string given at construction, with optional extra
 * strings such as a user name. Each document type opens its fixed URL in one of two web view
 * screens, picked by a channel flag. The settings type opens the app's system settings page.
 * Unknown types do nothing on click. Every type is drawn in the same link colour.
 */
package com.zenneto.support;

import android.app.Activity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenneto.config.ChInfoManager;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.debris.bundle.RedirectUtils;

/**
 * 可以自定义特殊文字点击响应事件的Span
 */
public class CustomClickableSpan extends ClickableSpan {

	private String spanType = "";
	/**
	 * Only the user span reads this, taking the first element as the target name.
	 */
	private String[] extras;

	public CustomClickableSpan(String spanType, String... extras) {
		this.spanType = spanType;
		this.extras = extras;
	}

	public void onClick(View widget) {
		if (TextUtils.equals(spanType, "user_span")) { // @用户
			if (extras != null) {
				String targetName = extras[0];
				// Opens the profile by name, passing 0L in place of a numeric id.
				ActivityJump.startPersonalInfoActivity(MyApplication.getInstance().getRecentlyCreateActivity(), 0L, targetName);
			}
		} else if (TextUtils.equals(spanType, "privacy_protocol_span")) {
			// 隐私政策
			String url = "https://login.site.example/login/frontEnd/special/newPhoneRegister/privacyPolicy.html";
			this.startActivity(MyApplication.getInstance().getRecentlyCreateActivity(), url);
		} else if (TextUtils.equals(spanType, "user_service_terms")) {
			// 用户服务协议
			String url = "https://login.site.example/login/frontEnd/special/newPhoneRegister/serviceitem.html";
			this.startActivity(MyApplication.getInstance().getRecentlyCreateActivity(), url);
		} else if (TextUtils.equals(spanType, "third_party_agree")) {
			// 信息收集共享
			String url = "http://login.site.example/login/frontEnd/special/newPhoneRegister/privacyPolicy-1.html";
			this.startActivity(MyApplication.getInstance().getRecentlyCreateActivity(), url);
		} else if (TextUtils.equals(spanType, "to_system_setting")) {
			RedirectUtils.startAppSettings(MyApplication.getInstance().getApplicationContext());
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Only the colour is set here, so the text keeps whatever underline the paint already has.
		ds.setColor(MyApplication.getInstance().getResources().getColor(R.color.timeline_content_link_color_new));
	}

	private void startActivity(Activity activity, String url) {
		// The flag decides which of the two web view screens shows the document.
		if(ChInfoManager.INSTANCE.isProtocolShow()){
			ActivityJump.startWebViewActivity(activity, url, true);
		}
		else {
			ActivityJump.startWebViewProtocolActivity(activity, url);
		}
	}
}

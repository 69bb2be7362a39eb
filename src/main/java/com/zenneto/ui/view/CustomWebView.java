/*
 * Wraps WebView so that destroy() is ignored until some page has finished loading, and so that it
 * can run a native login on behalf of page script. login() parses JSON naming JavaScript
 * callbacks, keeps them under the "login" key and starts the login flow. A later MessageEvent
 * whose message is "login", delivered while the view is attached, calls the success or error
 * function and then complete. Both event buses are registered on attach and unregistered on
 * detach.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenneto.event.MessageEvent;
import com.zenneto.login.LoginManager;
import com.zenneto.webview.WebViewUtil;
import com.cloud.ebus.EBus;
import com.cloud.objects.utils.JsonUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 自定义webview, 页面加载完成之前不执行destroy()
 */

public class CustomWebView extends WebView {

	/**
	 * Serves both as the callback map key and as the event message that triggers the login
	 * callbacks.
	 */
	private static final String KEY_LOGIN = "login";

	/**
	 * Holds one pending callback per key, so a second login() before the event arrives replaces
	 * the first.
	 */
	private HashMap<String, CallBack> callBackMap;

	private boolean isLoadComplete = false;

	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomWebView(Context context) {
		super(context);
		init();
	}

	private void init() {
		// Only this client sets isLoadComplete; setWebViewClient replaces the client, so a later
		// call to it stops any further updates to the flag.
		setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				isLoadComplete = true;
			}

		});
		callBackMap = new HashMap<String, CallBack>();
		WebSettings settings = getSettings();
		settings.setTextZoom(100);
		settings.setAllowFileAccess(true);
		setMixedContentMode(settings);
	}

	private void setMixedContentMode(WebSettings settings) {
		if (Build.VERSION.SDK_INT >= 21) {
			// 允许https和http混合内容
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
	}

	@Override
	public void destroy() {
		// Before the first onPageFinished this call does nothing, so the WebView is not torn down
		// mid-load.
		if (isLoadComplete) {
			super.destroy();
		}
	}

	private void toLogin(Activity activity) {
		LoginManager.getInstance().login(activity);
	}

	private CallBack getCallBackInfo(String callbackContent) {
		return JsonUtils.fromJson(callbackContent, CallBack.class);
	}

	public void login(Activity activity, String callbackContent) {
		CallBack callBackInfo = getCallBackInfo(callbackContent);
		// When the JSON yields no object, login still starts but nothing is stored, so the later
		// event finds no key and no callbacks run.
		if (null != callBackInfo) {
			callBackMap.put(KEY_LOGIN, callBackInfo);
		}
		toLogin(activity);
	}

	@Subscribe
	public void onEvent(MessageEvent event) {
		String message = event.message;
		if (message.equals(KEY_LOGIN)) {
			handleLoginCallBack(event);
		}
	}

	private boolean hasKey(String key) {
		return callBackMap.containsKey(key);
	}

	/**
	 * @param message
	 * @return 没有对应回调方法时返回false
	 */
	protected boolean handleLoginCallBack(MessageEvent message) {
		if (!hasKey(KEY_LOGIN)) {
			return false;
		}
		// Removing the entry means each stored callback set answers one login result only.
		CallBack callBack = callBackMap.remove(KEY_LOGIN);
		// A result of 0 selects success and any other value selects error; complete runs
		// afterwards in both cases.
		if (message.getResult() == 0) {
			loadFunUrl(callBack.success, null);
		} else {
			loadFunUrl(callBack.error, null);
		}
		loadFunUrl(callBack.complete, null);
		return true;
	}

	private void loadFunUrl(String funName, String text) {
		// Missing or empty function names, such as a JSON without "error", are skipped.
		if (TextUtils.isEmpty(funName))
			return;
		WebViewUtil.getInstance().loadUrl(this, getFunUrl(funName, text), null);
	}

	private String getFunUrl(String funName, String text) {
		// For example, funName "done" with text null gives "javascript:done();", and with text
		// "ok" gives "javascript:done('ok');".
		return "javascript:" + funName + (text == null ? "()" : "('" + text + "')") + ";";
	}

	protected class CallBack {
		String success;
		String complete;
		String error;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.getDefault().register(this);
		EBus.getInstance().registered(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
		EBus.getInstance().unregister(this);
	}
}

/*
 * Hosts a web game page in a WebView and reports to the page when the network, the back key or the
 * activity's resume state changes. On start, checkNet loads the "url" extra with an access-token
 * header, or a fallback address without headers when there is no extra. It then shows a spinner
 * inside the error overlay and arms a 10-second timer. Whichever comes first, the page reaching
 * 100% progress (posted as URL_LOADED) or the timer, runs timeUp, which shows the page if isLoaded
 * is set and the error view otherwise. Native-to-page calls go through javascript: URLs into tcy_
 * functions, and page-to-native calls go through the JSBridge object.
 */
package com.zenneto.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.config.Configure;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.utils.CommonUtils;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.zenneto.webview.WebViewUtil;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

public class GameActivity extends BaseActivity {

	private WebView webView;

	private TextView backTv;
	private LinearLayout netErrorLl;
	private RelativeLayout errorTipRl;
	private Button loadBtn;
	private FrameLayout lyPrgoress;
	private ImageView progressImage;
	private TextView progressTip;

	/**
	 * Fallback page, loaded without the token header when the intent carries no "url" extra.
	 */
	private String URL = "http://debugx5.qq.com";

	private String url;
	/**
	 * Global name under which the JSBridge instance is exposed to page scripts.
	 */
	private final String JS_BRIDGE_NAME = "TCYJSBridge";

	/**
	 * Set to true only once, when progress first reaches 100, and never reset here; timeUp reads
	 * it to choose between the page and the error view.
	 */
	private boolean isLoaded;
	private static final int URL_LOADED = 100;

	/**
	 * Timeout side of the loading race; timeUp decides what to show and cancels any pending copy
	 * of this runnable.
	 */
	private Runnable mLoadRunnable = new Runnable() {

		@Override
		public void run() {
			timeUp();
		}
	};

	/**
	 * Created with the activity, so messages run on the UI thread; the progress callback posts
	 * URL_LOADED here rather than touching views directly.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case URL_LOADED:
				timeUp();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_game);
		init();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A refresh request does not reload the page; it only calls the page's tcy_onActive hook.
		if (intent.getBooleanExtra("refresh_game", false)) {
			onActiveCallBack();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Runs before the pending timeout is removed below, so the timeout must not fire
		// afterwards and call timeUp on views whose WebView was destroyed.
		destoryWebview();
		if (handler != null) {
			handler.removeCallbacks(mLoadRunnable);
		}
	}

	private void destoryWebview() {
		try {
			if (webView != null) {
				// The WebView is detached from its parent before destroy so the layout no longer
				// holds it.
				if (webView.getParent() != null) {
					((ViewGroup) (webView.getParent())).removeView(webView);
				}
				webView.removeAllViews();
				webView.destroy();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		// 4: woken up from the H5 game process
		if (wakeUpFromBackstageType() == 4) {
			onActiveCallBack();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// While the page is visible, back is offered to the page first; while the error or
		// progress overlay is shown, the default back handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& netErrorLl.getVisibility() != View.VISIBLE) {
			onClickBackCallBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initView() {
		webView = (WebView) findViewById(R.id.webview);
		backTv = (TextView) findViewById(R.id.backTv);
		netErrorLl = (LinearLayout) findViewById(R.id.netErrorLl);
		errorTipRl = (RelativeLayout) findViewById(R.id.ly_tip);
		loadBtn = (Button) findViewById(R.id.btn_reload);
		backTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		loadBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GameActivity.this.checkNet();
			}

		});
		initProgressView();
	}

	private void initProgressView() {

		lyPrgoress = (FrameLayout) findViewById(R.id.fl_inner);
		progressImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
		progressTip = (TextView) findViewById(R.id.pull_to_refresh_text);
	}

	/**
	 * The spinner lives in the same container as the error tip: showNetError hides the WebView and
	 * shows the container, then the tip is swapped for the spinner.
	 */
	private void showProgressView() {
		showNetError();
		if (lyPrgoress.getVisibility() == View.GONE) {
			lyPrgoress.setVisibility(View.VISIBLE);
		}
		if (errorTipRl.getVisibility() == View.VISIBLE) {
			errorTipRl.setVisibility(View.GONE);
		}
		animateProgress();
	}

	private void animateProgress() {
		progressImage.setImageResource(R.drawable.default_ptr_rotate);
		progressTip.setText(R.string.pull_to_refresh_refreshing_label);
		Animation rotateAnimation = AnimationUtils.loadAnimation(this,
				R.anim.loading_refresh_header);
		progressImage.startAnimation(rotateAnimation);
	}

	/**
	 * Same container with the tip and reload button instead of the spinner; the reload button goes
	 * back through checkNet.
	 */
	private void showNetErrorView() {
		showNetError();
		if (lyPrgoress.getVisibility() == View.VISIBLE) {
			lyPrgoress.setVisibility(View.GONE);
		}
		if (errorTipRl.getVisibility() == View.GONE) {
			errorTipRl.setVisibility(View.VISIBLE);
		}
	}

	private void showNetError() {
		if (netErrorLl.getVisibility() == View.GONE) {
			netErrorLl.setVisibility(View.VISIBLE);
		}
		if (webView.getVisibility() == View.VISIBLE) {
			webView.setVisibility(View.GONE);
		}
	}

	private void showWeb() {
		if (netErrorLl.getVisibility() == View.VISIBLE) {
			netErrorLl.setVisibility(View.GONE);
		}
		if (webView.getVisibility() == View.GONE) {
			webView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * When offline nothing is loaded and no timer is started, so only the reload button can leave
	 * the error view.
	 */
	private void checkNet() {
		if (!Utility.isConnected(this)) {
			showNetErrorView();
		} else {
			load();
			showProgressView();
			startTimer();
		}
	}

	private void startTimer() {
		// Example: if progress reaches 100 after 3 s, timeUp runs from the handler, removes this
		// runnable and shows the page; if not, timeUp runs at 10 s and shows the error view.
		handler.postDelayed(mLoadRunnable, 10 * 1000);
	}

	private void timeUp() {
		if (webView != null) {
			// Cancels a still-pending timeout so timeUp does not run a second time.
			handler.removeCallbacks(mLoadRunnable);
		}
		if (isLoaded) {
			showWeb();
		} else {
			showNetErrorView();
		}
	}

	private void init() {
		// A null value makes load fall back to the fixed URL.
		url = getStringBundle("url");
		initView();
		initWebView();
		// The bridge is registered before checkNet starts the first load, so the page can call it.
		addJSBridge();
		checkNet();
	}

	private void load() {
		if (url != null) {
			// Only this first request carries the token header; links followed in
			// shouldOverrideUrlLoading are loaded without it.
			webView.loadUrl(url, getHeaders());
		} else {
			webView.loadUrl(URL);
		}
	}

	private HashMap<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Access-Token",
				TokenFactory.getInstance(this)
						.getPureToken());
		return headers;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void initWebView() {

		WebSettings settings = webView.getSettings();
		settings.setAllowFileAccess(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(false);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setGeolocationEnabled(true);
		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		settings.setAppCachePath(getDir("appcache", Context.MODE_PRIVATE)
				.getPath());
		settings.setDatabasePath(getDir("databases", Context.MODE_PRIVATE)
				.getPath());
		settings.setGeolocationDatabasePath(getDir("geolocation",
				Context.MODE_PRIVATE).getPath());
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		// 2: no cache
		settings.setCacheMode(2);

		// 0: always allow mixed content
		settings.setMixedContentMode(0);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Fires the ChangJSBridgeReady event after every finished page, so scripts can
				// wait for it before calling the bridge.
				triggerReady(view);
			}

			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (webView == null) {
					return false;
				}
				try {
					// Network URLs stay in this WebView; any other scheme goes to the system with
					// ACTION_VIEW, and if that throws, returning false leaves the URL to the
					// WebView.
					if (CommonUtils.isNetUrl(url)) {
						view.loadUrl(url);
						return true;
					} else {
						Intent in = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(in);
						return true;
					}
				} catch (Exception e) {
					return false;
				}
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView arg0, String arg1, String arg2,
					final JsResult result) {
				return super.onJsAlert(arg0, arg1, arg2, result);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Only the first time progress reaches 100 posts URL_LOADED; later navigations and
				// reloads do not.
				if (!isLoaded && newProgress == 100) {
					isLoaded = true;
					handler.sendEmptyMessage(URL_LOADED);
					Log.e("GameActivity", "onProgressChanged the url is "
							+ view.getUrl()
							+ " the progress is  "
							+ newProgress);
				}
			}
		});
		setUserAgent();
	}

	private void setUserAgent() {
		String userAgent = webView.getSettings().getUserAgentString();
		// A browser token is appended only when the lowercased agent does not already contain it,
		// so it is never added twice.
		userAgent = userAgent.toLowerCase().contains("mqqbrowser") ? userAgent
				: userAgent + " MQQBrowser/6.2";
		// Non-release builds get a "?debug" suffix; then the WebViewUtil agent part is added after
		// a space.
		userAgent += Configure.getInstance().isReleaseVersion() ? ""
				: "?debug"; // 根据版本设置debug

		userAgent += " " + WebViewUtil.getInstance().getUserAgent();

		webView.getSettings().setUserAgentString(userAgent);
	}

	private void addJSBridge() {
		JSBridge jsBridge = new JSBridge();
		webView.addJavascriptInterface(jsBridge, JS_BRIDGE_NAME);
	}

	/**
	 * Page scripts call these methods off the UI thread, so the ones that touch the WebView or the
	 * clipboard post their work with runOnUiThread.
	 */
	private class JSBridge {

		@JavascriptInterface
		public void closeWebWindow(String param) {
			closeActivity();
		}

		@JavascriptInterface
		public void openBrowser(String url) {
			startBrowser(url);
		}

		@JavascriptInterface
		public void refresh() {
			reload();
		}

		@JavascriptInterface
		public void detectNetwork() {
			checkNetwork();
		}

		@JavascriptInterface
		public void copyText(final String text) {
			copyWebText(text);
		}
	}

	private void closeActivity() {
		finish();
	}

	private void startBrowser(String url) {
		// Non-network URLs are silently ignored rather than handed to the system.
		if (!CommonUtils.isNetUrl(url)) {
			return;
		}
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}

	private void reload() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				webView.reload();
			}
		});
	}

	private void checkNetwork() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				boolean netIsConnect = Utility.isConnected(GameActivity.this);
				isNetConnectCallBack(netIsConnect);
			}
		});
	}

	private void onActiveCallBack() {
		webView.loadUrl("javascript:tcy_onActive();");
	}

	private void onClickBackCallBack() {
		// The script reports whether the page defines and ran tcy_onClickBack; the result comes
		// back JSON-encoded (quoted), so it is tested with contains rather than equality.
		webView.evaluateJavascript(
				"typeof tcy_onClickBack === 'function' ? (tcy_onClickBack(), 'handled') : 'missing'",
				new ValueCallback<String>() {

					@Override
					public void onReceiveValue(String value) {
						// A null or "missing" result finishes the activity, so back still works on
						// pages without the hook.
						if (value == null || !value.contains("handled")) {
							finish();
						}
					}
				});
	}

	private void isNetConnectCallBack(boolean isConnect) {
		// The boolean is concatenated as a literal, e.g. "javascript:tcy_isNetConnect(false);".
		String url = "javascript:tcy_isNetConnect(" + isConnect + ");";
		webView.loadUrl(url);
	}

	private void triggerReady(WebView appView) {
		if (appView != null) {
			try {
				// The event is dispatched on document and does not bubble and cannot be cancelled
				// (both initEvent flags are false); it is kept on window.bridgeEvent.
				appView.loadUrl("javascript:"
						+ "(function(){"
						+ "window.bridgeEvent = document.createEvent('Event');"
						+ "window.bridgeEvent.initEvent('ChangJSBridgeReady', false, false);"
						+ "document.dispatchEvent(window.bridgeEvent);" + "})();");
			} catch (Exception e) {
			}
		}
	}

	private void copyWebText(final String content) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				StringUtils.copyString(GameActivity.this, content);
			}
		});
	}

}

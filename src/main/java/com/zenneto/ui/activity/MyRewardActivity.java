/*
 * Hosts the reward web page from the configured app URL and talks to it both ways. Whenever a page
 * on the same scheme, host and port as the app URL finishes loading, forApp.init is called with
 * the token and the last saved phone. The page calls showConfirm with a phone and count. The
 * activity then stores them, saves the phone in the "myReward" preferences and computes an
 * encrypted code from the user id, count and phone. It returns that code through
 * forApp.sendExchange. Every value placed into these script calls first goes through
 * toJsStringContent.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.encrypt.Encrypt;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.cloud.objects.logs.Logger;

import java.util.Locale;

/**
 * 我的赏金
 * 
 * */
public class MyRewardActivity extends BaseSimpleWebviewActivity {
	/**
	 * Static so clearLastPhone can be called without an instance. It stays null until some
	 * instance has run initBase, so clearing before then does nothing.
	 */
	private static SharedPreferences.Editor editor;
	private SharedPreferences sp;
	private static final String PREFS_NAME="myReward";
	
	private static final String LAST_PHONE ="lastPhone";
	private String currentPhone;
	private CustomProgressDialog progressDialog;
    /**
     * The amount from the last showConfirm call. getEncode reads it with the phone when building
     * the code.
     */
    private int count;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	initBase();
	}
	
	private void initBase() {
		sp = getApplication().getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		editor = sp.edit();
	}

	@Override
	protected void initABTitle() {
		setABTitle(R.string.my_reward_label);
	}
	
	@Override
	protected void initLoadUrl() {
		loadUrl(HttpURLConfig.getInstance().getAppUrl() + "/zt/spread/myReward/myReward.html");
	}
	
	@Override
	protected void initWebViewClient() {
        setWebViewClient(new MyWebView());
	}

	@Override
	protected void initJavascriptInterface() {
        jsBridge = new JSBridge();
        addJavascriptInterface(jsBridge);
	}
	
	private void initPage() {
		// Both arguments are escaped so they stay inside the single-quoted script string literals.
		loadUrl("javascript:forApp.init('" + toJsStringContent(getToken()) + "','" + toJsStringContent(readLastPhone()) + "');");
	}

	private static boolean isAppOrigin(String url) {
		if (url == null) return false;
		Uri page = Uri.parse(url);
		Uri app = Uri.parse(HttpURLConfig.getInstance().getAppUrl());
		return app.getScheme() != null && app.getScheme().equalsIgnoreCase(page.getScheme())
				&& app.getHost() != null && app.getHost().equalsIgnoreCase(page.getHost())
				&& app.getPort() == page.getPort();
	}

	private static String toJsStringContent(String value) {
		// String.valueOf turns a null value into the text "null", which is then escaped like any
		// other text.
		String text = String.valueOf(value);
		StringBuilder builder = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Only ASCII letters and digits are copied unchanged.
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				builder.append(c);
			} else {
				builder.append(String.format(Locale.US, "\\u%04x", (int) c));
			}
		}
		return builder.toString();
	}
	
	private void setCurrentPhone(String phone) {
		currentPhone = phone;
	}
	
	private String getCurrentPhone() {
		return currentPhone;
	}
	
	private void saveLastPhone() {
		// commit writes synchronously, so the phone is stored before the code is sent.
		editor.putString(LAST_PHONE, getCurrentPhone()).commit();
	}

    public static void clearLastPhone() {
        // Clears every key in the "myReward" preferences, not only the last phone.
        if (editor != null)
            editor.clear().commit();
    }

	private String readLastPhone() {
		// Returns an empty string when no phone has been saved.
		return sp.getString(LAST_PHONE, "");
	}

	/**
	 * 获取token，纯token（无“bearer”之类的属性前缀）
	 */
	private String getToken() {
		return TokenFactory.getInstance(this).getPureToken();
	}

	private void exchange(String phone, int count) {
        // Phone and count must be stored before confirmSend, because saveLastPhone and getEncode
        // read them from the fields.
        setCurrentPhone(phone);
        setCount(count);
        confirmSend();
	}

    private void confirmSend() {
        saveLastPhone();

        // Methods marked @JavascriptInterface are called off the UI thread, and the WebView's
        // loadUrl has to run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:forApp.sendExchange('" + toJsStringContent(getEncode())+ "');");
            }
        });

    }

    private String getEncode() {
        UserInfo userInfo = new UserInfo(getApplication());
        String userId = String.valueOf(userInfo.getUserId());
        return new Encrypt().getEncryptRechargeValidateCode(userId,String.valueOf(getCount()),getCurrentPhone());
    }
	
	/**
	 * JS调用Native的方法
	 *
	 */
	protected class JSBridge extends BaseSimpleWebviewActivity.JSBridge {
        protected JSBridge(){
            super();
        }

        /**
         * Lets the page write messages to the app log.
         */
        @JavascriptInterface
		public void debug(String content) {
			Logger.info(content);
		}
		
		/**
		 * Entry point from the page's confirm action. It starts the save-and-send sequence in
		 * exchange.
		 */
		@JavascriptInterface
		public void showConfirm(String phone, int count) {
			exchange(phone, count);
		}
	}

	protected class MyWebView extends BaseSimpleWebviewActivity.MyWebView {
        protected MyWebView(){
            super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The base class handling runs before the init call.
            super.onPageFinished(view, url);
            if (MyRewardActivity.this != null && isAppOrigin(url)) {
                // This runs after every finished page load on the app's origin and passes the raw
                // token and the last saved phone.
                initPage();
            }
        }
    }

    private void setCount(int count) {
        this.count = count;
    }

    private int getCount(){
        return count;
    }
}

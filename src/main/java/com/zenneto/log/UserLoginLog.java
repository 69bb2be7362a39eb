/*
 * Sends user-behaviour log parameters to the user-log server's PostLog endpoint, adding the access
 * token when one exists. The first call made while idle stores its params and uses the retrying
 * handler. On failure that handler re-posts the stored params every ten seconds until a success
 * clears isBusy. Calls made while busy go out once with HttpManager's shared handler and are not
 * stored or retried.
 */
package com.zenneto.log;

import android.os.Handler;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.http.HttpManager;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.org.http.RequestParams;
import com.zenneto.ui.activity.MyApplication;

import org.apache.http.Header;

/**
 * 用户登录后续行为日志
 *
 */
public class UserLoginLog {
	private static UserLoginLog mObj = null;
	private RequestParams paramsKeep;
	private boolean isBusy;
	/**
	 * Built with no Looper argument, so it runs its posted retries on the thread that created the
	 * singleton.
	 */
	private Handler mHandler = new Handler(){};
	/**
	 * 1000*10 ms gives a ten-second wait between retries.
	 */
	private static final long INTERVAL_TIME = 1000*10;

	private UserLoginLog() {
		
	}

	public static UserLoginLog getInstance() {
		if (mObj == null) {
			mObj = new UserLoginLog();
		}
		return mObj;
	}

	public void postLog(RequestParams params) {
		AsyncHttpResponseHandler asyncHttpResponseHandler = this.asyncHttpResponseHandler;
		if(isBusy) {
			asyncHttpResponseHandler = HttpManager.getAsyncHttpResponseHandler();
		} else {
			isBusy = true;
			paramsKeep = params;
		}
		
		post(params, asyncHttpResponseHandler);
	}
	
	private void post(RequestParams params, AsyncHttpResponseHandler asyncHttpResponseHandler) {
		String aUrl = HttpURLConfig.getInstance().getUserLogUrl() + "/API/ALog/PostLog";
		String accessToken = MyApplication.getInstance().getAccessToken();
		
		if(accessToken != null) {
			HttpManager.post(null, aUrl, params, asyncHttpResponseHandler, accessToken);
		} else {
			HttpManager.post(null, aUrl, params, asyncHttpResponseHandler);
		}	
	}
	
	private AsyncHttpResponseHandler asyncHttpResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onFinish() {
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			delayPost();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// Only a success ends the busy state. While one request keeps failing, every later
			// postLog call takes the one-shot path.
			isBusy = false;
		}
		
	};
	
	// 失败后延时重发保存的日志
	private void delayPost() {
		if(mHandler != null) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					post(paramsKeep, asyncHttpResponseHandler);
				}
			}, INTERVAL_TIME);
		}
	}
}

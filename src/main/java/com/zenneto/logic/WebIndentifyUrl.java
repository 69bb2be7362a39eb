/*
 * Runs JavaScript callbacks in a WebView for IndentifyUrl. loadUrl posts to a Handler made on the
 * constructing thread. That step builds a javascript: URL calling the named function with the data
 * as a single-quoted string and loads it.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

public class WebIndentifyUrl extends IndentifyUrl{

	private WebView webView;
	private Handler handler;
	
	public WebIndentifyUrl(Activity activity) {
		super(activity);
		handler = new Handler();
	}

	public WebIndentifyUrl(Activity activity, WebView webView) {
		super(activity);
		handler = new Handler();
		this.webView = webView;
	}
	
	/**
	 * For example, "cb" with data it's gives javascript:cb('it\'s'); while null data gives
	 * javascript:cb();.
	 */
	private String getFunUrl(String successFun, String data){
		String url = "javascript:" + successFun;
		String args;
		if (data == null) {
			args = "()";
		} else {
			// 转义后放入 JS 单引号字符串
			String escaped = data.replace("\\", "\\\\").replace("'", "\\'")
					.replace("\n", "\\n").replace("\r", "\\r");
			args = "('" + escaped + "')";
		}
		url += args + ";";
		return url;
	}
	
	/**
	 * Any exception from building or loading the URL is caught and ignored.
	 */
	private void loadUrlonMainThead(String successFun, String data){
		try{
			String url = getFunUrl(successFun, data);
			webView.loadUrl(url);
		}catch(Exception err){}
	}

	@Override
	protected void loadUrl(final String successFun, final String data){
		if(handler != null){
			handler.post(new Runnable(){
				@Override
				public void run() {
					loadUrlonMainThead(successFun, data);
				}
			});
		}
	}
}

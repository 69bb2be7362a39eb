/*
 * Downloads an ad HTML page once per URL and merges concurrent requests. Every caller for a URL is
 * queued in urlMap, and only the first caller starts an HTTP GET. On success the body is checked,
 * its [[ and ]] markers are turned back into angle brackets, and the result is written to the
 * cache file through AdFile. If the content differs from the file already cached, only callers
 * that had a cache are told, via onUpdate; otherwise only callers without a cache get onSuccess.
 * Every outcome, failure included, removes the URL's entry, so the next request starts a fresh
 * download.
 */
package com.zenneto.ad;

import com.zenneto.http.HttpManager;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.utils.StringUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.http.Header;

public class AdDownLoad {
	
	/**
	 * 合法数据必须包含的关键字
	 */
	private final static String HTML_KEYWORLD = "ZenneToJSBridge";
	
	/**
	 * Created lazily on the first getInstance call and shared by every AdFactory.
	 */
	private static AdDownLoad inst = null;
	
	// key: url, value: 回调链表
	private Map<String, LinkedList<AdCallBack>> urlMap;

	private AdDownLoad() {
		urlMap = new HashMap<String, LinkedList<AdCallBack>>();
	}
	
	public static AdDownLoad getInstance() {
		if (inst == null) {
			inst = new AdDownLoad();
		}
		return inst;
	}
	
	/* 网络请求回调类 */
	private class AdCallBack {
		private boolean hasCache;
		private AdListener listener;
	}
	
	/**
	 * 添加到链表，请求相同url重复添加
	 * @param url
	 * @param hasCache
	 * @param callBack
	 */
	public void addToList(String url, boolean hasCache, AdListener callBack) {
		AdCallBack adCallBack = new AdCallBack();
		adCallBack.hasCache = hasCache;
		adCallBack.listener = callBack;
		
		LinkedList<AdCallBack> cbList;
		boolean isNewUrl = false;
		
		if (urlMap.containsKey(url)) {
			cbList = urlMap.get(url);
		} else {
			cbList = new LinkedList<AdCallBack>();
			isNewUrl = true;
		}
		// New callbacks go to the head, so notification runs newest first: callers A then B for
		// one URL are notified B, then A.
		cbList.add(0, adCallBack);
		if (isNewUrl) {
			urlMap.put(url, cbList);
		}
	}
	
	/**
	 * 告知下载器开始请求
	 * @param url
	 * @param hasCache
	 */
	public void downloadHtml(final String url, boolean hasCache, AdListener callBack) {
		// hasInTask must be sampled before addToList, because afterwards the URL is always present
		// and no request would ever start.
		boolean hasInTask = false;
		if (urlMap.containsKey(url)) {
			hasInTask = true;
		}
		addToList(url, hasCache, callBack);
		if (!hasInTask) { // 如果之前这个url没有网络请求
			try {
				HttpManager.get(null, url, null, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String respone = StringUtils.byteToString(responseBody);
						downloadHtmlSuccess(url, respone);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						// A failed request drops all waiting callbacks without notifying any of
						// them.
						removeUrl(url);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				removeUrl(url);
			}
		}
	}
	
	private void notitySuccess(AdFile adFile, String url) {
		LinkedList<AdCallBack> cbList = urlMap.get(url);
		for (AdCallBack callBack : cbList) {
			if (!callBack.hasCache) { // 原来没有缓存才通知
				if (callBack.listener != null) {
					callBack.listener.onSuccess("file://" + adFile.getFilePath());
				}
			}
		}
	}
	
	private void notityUpdate(AdFile adFile, String url) {
		LinkedList<AdCallBack> cbList = urlMap.get(url);
		for (AdCallBack callBack : cbList) {
			if (callBack.hasCache) { // 原来有缓存才通知
				if (callBack.listener != null) {
					callBack.listener.onUpdate("file://" + adFile.getFilePath());
				}
			}
		}
	}
	
	/**
	 * Accepts only bodies that contain the keyword and no literal '<', so real markup must arrive
	 * encoded with [[ and ]].
	 */
	private boolean isDataValid(String src) {
		return src.contains(HTML_KEYWORLD) && !src.contains("<");
	}
	
	// [[替换<, ]]替换>
	private String filterData(String src) {
		// For example "[[p]]hi[[/p]]" becomes "<p>hi</p>".
		return src.replace("[[", "<").replace("]]", ">");
	}
	
	private void downloadHtmlSuccess(String url, String reponse) {
		if (reponse == null || !isDataValid(reponse)) {
			removeUrl(url);
			return;
		}
		
		AdFile adFile = new AdFile(url);
		boolean hasUpdate;
		
		String data = filterData(reponse);
		// Must run before write, because write overwrites the cached copy that hasUpdata compares
		// against.
		hasUpdate = adFile.hasUpdata(data);
		
		boolean writeOk = adFile.write(data);
		// On a failed write the callbacks are discarded and none is notified.
		if (!writeOk) {
			removeUrl(url);
			return;
		}
		
		if (hasUpdate) {
			notityUpdate(adFile, url);
		} else {
			notitySuccess(adFile, url);
		}
		// Cleared only after notifying, so the callback list stays in place while it is iterated.
		removeUrl(url);
	}
	
	private void removeUrl(String url) {
		if (urlMap != null) {
			urlMap.remove(url);
		}
	}
}

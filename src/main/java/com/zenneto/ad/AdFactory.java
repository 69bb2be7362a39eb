/*
 * Serves an ad page from cache at once when a cached copy exists, and always refreshes it in the
 * background through the shared AdDownLoad. It can also wipe the ad cache directory.
 */
package com.zenneto.ad;

import android.content.Context;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.Utility;

import java.io.File;

public class AdFactory {
	
	private AdFile adFile;
	
	private AdDownLoad adDownLoad;
	
	public AdFactory() {
		adFile = new AdFile();
		adDownLoad = AdDownLoad.getInstance();
	}

	public void getAd(String url, AdListener listener) {
		
		// One AdFile is reused across calls, so each call re-points it at the new URL's
		// digest-named path.
		adFile.setUrl(url);
		
		// 先查找缓存内容
		String path = adFile.getFilePath();
		boolean hasCache = false;
		File file = new File(path);
		// A cached page is shown immediately; hasCache then makes the downloader report changed
		// content only through onUpdate, not a second onSuccess.
		if (file.exists()) {
			listener.onSuccess("file://" + path);
			hasCache = true;
		}
		
		// 无论是否有缓存都下载后通知
		adDownLoad.downloadHtml(url, hasCache, listener);
	}
	
	private String getCachePath() {
		Context context = MyApplication.getInstance().getBaseContext();
		return Utility.getCachePath(context) + "/adcache"; 
	}
	
	// 清除广告缓存
	public synchronized void clearAdCache() {
		// Deletion runs on a new thread, so the method returns before the files are gone.
		new Thread(new Runnable() {
			@Override
			public void run() {
				FileHelper fileHelper = new FileHelper();
				String path = getCachePath();
				fileHelper.delSDDir(path);
			}
		}).start();
	}
}

/*
 * Public entry for fetching an ad page. getAd serves an existing cached file at once and then asks
 * the shared AdDownLoad to refresh it, passing whether the cache was used, so changed content
 * later arrives through onUpdate instead of a second onSuccess. clearAdCache deletes the cache
 * directory on a background thread.
 */
package com.zenneto.ad.aperationad;

import android.content.Context;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.Utility;

import java.io.File;

/**
 * 广告工厂对外总接口
 */
public class AdFactory {

    private AdFile adFile;
    private AdDownLoad adDownLoad;

    public AdFactory() {
        adFile = new AdFile();
        adDownLoad = AdDownLoad.getInstance();
    }

    public void getAd(String url, AdListener listener) {
        // adFile is shared across calls, so it is re-pointed at this URL's file before the path is
        // read.
        adFile.setUrl(url);
        String path = adFile.getFilePath();
        boolean hasCache = false;
        File file = new File(path);
        if (file.exists()) {
            listener.onSuccess("file://" + path);
            hasCache = true;
        }

        adDownLoad.downloadHtml(url, hasCache, listener);
    }

    private String getCachePath() {
        Context context = MyApplication.getInstance().getBaseContext();
        String cachePath = Utility.getCachePath(context) + "/adcache";
        return cachePath;
    }

    public synchronized void clearAdCache() {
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

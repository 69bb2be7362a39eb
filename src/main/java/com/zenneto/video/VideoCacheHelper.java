/*
 * Keeps one lazily created HttpProxyCacheServer, built from the application context and limited to
 * 30 cached files. Remote video URLs are turned into local proxy URLs through it.
 */
package com.zenneto.video;

import android.content.Context;

import com.zenneto.ui.activity.MyApplication;
import com.danikula.videocache.HttpProxyCacheServer;

public class VideoCacheHelper {

    /**
     * Passed to maxCacheFilesCount when the proxy server is built.
     */
    private static final int VIDEO_CACHE_FILE_MAX_COUNT = 30;

    private HttpProxyCacheServer proxy;
    private static VideoCacheHelper videoCacheHelper;

    /**
     * Creates the shared instance on the first call. The constructor is public, so other instances
     * with their own proxy servers can still be made.
     */
    public static VideoCacheHelper getInstance() {
        if (videoCacheHelper == null) {
            videoCacheHelper = new VideoCacheHelper();
        }
        return videoCacheHelper;
    }

    public VideoCacheHelper() {
        Context context = MyApplication.getInstance().getApplicationContext();
        proxy = new HttpProxyCacheServer.Builder(context)
                .maxCacheFilesCount(VIDEO_CACHE_FILE_MAX_COUNT)
                .build();
    }

    public HttpProxyCacheServer getProxy() {
        return proxy;
    }

    /**
     * Delegates to the proxy server, which returns the URL the player should open instead of
     * videoUrl.
     */
    public String getProxyUrl(String videoUrl) {
        return proxy.getProxyUrl(videoUrl);
    }
}

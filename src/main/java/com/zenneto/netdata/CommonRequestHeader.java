package com.zenneto.netdata;

import android.os.Build;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.version.VersionLocal;

import java.util.HashMap;

/**
 * Headers every API request carries: the user agent Android/<OS release>/<release name>/<site
 * id>/okhttp (as the old HTTP client sends it) and a closed connection.
 */
public class CommonRequestHeader {

    private static final CommonRequestHeader INSTANCE = new CommonRequestHeader();

    public static CommonRequestHeader getInstance() {
        return INSTANCE;
    }

    /**
     * Built per request, so a changed site shows on the next one.
     */
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        String split = "/";
        headers.put("User-Agent", "Android" + split + Build.VERSION.RELEASE + split
                + VersionLocal.getInstance().getReleaseName() + split + SettingCacheUtils.getSiteId() + split + "okhttp");
        headers.put("Connection", "close");
        return headers;
    }
}

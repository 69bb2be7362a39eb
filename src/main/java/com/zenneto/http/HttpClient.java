/*
 * Configures the async HTTP client with a 30-second timeout and a user agent built from the OS
 * release, the app release name and the current city site. The agent is computed at construction,
 * so a changed site or version shows up in requests only after updateUserAgent is called.
 */
package com.zenneto.http;

import android.os.Build;

import com.zenneto.org.http.AsyncHttpClient;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.version.VersionLocal;

public class HttpClient extends AsyncHttpClient { // 自定义客户端（服务于Http工具类）
                                                  // 扩展开源框架类--简化操作
    private final int DEFAULT_TIMEOUT = 30000; // 默认超时时间30秒

    /**
     * 初始化
     */
    public HttpClient() {
        setDefault();
    }

    private void setDefault() {
        resetDefAsync();
        setUserAgent();
    }

    private void setUserAgent() {
        setUserAgent(getUserAgent());
    }

    private void resetDefAsync() {
        setTimeout(DEFAULT_TIMEOUT); // 设置超时
    }

    /**
     * Example: OS release 9, release name 2.1.2.3628 and site 35 give "Android/9/2.1.2.3628/35".
     */
    private String getUserAgent() {
        SettingInfo settingInfo = new SettingInfo(MyApplication.getInstance());
        final int siteId = settingInfo.getCitySite(); // 站点
        final String releaseVersion = VersionLocal.getInstance().getReleaseName(); // 版本（如2.1.2.3628）

        final String separator = "/";

        return "Android" + separator + Build.VERSION.RELEASE + separator + releaseVersion + separator
                + String.valueOf(siteId);
    }

    /**
     * Rebuilds the agent string from current settings; the timeout is left as it is.
     */
    public void updateUserAgent() {
        setUserAgent();
    }

}

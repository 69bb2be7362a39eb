/*
 * Keeps the main, share and content-share domains in the "sp_domain" preferences file, each under
 * its own key. Every save commits synchronously and returns whether the write succeeded, and
 * DomainUpdate uses that result to decide whether to clear caches. Getters fall back to defaults
 * when a key was never saved.
 */
package com.zenneto.domain;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 域名工具
 */

public class MainDomain {
    private SharedPreferences sp;

    private final String TAG_MAIN = "main";

    private final String TAG_SHARE = "share";

    private final String TAG_CONTENT_SHARE = "content_share";

    private final String DEFAULT_MAIN_DOMAIN = "domain.example";

    private SharedPreferences.Editor editor;

    public MainDomain(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. A single editor is created here and reused by every
        // save.
        sp = context.getSharedPreferences("sp_domain", 0);
        editor = sp.edit();
    }

    public boolean saveMainDomain(String domain) {
        editor.putString(TAG_MAIN, domain);
        return editor.commit();
    }

    public String getMainDomain() {
        return sp.getString(TAG_MAIN, DEFAULT_MAIN_DOMAIN);
    }

    public boolean saveShareDomain(String domain) {
        editor.putString(TAG_SHARE, domain);
        return editor.commit();
    }

    public String getShareDomain() {
        return sp.getString(TAG_SHARE, DEFAULT_MAIN_DOMAIN);
    }

    public boolean saveContentShareDomain(String domain) {
        editor.putString(TAG_CONTENT_SHARE, domain);
        return editor.commit();
    }

    public String getContentShareDomain() {
        return sp.getString(TAG_CONTENT_SHARE, "https://m." + DEFAULT_MAIN_DOMAIN);
    }
}

/*
 * Persists two comma-separated site lists as strings in one private preferences file; each save
 * commits synchronously through a shared editor without returning the result, and each read falls
 * back to "" when nothing is stored.
 */
package com.zenneto.hotinfo;

import android.content.Context;
import android.content.SharedPreferences;

public class HotInfoSiteSP {

    private static final String HOT_INFO = "hot_info";
    private static final String HOT_INFO_DEFAULT_SITE = "hot_info_default_site";
    private static final String RECOMMEND_STYLE_SITE = "recommend_style_site";

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public HotInfoSiteSP(Context context) {
        sp = context.getSharedPreferences(HOT_INFO, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void saveHotInfoDefaultSite(String sites) {
        editor.putString(HOT_INFO_DEFAULT_SITE, sites);
        editor.commit();
    }

    public String getHotInfoDefaultSite() {
        return sp.getString(HOT_INFO_DEFAULT_SITE, "");
    }

    /**
     * Writes to this preferences file under the same key string that HotInfoSiteFactory uses with
     * ConfigFile.
     */
    public void saveRecommendStyleSite(String sites) {
        editor.putString(RECOMMEND_STYLE_SITE, sites);
        editor.commit();
    }

    public String getRecommendStyleSite() {
        return sp.getString(RECOMMEND_STYLE_SITE, "");
    }
}

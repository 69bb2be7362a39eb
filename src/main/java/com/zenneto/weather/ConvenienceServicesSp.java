/*
 * Stores and reads the site list under one key in a private preferences file, reusing the one
 * editor made in the constructor. saveSite commits synchronously and reports whether the write
 * succeeded, and getSite returns an empty string when nothing was saved.
 */
package com.zenneto.weather;

import android.content.Context;
import android.content.SharedPreferences;

public class ConvenienceServicesSp {
    
    private static final String CONVENIENCE_SERVICES_SITE = "convenienceservicessite";
    private static final String CONVENIENCE_SERVICES = "convenienceservices";

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public ConvenienceServicesSp(Context context) {
        sp = context.getSharedPreferences(CONVENIENCE_SERVICES, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * save site
     * 
     * @return true if committed
     */
    public boolean saveSite(String site) {
        editor.putString(CONVENIENCE_SERVICES_SITE, site);
        return editor.commit();
    }
    
    /**
     * get site
     * 
     * @return saved site list, or empty string
     */
    public String getSite() {
        return sp.getString(CONVENIENCE_SERVICES_SITE, ""); 
    }
}

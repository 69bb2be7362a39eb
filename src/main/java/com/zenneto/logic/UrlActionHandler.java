/*
 * Routes a link either to a native activity or to the in-app web view. A link with the jump prefix
 * is parsed into query parameters. Its PageName parameter names an activity class that is loaded
 * by reflection, and the remaining parameters become typed extras. Any other link, or a jump that
 * cannot be resolved, opens WebViewActivity with the full URL as its url extra.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zenneto.ui.activity.WebViewActivity;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.beans.MapEntryItem;

import java.util.HashMap;
import java.util.Map;

public class UrlActionHandler {

    private Context context;

    public UrlActionHandler(Context context) {
        this.context = context;
    }

    /**
     * Splits the text after the first '?' on '&', then splits each pair at its first '='. A pair
     * without '=' maps to an empty string, and a repeated key keeps its last value. Example:
     * "?a=12&b=x=y&c" gives a=12L, b="x=y", c="".
     */
    private HashMap<String, Object> getParams(String url) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        int urlCharIndex = url.indexOf("?");
        if (urlCharIndex < 0) {
            return params;
        }
        String paramString = url.substring(urlCharIndex + 1, url.length());
        String[] paramsp = paramString.split("&");
        for (int i = 0; i < paramsp.length; i++) {
            String[] temp = paramsp[i].split("=", 2);
            if (temp.length > 1) {
                params.put(temp[0], getTypeObject(temp[1]));
            } else {
                params.put(temp[0], "");
            }
        }
        return params;
    }

    private boolean isJumpType(String url) {
        // Lower-casing first makes the prefix match case-insensitive.
        if (url.toLowerCase().startsWith("com108sq://jump/")) {
            return true;
        }
        return false;
    }

    public void handleUrl(String url) {
        boolean handleResult = false;
        if (isJumpType(url)) {
            handleResult = handleJumpAction(url);
        }
        if (!handleResult) {
            RedirectUtils.startActivity(context, WebViewActivity.class, new MapEntryItem<>("url", url));
        }
    }

    private boolean handleJumpAction(String url) {
        HashMap<String, Object> param = getParams(url);
        // A jump link with no query cannot name a page, so it falls back to the web view.
        if (param.size() < 1) {
            return false;
        }
        String pathName = (String) param.get("PageName");
        // Only the app's own screens (com.zenneto.ui.activity) open from a jump link.
        if (TextUtils.isEmpty(pathName) || !pathName.startsWith(WebViewActivity.class.getPackage().getName() + ".")) {
            return false;
        }
        // PageName is dropped so it is not passed on as an extra.
        param.remove("PageName");
        Class<?> sActivity;
        try {
            sActivity = Class.forName(pathName);
            // A class that exists but is not an Activity is rejected instead of started.
            if (!Activity.class.isAssignableFrom(sActivity)) {
                return false;
            }
            if (param.size() < 1) {
                RedirectUtils.startActivity(context, sActivity);
            } else {
                MapEntryItem[] items = new MapEntryItem[param.size()];
                int i = 0;
                for (Map.Entry<String, Object> entry : param.entrySet()) {
                    items[i] = new MapEntryItem<>(entry.getKey(), entry.getValue());
                    i++;
                }
                RedirectUtils.startActivity(context, sActivity, items);
            }
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Guesses a value's type in order: Long, then Float, then true/false in any case as Boolean,
     * otherwise the string itself. Example: "7" gives 7L, "7.5" gives 7.5f and "TRUE" gives true.
     * An empty value is returned as it is.
     */
    private Object getTypeObject(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            return Long.valueOf(value);
        } catch (Exception e) {
        }
        try {
            return Float.valueOf(value);
        } catch (Exception e) {
        }
        if (value.equalsIgnoreCase("true")) {
            return true;
        }
        if (value.equalsIgnoreCase("false")) {
            return false;
        }
        return value;
    }

}

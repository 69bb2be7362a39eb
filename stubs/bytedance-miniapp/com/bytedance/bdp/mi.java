// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapphost.entity.AppInfoEntity;

import org.json.JSONException;
import org.json.JSONObject;

/** Navigation results: {"ok": true|false, "message": ...}. */
public class mi {
    public static String a(boolean ok, String message) {
        try {
            return new JSONObject().put("ok", ok).put("message", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean b(String result) {
        try {
            return new JSONObject(result).optBoolean("ok");
        } catch (JSONException e) {
            return false;
        }
    }

    /** The app info stored as JSON, or null when there is none. */
    public static AppInfoEntity d(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            AppInfoEntity entity = new AppInfoEntity();
            entity.appId = object.optString("appId");
            entity.versionType = object.optString("versionType");
            return entity;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Opening another mini-game needs the mini-app runtime, which is not available here. */
    public static String a(AppInfoEntity origin, AppInfoEntity target, JSONObject launchData, boolean inner) {
        return a(false, "mini-app runtime is not available");
    }
}

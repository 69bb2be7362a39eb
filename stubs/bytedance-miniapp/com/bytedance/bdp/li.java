// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

import org.json.JSONObject;

/** Stored navigation data of mini-games; none is stored here. */
public class li {
    private static final li INSTANCE = new li();

    public static li n() {
        return INSTANCE;
    }

    public JSONObject e() {
        return null;
    }

    public JSONObject a(String appId) {
        return new JSONObject();
    }
}

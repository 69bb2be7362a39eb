package com.zenneto.logic;

import android.content.Context;

import com.zenneto.ui.activity.MyApplication;
import com.cloud.objects.events.Action0;

/**
 * The "city service" tip of the main screen, shown until the user has opened that tab once.
 */
public class CityServiceTip {

    private static final String SP_NAME = "city_service_tip";
    private static final String KEY_SEEN = "seen";

    public static void hasNewTip(Action0 show) {
        if (!MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SEEN, false)) {
            show.call();
        }
    }

    public static void put() {
        MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_SEEN, true).apply();
    }
}

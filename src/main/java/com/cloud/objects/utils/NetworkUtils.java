/*
 * Reports network connectivity and which location providers are on, getting system services
 * through the application context held by LauncherState. Every check answers false while that
 * context is unavailable, and the provider checks also answer false when the service is missing or
 * the query throws.
 */
package com.cloud.objects.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cloud.launchs.LauncherState;
import com.cloud.objects.permission.LocationMode;

/** 网络与定位状态 */
public class NetworkUtils {

    public static boolean isConnected() {
        Context context = LauncherState.getApplicationContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, or a missing service, counts as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static boolean isProviderEnabled(String provider) {
        Context context = LauncherState.getApplicationContext();
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Any exception from the provider query is reported as disabled.
            return manager != null && manager.isProviderEnabled(provider);
        } catch (Exception e) {
            return false;
        }
    }

    /** 位置服务是否打开（GPS或网络定位） */
    public static boolean isEnableLocation() {
        return isProviderEnabled(LocationManager.GPS_PROVIDER) || isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** 当前可用的定位方式 */
    public static LocationMode getLocationMode() {
        boolean gps = isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Both providers give GpsWlanMobile, and network alone gives WlanMobile; otherwise the
        // result is Gps.
        if (gps && network) {
            return LocationMode.GpsWlanMobile;
        }
        if (network) {
            return LocationMode.WlanMobile;
        }
        return LocationMode.Gps;
    }
}

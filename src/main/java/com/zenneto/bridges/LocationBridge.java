/*
 * Fetches the device location for a web page and replies by loading a javascript: URL that calls
 * window.getLocationInfoCallback with a "longitude,latitude" string or
 * window.getLocationInfoError. getLocationInfo stores the web view, activity and error action in
 * fields, requests fine and coarse location permission when given a FragmentActivity, then starts
 * a Location whose listener reads those fields. The listener stores the address and coordinates
 * (empty strings on failure) in LocationSP, then destroys the Location and clears the field.
 * Because each call overwrites the fields, the reply goes to the web view and activity of the
 * latest call.
 */
package com.zenneto.bridges;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.zenneto.config.Configure;
import com.zenneto.data.MapLocationInfo;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.map.Location;
import com.zenneto.sharedpreferences.LocationSP;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.mixed.abstracts.OnRegisterBridgeAbstract;
import com.cloud.mixed.h5.H5WebView;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action0;
import com.cloud.objects.events.Action1;

public class LocationBridge extends OnRegisterBridgeAbstract {
    /**
     * Read by the listener when it replies, so it always holds the web view from the most recent
     * request.
     */
    private WebView currWebView;
    private Action0 errorAction;
    private Location location;
    /**
     * Used by the listener for runOnUiThread, so it must be non-null before a location result
     * arrives.
     */
    private Activity activity;

    /**
     * A null web view returns at once, with no script reply and no errorAction call.
     */
    public void getLocationInfo(Activity activity, WebView webView, Action0 errorAction) {
        if (webView == null) {
            return;
        }
        currWebView = webView;
        this.errorAction = errorAction;
        this.activity = activity;
        // Created with the activity passed in when none is pending; calls made while a request is
        // pending reuse it, even when they pass a different activity.
        if (location == null) {
            location = new Location(activity);
            location.setLocationListener(locationListener);
        }
        // Any activity that is not a FragmentActivity skips the permission prompt and starts
        // locating directly.
        if (activity instanceof FragmentActivity) {
            PermissionCheckAuxiliary checkAuxiliary = new PermissionCheckAuxiliary();
            final String describe = Configure.getInstance().getStringParamValue("permissions_web_location_describe");
            checkAuxiliary.apply((FragmentActivity) activity, describe, new Action1<PermissionGrantedType>() {
                @Override
                public void call(PermissionGrantedType permissionGrantedType) {
                    if (permissionGrantedType == PermissionGrantedType.granted) {
                        //权限开启完成
                        location.startLocation();
                    } else {
                        // A denied permission sends only the error script. errorAction runs only
                        // from the listener's onFailed, and the existing Location is kept for the
                        // next call.
                        currWebView.loadUrl(onLocationCall(false, null));
                    }
                }
            }, null, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        } else {
            location.startLocation();
        }
    }

    @Override
    public void registerBridges(H5WebView webView) {
    }

    /**
     * Builds the reply script; info must be non-null when success is true. For example, a GCJ-02
     * fix of 116.4, 39.9 gives "javascript:window.getLocationInfoCallback('116.4,39.9');".
     */
    public String onLocationCall(boolean success, MapLocationInfo info) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:window.");
        if (success) {
            builder.append("getLocationInfoCallback('");
            // GCJ-02 coordinates are used when present, otherwise the plain longitude and
            // latitude.
            if (info.hasGcj02()) {
                builder.append(info.getGcj02Longitude()).append(",").append(info.getGcj02Latitude());
            } else {
                builder.append(info.getLongitude()).append(",").append(info.getLatitude());
            }
            builder.append("');");
        } else {
            builder.append("getLocationInfoError();");
        }
        return builder.toString();
    }

    private Location.LocationListener locationListener = new Location.LocationListener() {
        @Override
        public void onSuccess(final MapLocationInfo info) {
            // The web view is driven through runOnUiThread on the activity saved by the last
            // getLocationInfo call.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currWebView.loadUrl(onLocationCall(true, info));
                }
            });
            //保存成功的数据对象
            Context context = MyApplication.getInstance().getApplicationContext();
            // The application context keeps the preference writes independent of the saved
            // activity.
            LocationSP sp = new LocationSP(context);
            sp.saveAddress(info.getAddress());
            if (info.hasGcj02()) {
                // Uses the same coordinate choice as onLocationCall, so the stored string matches
                // what the page received.
                sp.saveCoordinates(info.getGcj02Longitude() + "," + info.getGcj02Latitude());
            } else {
                sp.saveCoordinates(info.getLongitude() + "," + info.getLatitude());
            }

            //销毁函数
            location.onDestroy();
            // Clearing the field makes the next getLocationInfo build a fresh Location bound to
            // its own activity.
            location = null;
        }

        @Override
        public void onFailed(boolean isCancel) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currWebView.loadUrl(onLocationCall(false, null));
                }
            });
            // Runs after the error script is scheduled, and only on a location failure, not on a
            // denied permission.
            if (errorAction != null) {
                errorAction.call();
            }
            //清空保存的数据对象
            Context context = MyApplication.getInstance().getApplicationContext();
            LocationSP sp = new LocationSP(context);
            // Empty strings overwrite whatever an earlier success saved.
            sp.saveAddress("");
            sp.saveCoordinates("");

            //销毁函数
            location.onDestroy();
            location = null;
        }
    };
}

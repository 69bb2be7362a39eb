/*
 * Turns vivo push on or off through PushClient, but only on devices whose brand is vivo and where
 * the client reports support. registerPush additionally requires isPushSwitchOn from
 * BaseNotification to be true. register initializes the client before turning push on, and when
 * the callback reports state 0 it logs the registration id.
 */
package com.zenneto.push.vivo;

import android.os.Build;
import android.util.Log;

import com.zenneto.push.BaseNotification;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public class VivoPushNotification extends BaseNotification {

    private static final String TAG = "VivoPushNotification";

    /**
     * Both checks must hold; on other brands PushClient.isSupport is never called because the &&
     * short-circuits.
     */
    private boolean isSupport() {
        String brand = android.os.Build.BRAND;
        Log.d("TAG", "the brand is  " + brand);
        if (brand.equalsIgnoreCase("vivo") && PushClient.getInstance(context).isSupport()) {
            return true;
        }

        return false;
    }

    public void registerPush() {
        if (isPushSwitchOn()) {
            register();
        }
    }

    public void register() {
        if (isSupport()) {
            // initialize is called before turnOnPush, in that order, each time register runs.
            PushClient.getInstance(context).initialize();
            PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // State 0 is handled as success and leads to reading the reg id; any other
                    // value is only logged with its number.
                    if (state == 0) {
                        Log.d(TAG, "打开push成功");

                        getRegisterId();
                    } else {
                        Log.d(TAG, "打开push异常["+state+"]");
                    }
                }
            });
        }
    }

    public void unregisterPush() {
        if (isSupport()) {
            // Any exception from turning push off is caught and dropped, so unregisterPush does
            // not throw.
            try {
                PushClient.getInstance(context).turnOffPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {
                        if (state == 0) {
                            Log.d(TAG, "关闭push成功");
                        } else {
                            Log.d(TAG, "关闭push异常["+state+"]");
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    private void getRegisterId() {
        String registerId = PushClient.getInstance(context).getRegId();
        Log.e(TAG, "the reg id is " + registerId);
    }
}

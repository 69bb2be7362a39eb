// Stand-in for the unserved Baidu location SDK.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Like a device, it reports a position only when it has one. setDeviceLocation hands it one (null: no
 * fix); every started client then gets it on the main thread, as does a client started later.
 */
public class LocationClient {
    private static final List<LocationClient> STARTED = new ArrayList<>();
    private static BDLocation deviceLocation;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public static synchronized void setDeviceLocation(BDLocation location) {
        deviceLocation = location;
        for (LocationClient client : new ArrayList<>(STARTED)) {
            client.report(location);
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        synchronized (LocationClient.class) {
            STARTED.add(this);
            report(deviceLocation);
        }
    }

    public void stop() {
        synchronized (LocationClient.class) {
            STARTED.remove(this);
        }
    }

    private void report(BDLocation location) {
        if (location == null) {
            return;
        }
        main.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}

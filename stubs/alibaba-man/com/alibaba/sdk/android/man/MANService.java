// Stand-in for the unserved Alibaba Mobile Analytics (MAN) SDK.
package com.alibaba.sdk.android.man;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * The analytics service is not reachable here, so page hits and events are accepted and dropped.
 */
public class MANService {
    private final MANPageHitHelper pageHitHelper = new MANPageHitHelper();
    private final MANAnalytics analytics = new MANAnalytics();

    public MANPageHitHelper getMANPageHitHelper() {
        return pageHitHelper;
    }

    public MANAnalytics getMANAnalytics() {
        return analytics;
    }

    public static class MANPageHitHelper {
        public void pageAppear(Activity activity) {
        }

        public void pageDisAppear(Activity activity) {
        }

        public void updatePageProperties(Map<String, String> properties) {
        }
    }

    public static class MANAnalytics {
        private final MANHitTracker tracker = new MANHitTracker();

        /**
         * Does nothing here, whereas the SDK's init starts analytics for the app key.
         */
        public void init(Application application, Context context, String appKey, String appSecret) {
        }

        public void turnOffCrashHandler() {
        }

        public void turnOffAutoPageTrack() {
        }

        public void setChannel(String channel) {
        }

        public void updateUserAccount(String nick, String userId) {
        }

        public void userRegister(String userId) {
        }

        public MANHitTracker getDefaultTracker() {
            return tracker;
        }
    }

    public static class MANHitTracker {
        public void send(Map<String, String> hit) {
        }
    }
}

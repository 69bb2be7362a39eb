package com.zenneto.ui.activity;

import com.cloud.launchs.LauncherState;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.zenneto.ad.ksad.KsSDKInitUtil;
import com.zenneto.caches.AppCacheUtils;
import com.zenneto.config.ChInfoManager;
import com.zenneto.config.DebrisFrameConfig;
import com.zenneto.config.RefreshViewConfig;
import com.zenneto.data.MapLocationInfo;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.im.manager.CIMManagerImpl;
import com.zenneto.log.UserLog;
import com.zenneto.managers.socail.SocailCall;
import com.zenneto.push.PushConfigImpl;
import com.zenneto.push.PushNotification;
import com.zenneto.push.PushNotificationImpl;
import com.zenneto.token.TokenFactory;
import com.zenneto.utils.EmotionMap;
import com.zenneto.version.AppForceUpdate;
import com.cloud.chsocial.SocailManager;
import com.cloud.objects.events.Action0;
import com.cloud.utils.ChExecutorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: keeps the activity stack and the foreground state, the access token and a few
 * app-wide values. Set-up that reads device data or starts SDKs runs only after the privacy
 * protocol was accepted (at start when accepted before, else through reInit).
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Values of getCurrAppStackStatus/getPrevAppStackStatus: 0 not started yet, 1 front, 2 back.
     */
    private static final int STACK_FRONT = 1;
    private static final int STACK_BACK = 2;

    private static final String MAIN_ACTIVITY = "com.zenneto.ui.activity.MainActivity";
    private static final String FORCE_UPDATE_ACTIVITY = "com.zenneto.ui.activity.AppForceUpdateActivity";

    private static MyApplication instance;

    /**
     * Live activities in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Activity resumedActivity;
    private int startedCount;
    private int currAppStackStatus;
    private int prevAppStackStatus;

    private Map<String, Bitmap> emotionsPics;
    private long foregroundTime;
    private MapLocationInfo mapLocation;
    private boolean findDel;
    private boolean consentInitDone;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        // The framework's toasts and dialogs take the application from here.
        LauncherState.getInstance().launch(this, null);

        new DebrisFrameConfig().bindConfig();
        new RefreshViewConfig().buildConfig();
        // The app's share handler: counts a started share on its post and thanks the user for a finished one.
        SocailManager.getInstance().setShareCall(new SocailCall());
        // The IM manager posts to a Handler made on the thread that first builds it: the main one.
        CIMManagerImpl.getInstance();
        ChExecutorService.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                ChInfoManager.INSTANCE.init(MyApplication.this);
            }
        });

        if (ChInfoManager.INSTANCE.isProtocolShow()) {
            initAfterConsent();
        }
    }

    /**
     * Runs the set-up that waits for the privacy protocol, once the user accepted it, then onDone.
     */
    public void reInit(Action0 onDone) {
        initAfterConsent();
        if (onDone != null) {
            onDone.call();
        }
    }

    private void initAfterConsent() {
        if (consentInitDone) {
            return;
        }
        consentInitDone = true;
        PushNotification push = PushNotification.getInstance(this);
        push.setConfigListener(new PushConfigImpl());
        push.setNotificationListener(new PushNotificationImpl());
        push.registerPush(true, true);
        KsSDKInitUtil.initSDK(this);
        new AppForceUpdate().checkAppForceUpdate(this);
    }

    /**
     * Called once each time the app comes back to the front (see BaseActivity.onResume).
     */
    public void backToForeground(Activity activity) {
        if (!ChInfoManager.INSTANCE.isProtocolShow()) {
            return;
        }
        new UserLog().registerStartUserLog(activity, 1);
        new AppForceUpdate().checkAppForceUpdate(this);
        CIMManager.getInstance().login();
    }

    // ---------------- access token ----------------

    /**
     * The token of the logged-in user, kept in the token store; null when nobody is logged in.
     */
    public String getAccessToken() {
        return TokenFactory.getInstance(this).getPureToken();
    }

    /**
     * Stores the token on login and clears it (null) on logout.
     */
    public void setAccessToken(String token) {
        TokenFactory.getInstance(this).saveToken(token);
    }

    // ---------------- activity stack ----------------

    public Activity getRecentlyCreateActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /**
     * The resumed activity, else the most recently created live one.
     */
    public Activity getTopActivity() {
        if (resumedActivity != null && !resumedActivity.isFinishing()) {
            return resumedActivity;
        }
        return getRecentlyCreateActivity();
    }

    public Activity getActivity() {
        return getTopActivity();
    }

    public FragmentActivity getMainActivity() {
        synchronized (activities) {
            for (Activity activity : activities) {
                if (MAIN_ACTIVITY.equals(activity.getClass().getName()) && !activity.isFinishing()) {
                    return (FragmentActivity) activity;
                }
            }
        }
        return null;
    }

    public boolean isShowAppForceUpdateActivity() {
        synchronized (activities) {
            for (Activity activity : activities) {
                if (FORCE_UPDATE_ACTIVITY.equals(activity.getClass().getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAppOnForeground() {
        return startedCount > 0;
    }

    public boolean isAppOnBackground() {
        return startedCount <= 0;
    }

    /**
     * True while any activity of the app is alive.
     */
    public boolean isAppStarted() {
        synchronized (activities) {
            return !activities.isEmpty();
        }
    }

    /**
     * True when an activity other than the one just created (the caller) is alive whose component
     * string starts with componentPrefix.
     */
    public boolean isAppStarted(String componentPrefix) {
        synchronized (activities) {
            for (int i = 0; i < activities.size() - 1; i++) {
                if (activities.get(i).getComponentName().toString().startsWith(componentPrefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getCurrAppStackStatus() {
        return currAppStackStatus;
    }

    public int getPrevAppStackStatus() {
        return prevAppStackStatus;
    }

    private void setAppStackStatus(int status) {
        prevAppStackStatus = currAppStackStatus;
        currAppStackStatus = status;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            setAppStackStatus(STACK_FRONT);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            setAppStackStatus(STACK_BACK);
            // The next resume runs BaseActivity's back-to-foreground block again.
            AppCacheUtils.putAppActiveStatus(0);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    // ---------------- keyboard and display ----------------

    public void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void hideKeyBoard() {
        Activity activity = getTopActivity();
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /**
     * Emotion name (as in EmotionMap) to its picture, decoded on first use.
     */
    public synchronized Map<String, Bitmap> getEmotionsPics() {
        if (emotionsPics == null) {
            emotionsPics = new HashMap<>();
            for (Map.Entry<String, Integer> entry : EmotionMap.getInstance().get().entrySet()) {
                emotionsPics.put(entry.getKey(), BitmapFactory.decodeResource(getResources(), entry.getValue()));
            }
        }
        return emotionsPics;
    }

    // ---------------- session values ----------------

    /**
     * Marks the start of a foreground session; its time is the session id of the logs.
     */
    public void setForegroundTime() {
        foregroundTime = System.currentTimeMillis();
    }

    public long getForegroundTime() {
        return foregroundTime;
    }

    public MapLocationInfo getMapLocation() {
        return mapLocation;
    }

    public void setMapLocation(MapLocationInfo mapLocation) {
        this.mapLocation = mapLocation;
    }

    /**
     * The find-recommend block was dismissed; it stays hidden until the process ends.
     */
    public void saveFindDel() {
        findDel = true;
    }

    public boolean isFindDel() {
        return findDel;
    }
}

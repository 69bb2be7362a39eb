/*
 * Checks the server for a newer app build and routes the answer to a VersionCheckListener. A check
 * first gathers the local version name, channel, site id and device id off the main thread. It
 * sends them through CommonService and maps the response type to a normal update, forced update,
 * no update or failure callback. One process-wide instance holds the current listener and an
 * in-progress flag that stops overlapping requests. The no-argument check adds default handling: a
 * throttled update dialog for normal updates, and the forced-update activity through ActivityJump
 * for forced ones.
 */
package com.zenneto.version;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.netdata.beans.common.VersionUpdateInfo;
import com.zenneto.netdata.beans.common.VersionUpdateResponse;
import com.zenneto.netdata.constants.ResponseMatch;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.PackageUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

/**
 * @Description 版本更新检测工具类
 */
public class VersionCheck {
    /**
     * Values of VersionUpdateInfo.getType(): 1 offers an optional update and 2 requires one; any
     * other type is treated as no update.
     */
    public static final int VERSION_UPDATE_NORMAL = 1;
    public static final int VERSION_UPDATE_FORCE = 2;
    /**
     * Values of getRemainStrategy() that decide how often the optional update dialog may reappear
     * for the same version; 0 never shows it, and an unknown value shows it every time.
     */
    public static final int VERSION_UPDATE_SHOW_NONE = 0;
    public static final int VERSION_UPDATE_SHOW_EVERY_TIME = 1;
    public static final int VERSION_UPDATE_SHOW_EVERY_DAY = 2;
    public static final int VERSION_UPDATE_SHOW_THREE_DAY = 3;
    public static final int VERSION_UPDATE_SHOW_ONCE = 4;

    /**
     * Lazily created singleton; clear() drops it, so the next getInstance() starts with no
     * listener and no in-progress flag.
     */
    private static VersionCheck inst = null;

    /**
     * True from the moment a request is sent until its onCompleted callback; while it is set,
     * further check calls only swap the listener.
     */
    private boolean isChecking = false;
    private VersionCheckListener listener;

    private VersionCheck() {
    }

    public static VersionCheck getInstance() {
        if (inst == null) {
            inst = new VersionCheck();
        }

        return inst;
    }

    /**
     * A request still in flight on the old instance keeps reporting to that instance's listener.
     */
    public static void clear() {
        inst = null;
    }

    /**
     * 隐式检测
     */
    public void check() {
        // Default handling for background checks: both branches show UI on the most recently
        // created activity and do nothing if it is missing or finishing.
        final VersionCheckListener listener = new VersionCheckListener() {
            @Override
            public void onNormalUpdate(VersionUpdateInfo info) {
                Activity act = MyApplication.getInstance().getRecentlyCreateActivity();
                if (isActivityDestroy(act)) {
                    return;
                }

                if (isShowVersionUpdateDialog(info)) {
                    showVersionUpdateDialog(act, info);
                }
            }

            @Override
            public void onForceUpdate(VersionUpdateInfo info) {
                Activity act = MyApplication.getInstance().getRecentlyCreateActivity();
                if (isActivityDestroy(act)) {
                    return;
                }

                ActivityJump.startAppForceUpdateActivity(act, info);
            }
        };

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                check(listener);
            }
        }, 1000);
    }

    /**
     * Returns true when the last dialog time saved by saveVersionCheckShowTime is older than the
     * given number of days, or was never saved (0). In release builds day 1 means 1440 minutes, or
     * 86,400,000 ms. In other builds each day counts as five minutes, so day 3 gives 15 minutes,
     * or 900,000 ms.
     */
    private boolean isOverIntervalTime(int day) {
        Context context = MyApplication.getInstance().getApplicationContext();
        long lastShowTime = AppStatus.getInstance(context).getVersionCheckShowTime();

        int time = day * 24 * 60;// 天数对应的分钟数
        if (!Configure.getInstance().isReleaseVersion()) {
            time = day * 5;// 方便测试，缩短间隔
        }

        long milliseconds = time * 60 * 1000;
        boolean isEarlyFlag = System.currentTimeMillis() - lastShowTime > milliseconds;
        return lastShowTime == 0 || isEarlyFlag;
    }

    /**
     * 非强制更新的是否需要弹窗
     * 不用筛选是否为强制更新
     */
    private boolean isShowVersionUpdateDialog(int remainStrategy) {
        if (remainStrategy == VERSION_UPDATE_SHOW_ONCE) {
            return false;
        }

        if (remainStrategy == VERSION_UPDATE_SHOW_EVERY_TIME) {
            return true;
        }

        if (remainStrategy == VERSION_UPDATE_SHOW_EVERY_DAY) {
            /** 一天不能超过1次 */
            return isOverIntervalTime(1);
        }

        if (remainStrategy == VERSION_UPDATE_SHOW_THREE_DAY) {
            /** 三天不能超过1次 */
            return isOverIntervalTime(3);
        }

        return true;
    }

    /**
     * 非强制更新的是否需要弹窗
     * 不用筛选是否为强制更新
     */
    private boolean isShowVersionUpdateDialog(VersionUpdateInfo info) {
        int remainStrategy = info.getRemainStrategy();
        if (remainStrategy == VERSION_UPDATE_SHOW_NONE) {
            return false;
        }

        boolean isDisplay = true;
        Context context = MyApplication.getInstance().getApplicationContext();
        String purposeVersion = AppStatus.getInstance(context).getVersionCheckShowLast();
        String version = info.getVersion();

        if (purposeVersion.equals(version)) {
            isDisplay = isShowVersionUpdateDialog(remainStrategy);
        } else {
            AppStatus.getInstance(context).saveVersionCheckShowLast(version);
        }
        return isDisplay;
    }

    /**
     * Called by VersionUpdate after its dialog is shown; this timestamp is what isOverIntervalTime
     * measures against.
     */
    public void saveVersionCheckShowTime() {
        Context context = MyApplication.getInstance().getApplicationContext();
        AppStatus.getInstance(context).saveVersionCheckShowTime(System.currentTimeMillis());
    }

    /**
     * Builds a fresh dialog bound to this activity; confirming it starts the notification download
     * of the APK link.
     */
    private void showVersionUpdateDialog(Activity activity, VersionUpdateInfo info) {
        VersionUpdate update = new VersionUpdate(activity, info.getApkLink());
        update.updateNotice(info.getTitle(), info.getContent());
    }

    /**
     * 版本检测（隐式检测可以调用该方法，重载方法需要自己实现）
     *
     * @param listener
     */
    public void check(VersionCheckListener listener) {
        setListener(listener);
        versionCheckStartCallBack();

        if (isChecking) {
            return;
        }
        isChecking = true;

        getVersionCheckInfo();
    }

    /**
     * 用于隐式检测后手动检测的场合，清除当前的Listener
     */
    public void resetListener() {
        listener = null;
    }

    private void setListener(VersionCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Inputs for the version request, filled together off the main thread.
     */
    private class CheckBean {
        String versionName;
        String channelId;
        int siteId;
        String utdId;
    }

    /**
     * 获取版本本地信息，用于判断版本信息
     * 异步
     */
    private void getVersionCheckInfo() {
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Boolean, CheckBean>() {
                    @Override
                    public CheckBean apply(Boolean integer) throws Exception {
                        CheckBean checkBean = new CheckBean();
                        checkBean.versionName = VersionLocal.getInstance().getName(integer);
                        checkBean.channelId = PackageUtils.getInstance().getUmengChannel();
                        checkBean.siteId = SettingCacheUtils.getSiteId();
                        checkBean.utdId = DeviceInfoManager.getInstance().getUtdId();
                        return checkBean;
                    }
                }, false)
                .subscribe(new DefaultChRxObserver<CheckBean>() {

                    @Override
                    public void onNext(CheckBean checkBean) {
                        String versionName = checkBean.versionName;
                        String channelId = checkBean.channelId;
                        int siteId = checkBean.siteId;
                        String utdId = checkBean.utdId;
                        CommonService com = new CommonService();
                        com.getVersionInfo(versionName, channelId, siteId, utdId,
                                new OnSuccessfulListener<VersionUpdateResponse>() {
                                    @Override
                                    public void onSuccessful(VersionUpdateResponse data, DataType dataType, Object... obj) {

                                        if (ObjectJudge.isMatch(ResponseMatch.successStates, data.getState()) && data.getResult() != null) {
                                            VersionUpdateInfo info = data.getResult();
                                            if (info.getType() == VERSION_UPDATE_NORMAL) {
                                                onNormalUpdateCallBack(info);
                                            } else if (info.getType() == VERSION_UPDATE_FORCE) {
                                                onForceUpdateCallBack(info);
                                            } else {
                                                onNoUpdateCallBack();
                                            }
                                        } else {
                                            versionCheckFailureCallBack();
                                        }
                                    }

                                    @Override
                                    public void onError(ErrorType errorType, Object... obj) {
                                        versionCheckFailureCallBack();
                                    }

                                    @Override
                                    public void onCompleted(Object... obj) {
                                        // Clearing the flag here is what lets the next check send
                                        // a new request.
                                        isChecking = false;
                                        versionCheckFinishCallBack();
                                    }
                                });
                    }
                });
    }

    //================= Callback ==================//
    private void versionCheckStartCallBack() {
        // Every helper below reads the listener field at call time and skips it when null, so
        // results go to whichever listener was set last.
        if (listener != null) {
            listener.onStart();
        }
    }

    private void onNormalUpdateCallBack(VersionUpdateInfo info) {
        if (listener != null) {
            listener.onNormalUpdate(info);
        }
    }

    private void onForceUpdateCallBack(VersionUpdateInfo info) {
        if (listener != null) {
            listener.onForceUpdate(info);
        }
    }

    private void onNoUpdateCallBack() {
        if (listener != null) {
            listener.onNoUpdate();
        }
    }

    private void versionCheckFailureCallBack() {
        if (listener != null) {
            listener.onFail();
        }
    }

    private void versionCheckFinishCallBack() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * A null activity counts as destroyed, so callers show nothing when no activity exists.
     */
    private boolean isActivityDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }

        return activity.isFinishing() || activity.isDestroyed();
    }
}

/*
 * Base activity that ties each screen's lifecycle to push, analytics and foreground tracking.
 * onCreate starts push when isProtocolShow holds, and finishes the screen when a forced update is
 * pending. onResume and onPause send matching pairs of calls: Umeng, gated by isCanShowAd; Aliyun
 * page statistics; and AliLog page events for subclasses that opt in through isLogPageEvent. The
 * first resume after the app is marked inactive marks it active, notifies the application, checks
 * plugins and syncs config. onCurrCycleStatus records the last two lifecycle statuses, which
 * wakeUpFromBackstageType classifies, and type 4 restarts push.
 */
package com.zenneto.ui.baseactivity;

import android.os.Bundle;

import com.zenneto.bundle.BundleFactory;
import com.zenneto.caches.AppCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.ChInfoManager;
import com.zenneto.livedata.ConfigDataEntries;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.managers.AuditManager;
import com.zenneto.push.PushNotification;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.video.audio.AudioPlayerManager;
import com.cloud.debris.BasicActivity;
import com.cloud.debris.event.OnActivityCycleStatusCall;
import com.cloud.toasty.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends BasicActivity implements OnActivityCycleStatusCall {
    /**
     * Together with currActivityCycleStatus, holds the two most recent statuses passed to
     * onCurrCycleStatus. Both start at 0.
     */
    private int prevActivityCycleStatus;
    private int currActivityCycleStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure while starting push is printed and swallowed, so onCreate still reaches the
        // forced-update check.
        try {
            if (ChInfoManager.INSTANCE.isProtocolShow()) {
                PushNotification.getInstance(getApplicationContext()).umengOnAppStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs for every subclass, so any screen built on this class closes right after
        // creation while a forced update is pending.
        if (SettingCacheUtils.isForceUpdate()) {
            finish();// 强制升级，禁止动作
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayerManager.getInstance().removeAudioWebCallbackImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (AuditManager.getInstance().isCanShowAd()) {
            MobclickAgent.onResume(this);
        }

        AliyunStatisticsUtil.getInstance().aLiYunPageAppear(this);

        // By default no page event is logged. In that case isResetPrePageName, which returns true
        // unless overridden, clears the stored previous page name.
        if (isLogPageEvent()) {
            AliLogHelper.getInstance().pageAppear(getLogPageName());
        } else if (isResetPrePageName()) {
            AliLogHelper.getInstance().setPrePageName("");
        }

        // Setting the active status first means later resumes skip this block until the status is
        // changed elsewhere.
        if (!AppCacheUtils.isAppActive()) {
            AppCacheUtils.putAppActiveStatus(1);
            MyApplication.getInstance().backToForeground(this);
            checkPlugins();

            // 同步拉取配置
            new ConfigDataEntries().syncConfigBackToFront();
        }

        // Push restarts only when the lifecycle pair is classified as a return from background
        // (type 4) and isProtocolShow holds.
        if (wakeUpFromBackstageType() == 4 && ChInfoManager.INSTANCE.isProtocolShow()) {
            PushNotification.getInstance(MyApplication.getInstance().getApplicationContext()).restartPush();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AuditManager.getInstance().isCanShowAd()) {
            MobclickAgent.onPause(this);
        }

        // Page properties are sent before the page-disappear call below.
        aLiYunPageProperties();

        AliyunStatisticsUtil.getInstance().aLiYunPageDisAppear(this);

        if (isLogPageEvent()) {
            // Pairs with pageAppear in onResume under the same page name. getPageEventArgs is null
            // unless a subclass overrides it.
            AliLogHelper.getInstance().pageDisAppear(getLogPageName(), getPageEventArgs());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void showToast(int tipsId) {
        ToastUtils.show(tipsId);
    }

    protected void showToast(final String tips) {
        ToastUtils.show(tips);
    }

    protected void aLiYunPageProperties() {
        AliyunStatisticsUtil.getInstance().aLiYunPageProperties();
    }

    protected String getLogPageName() {
        // Each subclass logs under its own runtime class name without needing to override this.
        return getClass().getSimpleName();
    }

    protected AliLogParams getPageEventArgs() {
        return null;
    }

    protected boolean isLogPageEvent() {
        return false;
    }

    /**
     * 页面回退是否重置下一个页面页面名称
     *
     * @return 默认重置，子类根据情况自行选择
     */
    protected boolean isResetPrePageName() {
        return true;
    }

    @Deprecated
    protected boolean isActivityDestroy() {
        if (isFinishing() || isDestroyed()) {
            return true;
        }

        return false;
    }

    @Override
    public void onCurrCycleStatus(int currCycleStatus) {
        // The current value moves into the previous slot before the new one is stored, so the pair
        // always holds the last two statuses.
        prevActivityCycleStatus = currActivityCycleStatus;
        currActivityCycleStatus = currCycleStatus;
    }

    /**
     * The checks run in order and the first match wins. For example, prev 2 and curr 1, with the
     * application's previous stack status 2 and current 1, returns 4 before the type 5 check is
     * reached. Any pair not listed, such as equal statuses, returns 0.
     */
    protected int wakeUpFromBackstageType() {
        MyApplication app = MyApplication.getInstance();

        // app 未创建 ----- 主页Activity启动
        if (prevActivityCycleStatus == 0 && currActivityCycleStatus == 1) {
            return 1;
        }

        // app 前台 ----- 跳转次级Activity
        if (prevActivityCycleStatus == 1 && currActivityCycleStatus == 2 && !app.isAppOnBackground()) {
            return 2;
        }

        // app 前台 ----- 触发Home键，app 退到后台
        if (prevActivityCycleStatus == 1 && currActivityCycleStatus == 2 && app.isAppOnBackground()) {
            return 3;
        }

        // app 后台 ----- app 从后台切回前台
        if (prevActivityCycleStatus == 2 && currActivityCycleStatus == 1 && app.getPrevAppStackStatus() == 2
                && app.getCurrAppStackStatus() == 1) {
            return 4;
        }

        // app 后台 ----- 跳转次级Activity
        if (prevActivityCycleStatus == 2 && currActivityCycleStatus == 1 && !app.isAppOnBackground()) {
            return 5;
        }

        return 0;
    }

    private void checkPlugins() {
        BundleFactory factory = BundleFactory.getInstance();
        // A new update is not started while the factory reports that it is busy.
        if (factory.isBusy()) {
            return;
        }
        factory.update();
    }

}

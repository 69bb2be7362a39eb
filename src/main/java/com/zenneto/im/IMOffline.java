/*
 * Shows alert dialogs for a forced logout or a dropped instant-messaging connection, and waits for
 * the login result when the user picks relogin. Waiting means showing a loading dialog and
 * subscribing this object to the default EventBus; no login is started here. An "im_login"
 * MessageEvent then closes the loading dialog, shows a network-error toast on a non-zero result,
 * and unsubscribes. Activity lifecycle callbacks on the application unsubscribe the object if the
 * owning activity is destroyed first.
 */
package com.zenneto.im;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zenneto.event.MessageEvent;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 即时通讯服务离线通知
 *
 */
public class IMOffline {

    /**
     * The activity that owns the dialogs; its destruction ends the wait.
     */
    private Activity activity;
    private CustomProgressDialog dialog;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public IMOffline(Activity activity) {
        this.activity = activity;
    }

    /**
     * 重新登录即时通讯连接 </br>
     * <br/>
     * 1,如果当前用户没有登录,则忽略 </br>
     * 2,显示登录加载框 </br>
     * 3,等待登录即时通讯结果 </br>
     */
    private void reLogin() {
        // 如果当前用户没登录
        UserInfo userInfo = new UserInfo(activity);
        // A user id below 1 means no user is logged in, so no dialog or subscription is set up.
        if (userInfo.getUserId() < 1) {
            return;
        }
        showLoadingDialog(activity, R.string.msg_im_loading);
        // Registered only here and unregistered after the first "im_login" result or when the
        // activity is destroyed, so each relogin waits for one login event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        watchActivityDestroy();
    }

    private void watchActivityDestroy() {
        // At most one lifecycle watcher is registered at a time. The watcher clears this field
        // when it removes itself, so a later relogin can add a new one.
        if (lifecycleCallbacks != null) {
            return;
        }
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Every activity's destruction reaches this callback, but only the owning activity
                // ends the wait.
                if (a != activity) {
                    return;
                }
                if (EventBus.getDefault().isRegistered(IMOffline.this)) {
                    EventBus.getDefault().unregister(IMOffline.this);
                }
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                lifecycleCallbacks = null;
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void showDialog(int msgId, int rightResId, int leftResId) {
        // Any exception while building or showing the dialog is caught and dropped, and in that
        // case nothing is shown.
        try {
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
            builder.setMessage(msgId);
            builder.setPositiveButton(activity.getResources().getString(rightResId),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int index) {
                            dismissDialog(dialog);
                            // The positive button closes the dialog and then starts the relogin
                            // wait; the negative button only closes the dialog.
                            reLogin();
                        }
                    });
            builder.setNegativeButton(activity.getResources().getString(leftResId),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int index) {
                            dismissDialog(dialog);
                        }
                    });
            builder.create().show();
        } catch (Exception e) {

        }
    }

    /**
     * 显示强制下线的对话框
     *
     */
    public void showForceOfflineDialog() {
        showDialog(R.string.msg_im_force_offline, R.string.msg_im_relogin, R.string.ok);
    }

    /**
     * 显示连接异常的对话框
     * 
     */
    public void showOfflineTipDialog() {
        showDialog(R.string.msg_im_dropped, R.string.msg_im_relogin, R.string.cancel);
    }
    
    private void dismissDialog(DialogInterface dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void showLoadingDialog(Activity activity, int id) {
        // One loading dialog is created per instance and reused; only its text is reset each time.
        if (dialog == null) {
            dialog = new CustomProgressDialog(activity, R.style.FullScreenDialog);
        }
        dialog.setTextTip(id);
        dialog.show();
    }

    private void dismissLodingDialog() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 处理即时通讯登录结果
     * 
     */
    private void imLogin(MessageEvent event) {
        // 如果登录失败,并且当前进度框显示,显示网络异常
        if (event.getResult() != 0) {
            // The toast appears only while the loading dialog is still showing, just before it is
            // dismissed below.
            if (dialog != null && dialog.isShowing()) {
                ToastUtils.show(R.string.network_error);
            }
        }
        // 隐藏进度框
        dismissLodingDialog();
        // The lifecycle watcher stays registered after this and is removed only when the activity
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Events with any other message are ignored, so the subscription lasts until a login
        // result arrives.
        if (event.message.equals("im_login")){
            imLogin(event);
        }
    }

}

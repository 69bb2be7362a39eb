/*
 * Routes login requests to one of three screens (one-key, phone verification or account/password)
 * and carries caller-supplied extras to whichever screen opens. The entry points store their map
 * in the shared bundleParams field, and setBundleParams later copies it into the launch Intent, so
 * each call replaces what an earlier one stored. The one-key path shows a loading dialog and asks
 * LoginService whether one-key login is open. It then either runs GYLogin's pre-login or falls
 * back to the phone screen with a failure flag. The dialog field is created lazily and set back to
 * null after a dismissal.
 */
package com.zenneto.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zenneto.login.getuilogin.GYLogin;
import com.zenneto.netdata.beans.login.OneKeyLoginOpenStateResponse;
import com.zenneto.netdata.service.LoginService;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.GYLoginActivity;
import com.zenneto.ui.activity.LoginActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PhoneLoginActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ClickEvent;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LoginManager {


    /**
     * Extras for the next login screen. Every entry point that takes params sets it, and
     * setBundleParams and getBundleParams read it. It holds the caller's own map reference, not a
     * copy.
     */
    private HashMap<String, Object> bundleParams;

    /**
     * Lazily created single instance; clear() resets it, so the next getInstance() builds a new
     * manager with null params and no dialog.
     */
    private static LoginManager loginManager;
    /**
     * Built on first show with that call's activity, then reused until a dismissal sets it back to
     * null.
     */
    private CustomProgressDialog loadingProgressDialog;

    /**
     * Checks for null once without a lock and again inside the class lock, so threads racing on
     * the first call do not each create a manager.
     */
    public static LoginManager getInstance() {
        if (loginManager == null) {
            synchronized (LoginManager.class) {
                if (loginManager == null) {
                    loginManager = new LoginManager();
                }
            }
        }
        return loginManager;
    }



    /**
     * 登录（走一键登录流程）
     * @param activity
     */
    public void login(Activity activity) {
        // A null map means no extras reach the login screen.
        login(activity, null);
    }

    /**
     * 用于登录后回调使用
     * @param activity
     * @param callback
     */
    public void checkLoginIfNecessaryDoCall(Activity activity, ILoginCheckCallback callback) {
        // A null access token counts as logged out: login starts and this method does not run the
        // callback. Any non-null token, even an empty string, runs the callback at once.
        if (MyApplication.getInstance().getAccessToken() == null) {
            login(activity);
        } else {
            callback.doCall();
        }
    }
    /**
     * 登录（走一键登录流程）
     * @param activity
     */
    public void login(Activity activity, String key, Object value) {
        HashMap<String, Object> data = null;
        // TextUtils.isEmpty is true for null and "", so such a key sends no extras at all; for
        // example, login(a, "", 5) behaves like login(a).
        if (!TextUtils.isEmpty(key)) {
            data = new HashMap<>();
            data.put(key, value);
        }
        login(activity, data);
    }

    /**
     * 登录（走一键登录流程）
     * @param activity
     */
    public void login(Activity activity, HashMap<String, Object> bundleParams) {
        // Every login() variant ends here, so the default login flow is the one-key flow.
        oneKeyLogin(activity, bundleParams);
    }


    /**
     * 界面跳转至一键登录
     * @param activity
     */
    public void oneKeyLogin(Activity activity) {
        oneKeyLogin(activity, null);
    }

    /**
     * 界面跳转至一键登录
     * @param activity
     */
    public void oneKeyLogin(Activity activity, String key, Object value) {
        // Same wrapping as the key/value login overload: a null or empty key means a null map.
        HashMap<String, Object> data = null;
        if (!TextUtils.isEmpty(key)) {
            data = new HashMap<>();
            data.put(key, value);
        }
        oneKeyLogin(activity, data);
    }

    /**
     * 一键登录
     * @param activity
     * @param bundleParams  传给登录界面的参数
     *
     */
    public void oneKeyLogin(final Activity activity, HashMap<String, Object> bundleParams) {
        // Rapid repeat taps return before any state changes, so the params stored by the previous
        // call stay in place.
        if (ClickEvent.isFastClick())
            return;

        // A dialog that is still showing means an earlier one-key request is in progress, so this
        // call is dropped.
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            return;
        }

        // Stored before the async check so that startLogin and the phone fallback can read these
        // params when the response arrives.
        this.bundleParams = bundleParams;

        showLoadingProgressDialog(activity);

        // The open-state check is asynchronous. onSuccess carries true or false, and onFailed
        // covers a bad response or a request error.
        checkOneKeyLoginOpenState(new ActionCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean openState) {
                startLogin(activity, openState);
            }

            @Override
            public void onFailed() {
                dismissLoadingProgressDialog();
                // Passing success false gives the phone screen from_one_key_login_failed = true.
                startPhoneLoginActivity(activity, false);
            }
        });
    }

    //开始登录（一键登录或者跳转手机登录）
    private void startLogin(Activity activity, boolean openState) {
        //启动一键登录
        if (openState) {
            // GYLogin receives the stored params, so extras passed to oneKeyLogin travel with the
            // one-key attempt.
            GYLogin gyLogin = new GYLogin(bundleParams);
            gyLogin.setActionCallBack(new ActionCallBack<Object>() {
                @Override
                public void onSuccess(Object response) {
                    dismissLoadingProgressDialog();
                    // Success here only closes the dialog and posts this event string on EBus;
                    // nothing else is done in this method.
                    EBus.getInstance().post("one_key_login_pre_success");
                }

                @Override
                public void onFailed() {
                    // Failure only closes the dialog; this branch starts no phone-screen fallback.
                    dismissLoadingProgressDialog();
                }
            });
            gyLogin.preLogin();
        } else {
            // The service reported one-key login closed. For example, openStatus 0 leads here, and
            // then to the phone screen flagged as a one-key failure.
            dismissLoadingProgressDialog();
            startPhoneLoginActivity(activity, false);
        }
    }


    /**
     * 只进入手机验证登录界面
     * @param activity
     */
    public void phoneLogin(Activity activity) {
        phoneLogin(activity, null);
    }

    public void phoneLogin(Activity activity, String key, Object value) {
        HashMap<String, Object> data = null;
        if (!TextUtils.isEmpty(key)) {
            data = new HashMap<>();
            data.put(key, value);
        }
        phoneLogin(activity, data);
    }

    /**
     * Skips the open-state check and the loading dialog. No failure flag is set unless the
     * caller's map already has one.
     */
    public void phoneLogin(Activity activity, HashMap<String, Object> bundleParams) {
        this.bundleParams = bundleParams;

        startPhoneLoginActivity(activity);
    }


    /**
     * Writes the flag into bundleParams, creating a map when none is stored. Because the field may
     * hold the caller's map, that map gains the entry too; for example, success false stores true.
     */
    private void startPhoneLoginActivity(Activity activity, boolean success) {
        // Checked before bundleParams is touched, so a destroyed activity leaves the params
        // unchanged.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (bundleParams == null) {
            bundleParams = new HashMap<>();
        }
        bundleParams.put("from_one_key_login_failed", !success);

        startPhoneLoginActivity(activity);
    }


    //跳转到手机登录界面
    private void startPhoneLoginActivity(Activity activity) {
        // Checked again because the public phoneLogin path calls this method directly, without the
        // guard above.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        setBundleParams(intent);

        activity.startActivity(intent);
        // The entry animation is applied right after startActivity, which is when
        // overridePendingTransition must be called.
        activity.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_no_anim);
    }



    /**
     * 只进入账号密码登录界面
     * @param activity
     */
    public void accountLogin(Activity activity) {
        accountLogin(activity, null);
    }


    public void accountLogin(Activity activity, String key, Object value) {
        HashMap<String, Object> data = null;
        if (!TextUtils.isEmpty(key)) {
            data = new HashMap<>();
            data.put(key, value);
        }
        accountLogin(activity, data);
    }


    public void accountLogin(Activity activity, HashMap<String, Object> bundleParams) {
        this.bundleParams = bundleParams;

        startAccountLoginActivity(activity);
    }

    //跳转到账号登录界面
    private void startAccountLoginActivity(Activity activity) {
        // Unlike the phone path, this guard tests isFinishing, not isDestroyed.
        if (activity == null || activity.isFinishing())
            return;

        Intent intent = new Intent(activity, LoginActivity.class);
        setBundleParams(intent);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_no_anim);
    }




    /**
     * 只进入个推登录界面
     * @param activity
     */
    public void gyLogin(Activity activity, HashMap<String, Object> bundleParams) {
        // Replaces the stored params and opens GYLoginActivity directly, with no open-state check
        // and no loading dialog.
        this.bundleParams = bundleParams;

        startGYLoginActivity(activity);
    }

    //跳转到个推登录界面
    private void startGYLoginActivity(Activity activity) {
        if (activity == null || activity.isFinishing())
            return;

        Intent intent = new Intent(activity, GYLoginActivity.class);
        setBundleParams(intent);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_no_anim);
    }



    /**
     * Copies each entry into the intent through the matching typed putExtra. Null or empty keys
     * are skipped, and values of any other type, null included, are dropped without notice.
     */
    private void setBundleParams(Intent intent) {
        if (ObjectJudge.isNullOrEmpty(bundleParams)) {
            return;
        }

        for (Map.Entry<String, Object> item : bundleParams.entrySet()) {
            String key = item.getKey();
            if (TextUtils.isEmpty(key))
                continue;

            Object value = item.getValue();
            // Order matters: String is tested before CharSequence and Parcelable before
            // Serializable, so a value that is both goes in as the type tested first.
            if (value instanceof String) {
                intent.putExtra(key, (String)value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean)value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, ((Integer)value).intValue());
            } else if (value instanceof Long) {
                intent.putExtra(key, ((Long)value).longValue());
            } else if (value instanceof Double) {
                intent.putExtra(key, ((Double)value).doubleValue());
            } else if (value instanceof CharSequence) {
                intent.putExtra(key, (CharSequence)value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable)value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable)value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle)value);
            }
        }
    }



    /**
     * 校验一键登录是否开启
     * @param actionCallBack
     */
    public void checkOneKeyLoginOpenState(ActionCallBack actionCallBack) {
        // A new LoginService is made for each call. actionCallBack is passed in as the extra
        // argument and comes back as objects[0] in both listener methods.
        LoginService service = new LoginService();
        service.checkOneKeyLoginOpenState(new OnSuccessfulListener<OneKeyLoginOpenStateResponse>() {
            @Override
            public void onSuccessful(OneKeyLoginOpenStateResponse object, DataType dataType, Object... objects) {
                ActionCallBack callback = null;
                // A null callback is tolerated; the response is then ignored.
                if (objects != null && objects[0] != null) {
                    callback = (ActionCallBack) objects[0];
                }
                // Only state 1 with a result counts as an answer: openStatus 1 gives
                // onSuccess(true) and any other status gives onSuccess(false). Any other state, or
                // a missing result, gives onFailed().
                if (object.getState() == 1 && object.getResult() != null) {
                    boolean enable = false;
                    if (object.getResult().getOpenStatus() == 1) {
                        enable = true;
                    } else {
                        enable = false;
                    }
                    if (callback != null) {
                        callback.onSuccess(enable);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }

            @Override
            public void onError(ErrorType type, Object... objects) {
                // Any error maps to onFailed; in oneKeyLogin that closes the dialog and opens the
                // phone screen.
                if (objects != null && objects[0] != null) {
                    ((ActionCallBack) objects[0]).onFailed();
                }
            }
        }, actionCallBack);
    }

    /**
     * 展示LoadingProgressDialog
     */
    private void showLoadingProgressDialog(Activity activity) {
        // The activity is handed over as the runnable's parameter and read back as objects[0].
        HandlerManager.getInstance().post(new RunnableParamsN<Activity>() {
            @Override
            public void run(Activity... objects) {
                Activity act = objects[0];
                // Built only when null; otherwise the earlier dialog, tied to the activity it was
                // built with, is shown again.
                if (loadingProgressDialog == null) {
                    loadingProgressDialog = new CustomProgressDialog(act, R.style.FullScreenDialog);
                }

                loadingProgressDialog.show();
            }
        }, activity);
    }

    /**
     * 消失 LoadingProgressDialog后防止内容泄漏，直接将其置空
     */
    private void dismissLoadingProgressDialog() {
        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... objects) {
                try {
                    // Set to null only when it was showing. A dismissal that throws also drops the
                    // reference, so the next show builds a fresh dialog.
                    if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
                        loadingProgressDialog.dismiss();
                        loadingProgressDialog = null;
                    }
                } catch (Exception e) {
                    loadingProgressDialog = null;
                }
            }
        });
    }

    public void clear() {
        // Only drops the static instance; anything still holding the old object keeps its dialog
        // and params.
        loginManager = null;
    }

    public HashMap<String, Object> getBundleParams() {
        // Returns the live map, including from_one_key_login_failed when a fallback added it.
        return bundleParams;
    }
}

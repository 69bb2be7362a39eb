/*
 * Runs a one-key pre-login through GYManager and routes the outcome. A valid cached pre-login
 * result, or a fresh success with code 30000, reports success to the optional ActionCallBack and
 * opens LoginManager.gyLogin on the activity from getRecentlyCreateActivity. Any other outcome
 * opens phone login with a "from_one_key_login_failed" flag and then reports failure. SDK success
 * callbacks are moved onto the main thread before they are handled. bundleParams is shared by both
 * login paths and is created here if the constructor got null.
 */
package com.zenneto.login.getuilogin;

import android.app.Activity;
import android.os.Looper;

import com.zenneto.login.ActionCallBack;
import com.zenneto.login.LoginManager;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.objects.logs.Logger;
import com.cloud.rxjava.DefaultChRxObserver;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

public class GYLogin {
    private final String TAG = "GYLogin";
    private HashMap<String, Object> bundleParams;
    private ActionCallBack actionCallBack;

    public GYLogin(HashMap<String, Object> bundleParams) {
        this.bundleParams = bundleParams;
    }

    /**
     * Does nothing when no callback was set, so pre-login works without a listener.
     */
    private void perLoginSuccessCallback() {
        if (actionCallBack == null) {
            return;
        }
        actionCallBack.onSuccess(null);
    }

    private void preLoginFailedCallback() {
        if (actionCallBack == null) {
            return;
        }
        actionCallBack.onFailed();
    }

    /**
     * Checks the cached pre-login result first, so a valid earlier result skips a new SDK request.
     * If there is no current activity, success is still reported but no login screen opens.
     */
    public void preLogin() {
        boolean isValidResult = GYManager.getInstance().getPreLoginResult().isValid();
        if (isValidResult) {
            perLoginSuccessCallback();
            Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
            if (activity != null) {
                LoginManager.getInstance().gyLogin(activity, bundleParams);
            }
        } else {
            // A call to onSuccess is not yet a success on its own: handlePreLoginSuccessEvent
            // checks the response code again.
            GYManager.getInstance().ePreLogin(3000, new GyCallBack() {
                @Override
                public void onSuccess(final GYResponse gyResponse) {
                    // If the SDK already calls back on the main thread, the response is handled at
                    // once; otherwise Rx re-delivers it on the main thread before activities are
                    // touched.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        handlePreLoginSuccessEvent(gyResponse);
                        return;
                    }
                    Observable.just(gyResponse)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultChRxObserver<GYResponse>() {
                                @Override
                                public void onNext(GYResponse gyResponse) {
                                    handlePreLoginSuccessEvent(gyResponse);
                                }
                            });
                }

                @Override
                public void onFailed(GYResponse gyResponse) {
                    preLoginFailed(gyResponse);
                }
            });
        }
    }

    private void handlePreLoginSuccessEvent(GYResponse gyResponse) {
        // Only code 30000 counts as success, so a response that reaches onSuccess with any other
        // code takes the failure path.
        if (gyResponse.getCode() == 30000) {
            Logger.debug(TAG, "个验预登录成功:gyResponse:" + gyResponse);
            perLoginSuccessCallback();
            Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
            if (activity != null) {
                LoginManager.getInstance().gyLogin(activity, bundleParams);
            }
        } else {
            preLoginFailed(gyResponse);
        }
    }

    private void preLoginFailed(GYResponse gyResponse) {
        Logger.debug(TAG, "个验预登录失败:gyResponse:" + gyResponse);
        // Opens phone login before notifying the callback of the failure.
        toPhoneLogin(true);
        preLoginFailedCallback();
    }

    private void toPhoneLogin(boolean isFromOneKeyLogin) {
        Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
        if (activity == null) {
            return;
        }
        // The flag is written into the shared map, so it stays there for later gyLogin or
        // phoneLogin calls made by this instance.
        if (bundleParams == null) {
            bundleParams = new HashMap<>();
        }
        bundleParams.put("from_one_key_login_failed", isFromOneKeyLogin);
        LoginManager.getInstance().phoneLogin(activity, bundleParams);
    }

    /**
     * The field is read when a result arrives, so set it before calling preLogin for the listener
     * to see the outcome.
     */
    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }
}

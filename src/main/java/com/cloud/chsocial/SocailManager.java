/*
 * Runs third-party share and sign-in through ShareSDK. Each request looks up the platform by name
 * and reports a missing platform as platformEmpty to both the shared callback and the caller's
 * callback. Otherwise it installs a ShareActionCall or AuthActionCall listener on the platform
 * before starting the action, so results reach both callbacks. The shared callback in shareCall is
 * singleton state for the whole process and defaults to an object that ignores every event.
 */
package com.cloud.chsocial;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.cloud.chsocial.auths.AuthActionCall;
import com.cloud.chsocial.beans.SocailAuthInfo;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.beans.SocailShareInfo;
import com.cloud.chsocial.enums.SocialCallType;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.chsocial.events.SocailAuthShareCall;
import com.cloud.chsocial.shares.ShareActionCall;
import com.cloud.chsocial.shares.SharePrepareLogic;

/**
 * Entry of third-party share and sign-in: finds the platform by name and hands the results to
 * the callbacks through ShareActionCall and AuthActionCall.
 */
public class SocailManager {

    private static volatile SocailManager socailManager;
    /**
     * Turns the share argument into a SocailShareInfo, checks it, and builds the platform's share
     * parameters from it.
     */
    private SharePrepareLogic prepareLogic = new SharePrepareLogic();
    /**
     * 分享授权的公共回调(应用未设置时不做处理)
     */
    private SocailAuthShareCall shareCall = new SocailAuthShareCall() {
        @Override
        public void onError(SocialCallType callType, String platName, boolean fromAuth, Throwable throwable) {
        }

        @Override
        public void onCancel(SocialCallType callType, String platformName, boolean fromAuth) {
        }

        @Override
        public void onSuccess(String platformName, SocailAuthResult authResult, boolean fromAuth) {
        }

        @Override
        public void onError(SocialCallType callType, String platName, boolean fromAuth) {
        }

        @Override
        public void onShareInfoIntercept(SocailShareInfo authInfo, boolean isLoad) {
        }
    };

    public static SocailManager getInstance() {
        if (socailManager == null) {
            synchronized (SocailManager.class) {
                if (socailManager == null) {
                    socailManager = new SocailManager();
                }
            }
        }
        return socailManager;
    }

    /**
     * Replaces the shared callback for all later requests. It is called without a null check, so
     * it must not be null.
     */
    public void setShareCall(SocailAuthShareCall shareCall) {
        this.shareCall = shareCall;
    }

    /**
     * 分享
     *
     * @param entity      SocailShareInfo或带分享注解的对象
     * @param successCall 结果回调
     */
    public void share(Activity activity, Object entity, OnAuthShareSuccessCall successCall) {
        // A null share info ends the call without invoking either callback.
        SocailShareInfo shareInfo = prepareLogic.getShareInfo(entity);
        if (shareInfo == null) {
            return;
        }
        Platform platform = ShareSDK.getPlatform(activity, shareInfo.getPlatformName());
        if (platform == null) {
            // fromAuth false marks this as a share, and the caller's callback receives a null
            // throwable because no exception occurred.
            shareCall.onError(SocialCallType.platformEmpty, shareInfo.getPlatformName(), false);
            if (successCall != null) {
                successCall.onError(SocialCallType.platformEmpty, shareInfo.getPlatformName(), false, null);
            }
            return;
        }
        // When the check fails, the method stops before any listener is set or the share starts.
        if (!prepareLogic.shareCheck(activity, shareInfo, shareCall)) {
            return;
        }
        // Both callbacks see the share info here, before prepareShareInfo builds the parameters
        // from it.
        shareCall.onShareInfoIntercept(shareInfo, true);
        if (successCall != null) {
            successCall.onShareInfoIntercept(false);
        }
        Platform.ShareParams params = prepareLogic.prepareShareInfo(platform, shareInfo);
        // The listener must be set before share is called, since the platform reports the outcome
        // to it.
        platform.setPlatformActionListener(new ShareActionCall(shareCall, successCall));
        platform.share(params);
    }

    /**
     * 授权登录并获取用户信息
     */
    public void authorize(Activity activity, SocailAuthInfo authInfo, OnAuthShareSuccessCall successCall) {
        // authInfo must not be null. Only its platform name is read here, and the whole object
        // goes on to AuthActionCall.
        Platform platform = ShareSDK.getPlatform(activity, authInfo.getPlatformName());
        if (platform == null) {
            shareCall.onError(SocialCallType.platformEmpty, authInfo.getPlatformName(), true);
            if (successCall != null) {
                successCall.onError(SocialCallType.platformEmpty, authInfo.getPlatformName(), true, null);
            }
            return;
        }
        // AuthActionCall receives authInfo and both callbacks, so the outcome of showUser is
        // delivered to them.
        platform.setPlatformActionListener(new AuthActionCall(authInfo, shareCall, successCall));
        platform.showUser(null);
    }

    /**
     * 清除平台已保存的授权账号
     */
    public void removeAccount(String... platformNames) {
        for (String platformName : platformNames) {
            // No Activity is passed here. Names without a platform are skipped, and an empty
            // argument list does nothing.
            Platform platform = ShareSDK.getPlatform(null, platformName);
            if (platform != null) {
                platform.removeAccount(true);
            }
        }
    }
}

/*
 * Runs a ShareSDK authorization for the platform a subclass names and turns that platform's stored
 * account data into AuthInfo. authorize initializes the SDK, attaches a listener, signals
 * onWaiting and starts the user request. The SDK's completion, error and cancel callbacks are each
 * reposted to the main thread before they reach the AuthorizeListener.
 */
package com.zenneto.authlogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * Authorization through a ShareSDK platform; the answer reaches the listener on the main thread.
 */
abstract class PlatformAuthLogin implements IAuthLogin {

    /**
     * Bound to the main looper, so listener calls run on the main thread whatever thread the SDK
     * calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected abstract String getPlatformName();

    @Override
    public void authorize(Context context, final AuthorizeListener listener) {
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(context, getPlatformName());
        // The listener is attached before showUser so that no result arrives unheard.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // Built on the SDK's callback thread, before the post.
                final AuthInfo authInfo = toAuthInfo(platform.getDb());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(authInfo);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel();
                    }
                });
            }
        });
        // Called directly on the caller's thread, not through the handler.
        listener.onWaiting();
        platform.showUser(null);
    }

    private static AuthInfo toAuthInfo(PlatformDb db) {
        AuthInfo authInfo = new AuthInfo();
        authInfo.setAccessToken(db.getToken());
        authInfo.setOpenId(db.getUserId());
        authInfo.setUnionID(db.get("unionid"));
        authInfo.setNickName(db.getUserName());
        AuthUserInfo userInfo = new AuthUserInfo();
        userInfo.setAvatarUrl(db.getUserIcon());
        // Only "m" maps to 1; every other value maps to 2.
        userInfo.setSex("m".equals(db.getUserGender()) ? 1 : 2);
        authInfo.setAuthUserInfo(userInfo);
        return authInfo;
    }
}

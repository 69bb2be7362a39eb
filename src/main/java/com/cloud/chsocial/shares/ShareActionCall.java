/*
 * Relays the share SDK's per-platform results (error, cancel, complete) to up to two optional
 * listeners. Each relay is posted through the shared HandlerManager instance instead of calling
 * the listeners directly inside the SDK callback. The platform name is passed as the posted
 * runnable's only argument and read back as objects[0]. The action code and the completion HashMap
 * are not forwarded to either listener.
 */
package com.cloud.chsocial.shares;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cloud.chsocial.enums.SocialCallType;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.chsocial.events.SocailAuthShareCall;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;

import java.util.HashMap;

public class ShareActionCall implements PlatformActionListener {

    /**
     * Both listeners are set once in the constructor, and either may be null; a null listener is
     * skipped in every callback.
     */
    private SocailAuthShareCall shareCall;
    private OnAuthShareSuccessCall successCall;

    public ShareActionCall(SocailAuthShareCall shareCall, OnAuthShareSuccessCall successCall) {
        this.shareCall = shareCall;
        this.successCall = successCall;
    }

    // 失败的回调
    @Override
    public void onError(Platform platform, final int action, final Throwable throwable) {
        // The platform name is read here, before posting, so the runnable does not keep the
        // Platform object.
        HandlerManager.getInstance().post(new RunnableParamsN<String>() {
            @Override
            public void run(String... objects) {
                String platformName = objects[0];
                if (shareCall != null) {
                    // The throwable is passed through as received, and the same arguments go to
                    // both listeners, shareCall first.
                    shareCall.onError(SocialCallType.error, platformName, true, throwable);
                }
                if (successCall != null) {
                    successCall.onError(SocialCallType.error, platformName, true, throwable);
                }
            }
        }, platform.getName());
    }

    // 取消的回调
    @Override
    public void onCancel(Platform platform, final int action) {
        HandlerManager.getInstance().post(new RunnableParamsN<String>() {
            @Override
            public void run(String... objects) {
                String platformName = objects[0];
                if (shareCall != null) {
                    shareCall.onCancel(SocialCallType.cancel, platformName, true);
                }
                if (successCall != null) {
                    successCall.onCancel(SocialCallType.cancel, platformName, true);
                }
            }
        }, platform.getName());
    }

    // 成功的回调
    @Override
    public void onComplete(Platform platform, final int action, HashMap<String, Object> hashMap) {
        HandlerManager.getInstance().post(new RunnableParamsN<String>() {
            @Override
            public void run(String... objects) {
                String platformName = objects[0];
                if (shareCall != null) {
                    // Success reports a null second argument to both listeners, so no platform
                    // response data reaches them.
                    shareCall.onSuccess(platformName, null, true);
                }
                if (successCall != null) {
                    successCall.onShareCuccess(platformName, null, true);
                }
            }
        }, platform.getName());
    }
}

/*
 * Receives ShareSDK platform callbacks for a login or authorization request and relays each
 * outcome to two optional listeners. onComplete builds a SocailAuthResult from the platform name,
 * the PlatformDb token and the returned user-info map, which is read with Wechat-specific or
 * QQ-specific keys. onError and onCancel pass only the platform name along. In every case the
 * listeners are not called directly: a runnable is posted through HandlerManager, and inside it
 * shareCall is notified before successCall, with fromAuth always false.
 */
package com.cloud.chsocial.auths;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.cloud.chsocial.beans.SocailAuthInfo;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.enums.SocialCallType;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.chsocial.events.SocailAuthShareCall;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.utils.JsonUtils;

import java.util.HashMap;

public class AuthActionCall implements PlatformActionListener {
    /**
     * Either listener may be null; each posted runnable checks both before notifying.
     */
    private OnAuthShareSuccessCall successCall;
    private SocailAuthInfo authInfo;
    private SocailAuthShareCall shareCall;

    public AuthActionCall(SocailAuthInfo authInfo, SocailAuthShareCall shareCall, OnAuthShareSuccessCall successCall) {
        this.authInfo = authInfo;
        this.shareCall = shareCall;
        this.successCall = successCall;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        SocailAuthResult authResult = new SocailAuthResult();
        // The name is set first because the Wechat/QQ branch below compares against the stored
        // value.
        authResult.setPlatformName(platform.getName());
        PlatformDb platformDb = platform.getDb();
        // The token is copied only when the platform has a PlatformDb; otherwise the result keeps
        // whatever default SocailAuthResult gives it.
        if (platformDb != null) {
            authResult.setToken(platformDb.getToken());
        }
        // Platforms other than Wechat and QQ fall through with only the name and token filled in.
        if (TextUtils.equals(authResult.getPlatformName(), Wechat.NAME)) {
            bindWechatInfo(authResult, res);
        } else if (TextUtils.equals(authResult.getPlatformName(), QQ.NAME)) {
            // With no PlatformDb, empty strings are passed, so bindQQInfo takes its empty-data
            // path and openId becomes "".
            if (platformDb == null) {
                bindQQInfo(authResult, res, "", "");
            } else {
                bindQQInfo(authResult, res, platformDb.getUserId(), platformDb.exportData());
            }
        }
        // The result is passed as the post argument and read back inside the runnable as args[0];
        // shareCall.onSuccess runs before successCall.onShareCuccess.
        HandlerManager.getInstance().post(new RunnableParamsN<SocailAuthResult>() {
            @Override
            public void run(SocailAuthResult... args) {
                SocailAuthResult result = args[0];
                if (shareCall != null) {
                    shareCall.onSuccess(result.getPlatformName(), result, false);
                }
                if (successCall != null) {
                    successCall.onShareCuccess(result.getPlatformName(), result, false);
                }
            }
        }, authResult);
    }

    /**
     * Every value goes through String.valueOf, so a missing key stores the text "null" rather than
     * null; the "sex" entry is stored as the gender.
     */
    private void bindWechatInfo(SocailAuthResult authResult, HashMap<String, Object> userInfo) {
        authResult.setOpenId(String.valueOf(userInfo.get("openid")));
        authResult.setUnionId(String.valueOf(userInfo.get("unionid")));
        authResult.setNickName(String.valueOf(userInfo.get("nickname")));
        authResult.setGender(String.valueOf(userInfo.get("sex")));
        authResult.setPortrait(String.valueOf(userInfo.get("headimgurl")));
        authResult.setCountry(String.valueOf(userInfo.get("country")));
        authResult.setProvince(String.valueOf(userInfo.get("province")));
        authResult.setCity(String.valueOf(userInfo.get("city")));
    }

    /**
     * Example: if userId is "" and jsonData is non-empty, openId comes from the JSON "userID"
     * entry; if jsonData is empty, openId is userId and unionId is left unset.
     */
    private void bindQQInfo(SocailAuthResult authResult, HashMap<String, Object> userInfo, String userId, String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            authResult.setOpenId(userId);
        } else {
            if (TextUtils.isEmpty(userId)) {
                authResult.setOpenId(JsonUtils.getValue("userID", jsonData));
            } else {
                authResult.setOpenId(userId);
            }
            authResult.setUnionId(JsonUtils.getValue("unionid", jsonData));
        }
        // Missing keys become the text "null" here too; country is never set on the QQ path.
        authResult.setNickName(String.valueOf(userInfo.get("nickname")));
        authResult.setGender(String.valueOf(userInfo.get("gender")));
        authResult.setPortrait(String.valueOf(userInfo.get("figureurl_qq")));
        authResult.setProvince(String.valueOf(userInfo.get("province")));
        authResult.setCity(String.valueOf(userInfo.get("city")));
    }

    @Override
    public void onError(Platform platform, int action, final Throwable throwable) {
        // The throwable is captured for the inner runnable, but only successCall receives it;
        // shareCall gets the overload without it.
        HandlerManager.getInstance().post(new RunnableParamsN<String>() {
            @Override
            public void run(String... args) {
                String platName = args[0];
                if (shareCall != null) {
                    shareCall.onError(SocialCallType.error, platName, false);
                }
                if (successCall != null) {
                    successCall.onError(SocialCallType.error, platName, false, throwable);
                }
            }
        }, platform.getName());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Same ordering as onError: shareCall is notified before successCall, both with
        // SocialCallType.cancel.
        HandlerManager.getInstance().post(new RunnableParamsN<String>() {
            @Override
            public void run(String... args) {
                String platName = args[0];
                if (shareCall != null) {
                    shareCall.onCancel(SocialCallType.cancel, platName, false);
                }
                if (successCall != null) {
                    successCall.onCancel(SocialCallType.cancel, platName, false);
                }
            }
        }, platform.getName());
    }
}

/*
 * Issues login, verification-code and account-state requests through ILoginAPI. Every public
 * method follows one sequence: create a BaseSubscriber bound to this service, attach the caller's
 * listener and varargs extras, then pass requestObject the API interface class, this service, the
 * subscriber and an anonymous Func2 whose call maps request data onto one ILoginAPI method.
 * Request data is read only inside call, which is why every parameter it uses is final. userLogin,
 * postLoginSMSCode, postPhoneLogin and autoLogin also derive digest values with Encrypt inside
 * call, and send them alongside the plain fields they were computed from.
 */
package com.zenneto.netdata.service;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zenneto.encrypt.Encrypt;
import com.zenneto.netdata.api.ILoginAPI;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.login.AuthLoginResponse;
import com.zenneto.netdata.beans.login.LoginResponse;
import com.zenneto.netdata.beans.login.OneKeyLoginOpenStateResponse;
import com.zenneto.netdata.beans.login.PhoneLoginResponse;
import com.zenneto.netdata.request.login.AutoLoginRequest;
import com.zenneto.netdata.request.login.InviteUserInfoRequest;
import com.zenneto.netdata.request.login.LoginRequest;
import com.zenneto.netdata.request.login.OneKeyLoginRequest;
import com.zenneto.netdata.request.login.PhoneLoginCodeRequest;
import com.zenneto.netdata.request.login.PhoneLoginRequest;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.zenneto.request.AuthRequest;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.util.HashMap;

/**
 * 登陆服务
 */
@APIUrlInterfaceClass(UrlsProvider.class)
public class LoginService extends BaseOkrxService {

    /**
     * 用户登陆
     */
    @ApiCheckAnnotation
    public void userLogin(final LoginRequest request, OnSuccessfulListener<LoginResponse> listener, Object... arrayOfParams) {
        // Same order as every method here: the subscriber gets the listener and extras before
        // requestObject receives the builder, and the extras are passed exactly as given, possibly
        // as an empty array.
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        // The anonymous Func2 captures request, so request's getters run only when call runs, not
        // at this point.
        requestObject(ILoginAPI.class, this, subscriber, new Func2<RetrofitParams, ILoginAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILoginAPI api, HashMap<String, Object> map) {
                Encrypt encrypt = new Encrypt();
                // encodeValidateCode is computed by Encrypt from the user name and password
                // together and sent as the third argument; the user-entered validate code travels
                // separately as the last argument.
                String encodeValidateCode = encrypt.getEncryptLoginValidateCode(request.getUserName(), request.getPassword());
                return api.userLogin(request.getUserName(), request.getPassword(), encodeValidateCode, request.getValidateCode());
            }
        });
    }

    /**
     * 获取验证码
     */
    @ApiCheckAnnotation
    public void getValidateCode(final String userName, OnSuccessfulListener<Bitmap> listener, Object... arrayOfParams) {
        // Only the user name is sent; the listener is typed for a Bitmap rather than a response
        // bean.
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(ILoginAPI.class, this, subscriber, new Func2<RetrofitParams, ILoginAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILoginAPI api, HashMap<String, Object> map) {
                return api.getValidateCode(userName);
            }
        });
    }

    /**
     * 用户授权登录
     */
    @ApiCheckAnnotation
    public void authLogin(final AuthRequest authRequest, OnSuccessfulListener<AuthLoginResponse> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(ILoginAPI.class, this, subscriber, new Func2<RetrofitParams, ILoginAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILoginAPI api, HashMap<String, Object> map) {
                // Six AuthRequest values are passed positionally, so two same-typed values swapped
                // here would still compile but reach the API in the wrong slots.
                return api.authLogin(authRequest.getOSName(),
                        authRequest.getAccessToken(),
                        authRequest.getOpenId(),
                        authRequest.getNickName(),
                        authRequest.getUnionID(),
                        authRequest.getAuthLoginType());
            }
        });
    }

    /**
     * 提交邀请用户信息
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void submitInviteUserInfo(final InviteUserInfoRequest request, OnSuccessfulListener<String> listener, Object... arrayOfParams) {
        // Marked isTokenValid = true, as are the two account-cancellation methods, whereas the
        // login calls carry the bare annotation.
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(ILoginAPI.class, this, subscriber, new Func2<RetrofitParams, ILoginAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILoginAPI api, HashMap<String, Object> map) {
                // All five invite values are forwarded unchanged; nothing is derived locally.
                return api.submitInviteUserInfo(request.getIniviteCode(),
                        request.getMobileFlag(),
                        request.getValidateCode(),
                        request.getSiteId(),
                        request.getChannelName());
            }
        });
    }

    /**
     * 获取手机登录短信验证码
     */
    @ApiCheckAnnotation
    public void postLoginSMSCode(final PhoneLoginCodeRequest request, OnSuccessfulListener<IntegerResultResponse> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(ILoginAPI.class, this, subscriber, new Func2<RetrofitParams, ILoginAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILoginAPI api, HashMap<String, Object> map) {
                // md5EncryptKey digests wifiID and systemID joined with no separator, e.g. wifiID
                // "a" and systemID "b" give the input "ab"; a null part joins as the text "null".
                String md5EncryptKey = new Encrypt().getMD5EncryptContent(request.getWifiID() + request.getSystemID());
                // The interface type is sent as its key, and wifiID and systemID go out both as
                // plain arguments and inside md5EncryptKey.
                return api.postLoginSMSCode(
                        request.getInterfaceType().getKey(),
                        request.getPhoneNumber(),
                        request.getOSName(),
                        request.getWifiID(),
                        request.getSystemID(),
                        md5EncryptKey,
                        request.getImeiID(),
                        request.getImsiID(),
                        request.getSimSerialNO());
            }
        });
    }

    /**
     * 提交手机号登录请求
     */
    @ApiCheckAnnotation
    public void postPhoneLogin(final PhoneLoginRequest request, OnSuccessfulListener<PhoneLoginResponse> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(ILoginAPI.class, this, subscriber, new Func2<RetrofitParams, ILoginAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILoginAPI api, HashMap<String, Object> map) {
                // Unlike the SMS-code request, this digest joins phone number and SMS code with a
                // colon, e.g. phone "p" and code "1234" give the input "p:1234"; the result is
                // sent right after the SMS code.
                String md5EncryptKey = new Encrypt().getMD5EncryptContent(request.getPhoneNumber() + ":" + request.getSmsCode());
                return api.postPhoneLogin(
                        request.getInterfaceType().getKey(),
                        request.getPhoneNumber(),
                        request.getSmsCode(),
                        md5EncryptKey,
                        request.getOSName(),
                        request.getWifiID(),
                        request.getSystemID(),
                        request.getImeiID(),
                        request.getImsiID(),
                        request.getSimSerialNO());
            }
        });
    }

    /**
     * 自动登陆
     */
    @ApiCheckAnnotation
    public void autoLogin(final AutoLoginRequest request, OnSuccessfulListener<PhoneLoginResponse> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(ILoginAPI.class, this, subscriber, new Func2<RetrofitParams, ILoginAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILoginAPI api, HashMap<String, Object> map) {
                // The request carries two password forms, and which one is sent depends on whether
                // getEncryptPassword is empty.
                Encrypt encrypt = new Encrypt();
                String password = request.getPassword();
                String encryptContent = request.getEncryptPassword();
                // md5EncryptCode, the digest of the user name, is used twice: inside the password
                // digest below and as the last argument of autoLogin.
                String md5EncryptCode = encrypt.getMD5EncryptContent(request.getUserName());
                // TextUtils.isEmpty is true for both null and a zero-length string, and either
                // case sends the getPassword value; e.g. user "bob" with stored form "xyz" instead
                // sends md5("xyz:" + md5("bob")).
                if (!TextUtils.isEmpty(encryptContent)) {
                    // md5(加密密码:md5(用户名))
                    encryptContent = encrypt.getMD5EncryptContent(encryptContent + ":" + md5EncryptCode);
                    password = encryptContent;
                }
                return api.autoLogin(
                        request.getInterfaceType().getKey(),
                        request.getUserName(),
                        password,
                        md5EncryptCode);
            }
        });
    }

    /*
     * 查询一键登陆开关
     * */
    @ApiCheckAnnotation
    public void checkOneKeyLoginOpenState(OnSuccessfulListener<OneKeyLoginOpenStateResponse> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(ILoginAPI.class, this, subscriber, new Func2<RetrofitParams, ILoginAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILoginAPI api, HashMap<String, Object> map) {
                // The action string getopenstatus is fixed, so this query takes no caller data and
                // only the listener and extras vary.
                return api.requestOneKeyLoginOpenState("getopenstatus");
            }
        });
    }

    /*
     * 一键登陆
     * */
    @ApiCheckAnnotation
    public void oneKeyLogin(final OneKeyLoginRequest request, OnSuccessfulListener<PhoneLoginResponse> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(ILoginAPI.class, this, subscriber, new Func2<RetrofitParams, ILoginAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILoginAPI api, HashMap<String, Object> map) {
                // Device values match those of postPhoneLogin, but the interface type is passed as
                // getInterfaceType returns it rather than through getKey, and no digest is
                // computed.
                return api.oneKeyLogin(request.getInterfaceType(),
                        request.getGyUid(),
                        request.getToken(),
                        request.getOSName(),
                        request.getWifiID(),
                        request.getSystemID(),
                        request.getImeiID(),
                        request.getImsiID(),
                        request.getSimSerialNO());
            }
        });
    }

    /**
     * 查询用户是否注销
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestUserLogoutState(final long userId, OnSuccessfulListener<BooleanResultResponse> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(ILoginAPI.class, this, subscriber, new Func2<RetrofitParams, ILoginAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILoginAPI api, HashMap<String, Object> map) {
                // The user id is passed as a long with no check, so zero or negative ids reach the
                // API unchanged.
                return api.requestUserLogoutState(userId);
            }
        });
    }

    /**
     * 取消用户注销
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void cancelUserLogoutState(final long userId, OnSuccessfulListener<BaseBean> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(ILoginAPI.class, this, subscriber, new Func2<RetrofitParams, ILoginAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILoginAPI api, HashMap<String, Object> map) {
                // Same single-argument shape as requestUserLogoutState; the listener receives a
                // BaseBean rather than a boolean result.
                return api.cancelUserLogoutState(userId);
            }
        });
    }
}

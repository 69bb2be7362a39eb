/*
 * Declares the login-side HTTP endpoints as annotated interface methods, where each method holds
 * only its path, verb, form keys and response type, and returns a RetrofitParams rather than
 * sending anything itself. Several calls share a path and differ only in the keys they send:
 * userLogin, postLoginSMSCode, postPhoneLogin and autoLogin all post to Login.aspx, and the
 * one-key open-state check and oneKeyLogin both post to OneClickLogin.aspx. Response bodies are
 * read into the class named in @DataParam, except getValidateCode, which reads raw bytes as a
 * Bitmap. The one-key open-state check sets its own 3000 ms timeout, which no other method here
 * does. postLoginSMSCode, postPhoneLogin, autoLogin and authLogin are marked
 * isRemoveEmptyValueField, while userLogin and oneKeyLogin are not.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import android.graphics.Bitmap;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.login.AuthLoginResponse;
import com.zenneto.netdata.beans.login.LoginResponse;
import com.zenneto.netdata.beans.login.OneKeyLoginOpenStateResponse;
import com.zenneto.netdata.beans.login.PhoneLoginResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.enums.ResponseDataType;
import com.cloud.objects.enums.RequestContentType;

@BaseUrlTypeName(value = UrlType.BASE_URL_LOGIN, contentType = RequestContentType.Form)
public interface ILoginAPI {

    /************************************************************
     *
     *  账号登录
     *
     ************************************************************/

    /**
     * 用户登录
     */
    @POST("/login/MobileApp/Login.aspx")
    @DataParam(LoginResponse.class)
    RetrofitParams userLogin(@Param("username") String username, @Param("password") String password, @Param("validate") String validate, @Param("validateCode") String validateCode);

    /**
     * 第三方授权登录
     */
    @POST(value = "/login/MobileApp/ThirdPartyLogin.aspx", isRemoveEmptyValueField = true)
    @DataParam(AuthLoginResponse.class)
    RetrofitParams authLogin(@Param("OSName") int osName, @Param("AccessToken") String accessToken, @Param("OpenID") String openId, @Param("Nickname") String nickName, @Param("UnionID") String unionid, @Param("UserType") int userType);

    /************************************************************
     *
     * 手机号码登录
     *
     ************************************************************/

    /**
     * 手机号码一键登录开关
     */
    @POST(value = "/login/MobileApp/OneClickLogin.aspx", timeoutMillis = 3000L)
    @DataParam(OneKeyLoginOpenStateResponse.class)
    RetrofitParams requestOneKeyLoginOpenState(@Param("T") String T);

    /**
     * 手机号码一键登录
     */
    @POST("/login/MobileApp/OneClickLogin.aspx")
    @DataParam(PhoneLoginResponse.class)
    RetrofitParams oneKeyLogin(@Param("T") String T, @Param("Gyuid") String Gyuid, @Param("Token") String Token, @Param("OSName") int OSName, @Param(value = "WifiID") String WifiID, @Param("SystemID") String SystemID
            , @Param("ImeiID") String imeiID, @Param("ImsiID") String imsiID, @Param("SimSerialNO") String simSerialNO);


    /**
     * 获取短信验证码
     */
    @POST(value = "/login/MobileApp/Login.aspx", isRemoveEmptyValueField = true)
    @DataParam(IntegerResultResponse.class)
    RetrofitParams postLoginSMSCode(@Param("t") String T, @Param("Mobile") String Mobile, @Param("OSName") int OSName, @Param(value = "WifiID") String WifiID, @Param("SystemID") String SystemID, @Param("ValidateCode") String ValidateCode
            , @Param("ImeiID") String imeiID, @Param("ImsiID") String imsiID, @Param("SimSerialNO") String simSerialNO);

    /**
     * 手机号登录
     */
    @POST(value = "/login/MobileApp/Login.aspx", isRemoveEmptyValueField = true)
    @DataParam(PhoneLoginResponse.class)
    RetrofitParams postPhoneLogin(@Param("t") String T, @Param("Mobile") String Mobile, @Param("SmsCode") String SmsCode, @Param("ValidateCode") String ValidateCode, @Param("OSName") int OSName, @Param(value = "WifiID") String WifiID, @Param("SystemID") String SystemID
            , @Param("ImeiID") String imeiID, @Param("ImsiID") String imsiID, @Param("SimSerialNO") String simSerialNO);

    /**
     * 自动登录
     */
    @POST(value = "/login/MobileApp/Login.aspx", isRemoveEmptyValueField = true)
    @DataParam(PhoneLoginResponse.class)
    RetrofitParams autoLogin(@Param("t") String T, @Param("username") String username, @Param("password") String password, @Param("validateCode") String validateCode);

    /************************************************************
     *
     * 注册验证码
     *
     ************************************************************/

    /**
     * 获取验证码
     */
    @GET("/login/Validate/MobileImage.aspx")
    @DataParam(value = Bitmap.class, responseDataType = ResponseDataType.byteData)
    RetrofitParams getValidateCode(@Param("username") String username);

    /**
     * 获取用户注销状态
     */
    @GET("/userop/userlogoutorder/isExistsWaitingOrder")
    @DataParam(BooleanResultResponse.class)
    @BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
    RetrofitParams requestUserLogoutState(@Param("userId") long userId);

    /**
     * 请求userId的注销状态为不删除
     */
    @GET("/userop/userlogoutorder/repealApply")
    @DataParam(BaseBean.class)
    @BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
    RetrofitParams cancelUserLogoutState(@Param("userId") long userId);


    /**
     * 注册用户提交邀请信息
     */
    @GET("/mobile/InviteUserSubForChannel")
    @BaseUrlTypeName(value = UrlType.BASE_URL_APP)
    @DataParam(String.class)
    RetrofitParams submitInviteUserInfo(@Param("inviteUserID") String inviteUserID, @Param("moblieFlag") String moblieFlag
            , @Param("validateCode") String validateCode, @Param("webSiteId") int webSiteId, @Param("channel") String channel);

}

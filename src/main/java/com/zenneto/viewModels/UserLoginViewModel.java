/*
 * Runs the login flows for a screen: account and password login, captcha image fetch, third-party
 * authorization, SMS code login and SMS code request. Each public method creates a fresh
 * MutableLiveData, starts an asynchronous call through LoginService or ShareAuthManager, and
 * returns the LiveData at once. A callback later sets a DataResult on it. Both credential logins
 * follow the same success sequence: store the account through AccountOperation, save the last user
 * name, fetch medals, register a user log, send a success log and check the logout state.
 * Promotion mode switches the phone requests to promotion interface types.
 */
package com.zenneto.viewModels;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.log.UserLog;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.logic.AccountOperation;
import com.zenneto.login.authlogin.AuthLogin;
import com.zenneto.login.userlogout.UserLogout;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.medal.Medal;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.login.LoginResponse;
import com.zenneto.netdata.beans.login.PhoneLoginResponse;
import com.zenneto.netdata.beans.login.PhoneLoginResult;
import com.zenneto.netdata.enums.ServerInterfaceType;
import com.zenneto.netdata.request.login.LoginRequest;
import com.zenneto.netdata.request.login.PhoneLoginCodeRequest;
import com.zenneto.netdata.request.login.PhoneLoginRequest;
import com.zenneto.netdata.service.LoginService;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.chsocial.beans.SocailAuthInfo;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.enums.SocialCallType;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.events.Action0;

/**
 * 用户登陆视图层级
 *
 */

public class UserLoginViewModel extends BaseViewModel {
    /**
     * One service instance is shared by every request this model starts.
     */
    private LoginService loginService;

    public UserLoginViewModel(@NonNull Application application) {
        super(application);
        loginService = new LoginService();
    }

    /**
     * 利用后台api进行登陆
     */
    public MutableLiveData<DataResult<LoginResponse>> postUserLogin(LoginRequest loginRequest) {
        // A new LiveData per call, so each caller observes only its own login attempt.
        final MutableLiveData<DataResult<LoginResponse>> userLoginLiveData = new MutableLiveData<>();

        loginService.userLogin(loginRequest, new OnSuccessfulListener<LoginResponse>() {
            @Override
            public void onSuccessful(LoginResponse loginResponse, DataType dataType, Object... args) {
                DataResult<LoginResponse> dataResult = new DataResult<>();
                // A positive uid is the only success test. A uid of 0 or less becomes a
                // businessProcess error, and the response is still kept as the preset.
                if (loginResponse.getUid() > 0) {
                    // 保存账户信息
                    AccountOperation operation = new AccountOperation();
                    // The account info gets null as its second value and true as the login flag.
                    // The password and access token come straight from the response.
                    operation.login(operation.new AccountInfo(loginResponse.getUserName(),
                            null, loginResponse.getPassword(), loginResponse.getUid(),
                            loginResponse.getAccesstoken()), true);
                    //将登录用户名写入sp
                    new UserInfo(getContext()).saveLastName(loginResponse.getUserName());
                    // 登录成功，获取登录用户的勋章
                    Medal.getInstance().getLoginedUserMedal(getContext());
                    //注册用户日志
                    new UserLog().registerUserLog(getContext(), 1);

                    //登录成功赛制阿里点击日志
                    AliLogUtil.aLiLogLoginSuccess("account");
                    dataResult.setPreset(loginResponse);
                    dataResult.setRequestState(RequestState.Success);
                    //判断用户是要取消注销请求
                    new UserLogout().checkUserLogoutState();
                } else {
                    // The failed response is kept as the preset so that observers can inspect what
                    // the server returned.
                    dataResult.setPreset(loginResponse);
                    dataResult.setRequestState(RequestState.Error);
                    dataResult.setErrorType(ErrorType.businessProcess);
                }
                userLoginLiveData.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                // Request failures carry only the ErrorType; the preset stays unset.
                DataResult<LoginResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                dataResult.setErrorType(errorType);
                userLoginLiveData.setValue(dataResult);
            }
        });
        return userLoginLiveData;
    }

    /**
     * 获取验证码
     */
    public MutableLiveData<DataResult<Bitmap>> getValidateCode(String validateKey) {
        // Each call yields a new LiveData holding either the captcha bitmap for validateKey or an
        // error.
        final MutableLiveData<DataResult<Bitmap>> validateCodeLiveData = new MutableLiveData<>();
        loginService.getValidateCode(validateKey, new OnSuccessfulListener<Bitmap>() {
            @Override
            public void onSuccessful(Bitmap bitmap, DataType dataType, Object... args) {
                DataResult<Bitmap> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Success);
                dataResult.setPreset(bitmap);
                validateCodeLiveData.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                DataResult<Bitmap> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                dataResult.setErrorType(errorType);
                validateCodeLiveData.setValue(dataResult);
            }
        });
        return validateCodeLiveData;
    }

    /**
     * 用户第三方授权登陆
     *
     * @param platform 第三方平台
     */
    public MutableLiveData<DataResult<Object>> authLogin(Activity activity, String platform) {
        // This LiveData receives a value only when authorization and AuthLogin both succeed.
        final MutableLiveData<DataResult<Object>> liveData = new MutableLiveData<>();

        // Only the platform name is set on the auth info passed to ShareAuthManager.
        SocailAuthInfo authInfo = new SocailAuthInfo();
        authInfo.setPlatformName(platform);
        ShareAuthManager.getInstance().auth(activity, authInfo, new OnAuthShareSuccessCall() {
            @Override
            public void onShareCuccess(String platformName, SocailAuthResult result, boolean success) {
                // The callback works with the most recently created activity rather than the one
                // passed in. When none exists it returns early, and the LiveData gets no value.
                Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
                if (activity == null) {
                    return;
                }

                AuthLogin authLogin = new AuthLogin(activity);

                //增加登录开始点击阿里日志
                AliLogHelper.logForWeChatAuth(result);

                // Success is posted only once AuthLogin.authSuccess invokes the Action0 callback.
                // The Success result carries no preset.
                authLogin.authSuccess(platformName, result, new Action0() {
                    @Override
                    public void call() {
                        DataResult<Object> repDataResult = new DataResult<Object>();
                        repDataResult.setRequestState(RequestState.Success);
                        liveData.setValue(repDataResult);
                    }
                });
            }

            @Override
            public void onError(SocialCallType socialCallType, String platformName, boolean is, Throwable throwable) {
                // On authorization failure, only the default handling and a failure log run; no
                // Error state is set on the LiveData.
                super.onError(socialCallType, platformName, is, throwable);

                AliLogHelper.logForAuthFailed(socialCallType, throwable, platformName);
            }
        });

        return liveData;
    }

    public MutableLiveData<DataResult<PhoneLoginResponse>> postPhoneLogin(String phoneNumber,
                                                                          String
                                                                                  verificationCode) {
        final MutableLiveData<DataResult<PhoneLoginResponse>> phoneLoginLiveData = new MutableLiveData<>();
        // Promotion mode decides whether device identifiers are collected and the promotion login
        // interface is used. Otherwise the request carries only the phone number and SMS code.
        boolean promotionMode = PromotionManager.getInstance().isPromotionMode();
        //推广需要上传的数据
        String wifiID = null;
        String systemID = null;
        String imeiID = null;
        String imsiID = null;
        String simSerialNO = null;

        PhoneLoginRequest loginRequest = new PhoneLoginRequest();
        loginRequest.setPhoneNumber(phoneNumber);
        loginRequest.setSmsCode(verificationCode);

        if (promotionMode) {
            wifiID = DeviceInfoManager.getInstance().getWifiId();
            systemID = DeviceInfoManager.getInstance().getAndroidId();
            imeiID = DeviceInfoManager.getInstance().getDeviceUnique();
            imsiID = DeviceInfoManager.getInstance().getImsi();
            simSerialNO = DeviceInfoManager.getInstance().getSerialNumber();

            loginRequest.setInterfaceType(ServerInterfaceType.PromotionLogin);
            loginRequest.setWifiID(wifiID);
            loginRequest.setSystemID(systemID);
            loginRequest.setImeiID(imeiID);
            loginRequest.setImsiID(imsiID);
            loginRequest.setSimSerialNO(simSerialNO);
        }

        loginService.postPhoneLogin(loginRequest, new OnSuccessfulListener<PhoneLoginResponse>() {
            @Override
            public void onSuccessful(PhoneLoginResponse response, DataType dataType, Object... args) {
                DataResult<PhoneLoginResponse> dataResult = new DataResult<>();
                PhoneLoginResult result = response.getResult();
                // Success requires state 1, a non-null result and a positive user id. For example,
                // state 1 with userID 0 is treated as a businessProcess error, and the response is
                // kept as the preset.
                if (response.getState() == 1 && result != null && result.getUserID() > 0) {
                    // 保存账户信息
                    AccountOperation operation = new AccountOperation();
                    // The account is stored with the password and access token taken from the
                    // nested result, not from the top-level response.
                    operation.login(operation.new AccountInfo(result.getUserName(),
                            null, result.getPassWord(), result.getUserID(),
                            result.getAccessToken()), true);
                    //将登录用户名写入sp
                    new UserInfo(getContext()).saveLastName((String) args[0]);
                    // 登录成功，获取登录用户的勋章
                    Medal.getInstance().getLoginedUserMedal(getContext());
                    //注册用户日志
                    new UserLog().registerUserLog(getContext(), 1);
                    //登录成功赛制阿里点击日志
                    AliLogUtil.aLiLogLoginSuccess("freelogin");
                    // The whole response, not just the nested result, is handed to observers.
                    dataResult.setRequestState(RequestState.Success);
                    dataResult.setPreset(response);
                    //判断用户是要取消注销请求
                    new UserLogout().checkUserLogoutState();
                } else {
                    dataResult.setRequestState(RequestState.Error);
                    dataResult.setErrorType(ErrorType.businessProcess);
                    dataResult.setPreset(response);
                }
                phoneLoginLiveData.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                // As in the other flows, request failures carry only the ErrorType.
                DataResult<PhoneLoginResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                dataResult.setErrorType(errorType);
                phoneLoginLiveData.setValue(dataResult);
            }
        }, phoneNumber);
        return phoneLoginLiveData;
    }

    /**
     * Requests an SMS login code for phoneNumber. Device identifiers are collected and sent in
     * every mode, and promotion mode only changes the interface type.
     */
    public MutableLiveData<DataResult<IntegerResultResponse>> getPhoneVerificationCode(String phoneNumber) {
        final MutableLiveData<DataResult<IntegerResultResponse>> phoneSmsCodeLiveData = new MutableLiveData<>();
        //推广需求参数
        boolean promotionMode = PromotionManager.getInstance().isPromotionMode();
        String wifiID = DeviceInfoManager.getInstance().getWifiId();
        String systemID = DeviceInfoManager.getInstance().getAndroidId();
        String imeiID = DeviceInfoManager.getInstance().getDeviceUnique();
        String imsiID = DeviceInfoManager.getInstance().getImsi();
        String simSerialNO = DeviceInfoManager.getInstance().getSerialNumber();

        PhoneLoginCodeRequest codeRequest = new PhoneLoginCodeRequest();
        codeRequest.setPhoneNumber(phoneNumber);
        codeRequest.setWifiID(wifiID);
        codeRequest.setSystemID(systemID);
        codeRequest.setImeiID(imeiID);
        codeRequest.setImsiID(imsiID);
        codeRequest.setSimSerialNO(simSerialNO);

        if (promotionMode) {
            // Without promotion mode, the request keeps whatever interface type
            // PhoneLoginCodeRequest defaults to.
            codeRequest.setInterfaceType(ServerInterfaceType.PromotionSendCode);
        }
        loginService.postLoginSMSCode(codeRequest, new OnSuccessfulListener<IntegerResultResponse>() {
            @Override
            public void onSuccessful(IntegerResultResponse integerResultResponse, DataType dataType, Object... args) {
                // Any successful response is reported as Success without checking its content, so
                // the observer has to read the IntegerResultResponse itself.
                DataResult<IntegerResultResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Success);
                dataResult.setPreset(integerResultResponse);
                phoneSmsCodeLiveData.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                // Failures carry only the ErrorType, matching the other flows in this model.
                DataResult<IntegerResultResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                dataResult.setErrorType(errorType);
                phoneSmsCodeLiveData.setValue(dataResult);
            }
        });
        return phoneSmsCodeLiveData;
    }
}

/*
 * Client-side wrapper for user-account requests: profile lookups and updates, avatar and
 * background uploads, medals, third-party account binding, pay-account passwords, counters and
 * privacy settings. Most public methods build a BaseSubscriber bound to this service, attach the
 * caller's OnSuccessfulListener and, where a varargs parameter exists, the callbacksEnv as extra
 * data, then hand requestObject an anonymous Func2 that picks one IUserAPI method and returns its
 * RetrofitParams. Across methods the only shared state is the DES_KEY constant, used to encrypt
 * pay passwords inside the callback before they reach IUserAPI. Otherwise-parallel methods differ
 * mainly in their ApiCheckAnnotation settings, such as isTokenValid or the cache options on the
 * medal request.
 */
package com.zenneto.netdata.service;

import com.zenneto.encrypt.DESEncrypt;
import com.zenneto.netdata.api.IUserAPI;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.beans.promotion.AccountGoldNumResponse;
import com.zenneto.netdata.beans.promotion.CouponNumResponse;
import com.zenneto.netdata.beans.user.BindThirdAccountResponse;
import com.zenneto.netdata.beans.user.BusinessInfoResponse;
import com.zenneto.netdata.beans.user.MyBusinessInfoResponse;
import com.zenneto.netdata.beans.user.MyConfigInfoResponse;
import com.zenneto.netdata.beans.user.PayAccountStateResponse;
import com.zenneto.netdata.beans.user.PayThirdAccountResponse;
import com.zenneto.netdata.beans.user.PhotosResponse;
import com.zenneto.netdata.beans.user.PrivacyConfigResponse;
import com.zenneto.netdata.beans.user.UpdateSexResponse;
import com.zenneto.netdata.beans.user.UploadFileResponse;
import com.zenneto.netdata.beans.user.UploadHeadImageResponse;
import com.zenneto.netdata.beans.user.UserAccountInfoResponse;
import com.zenneto.netdata.beans.user.UserBindMobileStateResponse;
import com.zenneto.netdata.beans.user.UserInfoForUpdateResponse;
import com.zenneto.netdata.beans.user.UserInfoPerfectStatus;
import com.zenneto.netdata.beans.user.UserInfoResponse;
import com.zenneto.netdata.beans.user.UserPrestigeInfo;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.enums.ServerInterfaceType;
import com.zenneto.netdata.request.user.BindShopReceiptAccountRequest;
import com.zenneto.netdata.request.user.BindThirdAccountRequest;
import com.zenneto.netdata.request.user.PayAccountPasswordRequest;
import com.zenneto.netdata.request.user.PayAccountUpdatePasswordRequest;
import com.zenneto.netdata.request.user.PayThirdAccountBindRequest;
import com.zenneto.netdata.request.user.PhotosRequest;
import com.zenneto.netdata.request.user.UpdateBirthdayRequest;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;
import com.cloud.objects.utils.ConvertUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The class annotation names UrlsProvider for the networking base; the methods below keep no
 * instance fields of their own and rely on the inherited requestObject and BaseSubscriber plumbing
 * from BaseOkrxService.
 */
@APIUrlInterfaceClass(UrlsProvider.class)
public class UserService extends BaseOkrxService {

    // DES key and IV for pay passwords
    private static final String DES_KEY = "CHANGEME";

    /**
     * Sends strUserName; the overload below takes a long instead, so a numeric literal such as 42
     * resolves to that one, while a null first argument can only match this String version.
     */
    @ApiCheckAnnotation
    public void requestUserInfo(final String strUserName, OnSuccessfulListener<UserInfoResponse> onSuccessfulListener,
            Object... callbacksEnv) {
        // The subscriber is created with this service and fully configured before requestObject is
        // called, so the listener and extra data are set before it is handed over.
        BaseSubscriber<UserInfoResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        // Stores the varargs callbacksEnv on the subscriber as extra data; methods without a
        // varargs parameter, such as requestBusinessInfo, skip this step entirely.
        baseSubscriber.setExtra(callbacksEnv);
        // requestObject gets the API interface class, this service, the subscriber and a Func2
        // that turns an IUserAPI instance into one endpoint's RetrofitParams; no callback in this
        // class reads the HashMap argument.
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                // strUserName is captured by the anonymous Func2, which is why the parameter is
                // declared final.
                return api.requestUserInfo(strUserName);
            }
        });
    }
    
    /**
     * Same flow as the name-based overload, keyed by a numeric id; neither overload carries
     * isTokenValid = true, unlike getUserInfoForUpdate further down.
     */
    @ApiCheckAnnotation
    public void requestUserInfo(final long userId, OnSuccessfulListener<UserInfoResponse> onSuccessfulListener,
            Object... callbacksEnv) {
        BaseSubscriber<UserInfoResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                return api.requestUserInfo(userId);
            }
        });
    }
    
    /**
     * Has no varargs parameter, so the subscriber carries only the listener and no extra data.
     */
    @ApiCheckAnnotation
    public void requestBusinessInfo(final long lUserID, OnSuccessfulListener<BusinessInfoResponse> onSuccessfulListener) {
        BaseSubscriber<BusinessInfoResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                return api.requestBusinessInfo(lUserID);
            }
        });
    }

    /**
     * Marked isTokenValid = true, as are the profile-editing and pay methods here; the lookups by
     * name or id are not.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void updateUserSex(final int nUserSex, OnSuccessfulListener<UpdateSexResponse> onSuccessfulListener) {
        BaseSubscriber<UpdateSexResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                // nUserSex is forwarded unchanged; no range check happens here, so any int value
                // reaches the API.
                return api.updateUserSex(nUserSex);
            }
        });
    }

    /**
     * Only a bare subscriber is created, with no listener and no extra data attached, so a caller
     * gets no result callback from this method.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void uploadThirdPartyUserInfo(final SocailAuthResult socialResult) {
        requestObject(IUserAPI.class, this, new BaseSubscriber<>(this),
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                // socialResult is dereferenced only inside the callback, so a null argument fails
                // when requestObject invokes it rather than at entry; the gender value is run
                // through ConvertUtils.toInt before sending.
                return api.uploadThirdPartyUserInfo(socialResult.getPortrait(),
                        ConvertUtils.toInt(socialResult.getGender()));
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void addShareIntegral(final String strInfoID) {
        // Like uploadThirdPartyUserInfo, no listener is attached, so the caller has no hook for
        // the result.
        requestObject(IUserAPI.class, this, new BaseSubscriber<>(this),
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                // The second argument is the fixed string "2030" on every call; only strInfoID
                // varies.
                return api.addShareIntegral(strInfoID, "2030");
            }
        });
    }

    /**
     * Takes no request data; the endpoint is chosen solely by the IUserAPI method, and the
     * annotation's token flag is the only precondition declared here.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getPerfectUserInfoStatus(OnSuccessfulListener<UserInfoPerfectStatus> onSuccessfulListener) {
        BaseSubscriber<UserInfoPerfectStatus> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                return api.getPerfectUserInfoStatus();
            }
        });
    }
    
    /**
     * Unlike requestUserInfo(long), this variant declares isTokenValid = true and returns
     * UserInfoForUpdateResponse rather than UserInfoResponse.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getUserInfoForUpdate(final long userId, OnSuccessfulListener<UserInfoForUpdateResponse> onSuccessfulListener) {
        BaseSubscriber<UserInfoForUpdateResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                return api.getUserInfoForUpdate(userId);
            }
        });
    }
    
    /**
     * strUserIds is forwarded as one string, so the caller builds any multi-id format itself,
     * whereas the medal methods join a Set here; the result arrives as a List.
     */
    @ApiCheckAnnotation
    public void getUserPrestige(final String strUserIds, OnSuccessfulListener<List<UserPrestigeInfo>> onSuccessfulListener) {
        BaseSubscriber<List<UserPrestigeInfo>> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                return api.getUserPrestige(strUserIds);
            }
        });
    }
    
    /**
     * strIntroduction is sent as given, with no length, empty or null check in this method.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postUserIntroduction(final String strIntroduction,
            OnSuccessfulListener<IntegerStatusResponse> onSuccessfulListener) {
        BaseSubscriber<IntegerStatusResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                return api.postUserIntroduction(strIntroduction);
            }
        });
    }
    
    /**
     * nLifeStage is forwarded unchanged; any int value is accepted here.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postUserLifeStage(final int nLifeStage, OnSuccessfulListener<IntegerStatusResponse> onSuccessfulListener) {
        BaseSubscriber<IntegerStatusResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                return api.postUserLifeStage(nLifeStage);
            }
        });
    }

    /**
     * getBirthType and getBirthDay are read inside the callback, not copied at entry, so the
     * request object's values at that moment are what gets sent.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postUserBirthday(final UpdateBirthdayRequest updateBirthdayRequest,
            OnSuccessfulListener<IntegerStatusResponse> onSuccessfulListener) {
        BaseSubscriber<IntegerStatusResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                return api.postUserBirthday(updateBirthdayRequest.getBirthType(), updateBirthdayRequest.getBirthDay());
            }
        });
    }
    
    /**
     * Sends interfaceType.getKey() rather than the enum itself; a null interfaceType fails inside
     * the callback when getKey is called.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getUserAccountInfo(final ServerInterfaceType interfaceType,
            OnSuccessfulListener<UserAccountInfoResponse> onSuccessfulListener) {
        BaseSubscriber<UserAccountInfoResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                return api.getUserAccountInfo(interfaceType.getKey());
            }
        });
    }
    
    /**
     * The File is passed straight to IUserAPI; this method does no existence or size check.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void uploadPersonalBg(final File mFile, OnSuccessfulListener<UploadFileResponse> onSuccessfulListener) {
        BaseSubscriber<UploadFileResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                return api.uploadPersonalBg(mFile);
            }
        });
    }

    /**
     * Takes no request data and returns MyConfigInfoResponse through the listener.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getMyConfigInfo(OnSuccessfulListener<MyConfigInfoResponse> onSuccessfulListener) {
        BaseSubscriber<MyConfigInfoResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                return api.getMyConfigInfo();
            }
        });
    }
    
    /**
     * Takes no request data; the result comes back as UserBindMobileStateResponse.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getUserBindMobileState(OnSuccessfulListener<UserBindMobileStateResponse> onSuccessfulListener) {
        BaseSubscriber<UserBindMobileStateResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                return api.getUserBindMobileState();
            }
        });
    }


    /**
     * Declares no token flag; the three paging values are read from photosRequest inside the
     * callback and passed in the order userID, pageIndex, pageSize.
     */
    @ApiCheckAnnotation
    public void requestPersonalPhotoList(final PhotosRequest photosRequest, OnSuccessfulListener<PhotosResponse> onSuccessfulListener) {
        BaseSubscriber<PhotosResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        return api.requestPersonalPhotoList(photosRequest.getUserID(),photosRequest.getPageIndex(),photosRequest.getPageSize());
                    }
                });
    }


    /***
     * 上传用户头像
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void uploadAvatar(final File portrait, OnSuccessfulListener<UploadHeadImageResponse> onSuccessfulListener) {
        // The portrait File is forwarded unchanged; the listener receives UploadHeadImageResponse.
        BaseSubscriber<UploadHeadImageResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        return api.uploadAvatar(portrait);
                    }
                });
    }


  // Medal start
    @ApiCheckAnnotation(callStatus = CallStatus.PersistentIntervalCache, cacheTime = 365,
            cacheTimeUnit = TimeUnit.DAYS, cacheKey = "users_medal_cache", cacheIntervalTime = 5 * 60 * 1000)
    public void getMedalsInfos(final MedalType medalType, final Set<Long> userIds, final int maxMedalNumber, OnSuccessfulListener<List<UserMedalResponse>> onSuccessfulListener, final Object... callbacksEnv) {
        // The annotation above selects CallStatus.PersistentIntervalCache with a cache time of 365
        // days, key users_medal_cache and cacheIntervalTime 5 * 60 * 1000, which evaluates to
        // 300000; getMedalsInfosWithoutCache has the same body with a plain annotation, so
        // choosing between them changes only those settings.
        BaseSubscriber<List<UserMedalResponse>> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        // The joined order follows the Set's iteration order, so a HashSet holding
                        // the same ids may produce them in differing order between calls; "|" is
                        // the separator.
                        String strIds = ConvertUtils.toJoin(userIds, "|");
                        // ordinal() sends MedalType's declaration position, so reordering or
                        // inserting constants in MedalType changes the number sent for the same
                        // medal type.
                        return api.getMedalsInfos(medalType.ordinal(), strIds, maxMedalNumber);
                    }
                });
    }
    // 获取勋章不缓存信息
    @ApiCheckAnnotation
    public void getMedalsInfosWithoutCache(final MedalType medalType, final Set<Long> userIds, final int maxMedalNumber, OnSuccessfulListener<List<UserMedalResponse>> onSuccessfulListener, final Object... callbacksEnv) {
        // Same body as getMedalsInfos; its annotation sets no callStatus or cache options.
        BaseSubscriber<List<UserMedalResponse>> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        // Joined with the same "|" separator as the cached variant, so both send
                        // identical parameters for identical input.
                        String strIds = ConvertUtils.toJoin(userIds, "|");
                        return api.getMedalsInfos(medalType.ordinal(), strIds, maxMedalNumber);
                    }
                });
    }
    // Medal end

    /***
     * 用户绑定第三方账号
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postBindThirdAccount(final BindThirdAccountRequest paramRequest, OnSuccessfulListener<BindThirdAccountResponse> onSuccessfulListener, final Object... callbacksEnv) {
        // Declares isTokenValid = true and attaches both listener and extra data before the
        // request is issued.
        BaseSubscriber<BindThirdAccountResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        // Seven values are unpacked in a fixed order matching IUserAPI's
                        // parameters, with interfaceType reduced to its key; swapping getters here
                        // would send fields in the wrong positions.
                        return api.postBindThirdAccount(paramRequest.getInterfaceType().getKey(), paramRequest.getPlatform(), paramRequest.getOpenID(), paramRequest.getUnionID(), paramRequest.getAccessToken(), paramRequest.getNickName(), paramRequest.getPortraitUrl());
                    }
                });
    }


    // Pay start 支付账户相关的接口

    @ApiCheckAnnotation(isTokenValid = true)
    public void getPayAccountState(OnSuccessfulListener<PayAccountStateResponse> onSuccessfulListener, final Object... callbacksEnv) {
        // Takes no request data; the listener receives PayAccountStateResponse.
        BaseSubscriber<PayAccountStateResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        return api.getPayAccountState();
                    }
                });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void sendPayAccountMobileValidCode(OnSuccessfulListener<BooleanResultResponse> onSuccessfulListener, final Object... callbacksEnv) {
        BaseSubscriber<BooleanResultResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        return api.sendPayAccountMobileValidCode();
                    }
                });
    }


    @ApiCheckAnnotation(isTokenValid = true)
    public void checkPayAccountMobileValidCode(final String strValidCode, OnSuccessfulListener<BooleanResultResponse> onSuccessfulListener, final Object... callbacksEnv) {
        BaseSubscriber<BooleanResultResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        // The valid code is sent as given, without the DES step applied to
                        // passwords.
                        return api.checkPayAccountMobileValidCode(strValidCode);
                    }
                });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void setPayAccountPassword(final PayAccountPasswordRequest paramRequest, OnSuccessfulListener<BooleanResultResponse> onSuccessfulListener, final Object... callbacksEnv) {
        BaseSubscriber<BooleanResultResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        // The password is encrypted inside the callback, so only the ciphertext
                        // reaches IUserAPI; the valid code travels unencrypted beside it.
                        String strEncryptPayPwd = DESEncrypt.encrypt(paramRequest.getPassword(), DES_KEY, DES_KEY);
                        return api.setPayAccountPassword(strEncryptPayPwd, paramRequest.getValidCode());
                    }
                });
    }
    
    @ApiCheckAnnotation(isTokenValid = true)
    public void checkPayAccountPassword(final String strPayPassword, OnSuccessfulListener<BooleanResultResponse> onSuccessfulListener, final Object... callbacksEnv) {
        BaseSubscriber<BooleanResultResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        // Same encryption as setPayAccountPassword, so a check sends the
                        // ciphertext form of the entered password.
                        String strPayPwd = DESEncrypt.encrypt(strPayPassword, DES_KEY, DES_KEY);
                        return api.checkPayAccountPassword(strPayPwd);
                    }
                });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void updatePayAccountPassword(final PayAccountUpdatePasswordRequest paramRequest, OnSuccessfulListener<BooleanResultResponse> onSuccessfulListener, final Object... callbacksEnv) {
        BaseSubscriber<BooleanResultResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        // Both passwords are encrypted with the same key; the API call takes the
                        // new one first and the old one second, so the order of arguments on the
                        // next call matters while the order of these two lines does not.
                        String strEncryptPayPwd = DESEncrypt.encrypt(paramRequest.getNewPassword(), DES_KEY, DES_KEY);
                        String strEncryptOldPayPwd = DESEncrypt.encrypt(paramRequest.getOldPassword(), DES_KEY, DES_KEY);
                        return api.updatePayAccountPassword(strEncryptPayPwd, strEncryptOldPayPwd);
                    }
                });
    }

    /**
     * Takes no request data; the result comes back as PayThirdAccountResponse.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getPayThirdAccountInfo(OnSuccessfulListener<PayThirdAccountResponse> onSuccessfulListener, final Object... callbacksEnv) {
        BaseSubscriber<PayThirdAccountResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        return api.getPayThirdAccountInfo();
                    }
                });
    }


    @ApiCheckAnnotation(isTokenValid = true)
    public void postBindPayThirdAccountInfo(final PayThirdAccountBindRequest paramRequest, OnSuccessfulListener<String> onSuccessfulListener, final Object... callbacksEnv) {
        // The listener is typed String, so the response is delivered as a raw string rather than a
        // bean.
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        // Only the pay password is encrypted; nickname, avatar URL, openId and
                        // real name are sent exactly as given.
                        String strEncryptPayPwd = DESEncrypt.encrypt(paramRequest.getPayPwd(), DES_KEY, DES_KEY);
                        return api.postBindPayThirdAccountInfo(paramRequest.getNickName(), paramRequest.getAvatarUrl(), paramRequest.getOpenId(), strEncryptPayPwd, paramRequest.getRealName());
                    }
                });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void postBindShopReceiptAccountInfo(final BindShopReceiptAccountRequest paramRequest, OnSuccessfulListener<BaseBean> onSuccessfulListener, final Object... callbacksEnv) {
        BaseSubscriber<BaseBean> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        // The encrypted password goes first; shop name, shop id, bank card number,
                        // bank code and real name are passed unencrypted in that order.
                        String strEncryptPayPwd = DESEncrypt.encrypt(paramRequest.getPayPwd(), DES_KEY, DES_KEY);
                        return api.postBindShopReceiptAccountInfo(strEncryptPayPwd, paramRequest.getShopName(), paramRequest.getShopId(), paramRequest.getBankCardNum(), paramRequest.getBankCode(), paramRequest.getRealName());
                    }
                });
    }

    // Pay end 支付账户相关的接口
    

    /**
     * 获取当前用户的乐豆数
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestAccountGoldNum(final int nChannel, OnSuccessfulListener<AccountGoldNumResponse> onSuccessfulListener, final Object... callbacksEnv) {
        // nChannel is forwarded unchanged to the API; no validation of the channel value happens
        // here.
        BaseSubscriber<AccountGoldNumResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        return api.requestAccountGoldNum(nChannel);
                    }
                });
    }


    /**
     * 获取未使用优惠券数
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestUnusedCouponNum(OnSuccessfulListener<CouponNumResponse> onSuccessfulListener, final Object... callbacksEnv) {
        // Shares CouponNumResponse with requestNewCouponNum below; the two differ only in which
        // IUserAPI endpoint they call.
        BaseSubscriber<CouponNumResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        return api.requestUnusedCouponNum();
                    }
                });
    }

    /**
     * 获取新优惠券数
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestNewCouponNum(OnSuccessfulListener<CouponNumResponse> onSuccessfulListener, final Object... callbacksEnv) {
        // Same shape as requestUnusedCouponNum, calling the other coupon-count endpoint.
        BaseSubscriber<CouponNumResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        return api.requestNewCouponNum();
                    }
                });
    }

    /**
     * 查询个人中心的新物品新增数量
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestNewGoodsNum(OnSuccessfulListener<IntegerStatusResponse> onSuccessfulListener, final Object... callbacksEnv) {
        // Takes no request data; the count arrives wrapped in an IntegerStatusResponse.
        BaseSubscriber<IntegerStatusResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        return api.requestNewGoodsNum();
                    }
                });
    }

    /**
     * 个人中心的经营信息
     */
    @ApiCheckAnnotation
    public void requestMyBusinessInfo(final long lUserID, OnSuccessfulListener<MyBusinessInfoResponse> onSuccessfulListener, final Object... callbacksEnv) {
        // Declares no token flag, like requestBusinessInfo, but also accepts callbacksEnv and
        // yields MyBusinessInfoResponse.
        BaseSubscriber<MyBusinessInfoResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        return api.requestMyBusinessInfo(lUserID);
                    }
                });
    }


    /**
     * 设置用户常驻地
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postUserResidentSite(final int nSiteID, OnSuccessfulListener<IntegerResultResponse> onSuccessfulListener, final Object... callbacksEnv) {
        // The result is an IntegerResultResponse, not the IntegerStatusResponse used by the other
        // profile posts; nSiteID is sent unchanged.
        BaseSubscriber<IntegerResultResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        return api.postUserResidentSite(nSiteID);
                    }
                });
    }

    // 个人隐私 start
    /**
     * 获取隐私配置信息
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getUserPrivacyConfigs(OnSuccessfulListener<PrivacyConfigResponse> onSuccessfulListener, final Object... callbacksEnv) {
        // Takes no request data; the listener receives PrivacyConfigResponse.
        BaseSubscriber<PrivacyConfigResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        return api.getUserPrivacyConfigs();
                    }
                });
    }



    /**
     * 设置隐私配置信息
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void setUserPrivacyConfig(final int configType, final int configValue, OnSuccessfulListener<BaseBean> onSuccessfulListener, final Object... callbacksEnv) {
        // configType and configValue are plain ints with no mapping or range check here, so the
        // caller must use values the API accepts.
        BaseSubscriber<BaseBean> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(onSuccessfulListener);
        baseSubscriber.setExtra(callbacksEnv);
        requestObject(IUserAPI.class, this, baseSubscriber,
                new Func2<RetrofitParams, IUserAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserAPI api, HashMap<String, Object> params) {
                        // Both ints are passed in the order type then value.
                        return api.setUserPrivacyConfig(configType, configValue);
                    }
                });
    }


    // 个人隐私 end
}

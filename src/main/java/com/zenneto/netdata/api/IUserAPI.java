/*
 * Declares the user-profile, pay-account, privacy, coupon, photo, medal and prestige endpoints as
 * annotated method signatures that return RetrofitParams rather than doing any network work. Each
 * method pairs an HTTP verb and path with a @DataParam response bean, and each argument is sent
 * under the field name in its @Param. The interface keeps no state, so any order between calls,
 * such as getting a validCode before setting a pay password, is left to callers and the server.
 * Adding an endpoint means adding one more such signature, plus a method-level @BaseUrlTypeName
 * when it is not a form call on BASE_URL_APP.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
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
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

import java.io.File;

/**
 * The type-level default is BASE_URL_APP with form content, and most methods on that host carry no
 * annotation of their own. Pay-account, privacy, coupon, gold, goods and photo calls name
 * BASE_URL_API, the login-page calls name BASE_URL_LOGIN, and medals name BASE_URL_USER_OPERATION
 * with JSON. postUserResidentSite and setUserPrivacyConfig also switch to JSON. Two
 * requestUserInfo overloads share one path and differ only in whether UserID or username is sent.
 * postBindThirdAccount and getUserAccountInfo also share one path, split by verb, and only the
 * POST sets isRemoveEmptyValueField. getMedalsInfos and getUserPrestige mark their beans with
 * isCollection = true.
 */
@BaseUrlTypeName(value = UrlType.BASE_URL_APP, contentType = RequestContentType.Form)
public interface IUserAPI {

    // 获取当前用户配置信息
    @DataParam(MyConfigInfoResponse.class)
    @GET("/Common/MyConfigInfo")
    RetrofitParams getMyConfigInfo();

    /** 获取用户信息 */
    @DataParam(UserInfoResponse.class)
    @GET("/Api/AppUserInfo")
    RetrofitParams requestUserInfo(@Param("UserID") long userId);

    /** 通过用户名获取用户信息 */
    @DataParam(UserInfoResponse.class)
    @GET("/Api/AppUserInfo")
    RetrofitParams requestUserInfo(@Param("username") String username);

    /** 获取用于修改的用户信息 */
    @DataParam(UserInfoForUpdateResponse.class)
    @GET("/Api/AppUserInfoForUpdate")
    RetrofitParams getUserInfoForUpdate(@Param("UserID") long userId);

    // 获取是否已完善个人资料
    @DataParam(UserInfoPerfectStatus.class)
    @GET("/Api/PerfectUserInfo")
    RetrofitParams getPerfectUserInfoStatus();

    /** 获取商家信息 */
    @DataParam(BusinessInfoResponse.class)
    @GET("/Business/BusinessInfo")
    RetrofitParams requestBusinessInfo(@Param("UserID") long userId);

    /** 获取当前用户的商家信息 */
    @BaseUrlTypeName(UrlType.BASE_URL_BUSINESS)
    @DataParam(MyBusinessInfoResponse.class)
    @GET("/Business/BusinessInfoForUserId")
    RetrofitParams requestMyBusinessInfo(@Param("UserId") long userId);

    /** 上传个人头像 */
    @DataParam(UploadHeadImageResponse.class)
    @POST("/App/UploadHeadImage")
    RetrofitParams uploadAvatar(@Param("UploadFile") File avatarFile);

    // 上传第三方帐号信息（头像与性别）
    @DataParam(BaseBean.class)
    @POST("/App/ThirdPartyUserInfo")
    RetrofitParams uploadThirdPartyUserInfo(@Param("userHeadUrl") String headImageUrl, @Param("SexFlag") int userSexFlag);

    /** 上传个人背景图片 */
    @DataParam(UploadFileResponse.class)
    @POST("/Api/UploadBackgroundImage")
    RetrofitParams uploadPersonalBg(@Param("UploadFile") File personalBgFile);

    /** 修改性别 */
    @DataParam(UpdateSexResponse.class)
    @GET("/App/UpdateUserSex")
    RetrofitParams updateUserSex(@Param("SexFlag") int userSexFlag);

    /** 修改生日信息 */
    @DataParam(IntegerStatusResponse.class)
    @POST("/api/PubBirthDay")
    RetrofitParams postUserBirthday(@Param("birthType") int birthType, @Param("birthDay") String isoBirthday);

    // 修改人生阶段
    @DataParam(IntegerStatusResponse.class)
    @POST("/api/PubLifeStage")
    RetrofitParams postUserLifeStage(@Param("lifeStageValue") int lifeStageValue);

    // 修改用户简介
    @DataParam(IntegerStatusResponse.class)
    @POST("/api/PubIntroduction")
    RetrofitParams postUserIntroduction(@Param("intro") String intro);

    // 上传用户居住地信息
    @BaseUrlTypeName(value = UrlType.BASE_URL_APP, contentType = RequestContentType.Json)
    @DataParam(IntegerResultResponse.class)
    @POST("/UserProfile/PostUserSiteInfo")
    RetrofitParams postUserResidentSite(@Param("WebSiteID") int residentSiteId);

    /***************************** 支付账户 *****************************/
    // 获取支付账户设置状态
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(PayAccountStateResponse.class)
    @GET("/pay-account/account/settingCheck")
    RetrofitParams getPayAccountState();

    // 发送支付帐号手机验证码
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(BooleanResultResponse.class)
    @POST("/pay-account/account/sendMobileValidCode")
    RetrofitParams sendPayAccountMobileValidCode();

    // 支付账户手机验证码校验
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(BooleanResultResponse.class)
    @POST("/pay-account/account/checkValidCode")
    RetrofitParams checkPayAccountMobileValidCode(@Param("validCode") String validCode);

    // 校验支付密码
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(BooleanResultResponse.class)
    @POST("/pay-account/account/checkPayPwd")
    RetrofitParams checkPayAccountPassword(@Param("payPwd") String password);

    // 设置支付密码
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(BooleanResultResponse.class)
    @POST("/pay-account/account/setPayPwd")
    RetrofitParams setPayAccountPassword(@Param("payPwd") String password, @Param("validCode") String validCode);

    // 修改支付密码
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(BooleanResultResponse.class)
    @POST("/pay-account/account/updatePayPwd")
    RetrofitParams updatePayAccountPassword(@Param("payPwd") String password, @Param("oldPayPwd") String oldPassword);

    /** 获取用户手机绑定状态接口 */
    @DataParam(UserBindMobileStateResponse.class)
    @GET("/api/userbindmobileinfo")
    RetrofitParams getUserBindMobileState();

    // 获取收款账户信息
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(PayThirdAccountResponse.class)
    @GET("/pay-account/account/collectionAccount")
    RetrofitParams getPayThirdAccountInfo();

    // 绑定微信并设置为收款账户
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(String.class)
    @POST("/pay-account/account/bindWechatAndSetCollectionAccount")
    RetrofitParams postBindPayThirdAccountInfo(@Param("nickName") String nickName, @Param("avatarUrl") String avatarUrl, @Param("openId") String openId, @Param("payPwd") String payPwd, @Param("realName") String realName);

    // 绑定商户微信并设置为收款账户
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(BaseBean.class)
    @POST("/pay-account/account/bindMerchantWechatAndSetCollectionAccount")
    RetrofitParams postBindShopReceiptAccountInfo(@Param("payPwd") String password, @Param("merchantName") String merchantName, @Param("merchantNo") String merchantNo, @Param("bankCardNum") String bankCardNum, @Param("bankCode") String bankCode, @Param("realName") String userName);

    // 绑定第三方平台账号
    @BaseUrlTypeName(UrlType.BASE_URL_LOGIN)
    @DataParam(BindThirdAccountResponse.class)
    @POST(value = "/login/MobileApp/UserAccount.aspx", isRemoveEmptyValueField = true)
    RetrofitParams postBindThirdAccount(@Param("t") String bindType, @Param("UserType") int thirdPlatformType, @Param("OpenID") String openId, @Param("UnionID") String unionId, @Param("AccessToken") String accessToken, @Param("Nickname") String nickName, @Param("ImageUrl") String imageUrl);

    // 获取账号信息
    @BaseUrlTypeName(UrlType.BASE_URL_LOGIN)
    @DataParam(UserAccountInfoResponse.class)
    @GET("/login/MobileApp/UserAccount.aspx")
    RetrofitParams getUserAccountInfo(@Param("t") String bindType);

    /***************************** 隐私设置 *****************************/
    /** 获取隐私设置列表 */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(PrivacyConfigResponse.class)
    @GET("/userop/userconfig/UserPrivacyConfigInfos")
    RetrofitParams getUserPrivacyConfigs();

    /***************************** 金币 *****************************/
    /** 获取金币余额 */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(AccountGoldNumResponse.class)
    @GET("/generalize/app/taskCenter/accountBalance")
    RetrofitParams requestAccountGoldNum(@Param("siteId") int siteId);

    /***************************** 我的红包 *****************************/
    /** 获取可用的优惠券数量 */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(CouponNumResponse.class)
    @GET("/rewardmanage/wallet/getUserUnusedReward")
    RetrofitParams requestUnusedCouponNum();

    /** 获取新增优惠券数量 */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(CouponNumResponse.class)
    @GET("/rewardmanage/wallet/getUserNewRewardNum")
    RetrofitParams requestNewCouponNum();

    /***************************** 积分商城 *****************************/
    /** 获取新兑换数量 */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(IntegerStatusResponse.class)
    @GET("/rewardmanage/wallet/getUserGoodsNum")
    RetrofitParams requestNewGoodsNum();

    /***************************** 分享 *****************************/
    // 添加分享积分
    @DataParam(BaseBean.class)
    @POST("/common/UserShareIntegralOp")
    RetrofitParams addShareIntegral(@Param("InfoID") String originId, @Param("infotype") String infoType);

    /***************************** 查看个人相册 *****************************/
    /** 获取个人相册列表 */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(PhotosResponse.class)
    @GET("/talk/User/getphotos")
    RetrofitParams requestPersonalPhotoList(@Param("UserID") long userId, @Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize);

    /***************************** 勋章 *****************************/
    /** 获取用户勋章信息 */
    @BaseUrlTypeName(value = UrlType.BASE_URL_USER_OPERATION, contentType = RequestContentType.Json)
    @DataParam(isCollection = true, value = UserMedalResponse.class)
    @GET("/API/AMedal/UserMedalInfos")
    RetrofitParams getMedalsInfos(@Param("MedalType") int medalType, @Param("UserIDs") String userIds, @Param("MedalMaxNum") int medalMaxNum);

    /***************************** 隐私设置 *****************************/
    // 设置隐私配置
    @BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
    @DataParam(BaseBean.class)
    @POST("/userop/userconfig/UserPrivacyConfigSet")
    RetrofitParams setUserPrivacyConfig(@Param("ConfigType") int configType, @Param("ConfigVal") int configVal);

    // 获取用户等级信息
    @DataParam(isCollection = true, value = UserPrestigeInfo.class)
    @GET("/Api/UserPrestigeInfos")
    RetrofitParams getUserPrestige(@Param("UserIDs") String userIds);
}

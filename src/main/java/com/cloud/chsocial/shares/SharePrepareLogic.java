/*
 * Turns a share request into share SDK parameters in three steps that callers run in order.
 * getShareInfo builds a SocailShareInfo from an annotated entity by reflection. shareCheck
 * confirms that the target platform's client app is installed. prepareShareInfo maps the info onto
 * ShareParams. The class holds no fields, so the steps share data only through the SocailShareInfo
 * passed between them.
 */
package com.cloud.chsocial.shares;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cloud.chsocial.R;
import com.cloud.chsocial.annotations.SDescribe;
import com.cloud.chsocial.annotations.SImageUrl;
import com.cloud.chsocial.annotations.SInfoID;
import com.cloud.chsocial.annotations.SLink;
import com.cloud.chsocial.annotations.SLogoImage;
import com.cloud.chsocial.annotations.SPlatName;
import com.cloud.chsocial.annotations.STitle;
import com.cloud.chsocial.annotations.SType;
import com.cloud.chsocial.beans.SocailShareInfo;
import com.cloud.chsocial.enums.SocialCallType;
import com.cloud.chsocial.events.SocailAuthShareCall;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.ApplicationUtils;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.GlobalUtils;
import com.cloud.toasty.ToastUtils;

import java.lang.reflect.Field;

public class SharePrepareLogic {

    /**
     * 获取分享的信息
     */
    public SocailShareInfo getShareInfo(Object entity) {
        // A null entity yields null, so callers must check the result before shareCheck or
        // prepareShareInfo, which dereference it.
        if (entity == null) {
            return null;
        }

        // An instance that is already a SocailShareInfo is returned as the same object, and its
        // fields are not read.
        if (entity instanceof SocailShareInfo) {
            return (SocailShareInfo)entity;
        }

        SocailShareInfo shareInfo = new SocailShareInfo();

        // getDeclaredFields covers only fields declared on the entity's own class, not inherited
        // ones. If two fields carry the same annotation, the one visited later overwrites the
        // earlier value.
        Field[] fields = entity.getClass().getDeclaredFields();
        for (Field field : fields) {
            // This resets to an empty string for each field, so a null property is stored as ""
            // rather than null.
            String value = "";
            // Each branch ends in continue, so a field with several annotations feeds only the
            // first matching setter in this order.
            if (field.isAnnotationPresent(SPlatName.class)) {
                Object obj = GlobalUtils.getPropertiesValue(entity, field.getName());
                if (obj != null) {
                    value = String.valueOf(obj);
                }
                shareInfo.setPlatformName(value);
                continue;
            }

            if (field.isAnnotationPresent(SLink.class)) {
                Object obj = GlobalUtils.getPropertiesValue(entity, field.getName());
                if (obj != null) {
                    value = String.valueOf(obj);
                }
                shareInfo.setUrl(value);
                continue;
            }

            if (field.isAnnotationPresent(STitle.class)) {
                Object obj = GlobalUtils.getPropertiesValue(entity, field.getName());
                if (obj != null) {
                    value = String.valueOf(obj);
                }
                shareInfo.setTitle(value);
                continue;
            }

            if (field.isAnnotationPresent(SDescribe.class)) {
                Object obj = GlobalUtils.getPropertiesValue(entity, field.getName());
                if (obj != null) {
                    value = String.valueOf(obj);
                }
                shareInfo.setDescribe(value);
                continue;
            }

            if (field.isAnnotationPresent(SType.class)) {
                Object obj = GlobalUtils.getPropertiesValue(entity, field.getName());
                // A null SType value becomes 0. That is neither 1 nor 2, so prepareShareInfo
                // treats it as the web-page share.
                int shareType = obj == null ? 0 : ConvertUtils.toInt(obj);
                shareInfo.setShareType(shareType);
                continue;
            }

            if (field.isAnnotationPresent(SLogoImage.class)) {
                Object obj = GlobalUtils.getPropertiesValue(entity, field.getName());
                if (obj != null) {
                    value = String.valueOf(obj);
                }
                shareInfo.setLogoImage(value);
                continue;
            }

            if (field.isAnnotationPresent(SImageUrl.class)) {
                Object obj = GlobalUtils.getPropertiesValue(entity, field.getName());
                if (obj != null) {
                    value = String.valueOf(obj);
                }
                shareInfo.setImageUrl(value);
                continue;
            }

            if (field.isAnnotationPresent(SInfoID.class)) {
                Object obj = GlobalUtils.getPropertiesValue(entity, field.getName());
                if (obj != null) {
                    value = String.valueOf(obj);
                }
                shareInfo.setInfoId(value);
                continue;
            }
        }

        return shareInfo;
    }

    /**
     * 检查分享的环境
     */
    public boolean shareCheck(Context context, SocailShareInfo shareInfo, SocailAuthShareCall shareCall) {
        // shareInfo must be non-null. Platforms not named here, such as ShortMessage, skip the
        // check and return true.
        if (TextUtils.equals(shareInfo.getPlatformName(), Wechat.NAME) ||
                TextUtils.equals(shareInfo.getPlatformName(), WechatMoments.NAME)) {
            // When the client is missing, a toast is shown first, then shareCall.onError is
            // called. shareCall has no null check on these paths.
            if (!ApplicationUtils.checkApplicationInstalled(context, "weixin://")) {
                ToastUtils.show(R.string.chsocial_weixin_noinstall);
                shareCall.onError(SocialCallType.noInstall, shareInfo.getPlatformName(), true);
                return false;
            }
        } else if (TextUtils.equals(shareInfo.getPlatformName(), QQ.NAME) ||
                TextUtils.equals(shareInfo.getPlatformName(), QZone.NAME)) {
            if (!ApplicationUtils.checkApplicationInstalled(context, "mqq://")) {
                ToastUtils.show(R.string.chsocial_qq_noinstall);
                shareCall.onError(SocialCallType.noInstall, shareInfo.getPlatformName(), true);
                return false;
            }
        } else if (TextUtils.equals(shareInfo.getPlatformName(), SinaWeibo.NAME)) {
            if (!ApplicationUtils.checkApplicationInstalled(context, "sinaweibo://splash")) {
                ToastUtils.show(R.string.chsocial_weibo_noinstall);
                shareCall.onError(SocialCallType.noInstall, shareInfo.getPlatformName(), true);
                return false;
            }
        }

        // This is reached when the platform's client is installed or the platform has no check.
        return true;
    }

    /**
     * 获取ShareParams
     */
    private Platform.ShareParams getPlatformParams(String platName) {
        // Every branch, including the fallback, returns a new empty ShareParams. The result
        // therefore looks the same for any platName, even null.
        if (TextUtils.equals(platName, Wechat.NAME)) {
            return new Platform.ShareParams();
        } else if (TextUtils.equals(platName, WechatMoments.NAME)) {
            return new Platform.ShareParams();
        } else if (TextUtils.equals(platName, SinaWeibo.NAME)) {
            return new Platform.ShareParams();
        } else if (TextUtils.equals(platName, QQ.NAME)) {
            return new Platform.ShareParams();
        } else if (TextUtils.equals(platName, QZone.NAME)) {
            return new Platform.ShareParams();
        } else if (TextUtils.equals(platName, ShortMessage.NAME)) {
            return new Platform.ShareParams();
        } else {
            return new Platform.ShareParams();
        }
    }

    /**
     * 准备分享信息
     */
    public Platform.ShareParams prepareShareInfo(Platform platform, SocailShareInfo shareInfo) {
        // The params come only from shareInfo, and shareInfo must be non-null.
        Platform.ShareParams platformParams = getPlatformParams(shareInfo.getPlatformName());
        // QQ and QZone get their own mapping, which uses setTitleUrl for the link and never calls
        // setShareType.
        if (TextUtils.equals(shareInfo.getPlatformName(), QQ.NAME) ||
                TextUtils.equals(shareInfo.getPlatformName(), QZone.NAME)) {
            // For QQ, shareType 2 sets only the image URL, so the title, text and link are left
            // out.
            if (shareInfo.getShareType() == 2) {
                platformParams.setImageUrl(shareInfo.getImageUrl());
            } else {
                platformParams.setTitle(shareInfo.getTitle());
                platformParams.setTitleUrl(shareInfo.getUrl());
                platformParams.setText(shareInfo.getDescribe());

                String imageUrl = shareInfo.getImageUrl();
                // A missing content image falls back to the logo. For example, imageUrl "" with
                // logoImage "a.png" sets "a.png".
                if (ObjectJudge.isEmptyString(imageUrl)) {
                    platformParams.setImageUrl(shareInfo.getLogoImage());
                } else {
                    platformParams.setImageUrl(imageUrl);
                }
            }
        } else {
            // For every other platform, type 1 is text only, type 2 is an image with title and
            // text, and any other value, including 0, is a web page.
            if (shareInfo.getShareType() == 1) {
                platformParams.setShareType(Platform.SHARE_TEXT);
                platformParams.setText(shareInfo.getDescribe());
            } else if (shareInfo.getShareType() == 2) {
                platformParams.setTitle(shareInfo.getTitle());
                platformParams.setText(shareInfo.getDescribe());
                platformParams.setImageUrl(shareInfo.getImageUrl());
                platformParams.setShareType(Platform.SHARE_IMAGE);
            } else {
                platformParams.setTitle(shareInfo.getTitle());
                platformParams.setText(shareInfo.getDescribe());

                String imageUrl = shareInfo.getImageUrl();
                if (ObjectJudge.isEmptyString(imageUrl)) {
                    platformParams.setImageUrl(shareInfo.getLogoImage());
                } else {
                    platformParams.setImageUrl(imageUrl);
                }

                // Here the link goes through setUrl, while the QQ branch uses setTitleUrl for the
                // same value.
                platformParams.setUrl(shareInfo.getUrl());

                platformParams.setShareType(Platform.SHARE_WEBPAGE);
            }
        }

        // The returned params hold only the fields set by the branch taken, and every other field
        // keeps its default.
        return platformParams;
    }
}

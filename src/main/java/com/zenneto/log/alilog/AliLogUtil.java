/*
 * Builds AliLogParams key/value sets for analytics events and passes each one to
 * AliLogHelper.getInstance().customEvent with a page name and an event name. Most methods fill the
 * params and send them in the same call, and keep no state between calls. Share and register
 * methods first turn a share-SDK platform name into a short channel code. aliLogAwake reads
 * push-switch, setting and device-id values through ChRxJavaUtils.doAsync, and only sends its
 * event from the observer's onNext.
 */
package com.zenneto.log.alilog;

import android.os.Build;
import android.text.TextUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.MsgInfo;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.PushSwitchManager;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.LongUtils;
import com.cloud.cache.LogicDataCache;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

/**
 * 阿里统计Util类
 */
public class AliLogUtil {

    /**
     * otherParams is read by position, and the layout depends on pageName. For "ContentDetail",
     * index 0 is InfoId, 1 is ContentType and 2 is Type. Page names not matched below get no extra
     * keys. ShareChannel is added in every case, even when otherParams is null.
     */
    public static void aliLogShareEvent(String pageName, String eventName, String platform, String... otherParams) {
        AliLogParams params = new AliLogParams();
        if (otherParams != null) {
            if (pageName.equals("Forum")) {
                params.put("ForumName", otherParams[0]);
            } else if (pageName.equals("Topic")) {
                if (otherParams[0] != null) {
                    params.put("TopicName", otherParams[0]);
                }
            } else if (pageName.equals("ContentDetail")) {
                // This branch expects at least three values. Index 0 is stored unchecked, while
                // indexes 1 and 2 are added only when they are non-null.
                params.put("InfoId", otherParams[0]);
                if (otherParams[1] != null) {
                    params.put("ContentType", otherParams[1]);
                }
                if (otherParams[2] != null) {
                    params.put("Type", otherParams[2]);
                }
            } else if (pageName.equals("BizProfile")) {
                params.put("UserId", otherParams[0]);
            } else if (pageName.equals("WebView")) {
                params.put("Url", otherParams[0]);
            } else if (pageName.equals("Profile")) {
                params.put("Info", otherParams[0]);
            } else if (pageName.equals("PostSharePannel") || pageName.equals("PostSharePannel2")) {
                params.put("InfoId", otherParams[0]);
                if (otherParams[1] != null) {
                    params.put("ContentType", otherParams[1]);
                }
            }
        }
        // An empty or unknown platform still adds the ShareChannel key, with the value "".
        params.put("ShareChannel", getSharePlatformType(platform));
        AliLogHelper.getInstance().customEvent(pageName, eventName, params);
    }

    /**
     * Maps a share-SDK platform NAME constant to a short code, e.g. WechatMoments.NAME gives
     * "wxcircle". The literal "copy" is returned as it is. Null, empty or unmatched names all give
     * "".
     */
    public static String getSharePlatformType(String platform) {
        if (TextUtils.isEmpty(platform)) {
            return "";
        }
        String sharePlatform = "";
        if (platform.equals("copy")) {
            sharePlatform = "copy";
        } else if (platform.equals(Wechat.NAME)) {
            sharePlatform = "wx";
        } else if (platform.equals(WechatMoments.NAME)) {
            sharePlatform = "wxcircle";
        } else if (platform.equals(QQ.NAME)) {
            sharePlatform = "qq";
        } else if (platform.equals(QZone.NAME)) {
            sharePlatform = "qzone";
        } else if (platform.equals(ShortMessage.NAME)) {
            sharePlatform = "msg";
        } else if (platform.equals(SinaWeibo.NAME)) {
            sharePlatform = "weibo";
        }
        return sharePlatform;
    }
    /**
     * The page is fixed as "Search" and the event as "SearchWordClick". Type is left out when
     * null. The overload below lets the caller choose the page and event names instead.
     */
    public static void aliLogSearchWordClick(String word, String type) {
        AliLogParams params = new AliLogParams();
        params.put("Word", word);
        if (type != null) {
            params.put("Type", type);
        }
        AliLogHelper.getInstance().customEvent("Search", "SearchWordClick", params);
    }

    public static void aliLogSearchWordClick(String pageName, String eventName, String word) {
        AliLogParams params = new AliLogParams();
        params.put("Word", word);
        AliLogHelper.getInstance().customEvent(pageName, eventName, params);
    }


    public static void aliLogSearchInfo(String pageName, String word) {
        AliLogParams params = new AliLogParams();
        params.put("Word", word);
        AliLogHelper.getInstance().customEvent(pageName, "SearchInfo", params);
    }

    /**
     * The caller builds params in full; nothing is added here.
     */
    public static void aliLogSearchInfoShow(String pageName, AliLogParams params) {
        AliLogHelper.getInstance().customEvent(pageName, "Show", params);
    }

    /**
     * Joins item ids with "&", adding the separator only between items, so ids 5, 7 and 9 give
     * "5&7&9". A null or empty list returns null, not "".
     */
    public static String getAliLogIds(List<Info> items) {
        StringBuilder builder = new StringBuilder();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                builder.append(items.get(i).getId());
                if (i < items.size() - 1) {
                    builder.append("&");
                }
            }
            return builder.toString();
        }
        return null;
    }

    public static void aliLogSearchRefresh(String pageName, String word) {
        AliLogParams params = new AliLogParams();
        params.put("Word", word);
        AliLogHelper.getInstance().customEvent(pageName, "Refresh", params);
    }

    public static void aliLogAwake() {
        final AliLogParams params = new AliLogParams();
        // 1. 统计系统消息推送开关
        // 2. 应用内推送设置
        // 3. ANDROID_ID
        // 4. 设备唯一标识及个推ClientId
        ChRxJavaUtils.doAsync(
                new Function<AliLogParams, AliLogParams>() {
                    @Override
                    public AliLogParams apply(AliLogParams params) throws Exception {
                        String mobile = Build.BRAND;
                        // Param1 is set only on the two brands matched here; on other devices the
                        // key is left out.
                        if (mobile.equalsIgnoreCase("vivo") || mobile.equalsIgnoreCase("oppo")) {
                            boolean isEnabled = PushSwitchManager.getInstance().isNotificationEnabled(MyApplication.getInstance().getApplicationContext());
                            params.put("Param1", isEnabled ? 1 : 0);
                        }
                        int notifyStatus = SettingCacheUtils.getNotifyStatus();
                        // Param2 inverts the cached status: a status of 1 gives 0, and any other
                        // value, such as 0 or 2, gives 1.
                        params.put("Param2", notifyStatus == 1 ? 0 : 1);

                        String androidId = DeviceInfoManager.getInstance().getAndroidId();
                        params.put("AndroidId", androidId);

                        String uniqueId = DeviceInfoManager.getInstance().getDeviceUnique();
                        params.put("UniqueId", uniqueId);

                        String gt_client_id = LogicDataCache.getInstance().getValue("gt_client_id");
                        // Cid is sent only when a client id has been cached.
                        if (!TextUtils.isEmpty(gt_client_id)) {
                            params.put("Cid", gt_client_id);
                        }

                        return params;
                    }
                },
                params).subscribe(new DefaultChRxObserver<AliLogParams>() {

            @Override
            public void onNext(AliLogParams value) {
                // The Awake event is sent only when apply returns a value to onNext, so it goes
                // out after all the device values have been gathered.
                AliLogHelper.getInstance().customEvent("APP", "Awake", value);
            }
        });
    }

    public static void aliLogRegisterSuccess(String otherType) {
        AliLogParams params = new AliLogParams();

        // An empty otherType means a phone registration. Names other than the Wechat or QQ
        // constant also fall back to "phone".
        if (TextUtils.isEmpty(otherType)) {
            params.put("Channel", "phone");
        } else {
            if (otherType.equals(cn.sharesdk.wechat.friends.Wechat.NAME)) {
                params.put("Channel", "wx");
            } else if (otherType.equals(cn.sharesdk.tencent.qq.QQ.NAME)) {
                params.put("Channel", "qq");
            } else {
                params.put("Channel", "phone");
            }
        }

        AliLogHelper.getInstance().customEvent("Register", "UserRegister", params);
    }

    public static void aLiLogLoginSuccess(String other) {
        AliLogParams params = new AliLogParams();
        // Unlike registration, the login channel is stored exactly as the caller passes it, with
        // no mapping.
        params.put("Channel", other);
        AliLogHelper.getInstance().customEvent("Login", "UserLogin", params);
    }

    /**
     * Sent under page "Talk", using pageName as the event name, with Position fixed to "a2".
     * InfoId is added only when the id parses to a positive long, so "0" is skipped.
     */
    public static void aLiLogSquareListAd(MsgInfo info, String pageName) {
        long adId = info.getAdId();
        AliLogParams params = new AliLogParams();
        if (!TextUtils.isEmpty(info.getLink())) {
            params.put("Url", info.getLink());
        }
        params.put("Id", adId);
        params.put("Position", "a2");
        if (info.getId() != null && LongUtils.valueOf(info.getId()) > 0) {
            params.put("InfoId", info.getId());
        }
        if (info.getAlt() != null && info.getAlt().length() > 0) {
            params.put("Tag", info.getAlt());
        }
        AliLogHelper.getInstance().customEvent("Talk", pageName, params);
    }

    /**
     * Sign and UnionId are always put. The other fields are added only when non-empty or greater
     * than zero; for example, a Position of 0 is left out.
     */
    public static void aliLogUnionAd(String pageName, String eventName, UnionAdAliLogParam info) {
        AliLogParams params = new AliLogParams();
        params.put("Sign", info.getUnionSign());
        params.put("UnionId", info.getUnionAdId());

        if (!TextUtils.isEmpty(info.getTitle())) {
            params.put("Title", info.getTitle());
        }

        if (!TextUtils.isEmpty(info.getContent())) {
            params.put("Content", info.getContent());
        }

        if (!TextUtils.isEmpty(info.getImageUrl())) {
            params.put("ImgUrl", info.getImageUrl());
        }

        if (info.getAdId() > 0) {
            params.put("Id", info.getAdId());
        }

        if (info.getPosition() > 0) {
            params.put("Position", info.getPosition());
        }

        if (!TextUtils.isEmpty(info.getUrl())) {
            params.put("Url", info.getUrl());
        }

        if (info.getExtra() != null) {
            // The extra entries are copied last, after all the fixed fields, with their own keys
            // and values.
            for (Map.Entry<String, String> entry : info.getExtra().entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        AliLogHelper.getInstance().customEvent(pageName, eventName, params);
    }
}

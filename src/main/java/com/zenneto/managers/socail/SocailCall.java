/*
 * Turns social-share callbacks into app feedback and reward requests. Before a started share,
 * onShareInfoIntercept tags the share info with a short channel code, keeps it in a field and
 * posts a share counter. When a started share succeeds, onSuccess reads that stored info. If its
 * extras hold a ShareInfo, it adds share integral and logs an analytics event. It then fetches
 * material box info and, however that ends, goes on to the task award step. For message type 1,
 * the success feedback comes only from that award step, as a reward dialog or a toast.
 */
package com.zenneto.managers.socail;

import android.app.Activity;
import android.text.TextUtils;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.holiday.MaterialBoxHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.netdata.beans.common.MaterialBoxInfo;
import com.zenneto.netdata.beans.promotion.TaskAwardResponse;
import com.zenneto.netdata.request.promotion.TaskAwardRequest;
import com.zenneto.netdata.service.PromotionService;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.netdata.service.UserService;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.GoldRewardTipDialog;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.beans.SocailShareInfo;
import com.cloud.chsocial.enums.SocialCallType;
import com.cloud.chsocial.events.SocailAuthShareCall;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.toasty.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SocailCall implements SocailAuthShareCall {

    /**
     * Set only by a started onShareInfoIntercept and read by onSuccess, so the intercept has to
     * run before a successful share is reported.
     */
    private SocailShareInfo shareInfo;

    @Override
    public void onShareInfoIntercept(SocailShareInfo shareInfo, boolean isStaredAuthOrShare) {
        // Every callback here returns early when its started flag is false, so only started auth
        // or share calls have effects.
        if (!isStaredAuthOrShare) {
            return;
        }
        // Platforms not listed here, such as Sina Weibo, keep whatever share channel they already
        // had.
        if (TextUtils.equals(shareInfo.getPlatformName(), Wechat.NAME)) {
            shareInfo.setShareChannel("wx");
        } else if (TextUtils.equals(shareInfo.getPlatformName(), WechatMoments.NAME)) {
            shareInfo.setShareChannel("wxcircle");
        } else if (TextUtils.equals(shareInfo.getPlatformName(), QQ.NAME)) {
            shareInfo.setShareChannel("qq");
        } else if (TextUtils.equals(shareInfo.getPlatformName(), QZone.NAME)) {
            shareInfo.setShareChannel("qzone");
        } else if (TextUtils.equals(shareInfo.getPlatformName(), ShortMessage.NAME)) {
            shareInfo.setShareChannel("msg");
        }
        // Stored even when no channel matched, so onSuccess still finds the latest info.
        this.shareInfo = shareInfo;
        // The counter is posted only for a non-empty info id, and the null listener means its
        // result is ignored.
        if (!TextUtils.isEmpty(shareInfo.getInfoId())) {
            new TalkService().postShareCounter(shareInfo.getInfoId(), null);
        }
    }

    @Override
    public void onError(SocialCallType type, String platformName, boolean isStarted) {
        // Delegates with a null throwable, so both overloads share one rule set.
        this.onError(type, platformName, isStarted, null);
    }

    @Override
    public void onError(SocialCallType type, String platformName, boolean isStarted, Throwable throwable) {
        if (!isStarted) {
            return;
        }
        // Only the platformEmpty type shows a toast; every other error type stays silent.
        if (type == SocialCallType.platformEmpty) {
            ToastUtils.show(R.string.detail_share_failed);// 分享失败
        }
    }

    @Override
    public void onCancel(SocialCallType type, String platformName, boolean isStarted) {
        if (!isStarted) {
            return;
        }
        ToastUtils.show(R.string.detail_share_success);
    }

    @Override
    public void onSuccess(String platformName, SocailAuthResult result, boolean isStarted) {
        if (!isStarted) {
            return;
        }

        // Uses the info stored at intercept time; if no started intercept ran first, this field is
        // still null.
        Object object = shareInfo.getExtras();
        ShareInfo info = null;
        if (object instanceof ShareInfo) {
            info = (ShareInfo) object;
            this.addShareIntegral(info);
            this.aLiYunStatisticsShareSuccess(info);
        }
        // With no ShareInfo, or a message type other than 1, the success toast is shown here at
        // once; type 1 waits for the award result instead.
        if (info == null || info.getMesssageType() != 1) {
            ToastUtils.show(R.string.detail_share_success);
        }
        // Called even when info is null; getTaskAward then takes its non-type-1 branch.
        this.getMaterialBoxInfo(info);
    }

    private void aLiYunStatisticsShareSuccess(ShareInfo info) {
        // Logs only when the info id has at least one character, tagging the event with that id
        // and the share platform.
        if (info.getInfoId() != null && info.getInfoId().length() >= 1) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("InfoId", info.getInfoId());
            map.put("ShareChannel", info.getSharePlatform());
            AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ShareSucc", "Detail", map);
        }
    }

    /**
     * 分享成功 积分计算
     */
    private void addShareIntegral(ShareInfo info) {
        // In promotion mode no share integral is added.
        if (PromotionManager.getInstance().isPromotionMode()) {
            return;
        }
        String infoId = info.getInfoId();
        if (TextUtils.isEmpty(infoId)) {
            return;
        }
        new UserService().addShareIntegral(infoId);
    }

    /***
     * 获取素材箱信息，完成后请求任务奖励
     */
    private void getMaterialBoxInfo (final ShareInfo shareInfo) {
        // Both callbacks go straight to getTaskAward, so the award request runs whether or not the
        // box lookup succeeds, and the box data is not used.
        new MaterialBoxHelper().getMaterialBoxInfo(3, new MaterialBoxHelper.MaterialBoxInfoListener() {
            @Override
            public void onSuccess(MaterialBoxInfo materialBoxInfo) {
                getTaskAward(shareInfo);
            }

            @Override
            public void onFailure() {
                getTaskAward(shareInfo);
            }
        });
    }

    /**
     * 请求分享任务奖励
     */
    private void getTaskAward(ShareInfo info) {
        // Only message type 1 requests an award; any other info, or a null one, just gets the
        // success toast.
        if (info != null && info.getMesssageType() == 1) {
            PromotionService promotionService = new PromotionService();
            TaskAwardRequest taskAwardRequest = new TaskAwardRequest();
            taskAwardRequest.setSiteId(SettingCacheUtils.getSiteId());
            taskAwardRequest.setOperationId(info.getInfoId());
            taskAwardRequest.setType(7);
            promotionService.requestTaskAward(taskAwardRequest, new OnSuccessfulListener<TaskAwardResponse>() {

                @Override
                public void onSuccessful(TaskAwardResponse response, DataType dataType, Object... args) {
                    // A state of 1 with a non-null result leads to the dialog; anything else goes
                    // through onError and shows the plain success toast.
                    if (response.getState() == 1 && response.getResult() != null) {
                        delayShowTaskAwardDialog(response.getResult().getAmount());
                    } else {
                        onError(ErrorType.none);
                    }
                }

                @Override
                public void onError(ErrorType errorType, Object... args) {
                    ToastUtils.show(R.string.detail_share_success);
                }
            });
        } else {
            ToastUtils.show(R.string.detail_share_success);
        }
    }

    protected void delayShowTaskAwardDialog(String amount) {
        Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
        // No dialog or toast when there is no recent activity or it is finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // An amount of "5" converts to 5 and opens the gold reward dialog, while "0" falls back to
        // the success toast.
        if (ConvertUtils.toInt(amount) > 0) {
            GoldRewardTipDialog dialog = new GoldRewardTipDialog();
            dialog.show(activity, "分享成功", amount);
        } else {
            ToastUtils.show(R.string.detail_share_success);
        }
    }
}

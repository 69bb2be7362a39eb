/*
 * Reacts to a send-gift bus event for posts of one list type by handing the post id to a lazily
 * built GiftOperation. It also holds helpers that show a gift picker dialog, send the chosen gifts
 * through GiftService and attach logging data. The list type and activity come in through setters
 * and should be set before events arrive, because the event handler filters on the list type and
 * builds the operation from the activity. The dialog path runs from showGiftListDialog through the
 * listener's onGiveGift into postGiftInfo, which takes its topic title from getInfoMemo.
 */
package com.zenneto.viewModels;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.zenneto.beans.DataParams;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.GiftSelectedInfo;
import com.zenneto.enums.GiftType;
import com.zenneto.enums.PostListType;
import com.zenneto.gift.GiftFactory;
import com.zenneto.gift.GiftOperation;
import com.zenneto.gift.GiftUtils;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.request.user.GiftGiveRequest;
import com.zenneto.netdata.service.GiftService;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.GiftListDialog;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.StringUtils;
import com.cloud.ebus.SubscribeEBus;

import java.util.List;

public class GiftViewModel extends BaseViewModel {
    /**
     * Built once, on the first matching event, from the activity held at that moment; a later
     * setActivity does not change it.
     */
    private GiftOperation giftOperation;
    private PostListType listType;
    private Activity activity;

    public GiftViewModel(Application application) {
        super(application);
    }

    public void setListType(PostListType listType) {
        this.listType = listType;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @SubscribeEBus(receiveKey = "ch_send_gift_7020")
    public void onEventSendGift(View view, BasePostItem basePostItem) {
        DataParams dataParams = basePostItem.getDataParams();
        // Events for posts from other lists are dropped. An unset listType matches only items
        // whose list type is also null.
        if (listType != dataParams.getListType()) {
            return;
        }

        if (giftOperation == null) {
            giftOperation = new GiftOperation(activity);
        }
        giftOperation.give(view, GiftType.info, LongUtils.valueOf(basePostItem.getPostId()));
    }

    private void showGiftListDialog(BasePostItem postItem, int currentIntegral) {
        GiftListDialog giftListDialog = new GiftListDialog();

        // Choosing gifts sends them for this post; the integral-web link does nothing while no
        // activity is set.
        giftListDialog.setOnGiftDialogListener(new GiftListDialog.OnGiftDialogListener() {
            @Override
            public void onGiveGift(List<GiftSelectedInfo> giftSelectedList, int giveFrom) {
                postGiftInfo(postItem, giftSelectedList);
            }

            @Override
            public void toGetIntegralWeb() {
                if (activity != null) {
                    ActivityJump.startGetIntegralWebActivity(activity);
                }
            }
        });

        giftListDialog.setCurrentIntegral(currentIntegral);
        setGiftSendAliLogInfo(giftListDialog, postItem); // 日志信息

        // The activity is used here without a null check, so setActivity must have been called
        // before this path runs.
        giftListDialog.show(activity.getFragmentManager(), "infoListGiftListDialog");
    }

    /**
     * 发表礼物信息
     */
    private void postGiftInfo(BasePostItem item, List<GiftSelectedInfo> giftSelectedList) {

        GiftGiveRequest request = new GiftGiveRequest();
        // The receiver is the post author, and both topic id and shuo id take the post id.
        request.setGiftPack(GiftUtils.getGiftInfoParam(giftSelectedList));
        request.setSiteId(SettingCacheUtils.getSiteId());
        request.setReceiverId(item.getAuthorId());
        request.setTopicId(item.getPostId());
        request.setTopicType("2030");
        request.setShuoId(item.getPostId());
        request.setTopicTitle(getInfoMemo(item));

        GiftService service = new GiftService();
        service.giveGift(request, null);
    }

    /**
     * Builds a title of at most 110 chars. It starts with the post title in 【】 brackets if there
     * is one, then adds the content after fliterInfoContent, replaceWhiteSpaceAndTrim and trim, or
     * the image-only placeholder string when that content is empty. For example, title "Trip" with
     * empty content gives 【Trip】 followed by the placeholder. A 150-char result is cut to its
     * first 110 Java chars.
     */
    public String getInfoMemo(BasePostItem item) {
        String strTitle = item.getTitle();

        StringBuilder memo = new StringBuilder();
        if (strTitle != null && strTitle.length() > 0) {
            memo.append("【");
            memo.append(strTitle);
            memo.append("】");
        }
        String strContent = "";
        if (!TextUtils.isEmpty(item.getContent())) {
            strContent = StringUtils.fliterInfoContent(item.getContent(), item.getImages());
            strContent = StringUtils.replaceWhiteSpaceAndTrim(strContent).trim();
        }

        if (strContent.length() < 1) {
            memo.append(MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.comment_info_only_img));
        } else {
            memo.append(strContent);
        }
        String memoStr = memo.toString();
        if (memoStr.length() > 110) {
            memoStr = memoStr.substring(0, 110);
        }
        return memoStr;
    }

    /**
     * 设置发送礼物的日志信息
     */
    protected void setGiftSendAliLogInfo(GiftListDialog giftListDialog, BasePostItem item) {
        AliLogParams itemParams = new AliLogParams();
        itemParams.put("SendUserId", GiftFactory.getInstance().getUserInfo().getUserId());
        itemParams.put("RecUserId", item.getAuthorId());
        itemParams.put("InfoId", item.getPostId());

        if (!TextUtils.isEmpty(item.getRecommendId())) {
            itemParams.put("MessageId", item.getRecommendId());
        }

        giftListDialog.setAliLogGiftSendInfo(item.getDataParams().getPageName(), itemParams);
    }

    /**
     * Records two events for a gift click: a fixed GiftInfo/InfoList statistics event, and a
     * GiftClick event under the post's page name carrying the post id and, when present, the
     * recommend id.
     */
    private void giftLog(BasePostItem item) {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("GiftInfo", "InfoList", null);

        AliLogParams itemParams = new AliLogParams();
        itemParams.put("InfoId", item.getPostId());

        if (!TextUtils.isEmpty(item.getRecommendId())) {
            itemParams.put("MessageId", item.getRecommendId());
        }

        AliLogHelper.getInstance().customEvent(item.getDataParams().getPageName(), "GiftClick", itemParams);
    }
}

/*
 * A full-screen dialog built around a sent MsgInfo that offers four share targets, a link to the
 * post's detail screen and a close action. The constructor inflates the layout, and initView
 * points every clickable view at this onClick and fills the share rows. A share tap builds a
 * ShareInfo through ShareData and passes it to ShareAuthManager. It logs a PostShare event at once
 * and a ShareSuccess event from the callback, then dismisses. setSentAnonymousResult can be called
 * after construction to replace the message and coin text with values from a server response.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenneto.data.MsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.netdata.beans.talk.PostInfoResponse;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.share.ShareData;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;

public class ShareSentInfoDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private MsgInfo msgInfo;

    /**
     * Kept as fields because setSentAnonymousResult rewrites them after initView has run.
     */
    private TextView messageTv;
    private TextView coinsTv;
    private TextView toPostTv;

    public ShareSentInfoDialog(Activity context, MsgInfo msgInfo) {
        super(context, R.style.FullScreenDialog);
        this.activity = context;
        this.msgInfo = msgInfo;

        init();
    }

    private void init() {
        // 窗口
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_share_sent_info, null);
        initView(view);
        setContentView(view);
    }

    /**
     * Views are looked up by id from the inflated root; toPostTv is fetched twice, once into a
     * local to attach the listener and again into the field used by setSentAnonymousResult.
     */
    private void initView(View view) {
        LinearLayout popFl = view.findViewById(R.id.popFl);
        LinearLayout shareLl = view.findViewById(R.id.shareLl);

        LinearLayout wechatInc = view.findViewById(R.id.wechatInc);
        LinearLayout wechatMomentsInc = view.findViewById(R.id.wechatMomentsInc);
        LinearLayout qqInc = view.findViewById(R.id.qqInc);
        LinearLayout qzoneInc = view.findViewById(R.id.qzoneInc);
        TextView delTv = view.findViewById(R.id.delTv);
        TextView toPostTv = view.findViewById(R.id.toPostTv);

        toPostTv.setOnClickListener(this);

        popFl.setOnClickListener(this);
        // shareLl gets the listener so taps inside the panel fall into the default branch and do
        // nothing, instead of reaching popFl, which closes the dialog.
        shareLl.setOnClickListener(this);

        wechatInc.setOnClickListener(this);
        wechatMomentsInc.setOnClickListener(this);
        qqInc.setOnClickListener(this);
        qzoneInc.setOnClickListener(this);
        delTv.setOnClickListener(this);

        setShareLogoAndName(wechatInc, R.drawable.share_logo_wechat_new, R.string.detail_wechat);
        setShareLogoAndName(wechatMomentsInc, R.drawable.share_logo_wechatmoments_new, R.string.detail_wechat_moments);
        setShareLogoAndName(qqInc, R.drawable.share_logo_qq_new, R.string.detail_qq);
        setShareLogoAndName(qzoneInc, R.drawable.share_logo_qzone_new, R.string.detail_qzone);

        messageTv = view.findViewById(R.id.messageTv);
        coinsTv = view.findViewById(R.id.coinsTv);
        this.toPostTv = view.findViewById(R.id.toPostTv);

        // The coin label is shown only in promotion mode with a positive coin count; 5 coins
        // appends 5 to the label's prefix, while 0 leaves the label as the layout defines it.
        // msgInfo must be non-null here.
        if (PromotionManager.getInstance().isPromotionMode() && msgInfo.getCoins() > 0) {
            coinsTv.setText("金币+" + msgInfo.getCoins());
            coinsTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each included row must contain logoIv and nameTv children, because the casts and setters run
     * without null checks.
     */
    private void setShareLogoAndName(LinearLayout view, int iconResource, int nameResource) {
        ((ImageView) view.findViewById(R.id.logoIv)).setImageResource(iconResource);
        ((TextView) view.findViewById(R.id.nameTv)).setText(nameResource);
    }

    @Override
    public void onClick(View v) {
        String platform = null;

        // toPostTv, delTv and popFl return after dismissing, so only the four share rows ever
        // reach share.
        switch (v.getId()) {
            case R.id.wechatInc:
                platform = Wechat.NAME;
                break;
            case R.id.wechatMomentsInc:
                platform = WechatMoments.NAME;
                break;
            case R.id.qqInc:
                platform = QQ.NAME;
                break;
            case R.id.qzoneInc:
                platform = QZone.NAME;
                break;
            case R.id.toPostTv:
                // Opens the detail screen for the message id and logs ViewInfo under page
                // PostSharePannel; with a null msgInfo the tap only dismisses.
                if (msgInfo != null) {
                    ActivityJump.startDetailActivity(activity, msgInfo.getId());

                    AliLogParams aliLogParams = new AliLogParams();
                    aliLogParams.put("InfoId", msgInfo.getId());
                    AliLogHelper.getInstance().customEvent("PostSharePannel", "ViewInfo", aliLogParams);
                }

                dismiss();
                return;
            case R.id.delTv:
            case R.id.popFl:
                dismiss();
                return;
            default:
                break;
        }

        if (platform == null) {
            return;
        }
        // The share request is started before the dialog closes.
        share(platform);
        dismiss();
    }

    /**
     * Requires a non-null msgInfo, because aliLogShare reads its id right after the request is
     * handed off.
     */
    private void share(String platform) {
        ShareData shareData = new ShareData(activity);
        ShareInfo shareInfo = shareData.getShareInfo(platform, msgInfo, null);
        ShareAuthManager.getInstance().share(activity,
                shareInfo, new OnAuthShareSuccessCall() {

                    // This platform parameter shadows the outer one, so ShareSuccess is logged
                    // with the name the share manager reports.
                    @Override
                    public void onShareCuccess(String platform, SocailAuthResult result, boolean intercept) {

                        aliLogShareSuccess(platform);

                    }
                });

        aLiYunStatisticsShare();

        aliLogShare(platform);
    }

    private void aLiYunStatisticsShare() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("PostShare", "ShareWindow", null);
    }

    /**
     * ContentType is Video whenever a video info object exists, without looking at its URL;
     * otherwise null is passed.
     */
    private void aliLogShare(String platform) {
        String contentType = null;
        if (msgInfo.getVideoInfo() != null) {
            contentType = "Video";
        }
        AliLogUtil.aliLogShareEvent("PostSharePannel", "PostShare", platform, msgInfo.getId(), contentType);
    }

    private void aliLogShareSuccess(String platform) {
        if (msgInfo == null) {
            return;
        }
        String contentType = null;
        if (msgInfo.getVideoInfo() != null) {
            contentType = "Video";
        }
        AliLogUtil.aliLogShareEvent("PostSharePannel", "ShareSuccess", platform, msgInfo.getId(), contentType);
    }

    /**
     * Any exception thrown while showing is caught and dropped, so callers get no sign that the
     * dialog did not appear.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * Every action branch in onClick ends here; exceptions from closing are caught and dropped as
     * well.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Switches the dialog to an anonymous-post result: the message text comes from the response,
     * the coin label is forced visible with the deduction count appended, and the detail link is
     * hidden. response and its result must be non-null.
     */
    public void setSentAnonymousResult(PostInfoResponse response) {
        messageTv.setText(response.getMessage());
        coinsTv.setText("金币" + response.getResult().getDeductionCoinNumber());
        coinsTv.setVisibility(View.VISIBLE);
        this.toPostTv.setVisibility(View.GONE);
    }
}

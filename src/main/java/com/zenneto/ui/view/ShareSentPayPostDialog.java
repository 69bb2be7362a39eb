/*
 * A full-screen dialog for a sent post that pairs four share targets with four promotion entries,
 * each opening a web page built from the configured web base. initView points all clickables at
 * onClick and styles the share rows and promotion rows differently. It also picks one of two
 * detail links depending on promotion mode. onClick then shares, opens the detail screen, opens a
 * promotion page or just closes. Every branch except a plain close logs an event under page
 * PostSharePannel2 before dismissing. Shares go through ShareData and ShareAuthManager, with a
 * success callback that logs ShareSuccess.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.MsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.share.ShareData;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;

public class ShareSentPayPostDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    /**
     * Read without null checks by initView, the promotion branches of onClick and the share path,
     * so it must be non-null whenever those run.
     */
    private MsgInfo msgInfo;

    public ShareSentPayPostDialog(Activity context, MsgInfo msgInfo) {
        super(context, R.style.FullScreenDialog);
        this.activity = context;
        this.msgInfo = msgInfo;

        init();
    }

    private void init() {
        // 窗口
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_share_sent_pay_post, null);
        initView(view);
        setContentView(view);
    }

    /**
     * Only the share rows, promotion rows, delTv, popFl, shareLl and exactly one of the two detail
     * links get a listener.
     */
    private void initView(View view) {
        View popFlView = view.findViewById(R.id.popFl);
        LinearLayout shareLl = view.findViewById(R.id.shareLl);

        LinearLayout wechatInc = view.findViewById(R.id.wechatInc);
        LinearLayout wechatMomentsInc = view.findViewById(R.id.wechatMomentsInc);
        LinearLayout qqInc = view.findViewById(R.id.qqInc);
        LinearLayout qzoneInc = view.findViewById(R.id.qzoneInc);
        TextView delTv = view.findViewById(R.id.delTv);

        popFlView.setOnClickListener(this);
        // shareLl gets the listener so taps inside the panel fall into the default branch and are
        // ignored rather than reaching popFl, which closes the dialog.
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

        TextView toPostTv = view.findViewById(R.id.toPostTv);
        TextView toPostTv2 = view.findViewById(R.id.toPost2Tv);

        // Exactly one detail link is visible and clickable. In promotion mode with positive coins
        // the coin label shows and toPost2Tv replaces toPostTv; promotion mode with 0 coins takes
        // the else branch. Both ids share one case in onClick.
        if (PromotionManager.getInstance().isPromotionMode() && msgInfo.getCoins() > 0) {
            TextView coinsTv = view.findViewById(R.id.coinsTv);
            coinsTv.setText("金币+" + msgInfo.getCoins());
            coinsTv.setVisibility(View.VISIBLE);

            toPostTv.setVisibility(View.GONE);
            toPostTv2.setVisibility(View.VISIBLE);
            toPostTv2.setOnClickListener(this);
        } else {
            toPostTv.setVisibility(View.VISIBLE);
            toPostTv.setOnClickListener(this);

            toPostTv2.setVisibility(View.GONE);
        }

        LinearLayout promotionStickView = view.findViewById(R.id.promotionStickView);
        LinearLayout promotionRefreshView = view.findViewById(R.id.promotionRefreshView);
        LinearLayout promotionVipView = view.findViewById(R.id.promotionVipView);
        LinearLayout promotionServiceView = view.findViewById(R.id.promotionServiceView);

        setPromotionLogoAndName(promotionStickView, R.drawable.ic_promotion_logo_stick, R.string.share_promotion_stick);
        setPromotionLogoAndName(promotionRefreshView, R.drawable.ic_promotion_logo_refresh, R.string.share_promotion_refresh);
        setPromotionLogoAndName(promotionVipView, R.drawable.ic_promotion_logo_vip, R.string.share_promotion_vip);
        setPromotionLogoAndName(promotionServiceView, R.drawable.ic_promotion_logo_service_package, R.string.share_promotion_service);

        View promotionTipLl = view.findViewById(R.id.promotionTipLl);
        View promotionViewLl = view.findViewById(R.id.promotionViewLl);

        // The promotion tip and rows are forced visible here, whatever visibility the layout gives
        // them.
        promotionTipLl.setVisibility(View.VISIBLE);
        promotionViewLl.setVisibility(View.VISIBLE);

        promotionStickView.setOnClickListener(this);
        promotionRefreshView.setOnClickListener(this);
        promotionVipView.setOnClickListener(this);
        promotionServiceView.setOnClickListener(this);
    }

    /**
     * Share rows and promotion rows use the same child ids, logoIv and nameTv; they differ only in
     * name color, and the promotion rows also use a bold typeface.
     */
    private void setShareLogoAndName(LinearLayout view, int iconResource, int nameResource) {
        ((ImageView) view.findViewById(R.id.logoIv)).setImageResource(iconResource);
        TextView nameTv = view.findViewById(R.id.nameTv);
        nameTv.setText(nameResource);
        nameTv.setTextColor(ContextCompat.getColor(activity, R.color.color_797979));
    }

    private void setPromotionLogoAndName(LinearLayout view, int iconResource, int nameResource) {
        ((ImageView) view.findViewById(R.id.logoIv)).setImageResource(iconResource);
        TextView nameTv = view.findViewById(R.id.nameTv);
        nameTv.setText(nameResource);
        nameTv.setTextColor(ContextCompat.getColor(activity, R.color.color_ff6b06));
        nameTv.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onClick(View v) {
        String platform = null;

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
            // Both detail link ids lead to the same detail screen and the same ViewInfo event; a
            // null msgInfo skips both and only dismisses.
            case R.id.toPostTv:
            case R.id.toPost2Tv:
                if (msgInfo != null) {
                    ActivityJump.startDetailActivity(activity, msgInfo.getId());
                    aliLogSentPayPostDialogEvent("ViewInfo");
                }
                dismiss();
                return;
            case R.id.delTv:
            case R.id.popFl:
                dismiss();
                return;
            // Example: with web base B and post id 42, the stick row opens B followed by the adtop
            // path with postId=42 and logs Top; refresh builds its URL the same way with the post
            // id and logs Refresh.
            case R.id.promotionStickView:
                String stickUrl = HttpURLConfig.getInstance().getGWebUrl() + "/adtop/adtop?postId=" + msgInfo.getId();
                ActivityJump.startWebViewActivity(activity, stickUrl);

                aliLogSentPayPostDialogEvent("Top");

                dismiss();
                return;
            case R.id.promotionRefreshView:
                String refreshUrl = HttpURLConfig.getInstance().getGWebUrl() + "/refresh/refresh?postId=" + msgInfo.getId();
                ActivityJump.startWebViewActivity(activity, refreshUrl);

                aliLogSentPayPostDialogEvent("Refresh");

                dismiss();
                return;
            // The VIP and service rows open fixed pages under the web base that do not depend on
            // the post, and log Verify and PostPack respectively.
            case R.id.promotionVipView:
                String serviceUrl = HttpURLConfig.getInstance().getGWebUrl() + "/career/my";
                ActivityJump.startWebViewActivity(activity, serviceUrl);

                aliLogSentPayPostDialogEvent("Verify");

                dismiss();
                return;
            case R.id.promotionServiceView:
                String serviceBagUrl = HttpURLConfig.getInstance().getGWebUrl() + "/buy_posts/buy_bag";
                ActivityJump.startWebViewActivity(activity, serviceBagUrl);

                aliLogSentPayPostDialogEvent("PostPack");

                dismiss();
                return;
            default:
                break;
        }

        if (platform == null) {
            return;
        }
        // The share request is started before the dialog closes, the same order as in the info
        // dialog.
        share(platform);
        dismiss();
    }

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

        // Both statistics calls run right after the request is handed off, before any result comes
        // back from the platform.
        aLiYunStatisticsShare();

        aliLogShare(platform);
    }

    private void aLiYunStatisticsShare() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("PostShare", "ShareWindow", null);
    }

    /**
     * Same event shape as the info dialog but under page PostSharePannel2, so the two dialogs'
     * shares can be told apart; ContentType is Video whenever video info exists.
     */
    private void aliLogShare(String platform) {
        String contentType = null;
        if (msgInfo.getVideoInfo() != null) {
            contentType = "Video";
        }
        AliLogUtil.aliLogShareEvent("PostSharePannel2", "PostShare", platform, msgInfo.getId(), contentType);
    }

    private void aliLogShareSuccess(String platform) {
        if (msgInfo == null) {
            return;
        }
        String contentType = null;
        if (msgInfo.getVideoInfo() != null) {
            contentType = "Video";
        }
        AliLogUtil.aliLogShareEvent("PostSharePannel2", "ShareSuccess", platform, msgInfo.getId(), contentType);
    }

    /**
     * Used by the detail links and the four promotion rows; it sends only InfoId under
     * PostSharePannel2 and needs a non-null msgInfo.
     */
    private void aliLogSentPayPostDialogEvent(String event) {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("InfoId", msgInfo.getId());
        AliLogHelper.getInstance().customEvent("PostSharePannel2", event, aliLogParams);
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
     * Every action branch in onClick ends here; exceptions from closing are caught and dropped.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

}

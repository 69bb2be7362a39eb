/*
 * A full-screen popup that offers six share targets plus a cancel action, and hands the chosen
 * target to the social share manager for the current MsgInfo. Both constructors inflate and bind
 * the layout through init, which points every tappable row at this one onClick and then applies
 * the window style. onClick maps a row id to a platform name, closes the window and calls share,
 * which builds a ShareInfo through ShareData and passes it to ShareAuthManager with a callback.
 * When an AliLogInfo is set, show and the share path send analytics events keyed by the message
 * id, so msgInfo and aliLogInfo must be in place before show or a tap.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenneto.data.MsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.bean.AliLogInfo;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.share.ShareData;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.SharePopupMenuBinding;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.objects.logs.Logger;

/***
 *
 * 分享弹窗控件
 */
public class SharePopWin extends PopupWindow implements View.OnClickListener {

    /**
     * Data-binding holder for the inflated layout, created once in init; onClick tells its row
     * views apart by their ids.
     */
    private SharePopupMenuBinding binding;

    private Activity activity;
    /**
     * Message being shared; share returns without doing anything while this is null, so the
     * two-argument constructor or setMsgInfo must supply it before a row is tapped.
     */
    private MsgInfo msgInfo;
    /**
     * Page name and base parameters for analytics; when null, aliLogShow and aliLogShare return at
     * once and send no event.
     */
    private AliLogInfo aliLogInfo;

    /**
     * Optional callback, invoked from the share manager's intercept callback; whether it is set
     * also decides if share sends the Share event.
     */
    private ShareListener listener;

    /**
     * Leaves msgInfo null, so share taps only dismiss the window until setMsgInfo is called.
     */
    public SharePopWin(Activity activity) {
        super(activity);
        this.activity = activity;

        init();
    }

    public SharePopWin(Activity activity, MsgInfo msgInfo) {
        super(activity);
        this.activity = activity;
        this.msgInfo = msgInfo;

        init();
    }

    public void setMsgInfo(MsgInfo msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setAliLogInfo(AliLogInfo aliLogInfo) {
        this.aliLogInfo = aliLogInfo;
    }

    /**
     * Sizes the window to fill the parent in both directions and makes it focusable and
     * outside-touchable, so back presses and outside taps can close it.
     */
    private void setPopStyle(View v) {

        setContentView(v);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
    }

    /**
     * The listeners and row labels are set on the bound views before setPopStyle makes that same
     * root view the window's content.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's own layout params are not applied;
        // setPopStyle sets match-parent width and height instead.
        View v = inflater.inflate(R.layout.share_popup_menu, null);
        binding = DataBindingUtil.bind(v);

        // lyPop is the backdrop and closes the window; lyShare, the inner panel, also gets the
        // listener so taps on its blank area land in the default branch and never reach the
        // backdrop.
        binding.lyPop.setOnClickListener(this);
        binding.lyShare.setOnClickListener(this);
        binding.lyWechat.setOnClickListener(this);
        binding.lyWechatmoments.setOnClickListener(this);
        binding.lyQq.setOnClickListener(this);
        binding.lyQzone.setOnClickListener(this);
        binding.lyWeibo.setOnClickListener(this);
        binding.lyShortmessage.setOnClickListener(this);
        binding.cancelTv.setOnClickListener(this);

        // Each share row is an included layout holding share_logo and share_name children, filled
        // here from a drawable id and a string id.
        setShareLogoAndName(binding.lyWechat, R.drawable.share_logo_wechat, R.string.detail_wechat);
        setShareLogoAndName(binding.lyWechatmoments, R.drawable.share_logo_wechatmoments,
                R.string.detail_wechat_moments);
        setShareLogoAndName(binding.lyQq, R.drawable.share_logo_qq, R.string.detail_qq);
        setShareLogoAndName(binding.lyQzone, R.drawable.share_logo_qzone, R.string.detail_qzone);
        setShareLogoAndName(binding.lyWeibo, R.drawable.share_logo_sina_weibo, R.string.detail_weibo);
        setShareLogoAndName(binding.lyShortmessage, R.drawable.share_logo_message,
                R.string.setting_notify_message);

        setPopStyle(v);
    }

    /**
     * Centers the window over the anchor view's window; an exception from showing is logged and
     * dropped, and the show event is still sent afterwards.
     */
    public void show(View v) {
        try {
            showAtLocation(v, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            Logger.error(e);
        }
        aliLogShow();
    }

    /**
     * v must contain children with ids share_logo and share_name, because both lookups are used
     * without a null check.
     */
    private void setShareLogoAndName(View v, int resource, int textResource) {
        ImageView shareLogoImg = v.findViewById(R.id.share_logo);
        shareLogoImg.setImageResource(resource);

        TextView shareNameTxt = v.findViewById(R.id.share_name);
        shareNameTxt.setText(textResource);

    }

    /**
     * Dismisses first, so the window is gone before share starts any platform flow.
     */
    private void shareItemClick(String platform) {
        dismiss();
        share(platform);
    }

    @Override
    public void onClick(View v) {
        String platform = null;
        // For example, a tap on ly_wechat sets platform to Wechat.NAME and goes on to
        // shareItemClick; the backdrop or cancel dismisses and returns; lyShare hits default,
        // leaves platform null and is ignored.
        switch (v.getId()) {
            case R.id.ly_wechat:
                platform = Wechat.NAME;
                break;
            case R.id.ly_wechatmoments:
                platform = WechatMoments.NAME;
                break;
            case R.id.ly_qq:
                platform = QQ.NAME;
                break;
            case R.id.ly_qzone:
                platform = QZone.NAME;
                break;
            case R.id.ly_weibo:
                platform = SinaWeibo.NAME;
                break;
            case R.id.ly_shortmessage:
                platform = ShortMessage.NAME;
                break;
            case R.id.ly_pop:
            case R.id.cancelTv:
                dismiss();
                return;
            default:
                break;
        }
        if (platform == null) {
            return;
        }
        shareItemClick(platform);
    }

    /**
     * Builds a per-platform ShareInfo from msgInfo through ShareData, with null as the third
     * argument, and passes it to ShareAuthManager together with a callback.
     */
    private void share(String platform) {
        if (msgInfo == null) {
            return;
        }
        ShareData shareData = new ShareData(activity);
        ShareInfo shareInfo = shareData.getShareInfo(platform, msgInfo, null);
        ShareAuthManager.getInstance().share(activity, shareInfo, new OnAuthShareSuccessCall() {
            @Override
            public void onShareCuccess(String sharePlatform, SocailAuthResult result, boolean intercept) {
                // Logs with the platform captured from the enclosing call, not the sharePlatform
                // the callback receives.
                aliLogShare(platform, "ShareSuccess");
            }

            @Override
            public void onShareInfoIntercept(boolean intercept) {
                // Forwards an intercept report from the share manager to the listener, if one is
                // set.
                if (listener != null) {
                    listener.onShare();
                }
            }
        });

        if (listener != null) {
            aliLogShare(platform, "Share");
        }
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Sent on every show call as event ShareClick under aliLogInfo's page name, with the base
     * parameters plus InfoId; msgInfo must be non-null when aliLogInfo is set.
     */
    public void aliLogShow() {
        if (aliLogInfo == null) {
            return;
        }
        AliLogParams aliLogParams = AliLogHelper.getInstance().getAliLogParams(aliLogInfo.getAliLogParams());
        aliLogParams.put("InfoId", msgInfo.getId());
        AliLogHelper.getInstance().customEvent(aliLogInfo.getPageName(), "ShareClick", aliLogParams);
    }

    /**
     * Starts from the same base parameters as aliLogShow and adds the channel mapped from the
     * platform name, a fixed Type of 3, and ContentType Video only when the message has video info
     * with a non-empty URL; event is Share or ShareSuccess.
     */
    public void aliLogShare(String platform, String event) {
        if (aliLogInfo == null) {
            return;
        }
        AliLogParams aliLogParams = AliLogHelper.getInstance().getAliLogParams(aliLogInfo.getAliLogParams());
        aliLogParams.put("InfoId", msgInfo.getId());
        aliLogParams.put("ShareChannel", AliLogUtil.getSharePlatformType(platform));
        aliLogParams.put("Type", "3");

        if (msgInfo.getVideoInfo() != null && !TextUtils.isEmpty(msgInfo.getVideoInfo().getVideoUrl())) {
            aliLogParams.put("ContentType", "Video");
        }

        AliLogHelper.getInstance().customEvent(aliLogInfo.getPageName(), event, aliLogParams);
    }

    /**
     * Receives the intercept notification that share forwards from the share manager.
     */
    public interface ShareListener {
        void onShare();
    }
}

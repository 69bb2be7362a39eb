package com.zenneto.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.data.MsgInfo;
import com.zenneto.data.ShareWebPageInfo;
import com.zenneto.gift.GiftOperation;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.netdata.beans.user.EffectDetailInfo;
import com.zenneto.netdata.beans.user.EffectInfoBean;
import com.zenneto.netdata.beans.user.EffectInfoListResponse;
import com.zenneto.netdata.beans.user.EffectInfoResponse;
import com.zenneto.netdata.beans.user.EffectOrderResponse;
import com.zenneto.netdata.beans.user.EffectOrderResult;
import com.zenneto.netdata.beans.user.UserGiftInfo;
import com.zenneto.netdata.request.user.BuyEffectRequest;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.PayOrderActivity;
import com.zenneto.ui.composepop.ImageButtonShakeAnimator;
import com.zenneto.ui.databinding.DetailLayoutBinding;
import com.zenneto.ui.view.EffectPopWin;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.Utility;
import com.zenneto.video.mediavideo.VideoPlayInfoDetailScreen;
import com.zenneto.webview.BaseJSBridge;
import com.zenneto.webview.BaseWebViewClient;
import com.zenneto.webview.WebViewTouchListener;
import com.zenneto.webview.WebViewUtil;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.mapper.UrlParamsEntry;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.toasty.ToastUtils;
import java.lang.ref.WeakReference;

/**
 * 消息详情界面
 */
public class DetailFragment extends AbstractAppFragment {

    private MsgInfo msgInfo;
    private WebView webView;
    private LinearLayout notifyLl;
    private String fromPage;
    private String fromInfo;
    private String giftShowId;
    private DetailLayoutBinding binding;
    private View.OnClickListener clickListener;
    private String applyUrl;
    private TextView detailTitleTv;
    private String infoId;
    private boolean isVideoDetailStyle;
    private boolean loadUrlError;
    private TextView tvBundeVer;
    private VideoPlayInfoDetailScreen videoPlayScreen;
    private WebViewTouchListener webViewTouchListener;

    /** ****** 特效 START ******** */

    private TextView addEffectTv;

    private TextView titleBarAddEffectTv;

    private ImageButtonShakeAnimator shakeAnimator;

    /** ****** 特效 END ******** */
    private class MyHandler extends Handler {

        /**
         * Messages are dispatched through this reference. Once it is cleared, handleMessage drops
         * the message.
         */
        private WeakReference<DetailFragment> fragments;

        public MyHandler(DetailFragment fragment) {
            fragments = new WeakReference<DetailFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DetailFragment fragment = fragments.get();
            if (fragment == null) {
                return;
            }

            // These codes must match the sendMessage callers: 16 is a load error, 20 is the
            // interest width in arg1, 21 is the apply icon and 25 is the ad height in arg1.
            // Unknown codes are ignored.
            switch (msg.what) {
                case 16:
                    fragment.setLoadErrorView();
                    break;
                case 17:
                    if (!fragment.isVideoDetailStyle)
                        fragment.showDetailListView();
                    break;
                case 20:
                    fragment.setInterestWebView(msg.arg1);
                    break;
                case 21:
                    fragment.showApplyIv();
                    break;
                case 22:
                    fragment.setShareWeiXinIcon();
                    fragment.stopShareIvTimer();
                    break;
                case 23:
                    Logger.info("DetailFragment: ",
                            "STOP_RED_PACKET_COUNT_TIMER:end="
                                    + System.currentTimeMillis());
                    stopRedPacketProgress();
                    break;
                case 24:
                    if (readTeachingTv != null) {
                        readTeachingTv.setVisibility(View.GONE);
                    }
                    break;
                case 25:
                    fragment.setAdWebViewHeight(msg.arg1);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private TextView readTeachingTv;

    private UserOperationService userOperationService;

    /**
     * Only state 1 with a non-null result changes anything. Both add-effect entries are shown or
     * hidden together based on the buy role.
     */
    private void updateEffectViews(EffectInfoResponse effectInfoResponse) {
        // 获取对应的标识
        if (effectInfoResponse.getState() != 1
                || effectInfoResponse.getResult() == null) {
            return;
        }
        if (effectInfoResponse.getResult().getBuyEffectRole()) {
            addEffectTv.setVisibility(View.VISIBLE);
            titleBarAddEffectTv.setVisibility(View.VISIBLE);
        } else {
            addEffectTv.setVisibility(View.GONE);
            titleBarAddEffectTv.setVisibility(View.GONE);
        }

        // The detail info is parked in the tag. updateEffectFloatView reads it back and treats
        // null as nothing to show.
        binding.effectFloatRl.setTag(effectInfoResponse.getResult().getEffectDetailInfo());
        updateEffectFloatView();
    }

    /**
     * Both tags must be set. If either is missing, the float view stays as it is.
     */
    private void updateEffectFloatView() {
        if (binding.effectFloatRl.getTag() == null
                || binding.effectFloatTv.getTag() == null) {
            return;
        }

        // Heights are read inside the run, 200 ms after this call, not at call time.
        binding.effectFloatRl.postDelayed(new Runnable() {

            @Override
            public void run() {
                EffectDetailInfo effectDetailInfo = (EffectDetailInfo) binding.effectFloatRl
                        .getTag();

                binding.effectFloatRl.setVisibility(View.VISIBLE);

                ImageOptions imageOption = imageLoader.getImageOption(0);
                imageLoader.displayImage(
                        effectDetailInfo.getImagePath(),
                        binding.effectFloatIv, imageOption,
                        new ImageLoadingListener() {

                            @Override
                            public void onComplete(String URL,
                                    SimpleImageView RemoteImage,
                                    Object Parameter) {
                                // The shake animation starts only after the image finishes
                                // loading.
                                startEffectFloatAnimation();
                            }
                        });
                if (!TextUtils.isEmpty(effectDetailInfo.getEffectTitle())) {
                    binding.effectFloatTv.setText(effectDetailInfo
                            .getEffectTitle());
                }
                // The position is computed only when no video screen is visible. Otherwise the
                // existing layout params are kept.
                if ((videoPlayScreen == null || videoPlayScreen.getVisibility() == View.GONE)) {
                    int marginTop = detailTitleTv.getHeight() + Utility.dip2px(111);
                    if (notifyLl != null && notifyLl.getVisibility() == View.VISIBLE) {
                        marginTop += notifyLl.getHeight();
                    }
                    if (tvBundeVer != null && tvBundeVer.getVisibility() == View.VISIBLE) {
                        marginTop += tvBundeVer.getHeight();
                    }
                    // For example, with a zero title height and no notify or version bar, the
                    // margin would be dip2px(111). That is below dip2px(120), so it is raised to
                    // that floor.
                    if (marginTop < Utility.dip2px(120)) {
                        // 如果小于120，使用顶部marginTop120dp
                        marginTop = Utility.dip2px(120);
                    }
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    // The float view sits 13 dp from the right edge, aligned to the parent's
                    // right.
                    lp.setMargins(0, marginTop, Utility.dip2px(13), 0);

                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    binding.effectFloatRl.setLayoutParams(lp);
                }

                // The listener is attached even when the layout step above is skipped.
                binding.effectFloatRl
                        .setOnClickListener(clickListener);
            }
        }, 200);
    }

    /**
     * Failures are ignored, so the pop-up just does not appear.
     */
    private void getEffectList() {
        userOperationService.getEffectList(msgInfo.getSiteID(),
                new OnSuccessfulListener<EffectInfoListResponse>() {
                    @Override
                    public void onSuccessful(EffectInfoListResponse value, DataType type, Object... args) {
                        // 显示
                        showEffectPopWin(value);
                    }

                    @Override
                    public void onError(ErrorType type, Object... args) {

                    }
                });

    }

    private void showEffectPopWin(EffectInfoListResponse effectInfoListResponse) {
        // State 100 shows the server message. Any other non-1 state, or a null result, returns
        // silently.
        if (effectInfoListResponse.getState() != 1
                || effectInfoListResponse.getResult() == null) {
            if (effectInfoListResponse.getState() == 100) {
                ToastUtils.show(effectInfoListResponse.getMessage());
            }
            return;
        }

        final EffectPopWin effectPopWin = new EffectPopWin(getActivity());
        effectPopWin.show(addEffectTv);
        effectPopWin.updateEffectList(effectInfoListResponse.getResult());
        effectPopWin.setEffectListener(new EffectPopWin.EffectListener() {

            @Override
            public void onItemSelect(EffectInfoBean effectInfoBean) {
                buyEffect(effectInfoBean);
            }


            @Override
            public void onBusinessPreviewStart(EffectInfoBean effectInfoBean) {
                businessEffectPreviewStart(effectInfoBean);
            }

            @Override
            public void onBusinessPreviewEnd() {
                businessEffectPreviewEnd();
            }
        });

    }

    public void businessEffectPreviewStart(EffectInfoBean effectInfoBean) {
        // toJson turns the path into a quoted JS literal, so it can be passed straight into the
        // call.
        String script = "javascript:businessBgPreviewStart("
                + JsonUtils.toJson(effectInfoBean.getResourcesImagePath()) + ");";
        WebViewUtil.getInstance().loadUrl(webView, script, null);

        setBusinessTitleColor(effectInfoBean.getTitleColor());
    }

    public void businessEffectPreviewEnd() {
        String script = "javascript:businessBgPreviewEnd();";
        WebViewUtil.getInstance().loadUrl(webView, script, null);

        restoreTitleColor();
    }

    /**
     * infoId is converted with LongUtils.valueOf. The auto-comment status is set only when
     * selected and is otherwise left at the request default.
     */
    private void buyEffect(EffectInfoBean effectInfoBean) {
        BuyEffectRequest buyEffectRequest = new BuyEffectRequest();
        buyEffectRequest.setCityEffectId(effectInfoBean.getCityEffectId());
        buyEffectRequest.setInfoId(LongUtils.valueOf(infoId));

        // 自动评论
        if (effectInfoBean.isAutoCommentSelected()) {
            buyEffectRequest.setAutoCommentStatus(1);
        }

        userOperationService.createBuyEffectOrder(buyEffectRequest,
                new OnSuccessfulListener<EffectOrderResponse>() {
                    @Override
                    public void onSuccessful(EffectOrderResponse value, DataType type, Object... args) {
                        // A new order, meaning state 10001 with a positive id, opens the payment
                        // screen and skips the other checks.
                        if (value.getState() == 10001
                                && value.getResult() != null
                                && value.getResult().getId() > 0) {
                            EffectOrderResult effectOrderResult = value.getResult();
                            RedirectUtils.startActivity(getActivity(), PayOrderActivity.class,
                                    new MapEntryItem<>("PayOrderId", effectOrderResult.getPayOrderId()),
                                    new MapEntryItem<>("OrderId", effectOrderResult.getId()),
                                    new MapEntryItem<>("OrderNo", effectOrderResult.getOrderNo()),
                                    new MapEntryItem<>("OrderType", "effect"));
                            return;
                        }

                        // State 1 means the purchase is done: a toast is shown and getEffectInfo
                        // refreshes the effect views. State 100 shows the server message, and
                        // other states are silent.
                        if (value.getState() != 1) {
                            if (value.getState() == 100) {
                                ToastUtils.show(value.getMessage());
                            }
                            return;
                        }
                        ToastUtils.show(com.zenneto.ui.R.string.effect_buy_success);

                        getEffectInfo();

                    }

                    @Override
                    public void onError(ErrorType type, Object... args) {
                        ToastUtils.show(com.zenneto.ui.R.string.network_error);
                    }
                });
    }

    /**
     * The animator is created on first use. clearEffectFloatAnimation returns early if it was
     * never created.
     */
    private void startEffectFloatAnimation() {
        if (shakeAnimator == null) {
            shakeAnimator = new ImageButtonShakeAnimator();
        }
        shakeAnimator.startAnimator(binding.effectFloatRl);
    }

    private void clearEffectFloatAnimation() {
        if (shakeAnimator == null) {
            return;
        }
        shakeAnimator.clearAnimator(binding.effectFloatRl);
    }

    /**
     * The login check comes first, so a logged-out user is sent to login even while detached. The
     * host must be a DetailActivity for the cast below.
     */
    private void openEffect() {
        // 未登录
        if (isNotLogin()) {
            toLoginActivity(false);
            return;
        }

        if (getActivity() == null) {
            return;
        }

        ((DetailActivity) getActivity()).openEffect(binding.effectFloatRl);
    }

    private void closeEffect() {
        if (getActivity() == null) {
            return;
        }

        ((DetailActivity) getActivity()).closeEffect(binding.effectFloatRl);
    }

    private void openGiftEffect(UserGiftInfo giftInfo) {
        if (getActivity() == null) {
            return;

        }

        // 动画执行中，直接返回
        if (!binding.effectFloatRl.isEnabled()) {
            return;
        }

        ((DetailActivity) getActivity()).openGiftEffect(giftInfo);
    }

    private void closeGiftEffect() {
        if (getActivity() == null) {
            return;
        }

        ((DetailActivity) getActivity()).closeGiftEffect();
    }

    private GiftOperation giftOperation;

    /**
     * Without a giftShowId, nothing is checked. GiftOperation is created once and reused.
     */
    private void checkShowGift() {
        if (giftShowId == null) {
            return;
        }
        if (giftOperation == null) {
            giftOperation = new GiftOperation(getActivity());
        }
        giftOperation.checkShowGift(giftShowId, LongUtils.valueOf(infoId), 0,
                new GiftOperation.GiftOperationListener() {
                    @Override
                    public void onSuccess(UserGiftInfo giftInfo) {
                        // 礼物动画
                        openGiftEffect(giftInfo);
                    }
                });
    }

    private void requestRedPacketTaskRule() {

    }

    private void showGiftListDialog(int type) {

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view,
                WebResourceRequest request) {
            // Any exception on the request-based path falls back to the default handling instead
            // of interception.
            try {
                return interceptCurUrl(request.getUrl().toString());
            } catch (Exception e) {
                Logger.error(e);
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        /**
         * This is the older string overload, routed through the same interception.
         */
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view,
                String url) {
            return interceptCurUrl(url);
        }

        /**
         * Always returns true, so the WebView never loads a navigation itself. tel:, mailto: and
         * sms: links go to an ACTION_VIEW intent, and every other URL goes to overrideUrl. Once
         * the activity is exiting, the navigation is simply dropped.
         */
        private boolean interceptCurUrl(String url) {
            if (isActivityExit()) {
                return true;
            }
            // 特殊处理 短信，邮件等处理
            if (url.startsWith("tel:") || url.startsWith("mailto:")
                    || url.startsWith("sms:")) {
                // If no app handles the intent, the exception is swallowed, and the link is still
                // treated as consumed.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }

            overrideUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);

            if (isActivityExit()) {
                return;
            }

            // 加载出错时不再处理页面完成
            if (loadUrlError) {
                return;
            }

            // The finish hook runs before the static content is loaded into the same view.
            webViewOnPageFinished();
            loadStaticWeb(view);

            Log.i("DetailFragment: ", "page finish");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (isActivityExit()) {
                return;
            }
            // 标记加载出错，onPageFinished里据此跳过页面处理
            loadUrlError = true;
            // Message 16 makes the handler call setLoadErrorView on the UI thread.
            sendMessage(16);
        }

        @Override
        public void onReceivedSslError(WebView view,
                SslErrorHandler handler, SslError error) {
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(
                        WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // 证书校验失败时不继续加载
            handler.cancel();
        }
    }

    private class ErrorWebViewClient extends BaseWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (super.shouldOverrideUrlLoading(view, url)) {
                return false;
            }
            return new IdentifyUrl(getActivity()).identify(url);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // infoId is added so script errors can be tied to the shown message.
            Logger.error("三级页面", String.format("错误信息：%s \n行号：%s\n文件id：%s\n信息id：%s",
                    consoleMessage.message(),
                    consoleMessage.lineNumber(),
                    consoleMessage.sourceId(), infoId));
            return super.onConsoleMessage(consoleMessage);
        }
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public class JSFunInterface extends BaseJSBridge {

        @JavascriptInterface
        public void openImage(String imgUrl) {
            try {
                // The image field holds entries separated by '|', and each entry is
                // comma-separated with the thumbnail name second. "thumb." is stripped before
                // matching the page URL, the first match wins, and its index opens the picture
                // browser at that image.
                String[] imageArray = msgInfo.getImagesField().split("\\|");
                for (int i = 0; i < imageArray.length; i++) {
                    String[] subImage = imageArray[i].split(",");
                    String subImageName = subImage[1].replace("thumb.", "");
                    if (imgUrl.contains(subImageName)) {
                        ActivityJump.startBrowserPicActivity(getActivity(),
                                msgInfo.getImagesField(), i, null);
                        break;
                    }
                }
            } catch (Exception e) {
                Logger.reportError("三级页面", String.format(
                        "openImage\nimagefile:%s\nweb img:%s",
                        msgInfo.getImagesField(),
                        imgUrl), new Object[0]);
            }
        }

        @JavascriptInterface
        public void onWindowResize(int width) {
            Logger.info("+++++onWindowResize: " + width);
        }

        @JavascriptInterface
        public void onDocumentHeight(int height) {
            Logger.info("+++++onDocumentHeight: " + height);
        }

        @JavascriptInterface
        public void toLogin() {
            if (DetailFragment.this != null) {
                DetailFragment.this.toLoginActivity(true);
            }
        }

        public WebView getWebView() {
            return webView;
        }

        @Override
        protected Activity getActivity() {
            return DetailFragment.this.getActivity();
        }

        @JavascriptInterface
        public void showWaiting(String message) {
            if (DetailFragment.this != null) {
                DetailFragment.this.showWebviewLoadingDialog(message);
            }
        }

        @JavascriptInterface
        public void hideWaiting() {
            if (DetailFragment.this != null) {
                DetailFragment.this.dismissWebviewProgressDialog();
            }
        }

        @JavascriptInterface
        public void viewDetailPosition() {
            ActivityJump.startLocationDetailActivity(getActivity(), msgInfo);
        }

        // JavascriptInterface methods run on the WebView's own thread, not the UI thread. So the
        // URL is stored first and message 21 shows the icon from the handler.
        @JavascriptInterface
        public void setAcitivityInfo(String applyUrl) {
            DetailFragment.this.applyUrl = applyUrl;
            sendMessage(21);
        }

        @Override
        protected MsgInfo getMsgInfo() {
            // The bridge receives copyMsgInfo(), not the field itself.
            return copyMsgInfo();
        }

        // The from108sq and from108sqdata parameters are appended only when their values are
        // non-empty, after the superclass has set the title URL.
        @Override
        protected void setShareWebTitleUrl(ShareWebPageInfo shareWebPageInfo) {
            super.setShareWebTitleUrl(shareWebPageInfo);
            UrlParamsEntry urlParamsEntry = new UrlParamsEntry();
            urlParamsEntry.mapper(shareWebPageInfo.getTitleUrl());
            if (!TextUtils.isEmpty(fromPage)) {
                urlParamsEntry.appendParams(new MapEntryItem<>("from108sq", fromPage));
            }
            if (!TextUtils.isEmpty(fromInfo)) {
                urlParamsEntry.appendParams(new MapEntryItem<>("from108sqdata", fromInfo));
            }
            shareWebPageInfo.setTitleUrl(urlParamsEntry.getUrl());
        }
    }

    private class WebImage {

        String imageUrl;

        String imagePath;
    }

    private class RenderInfo {

        private String sContent;

        private String sTitle;

        private String sImage;

        private String fontSize;

        private int screenWidthDip;

        private int screenWidth;

        private int nEmtSize;

        private boolean isEssence;

        private boolean isSelf;

        private boolean isStick;

        private boolean isPlay;

        private String infoid;

        private String token;

        private String location;

        private String information;

        private String infoClass;

        private long titularID;

        private int titularType;

        private boolean isLoveMember;
    }

    /**
     * This client does not call the superclass finish or error handlers, so loadUrlError and
     * message 16 are never touched by the interest view. URL interception is inherited unchanged.
     */
    class InterestWvWebViewClient extends MyWebViewClient {

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            loadInterestWebViewFinish(view);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            loadInterestWebViewFailed();
        }
    }

    /**
     * Same bridge as the main page, but bound to interestWv through getWebView.
     */
    class InterestWvJsInterface extends JSFunInterface {

        public WebView getWebView() {
            return interestWv;
        }

        @Override
        @JavascriptInterface
        public void onWindowResize(int width) {
            // The width is sent as arg1 of message 20, and the handler applies it to the interest
            // view on the UI thread.
            sendMessage(20, width);
        }

        @JavascriptInterface
        public void touchScrollWebContent(final boolean isTouchscroll) {
            // Scroll-touch reports are ignored once the activity is exiting.
            if (!isActivityExit()) {
                webViewTouchListener.setIsTouchScrollWebView(isTouchscroll);
            }
        }
    }

    private WebView interestWv;

    private CloudImageLoader imageLoader;
}

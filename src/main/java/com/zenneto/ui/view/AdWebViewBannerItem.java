/*
 * Wraps an ad web view and a frame for third-party native ads in one vertical banner that stays
 * hidden until one of them has content. loadAd resets both areas and hands a URL to the web view.
 * The web view then reports its height, which shows or hides the banner, and may ask for a
 * Tencent, TT feed, TT express or AMPS ad. That ad's view replaces any earlier one in the frame
 * and hides the web view. Show, click, close and render-failure events go to one registered
 * listener, tagged with the current URL. setActivity must come before loading, since every
 * third-party loader and refreshAd return early without a live activity.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.amps.AMPSAd;
import com.zenneto.ad.chuanshanjiaad.TTAdHelper;
import com.zenneto.ad.enums.AdWebViewBannerType;
import com.zenneto.ad.enums.AdWebViewPage;
import com.zenneto.ad.implement.AdWebViewBannerListener;
import com.zenneto.ad.tencentad.TencentAd;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.adapter.AdCommAdapter;
import com.zenneto.webview.WebViewUtil;
import com.qq.e.ads.nativ.NativeExpressADView;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * The banner is shown while the web view or the union frame is visible, and is set to GONE only
 * once both are hidden; the divider and padding views follow the banner's visibility.
 */
public class AdWebViewBannerItem extends LinearLayout {

    /**
     * Inner web view that loads the ad URL; its height and league callbacks drive everything else
     * in this item.
     */
    private AdWebView adWebView;
    /**
     * Holds at most one third-party ad view at a time, since each add first removes any existing
     * children.
     */
    private FrameLayout unionAdFl;
    /**
     * Optional separator and spacer, shown only when the matching flag is true.
     */
    private View adModuleDivide, adModulePadding;
    /**
     * Single receiver for all ad events; it is nulled in onDestroy so later SDK callbacks report
     * nothing.
     */
    private AdWebViewBannerListener adWebViewBannerListener;
    /**
     * Together with adWebViewPosition, used only to compute the position written into log
     * parameters.
     */
    private AdWebViewPage adWebViewPage;

    /**
     * Last non-empty URL given to loadAd; it is passed back with every listener event and gates
     * refreshAd.
     */
    private String adUrl;
    /**
     * Both flags start false and can be set from XML attributes in init or later through the
     * public setters.
     */
    private boolean isAdModuleDivideVisible, isAdModulePaddingVisible;
    /**
     * Used for the liveness check and for every ad SDK load; null until setActivity is called.
     */
    private Activity activity;
    /**
     * The current Tencent ad view, which this item owns: it is destroyed when it is replaced, when
     * the union area is reset, and in onDestroy.
     */
    private NativeExpressADView nativeADView;
    /**
     * Created lazily by the first TT load and reused by both TT paths; onDestroy clears its
     * express ad map.
     */
    private TTAdHelper ttAdHelper;
    /**
     * Slot index on the page; setAliLogParamPosition maps it to a logged position.
     */
    private int adWebViewPosition;

    private TencentAd tencentAd = new TencentAd();
    /**
     * Built from the application context rather than the view's context, so the views it creates
     * do not depend on this item's context.
     */
    private AdCommAdapter adCommAdapter = new AdCommAdapter(MyApplication.getInstance().getApplicationContext());
    private AMPSAd ampsAd = new AMPSAd();

    public AdWebViewBannerItem(Context context) {
        super(context);
        init(context, null);
    }

    public AdWebViewBannerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AdWebViewBannerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        // Children stack top to bottom in the order the inflated layout declares them.
        this.setOrientation(LinearLayout.VERTICAL);
        //默认隐藏
        this.setVisibility(GONE);

        // Passing this as the root attaches the layout to this item, so the returned view is this
        // item and the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ad_webview_banner, this);

        adWebView = view.findViewById(R.id.adWebView);
        unionAdFl = view.findViewById(R.id.unionAdFl);
        adModuleDivide = view.findViewById(R.id.adModuleDivide);
        adModulePadding = view.findViewById(R.id.adModulePadding);

        // Without XML attributes, which is the case for the one-argument constructor, all margins
        // keep the layout's values and both flags stay false unless the setters change them.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdWebViewItem);
            //设置是否显示分割线
            if (!isAdModuleDivideVisible) {
                // The field is always false at this point in construction, so the attribute is
                // always read; the setter can still override it afterwards.
                isAdModuleDivideVisible = typedArray.getBoolean(R.styleable.AdWebViewItem_adItemDivideVisible, false);
            }
            //设置是否显示间距模块
            if (!isAdModulePaddingVisible) {
                isAdModulePaddingVisible = typedArray.getBoolean(R.styleable.AdWebViewItem_adItemPaddingVisible, false);
            }

            //设置广告WebView的左右间距
            int adWebViewMarginLeft = typedArray.getDimensionPixelOffset(R.styleable.AdWebViewItem_adItemWebViewMarginLeft, 0);
            int adWebViewMarginRight = typedArray.getDimensionPixelOffset(R.styleable.AdWebViewItem_adItemWebViewMarginRight, 0);
            // The cast requires adWebView's parent in the inflated layout to be a LinearLayout.
            // Only the left and right margins are taken from attributes, and the top and bottom
            // margins are forced to 0.
            LinearLayout.LayoutParams adWebViewParams = (LinearLayout.LayoutParams) adWebView.getLayoutParams();
            adWebViewParams.setMargins(adWebViewMarginLeft, 0, adWebViewMarginRight, 0);
            adWebView.setLayoutParams(adWebViewParams);

            //设置联盟广告的左右间距
            int unionAdFlMarginLeft = typedArray.getDimensionPixelOffset(R.styleable.AdWebViewItem_adItemUnionMarginLeft, 0);
            int adUnionFlMarginRight = typedArray.getDimensionPixelOffset(R.styleable.AdWebViewItem_adItemUnionMarginRight, 0);
            LinearLayout.LayoutParams unionAdFlParams = (LinearLayout.LayoutParams) unionAdFl.getLayoutParams();
            unionAdFlParams.setMargins(unionAdFlMarginLeft, 0, adUnionFlMarginRight, 0);
            unionAdFl.setLayoutParams(unionAdFlParams);

            //设置分割模块的左右间距
            if (isAdModuleDivideVisible) {
                int adModuleDivideMarginLeft = typedArray.getDimensionPixelOffset(R.styleable.AdWebViewItem_adItemDivideMarginLeft, 0);
                int adModuleDivideMarginRight = typedArray.getDimensionPixelOffset(R.styleable.AdWebViewItem_adItemDivideMarginRight, 0);
                LinearLayout.LayoutParams adModuleDivideParams = (LinearLayout.LayoutParams) adModuleDivide.getLayoutParams();
                adModuleDivideParams.setMargins(adModuleDivideMarginLeft, 0, adModuleDivideMarginRight, 0);
                adModuleDivide.setLayoutParams(adModuleDivideParams);
            }
            // Releases the styled attributes; it must come after the last getter call.
            typedArray.recycle();
        }

        // Height reports from the web view decide visibility: a positive height shows the banner,
        // and zero or less hides the web view and, if no union ad is showing, the whole banner.
        adWebView.setAdLoadListener(new AdWebView.AdLoadListener() {
            @Override
            public void onHeightChange(int height) {
                if (height > 0) {
                    //显示广告布局
                    showAdWebView();
                } else {
                    //隐藏广告布局
                    hideAdWebView();
                }

                // The listener gets every height, including 0, so callers can resize around the
                // banner.
                if (adWebViewBannerListener != null) {
                    adWebViewBannerListener.onHeightChange(adUrl, height);
                }
            }

            @Override
            public void onError() {
                if (adWebViewBannerListener != null) {
                    adWebViewBannerListener.onAdWebViewError(adUrl);
                }
            }
        });

        // The web view asks for native ads through this listener; each id pair is forwarded
        // unchanged to the matching loader, and the second value is the id echoed into logs.
        adWebView.setLeagueAdListener(new AdWebView.LeagueAdListener() {
            @Override
            public void showLeagueAd(String tencentAdID, long feedAdId) {
                loadTencentAd(tencentAdID, feedAdId);
            }

            @Override
            public void showTTAd(String codeId, long feedAdId) {
                loadTTAd(codeId, feedAdId);
            }

            @Override
            public void showTTNativeAd(String codeId, long feedAdId) {
                loadTTNativeExpressAd(codeId, feedAdId);
            }

            @Override
            public void showAMPSNativeAd(String codeId, long adId) {
                loadAMPSNativeExpressAd(codeId, adId);
            }
        });
    }

    /**
     * Must be called before loading, because the loaders and refreshAd check this activity, and
     * the web view receives the same activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        adWebView.setActivity(activity);
    }

    /**
     * 加载广告Url
     *
     * @param adUrl
     */
    public void loadAd(String adUrl) {
        // An empty or null URL is ignored and the previous ad stays as it was.
        if (TextUtils.isEmpty(adUrl)) {
            return;
        }
        if (adWebView != null) {
            // The URL is saved before the reset so that callbacks fired by the new load report it.
            this.adUrl = adUrl;

            //重置广告WebView
            adWebView.resetAdWebView();

            //隐藏广告内容
            hideAdWebView();

            //重置联盟广告
            resetAdUnionView();

            // The load starts only after the old web content, visibility and union ad are cleared,
            // so nothing from the previous URL is still showing when the new ad reports its
            // height.
            adWebView.loadAdUrl(adUrl);
        }
    }

    /**
     * 广告刷新
     */
    public void refreshAd(boolean isAll) {
        // Does nothing when the activity is missing, finishing or destroyed, or before any URL has
        // been loaded.
        if (isActivityExit()) {
            return;
        }
        if (TextUtils.isEmpty(adUrl)) {
            return;
        }
        if (adWebView != null) {
            adWebView.refresh(isAll);
        }
    }

    /**
     * 显示AdWebView的Banner
     */
    private void showAdWebViewBanner() {
        // The visibility check avoids redundant setVisibility calls that would trigger a relayout.
        if (getVisibility() != VISIBLE) {
            this.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示广告模块
     */
    private void showAdWebView() {
        //显示AdWebView的Banner
        showAdWebViewBanner();
        //显示广告WebView
        if (adWebView.getVisibility() != VISIBLE) {
            // Shows the web view and the divider without touching the union frame, so both can be
            // visible at once.
            adWebView.setVisibility(VISIBLE);
        }
        //显示广告分割模块
        showAdModuleDivide();
    }

    /**
     * 隐藏广告模块
     */
    private void hideAdWebView() {
        //隐藏广告WebView
        if (adWebView.getVisibility() != GONE) {
            adWebView.setVisibility(GONE);
        }
        //当广告WebView和联盟广告都隐藏时，才隐藏AdWebViewBanner
        if (unionAdFl.getVisibility() != VISIBLE) {
            this.setVisibility(GONE);
            //隐藏广告分割模块
            hideAdModuleDivide();
        }
    }

    /**
     * 添加联盟广告的View
     *
     * @param adView
     */
    private void addUnionAdFlChildView(View adView) {
        // Clears any earlier ad view, so the frame never holds more than one child.
        if (unionAdFl.getChildCount() > 0) {
            unionAdFl.removeAllViews();
        }
        unionAdFl.addView(adView);
        // The frame must be visible before hideAdWebView runs below; otherwise that call would
        // hide the whole banner together with the new ad.
        if (unionAdFl.getVisibility() != VISIBLE) {
            unionAdFl.setVisibility(VISIBLE);
        }

        //显示AdWebView的Banner
        showAdWebViewBanner();
        //显示广告分割模块
        showAdModuleDivide();
        //隐藏广告WebView
        hideAdWebView();
    }

    /**
     * 移除联盟广告
     */
    private void removeUnionFlView() {
        // Does nothing when the frame is already empty, so repeated close or failure callbacks are
        // harmless.
        if (unionAdFl != null && unionAdFl.getChildCount() > 0) {
            unionAdFl.removeAllViews();
            unionAdFl.setVisibility(GONE);
            //当广告WebView和联盟广告都隐藏时，才隐藏AdWebViewBanner
            if (adWebView.getVisibility() != VISIBLE) {
                this.setVisibility(GONE);
                //隐藏广告分割模块
                hideAdModuleDivide();
            }
        }
    }

    /**
     * 重置UserAgent
     */
    public void resetAdWebViewUserAgent() {
        if (adWebView != null) {
            adWebView.resetUserAgent();
        }
    }

    /**
     * 重置联盟广告
     */
    private void resetAdUnionView() {
        // The Tencent view is destroyed before its container is emptied, and the field is cleared
        // afterwards, so a later load or onDestroy will not destroy it twice.
        if (nativeADView != null) {
            nativeADView.destroy();
        }
        removeUnionFlView();
        nativeADView = null;
    }

    /**
     * 是否可视化页面
     *
     * @param isVisible
     */
    public void setIsVisible(boolean isVisible) {
        // Passed straight to the web view; this item keeps no visibility state of its own.
        adWebView.setIsVisible(isVisible);
    }

    /**
     * 是否可继续操作广告
     *
     * @param isResume
     */
    public void setIsResume(boolean isResume) {
        adWebView.setIsResume(isResume);
    }

    /**
     * 加载腾讯广告
     *
     * @param tencentAdID
     */
    private void loadTencentAd(final String tencentAdID, final long adID) {
        // An empty id or a dead activity skips the request, so the current content stays.
        if (TextUtils.isEmpty(tencentAdID)) {
            return;
        }
        //activity存在才加载
        if (isActivityExit()) {
            return;
        }

        // The SDK load is posted to the activity's UI thread, so it runs there whatever thread the
        // web view callback arrives on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tencentAd.loadAd(activity, tencentAdID, adID, tencentAdListener);
            }
        });
    }

    /**
     * 腾讯广告监听器
     */
    private TencentAd.TencentAdListener tencentAdListener = new TencentAd.TencentAdListener() {
        // A single shared listener handles every Tencent ad loaded by this item.
        @Override
        public void onADLoaded(NativeExpressADView nativeExpressADView, TencentAdInfo adInfo) {
            if (nativeExpressADView == null) {
                return;
            }
            // A newer Tencent view replaces the old one, and the old one is destroyed first so it
            // is not leaked.
            if (nativeADView != null) {
                nativeADView.destroy();
            }
            nativeADView = nativeExpressADView;

            // The view is attached to the frame before render is called. Tencent ads do not go
            // through resetAdUnionView, so only the frame's children are swapped here.
            addUnionAdFlChildView(nativeExpressADView);

            //渲染广告
            nativeExpressADView.render();
            // The show event is reported as soon as rendering starts, not after the render
            // succeeds.
            if (adWebViewBannerListener != null) {
                UnionAdAliLogParam mAudience = new UnionAdAliLogParam(adInfo);
                mAudience.setEventName("UnionAdShow");
                setAliLogParamPosition(mAudience);

                adWebViewBannerListener.onAdShow(adUrl, AdWebViewBannerType.tencentAd, mAudience);
            }
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView, TencentAdInfo adInfo) {
            if (adWebViewBannerListener != null) {
                UnionAdAliLogParam mAudience = new UnionAdAliLogParam(adInfo);
                mAudience.setEventName("UnionAdClick");
                setAliLogParamPosition(mAudience);

                adWebViewBannerListener.onAdClicked(adUrl, AdWebViewBannerType.tencentAd, mAudience);
            }
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView, TencentAdInfo adInfo) {
            // Closing empties the frame. The Tencent view stays in nativeADView until the next
            // reset, replacement or onDestroy destroys it.
            removeUnionFlView();

            if (adWebViewBannerListener != null) {
                UnionAdAliLogParam mAudience = new UnionAdAliLogParam(adInfo);
                mAudience.setEventName("UnionAdClose");
                setAliLogParamPosition(mAudience);

                adWebViewBannerListener.onAdClosed(adUrl, AdWebViewBannerType.tencentAd, mAudience);
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView, TencentAdInfo adInfo) {
            removeUnionFlView();

            if (adWebViewBannerListener != null) {
                adWebViewBannerListener.onRenderFail(adUrl, AdWebViewBannerType.tencentAd);
            }
        }
    };

    /**
     * 加载头条广告
     *
     * @param codeId
     * @param feedAdId
     */
    private void loadTTAd(final String codeId, final long feedAdId) {
        // Unlike the express loaders, this path does not check codeId or feedAdId before calling
        // the helper.
        if (isActivityExit()) {
            return;
        }
        if (unionAdFl == null) {
            return;
        }
        if (ttAdHelper == null) {
            ttAdHelper = new TTAdHelper(activity);
        }

        // The feed ad callback may arrive after loadAd has started a new URL, in which case it
        // still adds the ad and reports it under the current adUrl.
        ttAdHelper.loadFeedAd(codeId, feedAdId, new TTAdHelper.OnTTListAdListener() {
            @Override
            public void onTTListAdSuccess(long feedAdId, TTFeedAd ad) {
                View adView = null;
                //按图片模式选择广告View
                switch (ad.getImageMode()) {
                    case 3:
                        //设置广告View
                        adView = adCommAdapter.getTTFeedAdLargeImageView(ad);
                        break;
                    case 4:
                        //设置广告View
                        adView = adCommAdapter.getTTFeedAdGroupImageView(ad);
                        break;
                    case 2:
                        //设置广告View
                        adView = adCommAdapter.getTTFeedAdSmallImageView(ad);
                        break;
                    default:
                        break;
                }
                if (adView == null) {
                    return;
                }

                //设置不喜欢
                setDislikeView(adView, ad, feedAdId, codeId);

                //移除联盟广告
                resetAdUnionView();

                //添加广告
                addUnionAdFlChildView(adView);

                //注册交互
                ad.registerViewForInteraction(unionAdFl, unionAdFl, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (adWebViewBannerListener != null) {
                            UnionAdAliLogParam mAudience = new UnionAdAliLogParam(ad, feedAdId, codeId);
                            mAudience.setEventName("UnionAdClick");
                            setAliLogParamPosition(mAudience);

                            adWebViewBannerListener.onAdClicked(adUrl, AdWebViewBannerType.tencentAd, mAudience);
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                    }
                });

                // The show event is sent right after the view is added; the SDK's own onAdShow
                // callback is left empty.
                if (adWebViewBannerListener != null) {
                    UnionAdAliLogParam mAudience = new UnionAdAliLogParam(ad, feedAdId, codeId);
                    mAudience.setEventName("UnionAdShow");
                    setAliLogParamPosition(mAudience);

                    adWebViewBannerListener.onAdShow(adUrl, AdWebViewBannerType.tencentAd, mAudience);
                }
            }
        });
    }

    /**
     * 设置不喜欢
     */
    private void setDislikeView(View unionAdView, final TTFeedAd ttFeedAd, final long feedAdId, final String codeId) {
        // Feed ad layouts without a dislikeIv get no close button, and the method returns quietly.
        ImageView dislikeIv = unionAdView.findViewById(R.id.dislikeIv);
        if (dislikeIv == null) {
            return;
        }
        dislikeIv.setVisibility(VISIBLE);
        dislikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the ad from the frame first, so the banner collapses if the web view is
                // also hidden.
                removeUnionFlView();

                if (adWebViewBannerListener != null) {
                    UnionAdAliLogParam mAudience = new UnionAdAliLogParam(ttFeedAd, feedAdId, codeId);
                    mAudience.setEventName("UnionAdClose");
                    setAliLogParamPosition(mAudience);

                    adWebViewBannerListener.onAdClosed(adUrl, AdWebViewBannerType.tencentAd, mAudience);
                }
            }
        });
    }

    /**
     * 显示广告分割模块
     */
    private void showAdModuleDivide() {
        // Each extra view is shown only if its flag is set; an unset flag leaves it as it is.
        if (isAdModuleDivideVisible) {
            if (adModuleDivide.getVisibility() != VISIBLE) {
                adModuleDivide.setVisibility(VISIBLE);
            }
        }

        if (isAdModulePaddingVisible) {
            if (adModulePadding.getVisibility() != VISIBLE) {
                adModulePadding.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 隐藏广告分割模块
     */
    private void hideAdModuleDivide() {
        // Hiding ignores the flags, so both views are hidden even if a flag was turned off after
        // they were shown.
        if (adModuleDivide.getVisibility() != GONE) {
            adModuleDivide.setVisibility(GONE);
        }

        if (adModulePadding.getVisibility() != GONE) {
            adModulePadding.setVisibility(GONE);
        }
    }

    public void setAdWebViewBannerListener(AdWebViewBannerListener adWebViewBannerListener) {
        this.adWebViewBannerListener = adWebViewBannerListener;
    }

    /**
     * Read the next time the divider is shown, so it should be set before an ad appears. Setting
     * it after init does not apply the XML divider margins.
     */
    public void setAdModuleDivideVisible(boolean adModuleDivideVisible) {
        isAdModuleDivideVisible = adModuleDivideVisible;
    }

    public void setAdModulePaddingVisible(boolean adModulePaddingVisible) {
        isAdModulePaddingVisible = adModulePaddingVisible;
    }

    /**
     * Releases the Tencent view, clears the ad maps held by both helpers, drops the listener, and
     * hands the web view to WebViewUtil for destruction.
     */
    public void onDestroy() {
        if (nativeADView != null) {
            nativeADView.destroy();
            nativeADView = null;
        }
        if (ttAdHelper != null) {
            ttAdHelper.clearTTNativeExpressAdMap();
        }
        if (ampsAd != null) {
            ampsAd.clearNativeExpressAdMap();
        }

        adWebViewBannerListener = null;

        WebViewUtil.getInstance().destroyWebView(adWebView);
    }

    /**
     * 活动是否存在
     *
     * @return
     */
    private boolean isActivityExit() {
        // Returns true when the activity is unusable: not set, finishing, or destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 广告位置
     *
     * @param mAudience
     */
    private void setAliLogParamPosition(UnionAdAliLogParam mAudience) {
        // Without a page, no position is set, and the log parameter keeps whatever its constructor
        // gave it.
        if (adWebViewPage == null) {
            return;
        }

        int position = 0;
        // For example, page forum with slot 2 logs position 4, and square or local with slot 2
        // logs 3. Any other slot on those pages logs 0. topic logs the slot number unchanged, and
        // a page with no case here logs 0.
        switch (adWebViewPage) {
            case square:
            case local:
                if (adWebViewPosition == 1) {
                    position = 1;
                } else if (adWebViewPosition == 2) {
                    position = 3;
                } else if (adWebViewPosition == 3) {
                    position = 4;
                }
                break;
            case forum:
                if (adWebViewPosition == 1) {
                    position = 3;
                } else if (adWebViewPosition == 2) {
                    position = 4;
                } else if (adWebViewPosition == 3) {
                    position = 5;
                }
                break;
            case topic:
                position = adWebViewPosition;
                break;
        }

        mAudience.setPosition(position);
    }

    /**
     * 广告页的位置
     *
     * @param adWebViewPosition
     */
    public void setAdWebViewPosition(int adWebViewPosition) {
        this.adWebViewPosition = adWebViewPosition;
    }

    /**
     * 广告位所在页面
     *
     * @param adWebViewPage
     */
    public void setAdWebViewPage(AdWebViewPage adWebViewPage) {
        this.adWebViewPage = adWebViewPage;
    }

    /**
     * 加载TTNativeExpress广告
     *
     * @param codeId
     * @param feedAdId
     */
    private void loadTTNativeExpressAd(final String codeId, final long feedAdId) {
        if (isActivityExit()) {
            return;
        }
        if (unionAdFl == null) {
            return;
        }
        // A missing code id or a zero ad id skips the request.
        if (TextUtils.isEmpty(codeId) || feedAdId == 0) {
            return;
        }

        // Shares the helper created by loadTTAd, if there is one.
        if (ttAdHelper == null) {
            ttAdHelper = new TTAdHelper(activity);
        }
        ttAdHelper.loadTTNativeExpressAd(codeId, feedAdId, new TTAdHelper.OnTTNativeExpressAdListener() {
            @Override
            public void onTTListAdSuccess(long feedAdId, TTNativeExpressAd ad) {
                // If the ad has no express view, the callback returns and the current content is
                // kept.
                View adView = ad.getExpressAdView();
                if (adView == null) {
                    return;
                }

                //移除联盟广告
                resetAdUnionView();

                //添加广告
                addUnionAdFlChildView(adView);

                //设置广告交互监听器
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adWebViewBannerListener != null) {
                            adWebViewBannerListener.onAdClicked(adUrl, AdWebViewBannerType.ttNativeAd, null);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    // A render failure removes the ad view that was already added, which may
                    // collapse the banner.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        //移除联盟广告
                        removeUnionFlView();
                        if (adWebViewBannerListener != null) {
                            adWebViewBannerListener.onRenderFail(adUrl, AdWebViewBannerType.ttNativeAd);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                    }
                });

                //开始渲染广告视图
                ad.render();

                //设置dislike弹窗
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        //移除联盟广告
                        removeUnionFlView();
                        if (adWebViewBannerListener != null) {
                            adWebViewBannerListener.onAdClosed(adUrl, AdWebViewBannerType.ttNativeAd, null);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                // Reported right after render is requested, so it can come before onRenderFail
                // removes the ad again.
                if (adWebViewBannerListener != null) {
                    adWebViewBannerListener.onAdShow(adUrl, AdWebViewBannerType.ttNativeAd, null);
                }
            }
        });
    }

    /**
     * 加载AMPSNativeExpress广告
     *
     * @param codeId
     * @param adId
     */
    private void loadAMPSNativeExpressAd(final String codeId, final long adId) {
        if (isActivityExit()) {
            return;
        }
        if (unionAdFl == null) {
            return;
        }
        // A missing code id or a zero ad id skips the request.
        if (TextUtils.isEmpty(codeId) || adId == 0) {
            return;
        }

        Context context = activity == null ? getContext() : activity;
        // Ads are tracked by adId inside ampsAd, which is why onDestroy clears its map.
        ampsAd.loadNativeExpressAd(context, adId, codeId, new AMPSAd.OnAMPSNativeLoadListener() {
            @Override
            public void onAdLoaded(long adId, AMPSNativeAdExpressInfo info) {
                View adView = info.getNativeExpressAdView();
                if (adView == null) {
                    return;
                }

                //移除联盟广告
                resetAdUnionView();

                //添加广告
                addUnionAdFlChildView(adView);

                // The show event is reported before rendering starts, so a later onRenderFail can
                // follow it for the same ad.
                if (adWebViewBannerListener != null) {
                    adWebViewBannerListener.onAdShow(adUrl, AdWebViewBannerType.ampsAd, null);
                }

                //渲染广告
                ampsAd.renderNativeExpressAd(adId, info, new AMPSAd.OnAMPSNativeExpressAdListener() {
                    @Override
                    public void onRenderSuccess(long adId) {

                    }

                    @Override
                    public void onRenderFail(long adId) {
                        //移除联盟广告
                        removeUnionFlView();
                        if (adWebViewBannerListener != null) {
                            adWebViewBannerListener.onRenderFail(adUrl, AdWebViewBannerType.ampsAd);
                        }
                    }

                    @Override
                    public void onAdShow(long adId) {

                    }

                    @Override
                    public void onAdClicked(long adId) {
                        if (adWebViewBannerListener != null) {
                            adWebViewBannerListener.onAdClicked(adUrl, AdWebViewBannerType.ampsAd, null);
                        }
                    }

                    @Override
                    public void onAdClosed(long adId) {
                        //移除联盟广告
                        removeUnionFlView();
                        if (adWebViewBannerListener != null) {
                            adWebViewBannerListener.onAdClosed(adUrl, AdWebViewBannerType.ampsAd, null);
                        }
                    }
                });
            }

            @Override
            public void onAdFailed() {

            }
        });

    }

}

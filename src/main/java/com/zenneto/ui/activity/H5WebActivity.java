/*
 * Hosts a web page in a hybrid view with two bridges: the basis bridge and one registered under
 * the key "good_shop". onCreate binds the view with the "bridgeKey" extra, binds cookies when the
 * "cookie" extra is present, and loads the "url" extra. The header's back action goes back in web
 * history or finishes. When the isStatisticalInternalJump extra is set, page logs are reported on
 * each history step and on destroy. The destroy report uses the "preUrl" value stored in
 * DerivedCache.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.bridges.BasisBridgeInteraction;
import com.zenneto.bridges.GoodShopBridge;
import com.zenneto.enums.LogReportType;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.beans.BaseLogInfo;
import com.zenneto.log.enums.YdEventNames;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.H5WebViewBinding;
import com.cloud.cache.DerivedCache;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.BaseH5Activity;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.mixed.annotations.HybridBridges;
import com.cloud.mixed.annotations.HybridLogicBridge;
import com.cloud.mixed.h5.events.OnFinishOrGoBackListener;

import java.util.HashMap;

@HybridBridges(values = {
        @HybridLogicBridge(bridgeClass = BasisBridgeInteraction.class, isBasisBridge = true),
        @HybridLogicBridge(key = "good_shop", bridgeClass = GoodShopBridge.class)
})
public class H5WebActivity extends BaseH5Activity implements OnThemeViewClickListener {

    private H5WebViewBinding binding;

    private String cookie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.h5_web_view);
        binding.headTtv.setOnThemeViewClickListener(this);

        String bridgeKey = getStringBundle("bridgeKey");
        bindH5View(binding.h5Hwv, bridgeKey);

        String url = getStringBundle("url");
        cookie = getStringBundle("cookie");
        // A missing or empty cookie extra skips bindCookies completely.
        if (!TextUtils.isEmpty(cookie)) {
            binding.h5Hwv.bindCookies(this);
        }

        binding.h5Hwv.load(url);
    }

    @Override
    public void onThemeViewClick(View themeLayout, int position, ActionType actionType, String tag) {
        if (actionType == ActionType.leftView) {
            // Goes back in web history when possible and otherwise finishes. When it finishes, the
            // URL is stored as "preUrl" for the report in onDestroy.
            binding.h5Hwv.finishOrGoBack(this, false, new OnFinishOrGoBackListener() {
                @Override
                public void onFinishOrGoBack(boolean isGoBack, String url) {
                    DerivedCache.getInstance().put("preUrl", isGoBack ? "" : url);
                    if (isGoBack) {
                        // 点击浏览器返回按钮的事件
                        if (getBooleanBundle("isStatisticalInternalJump")) {// 内部跳转统计
                            String webPageName = YdEventNames.YidianWeb.name();
                            AliLogHelper.getInstance().onPause("WebView", webPageName);
                            onEventPageWhenStatistical(url);
                        }
                    } else {
                        RedirectUtils.finishActivity(getActivity());
                    }
                }
            });
        }
    }

    @Override
    public void onTitle(String title) {
        // The page title replaces the header title only when the isVisibilityTitle extra is true.
        if (getBooleanBundle("isVisibilityTitle")) {
            binding.headTtv.setTitle(title);
        }
    }

    @Override
    public HashMap<String, String> onWebCookies() {
        HashMap<String, String> params = null;
        // With no cookie extra this returns null rather than an empty map.
        if (cookie == null) {
            return params;
        }

        params = new HashMap<>();
        String[] cookies = cookie.split(";");
        for (String split : cookies) {
            if (split == null) {
                continue;
            }

            // Segments are not trimmed. For example, "a=1; b; c=x=y" gives "a" to "1" and " b"
            // (with its leading space) to an empty value. " c=x=y" splits into three parts and is
            // dropped.
            String[] child = split.split("=");
            if (child.length == 0) {
                continue;
            }

            if (child.length == 1) {// 有key,没有value
                params.put(child[0], "");

            } else if (child.length == 2) {// 有key,有value
                params.put(child[0], child[1]);
            }
        }
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // preUrl holds a URL only when the back action finished the screen; after a history step
        // it is empty, and the report method then returns without logging.
        if (getBooleanBundle("isStatisticalInternalJump")) {// 内部跳转统计
            String webPageName = YdEventNames.YidianWeb.name();
            AliLogHelper.getInstance().onPause("WebView", webPageName);
            onEventPageWhenStatistical(DerivedCache.getInstance().getString("preUrl"));
        }
        // The key lives in a shared cache, so it is cleared here so the value does not carry over
        // to the next use of the key.
        DerivedCache.getInstance().put("preUrl", "");
    }

    // Also subscribed to the EBus key "ch_web_url_when_statistical", so posts on that key send a
    // page log asynchronously with the URL as its "Url" parameter.
    @SubscribeEBus(receiveKey = "ch_web_url_when_statistical")
    public void onEventPageWhenStatistical(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        BaseLogInfo eggLogInfo = new BaseLogInfo();
        eggLogInfo.setLogReportType(LogReportType.page);
        eggLogInfo.setPageName("WebView");
        eggLogInfo.setReportEvent(YdEventNames.YidianWeb.name());
        eggLogInfo.getParams().put("Url", url);
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", eggLogInfo);
    }

}

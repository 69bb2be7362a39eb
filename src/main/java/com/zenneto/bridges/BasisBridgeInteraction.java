/*
 * Wires a basis script bridge into an H5WebView and, when the page bundle sets
 * isStatisticalInternalJump, times and reports in-page URL changes. onWebInit clears the shared
 * "preUrl" entry in DerivedCache and starts a timing session. onUrlListener compares each new URL
 * with the cached one and, on a real change, ends that session, posts the old URL on EBus and
 * queues a custom log carrying the new URL. "preUrl" is overwritten on every URL, whether
 * statistics are on or off.
 */
package com.zenneto.bridges;

import android.text.TextUtils;

import com.zenneto.enums.LogReportType;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.beans.YdBuriedPointLogInfo;
import com.zenneto.log.enums.YdEventNames;
import com.cloud.cache.DerivedCache;
import com.cloud.ebus.EBus;
import com.cloud.mixed.abstracts.OnBridgeAbstract;
import com.cloud.mixed.bridges.BasisScriptRegisterObject;
import com.cloud.mixed.bridges.events.OnBasisBridgeListener;
import com.cloud.mixed.h5.H5WebView;
import com.cloud.objects.bases.BundleData;

/**
 * 基础桥接交互对象
 *
 */
public class BasisBridgeInteraction extends OnBridgeAbstract implements OnBasisBridgeListener {
    //是否对内部跳转进行统计
    private boolean isStatisticalInternalJump;

    @Override
    public void registerBridges(H5WebView webView) {
        BasisScriptRegisterObject obj = new BasisScriptRegisterObject(this);
        // The new register object takes its script from the box the web view already holds under
        // the same bridge name, then replaces it via registerBox.
        obj.setRegisterScript(webView.getRegisterBox(obj.getBridgeName()).getRegisterObject());
        webView.registerBox(obj);
    }

    /**
     * webView初始化完成
     *
     * @param webView webView
     * @param bundle  相关数据
     */
    @Override
    public void onWebInit(H5WebView webView, BundleData bundle) {
        // Clearing the previous URL means the first URL after init has nothing to compare against,
        // so it never triggers a report.
        DerivedCache.getInstance().remove("preUrl");

        isStatisticalInternalJump = bundle.getBooleanBundle("isStatisticalInternalJump");
        if (isStatisticalInternalJump) {
            String eventId = YdEventNames.YidianWeb.name();
            //开始统计
            AliLogHelper.getInstance().onResume("WebView", eventId);
        }
    }

    @Override
    public void onAjaxCall() {
    }

    @Override
    public void onGetTokenCall() {

    }

    @Override
    public void onWebContent(String content) {
    }

    @Override
    public boolean onUrlListener(H5WebView webView, String url) {
        //如果不统计则不考虑转内部跳转的内容，则不进行统计数据
        if (isStatisticalInternalJump) {
            String preValue = DerivedCache.getInstance().getString("preUrl");
            // An empty previous value (the first URL) or an identical one (a reload) is skipped.
            // For example, with preUrl "a" and url "b", timing ends, "a" is posted and a report
            // with Url "b" is queued.
            if (!TextUtils.isEmpty(preValue) && !TextUtils.equals(preValue, url)) {
                String eventId = YdEventNames.YidianWeb.name();
                //结束上次的统计
                AliLogHelper.getInstance().onPause("WebView", eventId);

                //通过消息通知上一个url的统计结束
                EBus.getInstance().post("ch_web_url_when_statistical", preValue);

                YdBuriedPointLogInfo logInfo = new YdBuriedPointLogInfo();
                logInfo.setLogReportType(LogReportType.custom);
                logInfo.setPageName("WebView");
                logInfo.setEventName(YdEventNames.YidianWeb);
                logInfo.getParams().put("Url", url);

                ReportLogsUtils.getInstance().asyncReport("yd_log", logInfo);
            }
        }
        // Stored even when statistics are off, so the cache always holds the latest URL for the
        // next comparison.
        DerivedCache.getInstance().put("preUrl", url);
        return super.onUrlListener(webView, url);
    }
}

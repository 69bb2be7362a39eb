/*
 * Routes navigation inside a WebView. Phone, mail and SMS links, one extra scheme and pdf links go
 * to other apps through an ACTION_VIEW intent, links with the native prefix open app screens
 * through a posted runnable, and network or local urls load in place. Page start and finish
 * callbacks count finishes of the current url, so the JS bridge-ready event is dispatched only
 * once per page start. Any SSL error cancels the load.
 */
package com.zenneto.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenneto.enums.SchemePaths;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.ui.activity.ConsumerOrdersActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.StringUtils;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.launchs.utils.ActivityUtils;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.SchemeParsingEntry;

public class BaseWebViewClient extends WebViewClient {
    private String currentUrl;
    private int loadNum;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
        // tel: and sms: are flagged apart because only they need a runtime permission; mailto:
        // goes straight to the intent.
        boolean decidePhone = url.startsWith("tel:");
        boolean decideSMS = url.startsWith("sms:");
        //拨打电话
        if (decidePhone || url.startsWith("mailto:") || decideSMS) {
            try {
                PermissionCheckAuxiliary mPermissionCheck = new PermissionCheckAuxiliary();
                // With the permission missing, the link is consumed without opening anything and a
                // bus message is posted instead, so the user must tap the link again after
                // granting it.
                if (decidePhone && !mPermissionCheck.check(MyApplication.getInstance().getMainActivity(), Manifest.permission.CALL_PHONE)) {
                    // 当需要该权限的时候，去发送消息 API23 动态权限的申请
                    EBus.getInstance().post("check_call_phone_permission");
                    return true;
                }
                if (decideSMS && !mPermissionCheck.check(MyApplication.getInstance().getMainActivity(), Manifest.permission.SEND_SMS)) {
                    // 当需要该权限的时候，去发送消息 API23 动态权限的申请
                    EBus.getInstance().post("check_send_sms_permission");
                    return true;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The intent is started from the most recently created activity; if none is
                // recorded the link is dropped but still reported as handled.
                Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
                if (activity != null) {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true keeps the WebView from trying to load these schemes itself, even when
            // starting the intent threw.
            return true;
        } else if (url.startsWith("snssdk1128:") || url.endsWith(".pdf")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
                if (activity != null) {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        else if(url.startsWith("com108sq")) {//创说跳原生界面
            jumpNative(url);
            return true;
        }
        else if(WebViewUtil.isNetOrLocalUrl(url)){//网络地址或者本地地址
            // false lets the WebView load the url itself; any other scheme reaches the last branch
            // and is swallowed.
            return false;
        }
        else{
            return true;
        }
    }

    /**
     * Parses the url inside a runnable posted through HandlerManager, which receives it as
     * params[0], and opens a screen chosen by its scheme path; paths other than the two handled
     * here do nothing.
     */
    private void jumpNative(final String url) {

        HandlerManager.getInstance().post(new RunnableParamsN<String>() {
            @Override
            public void run(String... params) {
                Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
                // Skips everything when the latest activity is destroyed, so no screen is started
                // from a dead context.
                if (ActivityUtils.isDestroyed(activity)) {
                    return;
                }

                SchemeParsingEntry entry = new SchemeParsingEntry();
                entry.parse(params[0]);

                String scheme = entry.getSchemePath();
                if (TextUtils.equals(scheme,SchemePaths.mine.getPath())) {//跳转"我的"界面

                    // Any screen other than MainActivity is finished and MainActivity is started,
                    // then the bus message switches to the mine view; a refresh is posted only
                    // when isRefresh reads as true.
                    if(!(activity instanceof MainActivity)){
                        RedirectUtils.finishActivity(activity);
                        RedirectUtils.startActivity(activity, MainActivity.class);
                    }
                    EBus.getInstance().post("ch_bus_switch_mine");

                    String isRefresh = entry.getParamValue("isRefresh");
                    if (ObjectJudge.isTrue(isRefresh)) {
                        EBus.getInstance().post("ch_bus_refresh_mine");
                    }
                }
                else if (TextUtils.equals(scheme,SchemePaths.consumerOrder.getPath())) {//跳转消费者订单
                    Class<ConsumerOrdersActivity> clazz = ConsumerOrdersActivity.class;
                    // The tab parameter becomes the position extra; for example, a tab value of 2
                    // opens the orders screen with position 2.
                    int position = ConvertUtils.toInt(entry.getParamValue("tab"));
                    RedirectUtils.startActivity(activity, clazz, new MapEntryItem("position", position));
                }

            }
        }, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        recordPageStart(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        recordPageFinished(url);

        triggerReady(view);
    }

    /**
     * Each page start resets the count so the new page can fire its ready event.
     */
    private void recordPageStart(String url){
        currentUrl = url;
        loadNum = 0;
    }

    private void recordPageFinished(String url){
        if(currentUrl!=null && url!=null) {
            // A finish counts if its url equals the start url either as given or after StringUtils
            // decoding.
            if (currentUrl.equals(url) || currentUrl.equals(StringUtils.getDecodeString(url))) {
                loadNum++;
            }
        }
    }

    private void triggerReady(WebView view) {
        // The event fires when the count is 1 (first matching finish) or 0 (the finish url did not
        // match). A second finish of the same url with no new start makes it 2 and is skipped, so
        // the event is not sent twice.
        if(loadNum>1){
            return;
        }

        //这里真正调用js
        try {
            if(view != null) {
                // Loading a javascript: url runs the snippet in the current page rather than
                // navigating; it creates a ChangJSBridgeReady event, keeps it on
                // window.bridgeEvent and dispatches it on document.
                String code = "javascript:(function(){" +
                        "window.bridgeEvent = document.createEvent('Event');" +
                        "window.bridgeEvent.initEvent('ChangJSBridgeReady', false, false);" +
                        "document.dispatchEvent(window.bridgeEvent);" +
                        "})();";
                view.loadUrl(code);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling stops loading any page whose certificate check failed instead of proceeding.
        sslErrorHandler.cancel();
    }


}

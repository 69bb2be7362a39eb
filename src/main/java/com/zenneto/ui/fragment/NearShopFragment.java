/*
 * Hosts a WebView page of nearby shops once location permission is granted, and exposes a
 * JavaScript bridge through which the page asks for login, shows or hides a waiting dialog, and
 * reports a location failure. Bridge methods run off the UI thread, so those that touch views are
 * posted to the activity's UI thread. The waiting dialog is backed by a timeout on a shared
 * Handler: showing it arms a 15-second timer and hiding it disarms the timer. Navigations are kept
 * from loading inside the WebView itself, and a login-success event reloads the page unless the
 * page asked otherwise.
 */
package com.zenneto.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.utils.Utility;
import com.zenneto.webview.BaseJSBridge;
import com.zenneto.webview.BaseWebViewClient;
import com.zenneto.webview.WebViewUtil;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

public class NearShopFragment extends AbstractAppFragment {
    /**
     * Static, so one Handler is shared by every instance, and removeCallbacksAndMessages(null)
     * clears every timeout posted to it.
     */
    private static Handler waitingListener = new Handler();

    private WebView webView;
    private UserInfo userInfo;
    private CustomProgressDialog progressDialog;
    private LinearLayout positionTipLl;
    /**
     * Set by the page through toLogin; true by default, and when false the login-success event
     * does not reload the page.
     */
    private boolean isReloadLoginSuccess = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_near_shop, container, false);

        webView = ((WebView) view.findViewById(R.id.nearShopWebView));
        positionTipLl = (LinearLayout) view.findViewById(R.id.positionTipLl);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new PermissionCheckAuxiliary().apply(this, PermissionInfoUtil.getLocationNearBy(), new Action1<PermissionGrantedType>() {

            @Override
            public void call(PermissionGrantedType type) {
                // Without a grant init never runs, so the WebView stays unconfigured and no page
                // is loaded.
                if (type != PermissionGrantedType.granted) {
                    // 未授权
                    return;
                }
                init();
            }
        }, null, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    private void init() {
        // Settings, bridge and clients are installed before loadUrl so that the first page load
        // already sees them.
        WebViewUtil.getInstance().customUserAgent(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        // The page reaches the bridge under the name "ZenneToJSBridge", so this name must match
        // the page's script.
        webView.addJavascriptInterface(new JSBridge(), "ZenneToJSBridge");
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        userInfo = new UserInfo(getActivity());

        webView.loadUrl(getNearShopUrl());
    }

    protected void showPositionTipLl() {
        if (getActivity() == null) {
            return;
        }
        // Called from the bridge's locationFail, so the view changes are posted to the UI thread,
        // where the WebView is replaced by the position tip.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (webView.getVisibility() == View.VISIBLE) {
                    webView.setVisibility(View.GONE);
                }

                if (positionTipLl.getVisibility() == View.GONE) {
                    positionTipLl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private String getNearShopUrl() {
        // A fixed path appended to the configured business base URL.
        String url = HttpURLConfig.getInstance().getBusinessUrl() + "/business/haodian/nearbyshop.html";
        return url;
    }

    private class JSBridge extends BaseJSBridge {

        @JavascriptInterface
        public void toLogin(boolean isReloadLoginSuccess) {
            if (isActivityExit()) {
                return;
            }
            NearShopFragment.this.toLogin(isReloadLoginSuccess);
        }

        @JavascriptInterface
        public void showWaiting(final String message) {
            Activity activity = getActivity();
            if (isActivityExit() || activity == null) {
                return;
            }
            // Bridge methods run on a WebView background thread, so the dialog work is posted to
            // the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NearShopFragment.this.showWaiting(message);
                }
            });
        }

        @JavascriptInterface
        public void hideWaiting() {
            Activity activity = getActivity();
            if (isActivityExit() || activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NearShopFragment.this.hideWaiting();
                }
            });
        }

        @Override
        protected WebView getWebView() {
            return NearShopFragment.this.webView;
        }

        @Override
        protected Activity getActivity() {
            return NearShopFragment.this.getActivity();
        }

        @Override
        public void locationFail() {
            super.locationFail();
            // After the base handling, the page is swapped for the position tip.
            showPositionTipLl();
        }
    }

    private void toLogin(boolean isReloadLoginSuccess) {
        this.isReloadLoginSuccess = isReloadLoginSuccess;
        LoginManager.getInstance().login(getActivity());
    }

    private void showWaiting(String message) {
        try {
            if (progressDialog == null) {
                createProgressDialog();
            }
            // The dialog is created once and reused; each call updates its text and restarts the
            // timeout.
            progressDialog.setTextTip(message);
            progressDialog.show();
            addWaitingListener(new Runnable() {
                @Override
                public void run() {
                    // If hideWaiting is not called within 15 seconds, the user gets a timeout
                    // toast and the dialog closes.
                    ToastUtils.show(R.string.net_max_waiting_limit);
                    hideWaiting();
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void hideWaiting() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Disarming the timer here keeps a stale timeout from firing after the page has hidden
            // the dialog.
            clearWaitingListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addWaitingListener(Runnable runnable) {
        // Clearing first leaves at most one pending timeout: two showWaiting calls 10 seconds
        // apart time out 15 seconds after the second.
        clearWaitingListener();
        waitingListener.postDelayed(runnable, 15000L);
    }

    private void clearWaitingListener() {
        waitingListener.removeCallbacksAndMessages(null);
    }

    private void createProgressDialog() {
        progressDialog = new CustomProgressDialog(getActivity(), R.style.FullScreenDialog);
    }

    private void overrideUrl(String url) {
        Utility.overrideUrl(url, getActivity());
    }

    @SubscribeEBus(receiveKey = "ebus_login_success")
    public void reloadWebView() {
        // Runs on the login-success bus event; a null webView or a page that asked for no reload
        // skips the reload.
        if (webView != null && isReloadLoginSuccess) {
            webView.reload();
        }
    }

    private class MyWebViewClient extends BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no activity, the navigation is dropped.
            if (getActivity() == null) {
                return true;
            }
            // URLs the base client does not claim go to Utility.overrideUrl; returning true in
            // every branch keeps the WebView from loading any of them itself.
            if (!super.shouldOverrideUrlLoading(view, url)) {
                overrideUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}

/*
 * Lets a web page check or request Android runtime permissions and answers by loading javascript:
 * URLs. Both entry points parse a JSON string into PermissionInfo. Its comma-separated permission
 * list is either checked (reply to window.onlyCheckPermissionResult) or requested through
 * PermissionCheckAuxiliary (reply to window.applyPermissionResult). Each reply carries a boolean
 * and the page's target, escaped to sit inside a single-quoted script string. Empty input gets an
 * immediate false reply; a null activity or web view gets no reply at all.
 */
package com.zenneto.bridges;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.zenneto.beans.PermissionInfo;
import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.cloud.mixed.abstracts.OnRegisterBridgeAbstract;
import com.cloud.mixed.h5.H5WebView;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.utils.JsonUtils;

import java.util.Locale;

public class PermissionBridge extends OnRegisterBridgeAbstract {
    @Override
    public void registerBridges(H5WebView h5WebView) {
    }

    public void onlyCheckPermissions(final FragmentActivity fragmentActivity, final WebView webView, String para) {
        if (fragmentActivity == null || webView == null) {
            return;
        }

        // An empty parameter string replies false with an empty target, since there is nothing to
        // parse.
        if (TextUtils.isEmpty(para)) {
            webView.loadUrl(onCheckPermissionCall("", false));
            return;
        }

        final PermissionInfo permissionInfo = JsonUtils.parseT(para, PermissionInfo.class);
        if (TextUtils.isEmpty(permissionInfo.getPermissions())) {
            webView.loadUrl(onCheckPermissionCall(permissionInfo.getTarget(), false));
            return;
        }

        // The check and reply are deferred through HandlerManager.post. Splitting on commas does
        // no trimming, so "a, b" yields " b" with a leading space.
        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... params) {
                //如果已经有权限
                String[] permissions = permissionInfo.getPermissions().split(",");
                PermissionCheckAuxiliary checkAuxiliary = new PermissionCheckAuxiliary();
                // Only reports the current state; no prompt is shown on this path.
                boolean granted = checkAuxiliary.check(fragmentActivity, permissions);
                webView.loadUrl(onCheckPermissionCall(permissionInfo.getTarget(), granted));
            }
        });
    }

    public void hasPermissions(final FragmentActivity fragmentActivity, final WebView webView, String para) {
        if (fragmentActivity == null || webView == null) {
            return;
        }

        if (TextUtils.isEmpty(para)) {
            webView.loadUrl(onApplyPermissionCall("", false));
            return;
        }

        final PermissionInfo permissionInfo = JsonUtils.parseT(para, PermissionInfo.class);
        if (TextUtils.isEmpty(permissionInfo.getPermissions())) {
            webView.loadUrl(onApplyPermissionCall(permissionInfo.getTarget(), false));
            return;
        }

        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... params) {
                // This log object is passed to apply with page name "WebView" and the title
                // supplied by the page.
                PermissionLogInfo logInfo = new PermissionLogInfo();
                logInfo.setPageName("WebView");
                logInfo.setTitle(permissionInfo.getPageName());

                String[] permissions = permissionInfo.getPermissions().split(",");
                PermissionCheckAuxiliary checkAuxiliary = new PermissionCheckAuxiliary();
                String describe = "";
                // The page's prompt text is used only when guideSetting is true; otherwise apply
                // gets an empty description.
                if (permissionInfo.isGuideSetting()) {
                    describe = permissionInfo.getPromptText();
                }
                checkAuxiliary.apply(fragmentActivity, describe, new Action1<PermissionGrantedType>() {
                    @Override
                    public void call(PermissionGrantedType permissionGrantedType) {
                        // Every grant type other than granted is reported to the page as false.
                        boolean granted = permissionGrantedType == PermissionGrantedType.granted;
                        webView.loadUrl(onApplyPermissionCall(permissionInfo.getTarget(), granted));
                    }
                }, logInfo, permissions);
            }
        });
    }

    public String onCheckPermissionCall(String target, boolean permission) {
        return "javascript:window.onlyCheckPermissionResult(" + permission + ",'" + escapeScriptString(target) + "');";
    }

    public String onApplyPermissionCall(String target, boolean permission) {
        return "javascript:window.applyPermissionResult(" + permission + ",'" + escapeScriptString(target) + "');";
    }

    private static String escapeScriptString(String value) {
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.') {
                builder.append(c);
            } else {
                builder.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }
}

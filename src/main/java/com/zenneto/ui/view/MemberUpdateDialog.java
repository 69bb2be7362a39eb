/*
 * Reuses the member-permission dialog as an upgrade prompt: it swaps the content text and the
 * upgrade button label, and reports "BizView" on show. Its upgrade action prefers a local copy of
 * renewal.html from a plug-in bundle. When no local path is returned, it falls back to a remote
 * page.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.enums.PlugAccessType;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;

/**
 * 会员升级提示
 */
public class MemberUpdateDialog extends MemberPermissionsDialog {

    // 好店升级/续费页面
    private static final String WIDGET_PATH = "renewal.html?type=upgrade";
    /**
     * Remote fallback path, appended to the getShuoUrl() base in getUrl().
     */
    private static final String URL = "/downloads/widget/online/haodian_apply/renewal.html?type=upgrade";

    public MemberUpdateDialog(Activity context, String tagKey, boolean canUpdate) {
        // canUpdate becomes the parent's canPurchase flag, so it controls whether the buy button
        // is shown.
        super(context, tagKey, canUpdate);
    }

    @Override
    protected void initView(View view) {
        // super.initView() runs first, so the listeners are already attached before the texts
        // change.
        super.initView(view);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText(R.string.member_update_tip);

        Button toUpdateBtn = (Button) view.findViewById(R.id.toUpdateBtn);
        toUpdateBtn.setText(R.string.go_to_update);
    }

    @Override
    protected void startShopActivity() {
        aliyunStatistics("ClickLvUp");
        aliLogMemberPermissions("LvUpClick");
        // Both events are recorded before any page opens. A null or empty path sends the user to
        // the remote URL. Otherwise the same "?type=upgrade" query is appended to the local path,
        // and the local web view is used.
        String path = BundleUtils.getInstance(BundleConstant.KEY_HAO_DIAN_APPLY).getPlugUrl("renewal.html", PlugAccessType.local);
        if (TextUtils.isEmpty(path)) {
            ActivityJump.startWebViewActivity(activity, getUrl());
        } else {
            String local = path + "?type=upgrade";
            ActivityJump.startWebViewLocalActivity(activity, local, null);
        }
    }

    private String getUrl() {
        return HttpURLConfig.getInstance().getShuoUrl() + URL;
    }

    @Override
    protected String getShowEvent() {
        return "BizView";
    }
}

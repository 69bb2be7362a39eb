/*
 * Shows a personal-information menu that opens the system permission page and, when a token
 * exists, a web page at the configured web base plus "/userinfo". onCreate binds the layout and
 * header, then hides the export entry when MyApplication holds no access token. The two public
 * click methods are reached through the data-binding handler.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityPersonalInfoPermissionBinding;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;

public class PersonalInfoPermissionActivity extends BaseFragmentActivity
        implements OnThemeViewClickListener {

    private ActivityPersonalInfoPermissionBinding binding;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_info_permission);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        // The token check runs once at creation. A token obtained while this page stays open does
        // not make the export entry visible.
        if(MyApplication.getInstance().getAccessToken() == null) {
            binding.personalInfoExportSv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onThemeViewClick(final View view, final int btnIndex, final ActionType actionType,
                                 final String menuInfoJsonStr) {
        // Only the left header view finishes the page.
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    public void onSystemPermissionClick(final View v) {
        RedirectUtils.startActivity(this, SystemPermissionActivity.class);
    }

    public void onPersonalInfoExportClick(final View v) {
        // No separator is added between the web base and the path, so the configured base decides
        // whether the result contains a single slash.
        final String userInfoUrl = HttpURLConfig.getInstance().getGWebUrl() + "/userinfo";
        ActivityJump.startWebViewActivity(this, userInfoUrl, true);
    }

}

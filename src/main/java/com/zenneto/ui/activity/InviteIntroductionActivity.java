/*
 * Shows the invite reward rules page in a web view, titling it with the introduction label and
 * loading the configured app base URL plus a fixed introduction path.
 */
package com.zenneto.ui.activity;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity;

/**
 * 奖励规则
 * 
 */
public class InviteIntroductionActivity extends BaseSimpleWebviewActivity {

    @Override
    protected void initABTitle() {
        setABTitle(R.string.invite_introduction_label);
    }

    @Override
    protected void initLoadUrl() {
        String url = HttpURLConfig.getInstance().getAppUrl() + "/zt/spread/introduction/introduction.html";
        loadUrl(url);
    }
}

/*
 * Shows the main shop web page with a custom title bar of back, search and my-shop buttons. Search
 * opens the search page in the common shop activity and reports the click to two analytics
 * helpers. My-shop first requires login. A shop member then opens their shop page, and anyone else
 * opens the apply page; each case is reported with type WoDe or RuZhu. Only a URL equal to the
 * inherited currentUrl loads inside this WebView. Titles go to the title bar instead of the
 * data-bound header.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.login.LoginManager;
import com.zenneto.ui.R;

import java.util.HashMap;
import java.util.Map;

public class WebViewShopMainActivity extends WebViewShopCommonActivity {
    private ImageButton btnBack, btnSearchShop, btnSendShopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.webview_shop_main_layout);
    }

    @Override
    protected void buildCustomActionBarTitle() {
        setTitleBarText(R.string.loading);
        btnBack = (ImageButton) findViewById(R.id.title_back);

        btnSearchShop = (ImageButton) findViewById(R.id.title_btn1);
        btnSendShopInfo = (ImageButton) findViewById(R.id.title_btn2);

        btnBack.setImageResource(R.drawable.ic_action_back);

        btnSearchShop.setImageResource(R.drawable.ic_action_search);
        btnSendShopInfo.setImageResource(R.drawable.btn_my_shop);

        btnSearchShop.setVisibility(View.VISIBLE);

        btnBack.setOnClickListener(this);

        btnSearchShop.setOnClickListener(this);
        btnSendShopInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.title_btn1:
                // The page opens first, and then the same click is reported to both analytics
                // helpers.
                ActivityJump.startWebViewShopCommonActivity(this, getSearchShopUrl());

                aLiYunStatisticsSearchShopClick();
                aliLogSearchShopClick();
                break;

            case R.id.title_btn2:
                toMyShop();
                break;

            default:

                break;
        }
    }

    private void aLiYunStatisticsSearchShopClick() {
        // Without a positive user id, no argument map is built, so the event is sent with null
        // arguments.
        long uid = userInfo.getUserId();
        Map<String, String> args = null;
        if (uid > 0) {
            args = new HashMap<String, String>();
            args.put("UserId", String.valueOf(uid));
        }
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("SouSuo", "HaoDian.Page", args);
    }

    private void aLiYunStatisticsMyShopClick(String type) {
        long uid = userInfo.getUserId();
        // Always includes the user id, because toMyShop calls this only for a logged-in user.
        Map<String, String> args = new HashMap<String, String>();
        args.put("UserId", String.valueOf(uid));
        args.put("Type", type);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("DianPu", "HaoDian.Page", args);
    }

    private void aliLogSearchShopClick() {
        AliLogHelper.getInstance().customEvent("HaodianWeb", "SouSuo");
    }

    private void aliLogMyShopClick(String type) {
        AliLogParams args = new AliLogParams();
        args.put("Type", type);
        AliLogHelper.getInstance().customEvent("HaodianWeb", "DianPu", args);
    }

    private void toMyShop() {
        Activity targetContext = WebViewShopMainActivity.this;
        // When not logged in, only the login flow starts and no event is reported.
        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(targetContext);
        } else {
            // Shop members open their shop page, reported as WoDe. Others open the apply page,
            // reported as RuZhu.
            if (userInfo.getIsShopMember()) {
                ActivityJump.startWebViewShopCommonActivity(this, getMyShopUrl());
                aLiYunStatisticsMyShopClick("WoDe");
                aliLogMyShopClick("WoDe");
            } else {
                ActivityJump.startWebViewShopCommonActivity(this, getShopApplyUrl());
                aLiYunStatisticsMyShopClick("RuZhu");
                aliLogMyShopClick("RuZhu");
            }


        }
    }

    private String getMyShopUrl() {
        return HttpURLConfig.getInstance().getBusinessUrl() + "/business/haodian/my.html";
    }

    private String getSearchShopUrl() {
        return HttpURLConfig.getInstance().getBusinessUrl() + "/business/haodian/search.html";
    }

    private String getShopApplyUrl() {
        return HttpURLConfig.getInstance().getBusinessUrl() + "/business/haodian/apply.html";
    }

    protected class MyWebViewClient extends WebViewActivity.MyWebViewClient {

        protected MyWebViewClient() {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL equal to the inherited currentUrl loads in this WebView, and any other URL
            // goes to the inherited handling. The url must be non-null here.
            if (url.equals(currentUrl)) {
                return false;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    protected void initWebViewClient() {
        webView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected void setTitleText(String title) {
        // Uses the title bar from buildCustomActionBarTitle, because this screen's setLayout uses
        // setContentView and leaves the inherited binding null.
        setTitleBarText(title);
    }
}

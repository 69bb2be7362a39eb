/*
 * Shows the shop list with two tabs: shop dynamics (index 0) and shop info (index 1). The opening
 * tab comes from the shop_list_type intent extra. Tapping a tab reloads the WebView with the
 * matching URL and moves the selected state between the two tab views. The search button opens the
 * search page in the common shop activity, and back always closes the screen. Shop-list URLs,
 * whatever their query, keep loading inside this WebView.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.ui.R;

/**
 * 商铺列表，显示与动态
 */
public class WebViewShopListActivity extends WebViewShopCommonActivity {
    /**
     * Tab indexes. They also serve as positions in searchType and as the values of the
     * shop_list_type extra.
     */
    private final int SHOP_DYNAMIC = 0;
    private final int SHOP_INFO = 1;

    private ImageButton btnBack, btnSearch;
    private TextView[] searchType = new TextView[] {null, null};
    /**
     * Index of the selected tab. It is updated only after setTypeBtnStyle, so the previous tab can
     * still be deselected.
     */
    private int currentIndex;

    protected class MyWebViewClient extends WebViewActivity.MyWebViewClient {

        protected MyWebViewClient() {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Shop-list URLs, including ones with a query such as type=dynamic, load inside this
            // WebView instead of going to the inherited handling.
            if (isShopListUrl(url)) {
                return false;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs extras that hold shop_list_type as 0 or 1, and a searchType already filled by
        // buildCustomActionBarTitle. Because currentIndex equals type here, only the selected flag
        // is set.
        int type = getIntent().getExtras().getInt("shop_list_type");
        currentIndex = type;
        setTypeBtnStyle(currentIndex);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.webview_shop_list_layout);
    }

    @Override
    protected void buildCustomActionBarTitle() {
        setTitleBarText(R.string.loading);

        btnBack = (ImageButton) findViewById(R.id.title_back);
        btnSearch = (ImageButton) findViewById(R.id.title_search);
        searchType[0] = (TextView) findViewById(R.id.left_tab_btn);
        searchType[1] = (TextView) findViewById(R.id.right_tab_btn);

        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        searchType[0].setOnClickListener(this);
        searchType[1].setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_search:
                ActivityJump.startWebViewShopCommonActivity(this, getSearchShopUrl());
                break;
            case R.id.left_tab_btn:
                seachShopDynamic();
                break;
            case R.id.right_tab_btn:
                seachShopList();
                break;
            default:
                break;
        }

    }

    private void seachShopList() {
        // Switches to the info tab only when the dynamic tab is current, so tapping the tab that
        // is already selected does nothing.
        if (isReset()) {
            // Must run before currentIndex changes, while the old tab is still known and can be
            // deselected.
            setTypeBtnStyle(SHOP_INFO);
            currentIndex = SHOP_INFO;

            reLoadUrl(getShopListUrl());
        }
    }

    private void seachShopDynamic() {

        // Switches to dynamics only from the info tab. It uses the same order as the info switch,
        // so the old index is cleared first.
        if (!isReset()) {
            setTypeBtnStyle(SHOP_DYNAMIC);
            currentIndex = SHOP_DYNAMIC;

            reLoadUrl(getShopDynamicUrl());
        }
    }

    private void reLoadUrl(String url) {
        if (null != webView) {
            webView.loadUrl(url);
        }
    }

    private boolean isReset() {
        return currentIndex == SHOP_DYNAMIC ? true : false;
    }

    private void setTypeBtnStyle(int type) {
        // Example: with currentIndex 0 and type 1, the right tab is selected and the left is
        // cleared. With equal values, only the selection is set.
        searchType[type].setSelected(true);

        if (currentIndex != type) {
            searchType[currentIndex].setSelected(false);
        }

    }

    private String getSearchShopUrl() {
        return HttpURLConfig.getInstance().getBusinessUrl() + "/business/haodian/search.html";
    }

    private String getShopDynamicUrl() {
        return getShopListUrl() + "?type=" + DYNAMIC_TYPE;
    }

    @Override
    protected void initWebViewClient() {
        webView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is swallowed. Back closes the list directly instead of passing the key to
        // the inherited handler.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Base for paged list screens built on a pull-to-refresh ListView. The subclass supplies the
 * layout through buildCommonLayout and fills in the empty hooks for refresh, load-more, item click
 * and tip click. The screen shows one of three mutually exclusive states: the list, a loading
 * panel, or an error/empty tip. A footer row attached to the list shows load-more progress or a
 * tap-to-retry message. The isLastPage flag, together with the footer's visibility, decides
 * whether reaching the end of the list starts another page load.
 */
package com.zenneto.ui.baseactivity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.ui.R;

abstract
public class BaseTimeLineActivity extends BaseFragmentActivity {

    /**
     * Delay in milliseconds before delayLoadMore runs after loadMore is called.
     */
    protected static final int DELAY_TIME = 1000;
    protected CloudImageLoader imageLoader;
    protected PullToRefreshListView mPullRefreshListView;
    protected FrameLayout lyPrgoress;
    protected ListView listView;
    protected View footerView;
    protected View errorTip;
    protected ImageView progressImage;
    protected TextView progressTip;
    protected TextView tvError;
    protected Button reload;
    protected ImageView tipImage;
    protected ImageView errorImage;
    protected int totalNum;
    /**
     * Marks that no further page should be requested; it is set by the setLastPageFlag overloads
     * and read by baseListOnLastItemVisible.
     */
    protected boolean isLastPage;

    protected View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            tipOnClick();
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            listOnItemClick(parent, view, position);
        }
    };

    private PullToRefreshBase.OnRefreshListener<ListView> listViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            listOnRefresh();
        }
    };

    protected PullToRefreshBase.OnLastItemVisibleListener listViewOnLastItemVisibleListener = new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            listOnLastItemVisible();
        }
    };

    /**
     * Pauses image loading while the list is moving and resumes it only when scrolling goes idle,
     * so decoding does not compete with scrolling; every scroll step also lets subclasses restyle
     * the title.
     */
    protected AbsListView.OnScrollListener listViewOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                imageLoader.resume();
            } else {
                imageLoader.pause();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            updateTitleViewBgByScroll();
        }
    };

    protected PullToRefreshBase.OnPreLoadListener listViewOnPreLoadVisibleListener = new PullToRefreshBase.OnPreLoadListener() {
        @Override
        public void onPreLoad() {
            listOnLastItemVisible();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // buildCommonLayout must set the content view first, because initBaseView looks up the
        // list, progress and tip views, and setViewListener then dereferences them.
        buildCommonLayout();
        initBaseView();
        setViewListener();
        imageLoader = new CloudImageLoader(this);
    }

    protected void initBaseView() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        listView = mPullRefreshListView.getRefreshableView();
        listView.setSelector(R.drawable.transparent);
        // The footer is attached once and stays in the list; later calls only toggle the
        // visibility of its spinner and text, starting hidden.
        footerView = getLayoutInflater().inflate(R.layout.listview_footer_layout, null);
        // footerView事件
        listView.addFooterView(footerView);
        dismissFooterView();
        // progressBar
        errorTip = findViewById(R.id.ly_tip);
        lyPrgoress = (FrameLayout) findViewById(R.id.fl_inner);
        progressImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        progressTip = (TextView) findViewById(R.id.pull_to_refresh_text);
        tipImage = (ImageView) errorTip.findViewById(R.id.tip_image);
        errorImage = (ImageView) errorTip.findViewById(R.id.error_image);
        tvError = (TextView) errorTip.findViewById(R.id.tv_error);
        reload = (Button) errorTip.findViewById(R.id.btn_reload);

    }

    /**
     * Returns true while the views have not been looked up yet, so callbacks that arrive too early
     * can bail out.
     */
    protected boolean isActivityExit() {
        if (mPullRefreshListView == null) {
            return true;
        }
        return false;
    }

    protected abstract void buildCommonLayout();

    protected int getHeaderViewCount() {
        return listView.getHeaderViewsCount() - 1;
    }

    protected View getListView() {
        return mPullRefreshListView;
    }

    /**
     * Posting through the list view delays delayLoadMore by one second on the UI thread, so
     * subclasses get the footer spinner on screen before loading.
     */
    protected void loadMore() {
        getListView().postDelayed(new Runnable() {
            public void run() {
                delayLoadMore();
            }
        }, DELAY_TIME);
    }

    protected void setViewListener() {
        // 设置顶部下拉刷新监听事件
        mPullRefreshListView.setOnScrollListener(listViewOnScrollListener);
        mPullRefreshListView.setOnRefreshListener(listViewOnRefreshListener);
        // 当最后一条可见的时候
        mPullRefreshListView.setOnLastItemVisibleListener(listViewOnLastItemVisibleListener);
        listView.setOnItemClickListener(onItemClickListener);
        reload.setOnClickListener(clickListener);
    }

    /**
     * Checks the spinner, while isFooterVisible checks the text row. After showErrorFooterView the
     * spinner is gone but the text stays, so these two methods can disagree.
     */
    protected boolean isLoadingMore() {
        View refreshView = footerView.findViewById(R.id.refresh);
        return refreshView.getVisibility() == View.VISIBLE;
    }

    protected boolean isFooterVisible() {
        View refreshView = footerView.findViewById(R.id.listview_footer);
        return refreshView.getVisibility() == View.VISIBLE;
    }

    /**
     * This method, showProgressView and showListView each leave exactly one of the list, progress
     * panel and tip visible.
     */
    protected void showErrorTipView() {
        if (mPullRefreshListView.getVisibility() == View.VISIBLE) {
            mPullRefreshListView.setVisibility(View.GONE);
        }

        if (lyPrgoress.getVisibility() == View.VISIBLE) {
            lyPrgoress.setVisibility(View.GONE);
        }

        if (errorTip.getVisibility() == View.GONE) {
            errorTip.setVisibility(View.VISIBLE);
        }
    }

    protected void showProgressView() {
        if (mPullRefreshListView.getVisibility() == View.VISIBLE) {
            mPullRefreshListView.setVisibility(View.GONE);
        }

        if (lyPrgoress.getVisibility() == View.GONE) {
            lyPrgoress.setVisibility(View.VISIBLE);
        }

        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }
    }

    protected void showListView() {
        if (mPullRefreshListView.getVisibility() == View.GONE) {
            mPullRefreshListView.setVisibility(View.VISIBLE);
        }

        if (lyPrgoress.getVisibility() == View.VISIBLE) {
            lyPrgoress.setVisibility(View.GONE);
        }

        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the refreshing icon and label, and starts the rotation animation on the full-screen
     * progress panel.
     */
    protected void initProgressView() {
        progressImage.setImageResource(R.drawable.default_ptr_rotate);
        progressTip.setText(R.string.pull_to_refresh_refreshing_label);
        Animation anima = AnimationUtils.loadAnimation(this, R.anim.loading_refresh_header);
        progressImage.startAnimation(anima);
    }

    protected void showFooterView() {
        TextView textView = (TextView) footerView.findViewById(R.id.listview_footer);
        textView.setVisibility(View.VISIBLE);
        textView.setText(getString(R.string.loading));
        View refreshView = footerView.findViewById(R.id.refresh);
        refreshView.setVisibility(View.VISIBLE);
        Animation anima = AnimationUtils.loadAnimation(this, R.anim.loading_refresh_footer);
        refreshView.startAnimation(anima);
    }

    /**
     * Stops and hides the spinner but leaves the text visible with a tap-to-load message. Because
     * the footer is still visible, baseListOnLastItemVisible will not start another automatic
     * load.
     */
    protected void showErrorFooterView() {
        TextView textView = (TextView) footerView.findViewById(R.id.listview_footer);
        textView.setVisibility(View.VISIBLE);
        textView.setText(getString(R.string.click_to_load_older_message));
        View refreshView = footerView.findViewById(R.id.refresh);
        refreshView.clearAnimation();
        refreshView.setVisibility(View.GONE);
    }

    protected void tipOnClick() {

    }

    /**
     * Reuses the error layout for an empty result: the error image and reload button are hidden,
     * and the caller's image and text are shown instead.
     */
    protected void showEmptyTipView(int imageId, int resId) {
        showErrorTipView();
        errorImage.setVisibility(View.GONE);
        reload.setVisibility(View.GONE);
        tipImage.setVisibility(View.VISIBLE);
        tipImage.setImageResource(imageId);
        tvError.setText(resId);
    }

    /**
     * Base form of the network-error tip with the reload button visible; the public variants call
     * it and then relabel or hide the button or swap the image.
     */
    private void showNetErrorTipView(int resId) {
        showErrorTipView();
        errorImage.setVisibility(View.VISIBLE);
        reload.setVisibility(View.VISIBLE);
        tipImage.setVisibility(View.GONE);
        tvError.setText(resId);
    }

    protected void showNetErrorTipView() {
        showNetErrorTipView(R.string.error_tip_network_error);
    }

    protected void showErrorTipView(int resId, int buttonResId) {
        showNetErrorTipView(resId);
        reload.setText(buttonResId);
    }

    protected void showDefaultErrorTipView(int resId) {
        showNetErrorTipView(resId);
        reload.setVisibility(View.GONE);
    }

    protected void showDefaultErrorTipView(int imageResId, int textResId) {
        showNetErrorTipView(textResId);
        errorImage.setImageResource(imageResId);
        reload.setVisibility(View.GONE);
    }

    /**
     * clearAnimation is needed as well as GONE, so the footer's loading animation stops and is not
     * left attached to the hidden spinner.
     */
    protected void dismissFooterView() {
        footerView.findViewById(R.id.refresh).setVisibility(View.GONE);
        footerView.findViewById(R.id.refresh).clearAnimation();
        footerView.findViewById(R.id.listview_footer).setVisibility(View.GONE);
    }

    protected void refreshComplete() {
        if (isActivityExit()) {
            return;
        }
        mPullRefreshListView.onRefreshComplete();
    }

    /**
     * Does nothing while the list is hidden or still scrolling on momentum; otherwise it puts the
     * list into the refreshing state programmatically.
     */
    public void pullReload() {
        if (mPullRefreshListView == null) {
            return;
        }

        if (mPullRefreshListView.getVisibility() == View.GONE) {
            return;
        }
        // listView正在惯性滑动时直接返回
        if (mPullRefreshListView.isSmoothing()) {
            return;
        }

        mPullRefreshListView.setRefreshing();
    }

    protected void listOnItemClick(AdapterView<?> parent, View view,
                                   int position) {

    }

    protected void updateTitleViewBgByScroll() {

    }

    protected void listOnLastItemVisible() {

    }

    protected void listOnRefresh() {

    }

    protected void delayLoadMore() {

    }

    /**
     * Clears the flag first, because setLastPageFlag(int) can only ever set it to true.
     */
    private void resetLastPageFlag(int count) {
        isLastPage = false;
        setLastPageFlag(count);
    }

    /**
     * Uses a fixed page size of 25. For example, a count of 10 marks the last page, while a count
     * of 25 leaves the flag as it was.
     */
    private void setLastPageFlag(int count) {
        int pageSize = 25;
        if (count < pageSize) {
            isLastPage = true;
        }
    }

    protected void setLastPageFlag(int count, int pageSize) {
        if (count >= pageSize) {
            isLastPage = true;
        } else {
            isLastPage = false;
        }
    }

    /**
     * When mRequestState is true, the flag is recomputed from scratch. When it is false, an
     * earlier true stays: a later count of 30 does not clear it.
     */
    protected void setLastPageFlag(int count, boolean mRequestState) {
        if (mRequestState) {
            resetLastPageFlag(count);
        } else {
            setLastPageFlag(count);
        }
    }

    protected boolean isLastPage() {
        return isLastPage;
    }

    /**
     * Skips the request when the last page is reached or the footer is already showing, which
     * prevents duplicate loads. Otherwise it shows the loading footer and schedules loadMore.
     */
    protected void baseListOnLastItemVisible() {
        if (isLastPage() || isFooterVisible()) {
            return;
        }
        showFooterView();
        loadMore();
    }
}

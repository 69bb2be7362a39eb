/*
 * Base grid screen with pull-to-refresh: onCreate builds the subclass layout, looks up the grid,
 * progress and error-tip views, attaches listeners, then creates the image loader. Pulling down
 * calls listOnRefresh, pulling up schedules delayLoadMore one second later, and item and reload
 * clicks go to listOnItemClick and tipOnClick; these targets are empty hooks for subclasses.
 * showListView, showProgressView and showErrorTipView each make one of the grid, the progress
 * frame and the error tip visible and hide the other two. setLastPageFlag turns pull-up off when a
 * page comes back short.
 */
package com.zenneto.ui.baseactivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.org.pulltorefresh.library.ILoadingLayout;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.org.pulltorefresh.library.PullToRefreshGridView;
import com.zenneto.ui.R;

public abstract class BaseRefreshGridViewActivity extends BaseActivity {

	/**
	 * Milliseconds that loadMore waits before calling delayLoadMore.
	 */
	protected static final int DELAY_TIME = 1000;
	/**
	 * Created while the activity is constructed on the main thread, so posted work runs on the
	 * main looper.
	 */
	private Handler handler = new Handler();
	protected View errorTipView;

	protected PullToRefreshGridView pullToRefreshGridView;
	protected GridView gridView;
	protected FrameLayout loadProgressFl;
	protected ImageView loadProgressIv;
	protected TextView progressTipTv;

	protected ImageView tipImageIv;
	protected ImageView errorImageIv;
	protected TextView errorTv;
	protected Button reloadButton;
	
	/**
	 * Page size that setLastPageFlag compares against; subclasses may assign a different value.
	 */
	protected int PHOTOS_LIST_NUM = 30;

	private CloudImageLoader imageLoader;

	protected void initBaseView() {
		pullToRefreshGridView = (PullToRefreshGridView) findViewById(R.id.gridview);
		// Starts with both pull directions enabled; setLastPageFlag may later drop pull-up.
		pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
		// The (false, true) proxy targets only the bottom loading layout, so these labels change
		// the pull-up indicator and leave the pull-down one as it was.
		ILoadingLayout loadingLayout = pullToRefreshGridView
				.getLoadingLayoutProxy(false, true);
		loadingLayout.setPullLabel(getResources().getString(
				R.string.pull_to_refresh_from_bottom_pull_label2));
		loadingLayout.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refresh_refreshing_label));
		loadingLayout.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh_from_bottom_release_label2));

		gridView = pullToRefreshGridView.getRefreshableView();
		// 使用透明的选择器
		gridView.setSelector(R.drawable.transparent);

		errorTipView = findViewById(R.id.ly_tip);
		loadProgressFl = (FrameLayout) findViewById(R.id.fl_inner);
		loadProgressIv = (ImageView) findViewById(R.id.pull_to_refresh_image);
		progressTipTv = (TextView) findViewById(R.id.pull_to_refresh_text);

		// These views are looked up inside the tip layout, so R.id.ly_tip must contain them.
		tipImageIv = (ImageView) errorTipView.findViewById(R.id.tip_image);
		errorImageIv = (ImageView) errorTipView.findViewById(R.id.error_image);
		errorTv = (TextView) errorTipView.findViewById(R.id.tv_error);
		reloadButton = (Button) errorTipView.findViewById(R.id.btn_reload);
	}

	protected abstract void buildCommonLayout();

	protected void setViewListener() {
		pullToRefreshGridView.setOnScrollListener(listViewOnScrollListener);
		pullToRefreshGridView.setOnRefreshListener(listViewOnRefreshListener);
		gridView.setOnItemClickListener(onItemClickListener);
		reloadButton.setOnClickListener(clickListener);
	}

	/**
	 * 滚动监听，滚动时暂停图片加载
	 */
	protected AbsListView.OnScrollListener listViewOnScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Image loading pauses during touch and fling scrolls and resumes only once the grid
			// is idle.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				imageLoader.resume();
			} else {
				imageLoader.pause();
			}
		}

		/**
		 * firstVisibleItem表示在现时屏幕第一个ListItem(部分显示的ListItem也算)在整个ListView的位置（下标从0开始）
		 * visibleItemCount表示现在屏幕能够显示的ListItem数 totalItemCount表示ListView的ListItem总数
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

	/**
	 * pulltorefresh监听事件
	 */
	private PullToRefreshBase.OnRefreshListener2<GridView> listViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<GridView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<GridView> refreshView) {
			listOnRefresh();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
			// Pull-up goes through the delayed loadMore path instead of calling a subclass load
			// directly.
			loadMore();
		}

	};

	/**
	 * gridview点击监听
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			listOnItemClick(parent, view, position);
		}
	};

	protected void listOnItemClick(AdapterView<?> parent, View view,
			int position) {

	}

	protected void listOnLastItemVisible() {

	}

	/**
	 * 点击刷新
	 */
	protected void tipOnClick() {

	}

	/**
	 * 点击刷新监听
	 */
	protected View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			tipOnClick();
		}
	};

	/**
	 * 判断Activity是否退出
	 * 
	 * @return
	 */
	protected boolean isActivityExit() {
		// Null only before initBaseView has run.
		if (pullToRefreshGridView == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 下拉刷新，由子类重写
	 */
	protected void listOnRefresh() {

	}

	/**
	 * 翻页更多
	 */
	protected void loadMore() {
		// Each call posts its own Runnable and none is cancelled, so two calls within a second run
		// delayLoadMore twice.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				delayLoadMore();
			}
		}, DELAY_TIME);
	}

	/**
	 * 延迟翻页
	 */
	protected void delayLoadMore() {

	}

	/**
	 * 显示错误/空页面
	 */
	protected void showErrorTipView() {
		// Ends with the grid GONE, the progress frame GONE and the error tip VISIBLE.
		if (pullToRefreshGridView.getVisibility() == View.VISIBLE) {
			pullToRefreshGridView.setVisibility(View.GONE);
		}
		if (loadProgressFl.getVisibility() == View.VISIBLE) {
			loadProgressFl.setVisibility(View.GONE);
		}
		if (errorTipView.getVisibility() == View.GONE) {
			errorTipView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示进度条
	 */
	protected void showProgressView() {
		if (pullToRefreshGridView.getVisibility() == View.VISIBLE) {
			pullToRefreshGridView.setVisibility(View.GONE);
		}
		if (loadProgressFl.getVisibility() == View.GONE) {
			loadProgressFl.setVisibility(View.VISIBLE);
		}
		if (errorTipView.getVisibility() == View.VISIBLE) {
			errorTipView.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示列表视图
	 */
	protected void showListView() {
		if (pullToRefreshGridView.getVisibility() == View.GONE) {
			pullToRefreshGridView.setVisibility(View.VISIBLE);
		}
		if (loadProgressFl.getVisibility() == View.VISIBLE) {
			loadProgressFl.setVisibility(View.GONE);
		}
		if (errorTipView.getVisibility() == View.VISIBLE) {
			errorTipView.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化进度条
	 */
	protected void initProgressView() {
		// Sets the rotating image and refreshing label, then starts the loading animation on the
		// image.
		loadProgressIv.setImageResource(R.drawable.default_ptr_rotate);
		progressTipTv.setText(R.string.pull_to_refresh_refreshing_label);
		Animation loadingAnimation = AnimationUtils.loadAnimation(this,
				R.anim.loading_refresh_header);
		loadProgressIv.startAnimation(loadingAnimation);
	}

	protected void showEmptyTipView(int imageResourceId, int emptyTextResId) {
		showErrorTipView();
		// The empty state reuses the error tip but hides the error image and reload button and
		// shows the caller's image instead.
		errorImageIv.setVisibility(View.GONE);
		reloadButton.setVisibility(View.GONE);
		tipImageIv.setVisibility(View.VISIBLE);
		tipImageIv.setImageResource(imageResourceId);
		errorTv.setText(emptyTextResId);
	}

	/**
	 * 显示网络错误页面
	 */
	private void showNetErrorTipView(int errorTextResId) {
		showErrorTipView();
		errorImageIv.setVisibility(View.VISIBLE);
		reloadButton.setVisibility(View.VISIBLE);
		tipImageIv.setVisibility(View.GONE);
		errorTv.setText(errorTextResId);
	}

	protected void showNetErrorTipView() {
		showNetErrorTipView(R.string.error_tip_network_error);
	}

	protected void showErrorTipView(int errorTextResId, int btnReloadTextResId) {
		showNetErrorTipView(errorTextResId);
		// Runs after showNetErrorTipView, so the caller's button label replaces the existing one.
		reloadButton.setText(btnReloadTextResId);
	}

	protected void showDefaultErrorTipView(int errorTextResId) {
		showNetErrorTipView(errorTextResId);
		// Hidden after showNetErrorTipView made it visible, leaving the error image and text with
		// no reload button.
		reloadButton.setVisibility(View.GONE);
	}

	/**
	 * 刷新完成
	 */
	protected void refreshComplete() {
		if (isActivityExit()) {
			return;
		}
		pullToRefreshGridView.onRefreshComplete();
	}

	public void pullReload() {
		if (pullToRefreshGridView == null) {
			return;
		}
		if (pullToRefreshGridView.getVisibility() == View.GONE) {
			return;
		}
		// Skips while hidden or during a smooth scroll; otherwise setRefreshing puts the view into
		// its refreshing state.
		if (pullToRefreshGridView.isSmoothing()) {
			return;
		}
		pullToRefreshGridView.setRefreshing();
	}

	/**
	 * 设置翻页信息，当列表数小于预设条数时，隐藏加载更多
	 * 
	 * @param infoSize
	 */
	protected void setLastPageFlag(int infoSize) {
		// With the default 30, a page of 12 leaves only pull-down enabled, while a page of 30 or
		// more restores both directions.
		if (infoSize < PHOTOS_LIST_NUM) {
			pullToRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			if (pullToRefreshGridView.getMode() != PullToRefreshBase.Mode.BOTH) {
				pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// buildCommonLayout must set the content view first, since initBaseView finds every view
		// with findViewById and setViewListener needs those views; the image loader that the
		// scroll listener uses is created last.
		buildCommonLayout();
		initBaseView();
		setViewListener();

		imageLoader = new CloudImageLoader(this);
	}
}

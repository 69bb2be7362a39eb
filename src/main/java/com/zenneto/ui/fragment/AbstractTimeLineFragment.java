/*
 * Abstract base fragment for a timeline info list on a pull-to-refresh ListView, with a load-more
 * footer, a progress layout and an error/empty tip that replace one another as the content.
 * onCreateView inflates the layout and initBaseView binds every view. onViewCreated then registers
 * the scroll, refresh, last-item, item-click and reload listeners, each forwarding to an
 * overridable hook. Load-more shows the footer spinner and calls delayLoadMore one second later
 * unless isLastPage is set. Here the progress animation is started and stopped together with the
 * progress layout, and last-page detection can use a fixed size of 25 or a caller-supplied page
 * size.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 资讯列表：TimeLine
 * 
 */

public abstract class AbstractTimeLineFragment extends AbstractAppFragment {

  /** 延迟响应长度(1000ms) */
  protected static final int DELAY_TIME = 1000;
  /**
   * Progress layout; hideProgressView hides it and clears progressImage's animation together, so
   * the two stay in step.
   */
  protected FrameLayout lyProgress;
  protected ListView listView;
  protected PullToRefreshListView mPullRefreshListView;

  protected View errorTip;
  protected ImageView tipImage;
  protected ImageView errorImage;
  protected TextView tvError;
  protected Button reload;
  protected ImageView progressImage;
  protected TextView progressTip;
  protected View footerView;
  /**
   * Created in onCreate and paused or resumed by listViewOnScrollListener according to scroll
   * state.
   */
  protected CloudImageLoader imageLoader;
  /** 最后一页标志 */
  protected boolean isLastPage = false;

  /** 消息总条数 */
  protected int totalNum;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    imageLoader = new CloudImageLoader(getActivity());
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Listeners are set only after onCreateView has run initBaseView, since setViewListener reads
    // the bound views.
    super.onViewCreated(view, savedInstanceState);
    setViewListener();
  }
  
  /**
   * Hook called from onScroll on every scroll callback, with only the list view passed on.
   */
  protected void listViewOnScroll(AbsListView view) {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.timeline_info_list, container, false);
    initBaseView(view);
    return view;
  }

  /**
   * 去掉了头
   * 
   * @return
   */
  protected int getHeaderViewCount() {
    // Excludes one header from the ListView count; two headers give 1, none gives -1.
    return listView.getHeaderViewsCount() - 1;
  }
  
  protected void loadMore() {
    // Posted on the list wrapper, so delayLoadMore runs on the UI thread DELAY_TIME (1000 ms)
    // after the footer spinner appears.
    mPullRefreshListView.postDelayed(new Runnable() {
      @Override
      public void run() {
        delayLoadMore();
      }
    }, DELAY_TIME);
  }

  protected void initBaseView(View view) {

    // With a null view nothing is looked up, and every view field stays null.
    if (view == null) {
      return;
    }
    mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.listView);

    listView = mPullRefreshListView.getRefreshableView();
    // 设置透明的列表选择器
    listView.setSelector(R.drawable.transparent);

    // 获取footerview
    footerView = View.inflate(getContext(), R.layout.listview_footer_layout, null);
    // Added once; dismissFooterView hides only its spinner and tip, so the footer container itself
    // stays visible in this class.
    listView.addFooterView(footerView);
    // 隐藏footerview
    dismissFooterView();
    // 加载失败提示
    errorTip = view.findViewById(R.id.ly_tip);
    // 加载进度布局
    lyProgress = (FrameLayout) view.findViewById(R.id.fl_inner);
    // 进度动画图
    progressImage = (ImageView) view.findViewById(R.id.pull_to_refresh_image);
    // 进度提示语
    progressTip = (TextView) view.findViewById(R.id.pull_to_refresh_text);
    // 资讯列表的加载失败提示
    tipImage = (ImageView) errorTip.findViewById(R.id.tip_image);
    errorImage = (ImageView) errorTip.findViewById(R.id.error_image);
    tvError = (TextView) errorTip.findViewById(R.id.tv_error);
    // 重新加载按钮
    reload = (Button) errorTip.findViewById(R.id.btn_reload);
  }
  
  /**
   * listViewOnPreLoadVisibleListener is not attached here; only the scroll, refresh and last-item
   * listeners are set on the wrapper.
   */
  protected void setViewListener() {
    // 列表滑动监听
    mPullRefreshListView.setOnScrollListener(listViewOnScrollListener);
    // 下拉刷新监听
    mPullRefreshListView.setOnRefreshListener(listViewOnRefreshListener);
    // 是否到列表底部监听
    mPullRefreshListView.setOnLastItemVisibleListener(listViewOnLastItemVisibleListener);

    // 列表点击事件监听
    listView.setOnItemClickListener(onItemClickListener);
    // 重新加载按钮监听
    reload.setOnClickListener(clickListener);
  }
  
  /**
   * footer 是否显示标志（是否加载更多）
   * 
   * @return
   */
  protected boolean isLoadingMore() {
    // True only while the footer spinner is shown, from showFooterView until showErrorFooterView
    // or dismissFooterView.
    return footerView.findViewById(R.id.refresh).getVisibility() == View.VISIBLE;
  }

  /**
   * footer 是否显示标志（点击加载更多）
   * 
   * @return
   */
  protected boolean isFooterVisible() {
    // True both while loading and after a failed load, because both footer states show the tip
    // text; load-more is blocked in either case.
    return footerView.findViewById(R.id.listview_footer).getVisibility() == View.VISIBLE;
  }

  /**
   * 列表显示内容为错误提示View
   */
  protected void showErrorTipView() {
    if (mPullRefreshListView.getVisibility() == View.VISIBLE) {
      mPullRefreshListView.setVisibility(View.GONE);
    }
    if (lyProgress.getVisibility() == View.VISIBLE) {
      // Goes through hideProgressView so the progress animation stops along with the layout.
      hideProgressView();
    }
    if (errorTip.getVisibility() == View.GONE) {
      errorTip.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 列表显示内容为提示正在加载View
   */
  protected void showProgressView() {
    if (mPullRefreshListView.getVisibility() == View.VISIBLE) {
      mPullRefreshListView.setVisibility(View.GONE);
    }
    if (lyProgress.getVisibility() == View.GONE) {
      lyProgress.setVisibility(View.VISIBLE);
      // The animation starts only when the layout changes from gone to visible, so repeated calls
      // do not restart it.
      startProgressAnimation();
    }
    if (errorTip.getVisibility() == View.VISIBLE) {
      errorTip.setVisibility(View.GONE);
    }
  }

  protected void startProgressAnimation() {
    progressImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
        R.anim.loading_refresh_header));
  }

  protected void hideProgressView() {
    lyProgress.setVisibility(View.GONE);
    progressImage.clearAnimation();
  }

  /**
   * 列表显示内容为listview
   */
  protected void showListView() {
    if (mPullRefreshListView.getVisibility() == View.GONE) {
      mPullRefreshListView.setVisibility(View.VISIBLE);
    }
    if (lyProgress.getVisibility() == View.VISIBLE) {
      hideProgressView();
    }
    if (errorTip.getVisibility() == View.VISIBLE) {
      errorTip.setVisibility(View.GONE);
    }
  }

  /**
   * 动画初始化
   */
  protected void initProgressView() {
    // Sets only the image and text; the animation is started by showProgressView through
    // startProgressAnimation.
    progressImage.setImageResource(R.drawable.default_ptr_rotate);
    progressTip.setText(R.string.pull_to_refresh_refreshing_label);
  }

  /**
   * 让 view 显示到footer。
   */
  protected void showFooterView() {
    // 设置listview_footer显示加载
    TextView mTipView = (TextView) footerView.findViewById(R.id.listview_footer);
    mTipView.setVisibility(View.VISIBLE);
    mTipView.setText(getString(R.string.loading));
    // 设置刷新gifview显示并开始动画
    View mRefreshView = footerView.findViewById(R.id.refresh);
    mRefreshView.setVisibility(View.VISIBLE);
    // The footer container is never hidden in this class, so unlike the grid fragment there is no
    // footerView.setVisibility call here.
    mRefreshView.startAnimation(AnimationUtils.loadAnimation(getActivity(),
        R.anim.loading_refresh_footer));
  }

  /**
   * 失败查看更多显示
   */
  protected void showErrorFooterView() {
    // 设置listview_footer显示点击加载更多
    TextView mTipView = (TextView) footerView.findViewById(R.id.listview_footer);
    mTipView.setVisibility(View.VISIBLE);
    mTipView.setText(getString(R.string.click_to_load_older_message));
    // 设置刷新gifview隐藏并停止动画
    View mRefreshView = footerView.findViewById(R.id.refresh);
    mRefreshView.clearAnimation();
    mRefreshView.setVisibility(View.GONE);
  }

  /**
   * 显示null提示信息
   */
  protected void showEmptyTipView(int resTipImageId, int resTipTextId) {

    // Switches to the error tip first, then shows the tip image and hides the error image and
    // reload button.
    showErrorTipView();
    errorImage.setVisibility(View.GONE);
    reload.setVisibility(View.GONE);
    tipImage.setVisibility(View.VISIBLE);
    tipImage.setImageResource(resTipImageId);
    tvError.setText(resTipTextId);
  }

  /**
   * Shared base of the network and default error variants: error image and reload button shown,
   * tip image hidden.
   */
  private void showNetErrorTipView(int resTextId) {

    showErrorTipView();
    errorImage.setVisibility(View.VISIBLE);
    reload.setVisibility(View.VISIBLE);
    tipImage.setVisibility(View.GONE);
    tvError.setText(resTextId);
  }

  /**
   * 显示网络错误提示信息
   */
  protected void showNetErrorTipView() {

    showNetErrorTipView(R.string.error_tip_network_error);
  }

  /**
   * 显示网络错误提示信息
   */
  protected void showNetErrorTipView(int errorImageResId, int textResId, int buttonResId) {

    showNetErrorTipView(textResId);
    // An id of 0 or less keeps the current image or button text.
    if (errorImageResId > 0) {
      errorImage.setImageResource(errorImageResId);
    }
    if (buttonResId > 0) {
      reload.setText(buttonResId);
    }
  }

  /**
   * 显示错误提示信息
   * 
   * @param resTextId
   */
  protected void showDefaultErrorTipView(int resTextId) {

    showNetErrorTipView(resTextId);
    reload.setVisibility(View.GONE);
  }

  /**
   * 显示错误提示信息
   * 
   * @param resTextId
   */
  protected void showDefaultErrorTipView(int resImgID, int resTextId) {

    // Sets the given image over the error image and hides the reload button, so no retry is
    // offered.
    showNetErrorTipView(resTextId);
    errorImage.setImageResource(resImgID);
    reload.setVisibility(View.GONE);
  }

  /**
   * 隐藏footerview
   */
  protected void dismissFooterView() {
    // 刷新gifview隐藏并停止动画
    footerView.findViewById(R.id.refresh).setVisibility(View.GONE);
    footerView.findViewById(R.id.refresh).clearAnimation();
    footerView.findViewById(R.id.listview_footer).setVisibility(View.GONE);
  }

  protected void refreshComplete() {
    // Skips onRefreshComplete when isActivityExit reports true.
    if (isActivityExit()) {
      return;
    }
    mPullRefreshListView.onRefreshComplete();
  }

  /**
   * Returns early when the view is not created, when the list is hidden behind progress or error,
   * or when a pull animation is already running.
   */
  public void pullReload() {
    // 列表未初始化或不可见时不刷新
    if (mPullRefreshListView == null) {
      return;
    }
    if (mPullRefreshListView.getVisibility() == View.GONE) {
      return;
    }
    // 要是动画已经下拉那么就什么都不干
    if (mPullRefreshListView.isSmoothing()) {
      return;
    }
    // 下拉刷新
    mPullRefreshListView.setRefreshing();
  }
  
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      tipOnClick();
    }
  };
  
  protected void tipOnClick() {
  }
  
  private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      listOnItemClick(parent, view, position);
    }
  };
  
  protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
  }

  /**
   * 下拉刷新监听
   */
  private PullToRefreshBase.OnRefreshListener<ListView> listViewOnRefreshListener = 
      new PullToRefreshBase.OnRefreshListener<ListView>() {
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
      listOnRefresh();
    }
  };

  protected void listOnRefresh() {
  }

  /**
   * 是否到列表底部监听
   */
  private PullToRefreshBase.OnLastItemVisibleListener listViewOnLastItemVisibleListener = 
      new PullToRefreshBase.OnLastItemVisibleListener() {
    @Override
    public void onLastItemVisible() {
      listOnLastItemVisible();
    }
  };
  
  /**
   * Skips loading on the last page or while the footer tip is visible; otherwise shows the spinner
   * and schedules delayLoadMore.
   */
  protected void listOnLastItemVisible() {
    // 是否最后一页
    if (isLastPage()) {
      return;
    }
    // 是否加载更多
    if (isFooterVisible()) {
      return;
    }
    // 让view显示到footer。
    showFooterView();
    // 加载更多
    loadMore();
  }
  
  /**
   * 列表滑动监听
   */
  private AbsListView.OnScrollListener listViewOnScrollListener = new AbsListView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

      // Image loading is paused during touch scrolls and flings and resumed only once the list is
      // idle.
      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
        imageLoader.resume();
      } else {
        imageLoader.pause();
      }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {
      
      listViewOnScroll(view);
    }
  };
  
  /**
   * 加载更多监听
   */
  protected PullToRefreshBase.OnPreLoadListener listViewOnPreLoadVisibleListener = 
      new PullToRefreshBase.OnPreLoadListener() {
    @Override
    public void onPreLoad() {
      // Runs the same guarded path as reaching the last item, so the footer check stops a pre-load
      // and a last-item event from both starting a load.
      listOnLastItemVisible();
    }
  };

  protected void delayLoadMore() {
  }
  
  private void resetLastPageFlag(int listSize) {
    this.isLastPage = false;
    setLastPageFlag(listSize);
  }
  
  private void setLastPageFlag(int listSize) {
    // Fixed page size of 25: 24 items set the last-page flag, while 25 leave it unchanged; this
    // method never clears it.
    if (listSize < 25) {
      this.isLastPage = true;
    }
  }
  
  private void resetLastPageFlag(int listSize, int pageSize) {
    this.isLastPage = false;
    setLastPageFlagMax(listSize, pageSize);
  }
  
  private void setLastPageFlagMax(int listSize, int pageSize) {
    // Caller-supplied page size: 10 items with a page size of 20 mark the last page, while 20
    // items leave the flag unchanged.
    if (listSize < pageSize) {
      this.isLastPage = true;
    }
  }
  
  protected void setLastPageFlag(int listSize, int totalNum) {
    // Compares the loaded count with the total: 30 of 30 gives true, 29 of 30 gives false, so this
    // overload can also clear the flag.
    if (listSize >= totalNum) {
      this.isLastPage = true;
    } else {
      this.isLastPage = false;
    }
  }
  
  protected void setLastPageFlag(int listSize, boolean isReset) {
    // isReset, used for a first page or refresh, clears the flag before the 25-item rule; without
    // it the flag can only become true.
    if (isReset) {
      resetLastPageFlag(listSize);
      return;
    }
    setLastPageFlag(listSize);
  }
  
  protected void setLastPageFlag(int listSize, int pageSize, boolean isReset) {
    // Same as the reset variant above, but checks against the given pageSize instead of 25.
    if (isReset) {
      resetLastPageFlag(listSize, pageSize);
      return;
    }
    setLastPageFlagMax(listSize, pageSize);
  }
  
  /**
   * 判断是否到最后一页
   */
  protected boolean isLastPage() {
    return this.isLastPage;
  }
  
  /**
   * Same guarded load-more path as listOnLastItemVisible, kept separate so a subclass that
   * overrides that hook can still call the base behaviour.
   */
  protected void baseListOnLastItemVisible() {
    // 是否最后一页
    if (isLastPage()) {
      return;
    }
    // 是否加载更多
    if (isFooterVisible()) {
      return;
    }
    // 让view显示到footer。
    showFooterView();
    // 加载更多
    loadMore();
  }
}

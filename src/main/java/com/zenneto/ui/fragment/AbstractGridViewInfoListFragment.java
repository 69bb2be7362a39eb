/*
 * Base fragment for an info list shown as a pull-to-refresh grid, with a load-more footer, a
 * progress layout and an error/empty tip that replace one another as the list's content.
 * onCreateView inflates the layout and initBaseView looks up every view. onViewCreated then wires
 * the listeners, which need those views to exist. Pull-to-refresh, item clicks, reload taps and
 * delayed load-more are routed to empty protected hooks for subclasses to fill in. The isLastPage
 * flag, set through the setLastPageFlag overloads, stops further load-more once the data runs out,
 * and the shared image loader is paused while the grid scrolls.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.org.pulltorefresh.library.PullToRefreshWithHeaderGridView;
import com.zenneto.ui.R;
import com.zenneto.ui.view.GridViewWithHeaderAndFooter;

/**
 * 
 * 资讯列表(网格)
 * 
 */

public class AbstractGridViewInfoListFragment extends AbstractAppFragment {

  /** 延迟响应长度(1000ms) */
  protected static final int DELAY_TIME = 1000;
  /**
   * Progress layout shown while the list is loading; the show* methods toggle it with gridView and
   * errorTip.
   */
  protected FrameLayout lyPrgoress;
  protected GridViewWithHeaderAndFooter gridView;
  protected PullToRefreshWithHeaderGridView mPullRefreshGridView;

  protected View errorTip;
  protected ImageView tipImage;
  protected ImageView errorImage;
  protected TextView tvError;
  protected Button reload;
  protected ImageView progressImage;
  protected TextView progressTip;
  protected View footerView;
  /**
   * Created in onCreate and paused or resumed by the scroll listener according to scroll state.
   */
  protected CloudImageLoader imageLoader;
  /** 消息总条数 */
  protected int totalNum;
  /** 是否到最后一页 */
  protected boolean isLastPage;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here, before onCreateView, so the loader already exists when the scroll listener
    // first fires.
    imageLoader = new CloudImageLoader(getActivity());
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_gridview_info_list, container, false);
    initBaseView(inflater, view);
    return view;
  }

  protected void initBaseView(LayoutInflater inflater, View view) {
    
    // The gridView id holds the pull-to-refresh wrapper; the grid that gets the selector, footer
    // and item listener comes from getRefreshableView.
    mPullRefreshGridView = (PullToRefreshWithHeaderGridView) view.findViewById(R.id.gridView);
    gridView = mPullRefreshGridView .getRefreshableView();
      
    // 设置透明的列表选择器
    gridView.setSelector(R.drawable.transparent);
    // 获取footerview
    footerView = inflater.inflate(R.layout.listview_footer_layout, null);
    // The footer is added once here; afterwards only its visibility and that of its children
    // change, starting hidden via dismissFooterView below.
    gridView.addFooterView(footerView);
    // 隐藏footerview
    dismissFooterView();
    // 加载失败提示
    errorTip = view.findViewById(R.id.ly_tip);
    // 加载进度布局
    lyPrgoress = (FrameLayout) view.findViewById(R.id.fl_inner);
    // 进度动画图
    progressImage = (ImageView) view.findViewById(R.id.pull_to_refresh_image);
    // 进度提示语
    progressTip = (TextView) view.findViewById(R.id.pull_to_refresh_text);
    // 资讯列表的加载失败提示
    tipImage = (ImageView) errorTip.findViewById(R.id.tip_image);
    // Both images live inside errorTip: the empty state shows tipImage, while the network-error
    // states show errorImage instead.
    errorImage = (ImageView) errorTip.findViewById(R.id.error_image);
    tvError = (TextView) errorTip.findViewById(R.id.tv_error);
    // 重新加载按钮
    reload = (Button) errorTip.findViewById(R.id.btn_reload);
  }
  
  /**
   * Listeners are registered here rather than in onCreateView because setViewListener reads fields
   * that initBaseView fills in.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // 设置监听
    setViewListener();
  }
  
  /**
   * Must run after initBaseView; each listener registered here is a private field that forwards to
   * an overridable hook.
   */
  protected void setViewListener() {
    // 列表滑动监听
    mPullRefreshGridView.setOnScrollListener(onScrollListener);
    // 下拉刷新监听
    mPullRefreshGridView.setOnRefreshListener(onRefreshListener);
    // 是否到列表底部监听
    mPullRefreshGridView.setOnLastItemVisibleListener(onLastItemVisibleListener);

    // 列表点击事件监听
    gridView.setOnItemClickListener(onItemClickListener);
    // 重新加载按钮监听
    reload.setOnClickListener(clickListener);
  }
  
  /**
   * 隐藏footerview
   */
  protected void dismissFooterView() {
    // 刷新gifview隐藏并停止动画
    footerView.findViewById(R.id.refresh).setVisibility(View.GONE);
    // Stops the footer animation started by showFooterView, so a hidden spinner does not keep
    // animating.
    footerView.findViewById(R.id.refresh).clearAnimation();
    footerView.findViewById(R.id.listview_footer).setVisibility(View.GONE);
    // The footer container is hidden as well, so showFooterView has to make it visible again.
    footerView.setVisibility(View.GONE);
  }
  
  /**
   * Shows the no-more tip and stops the spinner at once, then hides the tip and the footer 500 ms
   * later so the message is briefly readable; it does not touch isLastPage.
   */
  protected void showLoadOldMsgNullTip() {
    ((TextView) footerView.findViewById(R.id.listview_footer)).setText(R.string.error_tip_no_more);
    footerView.findViewById(R.id.refresh).setVisibility(View.GONE);
    footerView.findViewById(R.id.refresh).clearAnimation();
    footerView.postDelayed(new Runnable() {
      @Override
      public void run() {

        footerView.findViewById(R.id.listview_footer).setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
      }
    }, 500);
  }
  
  /**
   * Returns without ending the refresh animation when isActivityExit reports true.
   */
  protected void refreshComplete() {
    if (isActivityExit()) {
      return;
    }
    mPullRefreshGridView.onRefreshComplete();
  }

  /**
   * 去掉了头
   * 
   * @return
   */
  protected int getHeaderViewCount() {
    // Excludes one header from the grid's count; for example three headers give 2, and a grid with
    // none gives -1.
    return gridView.getHeaderViewCount() - 1;
  }
  
  /**
   * footer 是否显示标志（是否加载更多）
   * 
   * @return
   */
  protected boolean isLoadingMore() {
    // Reads the loading state from the spinner's visibility instead of keeping a flag: true after
    // showFooterView, false after showErrorFooterView or dismissFooterView.
    return footerView.findViewById(R.id.refresh).getVisibility() == View.VISIBLE;
  }
  
  /**
   * footer 是否显示标志（点击加载更多）
   * 
   * @return
   */
  protected boolean isFooterVisible() {
    // The tip text is visible both while loading and after a failed load, so listOnLastItemVisible
    // treats either state as busy and skips another load.
    return footerView.findViewById(R.id.listview_footer).getVisibility() == View.VISIBLE;
  }
  
  /**
   * 列表显示内容为错误提示View
   */
  protected void showErrorTipView() {
    // Each of the three show* methods leaves exactly one of the grid, the progress layout and the
    // error tip visible.
    if (mPullRefreshGridView.getVisibility() == View.VISIBLE) {
      mPullRefreshGridView.setVisibility(View.GONE);
    }
    if (lyPrgoress.getVisibility() == View.VISIBLE) {
      lyPrgoress.setVisibility(View.GONE);
    }
    if (errorTip.getVisibility() == View.GONE) {
      errorTip.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 列表显示内容为提示正在加载View
   */
  protected void showProgressView() {
    if (mPullRefreshGridView.getVisibility() == View.VISIBLE) {
      mPullRefreshGridView.setVisibility(View.GONE);
    }
    if (lyPrgoress.getVisibility() == View.GONE) {
      lyPrgoress.setVisibility(View.VISIBLE);
    }
    if (errorTip.getVisibility() == View.VISIBLE) {
      errorTip.setVisibility(View.GONE);
    }
  }

  /**
   * 列表显示内容
   */
  protected void showListView() {
    if (mPullRefreshGridView.getVisibility() == View.GONE) {
      mPullRefreshGridView.setVisibility(View.VISIBLE);
    }
    if (lyPrgoress.getVisibility() == View.VISIBLE) {
      lyPrgoress.setVisibility(View.GONE);
    }
    if (errorTip.getVisibility() == View.VISIBLE) {
      errorTip.setVisibility(View.GONE);
    }
  }

  /**
   * 动画初始化
   */
  protected void initProgressView() {
    // Unlike showProgressView, this also starts the rotation animation on the progress image.
    progressImage.setImageResource(R.drawable.default_ptr_rotate);
    progressTip.setText(R.string.pull_to_refresh_refreshing_label);
    progressImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
        R.anim.loading_refresh_header));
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
    mRefreshView.startAnimation(AnimationUtils.loadAnimation(getActivity(),
        R.anim.loading_refresh_footer));
    // Needed because dismissFooterView hides the whole container, not only its children.
    footerView.setVisibility(View.VISIBLE);
  }

  /**
   * 失败查看更多显示
   */
  protected void showErrorFooterView() {
    // 设置listview_footer显示点击加载更多
    TextView mTipView = (TextView) footerView.findViewById(R.id.listview_footer);
    mTipView.setVisibility(View.VISIBLE);
    // The tip stays visible, so isFooterVisible remains true and automatic load-more is skipped
    // until the footer is dismissed.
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

    // Switches to the error tip first, then sets it up as an empty state: the tip image is shown,
    // while the error image and reload button are hidden.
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
    // A resource id of 0 or less keeps the current image or button text; for example (0, text, 0)
    // changes only the message.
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

    // Same as the network error state, but the reload button is then hidden so no retry is
    // offered.
    showNetErrorTipView(resTextId);
    reload.setVisibility(View.GONE);
  }

  /**
   * 显示错误提示信息
   * 
   * @param resTextId
   */
  protected void showDefaultErrorTipView(int resImgID, int resTextId) {

    showNetErrorTipView(resTextId);
    errorImage.setImageResource(resImgID);
    reload.setVisibility(View.GONE);
  }

  /**
   * 加载更多
   */
  protected void loadMore() {
    // Posted on footerView, so delayLoadMore runs on the UI thread DELAY_TIME (1000 ms) after the
    // footer spinner appears.
    footerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        delayLoadMore();
      }
    }, DELAY_TIME);
  }
  
  /**
   * 列表滑动监听
   */
  // AbsListView，加载图片滑动状态处理
  private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

      // Image loading is paused during touch scrolls and flings and resumed only once the grid is
      // idle.
      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
        imageLoader.resume();
        Log.e("videoList", "SCROLL_STATE_IDLE");
      } else {
        imageLoader.pause();
        Log.e("videoList", "OTHER");
      }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {
    }
  };

  /**
   * 下拉刷新监听
   */
  private PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter> onRefreshListener = 
      new PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter>() {
    @Override
    public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
      listOnRefresh();
    }
  };
  
  protected void listOnRefresh() {
  }

  /**
   * 是否到列表底部监听
   */
  private PullToRefreshBase.OnLastItemVisibleListener onLastItemVisibleListener = new PullToRefreshBase.OnLastItemVisibleListener() {
    @Override
    public void onLastItemVisible() {
      listOnLastItemVisible();
    }
  };
  
  /**
   * Order of checks: on the last page do nothing; if the footer tip is already visible (loading or
   * failed) do nothing; otherwise show the spinner and schedule delayLoadMore.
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
  
  protected void delayLoadMore() {
  }

  /**
   * 列表点击事件监听
   */
  private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      listOnItemClick(parent, view, position);
    }
  };
  
  protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
  }
  
  
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      tipOnClick();
    }
  };
  
  protected void tipOnClick() {
  }

  /**
   * Can be called from outside at any time: before onCreateView the wrapper is null, and while the
   * grid is hidden behind progress or error views nothing happens.
   */
  public void pullReload() {
    // 列表未初始化或不可见时不刷新
    if (mPullRefreshGridView == null) {
      return;
    }
    if (mPullRefreshGridView.getVisibility() == View.GONE) {
      return;
    }
    // 要是动画已经下拉那么就什么都不干
    if (mPullRefreshGridView.isSmoothing()) {
      return;
    }
    // 下拉刷新
    mPullRefreshGridView.setRefreshing();
  }
  
  /**
   * 判断是否到最后一页
   */
  protected boolean isLastPage() {
    return this.isLastPage;
  }
  
  private void resetLastPageFlag(int listSize) {
    this.isLastPage = false;
    setLastPageFlag(listSize);
  }
  
  /**
   * Fixed page size of 24: 23 items set the last-page flag, while 24 leave it unchanged; this
   * method never clears the flag.
   */
  private void setLastPageFlag(int listSize) {
    if (listSize < 24) {
      this.isLastPage = true;
    }
  }

  protected void setLastPageFlag(int listSize, int totalNum) {
    // Compares the loaded count with the server total: 50 of 50 gives true, 48 of 50 gives false,
    // so this overload can also clear the flag.
    if (listSize >= totalNum) {
      this.isLastPage = true;
    } else {
      this.isLastPage = false;
    }
  }
  
  protected void setLastPageFlag(int listSize, boolean isReset) {
    // Use isReset for a first page or refresh: the flag is cleared before the 24-item rule is
    // applied; otherwise the flag can only become true.
    if (isReset) {
      resetLastPageFlag(listSize);
      return;
    }
    setLastPageFlag(listSize);
  }
  
}

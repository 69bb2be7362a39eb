/*
 * Lists points of interest around a keyword, page by page, using LocationNearby, which calls back
 * into onSuccess, onFailed or onEmpty. pageIndex tracks the page last requested: startSearch
 * resets it to 0, delayLoadMore advances it, and a failure or empty result on a later page steps
 * it back. Selections, keyboard hiding and click logging are cast to the host activity, so the
 * host must be a LocationActivity. The pull-to-refresh list is disabled and hidden until a search
 * starts.
 */
package com.zenneto.ui.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.zenneto.data.LocationData;
import com.zenneto.enums.MapType;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.map.LocationNearby;
import com.zenneto.map.PoiBean;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.LocationActivity;
import com.zenneto.ui.adapter.LocationAdapter;

import java.util.List;

/**
 * 位置列表
 *
 */
public class LocationFragment extends AbstractTimeLineFragment implements LocationNearby.SearchListener {
    protected String keyword;
    protected int pageIndex;
    protected LocationNearby locationNearby;

    protected LocationAdapter adapter;

    protected AbsListView.OnScrollListener locationListOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Any drag or fling hides the keyboard; reaching idle does nothing.
            if (scrollState != SCROLL_STATE_IDLE) {
                hideKeyBoard();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    protected boolean isFirstPage() {
        return pageIndex == 0;
    }

    private void hideKeyBoard() {
        ((LocationActivity) getActivity()).hideKeyBoard();
    }

    protected void init() {
        setListAdapter();
        // init must run before startSearch, which uses locationNearby.
        locationNearby = new LocationNearby(getActivity());
        locationNearby.setSearchListener(this);
        initProgressView();
    }

    protected void setListAdapter() {
        adapter = new LocationAdapter();
        listView.setAdapter(adapter);
        listView.setSelector(R.drawable.transparent);
    }

    @Override
    protected void setViewListener() {
        super.setViewListener();
        mPullRefreshListView.setOnScrollListener(locationListOnScrollListener);
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullRefreshListView.setVisibility(View.GONE);
    }

    protected void startSearch() {
        pageIndex = 0;
        // Clears the last-page mark left by an earlier search before asking for page 0.
        isLastPage = false;

        showProgressView();
        locationNearby.getNearbyPoi(keyword, pageIndex, 0, true);
    }

    @Override
    protected void delayLoadMore() {
        // The pre-increment asks for the next page; onFailed and onEmpty undo it.
        locationNearby.getNearbyPoi(keyword, ++pageIndex, 0, true);
    }

    protected int getViewHeaderCount() {
        // One list header is not counted, so an item's index is the position minus this count
        // minus one.
        return listView.getHeaderViewsCount() - 1;
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {

        if (adapter.getCount() < 1) {
            return;
        }

        // Example with two list headers (count 1) and 5 places: positions up to 6 are rows and
        // position 2 maps to place 0. Position 7 and beyond hits the footer and loads more unless
        // already loading.
        if (position > adapter.getCount() + getViewHeaderCount()) {
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }

        } else {
            LocationData locpoi = (LocationData) adapter.getItem(position - getViewHeaderCount() - 1);
            itemSelected(locpoi.getPoiItem());
            aLiYunStatisticsLocationClick();
            aLiLogLocationClick();
        }
    }

    @Override
    public void onSuccess(List<PoiBean> dataList, MapType mapType) {
        // 已经退出Activity
        if (isActivityExit()) {
            return;
        }

        // The first page replaces the adapter contents and shows the list; later pages append and
        // close the footer.
        if (isFirstPage()) {
            showListView();
            adapter.updateInfoData(dataList, true);
        } else {
            adapter.updateInfoData(dataList, false);
            dismissFooterView();
        }
        // The result count is passed along with 20. A tianditu result then sets the last-page mark
        // regardless.
        setLastPageFlag(dataList.size(), 20, false);
        if (mapType == MapType.tianditu) {
            isLastPage = true;
        }
    }

    @Override
    public void onFailed(int errorId) {
        if (isActivityExit()) {
            return;
        }

        if (isFirstPage()) {
            showNetErrorTipView();
        } else {
            // 确保重新加载分页数据，保持分页数据的有序性
            pageIndex--;
            showErrorFooterView();
        }
    }

    @Override
    protected void tipOnClick() {
        startSearch();
    }

    @Override
    public void onEmpty() {
        if (isFirstPage()) {
            showLocationEmptyTipView();
        } else {
            // An empty later page rolls pageIndex back and marks the list ended with a count of 0.
            pageIndex--;
            setLastPageFlag(0, false);
            dismissFooterView();
        }
    }

    protected void showLocationEmptyTipView() {
    }

    protected void itemSelected(PoiBean locpoi) {
        ((LocationActivity) getActivity()).itemSelected(locpoi);
    }

    private void aLiYunStatisticsLocationClick() {
        // The event source depends on whether the host activity shows the nearby fragment.
        String source = ((LocationActivity) getActivity()).isShowLocationNearByFragment() ? "Setmyloc1" : "Setmyloc2";
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(source, "Location", null);
    }

    private void aLiLogLocationClick() {
        String source = ((LocationActivity) getActivity()).isShowLocationNearByFragment() ? "Setmyloc1" : "Setmyloc2";
        AliLogHelper.getInstance().customEvent("Location", source);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationNearby is null when init never ran, hence the check before releasing it.
        if (locationNearby != null) {
            locationNearby.onDestroy();
        }
    }
}

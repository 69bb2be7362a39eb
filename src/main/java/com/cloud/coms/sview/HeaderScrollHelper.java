/*
 * Tells whether a scrollable view is at its top or bottom edge, and flings it. Handles
 * AdapterView, ScrollView, RecyclerView and WebView. The view comes from the current
 * OnParallaxScrollableContainer, but isTop alone prefers a view given through setScrollView. A
 * missing view or an unsupported type counts as being at the edge.
 */
package com.cloud.coms.sview;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：Header滚动帮助类
 */
public class HeaderScrollHelper {

    private OnParallaxScrollableContainer mCurrentScrollableContainer;
    /**
     * Overrides the container's view in isTop only; isBottom and smoothScrollBy ignore it.
     */
    private View scrollView;

    public void setCurrentScrollableContainer(OnParallaxScrollableContainer currentScrollableContainer) {
        this.mCurrentScrollableContainer = currentScrollableContainer;
    }

    private View getScrollableView(){
        OnParallaxScrollableContainer container = mCurrentScrollableContainer;
        if(container == null){
            return null;
        }

        return container.getScrollableView();
    }

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public boolean isTop(){

        View scrollableView =  scrollView == null? getScrollableView() : scrollView;
        if (scrollableView == null) return true;
        // Any AdapterView, such as ListView or GridView, is handled here before the other type
        // checks.
        if (scrollableView instanceof AdapterView) {
            return isAdapterViewTop((AdapterView) scrollableView);
        }
        if (scrollableView instanceof ScrollView) {
            return isScrollViewTop((ScrollView) scrollableView);
        }

        if (scrollableView instanceof RecyclerView){
            return isRecyclerViewTop((RecyclerView) scrollableView);
        }

        if (scrollableView instanceof WebView){
            return isWebViewTop((WebView) scrollableView);
        }

        return true;
    }

    /**
     * 描述：获取RecyclerView是否在顶部
     * <p>
     *
     * @param recyclerView
     * @return
     */
    private boolean isRecyclerViewTop(RecyclerView recyclerView) {
        if(recyclerView == null){
            return false;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are handled; any
        // other layout manager gives false.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            View firstVisibleChild = recyclerView.getChildAt(0);
            // With no children laid out, for example an empty list, the view counts as at the top.
            if (firstVisibleChild == null) {
                return true;
            }

            // Both conditions must hold. If position 0 has scrolled by even one pixel, its top is
            // negative and the result is false.
            if(firstVisibleItemPosition == 0 && firstVisibleChild.getTop() == 0){
                return true;
            }
        }

        return false;
    }

    /**
     * 描述：获取RecyclerView是否到最后
     * <p>
     *
     * @param recyclerView
     * @return
     */
    private boolean isRecyclerViewBottom(RecyclerView recyclerView) {
        if(recyclerView == null){
            return false;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if(adapter == null){
                return true;
            }

            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // On an empty view, getChildAt(-1) returns null, which is treated as bottom.
            View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            int itemCount = adapter.getItemCount();
            if (lastChild == null) {
                return true;
            }

            // Bottom when the last adapter item is visible and its bottom edge equals the view
            // height. Example: item 9 of 10 ending at 1200 in a list 1200 pixels high.
            if(lastVisibleItemPosition == (itemCount -1) && lastChild.getBottom() == recyclerView.getHeight()){
                return true;
            }
        }

        return false;
    }

    /**
     * 描述：获取AdapterView是否到顶部
     * <p>
     *
     * @param adapterView
     * @return
     */
    private boolean isAdapterViewTop(AdapterView adapterView){
        if(adapterView == null){
            return false;
        }

        int firstVisiblePosition = adapterView.getFirstVisiblePosition();
        View firstVisibleChild = adapterView.getChildAt(0);
        if (firstVisibleChild == null) {
            return true;
        }
        // Same rule as the RecyclerView check, using the AdapterView's own positions.
        if(firstVisiblePosition == 0 && firstVisibleChild.getTop() == 0){
            return true;
        }
        return false;
    }


    /**
     * 描述：获取AdapterView是否到最后
     * <p>
     *
     * @param adapterView
     * @return
     */
    private boolean isAdapterViewBottom(AdapterView adapterView){
        if(adapterView == null){
            return false;
        }

        Adapter adapter = adapterView.getAdapter();
        // With no adapter, the view counts as at the bottom.
        if(adapter == null){
            return true;
        }
        int lastVisiblePosition = adapterView.getLastVisiblePosition();
        View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);

        int count = adapter.getCount();
        if (lastChild == null) {
            return true;
        }
        if(lastVisiblePosition == (count - 1) && lastChild.getBottom() == adapterView.getHeight()){
            return true;
        }
        return false;
    }

    private boolean isScrollViewTop(ScrollView scrollView){
        if(scrollView == null){
            return false;
        }
        // Any scrollY at or below 0 counts as top.
        return scrollView.getScrollY() <= 0;
    }

    private boolean isScrollViewBottom(ScrollView scrollView){

        if(scrollView == null){
            return false;
        }

        if(scrollView.getChildCount() == 0){
            return true;
        }

        View child = scrollView.getChildAt(0);
        int height = child.getMeasuredHeight();
        int scrollHeight  = scrollView.getHeight();
        // Bottom once the content height fits within the scroll offset plus the view height.
        // Content 2000, view 800 and scrollY 1200 give 2000 <= 2000, which is true.
        return height <= scrollView.getScrollY() + scrollHeight;
    }

    private boolean isWebViewTop(WebView webView){
        if(webView == null){
            return false;
        }
        return webView.getScrollY() <= 0;
    }

    private boolean isWebViewBottom(WebView webView){
        if(webView == null){
            return false;
        }

        // Same test as for ScrollView, applied to the WebView's first child. A WebView with no
        // child views counts as bottom.
        if(webView.getChildCount() == 0){
            return true;
        }

        View child = webView.getChildAt(0);
        int height = child.getMeasuredHeight();
        int scrollHeight  = webView.getHeight();
        return height <= webView.getScrollY() + scrollHeight;
    }

    /**
     * deltaY is a fling velocity. distance and duration are used only for an AbsListView below API
     * 21, where AbsListView.fling is not available. RecyclerView and WebView get a vertical fling
     * only; any other type, or no view, does nothing.
     */
    public void smoothScrollBy(int deltaY,int distance,int duration){
        View scrollableView = getScrollableView();
        if (scrollableView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) scrollableView;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                absListView.fling(deltaY);
            } else {
                absListView.smoothScrollBy(distance, duration);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(deltaY);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0,deltaY);
        } else if (scrollableView instanceof WebView){
            ((WebView) scrollableView).flingScroll(0,deltaY);
        }
    }

    /**
     * Uses only the container's view, never the one from setScrollView. The type checks follow the
     * same order as in isTop.
     */
    public boolean isBottom() {
        View scrollableView = getScrollableView();
        if (scrollableView == null) return true;
        if (scrollableView instanceof AdapterView) {
            return isAdapterViewBottom((AdapterView) scrollableView);
        }
        if (scrollableView instanceof ScrollView) {
            return isScrollViewBottom((ScrollView) scrollableView);
        }

        if (scrollableView instanceof RecyclerView){
            return isRecyclerViewBottom((RecyclerView) scrollableView);
        }

        if (scrollableView instanceof WebView){
            return isWebViewBottom((WebView) scrollableView);
        }

        return true;
    }

}

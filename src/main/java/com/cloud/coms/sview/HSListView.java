/*
 * Wraps a LinearListView, inflated from a layout, in a horizontal scroller. Item clicks go either
 * to a LinearListView.OnItemClickListener or, through a BaseHSListViewAdapter, to an
 * OnHSListViewListener. The adapter and the listener are each accepted only once, and the listener
 * reaches the adapter only if setAdapter ran first. It also runs its own Scroller:
 * selfSmoothScrollBy starts an animation and invalidates, and computeScroll steps it and scrolls
 * until it finishes.
 */
package com.cloud.coms.sview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.cloud.coms.R;
import com.cloud.coms.refresh.LinearListView;

/**
 * 描述：横向滚动列表框<br>
 */
public class HSListView extends HorizontalScrollView {

    /**
     * Drives the selfSmoothScroll methods. Each new scroll starts from this scroller's final
     * position, not from getScrollX.
     */
    private Scroller mScroller;
    private final Interpolator DEFAULT_INTERPOLATOR = new LinearInterpolator();

    /**
     * 横向滚动列表框
     */
    private LinearListView listView;
    private OnHSListViewListener onHSListViewListener;

    public HSListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearListView listView = (LinearListView) inflate(context, R.layout.cl_hor_rolling_view, null);
        this.listView = listView;

        //添加到当前视图范围内
        this.listView.setOrientation(LinearListView.HORIZONTAL);
        addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        //消除滚动条和滑动渐变
        setHorizontalFadingEdgeEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        //不显示水平滚动条
        setHorizontalScrollBarEnabled(false);

        mScroller = new Scroller(context, DEFAULT_INTERPOLATOR);
    }

    public void setScroller(Scroller scroller){
        mScroller = scroller;
    }

    public LinearListView getListView() {
        return listView;
    }

    public void setOnItemClickListener(LinearListView.OnItemClickListener listener){
        listView.setOnItemClickListener(listener);
    }

    /**
     * Once a listener is stored, later calls return at once. Calling this before setAdapter
     * therefore leaves the adapter without the listener or model for good.
     */
    public <T> void setOnHSListViewListener(OnHSListViewListener<T> onHSListViewListener,T model) {

        //不允许多次调用
        if(this.onHSListViewListener != null){
            return;
        }

        this.onHSListViewListener = onHSListViewListener;

        if(listView == null){
            return;
        }

        ListAdapter adapter = listView.getAdapter();
        if(!(adapter instanceof BaseHSListViewAdapter)){
            return;
        }

        BaseHSListViewAdapter<T> hsListViewAdapter = (BaseHSListViewAdapter)adapter;
        hsListViewAdapter.setModel(model);
        hsListViewAdapter.setOnHSListViewListener(this.onHSListViewListener);
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(BaseHSListViewAdapter hsViewAdapter){

        if(listView == null || hsViewAdapter == null){
            return;
        }

        // A second adapter is ignored and the first one set stays.
        if(listView.getAdapter() != null){
            return;
        }

        listView.setAdapter(hsViewAdapter);
    }

    public ListAdapter getAdapter(){return listView.getAdapter();}

    public void notifyDataSetChanged() {
        if(listView == null){
            return;
        }

        // The cast expects a BaseAdapter; setAdapter only installs a BaseHSListViewAdapter, which
        // is one.
        BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
        if(adapter == null){
            return;
        }

        adapter.notifyDataSetChanged();
    }

    public void selfSmoothScrollTo(int x, int y) {
        // The delta is measured from the scroller's final position. With final X 100 and x 300, dx
        // is 200 and the scroll ends at 300.
        int dx = x - mScroller.getFinalX();
        int dy = y - mScroller.getFinalY();

        selfSmoothScrollBy(dx,dy);
    }

    public void selfSmoothScrollBy(int dx, int dy) {
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx,
                dy);
        invalidate();
    }
    
    @Override
    public void computeScroll() {
        // While the scroller is still moving, each frame scrolls to its current offset and posts
        // another invalidate. This runs again each frame until computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

}

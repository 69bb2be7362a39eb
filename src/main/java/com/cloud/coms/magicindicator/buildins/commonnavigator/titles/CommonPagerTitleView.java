/*
 * Frame container that hosts one caller-supplied content view as a pager title and hands each
 * selection and scroll callback on to an optional listener, doing nothing itself when none is set.
 * Its content bounds are its own edges in the parent, so anything measuring it sees the whole view
 * rather than the inner content.
 */
package com.cloud.coms.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * Title with any content view; its state changes go to OnPagerTitleChangeListener.
 */
public class CommonPagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    /**
     * Receives the four title callbacks unchanged; the indices and percents are whatever the
     * caller of this view passes in.
     */
    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    private OnPagerTitleChangeListener onPagerTitleChangeListener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Inflates with this view as parent for layout params but without attaching, so the one-view
     * overload below does the adding.
     */
    public void setContentView(int layoutId) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
    }

    public void setContentView(View contentView) {
        // Any earlier content is dropped first; a null view leaves the title empty.
        removeAllViews();
        if (contentView != null) {
            // Copies the view's own layout params into frame params, or fills the frame in both
            // directions when it has none.
            LayoutParams params = contentView.getLayoutParams() != null ?
                    new LayoutParams(contentView.getLayoutParams()) :
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(contentView, params);
        }
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.onPagerTitleChangeListener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public int getContentLeft() {
        // Content bounds are this view's own position in its parent, not those of the inner
        // content view.
        return getLeft();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }
}

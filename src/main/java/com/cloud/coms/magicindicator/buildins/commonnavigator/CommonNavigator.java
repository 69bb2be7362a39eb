/*
 * Builds a tab row from a CommonNavigatorAdapter and keeps it in step with a pager. Setting the
 * adapter, or the adapter's change notice, calls init, which rebuilds the titles and the indicator
 * from scratch. After each layout onLayout records every title's bounds and hands them to the
 * indicator, which needs them to place itself. Pager events then move the indicator, fade titles
 * in and out, select titles and, unless adjust mode is on, scroll the row so the current title
 * stays centered.
 */
package com.cloud.coms.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.cloud.coms.magicindicator.abs.IPagerNavigator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.cloud.coms.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tab titles (scrolling horizontally) with an indicator under them, both built by a
 * CommonNavigatorAdapter; the selected title and the indicator follow the pager.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private LinearLayout indicatorContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    /**
     * Title bounds from the last layout; the indicator gets this same list, so clearing and
     * refilling it here changes what it sees.
     */
    private final List<PositionData> positionDataList = new ArrayList<>();
    /**
     * Kept even without an adapter so the selection survives a rebuild.
     */
    private int currentIndex;
    /**
     * 标题平分宽度(不滚动)
     */
    private boolean adjustMode;

    /**
     * Rebuilds everything whenever the adapter calls notifyDataSetChanged.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * The same adapter again is a no-op; call notifyDataSetChanged to rebuild with it.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        // Stops the old adapter's notices from rebuilding this navigator.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs with a null adapter too, leaving an empty frame and no indicator.
        init();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Read only by init, so set it before setAdapter; changing it later waits for the next
     * rebuild.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public IPagerIndicator getPagerIndicator() {
        return indicator;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    /**
     * Drops all child views and the stored bounds and builds new ones; the old title and indicator
     * views are discarded.
     */
    private void init() {
        removeAllViews();
        positionDataList.clear();
        FrameLayout content = new FrameLayout(getContext());
        indicatorContainer = new LinearLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // In adjust mode the titles fill the width; otherwise they take their own width inside a
        // scroll view.
        content.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Without a scroll view the row cannot scroll, and onPageScrolled skips centering.
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With no adapter the indicator is cleared and no titles are added.
        if (adapter == null) {
            indicator = null;
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Only titles that are Views are added, so every child of titleContainer is an
            // IPagerTitleView and the later casts hold.
            if (title instanceof View) {
                // In adjust mode weight 1 with width 0 splits the row evenly among the titles.
                LinearLayout.LayoutParams params = adjustMode ?
                        new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1) :
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, params);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Clamps a selection past the new end, e.g. index 5 with 3 titles becomes 2; with no
        // titles it becomes 0.
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        // Marks one title selected and the rest deselected right after building.
        selectTitles(currentIndex);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || titleContainer == null) {
            return;
        }
        preparePositionData();
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            // Places the indicator on the current title with no offset after each layout.
            indicator.onPageScrolled(currentIndex, 0, 0);
        }
    }

    /**
     * Builds one entry per title from its bounds relative to the title row.
     */
    private void preparePositionData() {
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            // A measurable title reports its content bounds, which the indicator's wrap content
            // mode uses.
            if (view instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) view;
                data.mContentLeft = measurable.getContentLeft();
                data.mContentTop = measurable.getContentTop();
                data.mContentRight = measurable.getContentRight();
                data.mContentBottom = measurable.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positionDataList.add(data);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Exactly one title is selected when position is in range; any other value deselects all.
     */
    private void selectTitles(int position) {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null || titleContainer == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleContainer.getChildCount();
        // During a drag toward the next page the current title gets onLeave and the next gets
        // onEnter with the same offset; leftToRight is always true here.
        if (positionOffset > 0 && position + 1 < count) {
            ((IPagerTitleView) titleContainer.getChildAt(position)).onLeave(position, count, positionOffset, true);
            ((IPagerTitleView) titleContainer.getChildAt(position + 1)).onEnter(position + 1, count, positionOffset, true);
        }
        // Needs bounds from a layout; before the first layout the list is empty and no scrolling
        // happens.
        if (scrollView != null && position < positionDataList.size()) {
            // Keep the current title in the middle of the row.
            PositionData current = positionDataList.get(position);
            PositionData next = positionDataList.get(Math.min(positionDataList.size() - 1, position + 1));
            // Moves the target center from the current title's center toward the next one's by the
            // offset; on the last title next is itself.
            float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
            // Scrolls so that center sits mid-view. Example: centers 100 and 300, offset 0.5 give
            // 200; a 360px wide navigator scrolls to 20.
            scrollView.scrollTo((int) (center - getWidth() / 2f), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored first so a later init selects the right title even when no adapter is set yet.
        currentIndex = position;
        if (adapter == null || titleContainer == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        selectTitles(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Goes through the adapter so the registered observer runs init.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

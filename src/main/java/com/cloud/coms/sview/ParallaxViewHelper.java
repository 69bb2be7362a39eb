/*
 * Builds a CommonNavigator for a MagicIndicator and wires it to a ViewPagerSkip with a TabItem
 * pager adapter. setContext and setPagerAdapter must be called before bind. bind has the
 * OnParallaxTabsViewListener build each title and the indicator, and makes a click on a title
 * select its page. It forwards the pager's scroll events to the indicator. On each page selection
 * it lets the listener restyle the selected and deselected titles, then reports the page.
 * notifyEntryDataSetChanged refreshes the adapter and, after bind, the navigator.
 */
package com.cloud.coms.sview;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cloud.coms.magicindicator.MagicIndicator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.cloud.coms.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.cloud.coms.options.beans.TabItem;
import com.cloud.objects.bases.BasePagerAdapter;

/**
 * Joins a pager of TabItem pages to a MagicIndicator: one title per page (clicking it selects
 * the page) and an indicator, both built by the OnParallaxTabsViewListener.
 */
public class ParallaxViewHelper {

    /**
     * This context builds the navigator in bind. The context passed to the adapter callbacks is
     * used only for titles and the indicator.
     */
    private Context context;
    private BasePagerAdapter<TabItem> pagerAdapter;
    /**
     * The navigator stays null until bind runs, which notifyEntryDataSetChanged checks for.
     */
    private CommonNavigator navigator;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPagerAdapter(BasePagerAdapter<TabItem> pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    public void bind(final MagicIndicator magicIndicator, final ViewPagerSkip viewPager, final OnParallaxTabsViewListener listener) {
        navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from the adapter on each call, so the titles follow its data
                // after notifyDataSetChanged.
                return pagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The listener builds the title from the page's TabItem at the same index.
                IPagerTitleView titleView = listener.onTitleViewBuild(context, pagerAdapter.getItem(index));
                // A click handler is added only when the title is a View. Other IPagerTitleView
                // types get no click-to-select.
                if (titleView instanceof View) {
                    ((View) titleView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ViewPagerSkip animates only to a neighbouring page. A title more
                            // than one page away is shown directly.
                            viewPager.setCurrentItem(index);
                        }
                    });
                }
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return listener.onNavIndicatorBuild(context);
            }
        });
        // The listener can configure the navigator before it is attached to the indicator.
        listener.onNavigatorConfig(navigator);
        magicIndicator.setNavigator(navigator);
        // The adapter is set on the pager only after the navigator exists, so the titles and pages
        // come from the same adapter.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // Every CommonPagerTitleView is restyled on each selection: the one at the
                // position as selected, all others as deselected. Titles of other types are
                // skipped.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    IPagerTitleView titleView = navigator.getPagerTitleView(i);
                    if (titleView instanceof CommonPagerTitleView) {
                        if (i == position) {
                            listener.onSelectedTabItem((CommonPagerTitleView) titleView);
                        } else {
                            listener.onDeselectedTabItem((CommonPagerTitleView) titleView);
                        }
                    }
                }
                // The listener hears of the page only after all titles are restyled.
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The pager is handed to the listener last, with its adapter and page listener already
        // attached.
        listener.onViewPagerInitialized(viewPager);
    }

    /**
     * 页签数据改变后刷新页面和标题
     */
    public void notifyEntryDataSetChanged() {
        // This requires setPagerAdapter to have been called. Before bind, only the adapter is
        // refreshed.
        pagerAdapter.notifyDataSetChanged();
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }
}

/*
 * Callback base for a tab strip over a pager. A subclass must build the indicator and a title view
 * for each TabItem. The navigator-config, page-selected, pager-initialized and tab select and
 * deselect hooks are empty by default and only need overriding when wanted.
 */
package com.cloud.coms.sview;

import android.content.Context;

import com.cloud.coms.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.cloud.coms.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.cloud.coms.options.beans.TabItem;

/**
 * 描述：viewPage滚动栏事件接收器<br>
 */

public abstract class OnParallaxTabsViewListener {
    /**
     * 构建在viewPage上悬浮的滚动栏<br>
     *
     * @param context
     * @return
     */
    public abstract IPagerIndicator onNavIndicatorBuild(Context context);

    /**
     * 构建滚动按钮的页签<br>
     *
     * @param context
     * @return
     */
    public abstract IPagerTitleView onTitleViewBuild(Context context, TabItem model);

    /**
     * 导航配置回调<br>
     *
     * @param navigator
     */
    public void onNavigatorConfig(CommonNavigator navigator){
    }

    /**
     * 滚动回调<br>
     *
     * @param position
     */
    public void onPageSelected(int position) {
    }

    /**
     * Viewpager控件获取<br>
     *
     * @param viewPage
     */
    public void onViewPagerInitialized(ViewPagerSkip viewPage) {
    }


    /**
     * Empty by default, as is onDeselectedTabItem below; each receives a CommonPagerTitleView.
     */
    public void onSelectedTabItem(CommonPagerTitleView titleView){
    }

    public void onDeselectedTabItem(CommonPagerTitleView titleView){
    }
}

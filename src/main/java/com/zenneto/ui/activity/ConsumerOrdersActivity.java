/*
 * Shows the consumer's orders as two swipeable tabs, "全部" (all) and "待评价" (awaiting evaluation),
 * each backed by a ConsumerOrdersFragment that receives its tab position. onCreate binds the
 * layout, fills the pager adapter with both TabItems, and then hands that adapter to a
 * ParallaxViewHelper. The helper ties the indicator view to the ViewPager, asks the listener for
 * the indicator and title views, and reports each page change as a tab log event. An event-bus
 * subscriber rewrites the second tab's label with the pending-evaluation count and asks the helper
 * to redraw its titles. A "position" extra, read shortly after binding, picks the tab shown first.
 */
package com.zenneto.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenneto.enums.LogReportType;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.beans.BaseLogInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ConsumerOrdersViewBinding;
import com.zenneto.ui.fragment.ConsumerOrdersFragment;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.cloud.coms.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.cloud.coms.options.beans.TabItem;
import com.cloud.coms.sview.OnParallaxTabsViewListener;
import com.cloud.coms.sview.ParallaxViewHelper;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.bases.BasePagerAdapter;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.utils.PixelUtils;

public class ConsumerOrdersActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    private ConsumerOrdersViewBinding binding;
    private EntryAdapter entryAdapter;
    /**
     * Built with the field so it exists before bindParallaxView, which gives it the adapter and
     * context before calling bind.
     */
    private ParallaxViewHelper parallaxViewHelper = new ParallaxViewHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.consumer_orders_view);
        binding.headTtv.setOnThemeViewClickListener(this);

        // Tabs must be added before bindParallaxView, which hands this adapter to the helper;
        // index 0 is "all" and index 1 is "awaiting evaluation", and onEventEvaluationCount and
        // reportTabSlidingOrClickLog both depend on that order.
        entryAdapter = new EntryAdapter(getSupportFragmentManager());
        entryAdapter.addItem(new TabItem("all_order", "全部"));
        entryAdapter.addItem(new TabItem("stay_evaluate_order", "待评价"));

        bindParallaxView();
    }

    @Override
    public void onThemeViewClick(View view, int tag, ActionType actionType, String secondTtvClickValue) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    private void bindParallaxView() {
        parallaxViewHelper.setPagerAdapter(entryAdapter);
        parallaxViewHelper.setContext(this);
        parallaxViewHelper.bind(binding.consumerOrderMi, binding.consumerOrderVp, new OnParallaxTabsViewListener() {

            @Override
            public IPagerIndicator onNavIndicatorBuild(Context context) {
                LinePagerIndicator navIndicator = new LinePagerIndicator(context);
                navIndicator.setColors(ContextCompat.getColor(getApplicationContext(), R.color.color_21ce5a));
                navIndicator.setMode(1);
                navIndicator.setLineHeight(PixelUtils.dip2px(2f));
                navIndicator.setXOffset(-PixelUtils.dip2px(4f));
                return navIndicator;
            }

            @Override
            public IPagerTitleView onTitleViewBuild(Context context, TabItem tabItem) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabItem.getName());
                simplePagerTitleView.setBoldTextInSelected(true);
                simplePagerTitleView.setBoldTextInUnselected(false);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_858f98));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_21ce5a));
                return simplePagerTitleView;
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for taps, so both produce the same TabClick event.
                reportTabSlidingOrClickLog(position);
            }
        });

        // The starting tab is applied 100 ms later, not inline; only 0 or 1 is accepted because
        // there are exactly two tabs, so any other value leaves the pager on its current page.
        HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... params) {
                int position = getIntBundle("position");
                if (position >= 0 && position <= 1) {
                    binding.consumerOrderVp.setCurrentItem(position, true);
                }
            }
        }, 100);
    }

    /**
     * Relabels the second tab, e.g. a count of 3 gives "待评价(3)", while 0 or a negative count
     * restores the plain label; it relies on onCreate having added at least two items.
     */
    @SubscribeEBus(receiveKey = "ch_ebus_consumer_order_evaluation_count")
    public void onEventEvaluationCount(int count) {
        TabItem tabItem = entryAdapter.getItem(1);
        if (count > 0) {
            tabItem.setName(String.format("待评价(%s)",count));
        } else {
            tabItem.setName("待评价");
        }
        // Label changes do not show up until the helper rebuilds its title views.
        parallaxViewHelper.notifyEntryDataSetChanged();
    }

    // 上报Tab滑动或单击
    private void reportTabSlidingOrClickLog(int position) {
        // Position 1 is logged as "待评价" and every other position as "全部", under the page name
        // "Order".
        BaseLogInfo logInfo = new BaseLogInfo();
        logInfo.setLogReportType(LogReportType.custom);
        logInfo.setPageName(getLogPageName());
        logInfo.setReportEvent("TabClick");
        logInfo.getParams().put("Tab", position == 1 ? "待评价" : "全部");
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
    }

    @Override
    protected String getLogPageName() {
        return "Order";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    private class EntryAdapter extends BasePagerAdapter<TabItem> {
        protected EntryAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Each fragment gets its own position argument, so one fragment class can serve both tabs.
         */
        @Override
        protected Fragment onBuildFragment(TabItem item, int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            ConsumerOrdersFragment ordersFragment = new ConsumerOrdersFragment();
            ordersFragment.setArguments(bundle);
            return ordersFragment;
        }
    }
}

/*
 * Shows a row of forum tabs as swipeable pages. It loads the user's navigation tab list in the
 * background, then builds one child fragment and one title entry for each tab and binds them to a
 * view pager and a magic indicator title strip. navBarTabs, the fragments map and the adapter
 * titles share positions, so index i in each refers to the same tab, and every rebuild goes
 * through setViewPagerList. A tab that carries a page link URL opens that URL in a web view when
 * it is selected or clicked, and the pager is moved off it to a normal tab. Page changes update
 * the host activity's write icon and search hint, post statistics and log events, and fade hot
 * label icons; a bus event can reorder or replace the tabs.
 */
package com.zenneto.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.caches.entities.NavBarTabCacheInfo;
import com.zenneto.data.LocalNavigationTabInfo;
import com.zenneto.enums.HotLabelRule;
import com.zenneto.enums.LogReportType;
import com.zenneto.event.MessageEvent;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.beans.BaseLogInfo;
import com.zenneto.navbartab.NavBarTabFactory;
import com.zenneto.specialsite.SpecialCityFactory;
import com.zenneto.theme.ThemeFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.adapter.LocalViewPagerAdapter;
import com.zenneto.ui.view.LocalPagerIndicator;
import com.zenneto.ui.view.MyViewPager;
import com.zenneto.ui.view.NavBarTabEditTipPopWin;
import com.zenneto.utils.RepeatClick;
import com.cloud.coms.magicindicator.MagicIndicator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.cloud.coms.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.images.enums.CacheMode;
import com.cloud.images.enums.ScaleType;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.PixelUtils;
import com.cloud.objects.utils.SharedPrefUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LocalContainerFragment extends BaseFragment {
    /**
     * Tab order as loaded, with the "头条" tab already stripped on special city sites. It is
     * replaced by a new list on the first load and edited in place on updates, and its indices
     * must match the keys in fragments.
     */
    private List<NavBarTabCacheInfo> navBarTabs = new LinkedList<NavBarTabCacheInfo>();
    /**
     * Child pages keyed by position 0..n-1 in insertion order. setViewPagerList clears and refills
     * it, and getCurrentFragment reads it.
     */
    private LinkedHashMap<Integer, Fragment> fragments = new LinkedHashMap<Integer, Fragment>();

    private MagicIndicator localViewPageMi;
    private MyViewPager viewPager;
    private ImageButton navBarExpandIb;

    private View parentView;
    private String currentForumCode;
    private NavBarTabCacheInfo currentNavTabInfo;

    private LocalViewPagerAdapter viewPagerAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Last positionOffsetPixels seen in onPageScrolled. The next value is compared with it to find
     * the swipe direction.
     */
    private int lastValue;
    /**
     * moveLeft is set while the offset grows, which means dragging toward a higher index;
     * moveRight is set while it shrinks. onPageSelected uses these flags to skip link tabs in the
     * swipe direction.
     */
    private boolean moveLeft;
    private boolean moveRight;

    /**
     * Builds the title strip from viewPagerAdapter, so its count, titles and icons follow whatever
     * setViewPagerList last supplied.
     */
    private CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return viewPagerAdapter.getCount();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            // A new title view is inflated from the item layout each time the navigator asks for
            // one.
            final CommonPagerTitleView view = new CommonPagerTitleView(getActivity());
            view.setContentView(R.layout.item_pager_sliding_text_with_icon);

            // The first tab gets 11dp of left padding as a margin from the strip edge, and every
            // other tab is spaced by 2dp.
            if (position == 0) {
                view.setPadding(PixelUtils.dip2px(11), 0, 0, 0);
            } else {
                view.setPadding(PixelUtils.dip2px(2), 0, 0, 0);
            }

            final TextView tabTitleTv = (TextView) view.findViewById(R.id.tabTitleTv);
            final RoundedImageView iconView = (RoundedImageView) view.findViewById(R.id.tabIconIv);

            tabTitleTv.setText(viewPagerAdapter.getPageTitle(position));

            // The icon URL is only set when initNavigationTabInfo decided the hot label should
            // show now.
            LocalNavigationTabInfo info = viewPagerAdapter.getTextWithIconTabInfo(position);

            String url = info.getIconImageUrl();
            // Without an icon URL, the last tab drops the icon entirely (GONE) and gets 11dp of
            // right padding to mirror the first tab. Other tabs keep the icon INVISIBLE, so it
            // still takes up its space and the titles stay aligned.
            if (TextUtils.isEmpty(url)) {
                if (position == viewPagerAdapter.getCount() - 1) {
                    iconView.setVisibility(View.GONE);
                    view.setPadding(view.getPaddingLeft(), 0, PixelUtils.dip2px(11), 0);
                } else {
                    iconView.setVisibility(View.INVISIBLE);
                }
            } else {
                // Loads the hot label image, cached in memory and on disk and scaled to fit inside
                // the icon view.
                GlideOptimize.with(context)
                        .load(url)
                        .setCacheMode(CacheMode.memoryDisk)
                        .setScaleType(ScaleType.centerInside)
                        .into(iconView);

                iconView.setVisibility(View.VISIBLE);
            }

            // Selection restyles the title: 18sp bold in the theme color when selected, 16sp
            // regular in the comment text color otherwise. No effect follows the scroll progress.
            view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    tabTitleTv.setTextSize(18);
                    tabTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
                    tabTitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.default_theme_color));
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    tabTitleTv.setTextSize(16);
                    tabTitleTv.setTypeface(Typeface.DEFAULT);
                    tabTitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.local_info_comment_text_color));
                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                }
            });

            // Clicking a link tab opens its URL in a web view and leaves the page unchanged.
            // Clicking a normal tab jumps to it without animation, but only when it is not already
            // current.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This lookup relies on navBarTabs indices matching pager positions.
                    NavBarTabCacheInfo navBarTabCacheInfo = navBarTabs.get(position);

                    if (!TextUtils.isEmpty(navBarTabCacheInfo.getPageLinkUrl())) {
                        ActivityJump.startWebViewActivity(getActivity(), navBarTabCacheInfo.getPageLinkUrl(), true);
                    } else {
                        if (viewPager.getCurrentItem() != position) {
                            viewPager.setCurrentItem(position, false);
                        }
                    }
                }
            });

            return view;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // commonNavigator is assigned in initMagicIndicator before its adapter is set, so the
            // field is already filled when the navigator asks for the indicator. The indicator
            // draws a 30dp by 2.5dp rounded line in the theme color; mode 2 is passed to
            // LocalPagerIndicator as is.
            LocalPagerIndicator indicator = new LocalPagerIndicator(context, commonNavigator);
            indicator.setColors(ContextCompat.getColor(getContext(), R.color.default_theme_color));
            indicator.setMode(2);
            indicator.setLineWidth(PixelUtils.dip2px(30));
            indicator.setLineHeight(PixelUtils.dip2px(2.5f));
            indicator.setRoundRadius(10);
            return indicator;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout and looks up views; the adapter, listeners and data are set up
        // in onViewCreated.
        parentView = inflater.inflate(R.layout.fragment_local_container, container, false);
        localViewPageMi = (MagicIndicator) parentView.findViewById(R.id.localViewPageMi);
        viewPager = (MyViewPager) parentView.findViewById(R.id.viewPager);
        navBarExpandIb = (ImageButton) parentView.findViewById(R.id.navBarExpandIb);

        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Using the child fragment manager makes the pages children of this fragment, so they
        // follow its lifecycle.
        viewPagerAdapter = new LocalViewPagerAdapter(getChildFragmentManager(), viewPager);
        navBarExpandIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a quick second tap so the tab editing screen is not opened twice.
                if (RepeatClick.isFastDoubleClick()) {
                    return;
                }

                // The editor receives the primary key of the tab at the pager's current item.
                NavBarTabCacheInfo info = navBarTabs.get(viewPager.getCurrentItem());
                ActivityJump.startNavBarTabActivity(getActivity(), info.getPrimaryKeyId());

                // Reports a custom "ClickNav" event for the "News" page through the asynchronous
                // log reporter.
                BaseLogInfo logInfo = new BaseLogInfo();
                logInfo.setLogReportType(LogReportType.custom);
                logInfo.setPageName("News");
                logInfo.setReportEvent("ClickNav");
                ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
            }
        });

        // Waits for a layout pass so the button is placed on screen before the tip popup is
        // anchored to it.
        navBarExpandIb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the check runs for one layout pass only.
                navBarExpandIb.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Context appContext = MyApplication.getInstance().getApplicationContext();
                // The tip is considered at most once. The flag is written whether or not the popup
                // was shown, so when the launch count is 1 or less the tip is skipped for good.
                if (SharedPrefUtils.getPrefBoolean(appContext, "is_show_nav_bar_tab_edit_tip", false) == false) {
                    int appLaunchCount = SharedPrefUtils.getPrefInt(appContext, "$_application_launch_count");
                    if (appLaunchCount > 1) {
                        int[] location = new int[2];
                        navBarExpandIb.getLocationOnScreen(location);

                        NavBarTabEditTipPopWin popWin = new NavBarTabEditTipPopWin(getActivity());
                        popWin.showAtLocation(navBarExpandIb, Gravity.TOP, 0, 0);
                    }

                    SharedPrefUtils.setPrefBoolean(appContext, "is_show_nav_bar_tab_edit_tip", true);
                }
            }
        });

        // Loading is asynchronous, so the pager and title strip stay empty until the callback
        // runs.
        getRecommendTagsFromCacheFirst();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Forwards hide and show to the current page, so its statistics, appear/disappear
        // callbacks and animations follow this container's visibility.
        if (hidden) {
            hideInfoStatisticsFragment();
        } else {
            showInfoStatisticsFragment();
        }

        hiddenStateChanged(hidden);
    }

    private void getRecommendTagsFromCacheFirst() {
        // The tab list is read off the main thread by the mapping function, and the result is
        // delivered to onNext on the main thread.
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<String, List<NavBarTabCacheInfo>>() {
            @Override
            public List<NavBarTabCacheInfo> apply(String s) throws Exception {
                return NavBarTabFactory.getInstance().getNavBarTabMyList();
            }
        }, "load-nav-tab").subscribe(new DefaultChRxObserver<List<NavBarTabCacheInfo>>() {
            @Override
            public void onNext(List<NavBarTabCacheInfo> values) {
                // Drops the result if the activity is exiting, since the steps below touch views
                // and the host activity.
                if (isActivityExit()) {
                    return;
                }

                // Copies into a new list, so the special city removal edits the copy and not the
                // list returned by the factory.
                navBarTabs = new LinkedList<NavBarTabCacheInfo>(values);
                removeSpecialCityHeadTab(navBarTabs);

                // The order matters. Pages and titles are built first, then the first tab's forum
                // code is published, then the pager gets its adapter and listener, and last the
                // title strip is created from the filled adapter.
                setViewPagerList();
                updateCurrentForumCode(0);
                initViewPager();
                initMagicIndicator();
            }
        });
    }

    /**
     * Counts consecutive link tabs from positionSelect toward higher indexes, and returns 0 when
     * that tab has no link. For example, with tabs [A, B link, C link, D], starting from 1 it
     * counts B and C, stops at D and returns 2.
     */
    private int getMoveLeftNum(int positionSelect) {
        int count = 0;
        while (positionSelect < navBarTabs.size()) {
            if (!TextUtils.isEmpty(navBarTabs.get(positionSelect).getPageLinkUrl())) {
                count++;
                positionSelect++;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * Works like getMoveLeftNum but toward lower indexes. With [A, B link, C link, D], starting
     * from 2 it counts C and B, stops at A and returns 2.
     */
    private int getMoveRightNum(int positionSelect) {
        int count = 0;
        while (positionSelect >= 0) {
            if (!TextUtils.isEmpty(navBarTabs.get(positionSelect).getPageLinkUrl())) {
                count++;
                positionSelect--;
            } else {
                break;
            }
        }

        return count;
    }

    /**
     * Returns true when every tab from positionSelect to the end has a link, so moving forward
     * cannot reach a normal tab. An index at or past the end also returns true.
     */
    private boolean isEndWithExternalLink(int positionSelect) {
        while (positionSelect < navBarTabs.size()) {
            if (!TextUtils.isEmpty(navBarTabs.get(positionSelect).getPageLinkUrl())) {
                positionSelect++;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Besides tracking the swipe direction, the listener passes scroll, selection and scroll-state
     * changes on to the title strip.
     */
    private void initViewPager() {
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                localViewPageMi.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // Equal offsets leave the previous direction flags as they were.
                if (lastValue > positionOffsetPixels) {
                    moveRight = true;
                    moveLeft = false;
                } else if (lastValue < positionOffsetPixels) {
                    moveRight = false;
                    moveLeft = true;
                }
                lastValue = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                NavBarTabCacheInfo navBarTabCacheInfo = navBarTabs.get(position);
                // A link tab opens its URL and the pager is moved. If only link tabs remain to the
                // end, it steps back one; otherwise it skips the whole run of links in the swipe
                // direction. With [A, B link, C link, D], a forward swipe landing on 1 gets 2 from
                // getMoveLeftNum and moves to 3. With [A, B link, C link], landing on 1 moves back
                // to 0.
                if (!TextUtils.isEmpty(navBarTabCacheInfo.getPageLinkUrl())) {
                    ActivityJump.startWebViewActivity(getActivity(), navBarTabCacheInfo.getPageLinkUrl(), true);
                    if (isEndWithExternalLink(position)) {
                        position--;
                    } else if (moveLeft) {
                        position += getMoveLeftNum(position);
                    } else if (moveRight) {
                        position -= getMoveRightNum(position);
                    }

                    // If neither direction flag is set and the run does not reach the end, the
                    // position stays the same.
                    viewPager.setCurrentItem(position);
                } else {
                    // Only normal tabs update the title strip selection and the forum code and
                    // send the change events.
                    localViewPageMi.onPageSelected(position);

                    updateCurrentForumCode(position);
                    aLiYunStatisticsForumChange();
                    aliLogForumChange();

                    // Clamps the index to the last tab before reading navBarTabs.
                    int pos = position;
                    if (pos >= navBarTabs.size()) {
                        pos = navBarTabs.size() - 1;
                    }

                    NavBarTabCacheInfo selectNavBarTabInfo = navBarTabs.get(pos);
                    //通知城外是否在用户版块流中，用于选城外曝光
                    if (TextUtils.equals(selectNavBarTabInfo.getForumName(), "城外")) {
                        EBus.getInstance().post("ch_outside_city_switch_show_exposure", true);
                    } else {
                        EBus.getInstance().post("ch_outside_city_switch_show_exposure", false);
                    }

                    // Selecting a tab counts as a click on its hot label.
                    updateHotLabel(selectNavBarTabInfo, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                localViewPageMi.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Hides the hot label of the selected tab and stores the click time, unless its rule is
     * always. Nothing happens when the tab has no title info or no icon URL. initNavigationTabInfo
     * checks the stored time on the next rebuild.
     */
    private void updateHotLabel(NavBarTabCacheInfo info, int position) {
        LocalNavigationTabInfo tabInfo = viewPagerAdapter.getTextWithIconTabInfo(position);
        if (tabInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(tabInfo.getIconImageUrl())) {
            if (info.getHotLabelFadeRule() != HotLabelRule.always.getValue()) {
                // Title views sit in the navigator's title container in tab order, so the child at
                // position is this tab's view; it can be null if not yet created.
                View tabView = commonNavigator.getTitleContainer().getChildAt(position);
                if (tabView != null) {
                    tabView.findViewById(R.id.tabIconIv).setVisibility(View.INVISIBLE);
                }

                // The time is set on the cached tab object and also persisted through the factory.
                info.setHotLabelClickTime(System.currentTimeMillis());
                NavBarTabFactory.getInstance().updateHotLabelClickTime(info);
            }
        }
    }

    /**
     * Falls back to the application context when the fragment has no activity, so the navigator
     * can still be created.
     */
    private void initMagicIndicator() {
        Context context = getActivity();

        if (context == null) {
            context = MyApplication.getInstance().getApplicationContext();
        }

        commonNavigator = new CommonNavigator(context);

        commonNavigator.setAdapter(navigatorAdapter);

        localViewPageMi.setNavigator(commonNavigator);

        // Applies the theme filter to the navigator only when the current theme uses one.
        if (ThemeFactory.getInstance().isUseFilter()) {
            ThemeFactory.getInstance().setFilter(commonNavigator);
        }
    }

    /**
     * A position out of range, including on an empty list, sets both current values to null, and
     * that null then reaches the write icon and search hint handling.
     */
    private void updateCurrentForumCode(int position) {
        if (navBarTabs.size() > position) {
            NavBarTabCacheInfo cacheInfo = navBarTabs.get(position);
            currentForumCode = cacheInfo.getForumName();
            currentNavTabInfo = cacheInfo;
        } else {
            currentForumCode = null;
            currentNavTabInfo = null;
        }

        if (TextUtils.equals(currentForumCode, "头条")) {
            // The "头条" forum shows the write icon directly; any other forum leaves the choice to
            // the activity through setWriteIconWithForum.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).updateWriteIcon(View.VISIBLE);
            }
        } else {
            setWriteIconWithForum();
        }

        // The search hint follows the current forum code, which may be null.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).changeSearchHint(currentForumCode);
        }
    }

    private void setWriteIconWithForum() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setWriteIconWithForum();
        }
    }

    /**
     * Rebuilds every page and title from navBarTabs. It uses consecutive positions, so the map
     * keys stay 0..n-1 even when a tab is skipped, then notifies both the pager adapter and the
     * title strip adapter.
     */
    private void setViewPagerList() {
        if (fragments.size() > 0) {
            fragments.clear();
        }

        LinkedHashMap<Integer, LocalNavigationTabInfo> linkedHashMap = new LinkedHashMap<Integer, LocalNavigationTabInfo>();
        int position = 0;
        for (int i = 0; i < navBarTabs.size(); i++) {
            NavBarTabCacheInfo tabInfo = navBarTabs.get(i);
            tabInfo.getNavBarTabName();
            String forumCode = tabInfo.getForumName();

            //特区头条城市不显示头条版块
            if (isSpecialCity() && TextUtils.equals(forumCode, "头条")) {
                // Normally no such tab is left at this point, because removeSpecialCityHeadTab
                // runs on each list before it is stored. That keeps positions equal to navBarTabs
                // indices.
                continue;
            }

            // A new fragment is created for every tab, so a rebuild replaces every page.
            fragments.put(position, getFragments(forumCode, position, tabInfo));
            // Titles use the same position keys as the fragments.
            linkedHashMap.put(position, initNavigationTabInfo(tabInfo));
            position++;
        }

        viewPagerAdapter.setFragments(fragments);
        viewPagerAdapter.setTitles(linkedHashMap);
        viewPagerAdapter.notifyDataSetChanged();
        navigatorAdapter.notifyDataSetChanged();
    }

    /**
     * 获取指定的fragment
     */
    private Fragment getFragments(String forumCode, int position, NavBarTabCacheInfo cacheInfo) {
        // Chooses the page type by forum code first and by page link second, so a "找工作" or "二手闲置"
        // tab gets page type 0 even if it has a link. Every page receives "forum_code", and
        // "from_info" is the 1-based position, so position 2 gives "3".
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putString("forum_code", forumCode);

        if (TextUtils.equals(forumCode, "头条")) {
            fragment = new LocalFragment();
        } else if (TextUtils.equals(forumCode, "视频")) {
            fragment = new ForumVideoFragment();
        } else if (TextUtils.equals(forumCode, "找工作") || TextUtils.equals(forumCode, "二手闲置")) {
            fragment = new ForumWebFragment();
            bundle.putInt("forum_web_page_type", 0);
            bundle.putString("from", "NavForum");
            bundle.putString("from_info", String.valueOf(position + 1));
        } else if (!TextUtils.isEmpty(cacheInfo.getPageLinkUrl())) {
            fragment = new ForumWebFragment();
            bundle.putString("page_link_url", cacheInfo.getPageLinkUrl());
        } else if (TextUtils.equals(forumCode, "城外")) {
            fragment = new OutSideCityFragment();
        } else {
            fragment = new ForumFragment();
            bundle.putString("from", "NavForum");
            bundle.putString("from_info", String.valueOf(position + 1));
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the title entry. The icon URL stays unset, which hides the hot label, unless the tab
     * shows a hot label and its fade rule allows it now.
     */
    private LocalNavigationTabInfo initNavigationTabInfo(NavBarTabCacheInfo cacheInfo) {
        LocalNavigationTabInfo info = new LocalNavigationTabInfo();
        info.setTitle(cacheInfo.getNavBarTabName());

        if (cacheInfo.isShowHotLabel()) {
            int fadeRule = cacheInfo.getHotLabelFadeRule();
            // The once-a-day rule shows the label when it was never clicked or was last clicked on
            // an earlier day. Both times are formatted as year-month-day in the default time zone,
            // so a click earlier today hides it until the formatted date changes.
            if (fadeRule == HotLabelRule.onceADay.getValue()) {
                long hotLabelClickTime = cacheInfo.getHotLabelClickTime();
                if (hotLabelClickTime <= 0) {
                    info.setIconImageUrl(cacheInfo.getHotLabelImgUrl());
                } else {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String clickTimeStr = dateFormat.format(hotLabelClickTime);
                    String nowDate = dateFormat.format(System.currentTimeMillis());
                    if (!clickTimeStr.equals(nowDate)) {
                        info.setIconImageUrl(cacheInfo.getHotLabelImgUrl());
                    }
                }
            } else if (fadeRule == HotLabelRule.onlyOnce.getValue()) {
                // The only-once rule shows the label until any click time is stored.
                if (cacheInfo.getHotLabelClickTime() <= 0) {
                    info.setIconImageUrl(cacheInfo.getHotLabelImgUrl());
                }
            } else if (fadeRule == HotLabelRule.always.getValue()) {
                info.setIconImageUrl(cacheInfo.getHotLabelImgUrl());
            }
        }

        return info;
    }

    /**
     * Forum name of the tab published by updateCurrentForumCode; null before loading or when the
     * position was out of range.
     */
    public String getCurrentTabName() {
        return currentForumCode;
    }

    public NavBarTabCacheInfo getCurrentNavBarTabInfo() {
        return currentNavTabInfo;
    }

    /**
     * Reports a forum view event with the current forum code as a parameter, even when that code
     * is null.
     */
    private void aLiYunStatisticsForumChange() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ForumCode", currentForumCode);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("NavForumView", "News", params);
    }

    /**
     * Sends a log event, adding ForumName only when a forum code is set.
     */
    private void aliLogForumChange() {
        AliLogParams params = new AliLogParams();

        if (currentForumCode != null) {
            params.put("ForumName", currentForumCode);
        }

        AliLogHelper.getInstance().customEvent(
                "NewsModule", "ChangeNavForum", params);
    }

    /**
     * Bus handler for "ch_update_nav_bar_tab". It applies the given tab order, or the factory's
     * cached list when none is given, and selects the tab with tabId. A changed list rebuilds
     * every page; an unchanged one only switches tab and, when isRefresh is set, posts a data
     * update.
     */
    @SubscribeEBus(receiveKey = "ch_update_nav_bar_tab")
    public void updateNavBarTab(String tabId, ArrayList<NavBarTabCacheInfo> orderList, boolean isRefresh) {
        List<NavBarTabCacheInfo> tempList = new ArrayList<>();
        if (ObjectJudge.isNullOrEmpty(orderList)) {
            tempList.addAll(NavBarTabFactory.getInstance().getNavBarTabMyList());
        } else {
            tempList.addAll(orderList);
        }
        removeSpecialCityHeadTab(tempList);

        // The comparison runs on the list after the special city removal, so it matches what
        // navBarTabs holds.
        if (isNavBarTabChange(navBarTabs, tempList)) {
            navBarTabs.clear();
            navBarTabs.addAll(tempList);

            // Moves to item 0 before the rebuild, then to the requested tab afterwards.
            viewPager.setCurrentItem(0, false);

            setViewPagerList();
            viewPagerAdapter.updateViewPager();
            navigatorAdapter.notifyDataSetChanged();

            // An empty or unknown tabId resolves to 0, the first tab.
            int position = getCurrentPosition(tabId);
            updateViewPagerItem(position);
        } else {
            int position = getCurrentPosition(tabId);
            updateViewPagerItem(position);

            if (isRefresh) {
                sendUpdateDataEventBus();
            }
        }
    }

    /**
     * Compares primary keys index by index, so only a change in count or order counts. A tab whose
     * other fields changed under the same key is treated as unchanged; keys [1,2,3] against
     * [1,3,2] differ at index 1 and return true.
     */
    private boolean isNavBarTabChange(List<NavBarTabCacheInfo> oldNavTabList, List<NavBarTabCacheInfo> newNavTabList) {
        //数量不一致直接视为已改变
        if (oldNavTabList.size() != newNavTabList.size()) {
            return true;
        }

        //确认一遍顺序是否已改变
        for (int i = 0; i < newNavTabList.size(); i++) {
            NavBarTabCacheInfo newTab = newNavTabList.get(i);
            if (!TextUtils.equals(newTab.getPrimaryKeyId(), oldNavTabList.get(i).getPrimaryKeyId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the index of the first tab whose primary key equals tabId, or 0 when tabId is empty
     * or not found.
     */
    private int getCurrentPosition(String tabId) {
        int position = 0;
        if (TextUtils.isEmpty(tabId)) {
            return position;
        }

        for (int i = 0; i < navBarTabs.size(); i++) {
            NavBarTabCacheInfo cacheInfo = navBarTabs.get(i);
            if (TextUtils.equals(tabId, cacheInfo.getPrimaryKeyId())) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Posts an "update_data" message carrying the current site id on the default EventBus.
     */
    private void sendUpdateDataEventBus() {
        MessageEvent updateEvent = new MessageEvent("update_data");
        updateEvent.setResult(SettingCacheUtils.getSiteId());
        EventBus.getDefault().post(updateEvent);
    }

    /**
     * Reloads the current page in the way its type supports. The outside-city page is refreshed
     * through a bus key instead of a direct call, and other types are left alone.
     */
    public void pullReloadCurrentFragment() {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            if (fragment instanceof AbstractTimeLineFragment) {
                ((AbstractTimeLineFragment) fragment).pullReload();
            } else if (fragment instanceof ForumWebFragment) {
                ((ForumWebFragment) fragment).refresh();
            } else if (fragment instanceof ForumVideoFragment) {
                ((ForumVideoFragment) fragment).pullReload();
            } else if (fragment instanceof OutSideCityFragment) {
                EBus.getInstance().post("ch_outside_city_list_refresh_key");
            }
        }
    }

    /**
     * The null check lets this run before onCreateView has set the view pager.
     */
    private void hideInfoStatisticsFragment() {
        if (viewPager != null && fragments != null) {
            Fragment currentFragment = getCurrentFragment();

            if (currentFragment != null) {
                // A page can match several of these checks, and each matching one is applied.
                if (currentFragment instanceof StatisticsBaseFragment) {
                    ((StatisticsBaseFragment) currentFragment).hideInfoStatisticsFragment();
                }

                if (currentFragment instanceof BaseFragment) {
                    ((BaseFragment) currentFragment).pageDisAppear();
                }

                // The "头条" page's web view entrance animation is stopped while hidden and
                // restarted in showInfoStatisticsFragment.
                if (currentFragment instanceof LocalFragment) {
                    ((LocalFragment) currentFragment).clearWebViewEntranceIvAnimation();
                }
            }
        }
    }

    private void showInfoStatisticsFragment() {
        if (viewPager != null && fragments != null) {
            Fragment currentFragment = getCurrentFragment();

            if (currentFragment != null) {
                if (currentFragment instanceof StatisticsBaseFragment) {
                    ((StatisticsBaseFragment) currentFragment).showInfoStatisticsFragment();
                }

                if (currentFragment instanceof BaseFragment) {
                    ((BaseFragment) currentFragment).pageAppear();
                }

                if (currentFragment instanceof LocalFragment) {
                    ((LocalFragment) currentFragment).startWebViewEntranceIvAnimation();
                }
            }
        }
    }

    /**
     * Only a ForumFragment page can start the special publish screen; any other page, or none,
     * returns false.
     */
    public boolean startSpecialPubActivity() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment instanceof ForumFragment) {
            return ((ForumFragment) currentFragment).startSpecialPubActivity();
        }

        return false;
    }

    /**
     * Looks up the page by the pager's current item. Returns null when the map has no entry that
     * far, for example before the tabs load.
     */
    private Fragment getCurrentFragment() {
        Fragment fragment = null;

        int position = viewPager.getCurrentItem();
        if (fragments.size() > position) {
            fragment = fragments.get(position);
        }

        return fragment;
    }

    /**
     * 是否为特区头条站
     *
     * @return true:是,false：否
     */
    private boolean isSpecialCity() {
        return SpecialCityFactory.getInstance().isSpecialCity();
    }

    /**
     * On special city sites, removes every "头条" tab from the list in place; elsewhere the list is
     * left unchanged.
     */
    private void removeSpecialCityHeadTab(List<NavBarTabCacheInfo> list) {
        if (!isSpecialCity()) {
            return;
        }
        Iterator<NavBarTabCacheInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getForumName(), "头条")) {
                iterator.remove();
            }
        }
    }

    private void hiddenStateChanged(boolean hidden) {
        // Nothing is forwarded before any pages exist.
        if (fragments.size() < 1) {
            return;
        }

        Fragment currentFragment = getCurrentFragment();
        // Only a LocalFragment page receives the hidden state.
        if (currentFragment != null && currentFragment instanceof LocalFragment) {
            LocalFragment fragment = ((LocalFragment) currentFragment);
            fragment.hiddenStateChanged(hidden);
        }
    }

    /**
     * Reloads the ad web view only when the current page is a LocalFragment, passing false for
     * both flags.
     */
    public void refreshLocalAdWebView() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof LocalFragment) {
                LocalFragment fragment = ((LocalFragment) currentFragment);
                fragment.refreshAd(false, false);
            }
        }
    }

    /**
     * Jumps to position without animation when it is in range and not already current. A link tab
     * at that position opens its URL instead and the current page stays.
     */
    public void updateViewPagerItem(int position) {
        if (fragments.size() > position && viewPager.getCurrentItem() != position) {
            NavBarTabCacheInfo navBarTabCacheInfo = navBarTabs.get(position);
            if (!TextUtils.isEmpty(navBarTabCacheInfo.getPageLinkUrl())) {
                ActivityJump.startWebViewActivity(getActivity(), navBarTabCacheInfo.getPageLinkUrl(), true);
            } else {
                viewPager.setCurrentItem(position, false);
            }
        }
    }
}

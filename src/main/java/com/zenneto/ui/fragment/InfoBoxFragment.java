/*
 * Hosts a three-tab pager (focus, square, effect) under a parallax header with pull-to-refresh. It
 * turns tab switches, refreshes and bus events into posts on the event bus for the tab pages to
 * act on. onViewCreated builds the tab fragments in tab order, then bindParallaxView wires the
 * indicator, pager and header and opens on the square tab. currentIndex, updated on each page
 * selection, decides how onRefresh and showDynamicTip behave. A tip over the first tab appears
 * when DynamicTip reports new friend activity and is cleared once the focus tab is opened.
 */
package com.zenneto.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.enums.PostListType;
import com.zenneto.logic.DynamicTip;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.databinding.InfoBoxViewBinding;
import com.zenneto.utils.Utility;
import com.zenneto.viewModels.InfoBoxViewModel;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.cloud.coms.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.cloud.coms.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.cloud.coms.options.beans.TabItem;
import com.cloud.coms.refresh.api.RefreshLayout;
import com.cloud.coms.refresh.listener.OnRefreshListener;
import com.cloud.coms.sview.OnParallaxScrollableContainer;
import com.cloud.coms.sview.OnParallaxTabsViewListener;
import com.cloud.coms.sview.ParallaxTabsView;
import com.cloud.coms.sview.ParallaxViewHelper;
import com.cloud.coms.sview.ViewPagerSkip;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.bases.BasePagerAdapter;
import com.cloud.objects.events.Action1;
import com.cloud.objects.utils.PixelUtils;

import java.util.List;

public class InfoBoxFragment extends StatisticsBaseFragment implements OnRefreshListener, ParallaxTabsView.OnScrollListener {
    /**
     * These tab positions must match the order in which onViewCreated adds tab items; index 0 is
     * the focus tab.
     */
    private static final int INDEX_EFFECT = 2;
    private static final int INDEX_SQUARE = 1;

    private InfoBoxViewBinding binding;
    private ParallaxViewHelper parallaxViewHelper;
    private EntryAdapter entryAdapter;
    /**
     * Stays -1 until the pager reports a selected page. Until then a refresh takes the post-list
     * branch, and showDynamicTip does not treat the focus tab as open.
     */
    private int currentIndex = -1;
    private InfoBoxViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.info_box_view, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is used here only to log tab selections.
        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), InfoBoxViewModel.class);
        entryAdapter = new EntryAdapter(getChildFragmentManager());
        entryAdapter.addItem(new TabItem("focus", "关注"));
        entryAdapter.addItem(new TabItem("square", "广场"));
        entryAdapter.addItem(new TabItem("effect", "特效帖"));

        // Fragments are added straight into the adapter's list in tab order, so getFragment(index)
        // in onPageSelected returns the page built for that index.
        List<Fragment> fragmentList = entryAdapter.getFragments();
        fragmentList.add(entryAdapter.onBuildFragment(entryAdapter.getItem(0), 0));
        fragmentList.add(entryAdapter.onBuildFragment(entryAdapter.getItem(1), 1));
        fragmentList.add(entryAdapter.onBuildFragment(entryAdapter.getItem(2), 2));
        bindParallaxView();
        // Only pull-down refresh is offered by this container; load-more stays off.
        binding.xRefreshSrfl.setEnableRefresh(true);//开启下拉刷新
        binding.xRefreshSrfl.setEnableLoadMore(false);
        binding.xRefreshSrfl.setOnRefreshListener(this);
        binding.infoBoxHtvl.setOnScrollListener(this);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // binding is null if the hint arrives before onCreateView, hence the check. When the tab
        // becomes visible the refresh settings are applied again.
        if (isVisibleToUser && null != binding && null != binding.xRefreshSrfl) {
            binding.xRefreshSrfl.setEnableRefresh(true);//开启下拉刷新
            binding.xRefreshSrfl.setEnableLoadMore(false);
            binding.xRefreshSrfl.setOnRefreshListener(this);
        }
    }

    @Override
    public void onHeaderViewState(boolean isTop) {
        // Only a header that has left the top posts the event; returning to the top posts nothing.
        if (!isTop) {
            EBus.getInstance().post("ch_rolling_list_to_start_7293", PostListType.none);
        }
    }

    private void bindParallaxView() {
        parallaxViewHelper = new ParallaxViewHelper();
        parallaxViewHelper.setPagerAdapter(entryAdapter);
        parallaxViewHelper.setContext(getContext());
        binding.infoListVp.setParallaxTabsView(binding.infoBoxHtvl);
        parallaxViewHelper.bind(binding.infoListMi, binding.infoListVp, new OnParallaxTabsViewListener() {
            @Override
            public void onPageSelected(int index) {
                // The effect tab is neither registered as the header's scroll container nor
                // logged. currentIndex still records it, so onRefresh can route to the web page.
                if (index != INDEX_EFFECT) {
                    Fragment fragment = entryAdapter.getFragment(index);
                    // The cast requires each non-effect page, built as PostListFragment, to
                    // implement OnParallaxScrollableContainer, or a ClassCastException is thrown
                    // here.
                    binding.infoBoxHtvl.setCurrentScrollableContainer((OnParallaxScrollableContainer) fragment);
                    viewModel.aliLogTalkTabSelected(index);
                    // Opening the focus tab while the tip shows requests a fresh friend-dynamic
                    // list and hides the tip.
                    if (index == 0 && binding.dynamicTipLl.getVisibility() == View.VISIBLE) {
                        EBus.getInstance().post("ch_request_post_list", PostListType.FriendDynamic);
                        updateDynamicTipView(false);
                    }
                }
                currentIndex = index;
            }

            @Override
            public IPagerIndicator onNavIndicatorBuild(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.color_21ce5a));
                indicator.setMode(1);
                // Line height is converted from 2.5dp to pixels, while the round radius receives
                // 2.5 unconverted.
                indicator.setLineHeight(PixelUtils.dip2px(2.5f));
                indicator.setRoundRadius(2.5f);
                return indicator;
            }

            @Override
            public IPagerTitleView onTitleViewBuild(Context context, TabItem tabItem) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(tabItem.getName());
                titleView.setBoldTextInSelected(true);
                titleView.setBoldTextInUnselected(false);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.color_858f98));
                titleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.color_21ce5a));
                return titleView;
            }

            @Override
            public void onViewPagerInitialized(ViewPagerSkip viewPagerSkip) {
                // Runs once binding is done, so the pager opens on the square tab (index 1) rather
                // than the first.
                viewPagerSkip.setCurrentItem(1);
            }

        });
    }


    private PostListType getListType() {
        // Reads the pager directly rather than currentIndex: 1 maps to Square, 2 to Circle, and 0
        // or any other value to FriendDynamic.
        int currentItem = binding.infoListVp.getCurrentItem();
        return currentItem == 1 ? PostListType.Square : currentItem == 2 ? PostListType.Circle : PostListType.FriendDynamic;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The effect tab's refresh indicator is finished right after asking the web page to
        // reload. For list tabs this method leaves the indicator running.
        if (currentIndex == INDEX_EFFECT) {
            EBus.getInstance().post("ch_request_refresh_effect_web");
            refreshLayout.finishRefresh();
        } else {
            EBus.getInstance().post("ch_request_post_list", getListType());
        }
    }

    @SubscribeEBus(receiveKey = "ch_bus_update_city")
    public void changeCity() {
        updateTab();
        // After updateTab the header scrolls back to the top and the square tab is selected.
        binding.infoBoxHtvl.scrollTo(0, 0);
        binding.infoListVp.setCurrentItem(1);
    }

    @SubscribeEBus(receiveKey = "ch_talk_tab_click")
    public void onTalkTabClick() {
        binding.infoBoxHtvl.scrollTo(0, 0);
        binding.xRefreshSrfl.autoRefresh();
    }

    private void updateTab() {
        Configure.getInstance().isShowCommunitySite(SettingCacheUtils.getSiteId());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again via show/hide re-checks the tip, as onResume does for
        // lifecycle returns.
        if (!hidden) {
            showDynamicTip();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showDynamicTip();
    }

    private void showDynamicTip() {
        // Logged-out users never see the tip; it is hidden and DynamicTip is not queried.
        if (MyApplication.getInstance().getAccessToken() == null) {
            updateDynamicTipView(false);
            return;
        }
        // A visible tip is left as is and no new query is made. It is cleared only by opening the
        // focus tab or by having no access token.
        if (binding.dynamicTipLl.getVisibility() == View.VISIBLE) {
            return;
        }
        // The focus tab already shows the friend list, so no tip is requested there.
        if (currentIndex == 0) {
            return;
        }
        new DynamicTip().updateDynamicState(new Action1<Boolean>() {
            @Override
            public void call(Boolean hasNewFriend) {
                // hasNewFriend is a Boolean unboxed into updateDynamicTipView; a null value would
                // throw NullPointerException.
                updateDynamicTipView(hasNewFriend);
            }

        });
    }

    private void updateDynamicTipView(boolean isShow) {
        if (isShow) {
            // Left padding is one sixth of the screen width (integer division) plus 16dp. For
            // example, a 1080px screen where dip2px(16) is 48 gives 180 + 48 = 228px.
            int x = Utility.getScreenWidth() / 6 + Utility.dip2px(16);
            binding.dynamicTipLl.setPadding(x, 0, 0, 0);
            binding.dynamicTipLl.setVisibility(View.VISIBLE);
        } else {
            binding.dynamicTipLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getLogPageName() {
        return "Talk";
    }

    @Override
    protected String getPageName() {
        return "SquareFragment";
    }

    /**
     * Scroll offsets are ignored.
     */
    @Override
    public void onScroll(int currentY, int maxY) {
    }

    private class EntryAdapter extends BasePagerAdapter<TabItem> {

        protected EntryAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        protected Fragment onBuildFragment(TabItem tabItem, int position) {
            // The tab position and, for list tabs, a list type ordinal are added to the bundle
            // from getBundle(); the effect tab gets no listType key.
            Bundle bundle = InfoBoxFragment.this.getBundle();
            bundle.putInt("tabPosition", position);
            // Position 1 gets Square and position 0 gets FriendDynamic; position 2 skips both
            // branches.
            if (position == INDEX_SQUARE) {
                bundle.putInt("listType", PostListType.Square.ordinal());
            } else if (position != INDEX_EFFECT) {
                bundle.putInt("listType", PostListType.FriendDynamic.ordinal());
            }
            // Position 2 becomes the web page; every other position becomes a PostListFragment.
            if (position == INDEX_EFFECT) {
                EffectWebFragment effectWebFragment = new EffectWebFragment();
                effectWebFragment.setArguments(bundle);
                return effectWebFragment;
            } else {
                PostListFragment postListFragment = new PostListFragment();
                postListFragment.setArguments(bundle);
                return postListFragment;

            }
        }

    }
}

/*
 * Shows one community's main page: a header filled from a detail request, two post-list tabs in a
 * parallax pager, and actions for joining, sharing, scanning a QR code and publishing. onCreate
 * builds the binding and the tabs, then requests the detail; every later reload (retry, bus
 * events, join, quit) observes the same detailCall, which writes the result into the binding model
 * and the render view model. Joins go through joinCommunity and joinCall, which branches on an
 * integer state from the view model. Bus keys link this screen to others: it posts reload and list
 * keys and receives join, quit, refresh and login keys.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.zenneto.enums.CommunityRoleType;
import com.zenneto.enums.PostListType;
import com.zenneto.event.OnDefaultEmptyViewPartsListener;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.PublishCheck;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.netdata.beans.community.CommunityMainDetail;
import com.zenneto.netdata.beans.community.CommunityRole;
import com.zenneto.post.VideoPostContent;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.CommunityMainViewBinding;
import com.zenneto.ui.fragment.PostListFragment;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.OperationPopWin;
import com.zenneto.video.shortvideo.VideoHelper;
import com.zenneto.viewModels.CommunityMainRenderViewModel;
import com.zenneto.viewModels.CommunityMainViewModel;
import com.zenneto.widgets.DefaultEmptyViewParts;
import com.cloud.cache.MemoryCache;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.coms.events.OnThemeViewClickListener;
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
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.bases.BasePagerAdapter;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.utils.PixelUtils;
import com.cloud.toasty.ToastUtils;

/**
 * Acts as its own title-bar click listener, empty-view reload listener, parallax scroll listener
 * and pull-to-refresh listener, so each callback below is wired to a view in onCreate.
 */
public class CommunityMainActivity extends BaseFragmentActivity implements OnThemeViewClickListener, OnDefaultEmptyViewPartsListener, ParallaxTabsView.OnScrollListener, OnRefreshListener {
    private CommunityMainViewBinding binding;
    private CommunityMainViewModel viewModel;
    private EntryAdapter entryAdapter;
    private OperationPopWin mPopupWindow;
    /**
     * Read from the "community_id" extra in onCreate and used by logging, share, publish and
     * refresh calls.
     */
    private long communityId;
    /**
     * Overlay over containerFlv; detailCall shows it with a reload button on error, and that
     * button leads back to onReloadCall.
     */
    private DefaultEmptyViewParts emptyViewParts = new DefaultEmptyViewParts();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.community_main_view);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);
        // Right header actions stay hidden until detailCall gets a successful detail, so scan and
        // share are not offered while the model is still the empty placeholder.
        binding.headTtv.setRightViewVisibility(View.GONE);
        binding.communityMainHtvl.setOnScrollListener(this);
        emptyViewParts.bindParts(binding.containerFlv, this);
        entryAdapter = new EntryAdapter(getSupportFragmentManager());
        // Tab order is relied on elsewhere: position 0 is the dynamic list and position 1 the
        // essence list in onPageSelected, getListType and onBuildFragment.
        entryAdapter.addItem(new TabItem("dynamic", "动态"));
        entryAdapter.addItem(new TabItem("essence", "精华"));
        // Called after both tabs are added, so the adapter handed to the parallax helper already
        // holds its items.
        bindParallaxView();
        binding.xRefreshSrfl.setEnableRefresh(true);
        // Only pull-to-refresh is active; onRefresh hands the actual reload to the list fragment
        // through the bus.
        binding.xRefreshSrfl.setEnableLoadMore(false);
        binding.xRefreshSrfl.setOnRefreshListener(this);
        // Placeholder model and render view model give the binding expressions objects to read
        // before the first request returns.
        binding.setModel(new CommunityMainDetail());
        binding.setVm(new CommunityMainRenderViewModel());
        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CommunityMainViewModel.class);
        communityId = getLongBundle("community_id");
        // Each request returns LiveData that is observed with detailCall; the activity as
        // lifecycle owner stops delivery after destruction.
        viewModel.requestCommunityMainDetail(communityId).observe(this, detailCall);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onThemeViewClick(View v, int position, ActionType actionType, String key) {
        // The back view closes the screen; every other click is dispatched by its key, and keys
        // other than "scan" and "share" do nothing.
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        } else if (TextUtils.equals(key, "scan")) {
            CommunityMainDetail model = binding.getModel();
            CommunityMainRenderViewModel vm = binding.getVm();
            vm.onQrCodeClickLog(communityId);
            // Passes five fields of the currently bound detail to the share screen, so values come
            // from the last successful load.
            RedirectUtils.startActivity(this, CommunityShareActivity.class, new MapEntryItem("community_id", model.getCommunityId()), new MapEntryItem("community_name", model.getCommunityName()), new MapEntryItem("community_avatar_url", model.getCommunityImageUrl()), new MapEntryItem("community_member_count", model.getCommunityFriendsCount()), new MapEntryItem("community_master_name", model.getGroupUserName()));
        } else if (TextUtils.equals(key, "share")) {
            binding.getVm().onShareClickLog(communityId);
            showSharePopMenu();
        }
    }

    @Override
    public void onReloadCall(View v) {
        // Re-reads the id from the extras into a local, reloads the detail, then posts the reload
        // key so subscribers to it can refresh as well.
        long communityId = getLongBundle("community_id");
        viewModel.requestCommunityMainDetail(communityId).observe(this, detailCall);
        EBus.getInstance().post("ch_community_main_reload");
    }

    private void bindParallaxView() {
        ParallaxViewHelper parallaxViewHelper = new ParallaxViewHelper();
        parallaxViewHelper.setPagerAdapter(entryAdapter);
        parallaxViewHelper.setContext(this);
        // Links the pager to the parallax container so vertical scrolling of the current list
        // moves the header.
        binding.postsListVp.setParallaxTabsView(binding.communityMainHtvl);
        parallaxViewHelper.bind(binding.postsListMi, binding.postsListVp, new OnParallaxTabsViewListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment fragment = entryAdapter.getFragment(position);
                // Switching tabs changes which fragment's list the parallax header follows.
                binding.communityMainHtvl.setCurrentScrollableContainer((OnParallaxScrollableContainer) fragment);
                CommunityMainRenderViewModel vm = binding.getVm();
                // Position 1 logs an essence-tab click; any other position logs a dynamic-tab
                // click.
                if (position == 1) {
                    vm.onEssenceTabClickLog(communityId);
                } else {
                    vm.onDynamicTabClickLog(communityId);
                }
            }
            @Override
            public IPagerIndicator onNavIndicatorBuild(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(getApplicationContext(), R.color.color_21ce5a));
                indicator.setMode(1);
                // Line height is converted from 2.5dp to pixels; the indicator uses the same green
                // as the selected title.
                indicator.setLineHeight(PixelUtils.dip2px(2.5f));
                indicator.setRoundRadius(2.5f);
                return indicator;
            }
            @Override
            public IPagerTitleView onTitleViewBuild(Context context, TabItem tab) {
                // Titles fade between grey when unselected and green when selected, with bold text
                // only on the selected tab.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(tab.getName());
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setBoldTextInSelected(true);
                titleView.setBoldTextInUnselected(false);
                titleView.setNormalColor(ContextCompat.getColor(getApplicationContext(), R.color.color_858f98));
                titleView.setSelectedColor(ContextCompat.getColor(getApplicationContext(), R.color.color_21ce5a));
                return titleView;
            }
        });
    }

    @SubscribeEBus(receiveKey = "ch_join_community")
    public void onEventJoinCommunity(CommunityMainDetail model) {
        // Join source 1 comes from this key; other sources are 3 from the confirm dialog, 4 from
        // the group key and 2, which is only logged in onPostJoinCommunityKey.
        joinCommunity(model, 1);
    }

    @SubscribeEBus(receiveKey = "ch_join_community_group")
    public void onEventJoinCommunityGroup(CommunityMainDetail model) {
        joinCommunity(model, 4);
    }

    private void joinCommunity(CommunityMainDetail model, int joinSource) {
        // The source is passed to the view model and comes back in the result's first extra, where
        // joinCall reads it.
        viewModel.joinCommunity(model, joinSource).observe(this, joinCall);
    }

    /**
     * Success hides the empty view, reveals the header actions, caches and binds the detail, and
     * sets the join and announcement visibilities; Error shows the reload view; any other state is
     * ignored.
     */
    private Observer<DataResult<CommunityMainDetail>> detailCall = new Observer<DataResult<CommunityMainDetail>>() {
        @Override
        public void onChanged(DataResult<CommunityMainDetail> data) {
            RequestState requestState = data.getRequestState();
            if (requestState == RequestState.Success) {
                emptyViewParts.hide();
                binding.headTtv.setRightViewVisibility(View.VISIBLE);
                CommunityMainDetail model = data.getPreset();
                CommunityRole role = model.getCommunityRole();
                // Key is a fixed prefix followed by the community id, so each community gets its
                // own cache entry and a reload for the same id replaces it.
                String cacheKey = "b53bf50dbc48492f9b0fe527eff3b26e"+model.getCommunityId();
                MemoryCache.getInstance().set(cacheKey, model);
                binding.setModel(model);
                CommunityMainRenderViewModel vm = binding.getVm();
                vm.setCommunityFriendCount(model.getCommunityFriendsCount());
                // The join button shows only while the role reports the user as not joined.
                if (!role.isJoin()) {
                    vm.setIsVisibilityJoin(View.VISIBLE);
                } else {
                    vm.setIsVisibilityJoin(View.GONE);
                }
                // The announcement section is hidden when the list is null or empty.
                if (ObjectJudge.isNullOrEmpty(model.getAnnouncements())) {
                    vm.setIsVisibilityAnnouncement(View.GONE);
                } else {
                    vm.setIsVisibilityAnnouncement(View.VISIBLE);
                }
                // Setters above change fields only; notifyChange refreshes the bound views once
                // for all of them.
                vm.notifyChange();
            } else if (requestState == RequestState.Error) {
                emptyViewParts.setReloadViewVisibility(View.VISIBLE);
                emptyViewParts.show(R.string.error_tip_network_error);
            }
        }
    };

    /**
     * 加入吐槽墙返回结果
     * -1:未登录
     */
    private Observer<DataResult<Integer>> joinCall = new Observer<DataResult<Integer>>() {
        @Override
        public void onChanged(DataResult<Integer> data) {
            // State 1 is a successful join, 2 opens the group page at once, -2 shows the server
            // message and -3 asks for confirmation; any other state does nothing.
            int state = data.getPreset();
            // Recovers the join source given to joinCommunity, e.g. 3 when the request came from
            // the confirm dialog.
            int joinSource = (int) data.getExtras()[0];
            if (state == 1) {
                ToastUtils.show(data.getMessage());
                CommunityMainRenderViewModel vm = binding.getVm();
                vm.setIsVisibilityJoin(View.GONE);
                CommunityMainDetail model = binding.getModel();
                CommunityRole communityRole = model.getCommunityRole();
                // Marks the local role as joined before the refetched detail arrives, so onScroll
                // stops resizing the top join button right away.
                communityRole.setJoin(true);
                communityRole.setRoleType(CommunityRoleType.civilians.ordinal());
                viewModel.requestCommunityMainDetail(model.getCommunityId()).observe(CommunityMainActivity.this, detailCall);
                EBus.getInstance().post("ch_update_my_community_list");
                vm.joinCircleSuccessLog(communityId, joinSource);
                // Only a join confirmed in the dialog (source 3) goes on to the group page, one
                // second after the success handling.
                if (joinSource == 3) {
                    joinGroup(true);
                }
            } else if (state == 2) {
                joinGroup(false);
            } else if (state == -1) {
                RedirectUtils.startActivity(getActivity(), LoginActivity.class);
            } else if (state == -2) {
                ToastUtils.show(data.getMessage());
            } else if (state == -3) {
                showJoinCommunityConfirm();
            }
        }
    };

    private void joinGroup(boolean isDelay) {
        if (isDelay) {
            // Posted on a view so it runs one second later on the UI thread; the group id is read
            // when it runs, from whatever model is bound then.
            binding.communityChatTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //show添加群的界面
                    ActivityJump.startWebViewActivity(CommunityMainActivity.this, viewModel.getAddGroupUrl(binding.getModel().getGroupId()));
                }
            }, 1000);
        } else {
            //show添加群的界面
            ActivityJump.startWebViewActivity(this, viewModel.getAddGroupUrl(binding.getModel().getGroupId()));
        }
    }


    /**
     * 退出吐槽墙
     */
    @SubscribeEBus(receiveKey = "ch_quit_community")
    public void quitCommunity() {
        // Resets the local role to visitor before refetching, so checks on isJoin see the quit at
        // once.
        CommunityRole role = binding.getModel().getCommunityRole();
        role.setJoin(false);
        role.setRoleType(CommunityRoleType.visitors.ordinal());
        viewModel.requestCommunityMainDetail(communityId).observe(this, detailCall);
    }

    @Override
    public void onScroll(int curStretch, int total) {
        // Fraction of the header stretch scrolled; e.g. 30 of 200 gives 0.15, which is not above
        // the threshold, so the name stays invisible until 31.
        double percent = (curStretch * 1.0) / total;
        if (percent > 0.15) {
            binding.communityNameTv.setVisibility(View.VISIBLE);
        } else {
            binding.communityNameTv.setVisibility(View.INVISIBLE);
        }
        CommunityMainDetail model = binding.getModel();
        CommunityRole communityRole = model.getCommunityRole();
        // Joined users never see the top join button resized; for others it is 64dp wide past 30%
        // scroll and collapsed to width 0 otherwise.
        if (!communityRole.isJoin()) {
            ViewGroup.LayoutParams layoutParams = binding.topJoinBtn.getLayoutParams();
            if (percent > 0.3) {
                int rightViewWidth;
                // The end margin is adjusted only under RelativeLayout parameters; otherwise just
                // the width changes.
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    rightViewWidth = 0;
                    ViewGroup.LayoutParams lp = binding.headTtv.getRightView().getLayoutParams();
                    if (lp instanceof LinearLayout.LayoutParams) {
                        rightViewWidth = ((LinearLayout.LayoutParams) lp).getMarginEnd();
                    } else if (lp instanceof RelativeLayout.LayoutParams) {
                        rightViewWidth = ((RelativeLayout.LayoutParams) lp).getMarginEnd();
                    }
                    // Places the button left of the header's right view: its width plus header end
                    // padding plus its end margin plus 10dp, e.g. 48 + 16 + 8 + 30 = 102px at 3x
                    // density.
                    int joinBtnLp = (binding.headTtv.getRightView().getWidth() + binding.headTtv.getPaddingEnd() + rightViewWidth + PixelUtils.dip2px(10));
                    ((RelativeLayout.LayoutParams) layoutParams).setMarginEnd(joinBtnLp);
                }
                layoutParams.width = PixelUtils.dip2px(64);
            } else {
                layoutParams.width = 0;
            }
            // Setting the parameters again is what makes the view apply the changed width and
            // margin.
            binding.topJoinBtn.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onHeaderViewState(boolean atTop) {
        if (!atTop) {
            // Once the header is no longer at the top, posts the list key with PostListType.none
            // to the list subscribers.
            EBus.getInstance().post("ch_rolling_list_to_start_7293", PostListType.none);
        }
    }

    public void onPublishClick(View v) {
        // Item 0 opens the text editor and item 1 runs the publish check before video recording;
        // any other item only closes the dialog.
        final String[] menuArray = getResources().getStringArray(R.array.edit_menu);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setSingleChoiceItems(menuArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == 0) {
                    startEditActivity();
                } else if (which == 1) {
                    publishCheck();
                }
            }
        });
        builder.create().show();
    }

    private void startEditActivity() {
        Intent intent = new Intent(this, EditActivity.class);
        // Edit type 0 plus the community id tell the editor where to post; the bottom entry
        // transition is applied after the start.
        intent.putExtra("enter_edit_type", 0);
        intent.putExtra("community_id", communityId);
        startActivity(intent);
        ActivityJump.startActivityFromBottom(this);
    }

    private void publishCheck() {
        // The community name passed to onComplete is not used; the recorder always gets this
        // screen's community id.
        new PublishCheck(getActivity()).check(null, new PublishCheck.PublishListener() {
            @Override
            public void onComplete(String topCommunity) {
                startVideoRecordActivity(CommunityMainActivity.this);
            }
        });
    }

    private void startVideoRecordActivity(Activity activity) {
        VideoHelper videoHelper = new VideoHelper();
        VideoPostInfo videoPostInfo = new VideoPostInfo();
        VideoPostContent content = new VideoPostContent();
        videoPostInfo.setContent(content);
        content.setCommunityId(communityId);
        // Recording is started under the "VideoSection" label with a post whose content carries
        // the community id.
        videoHelper.startRecordActivity((FragmentActivity) activity, "VideoSection", videoPostInfo);
    }

    private void showJoinCommunityConfirm() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.community_join_group_confirm));
        builder.setPositiveButton(R.string.community_post_join_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Rejoins with source 3, so a successful result also opens the group page.
                joinCommunity(binding.getModel(), 3);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 显示分享的pop菜单
     */
    public void showSharePopMenu() {
        // The popup is built once and reused, so its copy link is fixed from the community id
        // bound when it was first shown.
        if (mPopupWindow == null) {
            mPopupWindow = new OperationPopWin(getActivity());
            mPopupWindow.setCopyLinkUrl(viewModel.getShareUrl(binding.getModel().getCommunityId()));
            mPopupWindow.setItemClickListener(new OperationPopWin.ItemClickListener() {
                @Override
                public void itemClick(String key) {
                    // Each platform click shares and then logs the platform type mapped from the
                    // key.
                    share(key);
                    CommunityMainRenderViewModel vm = binding.getVm();
                    vm.onShareLog(communityId, AliLogUtil.getSharePlatformType(key));
                }
                @Override
                public void copyLink(String text) {
                    ToastUtils.show(text);
                    CommunityMainRenderViewModel vm = binding.getVm();
                    // Copying the link shows the given text and logs under the "copy" platform
                    // type.
                    vm.onShareLog(communityId, AliLogUtil.getSharePlatformType("copy"));
                }
                @Override
                public void menuClick(int menuId) {

                }
            });
        }
        mPopupWindow.show(binding.headTtv);
    }

    /**
     * 分享
     *
     * @param platform 分享平台
     */
    private void share(final String platform) {
        // Share content is built from the currently bound detail and the chosen platform key.
        ShareInfo shareInfo = viewModel.getShareInfo(binding.getModel(), platform);
        ShareAuthManager.getInstance().share(getActivity(), shareInfo, new OnAuthShareSuccessCall() {
            @Override
            public void onShareCuccess(String sharedPlatform, SocailAuthResult result, boolean hasError) {
                CommunityMainRenderViewModel vm = binding.getVm();
                // Logs success using the requested platform key rather than sharedPlatform, and
                // regardless of hasError.
                vm.onShareSuccessLog(communityId, AliLogUtil.getSharePlatformType(platform));
            }
        });
    }

    /**
     * 刷新吐槽墙详情
     */
    @SubscribeEBus(receiveKey = {"ch_refresh_community_main", "ebus_login_success"})
    public void onEventRefreshCommunityMain() {
        // Also refetches after login so the role and join button reflect the signed-in user.
        viewModel.requestCommunityMainDetail(communityId).observe(this, detailCall);
    }

    @SubscribeEBus(receiveKey = "ch_post_join_community")
    public void onPostJoinCommunityKey() {
        // A join made from a post only needs logging here with source 2, then a refetch and a
        // broadcast so community lists update.
        binding.getVm().joinCircleSuccessLog(communityId, 2);
        viewModel.requestCommunityMainDetail(communityId).observe(this, detailCall);
        EBus.getInstance().post("ch_update_my_community_list");
    }

    /**
     * Maps the visible tab to its list type, matching the fixed tab order set in onCreate.
     */
    private PostListType getListType() {
        int position = binding.postsListVp.getCurrentItem();
        if (position == 1) {
            return PostListType.CommunityEssence;
        } else {
            return PostListType.CommunityDynamic;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh is delegated to the list matching the visible tab, and the spinner stops at
        // once rather than waiting for that list.
        EBus.getInstance().post("ch_request_post_list", getListType());
        refreshLayout.finishRefresh();
    }

    /**
     * Builds one PostListFragment per tab, each told its position and list type through arguments.
     */
    private class EntryAdapter extends BasePagerAdapter<TabItem> {
        protected EntryAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment onBuildFragment(TabItem tabItem, int position) {
            // Starts from the base adapter's bundle; listType is stored as an enum ordinal, so
            // position 0 gives the dynamic ordinal and any other position the essence ordinal.
            Bundle bundle = getBundle();
            bundle.putInt("tabPosition", position);
            PostListType postListType = position == 0 ? PostListType.CommunityDynamic : PostListType.CommunityEssence;
            bundle.putInt("listType", postListType.ordinal());
            PostListFragment fragment = new PostListFragment();
            fragment.setArguments(bundle);
            if (position == 0) {
                // The first tab's fragment becomes the scroll container as it is built, so the
                // header has a container before any page is selected.
                binding.communityMainHtvl.setCurrentScrollableContainer(fragment);
            }
            return fragment;
        }
    }

    @Override
    protected String getLogPageName() {
        // Page name, enabled page events and the CircleId argument feed the base activity's page
        // logging.
        return "Circle";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected AliLogParams getPageEventArgs() {
        AliLogParams args = new AliLogParams();
        args.put("CircleId", communityId);
        return args;
    }
}

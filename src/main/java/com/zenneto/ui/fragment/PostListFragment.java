/*
 * Shows one vertical, pull-to-refresh list of posts whose kind comes from the "listType" argument,
 * and keeps that list in step with events posted elsewhere in the app. onViewCreated binds the
 * shared view models, lets getTypeModel pick the list-specific model whose data list backs a
 * PostListAdapter, and starts a refresh. Refresh and load-more results from
 * PostListViewModel.getPostList arrive in postCall. postCall gathers post and author ids, asks
 * bindExtensionPostInfo for per-post state, stores that map in stateInfos for the adapter to read
 * through stateInfoListener, and then sets the empty view. The isChangeSite and isAutoRefresh
 * flags are written by changeCity and onRefresh and read by postCall, so those calls must come
 * before the result they shape.
 */
package com.zenneto.ui.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneto.ad.aperationad.Ad;
import com.zenneto.adapters.PostListAdapter;
import com.zenneto.beans.DataParams;
import com.zenneto.beans.EmptyAcInfo;
import com.zenneto.beans.PostListParams;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.EmptyAcType;
import com.zenneto.enums.EmptyOperationType;
import com.zenneto.enums.PostListType;
import com.zenneto.enums.PostType;
import com.zenneto.event.OnDefaultEmptyViewPartsListener;
import com.zenneto.event.OnPostStateInfoListener;
import com.zenneto.jumprealize.PostItemJumpEvent;
import com.zenneto.log.beans.PostLogInfo;
import com.zenneto.log.enums.EventNames;
import com.zenneto.logic.FollowOp;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.extensions.PostDisposeResult;
import com.zenneto.netdata.beans.user.UserOpAwardInfo;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.ui.databinding.ItemFindRecommendItemViewBinding;
import com.zenneto.ui.databinding.PostListViewBinding;
import com.zenneto.ui.view.GoldRewardTipDialog;
import com.zenneto.ui.view.TopPopWin;
import com.zenneto.viewModels.AdvertisingViewModel;
import com.zenneto.viewModels.BasePostListViewModel;
import com.zenneto.viewModels.CircleListViewModel;
import com.zenneto.viewModels.CommentViewModel;
import com.zenneto.viewModels.CommunityPostListViewModel;
import com.zenneto.viewModels.FriendDynamicViewModel;
import com.zenneto.viewModels.GiftViewModel;
import com.zenneto.viewModels.MedalsViewModel;
import com.zenneto.viewModels.PostListViewModel;
import com.zenneto.viewModels.PostListViewModel.PostStateInfo;
import com.zenneto.viewModels.PraiseViewModel;
import com.zenneto.viewModels.ShareViewModel;
import com.zenneto.viewModels.SquareListViewModel;
import com.zenneto.widgets.DefaultEmptyViewParts;
import com.cloud.coms.enums.ExposureStatisticalType;
import com.cloud.coms.enums.ListAction;
import com.cloud.coms.refresh.listener.OnExposureListener;
import com.cloud.coms.refresh.listener.OnListCycleListener;
import com.cloud.coms.refresh.listener.OnXListViewItemClickListener;
import com.cloud.coms.refresh.listener.OnXListViewListener;
import com.cloud.coms.sview.OnParallaxScrollableContainer;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.events.Action1;
import com.cloud.toasty.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The implemented interfaces route pull-to-refresh, load-more, item clicks, list resume and pause,
 * empty-view button taps and screen exposure reports back into this fragment, most of which it
 * registers on the list widget in onViewCreated.
 */
public class PostListFragment extends BaseFragment
        implements OnParallaxScrollableContainer, OnDefaultEmptyViewPartsListener, OnXListViewListener,
        OnListCycleListener, OnXListViewItemClickListener, OnExposureListener {
    private static String TAG = PostListFragment.class.getSimpleName();

    private PostListViewBinding binding;
    /**
     * Resolved once from the "listType" int argument; nearly every event handler compares it with
     * the event's type so that only the matching fragment reacts.
     */
    private PostListType listType;
    /**
     * Built from the fragment arguments, then filled by bindDataModels and getTypeModel with the
     * view models the list uses; baseListViewModel points at whichever type-specific model was
     * created, and stays unset for list types getTypeModel does not handle.
     */
    private PostListParams listParams;
    private DefaultEmptyViewParts emptyViewParts = new DefaultEmptyViewParts();
    /**
     * Set by changeCity and cleared at the end of the next postCall; while true, postCall rebuilds
     * extension info from the in-memory rows when the result has no preset, and
     * onEventPostByPosition ignores single-row updates.
     */
    private boolean isChangeSite;
    /**
     * Copied from the last onRefresh call; onLoadMore does not touch it, so load-more results see
     * whatever value the previous refresh left.
     */
    private boolean isAutoRefresh;
    private PraiseViewModel praiseViewModel;
    private CommentViewModel commentViewModel;
    private GiftViewModel giftViewModel;
    private PostListViewModel viewModel;
    private ShareViewModel shareViewModel;
    private MedalsViewModel medalsViewModel;
    /**
     * Per-post state keyed by string, replaced as a whole by each bindExtensionPostInfo callback;
     * null until the first callback arrives.
     */
    private HashMap<String, PostStateInfo> stateInfos;
    private AdvertisingViewModel advertisingViewModel;
    private FollowOp followOp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the root comes back unattached and the fragment manager adds
        // it to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.post_list_view, container, false);
        View rootView = binding.getRoot();
        // Android throws IllegalStateException when a view that already has a parent is added
        // again, so any existing parent is dropped before the view is returned.
        ViewParent parent = rootView.getParent();
        if (parent instanceof ViewGroup)
            ((ViewGroup) parent).removeView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty layout must be set before getEmptyView is read on the next line; passing this
        // makes onReloadCall receive taps on the empty view's button.
        binding.postListXrrv.setEmptyViewLayoutId(R.layout.default_empty_view);
        emptyViewParts.bindParts(binding.postListXrrv.getEmptyView(), binding.postListXrrv, this);

        // Bound before bindDataModels, which calls setListType and setActivity on it.
        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), PostListViewModel.class);

        // listType and listParams have to exist before bindDataModels runs, because getTypeModel
        // branches on listType and every model reference is stored into listParams.
        int type = getIntBundle("listType");
        listType = PostListType.getPostListType(type);
        listParams = new PostListParams(getBundleData());

        bindDataModels();
        // MyLayoutManager only overrides canScrollVertically; with scrolling disabled it reports
        // false for vertical scrolling, whatever its orientation.
        MyLayoutManager layoutManager = new MyLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setScrollEnabled(false);
        binding.postListXrrv.getRecyclerView().setLayoutManager(layoutManager);

        binding.postListXrrv.setPullRefreshEnable(true);
        binding.postListXrrv.setPullLoadEnable(true);
        binding.postListXrrv.setXListViewListener(this);
        binding.postListXrrv.setOnXListViewItemClickListener(this);
        binding.postListXrrv.setOnListCycleListener(this);
        binding.postListXrrv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.postListXrrv.bindExposureStatistical(ExposureStatisticalType.screen, this);
        binding.postListXrrv.setExposureStatistical(true);

        binding.postListXrrv.setRemainingRecords(4);
        binding.postListXrrv.refresh();
        // The single | evaluates both sides but gives the same outcome as || here: loading is
        // shown when a token exists or the list is neither FriendDynamic nor Circle. A logged-out
        // FriendDynamic or Circle list skips it, since checkEnvironment puts the login prompt in
        // the empty view for those lists instead.
        if (!TextUtils.isEmpty(TokenFactory.getInstance(getContext()).getToken())
                | ((listType != PostListType.FriendDynamic) && (listType != PostListType.Circle)))
            emptyViewParts.showLoading(getString(R.string.comm_loading));

        // Used only by the follow and unfollow handlers near the end of the class.
        followOp = new FollowOp(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // binding is null until onCreateView runs, so a visibility change before that only reaches
        // the superclass; once visible, the refresh, load-more, click and lifecycle listeners are
        // set on the list again.
        if (isVisibleToUser && binding != null && binding.postListXrrv != null) {
            binding.postListXrrv.setPullRefreshEnable(true);
            binding.postListXrrv.setPullLoadEnable(true);
            binding.postListXrrv.setXListViewListener(this);
            binding.postListXrrv.setOnXListViewItemClickListener(this);
            binding.postListXrrv.setOnListCycleListener(this);
        }
    }

    /**
     * Creates the view model that owns the data list for the current listType, stores it both in
     * its typed listParams field and in baseListViewModel, and returns it. Any other listType
     * returns null, so bindDataModels sets no adapter and baseListViewModel stays unset.
     */
    private BasePostListViewModel getTypeModel() {
        Application application = MyApplication.getInstance();
        if (listType == PostListType.CommunityDynamic || listType == PostListType.CommunityEssence) {
            this.listParams.communityPostListViewModel = LiveDataUtils.bindViewModel(this, application, CommunityPostListViewModel.class);
            this.listParams.baseListViewModel = this.listParams.communityPostListViewModel;
            // Community lists read "community_name" from the arguments; they never call initAd, so
            // advertisingViewModel stays null for them and the adapter receives null.
            listParams.communityPostListViewModel.setCommunityName(getStringBundle("community_name"));
            return listParams.communityPostListViewModel;
        } else if (listType == PostListType.Square) {
            // Square, FriendDynamic and Circle assign baseListViewModel before initAd, because
            // initAd hands the advertising model to it only when it is non-null.
            this.listParams.squareListViewModel = LiveDataUtils.bindViewModel(this, application, SquareListViewModel.class);
            this.listParams.baseListViewModel = this.listParams.squareListViewModel;
            initAd(application);
            return this.listParams.squareListViewModel;
        } else if (listType == PostListType.FriendDynamic) {
            this.listParams.friendDynamicViewModel = LiveDataUtils.bindViewModel(this, application, FriendDynamicViewModel.class);
            this.listParams.baseListViewModel = this.listParams.friendDynamicViewModel;
            initAd(application);
            return this.listParams.friendDynamicViewModel;
        } else if (listType == PostListType.Circle) {
            this.listParams.circleListViewModel = LiveDataUtils.bindViewModel(this, application, CircleListViewModel.class);
            this.listParams.baseListViewModel = this.listParams.circleListViewModel;
            initAd(application);
            return this.listParams.circleListViewModel;
        }
        return null;
    }

    private void initAd(Application application) {
        advertisingViewModel = LiveDataUtils.bindViewModel(this, application, AdvertisingViewModel.class);
        advertisingViewModel.initialize(getActivity());
        // If baseListViewModel is still unset, the ad model is created and initialized but
        // attached to no list model.
        if (listParams.baseListViewModel != null)
            listParams.baseListViewModel.setAdvertisingViewModel(advertisingViewModel);
    }

    /**
     * Gives each shared view model the list type and activity it needs, stores the medals, praise
     * and comment models into listParams, and wires the adapter last, once the type model exists.
     * The gift and share models are held only in fields here.
     */
    private void bindDataModels() {
        viewModel.setListType(listType);
        viewModel.setActivity(getActivity());
        Application application = MyApplication.getInstance();

        this.medalsViewModel = LiveDataUtils.bindViewModel(this, application, MedalsViewModel.class);
        this.listParams.medalsViewModel = this.medalsViewModel;

        this.praiseViewModel = LiveDataUtils.bindViewModel(this, application, PraiseViewModel.class);
        this.praiseViewModel.setListType(listType);
        // Praise results come back through praiseAnimationCall, which shows either the top popup
        // or the reward dialog.
        this.praiseViewModel.setPraiseAnimationCall(praiseAnimationCall);
        this.listParams.praiseViewModel = this.praiseViewModel;

        this.commentViewModel = LiveDataUtils.bindViewModel(this, application, CommentViewModel.class);
        this.commentViewModel.setListType(listType);
        this.commentViewModel.setActivity(getActivity());
        this.listParams.commentViewModel = this.commentViewModel;

        this.giftViewModel = LiveDataUtils.bindViewModel(this, application, GiftViewModel.class);
        this.giftViewModel.setListType(listType);
        this.giftViewModel.setActivity(getActivity());

        this.shareViewModel = LiveDataUtils.bindViewModel(this, application, ShareViewModel.class);
        this.shareViewModel.setListType(listType);
        this.shareViewModel.setActivity(getActivity());
        // The share model also receives the list widget itself.
        this.shareViewModel.setView(binding.postListXrrv);

        BasePostListViewModel typeModel = getTypeModel();
        if (typeModel == null) {
            return;
        }
        List<BasePostItem> datalist = typeModel.getDatalist();
        // Without a data list no adapter is created and the list shows no rows. The adapter reads
        // per-post state through stateInfoListener, which looks up the field on every call, so
        // each later replacement of stateInfos reaches it.
        if (datalist != null) {
            PostItemJumpEvent jumpEvent = new PostItemJumpEvent(getActivity());
            PostListAdapter adapter = new PostListAdapter(getActivity(), jumpEvent, stateInfoListener, datalist, advertisingViewModel);
            // The type model keeps a reference to the adapter as well as the list widget.
            typeModel.setAdapter(adapter);
            binding.postListXrrv.setAdapter(adapter);
        }
    }

    /**
     * Returns the map passed to its constructor, so unlike stateInfoListener it keeps pointing at
     * that one map after stateInfos is replaced.
     */
    private static class OnPostStateInfoListenerImpl implements OnPostStateInfoListener {
        HashMap<String, PostStateInfo> infos;

        public OnPostStateInfoListenerImpl(HashMap<String, PostStateInfo> infos) {
            this.infos = infos;
        }

        @Override
        public HashMap<String, PostStateInfo> getStateInfos() {
            return infos;
        }
    }

    /**
     * Returns the current stateInfos value on each call.
     */
    private OnPostStateInfoListener stateInfoListener = new OnPostStateInfoListener() {
        @Override
        public HashMap<String, PostStateInfo> getStateInfos() {
            // Null until the first bindExtensionPostInfo callback, so the adapter can receive null
            // before any result arrives.
            return stateInfos;
        }
    };

    // 这个观察将会在UI界面回调(无需要再切换线程)
    private Observer<DataResult<PostDisposeResult>> postCall = new Observer<DataResult<PostDisposeResult>>() {

        @Override
        public void onChanged(DataResult<PostDisposeResult> result) {
            // Observed for every refresh and load-more LiveData. A Refresh state with no preset
            // during an auto refresh, outside a site change, only redraws the rows and returns, so
            // neither the empty view nor the state map is touched.
            final RequestState requestState = result.getRequestState();
            if (requestState == RequestState.Refresh && !isChangeSite && result.getPreset() == null && isAutoRefresh) {
                binding.postListXrrv.notifyItemRangeChanged();
                return;
            }
            PostDisposeResult postDisposeResult = result.getPreset();
            // With no preset during a site change or auto refresh, a fresh PostDisposeResult is
            // filled from the rows already in memory. Example: three cached rows by two authors
            // give three post ids and two user ids, since the ids go into sets.
            if ((isChangeSite && result.getPreset() == null)
                    || isAutoRefresh && result.getPreset() == null) {
                postDisposeResult = new PostDisposeResult();

                Set<Long> userIds = postDisposeResult.getUserIds();
                Set<String> postIds = postDisposeResult.getPostIds();

                for (BasePostItem itenInfo : viewModel.getDataList(listParams, listType)) {
                    // On a site change each special-operation ad row is pointed at the link Ad
                    // currently returns.
                    if (isChangeSite && itenInfo.getPostType() == PostType.specialOperationAd) {
                        itenInfo.setLink(Ad.getInstance().getSpecialOperationAdUrl());
                    }

                    userIds.add(itenInfo.getAuthorId());
                    postIds.add(itenInfo.getPostId());
                }
            }
            // A site change forces this branch whatever the request state. Example: after
            // changeCity, an Error result with no preset still hides the empty view and rebinds
            // state for the cached rows, and then initListStateView shows the network-error text,
            // so the error view is what remains.
            if (requestState == RequestState.Success || isChangeSite) {
                emptyViewParts.hide();

                // The callback replaces stateInfos as a whole and redraws the rows so the adapter
                // picks up the new map.
                viewModel.bindExtensionPostInfo(listType, listParams,
                        postDisposeResult, new Action1<HashMap<String, PostStateInfo>>() {
                            @Override
                            public void call(HashMap<String, PostStateInfo> statMap) {
                                stateInfos = statMap;
                                binding.postListXrrv.notifyItemRangeChanged();
                            }
                        });
            } else if (requestState == RequestState.MoreDataError) {
                // A load-more failure gets a toast; a plain Error is shown through the empty view
                // in initListStateView instead.
                ToastUtils.show(R.string.network_error);
            }

            initListStateView(result);
            // Cleared only after a result has been handled, so the next result reaching postCall
            // after changeCity, whichever request produced it, takes the site-change path.
            if (isChangeSite)
                isChangeSite = false;
        }
    };
    private Observer<Object[]> praiseAnimationCall = new Observer<Object[]>() {

        @Override
        public void onChanged(Object[] objects) {
            // objects[0] must be a non-null Boolean, since unboxing null throws, and objects[1] a
            // UserOpAwardInfo. A first praise shows the top popup over this fragment's root view;
            // other praises show the award dialog.
            boolean isFirstPraise = (boolean) objects[0];
            UserOpAwardInfo userOpAwardInfo = (UserOpAwardInfo) objects[1];
            if (isFirstPraise) {
                FragmentActivity fragmentAty = getActivity();
                if (fragmentAty == null)
                    return;

                TopPopWin topPopWin = new TopPopWin(fragmentAty, false);
                topPopWin.show(binding.getRoot());
            } else {
                // The reward dialog goes on the most recently created activity rather than this
                // fragment's own, and is skipped when that activity is finishing or destroyed.
                Activity aty = MyApplication.getInstance().getRecentlyCreateActivity();
                if (aty == null || aty.isFinishing() || aty.isDestroyed()) {
                    return;
                }
                // 正常点赞
                GoldRewardTipDialog fullyNativeDialog = new GoldRewardTipDialog();
                fullyNativeDialog.show(aty, getString(R.string.praise_success), userOpAwardInfo.getAwardNum());
            }
        }
    };


    // ------------------以下为刷新接口------------------
    @Override
    public View getScrollableView() {
        // The parallax container tracks the inner RecyclerView, not the wrapper widget.
        return binding.postListXrrv.getRecyclerView();
    }

    @Override
    public void onReloadCall(View reloadView) {
        // String.valueOf turns a null tag into "null", which matches no operation name and falls
        // through to a plain refresh.
        String emptyTag = String.valueOf(reloadView.getTag());
        // Branches in order: a login tag on FriendDynamic or Circle starts login; a go tag on
        // FriendDynamic opens the discovery page from the detail CDN host; a go tag on Circle
        // opens the find-circle page from the web host; anything else reloads. Example: a Square
        // list whose button carries the login tag just refreshes. Comparing ordinals gives the
        // same result as comparing the enum values.
        if (ObjectJudge.isContains(listType.name(), PostListType.FriendDynamic.name(), PostListType.Circle.name()) && TextUtils.equals(emptyTag, EmptyOperationType.login.name())) {
            LoginManager.getInstance().login(getActivity());
        } else if (listType.ordinal() == PostListType.FriendDynamic.ordinal() && TextUtils
                .equals(emptyTag, EmptyOperationType.go.name())) {
            StringBuilder discoveryUrlBuilder = new StringBuilder(HttpURLConfig.getInstance().getDetailCDNUrl());
            discoveryUrlBuilder.append("/FrontEnd/Widget/discovery/3.0.0/index.html");

            Context c = getContext();
            // getContext is null once the fragment is detached, and then no page is opened.
            if (c == null)
                return;
            RedirectUtils.startActivity(c, WebViewActivity.class, new MapEntryItem("url", discoveryUrlBuilder.toString()));
        } else if (listType.ordinal() == PostListType.Circle.ordinal() && TextUtils.equals(emptyTag, EmptyOperationType.go.name())) {
            StringBuilder discoveryUrlBuilder = new StringBuilder(HttpURLConfig.getInstance().getGWebUrl());
            discoveryUrlBuilder.append("/community/find-circle");

            Context c = getContext();
            if (c == null)
                return;
            RedirectUtils.startActivity(c, WebViewActivity.class, new MapEntryItem("url", discoveryUrlBuilder.toString()));
        } else {
            binding.postListXrrv.refresh();
        }
    }

    /**
     * Called by the list widget as its refresh listener, and also registered for the
     * "ch_request_post_list" key that onEventRefresh uses. The auto flag is saved for postCall,
     * and the no-more-data mark is cleared so load-more can run again after a list ran out.
     * checkEnvironment blocks the request for logged-out FriendDynamic and Circle lists.
     */
    @SubscribeEBus(receiveKey = "ch_request_post_list")
    @Override
    public void onRefresh(boolean isAutoRefresh) {
        this.isAutoRefresh = isAutoRefresh;
        binding.postListXrrv.resetNoMoreData();
        if (checkEnvironment())
            viewModel.getPostList(listParams, listType, ListAction.Refresh, isAutoRefresh)
                    .observe(PostListFragment.this, postCall);
    }

    @Override
    public void onLoadMore() {
        // Load-more always passes false for the auto flag and shares postCall with refresh, so
        // both result kinds go through the same handling.
        if (checkEnvironment())
            viewModel.getPostList(listParams, listType, ListAction.Load, false)
                    .observe(PostListFragment.this, postCall);
    }

    @Override
    public void onListResume() {
        // Only the resume call is wrapped, so an exception from it is printed rather than thrown;
        // pausing has no such guard.
        try {
            GlideOptimize.resumeRequests(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListPause() {
        GlideOptimize.pauseRequests(this);
    }

    @Override
    public void onItemClick(int position) {
        // Rows are looked up from viewModel for the current type at click time; a null or empty
        // list ignores the click.
        List<BasePostItem> dataList = viewModel.getDataList(listParams, listType);
        if (ObjectJudge.isNullOrEmpty(dataList))
            return;

        BasePostItem itemInfo = dataList.get(position);
        if (itemInfo != null) {
            DataParams dataParams = itemInfo.getDataParams();
            RedirectManager.startDetailActivity(getContext(), itemInfo, dataParams.getSource(), null);
        }
    }

    @SubscribeEBus(receiveKey = "ch_refresh_post_list")
    public void onEventRefreshList(PostListType postListType) {
        // PostListType.none acts as a broadcast that redraws every list fragment; any other value
        // only redraws the fragment of that type.
        if (postListType == PostListType.none || listType == postListType) {
            binding.postListXrrv.notifyItemRangeChanged();
        }
    }

    /**
     * Sets the list and empty-view state after each postCall. Nothing ends paging with a
     * no-more-data mark and returns before initRL; Error shows the type's network-error text and
     * button; Empty, or a result code of 100, shows the type's empty text. Other states leave the
     * empty view as postCall set it.
     */
    private void initListStateView(DataResult<PostDisposeResult> result) {
        final RequestState requestState = result.getRequestState();
        if (requestState == RequestState.Nothing) {
            binding.postListXrrv.finishLoadMoreWithNoMoreData();
            return;
        }

        binding.postListXrrv.initRL();

        if (requestState == RequestState.Error) {
            EmptyAcInfo netEmptyAcInfo = viewModel.getEmptyAcInfo(listType, EmptyAcType.netError);
            emptyViewParts.setButtonText(netEmptyAcInfo.getButtonText(), netEmptyAcInfo.getOperationType());
            emptyViewParts.setReloadViewVisibility(netEmptyAcInfo.isVisiblityButton() ? View.VISIBLE : View.GONE);
            emptyViewParts.show(netEmptyAcInfo.getText());
        } else if (requestState == RequestState.Empty || result.getCode() == 100) {
            EmptyAcInfo netEmptyAcInfo = viewModel.getEmptyAcInfo(listType, EmptyAcType.emptyInfo);
            emptyViewParts.setButtonText(netEmptyAcInfo.getButtonText(), netEmptyAcInfo.getOperationType());
            emptyViewParts.setReloadViewVisibility(netEmptyAcInfo.isVisiblityButton() ? View.VISIBLE : View.GONE);
            emptyViewParts.show(netEmptyAcInfo.getText());
        }
    }

    /**
     * 接收到社圈发帖
     */
    @SubscribeEBus(receiveKey = "ch_posts_send_success")
    public void onEventReceivePostInfo(MsgInfo msgInfo) {
        // 接收到发帖成功消息，只在社圈中显示
        if (listType == PostListType.CommunityDynamic && msgInfo != null && msgInfo.getCommunityId() > 0) {
            // Only a CommunityDynamic fragment with a positive community id gets here; it inserts
            // the post at the top of the list, then binds state for just that post and its author
            // so the new row gets its extension info without a reload. This relies on getTypeModel
            // having created communityPostListViewModel for this type.
            DataParams dataParams = viewModel.getDataParams(listParams, listType);
            listParams.communityPostListViewModel.insertPostInfo(0, msgInfo, dataParams);

            PostDisposeResult result = new PostDisposeResult();
            result.getPostIds().add(msgInfo.getId());
            result.getUserIds().add(msgInfo.getTitularID());

            viewModel.bindExtensionPostInfo(listType, listParams, result, new Action1<HashMap<String, PostStateInfo>>() {
                @Override
                public void call(HashMap<String, PostStateInfo> statMap) {
                    stateInfos = statMap;
                    binding.postListXrrv.notifyItemRangeChanged();
                }
            });
        }
    }

    @SubscribeEBus(receiveKey = "ch_update_post_cache")
    public void onEventPostCache() {
        // Only Square lists have a squareListViewModel, so every other fragment returns here.
        if (listParams.squareListViewModel == null)
            return;

        DataParams dataParams = viewModel.getDataParams(listParams, listType);
        listParams.squareListViewModel.addCachePosts(dataParams);
        binding.postListXrrv.notifyItemRangeChanged();
    }

    @SubscribeEBus(receiveKey = "ch_post_list_item_notify_change")
    public void onEventNotifyItemChange(BasePostItem basePostItem) {
        DataParams dataParams = basePostItem.getDataParams();
        // Each item carries its own list type, and only the fragment showing that type redraws.
        if (listType != dataParams.getListType())
            return;

        binding.postListXrrv.notifyItemRangeChanged();
    }

    @SubscribeEBus(receiveKey = "ebus_login_success")
    public void onEventLoginSuccess() {
        // Every fragment, whatever its list type, reloads after login.
        binding.postListXrrv.refresh();
    }

    @SubscribeEBus(receiveKey = "ch_request_post_list")
    public void onEventRefresh(PostListType eventListType) {
        // A refresh request for one list type, handled as a non-auto refresh so postCall takes the
        // normal path.
        if (listType != eventListType)
            return;

        onRefresh(false);
    }

    @SubscribeEBus(receiveKey = "ch_refresh_post_item")
    public void onEventPostByPosition(PostListType ty, int position) {
        if (listType != ty)
            return;

        // Single-row updates are ignored during a site change, while the rows are being reset and
        // fetched again.
        if (isChangeSite)
            return;
        binding.postListXrrv.notifyItemChanged(position);
    }

    @SubscribeEBus(receiveKey = "ch_remove_community_info")
    public void removeCommunityPost(String postId) {
        // Sent for both community types with no relation id; the type check in onEventRemovePost
        // lets only the matching fragment act.
        onEventRemovePost(PostListType.CommunityDynamic, postId, null);
        onEventRemovePost(PostListType.CommunityEssence, postId, null);
    }

    @SubscribeEBus(receiveKey = "ch_remove_post_in_list")
    public void onEventRemovePost(PostListType eventListType, String postId, String relationId) {
        if (eventListType == PostListType.none || listType == eventListType) {
            // The type-specific unique id is built from the post id and relation id, then the row
            // is removed from memory; a negative position means no row is notified.
            String removePostUniqueId = viewModel.getRemovePostUniqueId(listParams, listType, postId, relationId);
            int position = viewModel.removeMemoryPost(listParams, listType, removePostUniqueId);
            if (position >= 0)
                binding.postListXrrv.notifyItemRemoved(position);
        }
    }

    private boolean checkEnvironment() {
        // Only FriendDynamic and Circle need a token. Without one, the rows are cleared, the
        // type's login text and button are shown, and false stops the request; with one, the empty
        // view is hidden and the request proceeds. Other types always pass.
        if ((listType == PostListType.FriendDynamic) || (listType == PostListType.Circle)) {
            if (TextUtils.isEmpty(TokenFactory.getInstance(getContext()).getToken()) && listType != PostListType.Square) {
                viewModel.getDataList(listParams, listType).clear();
                binding.postListXrrv.notifyItemRangeChanged();

                EmptyAcInfo netEmptyAcInfo = viewModel.getEmptyAcInfo(listType, EmptyAcType.login);
                emptyViewParts.setReloadViewVisibility(netEmptyAcInfo.isVisiblityButton() ? View.VISIBLE : View.GONE);
                emptyViewParts.setButtonText(netEmptyAcInfo.getButtonText(), netEmptyAcInfo.getOperationType());
                emptyViewParts.show(netEmptyAcInfo.getText());
                binding.postListXrrv.initRL();

                return false;
            }
            emptyViewParts.hide();
        }
        return true;
    }

    @SubscribeEBus(receiveKey = "cancel_login_user_state")
    public void onEventExitLogin() {
        // Logging out rechecks, so a FriendDynamic or Circle list clears its rows and shows the
        // login prompt; the return value is ignored since nothing is requested here.
        checkEnvironment();
    }

    @SubscribeEBus(receiveKey = {"ch_receive_reply_comment_info", "ch_receive_comment_info"})
    public void onEventCommentSuccess(DiscussInfo discussInfo) {
        // Circle lists ignore comment events, as does a fragment whose comment model was never
        // bound.
        if (listType == PostListType.Circle || commentViewModel == null)
            return;

        String postId = discussInfo.getInfoID();
        List<BasePostItem> dataList = viewModel.getDataList(listParams, listType);
        commentViewModel.commentCountIncrease(postId, dataList);
    }

    @SubscribeEBus(receiveKey = "posts_info_top")
    public void onEventPraiseSuccess(String postId) {
        if (viewModel == null || TextUtils.isEmpty(postId))
            return;

        List<BasePostItem> dataList = viewModel.getDataList(listParams, listType);
        // true marks the post as praised; the cancel handler below does the same lookup and passes
        // false.
        viewModel.changePraiseStatus(postId, dataList, true);
    }

    @SubscribeEBus(receiveKey = "cancel_posts_info_top")
    public void onEventCancelPraiseSuccess(String postId) {
        if (viewModel == null || TextUtils.isEmpty(postId))
            return;

        List<BasePostItem> dataList = viewModel.getDataList(listParams, listType);
        viewModel.changePraiseStatus(postId, dataList, false);
    }

    @SubscribeEBus(receiveKey = "com108sq://post/list/")
    public void onEventInstruction(HashMap<String, String> paramMap) {
        String refresh = paramMap.get("refresh");
        // Only the exact value "circle" refreshes, and only in a Circle list; TextUtils.equals
        // treats a missing key as a non-match.
        if (TextUtils.equals(refresh, "circle") && listType == PostListType.Circle) {
            binding.postListXrrv.refresh();
        }
    }

    @SubscribeEBus(receiveKey = {"ch_update_my_community_list", "ch_quit_community", "ch_create_community"})
    public void circleChange() {
        // Any of the three community-membership keys reloads the Circle list.
        if (listType != PostListType.Circle)
            return;
        binding.postListXrrv.refresh();

    }

    @SubscribeEBus(receiveKey = "ch_rolling_list_to_start_7293")
    public void onEventListRollingStart(PostListType postListType) {
        // PostListType.none scrolls every list fragment back to its first row.
        if (postListType == PostListType.none || listType == postListType)
            binding.postListXrrv.getRecyclerView().scrollToPosition(0);
    }

    @Override
    public void onListItemsExposure(Set<Integer> items) {
        List<BasePostItem> dataList = viewModel.getDataList(listParams, listType);

        // Page name for the exposure log: community lists use "Circle", FriendDynamic
        // "TalkFollow", Circle "TalkCircle", and every other type, such as Square, keeps "Talk".
        String pageItemName = "Talk";
        if (ObjectJudge.isContains(listType.ordinal(), PostListType.CommunityDynamic.ordinal(), PostListType.CommunityEssence.ordinal())) {
            pageItemName = "Circle";
        } else if (listType == PostListType.FriendDynamic) {
            pageItemName = "TalkFollow";
        } else if (listType == PostListType.Circle) {
            pageItemName = "TalkCircle";
        }

        // Only positions the view model reports as unread are logged, together with the row list
        // and the "community_id" argument.
        Set<Integer> unreadItemPositions = viewModel.getUnreadItemPositions(listParams, listType, items);
        PostLogInfo.getInstance().setPageName(pageItemName).setReportEvent(EventNames.Show.name())
                .setListType(listType).setCircleId(getLongBundle("community_id")).setPostItems(dataList)
                .setPositions(unreadItemPositions).setLogKey("post_log_5882").builder();
    }

    @SubscribeEBus(receiveKey = "ch_follow_user")
    public void handleFollowUserEvent(ItemFindRecommendItemViewBinding binding, BasePostItem postInfo) {
        // Only FriendDynamic lists follow users from here. The binding parameter is the tapped
        // item's binding and hides the fragment's own binding field inside this method and its
        // callbacks.
        if (listType != PostListType.FriendDynamic)
            return;

        // The progress dialog is dismissed in onFinish and onFailure; onSuccess writes the
        // returned status into the item model, refreshes the recommend list and shows the toast.
        showProgressDialog(R.string.loading);
        followOp.follow(binding.getModel().getUserId(), binding.getModel().getUserName(), new FollowOp.FollowListener() {
            @Override
            public void onSuccess(String response) {
                binding.getModel().setFollowStatus(response);
                followOrUnfollowOnSuccess(binding, postInfo);
                showToast(R.string.follow_add);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
            }
        });
    }

    private void followOrUnfollowOnSuccess(ItemFindRecommendItemViewBinding binding, BasePostItem postInfo) {
        // The callback can arrive after the activity is gone; then the recommend list is left
        // alone.
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed())
            return;
        postInfo.notifyRecommendListChanged(binding);
    }

    @SubscribeEBus(receiveKey = "ch_cancel_follow_user")
    public void handleUnFollowUserEvent(ItemFindRecommendItemViewBinding binding, BasePostItem postInfo) {
        if (listType != PostListType.FriendDynamic)
            return;

        // Mirrors the follow handler, calling cancelFollow with only the user id and showing the
        // cancel toast.
        showProgressDialog(R.string.loading);
        followOp.cancelFollow(binding.getModel().getUserId(), new FollowOp.FollowListener() {
            @Override
            public void onSuccess(String response) {
                binding.getModel().setFollowStatus(response);
                followOrUnfollowOnSuccess(binding, postInfo);
                showToast(R.string.follow_cancel);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
            }
        });
    }

    @SubscribeEBus(receiveKey = "ch_bus_update_city")
    public void changeCity() {
        // Only Square and Circle lists depend on the city. isChangeSite must be set before refresh
        // so postCall treats the next result as a site change; when an adapter exists, the sets
        // are reset, the rows redrawn, the list hidden and the loading text shown first.
        if (listType == PostListType.Square || listType == PostListType.Circle) {
            isChangeSite = true;
            RecyclerView.Adapter adapter = binding.postListXrrv.getRecyclerView().getAdapter();
            if (adapter != null) {
                viewModel.resetSets(listParams);
                adapter.notifyDataSetChanged();
                binding.postListXrrv.getRecyclerView().setVisibility(View.GONE);
                emptyViewParts.showLoading(getString(R.string.comm_loading));
            }
            binding.postListXrrv.refresh();
        }
    }

    @SubscribeEBus(receiveKey = "ch_community_main_reload")
    public void communityMainReload() {
        if (listType == PostListType.CommunityDynamic || listType == PostListType.CommunityEssence) {
            binding.postListXrrv.refresh();
        }
    }

    @SubscribeEBus(receiveKey = "ch_tencent_native_ad_load")
    public void loadTencentNativeAd(long count) {
        // Ad load requests are forwarded with their count to whichever type model this fragment
        // created.
        listParams.baseListViewModel.loadTencentNativeAd(count);
    }

    @SubscribeEBus(receiveKey = "ch_tt_native_ad_load")
    public void loadTTNativeAd(long count) {
        listParams.baseListViewModel.loadTTNativeExpressAd(count);
    }

    @SubscribeEBus(receiveKey = "ch_amps_native_ad_load")
    public void loadAMPSNativeAd(long count) {
        listParams.baseListViewModel.loadAMPSNativeAd(count);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the fragment's ViewModelStore calls onCleared on each model it holds; the
        // cached ads are dropped afterwards.
        getViewModelStore().clear();
        if (advertisingViewModel != null) {
            advertisingViewModel.clearAdCache();
        }
    }

    /**
     * Linear layout manager whose vertical scrolling can be switched off; horizontal scrolling is
     * left to the base class.
     */
    class MyLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public MyLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // Both the flag and the base class must allow it, so with the flag false vertical
            // scrolling is always refused.
            return isScrollEnabled && super.canScrollVertically();
        }
    }
}

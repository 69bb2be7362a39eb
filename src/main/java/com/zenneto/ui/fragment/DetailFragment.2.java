package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.LoadStatusType;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.logic.UpInfo;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.talk.LoveContent;
import com.zenneto.netdata.beans.user.IsFavoritesExistResponse;
import com.zenneto.netdata.beans.user.PraiseInfo;
import com.zenneto.netdata.beans.user.UserGiftInfo;
import com.zenneto.netdata.beans.user.UserOpResponse;
import com.zenneto.netdata.request.user.TopRequest;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.request.FavRequest;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.adapter.GiftListAdapter;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.ui.databinding.DetailLayoutBinding;
import com.zenneto.ui.recyclerview.FixAppBarLayoutBehavior;
import com.zenneto.ui.recyclerview.OnItemClickListener;
import com.zenneto.ui.view.DetailBottomMenu;
import com.zenneto.ui.view.RedPacketProgressView;
import com.zenneto.ui.view.ScrollRecyclerView;
import com.zenneto.ui.view.TopPopWin;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.video.mediavideo.VideoPlayInfoDetailScreen;
import com.cloud.cache.DetailDataCache;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;
import com.cloud.toasty.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Fragment for one post's detail page. It loads the post, its top and favourite state and its gift
 * list, and runs a red-packet reading countdown that is driven by the user's touches and
 * scrolling.
 */
public class DetailFragment extends AbstractAppFragment {

    private View mFragmentRootView;
    private DetailLayoutBinding binding;
    private FrameLayout mainLayout;
    private FrameLayout lyPrgoress;
    private ImageView progressImage;
    private TextView progressTip;
    private View headerTabLayout;
    private View headerView;
    private View errorTip;
    private ImageView tipImage;
    private ImageView errorImage;
    private Button reload;
    private TextView tvError;

    private LinearLayout giftLl;
    private LinearLayout giftGiveLl;
    private ScrollRecyclerView giftListRv;
    private TextView giftTotalCountTv;
    private TextView giftTipTv;
    private TextView giftStatisticTv;
    private GiftListAdapter giftListAdapter;

    private CoordinatorLayout detailMainLayout;
    private AppBarLayout detailMainHeaderAl;
    private DetailBottomMenu detailBottomMenu;
    private DetailBottomMenu detailSupBottomMenu;// 视频详情半屏模式下的底部menu
    private ImageView applyIv;

    private boolean isFaved;
    private UserInfo userInfo;

    private TextView readTeachingTv;
    private TextView name;

    private RedPacketProgressView redPacketProgressView;
    private SimpleImageView redPacketToLoginIv;
    private SimpleImageView materialBoxIv;

    private boolean isRedPackCountTimerStop;
    private boolean isReadTaskComplete;
    private LoadStatusType readTaskAwardLoadStatusType;

    private int detailMainHeaderAlOffset;

    private MyHandler mHandler;

    private long communityId;
    private String infoId;
    private MsgInfo msgInfo;
    private LoveContent loveContent;
    private boolean headerLoaded;
    private boolean loadUrlError;
    private boolean loadInterestUrlError;
    private boolean isVideoDetailStyle;
    private VideoPlayInfoDetailScreen videoPlayScreen;

    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;
    private View.OnClickListener clickListener;
    private DetailBottomMenu.OnClickDetailBottomMenu bottomMenuClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.detail_layout, container, false);
        View contentView = binding.getRoot();
        mainLayout = contentView.findViewById(R.id.main_layout);
        headerView = contentView.findViewById(R.id.detailHeaderRl);
        detailMainLayout = contentView.findViewById(R.id.detailMainLayout);
        detailBottomMenu = contentView.findViewById(R.id.detailBottomMenu);
        detailSupBottomMenu = contentView.findViewById(R.id.detailSupBottomMenu);
        // The listener fields are read at this moment, so they must be assigned before
        // onCreateView runs. Assigning them later does not reach these views.
        detailBottomMenu.setonClickDetailBottomMenu(bottomMenuClickListener);
        applyIv = contentView.findViewById(R.id.applyIv);
        applyIv.setOnClickListener(clickListener);
        materialBoxIv = contentView.findViewById(R.id.materialBoxIv);
        materialBoxIv.setOnClickListener(clickListener);
        // This must run after detailMainLayout is found, because initAppBarLayout installs a touch
        // listener on it.
        initAppBarLayout(contentView);
        headerTabLayout = contentView.findViewById(R.id.ly_tab);
        redPacketProgressView = contentView.findViewById(R.id.redPacketProgressView);
        redPacketProgressView.setOnClickListener(clickListener);
        redPacketProgressView.setOnProgressListener(new RedPacketProgressView.OnProgressListener() {
            @Override
            public void onCountTimerFinish() {
                // The countdown has ended, so request the award and drop any pending message 23.
                getReadTaskAward();
                mHandler.removeMessages(23);
            }

            @Override
            public void onAnimationFinish() {
                // Once the task is complete the view is disabled. Otherwise the progress restarts
                // only if the countdown has not been stopped.
                if (isReadTaskComplete) {
                    setRedPacketProgressDisable();
                } else {
                    if (!isRedPackCountTimerStop) {
                        startAndDelayStopRedPacketProgress();
                    }
                }
            }
        });

        redPacketToLoginIv = contentView.findViewById(R.id.redPacketToLoginIv);
        redPacketToLoginIv.setOnClickListener(clickListener);
        readTeachingTv = contentView.findViewById(R.id.readTeachingTv);

        initTitleBarUserInfoView();
        initTipView(contentView);
        initProgressView(contentView);
        initHotView(inflater, contentView);
        initGiftListView(contentView);
        initHeaderView(contentView);
        initNotifyView();
        initErrorWebview(contentView);
        mFragmentRootView = contentView;
        initFollowTipView(contentView);
        return contentView;
    }

    private void initAppBarLayout(View view) {
        detailMainHeaderAl = view.findViewById(R.id.detailMainHeaderAl);
        detailMainHeaderAl.addOnOffsetChangedListener(onOffsetChangedListener);
        // The cast requires the app bar to be a direct child of a CoordinatorLayout. Anything else
        // throws ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) detailMainHeaderAl.getLayoutParams();
        FixAppBarLayoutBehavior behavior = new FixAppBarLayoutBehavior(getActivity());
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                // 头部未滚到最大距离时才允许拖动
                return Math.abs(detailMainHeaderAlOffset) < getHeaderMaxScrollY();
            }
        });

        // The listener only watches MOVE and UP, so a touch keeps the countdown alive.
        detailMainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //判断用户是否滑动了
                if(event.getAction() == MotionEvent.ACTION_MOVE ) {
                    startRedPacketProgressWhenTouch();
                }else if(event.getAction() == MotionEvent.ACTION_UP ){
                    delayStopRedPacketProgressStopScroll();
                }
                // Returning false leaves the event unconsumed, so scrolling and child clicks still
                // work.
                return false;
            }
        });
        // 监听列表的滚动
        behavior.setOnListViewScrollListener(new FixAppBarLayoutBehavior.OnListViewScrollListener() {
            @Override
            public void onStartScroll() {
                startRedPacketProgressWhenTouch();
            }

            @Override
            public void onScrolling() {

            }

            @Override
            public void onStopScroll() {
                delayStopRedPacketProgressStopScroll();
            }
        });
        // The behavior is installed only after its callbacks are set.
        layoutParams.setBehavior(behavior);
    }

    /**
     * Schedules a stop after the user stops touching or scrolling. Nothing happens while the award
     * request is running, after it failed, while the progress view is hidden, or once the task is
     * complete. Unlike the start path, video detail style does not block this.
     */
    private void delayStopRedPacketProgressStopScroll(){
        if (isRedPacketNetworkLoading()) {
            return;
        }
        if (readTaskAwardLoadStatusType == LoadStatusType.LoadFailed) {
            return;
        }
        if (redPacketProgressView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!isReadTaskComplete) {// 完成了不需要隐藏
            delayStopRedPacketProgress();
        }
    }

    /**
     * Restarts the countdown on touch or scroll. The guards match the stop path, plus video detail
     * style.
     */
    private void startRedPacketProgressWhenTouch(){
        if (isRedPacketNetworkLoading()) {
            return;
        }
        if (readTaskAwardLoadStatusType == LoadStatusType.LoadFailed) {
            return;
        }
        if (isVideoDetailStyle) {
            return;
        }
        if (redPacketProgressView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Every move cancels any pending message 23, even when the countdown is already running.
        mHandler.removeMessages(23);
        // Only a stopped, unfinished countdown is restarted. Without this, repeated MOVE events
        // would restart a running one.
        if (isRedPackCountTimerStop && !isReadTaskComplete) {
            isRedPackCountTimerStop = false;
            startRedPacketProgress();
        }
    }

    private void initTipView(View view) {
        errorTip = view.findViewById(R.id.ly_tip);
        errorImage = errorTip.findViewById(R.id.error_image);
        tipImage = errorTip.findViewById(R.id.tip_image);
        tvError = errorTip.findViewById(R.id.tv_error);
        reload = errorTip.findViewById(R.id.btn_reload);
        reload.setOnClickListener(clickListener);
    }

    private void initProgressView(View view) {
        lyPrgoress = view.findViewById(R.id.fl_inner);
        progressImage = view.findViewById(R.id.pull_to_refresh_image);
        progressTip = view.findViewById(R.id.pull_to_refresh_text);
        progressImage.setImageResource(R.drawable.default_ptr_rotate);
        progressTip.setText(R.string.pull_to_refresh_refreshing_label);
        progressImage.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.loading_refresh_header));
    }

    private void initGiftListView(View view) {
        giftLl = view.findViewById(R.id.giftLl);
        giftTipTv = view.findViewById(R.id.giftTipTv);
        giftTotalCountTv = view.findViewById(R.id.giftTotalCountTv);
        giftListRv = view.findViewById(R.id.giftListRv);
        giftGiveLl = view.findViewById(R.id.giftGiveLl);
        giftStatisticTv = view.findViewById(R.id.giftStatisticTv);
        giftGiveLl.setOnClickListener(clickListener);
        giftStatisticTv.setOnClickListener(clickListener);

        LinearLayoutManager linearHerizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        giftListRv.setLayoutManager(linearHerizontalLayoutManager);
        giftListAdapter = new GiftListAdapter(getActivity(), giftListRv);
        giftListRv.setAdapter(giftListAdapter);
        giftListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Loads the next page when the last visible index is within 6 of the end. With
                    // 20 items, index 14 triggers it (14 >= 20 - 6). This is checked only when
                    // scrolling goes idle, not during a fling.
                    if (lastVisiblePosition >= giftListAdapter.getItemCount() - 6 && !giftListAdapter.isLastPage()) {
                        getGiftList(true);
                    }
                }
            }
        });
        giftListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The cast requires every adapter item to be a UserGiftInfo.
                UserGiftInfo info = (UserGiftInfo) giftListAdapter.getItem(position);
                openGiftEffect(info);
            }
        });
    }

    private boolean hasOrigContent() {
        if (msgInfo != null && !msgInfo.getIsContentProcess()
                && msgInfo.getOrigContent() != null) {
            if (msgInfo.getInfoType() > 0) {
                return false;
            }
            if (communityId > 0) {
            }
        }
        return false;
    }

    /**
     * 异步加载缓存中的详情数据
     */
    private void asyncLoadData() {
        // A post passed in already skips the cache read.
        if (msgInfo != null) {
            loadData();
            return;
        }
        // The cached JSON is read off the main thread and delivered back on the main thread.
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<String, String>() {
            @Override
            public String apply(String url) throws Exception {
                return DetailDataCache.getDataDetail("square_info_list", infoId);
            }
        }, "load-msginfo")
                .subscribe(new DefaultChRxObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        // The fragment may be gone by the time the cache read returns.
                        if (isActivityExit()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(data)) {
                            BasePostItem basePostItem = JsonUtils.parseT(data, BasePostItem.class);
                            // 内容已处理过的帖子不使用缓存数据
                            if(!basePostItem.isContentProcess()) {
                                InfoTransfrom infoTransfrom = new InfoTransfrom();
                                msgInfo = infoTransfrom.toMsgInfo(basePostItem);
                            }
                        }
                        // loadData runs even when the cache is empty or skipped. msgInfo then
                        // stays null and the post is fetched by id.
                        loadData();
                    }
                });
    }

    private void loadData() {
        // Computed once so that the fetch and the success path agree. Effect info loads for
        // everyone. Top and favourite state load only for logged-in users.
        boolean hasOrigContent = hasOrigContent();
        if (!hasOrigContent) {
            getInfoById();
        }
        if (isLoveInfo() && isLoveMember()) {
            getLoveCompleteInfo(false);
        }
        if (hasOrigContent) {
            getInfoSuccess();
        }
        getEffectInfo();
        if (isNotLogin()) {
            return;
        }
        getTopStatus();
        getFaveStatus();
    }

    private void reload() {
        showProgressView();
        // An empty name means the post itself never loaded, so it is fetched again. Love info is
        // refetched only when it is missing and no request is running.
        if (name.getText().length() < 1) {
            getInfoById();
            if (isLoveInfo() && isLoveMember() && loveContent == null && !isCompleteInfoLoading) {
                getLoveCompleteInfo(false);
            }
        } else if (!headerLoaded) {
            // The error flags are cleared first so that loadUrl starts from a clean state.
            loadUrlError = false;
            loadInterestUrlError = false;
            loadUrl();
        }
    }

    private PraiseInfo topStatus;

    private void getTopStatus() {
        // A single-id set is sent, so only the first response entry is used.
        Set<String> topicIdList = new HashSet<>();
        topicIdList.add(infoId);
        UpInfo.getInstance(MyApplication.getInstance()).get("2030", topicIdList,
                new UpInfo.OnGetResponse() {

                    @Override
                    public void onSuccess(ArrayList<PraiseInfo> responseList) {
                        if (isActivityExit()) {
                            return;
                        }
                        if (ObjectJudge.isNullOrEmpty(responseList)) {
                            return;
                        }
                        if (msgInfo != null) {
                            PraiseInfo praiseInfo = responseList.get(0);
                            // The top flag passed on is the negation of isShow.
                            setTopStatus(praiseInfo.getCount(), !praiseInfo.isShow());
                        } else {// 详情数据还没有加载，先暂存置顶状态
                            // The post is not loaded yet, so the status is held in topStatus for
                            // later.
                            topStatus = responseList.get(0);
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                    }
                });
    }

    private TopRequest getTopRequest(MsgInfo msgInfo) {
        TopRequest topPostParams = new TopRequest();
        topPostParams.setInfoID(msgInfo.getId());
        topPostParams.setInfoType("2030");
        topPostParams.setInfoMemo(getInfoMemo());
        topPostParams.setTopicUserName(msgInfo.getTitularName());
        topPostParams.setUserID(msgInfo.getTitularID());
        topPostParams.setSiteID(SettingCacheUtils.getSiteId());
        return topPostParams;
    }

    /**
     * The video screen and the secondary bottom menu are updated only in video detail style.
     */
    private void setMsgToped(boolean isToped) {
        detailBottomMenu.setTopIconIv(isToped);
        if (isVideoDetailStyle) {
            videoPlayScreen.setTopIconIv(isToped);
            detailSupBottomMenu.setTopIconIv(isToped);
        }
    }

    /**
     * Keeps msgInfo and the top views in step. The count shown comes from msgInfo, not from a
     * fresh server value.
     */
    private void setTopStatus(int count, boolean showIncr) {
        msgInfo.setTopCount(count);
        msgInfo.setTopStatus(showIncr);
        setTopCount();
        setMsgToped(showIncr);
    }

    private void topFailed(String errorMessage) {
        if (isActivityExit()) {
            return;
        }
        isTopping = false;
        ToastUtils.show(errorMessage);
    }

    private void showTopAnimate() {
        new TopPopWin(getActivity()).show(detailMainLayout);
    }

    private void top() {
        UpInfo.getInstance(getActivity()).post(getTopRequest(msgInfo), new UpInfo.OnPostResponse() {
            @Override
            public void onSuccess(boolean showAnimate) {
                if (isActivityExit()) {
                    return;
                }
                isTopping = false;
                // The count is adjusted locally, for example 5 becomes 6. Cancelling does the
                // reverse.
                setTopStatus(msgInfo.getTopCount() + 1, true);
                if (showAnimate) {
                    showTopAnimate();
                }
                EBus.getInstance().post("posts_info_top", msgInfo.getId());
            }

            @Override
            public void onFail(String errorMessage) {
                topFailed(errorMessage);
            }
        });

        // Statistics are logged when the request is sent, whatever the result.
        aLiYunStatisticsOpreate("StarInfo");
        aliLogUserOperate("ThumbsUp");
    }

    private void cancelTop() {
        UpInfo.getInstance(getActivity()).cancel("2030",
                msgInfo.getId(),
                new UpInfo.OnCancelResponse() {

                    @Override
                    public void onSuccess() {
                        if (isActivityExit()) {
                            return;
                        }
                        isTopping = false;
                        setTopStatus(msgInfo.getTopCount() - 1, false);
                        EBus.getInstance().post("cancel_posts_info_top", msgInfo.getId());
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        topFailed(errorMessage);
                    }
                });


        aLiYunStatisticsOpreate("UnStarInfo");
        aliLogUserOperate("UnThumbsUp");
    }

    private boolean isTopping;

    /**
     * Needs msgInfo to be loaded. isTopping blocks a second request until a callback clears it.
     * topFailed clears it on failure.
     */
    private void topMsg() {
        if (!userInfo.hasLogined()) {
            toLoginActivity(false);
            return;
        }
        // Repeated taps are ignored while a top or cancel request is running.
        if (isTopping) {
            return;
        }
        isTopping = true;
        if (msgInfo.hasTopped()) {
            cancelTop();
        } else {
            top();
        }
        aLiYunStatisticsMenuTopClick();
    }

    private void getFaveStatus() {
        new UserOperationService().isFavoritesExsit(getFavRequest(infoId), new OnSuccessfulListener<IsFavoritesExistResponse>() {
            @Override
            public void onSuccessful(IsFavoritesExistResponse response, DataType dataType, Object... tag) {
                if(isActivityExit()){
                    return;
                }
                // Until this returns, isFaved is false, so an early tap sends a favourite request.
                isFaved = response.getReturnValue();
            }
        });
    }

    private void favFailed() {
        if (isActivityExit()) {
            return;
        }
        showToast(R.string.network_error_pls_check);
    }

    private void fav() {
        new UserOperationService().favorites(getTopRequest(msgInfo), new OnSuccessfulListener<UserOpResponse>() {
            @Override
            public void onSuccessful(UserOpResponse response, DataType dataType, Object... tag) {
                favDealwith(response);
            }

            @Override
            public void onError(ErrorType errorType, Object... tag) {
                ToastErrorUtil.showRequestErrorToast(errorType, new String[]{"收藏失败"});
            }

            @Override
            public void onCompleted(Object... tag) {
                // isFaving is cleared only here. favMsg stays blocked until the request completes.
                isFaving = false;
            }
        });
    }

    private void favDealwith(UserOpResponse userOpResponse) {
        // The toast is chosen from the state before the flip below.
        final int toastText = isFaved ? R.string.detail_cancel_fav : R.string.detail_faved;
        // Status -4 gets the same toast as success.
        if (userOpResponse.getIsSuccess() || userOpResponse.getStatus() == -4) {
            showToast(toastText);
        } else {
            showToast(userOpResponse.getMessage());
        }
        // isFaved flips for every response that reaches onSuccessful, whatever its status.
        isFaved = !isFaved;
    }

    private FavRequest getFavRequest(String infoId) {
        FavRequest topPostParams = new FavRequest();
        topPostParams.setInfoID(infoId);
        topPostParams.setInfoType("2030");
        return topPostParams;
    }

    private void cancelFav() {
        new UserOperationService().cancelFavorites(getTopRequest(msgInfo), new OnSuccessfulListener<UserOpResponse>() {
            @Override
            public void onSuccessful(UserOpResponse response, DataType dataType, Object... tag) {
                favDealwith(response);
            }

            @Override
            public void onError(ErrorType errorType, Object... tag) {
                ToastErrorUtil.showRequestErrorToast(errorType, new String[]{"取消收藏失败"});
            }

            @Override
            public void onCompleted(Object... tag) {
                isFaving = false;
            }
        });
    }

    private boolean isFaving;

    public void favMsg() {
        if (!userInfo.hasLogined()) {
            toLoginActivity(false);
            return;
        }
        // Repeated taps are ignored while a favourite request is running.
        if (isFaving) {
            return;
        }
        isFaving = true;
        if (isFaved) {
            aliLogCancelFav();
            cancelFav();
        } else {
            aliLogFav();
            fav();
        }
    }

    private boolean isCompleteInfoLoading;

    private void showDetailListView() {
        if (isActivityExit()) {
            return;
        }
        // Outside video detail style the main bottom menu is shown. In that style the bottom menu
        // is not shown, but setBottomMenuView still runs.
        if (!isVideoDetailStyle) {
            showBottomMenu();
        }
        setBottomMenuView();
        showMainContentView();
        showAction();

        defaultShowCommentListView();
        initCommentListView();

        getMaterialBoxInfo();
    }

}

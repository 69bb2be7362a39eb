/*
 * Shows a paged list of either the fans or the followed users of one user, picked by the
 * "follow_type" and "user_id" extras. onCreate builds the list with a header that can hold a
 * notification prompt. It then prepares a request of 25 items per page and loads page 1, but only
 * when an access token exists. Pull-to-refresh goes back to page 1 through loadNewResponse, while
 * load-more raises the page index and goes through loadOldResponse; oldPageIndex records the page
 * the latest load-more asked for, so a reply or failure that a refresh has overtaken is ignored.
 * After a good first page the total is posted on the event bus, and the new-fans counters are
 * cleared when viewers look at their own fans.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.logic.NewTips;
import com.zenneto.logic.NotifySwitchManager;
import com.zenneto.netdata.beans.friend.FollowInfo;
import com.zenneto.netdata.beans.friend.FollowResponse;
import com.zenneto.netdata.request.friend.FollowRequest;
import com.zenneto.netdata.service.FriendsService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.support.CountDownTimer;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.FollowAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.zenneto.utils.ToastErrorUtil;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.List;

/**
 * 关注界面
 * 
 */
public class FollowActivity extends BaseTimeLineActivity {
    /**
     * Shared by both load paths; its page index is the current paging position, set to 1 by a
     * refresh and raised by one on each load-more.
     */
    private FollowRequest followRequest;
    /**
     * Page index sent by the latest load-more. A reply is applied, and a failure rolled back, only
     * while the request's index still equals it.
     */
    private int oldPageIndex;
    /**
     * "fans" selects the fan list, its title and its empty tip; any other value selects the
     * followed list. It stays null when the intent has no extras.
     */
    private String followType;
    /**
     * When extras exist but "user_id" is absent, getLong gives 0.
     */
    private Long userId;
    /**
     * Its item count decides between a toast and the full-screen error view on failure, and blocks
     * load-more and clicks while the list is empty.
     */
    private FollowAdapter followAdapter;
    private FriendsService friendsService = new FriendsService();

    // 通知弹窗
    private LinearLayout notifyLl;
    private TextView notifyOnTv;
    private ImageView closeIv;
    /**
     * Created only on first use in startNotifyTimer and stopped in onDestroy if it exists.
     */
    private CountDownTimer notifyTimer;
    /**
     * Decides whether the notification prompt is shown and records when the user closes it.
     */
    private NotifySwitchManager notifySwitchManager = new NotifySwitchManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initBundle must run first, because the title and the request both read followType and
        // userId.
        initBundle();
        buildCustomActionBarTitle();
        initView();
        initProgressView();
        initFollowRequest();

        // 登陆后再加载更新数据
        if (MyApplication.getInstance().getAccessToken() != null) {
            // initFollowRequest has already run, so followRequest exists when load uses it;
            // without a token no request is made.
            load();
        }
    }

    @Override
    protected void buildCommonLayout() {
        // The base layout starts with the fans title, and buildCustomActionBarTitle changes it for
        // the followed list.
        buildCommonLayout(R.layout.timeline_info_list, R.string.fans);
    }

    private void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            followType = bundle.getString("follow_type");
            userId = bundle.getLong("user_id");
        }
    }

    private void buildCustomActionBarTitle() {
        // 设置标题文本
        if (followType.equals("fans")) {
            setTitleBarText(R.string.fans);
        } else {
            setTitleBarText(R.string.follow);
        }
    }

    private void initView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The header is inflated without a parent and added before the adapter, so list positions
        // count it; listOnItemClick subtracts header offsets for that reason.
        View headView = inflater.inflate(R.layout.follow_list_header, null);
        initNotifyView(headView);
        listView.addHeaderView(headView);

        followAdapter = new FollowAdapter(this, listView);
        listView.setAdapter(followAdapter);
        // A transparent selector removes the pressed highlight from rows.
        listView.setSelector(R.drawable.transparent);
    }

    private void initNotifyView(View headView) {
        notifyLl = (LinearLayout) headView.findViewById(R.id.notifyLl);
        notifyOnTv = (TextView) headView.findViewById(R.id.notifyOnTv);
        closeIv = (ImageView) headView.findViewById(R.id.notifyCloseIv);

        notifyOnTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toNotifySetting();
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeNotifyView();
            }
        });

        // Runs after the three prompt views are bound, because the onShow callback makes notifyLl
        // visible.
        checkShowNotifyTip();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Does nothing if the timer was never created.
        stopNotifyTimer();
    }

    private void initFollowRequest() {
        followRequest = new FollowRequest();
        // 25 items per page; setLastPageFlag later gets the size of each received page.
        followRequest.setPageSize(25);
        followRequest.setUserId(userId);
    }

    private void load() {
        // Used for the first load and for retries from the tip view; a pull-to-refresh calls
        // loadNewMsg directly and skips the progress view.
        showProgressView();
        loadNewMsg();
    }

    private void loadNewMsg() {
        // A refresh always restarts at page 1. A pending load-more then no longer matches, because
        // oldPageIndex is at least 2.
        followRequest.setPageIndex(1);
        if (followType.equals("fans")) {
            friendsService.requestFansList(followRequest, loadNewResponse);
        } else {
            friendsService.requestFollowList(followRequest, loadNewResponse);
        }
    }

    private OnSuccessfulListener<FollowResponse> loadNewResponse = new OnSuccessfulListener<FollowResponse>() {

        @Override
        public void onSuccessful(FollowResponse result, DataType dataType, Object... outParams) {
            // All three callbacks return early once the activity is destroyed, so no views are
            // touched after that.
            if (isActivityDestroy()) {
                return;
            }

            loadNewMsgSuccess(result);
        }

        @Override
        public void onError(ErrorType errorType, Object... outParams) {
            if (isActivityDestroy()) {
                return;
            }

            loadNewMsgFailed(errorType);
        }

        @Override
        public void onCompleted(Object... outParams) {
            if (isActivityDestroy()) {
                return;
            }

            // Ends the refresh indicator after both success and error.
            refreshComplete();
        }
    };

    private void loadNewMsgFailed(ErrorType errorType) {
        // Items already shown stay in place and a toast reports the error; an empty list gets the
        // full net error tip.
        if (followAdapter.getCount() > 0) {
            ToastErrorUtil.showRequestErrorToast(errorType, R.string.network_error);
        } else {
            showFollowErrorTip(true);
        }
    }

    private void loadNewMsgSuccess(FollowResponse result) {
        // Any state other than "Success" or "NoResults" is treated as a business-process failure;
        // the two accepted states both go on to the count check.
        if (!result.getState().equals("Success") && !result.getState().equals("NoResults")) {
            loadNewMsgFailed(ErrorType.businessProcess);
            return;
        }

        // totalNum is inherited. A count of 0 shows the empty tip and leaves the adapter data
        // unchanged.
        totalNum = result.getCount();
        if (totalNum > 0) {
            // refresh=true makes the adapter replace its data rather than append.
            updateData(result.getFollowList(), true);
            showListView();
        } else {
            showFollowErrorTip(false);
        }

        // Both run after an empty result too, so a total of 0 is still posted.
        clearFansNotices();
        sendUpdateFollowNumBroadCast(totalNum);
    }

    /**
     * 查看自己的粉丝列表时清除新粉丝提醒
     * 
     */
    private void clearFansNotices() {
        // Only when the logged-in user is viewing their own fans does this reset the server's
        // new-fans count, save the fans value in NewTips and post "ch_clear_new_fans".
        if (isLoginedSelf() && followType.equals("fans")) {
            // 把新增粉丝数清零
            friendsService.requestClearNewFansCount(null);

            // 更新小秘书粉丝通知里面的粉丝数
            NewTips.getInstance(this).saveFans();

            // 粉丝列表也要清零
            EBus.getInstance().post("ch_clear_new_fans");
        }
    }

    private boolean isLoginedSelf() {
        UserInfo userInfo = new UserInfo(this);
        // userId is unboxed here, so it must have been set; both the matching id and the login
        // flag are needed.
        return userInfo.getUserId() == userId.longValue() && userInfo.hasLogined();
    }

    private void loadOldMsg() {
        // Example: with page 1 shown, the index becomes 2 and oldPageIndex 2 for this request.
        followRequest.setPageIndex(followRequest.getPageIndex() + 1);
        oldPageIndex = followRequest.getPageIndex();
        if (followType.equals("fans")) {
            friendsService.requestFansList(followRequest, loadOldResponse);
        } else {
            friendsService.requestFollowList(followRequest, loadOldResponse);
        }
    }

    private OnSuccessfulListener<FollowResponse> loadOldResponse = new OnSuccessfulListener<FollowResponse>() {

        @Override
        public void onSuccessful(FollowResponse result, DataType dataType, Object... outParams) {
            if (isActivityExit()) {
                return;
            }

            // A null result counts as a failure. A non-null one is appended only if no refresh has
            // changed the index since, but the footer is dismissed either way.
            if (result != null) {
                if (followRequest.getPageIndex() == oldPageIndex) {
                    updateData(result.getFollowList(), false);
                }
                dismissFooterView();
            } else {
                loadOldFollowFailed();
            }
        }

        @Override
        public void onError(ErrorType errorType, Object... outParams) {
            if (isActivityExit()) {
                return;
            }

            loadOldFollowFailed();
        }
    };

    private void loadOldFollowFailed() {
        showErrorFooterView();
        // Example: index 3 and oldPageIndex 3 fail, so the index goes back to 2 and the next
        // load-more asks for page 3 again. After a refresh has reset the index to 1, nothing is
        // rolled back.
        if (followRequest.getPageIndex() == oldPageIndex) {
            followRequest.setPageIndex(followRequest.getPageIndex() - 1);
        }
    }

    private void showFollowErrorTip(boolean isNetError) {
        if (isNetError) {
            showNetErrorTipView();
        } else {
            if (followType.equals("fans")) {
                // Both lists use the same picture; only the text differs.
                showEmptyTipView(R.drawable.error_tip_no_follow, R.string.error_tip_no_fans);
            } else {
                showEmptyTipView(R.drawable.error_tip_no_follow, R.string.error_tip_no_follow);
            }
        }
    }

    private void sendUpdateFollowNumBroadCast(int total) {
        // Only the logged-in user's own list posts its total, under "update_fans_num" or
        // "update_follow_num".
        if (!isLoginedSelf()) {
            return;
        }

        if (followType.equals("fans")) {
            EBus.getInstance().post("update_fans_num", total);
        } else {
            EBus.getInstance().post("update_follow_num", total);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        // A restore with a saved bundle reloads the first page under the same token rule as
        // onCreate.
        if (MyApplication.getInstance().getAccessToken() != null) {
            load();
        }
    }

    @Override
    protected void tipOnClick() {
        // Tapping the error or empty tip retries with the full progress view.
        load();
    }

    @Override
    protected void delayLoadMore() {
        loadOldMsg();
    }

    @Override
    protected void listOnRefresh() {
        loadNewMsg();
    }

    @Override
    protected void listOnLastItemVisible() {
        // No load-more is started while the list is empty.
        if (followAdapter.getCount() < 1) {
            return;
        }

        baseListOnLastItemVisible();
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
        if (followAdapter.getCount() < 1) {
            return;
        }

        // Positions past the items and headers are treated as the footer, and a tap there starts
        // load-more unless one is already running. Example: 25 items and a header count of 1, so
        // position 27 is the footer and position 26 gives index 26-1-1=24.
        if (position > followAdapter.getCount() + getHeaderViewCount()) {
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }
        } else {
            // -1是减去headerview
            int userIndex = position - 1 - getHeaderViewCount();
            // A negative index means a header row was tapped, such as position 1 with a header
            // count of 1.
            if (userIndex < 0) {
                return;
            }

            FollowInfo info = (FollowInfo) followAdapter.getItem(userIndex);
            ActivityJump.startPersonalInfoActivity(this, info.getUserID(), info.getUserName());
        }
    }

    private void updateData(List<FollowInfo> array, boolean refresh) {
        // A null list changes neither the adapter nor the last-page flag.
        if (array == null) {
            return;
        }

        followAdapter.updateInfoData(array, refresh);
        setLastPageFlag(array.size(), refresh);
    }

    @SubscribeEBus(receiveKey = "ch_follow_user")
    public void followUser() {
    }

    private void toNotifySetting() {
        notifySwitchManager.toNotifySetting(getActivity());

        // Opening the settings also hides the prompt and records it as closed.
        closeNotifyView();
    }

    private void closeNotifyView() {
        notifyLl.setVisibility(View.GONE);

        notifySwitchManager.saveCloseFollowTip();
    }

    private void checkShowNotifyTip() {
        // Nothing happens if the prompt is already visible; otherwise the manager decides and
        // calls onShow.
        if (notifyLl.getVisibility() == View.VISIBLE) {
            return;
        }

        notifySwitchManager.checkFollowTipShow(new NotifySwitchManager.TipShowListener() {

            @Override
            public void onShow() {
                notifyLl.setVisibility(View.VISIBLE);
            }
        });
    }

    private void startNotifyTimer() {
        if (notifyTimer == null) {
            notifyTimer = new CountDownTimer(3, false);
            // The timer is built once and reused; when the time is up it hides the prompt.
            notifyTimer.setTimerListener(new CountDownTimer.TimerListener() {

                @Override
                public void timeUp(int timerPosition) {
                    notifyLl.setVisibility(View.GONE);
                }
            });
        }

        notifyTimer.startTimer();
    }

    private void stopNotifyTimer() {
        if (notifyTimer != null) {
            notifyTimer.stopTimer();
        }
    }
}

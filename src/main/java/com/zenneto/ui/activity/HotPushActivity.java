/*
 * Shows a paged list of hot push messages for the current site, fetched through TalkService.
 * onCreate attaches the adapter, then builds one request with the cached site ID and a page size
 * of 25, shows a progress view and fetches page 1. Pulling the list from the start fetches the
 * next page. Both loads share that request object, so its page index always holds the last page
 * asked for, and a failed next-page load steps it back. A response with state 0 is handled as a
 * failure; otherwise its items go to the adapter and the pull mode is reset from its paging props.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.talk.HotPushMsgDetail;
import com.zenneto.netdata.beans.talk.HotPushMsgResponse;
import com.zenneto.netdata.request.talk.HotPushRequest;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.HotPushAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

public class HotPushActivity extends BaseTimeLineActivity {
    private HotPushRequest request;
    private HotPushAdapter adapter;
    private TalkService talkService = new TalkService();

    @Override
    protected String getLogPageName() {
        return "HotPush";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must be attached before init() starts the first load, because updateData
        // writes into it when the response arrives.
        setAdapter();
        init();
    }

    private void init() {
        initRequest();
        initProgressView();
        load();
        aliyunStatisticsView();
    }

    private void initRequest() {
        request = new HotPushRequest();
        request.setSiteID(SettingCacheUtils.getSiteId());
        // Only the page index changes between requests; the site ID and page size stay as set
        // here.
        request.setPageSize(25);
    }

    @Override
    protected void buildCommonLayout() {
        buildCommonLayout(R.layout.activity_hot_push, R.string.msg_hot_push);
    }

    private void setAdapter() {
        adapter = new HotPushAdapter(this);
        listView.setAdapter(adapter);
    }

    private void load() {
        showProgressView();
        loadNew();
    }

    private void loadNew() {
        // Restarting at page 1 means a retry from the error tip begins from the first page rather
        // than from a later one.
        request.setPageIndex(1);
        talkService.requestHotPushList(request, new OnSuccessfulListener<HotPushMsgResponse>() {
            @Override
            public void onSuccessful(HotPushMsgResponse data, DataType type, Object... objects) {
                // The callback can arrive after the screen is gone; returning early keeps it from
                // touching destroyed views.
                if (isActivityDestroy()) {
                    return;
                }
                loadNewOnSuccess(data);
            }

            @Override
            public void onError(ErrorType type, Object... objects) {
                if (isActivityDestroy()) {
                    return;
                }
                loadNewOnFailure();
            }
        });
    }

    private void loadNext() {
        // The index is raised before sending. For example, after page 1 a pull sends page 2, and
        // if that fails loadNextOnFailure sets it back to 1 so the next pull asks for page 2
        // again.
        request.setPageIndex(request.getPageIndex() + 1);
        talkService.requestHotPushList(request, new OnSuccessfulListener<HotPushMsgResponse>() {
            @Override
            public void onSuccessful(HotPushMsgResponse data, DataType type, Object... objects) {
                if (isActivityDestroy()) {
                    return;
                }
                loadNextOnSuccess(data);
            }

            @Override
            public void onError(ErrorType type, Object... objects) {
                if (isActivityDestroy()) {
                    return;
                }
                loadNextOnFailure();
            }
        });
    }

    private void loadNewOnSuccess(HotPushMsgResponse message) {
        // A state of 0 is treated exactly like a network error, so the error tip replaces the
        // list.
        if (message.getState() == 0) {
            loadNewOnFailure();
        } else {
            showListView();
            updateData(message);
        }
    }

    private void updateData(HotPushMsgResponse message) {
        // With no list, only the pull mode is refreshed, so a page without items can still switch
        // pulling off.
        if (message.getList() == null) {
            refreshListMode(message.getPagedProps());
        } else {
            adapter.addData(message.getList());
            refreshListMode(message.getPagedProps());
            // Scrolls to the position equal to the number of items just received; 25 items gives
            // setSelection(25).
            scrollToPosition(message.getList().size());
        }
    }

    private void loadNewOnFailure() {
        showErrorTipView();
    }

    private void loadNextOnSuccess(HotPushMsgResponse message) {
        if (message.getState() == 0) {
            loadNextOnFailure();
        } else {
            refreshComplete();
            updateData(message);
        }
    }

    private void loadNextOnFailure() {
        refreshComplete();
        showToast(R.string.network_error_pls_check);
        // Undoes the increment made in loadNext so the failed page is requested again.
        request.setPageIndex(request.getPageIndex() - 1);
    }

    @Override
    protected void tipOnClick() {
        load();
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int pos) {
        // List position 0 has no adapter item; other positions map to adapter index pos - 1, so
        // tapping position 3 opens item 2.
        if (pos < 1) {
            return;
        }

        HotPushMsgDetail messageDetail = (HotPushMsgDetail) adapter.getItem(pos - 1);
        // A link of zero or one character counts as absent, and the detail screen is opened by
        // info ID instead.
        if (messageDetail.getPushLink() != null && messageDetail.getPushLink().length() > 1) {
            Utility.overrideUrl(messageDetail.getPushLink(), this);
        } else {
            ActivityJump.startDetailActivity(this, messageDetail.getInfoId(), "HotPush", null);
        }
    }

    @Override
    protected void listOnRefresh() {
        // A pull from the start loads the following page instead of reloading the first.
        loadNext();
    }

    private void scrollToPosition(final int pos) {
        // Posting with no delay runs setSelection after the UI work already queued, instead of
        // inside this call.
        mPullRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(pos);
            }
        }, 0);
    }

    private void aliyunStatisticsView() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("View", "HotPush", null);
    }

    protected void refreshListMode(PageProps pageProps) {
        //設置下拉可否
        if (pageProps != null && pageProps.getPageIndex() < pageProps.getPageSize()) {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}

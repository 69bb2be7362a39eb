/*
 * Forum list page used as a tab, with deferred loading and a single automatic refresh. loadData
 * shows progress and, 500 ms later, runs the first load together with both ad requests. When the
 * tab becomes visible, autoRefreshData schedules a pull reload only if the list already has items.
 * Clearing isAutoRefresh, after that reload or after a successful forum detail load, stops later
 * visits from refreshing again. EventBus messages change the site, insert a newly published
 * message or reset state after a city change. Registration happens in onViewCreated and is undone
 * in onDestroy.
 */
package com.zenneto.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.zenneto.data.LoveInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.netdata.beans.talk.TagDetailResponse;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.EditActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForumFragment extends ForumBaseFragment {

    private Handler handler = new Handler();

    /**
     * Mirrors the user-visible hint so autoRefreshData can check it later.
     */
    private boolean isVisible;

    private boolean isAutoRefresh = true;// 是否自动刷新

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check avoids registering twice when the view is recreated, since EventBus throws on
        // a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When hidden, a pending auto refresh is cancelled and the refresh indicator and scrolling
        // stop. The null check covers a hint that arrives before the list view exists.
        if (getUserVisibleHint()) {
            isVisible = true;
            autoRefreshData();
            startScroll();
        } else {
            isVisible = false;
            if (listView != null) {
                listView.removeCallbacks(autoRefreshRunnable);
                refreshComplete();
                stopScroll();
            }
        }
    }

    @Override
    protected void loadData() {
        showProgressView();
        // The first load runs 500 ms later; onDestroy removes this runnable so it cannot fire
        // afterwards.
        handler.postDelayed(firstLoadRunnable, 500);
    }

    @Override
    protected void autoRefreshData() {
        // All four must hold: with an empty or missing adapter nothing is scheduled, and the
        // normal first load fills the list instead.
        if (isVisible && isAutoRefresh && infoAdapter != null && infoAdapter.getCount() > 0) {
            listView.postDelayed(autoRefreshRunnable, 500);
        }
    }

    private Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // With no activity the run does nothing and isAutoRefresh stays true, so a later visit
            // can try again.
            if(getActivity() == null){
                return;
            }

            pullReload();
            // Cleared after the first automatic reload, so it happens at most once.
            isAutoRefresh = false;
        }
    };

    private Runnable firstLoadRunnable = new Runnable() {
        @Override
        public void run() {
            firstLoad();
            getAd();
            getTopicTopAdInfo();
        }
    };

    @Override
    protected void getForumDetailInfoSuccess(TagDetailResponse rsp) {
        // Cleared before the base handling, so a successful detail load also rules out the
        // automatic refresh.
        isAutoRefresh = false;
        super.getForumDetailInfoSuccess(rsp);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Messages are matched by exact text; any other message is ignored.
        if (event.message.equals("update_data")) {
            updateCity(event.getResult());
        } else if (event.message.equals("publish_msg")) {
            try {
                // If the event data is not a MsgInfo, the cast throws and the event is dropped.
                publishMsg((MsgInfo) event.getData());
            } catch (Exception e) {
            }
        } else if (event.message.equals("city_change")) {
            // Clearing forumDetailRsp makes the forum detail load again for the new city; the
            // adapter is then set again on the list.
            resetStatus();
            resetCity();
            resetAdWebViewUserAgent();
            listView.setAdapter(infoAdapter);
        }
    }

    private void updateCity(int siteId) {
        // Both requests get the new site id before the list is cleared and loaded again.
        request.setSiteID(siteId);
        loveListRequest.setSiteID(siteId);
        infoAdapter.clear();
        load();
    }

    private void resetAdWebViewUserAgent(){
        if(adWebViewBannerModule != null){
            adWebViewBannerModule.resetAdWebViewUserAgent();

            if(adWebViewBannerItemTop != null){
                adWebViewBannerItemTop.resetAdWebViewUserAgent();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        resetStatus();
        // Removes a first load still waiting on the handler so it does not run after destruction.
        handler.removeCallbacks(firstLoadRunnable);
    }

    /**
     * Clearing listInfoLoading lets a new list load start after a reset.
     */
    private void resetStatus() {
        forumDetailRsp = null;// 重置论坛标识位
        listInfoLoading = false;
    }

    @Override
    public void startEditActivity() {
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra("from", "Section");
        intent.putExtra("enter_edit_type", 5);
        intent.putExtra("forum_code", forumCode);
        // forum_name is added only when it is non-empty; forum_code is always added, even when
        // null.
        if(!TextUtils.isEmpty(forumName)){
            intent.putExtra("forum_name", forumName);
        }
        startActivity(intent);
        // Called right after startActivity so the editor's transition applies to this launch.
        ActivityJump.startActivityFromBottom(getActivity());
    }

    @Override
    protected void startDetailActivityByID(LoveInfo loveInfo) {
        // Love items open the detail by talk id; message items below pass the whole MsgInfo. Both
        // use the source "NavForum" with this forum's code.
        ActivityJump.startDetailActivity(getActivity(), loveInfo.getTalkId(), "NavForum", forumCode);
    }

    @Override
    protected void startDetailActivityByInfo(MsgInfo infoDetail) {
        ActivityJump.startDetailActivity(getActivity(), infoDetail, "NavForum", forumCode, "InfoList");
    }
}

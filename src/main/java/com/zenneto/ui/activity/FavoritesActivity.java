/*
 * Shows the user's favourited posts as a paged list, 25 per page, loaded through
 * talkService.requestFavoritesInfo. The first page loads on create, on pull-to-refresh and on
 * tapping the error tip. Later pages load on demand. The page index is advanced before each
 * next-page request and rolled back when it fails. EBus events for pinning, unpinning and new
 * comments are passed to the base class list helpers.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.DiscussInfo;
import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.NoForumInfoAdapter;
import com.zenneto.ui.baseactivity.BaseInfoActivity;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.List;

public class FavoritesActivity extends BaseInfoActivity {
    /**
     * Shared by first-page and next-page loads; page index starts at 1.
     */
    private PageInfo pageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPageInfo();
        setListAdapter();
        initProgressView();
        load();
    }

    @Override
    protected void buildCommonLayout() {
        buildCommonLayout(R.layout.timeline_info_list, R.string.my_favourited);
    }

    @Override
    protected void setListAdapter() {
        infoAdapter = new NoForumInfoAdapter(listView, this);
        // The adapter is given the site id stored in settings.
        int siteId = SettingCacheUtils.getSiteId();
        infoAdapter.setSiteId(siteId);
        listView.setAdapter(infoAdapter);
    }
    
    private void initPageInfo() {
        pageInfo = new PageInfo();
        pageInfo.setPageSize(25);
    }

    private void load() {
        showProgressView();

        loadNewMsg();
    }

    private void loadNewMsg() {
        // Refresh always restarts from page 1, regardless of how far paging has gone.
        pageInfo.setPageIndex(1);
        talkService.requestFavoritesInfo(pageInfo, new OnSuccessfulListener<InfoListResponse>() {
            @Override
            public void onSuccessful(InfoListResponse response, DataType dataType, Object... params) {
                loadNewMsgSuccess(response);
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                loadNewMsgFailed();
            }

            // Only first-page loads end the refresh indicator; next-page loads have no completion
            // handler.
            @Override
            public void onCompleted(Object... params) {
                refreshComplete();
            }
        });
    }

    private void loadNewMsgSuccess(InfoListResponse response) {
        // Responses arriving after the activity is exiting are dropped.
        if(isActivityExit()) {
            return;
        }

        List<Info> infos = response.getList();
        // An empty or missing first page shows the no-favourites tip instead of the list.
        if (infos != null && infos.size() > 0) {
            updateData(infos, true, response.getPagedProps());
            showListView();
        } else {
            showEmptyTipView(R.drawable.error_tip_no_favorites, R.string.error_tip_no_fav);
        }
    }

    private void loadNewMsgFailed() {
        if(isActivityExit()) {
            return;
        }

        // 错误处理
        if (infoAdapter.getCount() > 0) {
            showToast(R.string.network_error);
        } else {
            showNetErrorTipView();
        }
    }

    private void loadOldMsg() {
        // Advanced before the request, for example from 1 to 2; on failure it returns to 1, so the
        // next attempt asks for page 2 again.
        pageInfo.setPageIndex(pageInfo.getPageIndex() + 1);
        talkService.requestFavoritesInfo(pageInfo, new OnSuccessfulListener<InfoListResponse>() {
            @Override
            public void onSuccessful(InfoListResponse response, DataType dataType, Object... params) {
                loadOldMsgOnSuccess(response);
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                loadOldMsgFailed();
            }
        });
    }

    private void loadOldMsgOnSuccess(InfoListResponse response) {
        if(isActivityExit()) {
            return;
        }

        // A null list is ignored by updateData, but the footer is dismissed anyway.
        updateData(response.getList(), false, response.getPagedProps());
        dismissFooterView();
    }
    
    protected void loadOldMsgFailed() {
        if(isActivityExit()) {
            return;
        }

        showErrorFooterView();

        pageInfo.setPageIndex(pageInfo.getPageIndex() - 1);
    }

    @Override
    protected void tipOnClick() {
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

    private void updateData(List<Info> infos, boolean isNewUpdate, PageProps pagedProps) {
        // isNewUpdate is true for first-page results and false for next pages.
        if(infos == null) {
            return;
        }

        infoAdapter.updateInfoData(infos, isNewUpdate);

        // Uses the server's page index and page count when paging props are present; otherwise the
        // base class judges the last page from the item count.
        if(pagedProps != null) {
            setLastPageFlag(pagedProps.getPageIndex(), pagedProps.getPageCount());
        }else {
            setLastPageFlag(infos.size(), isNewUpdate);
        }
    }

    @SubscribeEBus(receiveKey = "posts_info_top")
    public void onEventPostsTop(String infoID) {
        topMsg(infoID);
    }
    
    @SubscribeEBus(receiveKey = "cancel_posts_info_top")
    public void onEventCancelPostsTop(String infoID) {
        cancelTopMsg(infoID);
    }
    
    @SubscribeEBus(receiveKey = "ch_receive_comment_info")
    public void addCommentCount(DiscussInfo discussInfo) {
        // Comment events without an info id are ignored.
        if (TextUtils.isEmpty(discussInfo.getInfoID())) {
            return;
        }
        
        commentMsg(discussInfo.getInfoID());
    }
    
    @Override
    protected String getLogPageName() {
        return "MyCollect";
    }
    
    @Override
    protected boolean isLogPageEvent() {
        return true;
    }
}

/*
 * Shows a paged list of hot topics for the configured site and opens a topic when one is tapped.
 * One TopicListRequest with page size 25 is shared by two loads. The fresh load resets its index
 * to 1; the older-page load advances the index and rolls it back on failure. Both paths end in
 * updateData, which feeds the adapter and reports paging to setLastPageFlag. A view event is
 * logged when the view is created, and a click event for each opened topic.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.talk.TopicInfo;
import com.zenneto.netdata.beans.talk.TopicListResponse;
import com.zenneto.netdata.request.talk.TopicListRequest;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.adapter.TopicListAdapter;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门话题列表Fragment
 * */
public class HotTopicFragment extends AbstractTimeLineFragment {
    // 话题列表需要的数据
    private TopicListRequest topicListRequest;
    
    // 话题列表的Adapter
    private TopicListAdapter topicAdapter;
    
    /**
     * One service instance serves both fresh and older-page requests.
     */
    private TalkService talkService = new TalkService();
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // init sets up the request and the adapter before load sends the first page request.
        init();
        aLiYunStatisticsHotTopic();
    }

    private void init() {
        initProgressView();
        initRequest();
        setListAdapter();
        load();
    }

    private void initRequest() {
        topicListRequest = new TopicListRequest();
        topicListRequest.setSiteID(SettingCacheUtils.getSiteId());
        topicListRequest.setPageSize(25);
    }

    protected void setListAdapter() {
        topicAdapter = new TopicListAdapter(getActivity());
        listView.setAdapter(topicAdapter);
    }
    
    private void load(){
        // The progress view appears only on the first load and on a tip retry; pull-to-refresh
        // calls loadNewMsg directly.
        showProgressView();
        loadNewMsg();
    }

    //加载最新数据
    private void loadNewMsg() {
        topicListRequest.setPageIndex(1);
        
        talkService.requestHotTopic(topicListRequest, new OnSuccessfulListener<TopicListResponse>() {
            @Override
            public void onSuccessful(TopicListResponse response, DataType type,
                    Object... params) {
                loadNewMsgSuccess(response);
            }

            @Override
            public void onError(ErrorType type, Object... params) {
                loadNewMsgFailed();
            }
            
            @Override
            public void onCompleted(Object... params) {
                // Only fresh loads end the refresh state here; older-page requests have no
                // completion handler.
                refreshComplete();
            }
        });
    }

    private void loadNewMsgSuccess(TopicListResponse response) {
        if (isActivityExit()) {
            return;
        }
        
        List<TopicInfo> topList = response.getList();
        // An empty or null first page shows the empty-topic tip instead of the list.
        if (topList == null || topList.size() <= 0) {
            showEmptyTipView(R.drawable.error_tip_no_favorites,
                    R.string.error_tip_no_hot_topic);
            return;
        }

        updateData(topList, true, response.getPagedProps());
        showListView();
    }
    
    private void loadNewMsgFailed() {
        if (isActivityExit()) {
            return;
        }
        
        // A failed refresh keeps the existing rows and toasts; only an empty list switches to the
        // network error tip.
        if (topicAdapter.getCount() > 0) {
            showToast(R.string.network_error);
        } else {
            showNetErrorTipView();
        }
    }
    
    // 加载老数据
    private void loadOldMsg() {
        // Advances before the request, and loadOldMsgFailed steps back: a failed page 3 sets the
        // index to 2, so the next attempt asks for 3 again.
        topicListRequest.setPageIndex(topicListRequest.getPageIndex() + 1);
        
        talkService.requestHotTopic(topicListRequest, new OnSuccessfulListener<TopicListResponse>() {
            @Override
            public void onSuccessful(TopicListResponse response, DataType type,
                    Object... params) {
                loadOldMsgOnSuccess(response);
            }

            @Override
            public void onError(ErrorType type, Object... params) {
                loadOldMsgFailed();
            }
        });
    }

    private void loadOldMsgOnSuccess(TopicListResponse response) {
        if (isActivityExit()) {
            return;
        }
        
        // Older pages go to updateData without an empty check. A null list is ignored there, but
        // the footer is still dismissed.
        updateData(response.getList(), false, response.getPagedProps());
        dismissFooterView();
    }

    protected void loadOldMsgFailed() {
        if (isActivityExit()) {
            return;
        }
        
        showErrorFooterView();
        topicListRequest.setPageIndex(topicListRequest.getPageIndex() - 1);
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

    private void updateData(List<TopicInfo> list, boolean isFreshData, PageProps pageProps) {
        if (list == null) {
            return;
        }

        topicAdapter.updateInfoData(list, isFreshData);
        // Server paging wins when present, passing its page index and page count; otherwise the
        // row count and the fresh flag are passed.
        if (pageProps != null) {
            setLastPageFlag(pageProps.getPageIndex(), pageProps.getPageCount());
        } else {
            setLastPageFlag(list.size(), isFreshData);
        }
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
        // With no rows, no click does anything, the footer included.
        if (topicAdapter.getCount() < 1) {
            return;
        }
        
        // Positions past the row count are the footer and start load-more unless one is running.
        // Other positions above 0 map to item position - 1, so position 1 opens item 0, and
        // position 0 is ignored.
        if (position > topicAdapter.getCount()) {
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }
        } else if (position > 0) {
            TopicInfo toppic = (TopicInfo)topicAdapter.getItem(position - 1);
            ActivityJump.startTopicActivity(getActivity(), toppic.getKey());
            // 统计点击
            aLiYunStatisticsTopicClick(toppic.getKey());
        }
    }

    
    /**统计Fragment总览 string：HTLview*/
    private void aLiYunStatisticsHotTopic() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("HTLview",
                "HotTopicList", null);
    }
    
    /**统计Fragment的某一项点击 string：HTclick*/
    private void aLiYunStatisticsTopicClick(String topicKey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("TopicTag", topicKey);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("HTclick",
                "HotTopicList", map);
    }
    
    
}

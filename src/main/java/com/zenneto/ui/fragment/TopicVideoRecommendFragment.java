/*
 * Shows a topic's recommended video list by merging two independent requests: a paged list of
 * latest topic items and a list of pinned items. loadNewMsg resets to page one, sends the
 * latest-list request and then the pinned-list request. Each reply handler stores its result in
 * initInfos or topList and calls the merging setNewMsgSuccess, which does nothing until both
 * fields are non-null, so whichever reply arrives second builds the list. Later pages are fetched
 * through delayLoadMore and appended after the merged list. The first load waits until the view is
 * created and the fragment has been shown.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.MsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.netdata.beans.talk.VideoListResponse;
import com.zenneto.netdata.request.talk.InfoListRequest;
import com.zenneto.netdata.request.user.TagRequestBase;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题推荐视频列表
 */

public class TopicVideoRecommendFragment extends VideoListBaseFragment {

    /**
     * 最新列表请求参数
     */
    private InfoListRequest newListRequest;
    /**
     * Built once in initRequest with the same tag key and site id as newListRequest, and used only
     * for the pinned-list request.
     */
    private TagRequestBase tagRequest;

    /**
     * Set only by onHiddenChanged and false at first, so lazyLoad does nothing until a show event
     * has arrived.
     */
    protected boolean isVisible;

    /**
     * 第一次进入页面的时候需要加载数据
     */
    protected boolean isShouldLoadInfo = false;
    /**
     * Page one of the latest list from the last reply; null means that reply is pending or failed,
     * and either blocks the merge.
     */
    private List<Info> initInfos;
    /**
     * Pinned items, where null means pending: loadTopList clears it before each request, and both
     * of its callbacks leave a list behind, which is empty on failure.
     */
    private List<Info> topList;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isVisible = false;
        } else {
            isVisible = true;
            // Each show retries a pending first load, and the flag inside lazyLoad makes sure it
            // runs only once.
            lazyLoad();
        }
    }

    /**
     * Loads only when onViewCreated has set the flag and the fragment is visible; clearing the
     * flag afterwards stops later show events from reloading.
     */
    private void lazyLoad() {
        if (isVisible && isShouldLoadInfo) {
            load();
            isShouldLoadInfo = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The requests must exist before lazyLoad, because load reads both newListRequest and
        // tagRequest.
        initRequest();
        isShouldLoadInfo = true;
        lazyLoad();

    }

    private void initRequest() {

        int siteId = SettingCacheUtils.getSiteId();

        newListRequest = new InfoListRequest();
        // Because this one request object is reused, the page size of 24 applies to the first page
        // and to every page loadOldMsg asks for.
        newListRequest.setPageSize(24);
        newListRequest.setSiteID(siteId);
        newListRequest.setInfoType(3);
        newListRequest.setOrderBy(6);
        newListRequest.setTagKey(forumCode);

        tagRequest = new TagRequestBase();
        tagRequest.setTagKey(forumCode);
        tagRequest.setSiteId(siteId);
    }

    private void load() {
        showProgressView();
        loadNewMsg();
    }

    public void loadNewMsg() {
        // A refresh always restarts paging, so the next load-more asks for page 2.
        newListRequest.setPageIndex(1);

        talkService.requestTopicInfoList(newListRequest, new OnSuccessfulListener<InfoListResponse>() {
            @Override
            public void onSuccessful(InfoListResponse response, DataType requestType, Object... paramers) {
                if (isActivityExit()) {
                    return;
                }
                loadNewMsgSuccess(response);
            }


            @Override
            public void onError(ErrorType error, Object... paramers) {
                if (isActivityExit()) {
                    return;
                }
                loadNewMsgFailure();
            }


            @Override
            public void onCompleted(Object... paramers) {
                if (isActivityExit()) {
                    return;
                }
                // Ends the refresh indicator whatever the outcome was.
                refreshComplete();
            }

        });
        // The pinned request starts right after the latest one, so both are in flight together and
        // the merge waits for both.
        loadTopList();
    }

    /**
     * 请求最新列表成功后的处理
     *
     * @param response
     */
    private void loadNewMsgSuccess(InfoListResponse response) {

        // State 1 fills the list, 100 shows the empty tip and 0 is handled as a failure; any other
        // state changes nothing.
        switch (response.getState()) {
            case 1:
                setNewMsgSuccess(response);
                break;
            case 100:
                setNewMsgNull();
                break;
            case 0:
                loadNewMsgFailure();
                break;
            default:
                break;
        }
    }

    /**
     * 设置数据
     *
     * @param response
     */
    private void setNewMsgSuccess(InfoListResponse response) {

        // The count and list are taken only when paged props are present; the merge then runs and
        // may still wait for the pinned list.
        if (response.getPagedProps() != null) {
            totalNum = response.getPagedProps().getCount();
            initInfos = response.getList();
        }

        setNewMsgSuccess();

    }

    /**
     * 更新列表数据
     */
    private void updateData(List<Info> infos, boolean cleanList) {
        if (infos == null) {
            return;
        }

        videoListAdapter.updateInfoData(infos, cleanList);
    }

    /**
     * 请求最新列表失败时的处理
     */
    private void loadNewMsgFailure() {
        // Clearing initInfos stops a late pinned reply from merging. If items are already shown
        // they stay and only a toast appears; otherwise the error view replaces the list.
        initInfos = null;
        if (videoListAdapter.getCount() > 0) {
            showToast(R.string.network_error);
        } else {
            showErrorTipView();
        }
    }

    /**
     * 无内容
     */
    private void setNewMsgNull() {
        totalNum = 0;
        initInfos = null;
        videoListAdapter.clear();
        showEmptyTipView(R.drawable.ic_topic_video_list_empty_tip, R.string.error_tip_no_topic_video);
    }

    private void loadOldMsg() {
        // The index is advanced before the request and stepped back on failure. If page 3 fails,
        // the index returns to 2, and the next load-more asks for page 3 again.
        newListRequest.setPageIndex(newListRequest.getPageIndex() + 1);
        talkService.requestTopicInfoList(newListRequest, new OnSuccessfulListener<InfoListResponse>() {
            @Override
            public void onSuccessful(InfoListResponse response, DataType requestType, Object... paramers) {
                if (isActivityExit()) {
                    return;
                }
                loadOldMsgSuccess(response);
            }


            @Override
            public void onError(ErrorType error, Object... paramers) {
                if (isActivityExit()) {
                    return;
                }
                loadOldMsgFailure();
            }


        });
    }

    /**
     * 请求加载更多列表成功后的处理
     *
     * @param response
     */
    private void loadOldMsgSuccess(InfoListResponse response) {

        switch (response.getState()) {
            case 1:
                // Passing false appends this page to what the adapter already holds.
                updateData(response.getList(), false);
                dismissFooterView();
                break;
            case 100:
                showLoadOldMsgNullTip();
                break;
            case 0:
                loadOldMsgFailure();
                break;
            default:
                break;
        }
    }

    /**
     * 请求加载更多列表失败时的处理
     */
    private void loadOldMsgFailure() {
        showErrorFooterView();
        // Undoes the increment made in loadOldMsg.
        newListRequest.setPageIndex(newListRequest.getPageIndex() - 1);
    }

    @Override
    protected void tipOnClick() {
        load();
    }

    @Override
    protected void delayLoadMore() {
        loadOldMsg();
    }


    /**
     * 置顶列表与最新列表都返回后合并显示
     */
    private void setNewMsgSuccess() {
        // Returns until both replies are in; the callback that arrives second performs the merge.
        if (initInfos == null || topList == null) {
            return;
        }

        clearReadList();

        // Pinned items come first, then the latest items that are not already pinned: latest
        // [A,B,C] with pinned [B,D] gives [B,D,A,C].
        List<Info> infos = new ArrayList<>();
        infos.addAll(topList);
        List<Info> filteredInfos = filterList();
        if (filteredInfos != null) {
            infos.addAll(filteredInfos);
        }

        // Passing true replaces the adapter contents, so a refresh discards any pages appended
        // earlier.
        videoListAdapter.updateInfoData(infos, true);

        showListView();
        delayedUpdateVideoInfoReadList();
    }

    /**
     * 去掉已在置顶列表中的信息，无剩余时返回null
     */
    private List<Info> filterList() {
        List<Info> infos = new ArrayList<>();
        // Each latest item is compared against every pinned item, so the cost grows with the
        // product of the two list sizes.
        for (Info initInfo : initInfos) {
            if (!isMsgExist(initInfo)) {
                infos.add(initInfo);
            }
        }

        // Returns null when every item was already pinned, and the caller then adds nothing.
        if (infos.size() < 1) {
            return null;
        }
        return infos;
    }

    private boolean isMsgExist(Info info) {
        for (Info info1 : topList) {
            // Items match by id, not by object identity.
            if (info.getId().equals(info1.getId())) {
                return true;
            }
        }

        return false;
    }

    private void loadTopListOnSuccess(VideoListResponse response) {
        if (isActivityExit()) {
            return;
        }

        // A null response leaves topList at the null set by loadTopList, and the next check turns
        // it into an empty list so the merge can go ahead without pinned items.
        if (response != null) {
            topList = response.getResult();
        }

        if (topList == null) {
            topList = new ArrayList<>();
        }

        setNewMsgSuccess();

    }

    private void loadTopListOnFailure() {
        if (isActivityExit()) {
            return;
        }

        // An empty pinned list still lets the latest items appear when the pinned request fails.
        topList = new ArrayList<>();
        setNewMsgSuccess();
    }

    private void loadTopList() {
        // Marking the list as pending stops a merge from reusing the pinned items of the previous
        // refresh.
        topList = null;
        talkService.requestTopicVideoTopInfoList(tagRequest, new OnSuccessfulListener<VideoListResponse>() {
            @Override
            public void onSuccessful(VideoListResponse response, DataType requestType, Object... paramers) {
                loadTopListOnSuccess(response);

            }

            @Override
            public void onError(ErrorType error, Object... paramers) {
                loadTopListOnFailure();
            }
        });
    }

    protected String getLogPageName() {
        return "VideoTopic";
    }

    protected boolean isLogPageEvent() {
        return true;
    }

    protected AliLogParams getPageEventArgs() {
        AliLogParams aliLogParams = new AliLogParams();
        // Page events carry the topic key and the "Rec" tab.
        aliLogParams.put("TopicName", forumCode);
        aliLogParams.put("Tab", "Rec");
        return aliLogParams;
    }

    protected void aliLogVideoShow(MsgInfo msgInfo) {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("InfoId", msgInfo.getId());
        aliLogParams.put("Tab", "Rec");
        AliLogHelper.getInstance().customEvent("VideoTopic", "VideoShow", aliLogParams);
    }

    protected void aliLogVideoClick(MsgInfo msgInfo) {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("InfoId", msgInfo.getId());
        aliLogParams.put("Tab", "Rec");
        // The Url parameter is added only when the message has video info with a non-null URL.
        if (msgInfo.getVideoInfo() != null && msgInfo.getVideoInfo().getVideoUrl() != null) {
            aliLogParams.put("Url", msgInfo.getVideoInfo().getVideoUrl());
        }
        AliLogHelper.getInstance().customEvent("VideoTopic", "VideoClick", aliLogParams);
    }

    protected void aLiYunStatisticsVideoShow(MsgInfo msgInfo) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("InfoId", msgInfo.getId());
        args.put("From", "Rec");
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Show", "VideoSection", args);
    }

    protected void startDetailActivity(MsgInfo msgInfo) {
        ActivityJump.startDetailActivity(getActivity(), msgInfo, "Forum", forumCode, "VideoSection");
    }

    public void aLiYunStatisticsVideoClick(MsgInfo msgInfo) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("InfoId", msgInfo.getId());
        args.put("From", "Rec");
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Click", "VideoSection", args);
    }
}

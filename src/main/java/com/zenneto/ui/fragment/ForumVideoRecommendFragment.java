/*
 * Shows a forum's recommended video list together with its pinned (top) videos, and records view,
 * click and page statistics. On view creation it builds the shared request and cache window, then
 * tries a locally cached JSON response: if it holds a list, the list is shown and the parent
 * fragment is asked to auto-refresh; otherwise it fetches from the network. A full reload starts
 * two independent requests, recommended and top, whose completion callbacks each clear a loading
 * flag; loadAllListComplete acts only once both are clear and then picks the failure, empty or
 * success display. Scrolling to the end fetches older items with the same request object, windowed
 * by the max/min recommend times kept in VideoListSp.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.data.MsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.msgcache.LocalCacheFactory;
import com.zenneto.netdata.beans.ad.ADItem;
import com.zenneto.netdata.beans.talk.ForumVideoListResponse;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.VideoListResponse;
import com.zenneto.netdata.request.talk.VideoListRequest;
import com.zenneto.sharedpreferences.VideoListSp;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.JsonUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumVideoRecommendFragment extends VideoListBaseFragment {

    /**
     * Page size sent as the request count on every recommended-list call, both refresh and
     * load-more.
     */
    private static final int VIDEO_RECOMMEND_LIST_NUM = 20;

    /**
     * Compared against elapsed minutes in setRequest: in release builds the configured value is
     * multiplied by 24*60 (7 becomes 10080), otherwise the raw value is compared as minutes.
     */
    private int cacheDuration;
    private Gson gson;
    private VideoListSp videoListSp;
    /**
     * One instance is reused by reloads and load-more; setRequest overwrites its time window
     * before each call.
     */
    protected VideoListRequest request;

    /**
     * Latest recommended response, taken from cache or network; saveRecommendList serializes it
     * and getAdItem reads its ad list.
     */
    protected ForumVideoListResponse videoListRecommendResponse;

    /**
     * Loading flags are set true together in reLoad and cleared only in each request's
     * onCompleted; failure flags are reset in reLoad.
     */
    private boolean isRecommendListLoading = false;
    private boolean isRecommendListLoadFailure;
    private boolean isTopListLoading = false;
    private boolean isTopListLoadFailure;

    /**
     * Both lists are passed together to the adapter in updateNewList; null means the request
     * failed, gave nothing, or has not finished yet.
     */
    private List<Info> topVideoList;
    private List<Info> recommendVideoList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before firstLoad, because a fetch there calls setRequest, which uses request
        // and cacheDuration.
        initRequest();
        initConfigCacheDuration();

        // Also needed before firstLoad: setRequest reads videoListSp, and a network success
        // serializes with gson.
        videoListSp = new VideoListSp();
        gson = new Gson();

        firstLoad();
    }

    private void initRequest() {
        request = new VideoListRequest();
        request.setSiteId(SettingCacheUtils.getSiteId());
        request.setCount(VIDEO_RECOMMEND_LIST_NUM);
    }

    private void initConfigCacheDuration() {
        // Falls back to 7 when the parameter is absent; a configured 0 is also replaced by 7 on
        // the next line.
        int duration = Configure.getInstance().getIntParamValue("video_list_cache_time", 7);
        cacheDuration = duration != 0 ? duration : 7;

        if (Configure.getInstance().isReleaseVersion()) {
            cacheDuration = cacheDuration * 24 * 60;
        }
    }

    // --------加载二级二道缓存处理--------
    private void firstLoad() {
        // 为空表示没有缓存
        String cache = LocalCacheFactory.getInstance().getCache(getForumListCachePath());

        if (cache == null) {
            load();
        } else {
            // hasList accepts the parsed response only when the response, its result and its video
            // list are all non-null; anything else triggers a full network load.
            videoListRecommendResponse = JsonUtils.fromJson(cache, ForumVideoListResponse.class);

            if (!hasList()) {
                load();
            } else {
                // Passing true shows the cached list without re-saving it or moving the stored
                // time window.
                loadRecommendVideoListSuccess(videoListRecommendResponse, true);

                autoRefreshData();
            }
        }
    }

    /**
     * True even when the video list is empty, so an empty cached list is displayed rather than
     * refetched.
     */
    public boolean hasList() {
        return videoListRecommendResponse != null && videoListRecommendResponse.getResult() != null
                && videoListRecommendResponse.getResult().getVideoList() != null;
    }

    /**
     * Must match the folder and key used by saveRecommendList, or the cache written after a fetch
     * is never found.
     */
    private String getForumListCachePath() {
        return "forumcache/forumlistcache_" + forumCode;
    }

    // --------加载二级二道缓存处理End--------

    private void load() {
        // Progress view only on this path; pull-to-refresh calls reLoad directly.
        showProgressView();
        reLoad();
    }

    public void reLoad() {
        // Clears both lists before either request starts, so a stale list from a previous load
        // cannot be merged into the new result.
        videoListRecommendResponse = null;
        recommendVideoList = null;
        topVideoList = null;

        isRecommendListLoadFailure = false;
        isTopListLoadFailure = false;
        // Both flags go true before either request is issued, so the first request to complete
        // cannot make loadAllListComplete act early.
        isRecommendListLoading = true;
        isTopListLoading = true;

        // Tells the parent fragment this load is not an automatic refresh.
        setIsAutoRefreshInfo(false);

        loadRecommendVideoList();
        loadTopVideoList();
    }

    // ----------加载推荐列表----------
    private void loadRecommendVideoList() {
        setRequest();
        // Network-only call; only DataType.NetData responses are processed on success.
        talkService.requestForumRecommendVideoList(request, CallStatus.OnlyNet,
                new OnSuccessfulListener<ForumVideoListResponse>() {
                    @Override
                    public void onSuccessful(ForumVideoListResponse response, DataType dataType,
                            Object... caller) {
                        // Each callback returns early once the activity is exiting, so no flags or
                        // views are touched.
                        if (isActivityExit()) {
                            return;
                        }

                        if (dataType == DataType.NetData) {
                            loadRecommendVideoListSuccess(response, false);
                        }
                    }

                    @Override
                    public void onError(ErrorType errorType, Object... caller) {
                        if (isActivityExit()) {
                            return;
                        }

                        loadRecommendVideoListFailure();
                    }

                    @Override
                    public void onCompleted(Object... caller) {
                        if (isActivityExit()) {
                            return;
                        }

                        // Joins with the top-list request; whichever finishes second triggers the
                        // combined display.
                        isRecommendListLoading = false;
                        loadAllListComplete();
                    }
                });
    }

    /**
     * Times are in seconds. Example: now 1,000,000 and stored max 999,400 gives 10 minutes; with
     * cacheDuration 10080 the stored window is kept, but if the stored max is older than the cache
     * duration both bounds become now.
     */
    private void setRequest() {
        long maxTime = videoListSp.getMaxRecommendTime();
        long minTime = videoListSp.getMinRecommendTime();
        long nowTime = System.currentTimeMillis() / 1000;
        int minuteTime = (int) ((nowTime - maxTime) / 60);
        if (minuteTime >= cacheDuration) { // 距离上次刷新时间超过缓存时长，直接取最新消息
            maxTime = nowTime;
            minTime = nowTime;
        }

        request.setMaxTime(maxTime);
        request.setMinTime(minTime);
    }

    private void loadRecommendVideoListSuccess(ForumVideoListResponse response,
            boolean isCacheData) {
        // A null result or state 0 sets the failure flag; any other state leaves the flags and
        // recommendVideoList unchanged, so the join sees neither a failure nor a list.
        if (response.getResult() == null) {
            loadRecommendVideoListFailure();

            return;
        }

        switch (response.getState()) {
            case 0: // 错误信息或服务器异常信息
                loadRecommendVideoListFailure();
                break;
            case 1: // 正常
                setRecommendListSuccess(response, isCacheData);

                break;
        }
    }

    private void loadRecommendVideoListFailure() {
        isRecommendListLoadFailure = true;
    }

    private void loadAllListFailure() {
        // With items already on screen only a toast is shown, so the existing list stays visible;
        // with nothing shown, the error tip view replaces it.
        if (videoListAdapter.getCount() > 0) {
            showToast(R.string.network_error);
        } else {
            showNetErrorTipView();
        }
    }

    /**
     * Cached data is displayed at once, while network data is only persisted here; it is displayed
     * later by loadAllListComplete once the top list has also finished.
     */
    private void setRecommendListSuccess(ForumVideoListResponse response, boolean isCacheData) {
        List<Info> videoList = response.getResult().getVideoList();
        recommendVideoList = videoList;
        videoListRecommendResponse = response;

        if (isCacheData) {
            if (videoList != null) {
                updateCacheList();
            }
        } else {
            if (videoList != null) {
                saveRecommendList();
                saveVideoListTime(recommendVideoList);
            }
        }
    }

    private void loadAllListNull() {
        if (videoListAdapter.getCount() <= 0) {
            totalNum = 0; // 防止空数据触发加载更多

            showEmptyTipView(R.drawable.ic_hot_info_empty_tip, R.string.video_list_empty_tip);
        }

        // The empty toast is requested even when the adapter still holds items.
        showVideoListEmptyToast();
    }

    private void showVideoListEmptyToast() {
        try {
            ((VideoListFragment) getParentFragment()).showVideoListEmptyToast();
        } catch (Exception e) {
        }
    }

    /**
     * Passes false to updateInfoData, where refreshes pass true, then widens the stored time
     * window with these items.
     */
    private void updateOldData(List<Info> list) {
        if (list == null) {
            return;
        }

        videoListAdapter.updateInfoData(list, false);
        saveVideoListTime(list);
    }

    /**
     * Treats the first item as the newest and the last as the oldest. Example: recommend times
     * 500, 480, 450 with a stored max of 470 and a stored min of 460 save a max of 500 and a min
     * of 450; a stored min of 0 counts as unset and is always replaced.
     */
    private void saveVideoListTime(List<Info> result) {
        if (ObjectJudge.isNullOrEmpty(result)) {
            return;
        }

        long newMaxTime = result.get(0).getRecommendTime();
        long newMinTime = result.get(result.size() - 1).getRecommendTime();
        long maxTime = videoListSp.getMaxRecommendTime();
        long minTime = videoListSp.getMinRecommendTime();

        if (newMaxTime > maxTime) {
            videoListSp.saveMaxTime(newMaxTime);
        }

        if (minTime == 0 || newMinTime < minTime) {
            videoListSp.saveMinTime(newMinTime);
        }
    }

    /**
     * Saves the whole response, including its ad list; an empty JSON string is not saved, and
     * serialization or save exceptions are swallowed.
     */
    private void saveRecommendList() {
        if (videoListRecommendResponse == null) {
            return;
        }

        try {
            String jsonStr = gson.toJson(videoListRecommendResponse);
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }

            LocalCacheFactory.getInstance().saveCache("forumcache", "forumlistcache_" + forumCode,
                    jsonStr);
        } catch (Exception e) {
        }
    }

    // ----------加载推荐列表End----------

    // ----------加载更多----------
    private void loadOldMsg() {
        // No onCompleted override here, so load-more never changes the refresh loading flags or
        // triggers loadAllListComplete; every DataType is handled on success.
        setRequest();
        talkService.requestForumRecommendVideoList(request, CallStatus.OnlyNet,
                new OnSuccessfulListener<ForumVideoListResponse>() {
                    @Override
                    public void onSuccessful(ForumVideoListResponse response, DataType dataType,
                            Object... caller) {
                        if (isActivityExit()) {
                            return;
                        }

                        loadOldMsgSuccess(response);
                    }

                    @Override
                    public void onError(ErrorType errorType, Object... caller) {
                        if (isActivityExit()) {
                            return;
                        }

                        loadOldMsgFailed();
                    }
                });
    }

    private void loadOldMsgSuccess(ForumVideoListResponse response) {
        if (response.getResult() == null) {
            loadOldMsgFailed();

            return;
        }

        // State 100 is handled like an empty page: the toast is shown and the footer dismissed
        // with no data change.
        switch (response.getState()) {
            case 0: // 错误信息或服务器异常信息
                loadOldMsgFailed();
                break;
            case 1: // 正常
                List<Info> videoList = response.getResult().getVideoList();
                updateOldData(videoList);
                dismissFooterView();

                if (videoList == null || videoList.size() < 1) { // 没有更多数据
                    showVideoListEmptyToast();
                }

                break;
            case 100:
                showVideoListEmptyToast();
                dismissFooterView();
                break;
        }
    }

    /**
     * The error footer replaces the loading footer.
     */
    private void loadOldMsgFailed() {
        showErrorFooterView();
    }

    // ----------加载更多End----------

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
        reLoad();
    }

    private void setIsAutoRefreshInfo(boolean isAutoRefreshInfo) {
        try {
            ((VideoListFragment) getParentFragment()).setIsAutoRefreshInfo(isAutoRefreshInfo);
        } catch (Exception e) {
        }
    }

    private void autoRefreshData() {
        try {
            ((VideoListFragment) getParentFragment()).autoRefreshData();
        } catch (Exception e) {
        }
    }

    @Override
    public void aLiYunStatisticsVideoClick(MsgInfo msgInfo) {
        // Same InfoId and From arguments as the show event below; only the event name differs.
        Map<String, String> arg = new HashMap<String, String>();
        arg.put("InfoId", msgInfo.getId());
        arg.put("From", "Rec");

        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("VideoPlay", "VideoTag", arg);
    }

    @Override
    protected void aLiYunStatisticsVideoShow(MsgInfo msgInfo) {
        Map<String, String> arg = new HashMap<String, String>();
        arg.put("InfoId", msgInfo.getId());
        arg.put("From", "Rec");

        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("VideoShow", "VideoTag", arg);
    }

    @Override
    protected void startDetailActivity(MsgInfo msgInfo) {
        // Opens the detail page together with the next video's info.
        ActivityJump.startDetailActivity(getActivity(), msgInfo, getNextVideoInfo(false, null));
    }

    // ----------加载置顶列表----------
    private void loadTopVideoList() {
        // The top list is fetched by site id only, with no time window.
        int siteId = SettingCacheUtils.getSiteId();

        talkService.requestForumVideoTopInfoList(siteId, new OnSuccessfulListener<VideoListResponse>() {
            @Override
            public void onSuccessful(VideoListResponse response, DataType dataType, Object... caller) {
                if (isActivityExit()) {
                    return;
                }

                // Any state other than 0 takes the result as the top list, even if it is null or
                // empty.
                if (response.getState() == 0) { // 错误信息或服务器异常信息
                    loadTopVideoListFailure();
                } else {
                    topVideoList = response.getResult();
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... caller) {
                if (isActivityExit()) {
                    return;
                }

                loadTopVideoListFailure();
            }

            @Override
            public void onCompleted(Object... caller) {
                if (isActivityExit()) {
                    return;
                }

                isTopListLoading = false;
                loadAllListComplete();
            }
        });
    }

    private void loadTopVideoListFailure() {
        isTopListLoadFailure = true;
    }

    // ----------加载置顶列表End----------

    private void loadAllListComplete() {
        // A single failure is not treated as an error. Example: recommended failed but top
        // returned 3 items, so the success path shows the top list with a null recommended list.
        if (!isRecommendListLoading && !isTopListLoading) {
            refreshComplete();

            if (isRecommendListLoadFailure && isTopListLoadFailure) {
                loadAllListFailure();

                return;
            }

            // A null list and a zero-size list count alike as empty.
            boolean isRecommendListNull = !(recommendVideoList != null && recommendVideoList.size() >= 1);
            boolean isTopListNull = !(topVideoList != null && topVideoList.size() >= 1);

            if (isRecommendListNull && isTopListNull) {
                loadAllListNull();

                return;
            }

            loadAllListSuccess();
        }
    }

    private void loadAllListSuccess() {
        // Clears the read list before the new data is shown; delayedUpdateVideoInfoReadList runs
        // after the adapter update.
        clearReadList();
        updateNewList();
    }

    private void updateNewList() {
        if (getActivity() != null) {
            // Skipped when the fragment is detached; otherwise the adapter update runs on the UI
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showListView();
                    videoListAdapter.updateInfoData(recommendVideoList, topVideoList, true);
                    // Reports the adapter count after the merge, so pinned items are included in
                    // the tip.
                    showRefreshInfoNumTip(videoListAdapter.getCount());
                    delayedUpdateVideoInfoReadList();
                }
            });
        }
    }

    private void updateCacheList() {
        // Reached from firstLoad and from setRecommendListSuccess with cached data only.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showListView();
                videoListAdapter.updateInfoData(recommendVideoList, true);
            }
        });
    }

    private void showRefreshInfoNumTip(int count) {
        try {
            // The tip is requested only for a positive count while the pull-refresh grid is
            // visible; exceptions from the parent cast or call are swallowed.
            if (count > 0 && mPullRefreshGridView.getVisibility() == View.VISIBLE) {
                ((VideoListFragment) getParentFragment()).showRefreshInfoNumTip(count);
            }
        } catch (Exception e) {
        }
    }

    // ------统计 S------
    @Override
    protected void aliLogVideoClick(MsgInfo msgInfo) {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("InfoId", msgInfo.getId());
        aliLogParams.put("Tab", "Rec");

        // Url is added only when both the video info and its URL are present.
        if (msgInfo.getVideoInfo() != null && msgInfo.getVideoInfo().getVideoUrl() != null) {
            aliLogParams.put("Url", msgInfo.getVideoInfo().getVideoUrl());
        }

        AliLogHelper.getInstance().customEvent("VideoForum", "VideoClick", aliLogParams);
    }

    @Override
    protected void aliLogVideoShow(MsgInfo msgInfo) {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("InfoId", msgInfo.getId());
        aliLogParams.put("Tab", "Rec");

        AliLogHelper.getInstance().customEvent("VideoForum", "VideoShow", aliLogParams);
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected AliLogParams getPageEventArgs() {
        AliLogParams aliLogParams = new AliLogParams();

        // From is optional and included only when set; Tab is always Rec.
        if (from != null) {
            aliLogParams.put("From", from);
        }

        aliLogParams.put("Tab", "Rec");

        return aliLogParams;
    }

    @Override
    protected String getLogPageName() {
        return "VideoForum";
    }

    @Override
    protected String getVideoPageName() {
        return "VideoTag";
    }
    // ------统计 E------

    @Override
    protected ADItem getAdItem(int position) {
        // Ad positions are 1-based: list position 0 matches an ad whose getPosition is 1, and the
        // first matching ad wins.
        if (videoListRecommendResponse != null && videoListRecommendResponse.getResult() != null && !ObjectJudge
                .isNullOrEmpty(videoListRecommendResponse.getResult().getAdList())) {
            List<ADItem> adList = videoListRecommendResponse.getResult().getAdList();

            for (ADItem item : adList) {
                if (position == item.getPosition() - 1) {
                    return item;
                }
            }
        }
        return null;
    }
}

/*
 * Shows the recommended-videos list. On view creation it builds the request, reads the cache
 * lifetime from the local XML config, and shows the cached JSON list if there is one before asking
 * the parent fragment to refresh; with no usable cache it loads from the network. Refresh and
 * load-more both send the same request object, whose time window setRequest builds from
 * VideoListSp. After a network refresh succeeds, the first and last item times and the save time
 * go back into VideoListSp, and the whole response is stored as JSON in the local cache. Calls to
 * the parent fragment go through casts wrapped in try/catch.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenneto.config.ConfigLocal;
import com.zenneto.config.Configure;
import com.zenneto.data.MsgInfo;
import com.zenneto.http.HttpTalkHelper;
import com.zenneto.msgcache.LocalCacheFactory;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.request.VideoListRequest;
import com.zenneto.response.Info;
import com.zenneto.response.VideoListResponse;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.sharedpreferences.VideoListSp;
import com.zenneto.ui.R;
import com.zenneto.utils.AliyunStatisticsUtil;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.XmlUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.w3c.dom.Document;

/**
 *
 * VideoListFragment的子Fragment，用于显示推荐栏目视频列表
 *
 *
 */
public class VideoListRecommendFragment extends VideoListBaseFragment {

    /**
     * Sent as the count of videos each request asks for.
     */
    private static final int VIDEO_RECOMMEND_LIST_NUM = 20; // 推荐视频个数
    /**
     * Number of days; in non-release builds the same number is read as minutes.
     */
    private static int DEFAULT_CACHE_DURATION = 7; // 默认缓存天数
    /**
     * Compared in setRequest against the minutes elapsed since the list times were last saved.
     */
    private int cacheDuration; // 缓存时长  单位：分钟

    private Gson gson;

    /**
     * Set by a cache load or a successful refresh, set to null by reLoad; saveRecommendList writes
     * this object to the cache.
     */
    protected VideoListResponse videoListRecommendResponse; // 推荐栏目数据实体类
    protected VideoListRequest request; // 获取视频列表的请求参数类
    private VideoListSp videoListSp; // 视频列表推荐栏目保存数据类

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: firstLoad may reach setRequest, which reads request, cacheDuration
        // and videoListSp, and later callbacks use gson, so all of these must be set first.
        super.onViewCreated(view, savedInstanceState);

        // 初始化视屏列表请求类
        initRequest();
        // 初始化缓存时间（从配置文件中读取）
        initConfigCacheDuration();
        // 初始化视频列表推荐栏目保存数据类
        videoListSp = new VideoListSp();
        // 初始化Gson类
        gson = new Gson();
        // 第一次加载
        firstLoad();
    }

    /**
     * 初始化视屏列表请求类
     */
    private void initRequest() {

        // The site id comes from the saved city setting.
        SettingInfo settingInfo = new SettingInfo(getActivity().getBaseContext());
        // 请求类赋值
        request = new VideoListRequest();
        request.setSiteId(settingInfo.getCitySite()); // siteId
        request.setCount(VIDEO_RECOMMEND_LIST_NUM); // 推荐视频个数
    }

    /**
     * 初始化缓存时间（从配置文件中读取）
     */
    private void initConfigCacheDuration() {

        Document doc = ConfigLocal.getInstance().getData(); // 读取本地xml配置文件

        int configCacheDuration = 0;

        try {
            // A missing tag, null text or non-numeric text throws, which leaves 0 and selects the
            // default below; for example "3" gives 3 days.
            String localCacheDay = XmlUtils.getFirstTextByTagName(doc, "video_list_cache_time");
            configCacheDuration = Integer.valueOf(localCacheDay);
        }
        catch (Exception e) {
        }

        // 如果配置文件中没有，使用默认
        if (configCacheDuration == 0) {
            configCacheDuration = DEFAULT_CACHE_DURATION;
        }

        // 正式环境转化为分钟
        if (Configure.getInstance().isReleaseVersion()) {
            // Days to minutes: the default 7 gives 7 * 24 * 60 = 10080.
            cacheDuration = configCacheDuration * 24 * 60;
        }
        else {
            // The configured number is used as minutes, so the default 7 expires after 7 minutes.
            cacheDuration = configCacheDuration;
        }
    }

    /**
     * 加载缓存数据
     */
    private void firstLoad() {

        // 取得本地缓存数据
        String lastCache = LocalCacheFactory.getInstance().getCache(getForumListCachePath());

        // 得不到本地缓存数据，直接加载最新数据
        if (lastCache == null) {
            load();
        }
        else {
            // Cached text goes through the same JSON parser as a network response.
            videoListRecommendResponse = talkJson.getVideoListResponse(lastCache);

            // 缓存信息为空，需要加载最新数据
            if (!hasList()) {
                load();
            }
            else {
                // 显示数据
                setLoadNewMsgSuccess(videoListRecommendResponse, true);
                // 主动触发下拉刷新
                autoRefreshData();
            }
        }
    }

    /**
     * 是否有视频列表数据
     */
    public boolean hasList() {

        // A response whose result is null counts as having no list, but an empty result list still
        // counts as having one.
        return videoListRecommendResponse != null && videoListRecommendResponse.getResult() != null;
    }

    /**
     * 获取缓存文件地址
     */
    private String getForumListCachePath() {
        // Must match the directory and file name passed to saveCache in saveRecommendList, or
        // cached lists will never be found.
        return "forumcache/forumlistcache_" + forumCode;
    }

    /**
     * 加载最新数据
     */
    private void load() {

        showProgressView();
        reLoad();
    }

    /**
     * 向上拉取最新消息
     *
     */
    public void reLoad() {

        // 清空数据
        videoListRecommendResponse = null;
        // 主动刷新标志
        setIsAutoRefreshInfo(false);
        // 加载最新视频
        loadNewMsg();
    }

    /**
     * 加载最新视频
     */
    private void loadNewMsg() {

        // setRequest is shared with loadOldMsg, so refresh and load-more send the same time
        // window.
        setRequest();

        HttpTalkHelper.getVideoList(getActivity(), request, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                loadNewMsgSuccess(StringUtils.byteToString(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                // A failure is ignored once isActivityExit reports true.
                if (!isActivityExit()) {
                    baseLoadNewMsgFailed();
                }
            }

            // Ends the pull-to-refresh state from onFinish rather than from the success or failure
            // handlers.
            @Override
            public void onFinish() {

                // 下拉刷新视图完成
                refreshComplete();
            }
        });
    }

    /**
     * 设置查询参数
     */
    private void setRequest() {

        // 缓存最大滑动时间
        long maxRecommendTime = videoListSp.getMaxRecommendTime();
        // 缓存最小滑动时间
        long minRecommendTime = videoListSp.getMinRecommendTime();
        // 缓存保存时间
        long cacheSaveTime = videoListSp.getCacheSaveTime();
        // 当前时间
        long currentTime = System.currentTimeMillis() / 1000;
        // 缓存已保存的分钟数
        int limitCacheDay = (int) ((currentTime - cacheSaveTime) / 60);

        // 当前时间如果大于缓存时间，视频列表从最新处开始
        if (limitCacheDay >= cacheDuration) {
            // Times are in seconds and the elapsed value is in minutes. With a release duration of
            // 10080, a save 8 days old gives 11520 >= 10080, so both bounds restart at the current
            // time. A save time of 0 always gives a large elapsed value and resets both bounds.
            maxRecommendTime = currentTime;
            minRecommendTime = currentTime;
        }

        request.setMaxTime(maxRecommendTime);
        request.setMinTime(minRecommendTime);
    }

    /**
     * 加载最新视频成功，解析json
     *
     * @param result json数据
     */
    private void loadNewMsgSuccess(final String result) {

        if (!isActivityExit()) {

            // A null parse result is treated as a network failure.
            VideoListResponse response = talkJson.getVideoListResponse(result);

            if (response == null) {
                baseLoadNewMsgFailed();
            }
            else {
                setLoadNewMsgSuccess(response, false);
            }
        }
    }

    /**
     * 设置加载最新视频
     *
     * @param response 服务器返回json信息
     * @param isCache 缓存数据标志
     */
    private void setLoadNewMsgSuccess(VideoListResponse response, boolean isCache) {

        // State 1 is success, 100 means no data and 0 means failure; any other state changes
        // nothing on screen.
        switch (response.getState()) {
            case 1:
                setNewMsgSuccess(response, isCache);
                break;

            case 100:
                setNewMsgNull();
                break;

            case 0:
                baseLoadNewMsgFailed();
                break;

            default:
                break;
        }
    }

    /**
     * 加载最新视频数据失败
     */
    private void baseLoadNewMsgFailed() {

        // If items are already shown, only a toast appears; otherwise the full error view replaces
        // the list.
        if (videoListAdapter.getCount() > 0) {
            showToast(R.string.network_error);
        }
        else {
            showNetErrorTipView();
        }
    }

    /**
     * 加载最新视频数据成功
     *
     */
    private void setNewMsgSuccess(VideoListResponse response, boolean isCache) {

        final List<Info> initInfos = response.getResult();

        // A success state with a null or empty result is handled the same as state 100.
        if (initInfos == null || initInfos.size() < 1) {
            setNewMsgNull();
        }
        else {
            clearReadList();
            // 保存新数据
            videoListRecommendResponse = response;
            // 更新UI
            clearAndUpdateList(initInfos, isCache);

            // 首次加载非缓存数据后续工作
            if (!isCache) {
                // 延迟更新数据
                delayedUpdateVideoInfoReadList();
                // 保存最新数据
                saveRecommendList();
            }
        }
    }

    /**
     * 加载最新视频数据为空
     */
    private void setNewMsgNull() {

        // totalNum is reset and the empty view shown only when the adapter holds no items; the
        // toast is shown in both cases.
        if (videoListAdapter.getCount() <= 0) {

            totalNum = 0;

            // 显示为空界面
            showEmptyTipView(R.drawable.ic_hot_info_empty_tip, R.string.video_list_empty_tip);
        }

        // 无更新
        showVideoListEmptyToast();
    }

    /**
     * 视频列表为空提示
     */
    private void showVideoListEmptyToast() {

        // Throws, and so does nothing, if the parent fragment is null or is not a
        // VideoListFragment.
        try {
            ((VideoListFragment)getParentFragment()).showVideoListEmptyToast();
        }
        catch (Exception e) {

        }
    }

    /**
     * UI更新
     *
     * @param initInfos 视频集实体类
     */
    private void clearAndUpdateList(final List<Info> initInfos, final boolean isCache) {

        // Network callbacks may arrive off the UI thread. If the fragment has no activity any
        // more, the update is silently skipped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    showListView();

                    updateData(initInfos, true, isCache);
                }
            });
        }
    }

    /**
     * 设置视频列表
     *
     * @param infoList 视频实体类
     * @param resetData 重置数据
     * @param isCache 是否是缓存数据
     */
    private void updateData(List<Info> infoList, boolean resetData, boolean isCache) {

        // resetData is true on refresh and false on load-more; a null list leaves both the adapter
        // and the saved times unchanged.
        if (infoList != null) {
            // 更新列表
            videoListAdapter.updateInfoData(infoList, resetData);
            // 保存没轮看的最大最小时间（用于更新视频列表）
            if (!isCache) saveVideoListTime(infoList);
        }
    }

    /**
     * 保存没轮看的最大最小时间（用于更新视频列表）
     *
     * @param infoList 视频实体类
     */
    private void saveVideoListTime(List<Info> infoList) {

        // The first item is taken as the newest and the last as the oldest. The saved maximum only
        // grows and the saved minimum only shrinks, with 0 meaning unset: saved 500/300 plus a
        // batch of 600..400 gives 600/300.
        int size = infoList.size();

        if (size >= 1) {

            long maxRecommendTime = infoList.get(0).getRecommendTime();
            long minRecommendTime = infoList.get(size - 1).getRecommendTime();

            long maxRecommendCacheTime = videoListSp.getMaxRecommendTime();
            long minRecommendCacheTime = videoListSp.getMinRecommendTime();

            if (maxRecommendTime > maxRecommendCacheTime) {
                videoListSp.saveMaxTime(maxRecommendTime);
            }

            if (minRecommendCacheTime == 0 || minRecommendTime < minRecommendCacheTime) {
                videoListSp.saveMinTime(minRecommendTime);
            }

            // Each non-empty network batch renews the save time, which restarts the expiry check
            // in setRequest.
            videoListSp.saveCacheSaveTime(System.currentTimeMillis() / 1000);
        }
    }

    /**
     * 保存累加视频信息
     */
    private void saveRecommendList() {

        if (videoListRecommendResponse != null) {

            try {
                // The whole last response is serialized; any error is swallowed, so a failed cache
                // write leaves the screen unaffected.
                String response = gson.toJson(videoListRecommendResponse);

                if (!TextUtils.isEmpty(response)) {
                    LocalCacheFactory.getInstance().saveCache("forumcache", "forumlistcache_" + forumCode, response);
                }
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * 加载更多视频数据
     */
    private void loadOldMsg() {

        setRequest();

        // No onFinish override here, so load-more never ends the pull-to-refresh state.
        HttpTalkHelper.getVideoList(getActivity(), request, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                loadOldMsgSuccess(StringUtils.byteToString(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                if (!isActivityExit()) {
                    loadOldMsgFailed();
                }
            }
        });
    }

    /**
     * 加载更多视频数据成功
     *
     * @param result 服务器返回json数据
     */
    private void loadOldMsgSuccess(final String result) {

        if (!isActivityExit()) {

            VideoListResponse infosList = talkJson.getVideoListResponse(result);

            if (infosList == null) {
                loadOldMsgFailed();
            }
            else {
                setLoadOldMsgSuccess(infosList);
            }
        }
    }

    /**
     * 服务器返回加载更多视频数据
     *
     * @param response 服务器返回json信息
     */
    private void setLoadOldMsgSuccess(VideoListResponse response) {

        switch (response.getState()) {

            case 1:
                final List<Info> list = response.getResult();

                // Appends the list to the adapter. A null result is skipped by updateData, and the
                // footer is dismissed either way.
                updateData(list, false, false);

                dismissFooterView();

                // An empty page still counts as success, but the user is told there is nothing
                // new.
                if (list == null || list.size() < 1) {
                    showVideoListEmptyToast();
                }
                break;

            case 100:
                showVideoListEmptyToast();
                dismissFooterView();
                break;

            case 0:
                loadOldMsgFailed();
                break;

            default:
                break;
        }
    }

    /**
     * 加载更多推荐视频数据失败
     */
    private void loadOldMsgFailed() {

        // Load-more failures only change the footer; the list shown stays as it was.
        showErrorFooterView();
    }

    @Override
    protected void tipOnClick() {
        // The retry tip reloads with the progress view, like a first load with no cache.
        load();
    }

    @Override
    protected void delayLoadMore() {
        loadOldMsg();
    }

    @Override
    protected void listOnRefresh() {
        // Pull-to-refresh skips the progress view and clears the current response before
        // requesting.
        reLoad();
    }

    /**
     * 主动刷新列表标志
     *
     * @param isAutoRefreshInfo true 主动刷新 false 不是
     */
    private void setIsAutoRefreshInfo(boolean isAutoRefreshInfo) {

        // Casting failures are swallowed, so outside a VideoListFragment the flag is never passed
        // on.
        try {
            ((VideoListFragment)getParentFragment()).setIsAutoRefreshInfo(isAutoRefreshInfo);
        }
        catch (Exception e) {

        }
    }

    /**
     * 主动刷新
     */
    private void autoRefreshData() {

        try {
            ((VideoListFragment)getParentFragment()).autoRefreshData();
        }
        catch (Exception e) {

        }
    }

    @Override
    public void aLiYunStatisticsVideoClick(MsgInfo msgInfo) {

        // Click and show events both tag the item id with From=Rec, so recommended-tab events can
        // be told apart.
        Map<String, String> map = new HashMap<String, String>();
        map.put("InfoId", msgInfo.getId());
        map.put("From", "Rec");
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("VideoPlay", "VideoTag", map);
    }

    @Override
    protected void aLiYunStatisticsVideoShow(MsgInfo msgInfo) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("InfoId", msgInfo.getId());
        map.put("From", "Rec");
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("VideoShow", "VideoTag", map);
    }
}

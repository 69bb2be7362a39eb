/*
 * Shows the signed-in user's favourited topics as a paged list inside the timeline base fragment.
 * On view creation it builds one TopicListRequest for the current site with 25 rows per page, plus
 * the adapter, and then either fetches page 1 or shows a login tip when nobody is logged in. A
 * login-success event runs the first-page fetch again. First load and pull-to-refresh reset the
 * shared request to page 1 and replace the adapter's rows. Load-more increments the same request's
 * page index and appends, rolling the index back on failure; tapping a row opens that topic and
 * records an analytics event.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.talk.TopicFavouriteListResponse;
import com.zenneto.netdata.beans.talk.TopicInfo;
import com.zenneto.netdata.request.talk.TopicListRequest;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.adapter.TopicListAdapter;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritesTopicFragment extends AbstractTimeLineFragment {

    private TalkService talkService = new TalkService();
    /**
     * Shared by the first-page and next-page fetches; its page index is the only paging state, so
     * both paths must keep it in step with the pages the adapter holds.
     */
    private TopicListRequest request;
    private TopicListAdapter topicAdapter;
    private UserInfo userInfo;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

        //阿里云埋点:进入主题列表的页面
        aLiYunStatisticsFavoritesTopic();
    }

    /**
     * userInfo must exist before load() checks the login state, and the adapter must exist before
     * load() because every result callback reads or writes topicAdapter.
     */
    private void init() {
        userInfo = new UserInfo(getActivity());
        initProgressView();
        initRequest();
        setListAdapter();
        load();
    }

    private void initRequest() {
        request = new TopicListRequest();
        request.setSiteID(SettingCacheUtils.getSiteId());
        request.setPageSize(25);
    }

    protected void setListAdapter() {
        topicAdapter = new TopicListAdapter(getActivity());
        listView.setAdapter(topicAdapter);
    }

    private void load() {
        if (userInfo.hasLogined()) {
            startLoadNewMsg();
        } else {
            showNetErrorTipView(R.drawable.error_tip_no_favorites,
                    R.string.follow_topic_not_login_tip, R.string.dynamic_login);
        }
    }

    /**
     * Also reached through the event bus when a login-success event arrives, so logging in from
     * the not-logged-in tip fills the list without recreating the fragment.
     */
    @SubscribeEBus(receiveKey = "ebus_login_success")
    public void startLoadNewMsg() {
        showProgressView();
        loadNewMsg();
    }

    /**
     * 加载新数据
     */
    private void loadNewMsg() {
        // Resetting to page 1 makes a refresh after paging start from the top; the result then
        // replaces the adapter's rows instead of appending.
        request.setPageIndex(1);
        talkService.requestFavoritesTopic(request,
                new OnSuccessfulListener<TopicFavouriteListResponse>() {

                    @Override
                    public void onSuccessful(TopicFavouriteListResponse response, DataType datatype,
                            Object... v) {
                        loadNewMsgSuccess(response);
                    }

                    @Override
                    public void onError(ErrorType errortype, Object... v) {
                        loadNewMsgFailed();
                    }

                    @Override
                    public void onCompleted(Object... v) {
                        // Ends the refresh state after success or error alike; the next-page
                        // listener has no such hook.
                        refreshComplete();
                    }
                });
    }

    private void loadNewMsgSuccess(TopicFavouriteListResponse response) {
        // The response can arrive after the host activity has gone, and then no view is touched.
        if (isActivityExit()) {
            return;
        }
        List<TopicInfo> list = response.getList();
        // A null or empty first page shows the empty-favourites tip and leaves the adapter's
        // existing rows as they are.
        if (list == null || list.size() <= 0) {
            showEmptyTipView(R.drawable.error_tip_no_favorites, R.string.error_tip_no_fav_topic);
        } else {
            updateData(list, true, response.getPagedProps());
            showListView();
        }
    }

    private void loadNewMsgFailed() {
        if (isActivityExit()) {
            return;
        }
        // With rows already on screen a failed refresh keeps them and only shows a toast; with
        // none, the full error view appears, and tapping it goes through tipOnClick.
        if (topicAdapter.getCount() > 0) {
            showToast(R.string.network_error);
        } else {
            showNetErrorTipView();
        }
    }

    /**
     * 加载下一页的数据
     */
    private void loadOldMsg() {
        // Incremented before the request is sent, so after page 2 is shown this asks for page 3.
        request.setPageIndex(request.getPageIndex() + 1);
        talkService.requestFavoritesTopic(request,
                new OnSuccessfulListener<TopicFavouriteListResponse>() {

                    @Override
                    public void onSuccessful(TopicFavouriteListResponse response, DataType datatype,
                            Object... v) {
                        loadOldMsgOnSuccess(response);
                    }

                    @Override
                    public void onError(ErrorType errortype, Object... v) {
                        loadOldMsgFailed();
                    }
                });
    }

    private void loadOldMsgOnSuccess(TopicFavouriteListResponse response) {
        if (isActivityExit()) {
            return;
        }
        // A null list makes updateData return early, but the footer is still dismissed.
        updateData(response.getList(), false, response.getPagedProps());
        dismissFooterView();
    }

    protected void loadOldMsgFailed() {
        if (isActivityExit()) {
            return;
        }
        showErrorFooterView();
        // Undoes the increment from loadOldMsg so the next load-more retries the same page, e.g. a
        // failed page 3 request puts the index back to 2.
        request.setPageIndex(request.getPageIndex() - 1);
    }

    // 主要是网络错误点击重新加载
    @Override
    protected void tipOnClick() {
        if (userInfo.hasLogined()) {
            startLoadNewMsg();
        } else {
            LoginManager.getInstance().login(getActivity());
        }
    }

    @Override
    protected void delayLoadMore() {
        loadOldMsg();
    }

    @Override
    protected void listOnRefresh() {
        loadNewMsg();
    }

    /**
     * isreplace true replaces the adapter's rows (first page); false appends them (next page).
     */
    private void updateData(List<TopicInfo> list, boolean isreplace, PageProps pageProps) {
        if (list == null) {
            return;
        }
        topicAdapter.updateInfoData(list, isreplace);
        // With paging info the last-page flag comes from the page index and page count, e.g. index
        // 3 of 3; without it, the base class decides from this batch's size and whether it
        // replaced the list.
        if (pageProps != null) {
            setLastPageFlag(pageProps.getPageIndex(), pageProps.getPageCount());
        } else {
            setLastPageFlag(list.size(), isreplace);
        }
    }

    @Override
    protected void listOnItemClick(AdapterView<?> adapterview, View view, int position) {
        // Rows are offset by one: item n sits at position n+1 and position 0 is ignored. Any
        // position beyond the item count is the footer, so with 25 items position 26 starts a
        // load-more unless one is already running.
        if (topicAdapter.getCount() < 1) {
            return;
        } else if (position > topicAdapter.getCount()) {
            if (isLoadingMore()) {
                return;
            }
            showFooterView();
            loadMore();
        } else if (position > 0) {// 过滤其他错误
            TopicInfo info = (TopicInfo) topicAdapter.getItem(position - 1);
            ActivityJump.startTopicActivity(getActivity(), info.getKey());

            //阿里云埋点:点击某一个收藏的主题
            aLiYunStatisticsTopicClick(info.getKey());
        }
    }

    /**
     * 阿里云埋点:进入主题的列表界面
     */
    private void aLiYunStatisticsFavoritesTopic() {
        // Page-entry event, sent with no parameters.
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(
                "MTLview", "MyTopicList",
                null);
    }

    /**
     * 阿里云埋点:进入某一个收藏主题
     */
    private void aLiYunStatisticsTopicClick(String topicKey) {
        // The tapped topic's key is sent as the event's TopicTag parameter.
        Map<String, String> param = new HashMap<String, String>();
        param.put("TopicTag", topicKey);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(
                "MTclick", "MyTopicList",
                param);
    }
}

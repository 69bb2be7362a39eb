/*
 * Runs the user-search tab of a SearchActivity: with no keyword it shows saved search-history
 * tags, and when the activity's keyword changes it hides them and requests page one of matching
 * users. Results become FollowInfo rows in userInfoList, which the adapter displays and which a
 * batch follow-status request later updates in place, matching rows by user name. Load-more raises
 * the request's page index and rolls it back on failure, while refresh, retry and new searches
 * restart at page one. The keyword field holds the last searched term, so load() only sends a
 * request when the activity's keyword differs from it.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.friend.FollowInfo;
import com.zenneto.netdata.beans.friend.FollowStateBatchResponse;
import com.zenneto.netdata.beans.search.SearchUserResponse;
import com.zenneto.netdata.request.user.SearchUserRequest;
import com.zenneto.netdata.service.FriendsService;
import com.zenneto.netdata.service.SearchService;
import com.zenneto.response.UserBaseResponse;
import com.zenneto.search.SearchHistoryHelper;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.SearchActivity;
import com.zenneto.ui.adapter.FollowAdapter;
import com.zenneto.ui.view.SearchTagLayout;
import com.zenneto.ui.view.SearchTagTextView;
import com.zenneto.utils.IDataGet;
import com.zenneto.utils.IDataTransfer;
import com.zenneto.utils.ListViewUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getActivity() is cast to SearchActivity in several places, so hosting this fragment in any other
 * activity throws ClassCastException; the click listener it implements serves only the history
 * delete button.
 */
public class SearchUserFragment extends AbstractTimeLineFragment implements View.OnClickListener {

    private LinearLayout searchHistoryInfoLl;
    private SearchTagLayout historyInfoContentLayout;
    private ImageButton historyInfoDelIb;
    private FrameLayout infoListFl;
    private FollowAdapter adapter;
    /**
     * Backing list for the adapter. It is created lazily by transformFollowInfo and afterwards
     * only cleared or appended to, never replaced, so the relation merge and the adapter keep
     * working on the same instance. It stays null until the first results arrive.
     */
    private List<FollowInfo> userInfoList;
    /**
     * Reused for every page; its page index is the paging cursor that loadUserNewMsg resets and
     * loadUserOldMsg moves.
     */
    private SearchUserRequest userRequest;
    private SearchService searchService = new SearchService();
    private FriendsService friendsService = new FriendsService();
    private SearchHistoryHelper searchHistoryHelper;
    /**
     * Last keyword actually searched. Null means nothing has been searched yet or clearInput reset
     * it.
     */
    private String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_user, container, false);
        initBaseView(view);
        initSearchInfoTagLl(view);

        return view;
    }

    private void initSearchInfoTagLl(View view) {
        infoListFl = (FrameLayout) view.findViewById(R.id.infoListFl);
        searchHistoryInfoLl = (LinearLayout) view.findViewById(R.id.searchHistoryInfoLl);
        historyInfoContentLayout = (SearchTagLayout) view.findViewById(R.id.historyInfoContentLayout);

        historyInfoDelIb = (ImageButton) view.findViewById(R.id.historyInfoDelIb);
        historyInfoDelIb.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initProgressView();
        initRequest();
        setAdapter();
        // The result list starts hidden so that the history section is what the user sees first.
        mPullRefreshListView.setVisibility(View.GONE);

        // Must be created before setSearchHistoryInfoLl, which reads the stored history through
        // it.
        searchHistoryHelper = new SearchHistoryHelper(getActivity());
        setSearchHistoryInfoLl();
    }

    private void initRequest() {
        userRequest = new SearchUserRequest();
        userRequest.setPageSize(25);
    }

    private void setAdapter() {
        adapter = new FollowAdapter(getActivity(), listView);
        listView.setAdapter(adapter);

        // 阿里log
        ListViewUtils.aliLogAfterScroll(listView, adapter.getFollowList(), idTransfer, getLogPageName(), "UserId", new IDataGet<AliLogParams>() {

            @Override
            public AliLogParams get() {
                AliLogParams aliLogParams = new AliLogParams();
                aliLogParams.put("Word", keyword);
                return aliLogParams;
            }
        }, mPullRefreshListView);
    }

    private void setSearchHistoryInfoLl() {
        List<String> userHistoryList = searchHistoryHelper.getUserHistoryList();

        // A null or empty history hides the whole history section instead of showing an empty
        // block.
        if (userHistoryList != null && userHistoryList.size() > 0) {
            // Old tags are removed first because this also runs from clearInput; without it, every
            // reset would add the same tags again.
            removeHistoryContentItem();

            // The "History" type is used only by the two click analytics calls.
            for (final String key : userHistoryList) {
                historyInfoContentLayout.addView(getSearchTagTextView(key, "History"));
            }

            showSearchHistoryInfoLl();
        } else {
            hideSearchHistoryInfoLl();
        }
    }

    private TextView getSearchTagTextView(final String key, final String type) {
        SearchTagTextView searchTagTextView = new SearchTagTextView(getActivity());
        searchTagTextView.setContentText(key);

        searchTagTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clickSearchTag(key);
                aLiYunStatisticsSearchClick(key, type);
                aliLogSearchClick(key, type);
            }
        });

        return searchTagTextView;
    }

    /**
     * load() reads the keyword back through getKeyword, so the tag only starts a search if the
     * activity's keyword now differs from the last searched one.
     */
    private void clickSearchTag(String key) {
        ((SearchActivity) getActivity()).clickSearchTag(key);
        load();
    }

    private void aLiYunStatisticsSearchClick(String key, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("Word", key);
        map.put("Type", type);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("SearchWordClick", "Search", map);
    }

    private void aliLogSearchClick(String key, String type) {
        AliLogUtil.aliLogSearchWordClick(key, type);
    }

    /**
     * There are three outcomes: a null keyword returns to the history view, a changed keyword
     * starts a fresh search, and an unchanged one does nothing. For example, searching "anna"
     * twice in a row sends only one request.
     */
    public void load() {
        if (isKeywordNull()) {
            clearInput();
        } else if (isKeywordChanged()) {
            // isKeywordChanged has already stored the new keyword, so both the request and the
            // history insert below use it.
            clearUserListCache();
            hideSearchHistoryInfoLl();
            showInfoListFl();
            showProgressView();
            loadUserNewMsg();
            // The term is saved to history when the request is sent, whether or not it succeeds.
            insertSearchHistory();
        }
    }

    private void insertSearchHistory() {
        searchHistoryHelper.insertUserHistory(keyword);
    }

    /**
     * This check has a side effect: when it returns true, it copies the activity's keyword into
     * the field. Starting from null with "bob" typed, it stores "bob" and returns true, and a
     * second call with "bob" returns false.
     */
    private boolean isKeywordChanged() {
        String keywordNew = ((SearchActivity) getActivity()).getKeyword();

        if (keyword != null && keyword.equals(keywordNew)) {
            return false;
        } else {
            keyword = keywordNew;
            return true;
        }
    }

    private boolean isKeywordNull() {
        return (((SearchActivity) getActivity()).getKeyword() == null);
    }

    private void loadUserNewMsgSuccess(SearchUserResponse result) {
        if (isActivityExit())
            return;

        // The list is cleared here as well because pull-to-refresh calls loadUserNewMsg without
        // clearing, and page one would otherwise be appended to the rows already shown.
        clearUserListCache();
        List<UserBaseResponse> datas = result.getList();
        if (datas == null || datas.size() < 1) {
            showSearchResult(false);
            return;
        }

        transformFollowInfo(datas);

        // A non-zero user id means someone is logged in. In that case follow states are requested
        // before the rows are shown, and rows display "None" until getUserRelationSuccess updates
        // them.
        if (0L != new UserInfo(getActivity()).getUserId()) {
            getUserRelation();
            updateAdapter(datas);
        } else {
            updateAdapter(datas);
        }
    }

    private void updateAdapter(List<UserBaseResponse> list) {
        setLastPageFlag(list.size(), true);
        // The adapter is attached again on every first page before the fresh rows are pushed into
        // it.
        listView.setAdapter(adapter);
        adapter.updateInfoData(userInfoList, true);
        showListView();

        delayPostSearchShowALiLog();
    }

    private void delayPostSearchShowALiLog() {
        ListViewUtils.delayPostALiLog(getLogPageName(), listView, adapter.getFollowList(), idTransfer, keyword, "UserId");
    }

    private void loadUserNewMsgFailed() {
        if (isActivityExit())
            return;

        // A visible progress view means a search or retry started by load() or reLoad() is
        // running, so stale rows are wiped and an error tip is shown. Without it, the failure came
        // from a pull refresh: the existing rows stay and only a toast is shown.
        if (adapter.getCount() > 0) {
            if (lyProgress.getVisibility() == View.VISIBLE) {
                ArrayList<FollowInfo> list = new ArrayList<FollowInfo>();
                adapter.updateInfoData(list, true);
                showSearchResult(true);
            } else {
                showToast(R.string.network_error);
            }
        } else {
            showSearchResult(true);
        }
    }

    private void loadUserNewMsg() {
        // A new search or refresh always restarts at page one.
        userRequest.setPageIndex(1);
        userRequest.setKeyWord(keyword);

        searchService.getSearchUsersInfo(userRequest, new OnSuccessfulListener<SearchUserResponse>() {
            @Override
            public void onSuccessful(SearchUserResponse result, DataType dataType, Object... params) {
                loadUserNewMsgSuccess(result);
            }

            @Override
            public void onCompleted(Object... params) {
                // Only this listener overrides onCompleted, which ends the pull-to-refresh
                // indicator.
                refreshComplete();
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                loadUserNewMsgFailed();
            }
        });
    }

    private void loadUserOldMsgSuccess(SearchUserResponse result) {
        if (isActivityExit())
            return;

        List<UserBaseResponse> datas = result.getList();

        if (datas == null || 1 > datas.size()) {
            dismissFooterView();
            return;
        }

        // Rows are appended without clearing. The relation request then covers every row in the
        // list, including earlier pages, and is sent without the login check used for page one.
        transformFollowInfo(datas);
        getUserRelation();

        setLastPageFlag(datas.size(), false);
        adapter.updateInfoData(userInfoList, true);

        dismissFooterView();

        delayPostSearchShowALiLog();
    }

    private void loadUserOldMsgFailed() {
        if (isActivityExit())
            return;

        showErrorFooterView();
        // This undoes the increment in loadUserOldMsg, so a retry asks for the same page. For
        // example, the index goes 2 to 3 on the request, and a failure sets it back to 2.
        userRequest.setPageIndex(userRequest.getPageIndex() - 1);
    }

    private void loadUserOldMsg() {
        // The index is raised before sending so the request carries the next page number.
        userRequest.setPageIndex(userRequest.getPageIndex() + 1);
        userRequest.setKeyWord(keyword);

        searchService.getSearchUsersInfo(userRequest, new OnSuccessfulListener<SearchUserResponse>() {
            @Override
            public void onSuccessful(SearchUserResponse result, DataType dataType, Object... params) {
                loadUserOldMsgSuccess(result);
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                loadUserOldMsgFailed();
            }
        });
    }

    private void getUserRelationSuccess(FollowStateBatchResponse result) {
        if (isActivityExit())
            return;

        // A null or empty relation list leaves the rows and the adapter untouched.
        if (result.getRelationList() != null && result.getRelationList().size() > 0) {
            List<FollowInfo> followInfoList = result.getRelationList();

            for (FollowInfo tempUserInfo : followInfoList) {
                isExistInUserList(tempUserInfo);
            }

            adapter.updateInfoData(userInfoList, true);
        }
    }

    /**
     * Despite its name, this returns nothing. It copies the relation onto the first row whose user
     * name equals the response's, so duplicate names update only one row, and a response with no
     * matching name changes nothing.
     */
    private void isExistInUserList(FollowInfo newfollowInfo) {

        for (FollowInfo localUserInfo : userInfoList) {
            if (localUserInfo.getUserName().equals(newfollowInfo.getUserName())) {
                localUserInfo.setRelation(newfollowInfo.getRelation());
                break;
            }
        }
    }

    /**
     * Also subscribed to the login-success event, so the rows already shown get real follow states
     * after the user logs in. It does nothing if no results were ever loaded.
     */
    @SubscribeEBus(receiveKey = "ebus_login_success")
    public void getUserRelation() {
        if (userInfoList == null) {
            return;
        }

        String userIds = getUserIds(userInfoList);

        friendsService.requestBatchFollowStatus(userIds, new OnSuccessfulListener<FollowStateBatchResponse>() {
            @Override
            public void onSuccessful(FollowStateBatchResponse result, DataType dataType, Object... params) {
                getUserRelationSuccess(result);
            }
        });
    }

    private void transformFollowInfo(List<UserBaseResponse> datas) {
        if (userInfoList == null) {
            userInfoList = new ArrayList<FollowInfo>();
        }

        for (UserBaseResponse userBaseResponse : datas) {
            FollowInfo followInfo = new FollowInfo();
            followInfo.setUserID(userBaseResponse.getUserId());
            followInfo.setUserName(userBaseResponse.getUserName());
            // Every new row starts as "None" until a relation response overwrites it.
            followInfo.setRelation("None");
            userInfoList.add(followInfo);
        }
    }

    /**
     * The user ids are joined with commas and the trailing comma is dropped. Ids 12 and 34 give
     * "12,34," and then "12,34"; a single id 5 gives "5," and then "5"; an empty list stays "".
     */
    private String getUserIds(List<FollowInfo> list) {
        StringBuffer stringBuffer = new StringBuffer();

        for (FollowInfo userInfo : list) {
            stringBuffer.append(userInfo.getUserID() + ",");
        }

        if (1 < stringBuffer.length()) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }

        return stringBuffer.toString();
    }

    private void showSearchResult(boolean isNetError) {
        // A network error shows the network tip, and tapping it leads to tipOnClick, which calls
        // reLoad. Otherwise the no-user-found tip is shown.
        if (isNetError)
            showNetErrorTipView();
        else
            showDefaultErrorTipView(R.string.error_tip_no_user_result);
    }

    private void clearUserListCache() {
        if (userInfoList != null) {
            userInfoList.clear();
        }
    }

    /**
     * The current keyword is reused without the changed check, so a retry repeats the same search
     * from page one.
     */
    private void reLoad() {
        clearUserListCache();
        showProgressView();
        loadUserNewMsg();
    }

    @Override
    protected void tipOnClick() {
        reLoad();
    }

    @Override
    protected void delayLoadMore() {
        loadUserOldMsg();
    }

    @Override
    protected void listOnRefresh() {
        // A refresh shows no progress view, so on failure with rows present, loadUserNewMsgFailed
        // keeps the rows and shows a toast.
        loadUserNewMsg();
        aliLogRefresh();
    }

    @Override
    protected void listOnLastItemVisible() {
        if (isActivityExit())
            return;
        // With no rows, reaching the end of the list does not start a load-more.
        if (adapter.getCount() < 1)
            return;
        baseListOnLastItemVisible();
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
        if (adapter.getCount() < 1)
            return;

        // Positions past the rows and headers are treated as the footer, and a load-more starts
        // there only if one is not already running.
        if (position > adapter.getCount() + getHeaderViewCount()) {
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }
        } else if (position > getHeaderViewCount()) {
            FollowInfo followInfo = (FollowInfo) adapter.getItem(position - 1);
            ActivityJump.startPersonalInfoActivity(getActivity(), followInfo.getUserID(), followInfo.getUserName());

            aliLogSearchResultClick(followInfo);
        }
    }

    private void aliLogSearchResultClick(FollowInfo followInfo) {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("UserId", followInfo.getUserID());
        // Logs the clicked user's id under the "UserSearch" page name.
        AliLogHelper.getInstance().customEvent("UserSearch", "SearhResult", aliLogParams);
    }

    // IDataTransfer
    private IDataTransfer<FollowInfo, String> idTransfer = new IDataTransfer<FollowInfo, String>() {

        // Turns each row into its user id string for the scroll and show logging helpers.
        @Override
        public String transfer(FollowInfo data) {
            return String.valueOf(data.getUserID());
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.historyInfoDelIb) {// 历史纪录图标
            clearHistory();
        }
    }

    /**
     * The clear is logged first, then the section is hidden, the tags are removed, and the stored
     * history is deleted.
     */
    private void clearHistory() {
        aLilogClearHistory();
        hideSearchHistoryInfoLl();
        removeHistoryContentItem();
        searchHistoryHelper.deleteAllUserHistory();
    }

    private void removeHistoryContentItem() {
        // Both calls run so the tag layout is fully emptied before tags are added to it again.
        historyInfoContentLayout.removeAllViews();
        historyInfoContentLayout.clearChildren();
    }

    private void showSearchHistoryInfoLl() {
        searchHistoryInfoLl.setVisibility(View.VISIBLE);
    }

    private void hideSearchHistoryInfoLl() {
        searchHistoryInfoLl.setVisibility(View.GONE);
    }

    private void showInfoListFl() {
        infoListFl.setVisibility(View.VISIBLE);
    }

    private void hideInfoListFl() {
        infoListFl.setVisibility(View.GONE);
    }

    /**
     * Returns the screen to the history state. Because the keyword is set to null, the next load()
     * treats any keyword as changed, even the one searched just before.
     */
    public void clearInput() {
        setSearchHistoryInfoLl();
        hideInfoListFl();
        adapter.clear();

        keyword = null;
    }

    @Override
    protected String getLogPageName() {
        // This page name is also passed to the scroll and show logging in ListViewUtils.
        return "UserSearch";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    private void aLilogClearHistory() {
        AliLogHelper.getInstance().customEvent("UserSearch", "ClearHistory");
    }

    private void aliLogRefresh() {
        AliLogUtil.aliLogSearchRefresh("UserSearch", keyword);
    }
}

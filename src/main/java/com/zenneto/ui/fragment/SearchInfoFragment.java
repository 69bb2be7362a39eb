/*
 * Runs the information-search screen inside the search activity: before a keyword is entered it
 * shows hot keywords, stored search history and two forum search shortcuts, and after one it shows
 * a paged result list headed by related topic tags. Callers drive searches through the public
 * load(), which reads the activity's keyword, ignores a repeat of the current keyword, and starts
 * two independent requests: related tags and the first result page. Both requests leave completion
 * markers in the tags of listView and searchTopicContentLl, and setEmptyList waits for both before
 * choosing what an empty result shows. Further pages come from delayLoadMore, and pull-to-refresh
 * reloads page one; both reuse one request object whose page index and keyword carry over between
 * calls. The click, exposure and scroll handlers also send statistics events under the "Search"
 * page name.
 */
package com.zenneto.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.ChInfoManager;
import com.zenneto.data.MsgInfo;
import com.zenneto.forum.ForumFactory;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.models.RecommendInfoADSortModels;
import com.zenneto.netdata.beans.search.SearchHotInfoResponse;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.netdata.beans.talk.RecommendInfo;
import com.zenneto.netdata.beans.talk.RecommendInfoResponse;
import com.zenneto.netdata.beans.talk.SearchRelatedTag;
import com.zenneto.netdata.beans.talk.SearchRelatedTagsResponse;
import com.zenneto.netdata.request.search.SearchInfoListRequest;
import com.zenneto.netdata.request.search.SearchTopicRequest;
import com.zenneto.netdata.request.talk.SlideInfoRequest;
import com.zenneto.netdata.service.SearchService;
import com.zenneto.search.SearchHistoryHelper;
import com.zenneto.specialsite.SpecialCityFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.SearchActivity;
import com.zenneto.ui.activity.SearchForumInfoActivity;
import com.zenneto.ui.adapter.LocalInfoAdapter;
import com.zenneto.ui.view.SearchTagLayout;
import com.zenneto.ui.view.SearchTagTextView;
import com.zenneto.utils.IDataGet;
import com.zenneto.utils.IDataTransfer;
import com.zenneto.utils.ListViewUtils;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchInfoFragment extends InfoFragment implements View.OnClickListener {

    private RelativeLayout searchForumInfoRl;

    private TextView searchForumJobTv;

    private TextView searchForumSecondhandTv;

    private SearchTopicRequest searchTopicRequest;

    private SearchInfoListRequest searchInfoListRequest;

    private LinearLayout searchTopicLl;

    private SearchTagLayout searchTopicContentLl;

    private SearchHistoryHelper searchHistoryHelper;

    private SearchService searchService = new SearchService();

    private LinearLayout searchInfoTagLl;

    private LinearLayout searchHotInfoLl;

    private LinearLayout searchHistoryInfoLl;

    private SearchTagLayout hotInfoContentLayout;

    private SearchTagLayout historyInfoContentLayout;

    private ImageButton historyInfoDelIb;

    private String keyword;

    private FrameLayout infoListFl;

    /**
     * Maps a list item to its id so the scroll and exposure logging can report which infos were
     * shown.
     */
    private IDataTransfer<MsgInfo, String> idTransfer = new IDataTransfer<MsgInfo, String>() {
        @Override
        public String transfer(MsgInfo info) {
            return info.getId();
        }
    };

    /**
     * True from the start of a first-page search until its onCompleted runs; showSearchInfoTagLl
     * uses it to keep the hot-only tag section hidden during a search.
     */
    private boolean isLoadingList;

    /**
     * Caps the number of hot-keyword chips and related-topic chips that are added.
     */
    private static final int ITEM_MAX_NUM = 10;

    /**
     * Related tags whose mark type equals this open a forum and get the system colour; any other
     * mark type opens a topic.
     */
    private static final int SYSTEM_TAG_TYPE = 1;

    private ListView emptyListView;
    private RecommendInfoADSortModels models;
    private LocalInfoAdapter recommendAdapter;
    private TextView listTitleTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_info, container, false);
        // The base view has to be set up first because the header and scroll setup below use the
        // inherited listView.
        super.initBaseView(view);
        initSearchInfoTagLl(view);
        initSearchInfoHeaderView(inflater);
        initEmptyListView(view,inflater);
        return view;
    }

    private void initSearchInfoTagLl(View view) {
        infoListFl = (FrameLayout)view.findViewById(R.id.infoListFl) ;
        searchInfoTagLl = (LinearLayout)view.findViewById(R.id.searchInfoTagLl) ;
        searchHotInfoLl = (LinearLayout)view.findViewById(R.id.searchHotInfoLl) ;
        searchHistoryInfoLl = (LinearLayout)view.findViewById(R.id.searchHistoryInfoLl) ;
        hotInfoContentLayout = (SearchTagLayout)view.findViewById(R.id.hotInfoContentLayout) ;
        historyInfoContentLayout = (SearchTagLayout)view.findViewById(R.id.historyInfoContentLayout) ;
        historyInfoDelIb = (ImageButton)view.findViewById(R.id.historyInfoDelIb) ;
        historyInfoDelIb.setOnClickListener(this);
        searchForumJobTv = (TextView) view.findViewById(R.id.searchForumJobTv);
        searchForumSecondhandTv = (TextView) view.findViewById(R.id.searchForumSecondhandTv);
        searchForumInfoRl = (RelativeLayout) view.findViewById(R.id.searchForumInfoRl);
        searchForumJobTv.setOnClickListener(this);
        searchForumSecondhandTv.setOnClickListener(this);
        if (SpecialCityFactory.getInstance().isSpecialCity()) {
            searchForumInfoRl.setVisibility(View.GONE);
        }
    }

    private void initSearchInfoHeaderView(LayoutInflater inflater) {
        // The related-topic header reuses the hot-keyword tag layout, so its chip container is
        // found under the same id and its title is replaced with the topic title.
        View searchHeaderView = inflater.inflate(R.layout.include_search_info_list_header, null);
        searchTopicLl = (LinearLayout)searchHeaderView.findViewById(R.id.searchTopicLL) ;
        searchTopicContentLl = (SearchTagLayout)searchHeaderView.findViewById(R.id.hotInfoContentLayout) ;
        TextView hotInfoTitleTv = (TextView)searchHeaderView.findViewById(R.id.hotInfoTitleTv) ;
        hotInfoTitleTv.setText(R.string.search_topic_title);
        // The header stays on the list for its lifetime; related-tag results only toggle
        // searchTopicLl inside it.
        listView.addHeaderView(searchHeaderView);
    }

    private void initEmptyListView(View view,LayoutInflater inflater) {
        emptyListView = (ListView)view.findViewById(R.id.emptyListView) ;
        View emptyHeaderView = inflater.inflate(R.layout.search_info_empty_header, null);
        // The empty list's first row is this header, so recommendOnItemClick shifts positions down
        // by one.
        emptyListView.addHeaderView(emptyHeaderView);
        listTitleTv = (TextView)emptyHeaderView.findViewById(R.id.listTitleTv);
        emptyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                recommendOnItemClick(parent, view,position);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initListViewScroll();
        initProgressView();

        // The same site id feeds both search requests, the forum shortcut labels and the
        // hot-keyword request.
        int siteId = SettingCacheUtils.getSiteId();

        initSearchInfoListRequest(siteId);
        initSearchTopicRequest(siteId);

        // The result list stays hidden until a search returns items.
        mPullRefreshListView.setVisibility(View.GONE);
        isLoadingList = false;
        // Must exist before getSearchHotInfo, whose onCompleted reads the stored history.
        searchHistoryHelper = new SearchHistoryHelper(getActivity());
        setForumAlias(siteId);

        // History and the tag section are filled from this request's onCompleted, so they appear
        // whether the hot-keyword request succeeds or fails.
        getSearchHotInfo(siteId);
    }

    private void initListViewScroll() {
        ListViewUtils.aliLogAfterScroll(listView,
                infoAdapter.getAllItems(), idTransfer, getLogPageName(), "InfoId", new IDataGet<AliLogParams>()
                {
                    @Override
                    public AliLogParams get()
                    {
                        AliLogParams params = new AliLogParams();
                        // Read when the log is built, so it reports the keyword of the latest
                        // request rather than one fixed at setup.
                        params.put("Word", searchInfoListRequest.getKeyword());
                        return params;
                    }
                }, mPullRefreshListView);
    }

    private void setForumAlias(int siteId) {
        // The shortcut labels come from the site's forum map under the same forum codes that
        // onClick later sends to the forum search screen.
        HashMap<String, String> forumsMap = ForumFactory.getInstance().getForumsMap(siteId);
        searchForumJobTv.setText(forumsMap.get("找工作"));
        searchForumSecondhandTv.setText(forumsMap.get("二手闲置"));
    }

    private void initSearchInfoListRequest(int siteId) {
        searchInfoListRequest = new SearchInfoListRequest();
        searchInfoListRequest.setSiteId(siteId);
        // Every page of a search, first or later, asks for 25 items.
        searchInfoListRequest.setPageSize(25);
    }

    private void initSearchTopicRequest(int siteId) {
        searchTopicRequest = new SearchTopicRequest();
        searchTopicRequest.setSiteId(siteId);
    }

    private void getSearchHotInfo(int siteId) {
        searchService.getSearchHotKeys(siteId, new OnSuccessfulListener<SearchHotInfoResponse>() {

            @Override
            public void onSuccessful(SearchHotInfoResponse data, DataType dataType, Object... others) {
                getSearchHotInfoSuccess(data);
            }

            @Override
            public void onCompleted(Object... others) {
                // Skipped once the activity is gone, so no views are touched after it is closed.
                if(isActivityExit())
                {
                    return;
                }
                setSearchHistoryInfoLl();
                showSearchInfoTagLl();
            }
        });
    }

    private void getSearchHotInfoSuccess(SearchHotInfoResponse data) {
        if(isActivityExit())
        {
            return;
        }
        // A null response or an empty result adds no chips and leaves the hot section hidden.
        if(data == null || data.getResult() == null || data.getResult().size() < 1)
        {
            return;
        }

        List<String> hotInfoStrings = data.getResult();
        if(hotInfoStrings.size() > ITEM_MAX_NUM)
        {
            // For example, 15 hot keys are cut to the first 10, and only indexes 0 and 1 get the
            // hot mark.
            hotInfoStrings = hotInfoStrings.subList(0, ITEM_MAX_NUM);
        }

        for(int i = 0; i < hotInfoStrings.size(); i++)
        {
            SearchTagTextView view = (SearchTagTextView) getSearchTagTextView(hotInfoStrings.get(i), "Hot");
            if(i == 0 || i == 1)
            {
                view.setHotTag();
            }
            hotInfoContentLayout.addView(view);
        }
        showSearchHotInfoLl();
    }

    private void setSearchHistoryInfoLl() {
        // With no stored history the section keeps its previous state and no chips are rebuilt.
        List<String> infoHistoryList = searchHistoryHelper.getInfoHistoryList();
        if(infoHistoryList == null || infoHistoryList.size() <= 0) {
            return;
        }
        // Existing chips are cleared first so repeated calls don't stack duplicates.
        removeHistoryContentItem();
        for(String historyInfo: infoHistoryList)
        {
            historyInfoContentLayout.addView(getSearchTagTextView(historyInfo, "History"));
        }
        showSearchHistoryInfoLl();
    }

    private void removeHistoryContentItem() {
        historyInfoContentLayout.removeAllViews();
        historyInfoContentLayout.clearChildren();
    }

    /**
     * Called by the activity and by tag clicks; a null keyword resets the screen to its pre-search
     * state, and the same keyword as the current search does nothing.
     */
    public void load() {
        if(isKeywordNull()) {
            clearInput();
            return;
        }

        if(!isKeywordChanged()) {
            return;
        }
        // Both tags are reset so setEmptyList waits for this search's own related-tag and result
        // answers instead of reusing markers from an earlier keyword.
        listView.setTag(null);
        searchTopicContentLl.setTag(null);
        hideSearchInfoTagLl();
        hideSearchForumInfoRl();
        emptyListView.setVisibility(View.GONE);
        showInfoListFl();

        showProgressView();

        loadSearchRelatedTags();
        loadNewMsg();
        // The keyword is stored in history when the search starts, not when it succeeds.
        insertSearchHistory();
    }

    private void insertSearchHistory() {
        searchHistoryHelper.insertInfoHistory(keyword);
    }

    /**
     * Has a side effect: when the activity's keyword differs, it becomes the current keyword, so
     * calling this twice for the same input returns true and then false.
     */
    private boolean isKeywordChanged() {
        String searchKey = ((SearchActivity)getActivity()).getKeyword();
        if(keyword != null && keyword.equals(searchKey))
        {
            return false;
        }
        keyword = searchKey;
        return true;
    }

    private boolean isKeywordNull() {
        return ((SearchActivity)getActivity()).getKeyword() == null;
    }

    private void loadSearchRelatedTagsSuccess(SearchRelatedTagsResponse response) {
        if(isActivityExit())
        {
            return;
        }
        // Only state 1 with a non-empty list shows the header; any other state hides it, which
        // setEmptyList later reads as having no related topics.
        if (response == null || response.getState() != 1) {
            hideSearchInfoHeaderLl();
        } else {
            List<SearchRelatedTag> relatedTagList = response.getResult();
            if (relatedTagList == null || relatedTagList.size() <= 0) {
                hideSearchInfoHeaderLl();
            } else {
                setSearchRelatedTag(relatedTagList);
            }
        }
    }

    private void setSearchRelatedTag(List<SearchRelatedTag> relatedTagList) {
        if(relatedTagList.size() > ITEM_MAX_NUM)
        {
            // More than ten tags are cut to the first ten, and the first two are highlighted.
            relatedTagList = relatedTagList.subList(0, ITEM_MAX_NUM);
        }
        removeSearchTopicItem();
        for(int i = 0; i < relatedTagList.size(); i++)
        {
            SearchTagTextView view = (SearchTagTextView) getSearchRelatedTagTextView(relatedTagList.get(i));
            if(i == 0 || i == 1)
            {
                view.setHighlight();
            }

            searchTopicContentLl.addView(view);
        }

        showSearchInfoHeaderLl();
    }

    private void removeSearchTopicItem() {
        searchTopicContentLl.removeAllViews();
        searchTopicContentLl.clearChildren();
    }

    private void loadSearchRelatedTagsFailure() {
        if(isActivityExit())
        {
            return;
        }
        hideSearchInfoHeaderLl();
    }

    private void loadSearchRelatedTags() {
        searchTopicRequest.setKeyword(keyword);
        searchService.requestSearchInfoRelatedTag(searchTopicRequest, new OnSuccessfulListener<SearchRelatedTagsResponse>(){
            @Override
            public void onSuccessful(SearchRelatedTagsResponse data, DataType dataType, Object... others) {
                loadSearchRelatedTagsSuccess(data);
                // The tag is set after the header has been shown or hidden, so setEmptyList sees
                // true together with the final header visibility.
                searchTopicContentLl.setTag(true);
            }

            @Override
            public void onError(ErrorType errorType, Object... others) {
                loadSearchRelatedTagsFailure();
                // False marks a failed tag request; setEmptyList then shows recommendations
                // regardless of the header.
                searchTopicContentLl.setTag(false);
            }

            @Override
            public void onCompleted(Object... others) {
                // Runs for success and failure alike, so an empty result already recorded in
                // listView's tag is resolved here if the result list answered first.
                setEmptyList();
            }
        });
    }

    private void loadNewMsgSuccess(InfoListResponse response, String key) {
        // State 1 carries results, 0 shows the network error tip, 100 means nothing was found: the
        // last-page flag is set, a zero count is reported and the no-result tip is shown; any
        // other state changes nothing.
        switch(response.getState())
        {
        case 1:
            setNewMsgSuccess(response, key);
            break;
        case 0:
            showSearchResult(true);
            break;
        case 100:
            setLastPageFlag(0, true);
            reportSearchResult(0, key);
            showSearchResult(false);
            break;
        default:
            break;
        }
    }

    private void reportSearchResult(int state, String key) {
        // Reports how many results a keyword produced; the third argument is always 0 from this
        // class.
        searchService.postSearchLog(key, state, 0);
    }

    private void setNewMsgSuccess(InfoListResponse response, String key) {
        if(response.getList() == null || response.getList().size() < 1)
        {
            // Storing the response marks the result request as finished with no items;
            // setEmptyList acts once the related-tag request has also set its tag.
            listView.setTag(response);
            setEmptyList();
        }
        else
        {
            listView.setAdapter(infoAdapter);
            updateData(response.getList(), true);
            showListView();
            if(response.getPagedProps() != null)
            {
                // The reported count is the server's total from the paging data, and nothing is
                // reported when that data is missing.
                reportSearchResult(response.getPagedProps().getCount(), key);
            }
        }
    }

    private void setEmptyList() {
        // Until both requests have answered there is not enough to decide, so the call returns and
        // the later answer calls again.
        if(listView.getTag() == null || searchTopicContentLl.getTag()==null) {
            return;
        }
        // If the tag request failed or returned no topics, the recommendation list replaces the
        // results; otherwise the result list is shown empty so the related-topic header stays
        // visible as the content.
        if(!(Boolean) searchTopicContentLl.getTag() ||  searchTopicLl.getVisibility() == View.GONE)
        {
            hideProgressView();
            emptyListView.setVisibility(View.VISIBLE);
            models = new RecommendInfoADSortModels();
            // A fresh model and adapter are built on each empty search, so recommendations from an
            // earlier search are not reused.
            recommendAdapter = new LocalInfoAdapter(emptyListView, this, models);
            emptyListView.setAdapter(recommendAdapter);
            loadRecommendList();
        }
        else
        {
            listView.setAdapter(infoAdapter);
            updateData(new ArrayList<Info>(), true);
            showListView();
        }
    }

    private void loadNewMsgFailed() {
        // A visible progress view means a new search was under way, so the old results are cleared
        // and the error tip shown; with progress hidden, as in a pull refresh, the old items stay
        // and only a toast appears.
        if(infoAdapter.getCount() > 0)
        {
            if(lyProgress.getVisibility() == View.VISIBLE)
            {
                infoAdapter.updateInfoData(new ArrayList<Info>(), true);
                showSearchResult(true);
            }
            else
            {
                showToast(R.string.network_error);
            }
        }
        else
        {
            showSearchResult(true);
        }
    }

    private void loadNewMsg() {
        isLoadingList = true;
        // The keyword is captured so the answer can be checked against the keyword that is current
        // when it arrives.
        final String key = keyword;
        // Each new search or refresh restarts from page one; loadOldMsg counts on from here.
        searchInfoListRequest.setPageIndex(1);
        searchInfoListRequest.setKeyword(key);
        searchService.requestSearchInfoList(searchInfoListRequest, new OnSuccessfulListener<InfoListResponse>(){
            @Override
            public void onSuccessful(InfoListResponse data, DataType dataType, Object... others) {
                if(isActivityExit())
                {
                    return;
                }
                // An answer for a keyword that is no longer current is dropped.
                if(key == null ? keyword != null : !key.equals(keyword))
                {
                    return;
                }
                loadNewMsgSuccess(data, key);
            }

            @Override
            public void onError(ErrorType errorType, Object... others) {
                if(isActivityExit())
                {
                    return;
                }
                loadNewMsgFailed();
            }

            @Override
            public void onCompleted(Object ... others) {
                if(isActivityExit())
                {
                    return;
                }
                refreshComplete();
                // Cleared only after the request ends, whatever the outcome, so
                // showSearchInfoTagLl keeps hiding the hot-only section until then.
                isLoadingList = false;
            }
        });
    }

    private void loadOldMsgSuccess(InfoListResponse response) {
        // Appends the page rather than replacing the list; the response state is not checked here.
        updateData(response.getList(), false);
        dismissFooterView();
    }

    @Override
    protected void updateData(List<Info> infoList, boolean isRefreshSuccess)
    {
        super.updateData(infoList, isRefreshSuccess);
        // Every list update, first page or later, schedules an exposure log for the items now in
        // the adapter.
        delayPostSearchShowALiLog();
    }

    private void loadOldMsgFailed() {
        showErrorFooterView();
        // The page index is moved back so the next load-more asks for the same page again; for
        // example, a failure on page 3 leaves the index at 2, and the retry requests 3.
        searchInfoListRequest.setPageIndex(searchInfoListRequest.getPageIndex() - 1);
    }

    private void loadOldMsg() {
        // Advances the shared request's page before sending and keeps the current keyword, so a
        // page is only meaningful after loadNewMsg has reset the index for that keyword.
        searchInfoListRequest.setPageIndex(searchInfoListRequest.getPageIndex() + 1);
        searchInfoListRequest.setKeyword(keyword);
        searchService.requestSearchInfoList(searchInfoListRequest, new OnSuccessfulListener<InfoListResponse>(){
            @Override
            public void onSuccessful(InfoListResponse data, DataType dataType, Object... others) {
                if(isActivityExit())
                {
                    return;
                }
                loadOldMsgSuccess(data);
            }

            @Override
            public void onError(ErrorType errorType, Object... others) {
                if(isActivityExit())
                {
                    return;
                }
                loadOldMsgFailed();
            }
        });
    }

    /**
     * True shows the network error tip, whose click reloads through tipOnClick; false shows the
     * no-result message.
     */
    private void showSearchResult(boolean isNoNet) {
        if(isNoNet)
        {
            showNetErrorTipView();
        }
        else
        {
            showDefaultErrorTipView(R.string.error_tip_no_result);
        }
    }

    private void reLoad() {
        showProgressView();
        loadNewMsg();
    }

    @Override
    protected void tipOnClick() {
        reLoad();
    }

    @Override
    protected void delayLoadMore() {
        loadOldMsg();
    }

    @Override
    protected void listOnRefresh() {
        // A refresh repeats page one for the same keyword without showing the progress view, which
        // loadNewMsgFailed uses to pick a toast over an error page.
        loadNewMsg();
        aliLogRefresh();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
        case R.id.historyInfoDelIb:
            clearHistory();
            break;
        case R.id.searchForumJobTv:
            // The forum code passed is a fixed key, while the title is the site-specific label set
            // by setForumAlias.
            startSearchForumInfoActivity("找工作", ((TextView)v).getText().toString());
            aLiYunStatisticsJobSearch();
            break;
        case R.id.searchForumSecondhandTv:
            startSearchForumInfoActivity("二手闲置", ((TextView)v).getText().toString());
            aLiYunStatisticsSecondhandSearch();
            break;
        }
    }

    private void startSearchForumInfoActivity(String forumCode, String forumTitle) {
        if(getActivity() == null)
        {
            return;
        }
        // Uses the raw edit-text content, not the committed keyword, and adds it only when it
        // holds more than whitespace, so a blank box opens the forum search without a keyword.
        String key = ((SearchActivity)getActivity()).getEditTextContent();
        Intent intent = new Intent(getActivity(), SearchForumInfoActivity.class);
        if(StringUtils.filterWhiteSpace(key).length() > 0)
        {
            intent.putExtra("keyword", key);
        }
        intent.putExtra("forum_code", forumCode);
        intent.putExtra("forum_name", forumTitle);
        startActivity(intent);
    }

    private void clearHistory() {
        // The log is sent first; the chips and stored history are then removed and the section
        // hidden.
        aLilogClearHistory();
        hideSearchHistoryInfoLl();
        removeHistoryContentItem();
        searchHistoryHelper.deleteAllInfoHistory();
    }

    private void showSearchInfoTagLl() {
        // && binds tighter than ||, so visible history alone shows the section, while visible hot
        // keys alone show it only when no first-page search is loading.
        if(isSearchHistoryInfoLlVisible() || isSearchHotInfoLlVisible() && !isLoadingList)
        {
            searchInfoTagLl.setVisibility(View.VISIBLE);
        }
    }

    private void hideSearchInfoTagLl() {
        searchInfoTagLl.setVisibility(View.GONE);
    }

    private void showInfoListFl() {
        infoListFl.setVisibility(View.VISIBLE);
    }

    private void hideInfoListFl() {
        infoListFl.setVisibility(View.GONE);
    }

    private void showSearchHotInfoLl() {
        searchHotInfoLl.setVisibility(View.VISIBLE);
    }

    private void hideSearchHotInfoLl() {
        searchHotInfoLl.setVisibility(View.GONE);
    }

    private boolean isSearchHotInfoLlVisible() {
        return searchHotInfoLl.getVisibility() == View.VISIBLE;
    }

    private void showSearchHistoryInfoLl() {
        searchHistoryInfoLl.setVisibility(View.VISIBLE);
    }

    private void hideSearchHistoryInfoLl() {
        searchHistoryInfoLl.setVisibility(View.GONE);
    }

    private boolean isSearchHistoryInfoLlVisible() {
        return searchHistoryInfoLl.getVisibility() == View.VISIBLE;
    }

    private void showSearchForumInfoRl() {
        // On special-city sites the shortcuts stay hidden, matching initSearchInfoTagLl; when they
        // are shown the recommendation list is hidden so the two don't appear together.
        if (!SpecialCityFactory.getInstance().isSpecialCity()) {
            searchForumInfoRl.setVisibility(View.VISIBLE);
            if (emptyListView.getVisibility() == View.VISIBLE) {
                emptyListView.setVisibility(View.GONE);
            }
        }
    }

    private void hideSearchForumInfoRl() {
        if (searchForumInfoRl.getVisibility() == View.VISIBLE) {
            searchForumInfoRl.setVisibility(View.GONE);
        }
    }

    private TextView getSearchTagTextView(final String key, final String type) {
        SearchTagTextView tagView = new SearchTagTextView(getActivity());
        tagView.setContentText(key);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag becomes the search text in the activity, and load() then starts the
                // search, or does nothing if it equals the current keyword.
                clickSearchTag(key);
                aLiYunStatisticsSearchClick(key, type);
                aliLogSearchClick(key,type);
            }

        });
        return tagView;
    }

    private void clickSearchTag(String key) {
        ((SearchActivity)getActivity()).clickSearchTag(key);
        load();
    }

    public void clearInput() {
        showSearchInfoTagLl();
        showSearchForumInfoRl();
        hideInfoListFl();
        infoAdapter.clear();
        // Clearing the keyword makes the next load() treat any keyword, even the previous one, as
        // changed.
        keyword = null;
    }

    private void showSearchInfoHeaderLl() {
        searchTopicLl.setVisibility(View.VISIBLE);
    }

    private void hideSearchInfoHeaderLl() {
        searchTopicLl.setVisibility(View.GONE);
    }

    private TextView getSearchRelatedTagTextView(final SearchRelatedTag info) {
        SearchTagTextView tagView = new SearchTagTextView(getActivity());
        tagView.setContentText(info.getName());
        setSearchRelatedTagTextColor(tagView, info);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRelatedTag(info);
                aLiYunStatisticsTagClick();
                aliLogRelatedTagClick(info.getKey());
            }
        });
        return tagView;
    }

    private void setSearchRelatedTagTextColor(TextView tagText, SearchRelatedTag info) {
        if(isSystemTagType(info))
        {
            // System tags get the system colour so users can tell a forum link from a topic link.
            tagText.setTextColor(getResources().getColor(R.color.setting_exit_txt_color));
        }
        else
        {
            tagText.setTextColor(getResources().getColor(R.color.gray_color_1));
        }
    }

    private void clickRelatedTag(SearchRelatedTag info) {
        if(isSystemTagType(info))
        {
            // The tag key serves both as the forum identifier and as the value passed after the
            // "Search" source.
            ActivityJump.startForumActivity(getActivity(), info.getKey(), "Search", info.getKey());
        }
        else
        {
            ActivityJump.startTopicActivity(getActivity(), info.getKey());
        }
    }

    private boolean isSystemTagType(SearchRelatedTag info) {
        return info.getMarkType() == SYSTEM_TAG_TYPE;
    }

    private void aLiYunStatisticsSearchClick(String key, String type) {
        Map<String, String> valueMap = new HashMap<String, String>();
        valueMap.put("Word", key);
        valueMap.put("Type", type);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("SearchWordClick",
                "Search", valueMap);
    }

    private void aLiYunStatisticsTagClick() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("RTClick", "Search", null);
    }

    private void aLiYunStatisticsJobSearch() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("View", "JobSearch", null);
    }

    private void aLiYunStatisticsSecondhandSearch() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("View", "SecHandSearch", null);
    }

    @Override
    protected void startDetailActivity(MsgInfo info) {
        ActivityJump.startDetailActivity(getActivity(), info, "Search", keyword, "InfoList");
    }

    private void aliLogSearchClick(String key, String type) {
        AliLogUtil.aliLogSearchWordClick(key, type);
        String searchEventLabel = null;
        // "Hot" maps to HotClick and "History" to HistoryClick; any other type sends a null label.
        if (type == "Hot") {
            searchEventLabel = "HotClick";
        }else if (type == "History") {
            searchEventLabel = "HistoryClick";
        }
        AliLogUtil.aliLogSearchWordClick("Search", searchEventLabel, key);
    }

    private void aliLogRelatedTagClick(String key) {
        AliLogUtil.aliLogSearchWordClick("Search", "RtClick", key);
    }

    @Override
    protected void aliLogInfoItemClick(MsgInfo info, int position) {
        AliLogParams params = new AliLogParams();
        params.put("InfoId", info.getId());
        params.put("Position", position);
        params.put("Word", searchInfoListRequest.getKeyword());
        // Position is the one the base class passes in, and the keyword is taken from the request
        // at the moment of the click.
        AliLogHelper.getInstance().customEvent("Search", "SearhResult", params);
    }

    private void delayPostSearchShowALiLog() {
        ListViewUtils.delayPostALiLog(getSearchShowOrRefreshPageName(),
                listView, infoAdapter.getAllItems(), idTransfer, keyword, "InfoId");
    }

    private void aliLogRefresh() {
        AliLogUtil.aliLogSearchRefresh(getSearchShowOrRefreshPageName(), searchInfoListRequest.getKeyword());
    }

    private void aLilogClearHistory() {
        AliLogHelper.getInstance().customEvent("Search", "ClearHistory");
    }

    private void loadRecommendList(){
        SlideInfoRequest request = new SlideInfoRequest();
        // Recommendations use the site id from the channel manager, not the setting cache used for
        // the search requests.
        request.setSiteID(ChInfoManager.INSTANCE.getSiteId());
        talkService.requestLocalSlideInfo(request,CallStatus.OnlyNet, new OnSuccessfulListener<RecommendInfoResponse>() {

            @Override
            public void onSuccessful(RecommendInfoResponse data, DataType dataType, Object... others) {
                if(isActivityExit())
                {
                    return;
                }
                // With no recommendations the list keeps only its header and the title stays
                // hidden.
                if(ObjectJudge.isNullOrEmpty(data.getRecommends())){
                    return;
                }
                models.clear();
                List<RecommendInfo> infoRecommend = new ArrayList<RecommendInfo>();
                // At most the first three recommendations are kept; a response of two keeps both.
                for (int i = 0; i < 3 && i< data.getRecommends().size(); i++) {
                    infoRecommend.add(data.getRecommends().get(i));
                }
                models.rearrangement(infoRecommend, null);
                recommendAdapter.notifyDataList(true);
                // The title is made visible only after items arrive, so an empty or failed load
                // shows no heading.
                listTitleTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(RecommendInfoResponse data, ErrorType errorType, Object... others) {
                if(isActivityExit())
                {
                    return;
                }
            }
        });
    }

    private void recommendOnItemClick(AdapterView<?> parent, View view, int position) {
        // Position 0 is the header row and is ignored; for the first recommendation, position 1
        // becomes adapter index 0 and is reported as 1.
        if(position < 1){
            return;
        }else{
            position --;
        }
        RecommendInfo info = (RecommendInfo)recommendAdapter.getItem(position);
        String linkStr = info.getLink();
        // A non-empty link opens through the URL handler; otherwise the item's detail page is
        // opened by id, and both report the same one-based position and ad id.
        if(linkStr != null && linkStr.length() > 0)
        {
            Utility.overrideUrl(linkStr, getActivity(), "News", "News", String.valueOf(position+1), info.getAdId());
            return;
        }

        ActivityJump.startDetailActivityWithAdID(getActivity(), info.getID(), "News", String.valueOf(position+1), info.getAdId());
    }

    private String getSearchShowOrRefreshPageName() {
        return "Search";
    }

    @Override
    protected String getLogPageName() {
        return "Search";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }
}

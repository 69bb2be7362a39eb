/*
 * Searches the posts of one forum and shows the results in a paged list, with a hot-search and
 * pinned-post panel while the input is empty. onCreate reads the keyword, forum code and forum
 * name from the extras. It builds a single shared request scoped to the site and forum tag, then
 * starts three independent loads: hot tags, the first search (only when a keyword was passed) and
 * up to three pinned posts. Each search goes through loadInfo, which swaps the panel for the
 * result list, records history and fires statistics. loadNewMsg resets paging to page 1, and
 * loadOldMsg advances it, stepping back on failure. When a first page comes back empty, a list of
 * up to three recommendations is shown in the result area.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.ChInfoManager;
import com.zenneto.data.MsgInfo;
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
import com.zenneto.netdata.beans.talk.TopParamBean;
import com.zenneto.netdata.beans.talk.TopParamResponse;
import com.zenneto.netdata.request.search.SearchInfoListRequest;
import com.zenneto.netdata.request.talk.SlideInfoRequest;
import com.zenneto.netdata.service.SearchService;
import com.zenneto.search.SearchHistoryHelper;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.LocalInfoAdapter;
import com.zenneto.ui.adapter.SearchTopAdapter;
import com.zenneto.ui.baseactivity.BaseInfoActivity;
import com.zenneto.ui.databinding.ActivitySearchForumInfoBinding;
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

/**
 * 在论坛内部搜索
 */
public class SearchForumInfoActivity extends BaseInfoActivity implements View.OnClickListener {

    /**
     * Bundle key under which the current keyword survives recreation of the activity.
     */
    private static final String KEY_WORD = "search_key_word";

    private TextView searchTv;
    private EditText searchContentEt;
    private ImageButton clearButton;
    private ImageButton backButton;
    private FrameLayout infoListFl;

    // 热门搜索
    private LinearLayout searchHotInfoLl;
    private SearchTagLayout hotInfoContentLayout;

    // 搜索历史
    private SearchHistoryHelper searchHistoryHelper;
    /**
     * Current search term. It is set by typing plus search, by a hot tag or from the extras. It is
     * cleared when the input empties and in onDestroy.
     */
    private String keyword;
    /**
     * True only after a hot-tag response with at least one tag. showSearchHotInfoLl reveals the
     * panel only while this is set.
     */
    private boolean isHaveHotTags;
    /**
     * Backing data for the recommendation list. It is replaced each time a first page comes back
     * empty, and refilled by loadRecommendList.
     */
    private RecommendInfoADSortModels models;
    /**
     * Shared by first-page and next-page loads, so its page index and keyword carry the paging
     * state between calls.
     */
    private SearchInfoListRequest searchInfoListRequest;

    // 版块参数,
    private String forumName;
    private String forumTag;

    private ListView emptyListView;
    private LocalInfoAdapter recommendAdapter;

    private TextView listTitleTv;
    private LinearLayout dividerLl;

    private SearchService searchService = new SearchService();
    private SearchTopAdapter searchTopAdapter;

    /**
     * Maps each list item to its id so that scroll and read logging can report which posts were
     * shown.
     */
    private IDataTransfer<MsgInfo, String> idTransfer = new IDataTransfer<MsgInfo, String>() {
        @Override
        public String transfer(MsgInfo data) {
            return data.getId();
        }
    };
    private ActivitySearchForumInfoBinding binding;

    @Override
    protected void buildCommonLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_forum_info);
    }

    /**
     * Pages hold 25 posts and are limited to the current site and to the forum tag read in
     * onCreate. This must run before firstLoadInfo, because loadNewMsg writes into this object.
     */
    private void initSearchInfoListRequest() {
        searchInfoListRequest = new SearchInfoListRequest();
        searchInfoListRequest.setPageSize(25);
        searchInfoListRequest.setSiteId(SettingCacheUtils.getSiteId());
        searchInfoListRequest.setTagKey(forumTag);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_WORD, keyword);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Guard kept for the null case, although the platform passes a non-null bundle here.
        if (savedInstanceState == null) {
            return;
        }

        // 恢复搜索关键字
        String word = savedInstanceState.getString(KEY_WORD);
        // An empty or missing saved word is ignored, so the keyword from the extras stays in
        // place. Setting the text fires the TextWatcher, which shows the clear button.
        if (word != null && word.length() > 0) {
            keyword = word;
            setInput(keyword);
        }
    }

    /**
     * No-op when the input view has not been looked up yet.
     */
    public void setInput(String input) {
        if (searchContentEt != null) {
            searchContentEt.setText(input);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read first, because initView picks the input hint from forumTag and
        // forumName.
        keyword = getStringBundle("keyword");
        forumTag = getStringBundle("forum_code");
        forumName = getStringBundle("forum_name");
        // The order below matters. Views and listeners come before the request, the request and
        // the history helper come before firstLoadInfo, and the top-list header is built before
        // loadHotTags fills its tag layout.
        initView();
        initViewListener();
        initProgressView();
        initEmptyListView();
        initSearchInfoListRequest();
        setListAdapter();
        initScrollListener();
        initSearchTopListView();
        searchHistoryHelper = new SearchHistoryHelper(this);
        loadHotTags();
        firstLoadInfo();
        loadTopList();
    }

    private void initScrollListener() {
        // Scroll logging attaches each post id under "InfoId". It reads the keyword when the log
        // is built rather than now, so later searches report their own word.
        ListViewUtils.aliLogAfterScroll(listView, infoAdapter.getAllItems(), idTransfer, getLogPageName(), "InfoId", new IDataGet<AliLogParams>() {
            @Override
            public AliLogParams get() {
                AliLogParams aliLogParams = new AliLogParams();
                aliLogParams.put("Word", keyword);
                return aliLogParams;
            }
        }, mPullRefreshListView);
    }

    /**
     * With no keyword, the user is left to type with the keyboard shown. Otherwise the search
     * starts at once and the input is filled to match.
     */
    private void firstLoadInfo() {
        if (TextUtils.isEmpty(keyword)) {
            showKeyBoard();
        } else {
            loadInfo();
            setSearchContentEtText(keyword);
        }
    }

    private void initView() {
        backButton = (ImageButton) findViewById(R.id.title_back);
        searchTv = (TextView) findViewById(R.id.title_search);
        searchContentEt = (EditText) findViewById(R.id.title_input);
        clearButton = (ImageButton) findViewById(R.id.title_clear);

        infoListFl = (FrameLayout) findViewById(R.id.infoListFl);

        // The job forum gets a fixed hint. Any other forum with a name gets a hint built from that
        // name. With neither, the layout's default hint stays.
        if (!TextUtils.isEmpty(forumTag) && forumTag.equals("找工作")) {
            searchContentEt.setHint(R.string.search_hint_job);
        } else if (null != forumName) {
            String searchForumInfo = "搜「" + forumName + "」的帖子";
            searchContentEt.setHint(searchForumInfo);
        }
    }

    private void initViewListener() {
        backButton.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        searchContentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Checks the whole field rather than the change counts. Any transition to empty,
                // including clearInput, resets the screen through updateInputNull.
                if (searchContentEt.getText().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    updateInputNull();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Tapping the field brings back a cursor, so input can resume after a search has cleared
        // focus.
        searchContentEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) v;
                editText.setCursorVisible(true);
            }
        });
        searchContentEt.requestFocus();
        // Every editor action, whatever its actionId, runs a search and is consumed by returning
        // true.
        searchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                toSearch();
                return true;
            }
        });
    }

    /**
     * The results placeholder has a header view holding the title of the recommendation list. Row
     * positions are therefore shifted by one, which recommendOnItemClick undoes.
     */
    private void initEmptyListView() {
        emptyListView = (ListView) findViewById(R.id.emptyListView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.search_info_empty_header, null);
        emptyListView.addHeaderView(emptyView);
        listTitleTv = (TextView) emptyView.findViewById(R.id.listTitleTv);

        emptyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                recommendOnItemClick(parent, view, position);
            }
        });
    }

    /**
     * Builds the idle panel: a header holding the hot-tag layout and a divider, above a list of
     * pinned posts. The fields looked up here are filled later by loadHotTagsSuccess and
     * loadTopList.
     */
    private void initSearchTopListView() {

        View searchTopHeaderView = LayoutInflater.from(this).inflate(R.layout.search_top_list_header, null);
        searchHotInfoLl = (LinearLayout) searchTopHeaderView.findViewById(R.id.searchHotInfoLl);
        hotInfoContentLayout = (SearchTagLayout) searchTopHeaderView.findViewById(R.id.hotInfoContentLayout);
        TextView titleTextTv = (TextView) searchTopHeaderView.findViewById(R.id.hotInfoTitleTv);

        // The panel title is set in code, so the header layout's own text is replaced.
        titleTextTv.setText("热门搜索");

        dividerLl = (LinearLayout) searchTopHeaderView.findViewById(R.id.dividerLl);

        binding.topList.addHeaderView(searchTopHeaderView);

        searchTopAdapter = new SearchTopAdapter(this);

        binding.topList.setAdapter(searchTopAdapter);

        binding.topList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hot-search header, so pinned posts start at 1. For example, a
                // tap at position 1 reads adapter item 0.
                if (position < 1) {
                    return;
                }
                TopParamBean data = (TopParamBean) searchTopAdapter.getItem(position - 1);
                ActivityJump.startDetailActivity(SearchForumInfoActivity.this, String.valueOf(data.getPostId()));
            }
        });

        binding.topList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard as soon as the user starts dragging or flinging the panel,
                // and not again on return to idle.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    hideKeyBoard();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Handles the back, clear and search buttons in the title bar, all registered in
     * initViewListener.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        // 返回
        if (id == R.id.title_back) {
            finish();

        // 清空输入框
        } else if (id == R.id.title_clear) {
            clearInput();

        // 搜索
        } else if (id == R.id.title_search) {
            toSearch();
        }
    }

    // 清空输入框
    private void clearInput() {
        // Emptying the text triggers updateInputNull through the TextWatcher. The focus request
        // then keeps the user in the field.
        searchContentEt.setText("");
        searchContentEt.requestFocus();
    }

    // 输入框为空时
    private void updateInputNull() {
        // Returns to the idle state: the keyword is dropped, the results and the recommendation
        // placeholder are hidden, and the adapter is emptied. The hot panel reappears only if tags
        // were loaded.
        keyword = null;
        clearButton.setVisibility(View.GONE);
        showSearchHotInfoLl();
        hideInfoListLl();
        infoAdapter.clear();
        if (emptyListView.getVisibility() == View.VISIBLE) {
            emptyListView.setVisibility(View.GONE);
        }
    }

    // 显示软键盘
    private void showKeyBoard() {
        MyApplication.getInstance().showKeyBoard();
    }

    // 隐藏软件盘
    private void hideKeyBoard() {
        MyApplication.getInstance().hideKeyBoard();
    }

    // 搜索
    private void toSearch() {
        // The whitespace filter is used only to reject blank input. The stored keyword keeps the
        // text exactly as typed, including surrounding spaces.
        String input = searchContentEt.getText().toString();
        if (StringUtils.filterWhiteSpace(input).length() == 0) {
            showToast(R.string.search_pls_input_valid_key);
            return;
        }
        keyword = input;

        // Focus is cleared after loading starts, which drops the cursor until the field is tapped
        // again.
        loadInfo();
        searchContentEt.clearFocus();

        // LOG
        aliLogForumInfoSearch();
    }

    // 显示热门搜索
    private void showSearchHotInfoLl() {
        // Without loaded tags the panel stays hidden even when the input is empty, so a failed tag
        // request leaves a blank screen.
        if (isHaveHotTags) {
            binding.topList.setVisibility(View.VISIBLE);
        }
    }

    // 隐藏热门搜索
    private void hideSearchHotInfoLl() {
        binding.topList.setVisibility(View.GONE);
    }

    // 显示搜索结果
    private void showInfoListLl() {
        infoListFl.setVisibility(View.VISIBLE);
    }

    // 隐藏搜索结果
    private void hideInfoListLl() {
        infoListFl.setVisibility(View.GONE);
    }

    // 搜索结果是否显示
    private boolean isInfoListLlVisible() {
        return infoListFl.getVisibility() == View.VISIBLE;
    }

    // 加载热门搜索
    private void loadHotTags() {
        // Runs once from onCreate. The tags are scoped to this forum's tag.
        searchService.requestSearchForumInfoTags(forumTag, new OnSuccessfulListener<SearchHotInfoResponse>() {
            @Override
            public void onSuccessful(SearchHotInfoResponse data, DataType dataType, Object... result) {
                loadHotTagsSuccess(data);
            }

            @Override
            public void onError(ErrorType errorType, Object... result) {
                isHaveHotTags = false;
            }
        });
    }

    // 热门搜索加载成功
    private void loadHotTagsSuccess(SearchHotInfoResponse response) {
        // The response can arrive after the activity has been closed, so views are not touched
        // then.
        if (isActivityExit()) {
            return;
        }

        // Any state other than 1, a null result or an empty result counts as having no hot tags.
        if (response != null && response.getState() == 1 && response.getResult() != null && response.getResult().size() >= 1) {
            for (int j = 0; j < response.getResult().size(); j++) {
                final String searchTag = response.getResult().get(j);
                SearchTagTextView searchTagview = (SearchTagTextView) getSearchTagTextView(searchTag);
                // The first two tags, indexes 0 and 1, get the hot styling. For a response of five
                // tags, only the first two are highlighted.
                if (j == 0 || j == 1) {
                    searchTagview.setHotTag();
                }
                hotInfoContentLayout.addView(searchTagview);
            }
            isHaveHotTags = true;
            // 搜索结果未显示时才显示热门搜索
            if (!isInfoListLlVisible()) {
                showSearchHotInfoLl();
            }
        } else {
            isHaveHotTags = false;
        }
    }

    /**
     * Each tag view captures its own word, so a tap searches exactly that tag.
     */
    private TextView getSearchTagTextView(String tag) {
        SearchTagTextView tagTextView = new SearchTagTextView(this);
        tagTextView.setContentText(tag);
        tagTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSearchTag(tag);
            }
        });
        return tagTextView;
    }

    // 点击热门搜索
    private void clickSearchTag(String tag) {
        // The keyword is set before the text. The TextWatcher then sees a non-empty field, and
        // loadInfo searches the tag.
        keyword = tag;

        // 设置搜索框文本
        setSearchContentEtText(keyword);

        // 加载列表
        loadInfo();

        // 统计
        aLiYunStatisticsSearchClick(keyword);
        aliLogSearchClick(keyword);
    }

    // 设置搜索框文本
    private void setSearchContentEtText(String text) {
        // Moves the cursor to the end of the inserted text. A null text would throw here, so
        // callers pass only non-empty words.
        searchContentEt.setText(text);
        searchContentEt.setSelection(text.length());
    }

    // 加载搜索结果
    private void loadInfo() {
        // Shared by typed searches, tag clicks and the initial keyword. It switches the screen to
        // results, shows progress, requests page 1, and then saves history and statistics for the
        // same keyword.
        hideSearchHotInfoLl();
        hideKeyBoard();
        showInfoListLl();
        showProgressView();
        loadNewMsg();

        // 把搜索词存到搜索历史
        insertSearchHistory();

        // 统计
        aLiYunStatisticsForumInfoSearch();
    }

    // 把关键字存到历史
    private void insertSearchHistory() {
        searchHistoryHelper.insertInfoHistory(keyword);
    }

    // 重新加载
    private void reLoad() {
        showProgressView();
        loadNewMsg();
    }

    // 搜索最新的帖子
    private void loadNewMsg() {
        // Always restarts at page 1 and takes the current keyword, so a new term never continues
        // an older term's paging.
        searchInfoListRequest.setPageIndex(1);
        searchInfoListRequest.setKeyword(keyword);
        searchService.requestSearchInfoList(searchInfoListRequest, new OnSuccessfulListener<InfoListResponse>() {

            @Override
            public void onSuccessful(InfoListResponse data, DataType dataType, Object... result) {
                // Both outcomes are dropped once the activity is destroyed, so no view updates
                // happen after teardown.
                if (isActivityDestroy()) {
                    return;
                }
                loadNewMsgSuccess(data);
            }

            @Override
            public void onError(ErrorType errorType, Object... result) {
                if (isActivityDestroy()) {
                    return;
                }
                loadNewMsgFailed();
            }

            // Called on both success and error, so the pull-to-refresh indicator always stops.
            @Override
            public void onCompleted(Object... result) {
                refreshComplete();
            }
        });
    }

    // 加载最新的帖子成功
    private void loadNewMsgSuccess(InfoListResponse response) {
        // State 1 carries data. State 100 marks the end and shows the no-result tip. State 0 shows
        // the network-error tip. Any other state changes nothing on screen.
        int state = response.getState();
        switch (state) {
            case 1:
                setNewMsgSuccess(response);
                break;

            case 100:
                setLastPageFlag(0, true);
                showSearchResult(false);
                break;

            case 0:
                showSearchResult(true);
                break;

            default:
                break;
        }
    }

    // 显示搜索结果(无论成功与否)
    private void showSearchResult(boolean isSuccess) {
        // true selects the network-error tip and false the no-result tip. State 100 maps to false,
        // and state 0 and request failures map to true.
        if (isSuccess) {
            showNetErrorTipView();
        } else {
            showDefaultErrorTipView(R.string.error_tip_no_result);
        }
    }

    // 搜索最新的帖子塞数据
    private void setNewMsgSuccess(InfoListResponse response) {
        // A null or empty first page shows the recommendation placeholder with a fresh model and
        // adapter, then fetches its content. The empty list is still passed to updateData, so the
        // post list is emptied as well.
        if (response.getList() == null || response.getList().size() < 1) {
            emptyListView.setVisibility(View.VISIBLE);
            models = new RecommendInfoADSortModels();
            recommendAdapter = new LocalInfoAdapter(emptyListView, this, models);
            emptyListView.setAdapter(recommendAdapter);
            // 加载推荐落地页
            loadRecommendList();
        } else {
            emptyListView.setVisibility(View.GONE);
        }
        // The post adapter is reattached on every first-page success before its data is replaced.
        listView.setAdapter(infoAdapter);

        // 塞数据
        updateData(response.getList(), true);

        // 显示结果ListView
        showListView();
    }

    // 搜索最新的帖子失败
    private void loadNewMsgFailed() {
        // With posts on screen and the progress view showing, a new search failed, so the old
        // results are cleared and the error tip is shown. With progress hidden, a refresh failed,
        // so the old list stays and only a toast appears.
        if (infoAdapter.getCount() > 0) {
            if (lyPrgoress.getVisibility() == View.VISIBLE) {
                ArrayList<Info> list = new ArrayList<Info>();
                infoAdapter.updateInfoData(list, true);
                showSearchResult(true);
            } else {
                showToast(R.string.network_error);
            }
        } else {
            showSearchResult(true);
        }
    }

    /**
     * Both updateData overloads queue a delayed read log after the base class applies the new
     * data.
     */
    @Override
    protected void updateData(List<Info> dataList, boolean isFirstPage) {
        super.updateData(dataList, isFirstPage);
        delayPostAliLogForRead();
    }

    @Override
    protected void updateData(List<MsgInfo> outputList, List<Info> inputList, boolean isFirstPage) {
        super.updateData(outputList, inputList, isFirstPage);
        delayPostAliLogForRead();
    }

    // LOG
    private void delayPostAliLogForRead() {
        // Logs the visible post ids for the current page, tagged with the current keyword.
        ListViewUtils.delayPostALiLog(getLogPageName(), listView, infoAdapter.getAllItems(), idTransfer, keyword, "InfoId");
    }

    // 加载下一页数据成功
    private void loadOldMsgSuccess(InfoListResponse response) {
        // Next-page results are appended without checking the response state.
        updateData(response.getList(), false);
        // 隐藏FootView
        dismissFooterView();
    }

    // 加载下一页数据失败
    private void loadOldMsgFailed() {
        showErrorFooterView();
        // Rolls back the increment made by loadOldMsg, so a retry asks for the same page. For
        // example, if the request for page 3 fails, the index returns to 2 and the next attempt
        // requests 3 again.
        searchInfoListRequest.setPageIndex(searchInfoListRequest.getPageIndex() - 1);
    }

    // 加载下一页数据
    private void loadOldMsg() {
        // The index is raised before the request. The keyword is copied again, so paging follows
        // the term currently held in keyword.
        searchInfoListRequest.setPageIndex(searchInfoListRequest.getPageIndex() + 1);
        searchInfoListRequest.setKeyword(keyword);

        searchService.requestSearchInfoList(searchInfoListRequest, new OnSuccessfulListener<InfoListResponse>() {

            @Override
            public void onSuccessful(InfoListResponse data, DataType dataType, Object... result) {
                if (isActivityDestroy()) {
                    return;
                }
                loadOldMsgSuccess(data);
            }

            @Override
            public void onError(ErrorType errorType, Object... result) {
                if (isActivityDestroy()) {
                    return;
                }
                loadOldMsgFailed();
            }
        });
    }

    /**
     * The error tip and load-more hooks route into this file's own page-1 reload and next-page
     * load.
     */
    @Override
    protected void tipOnClick() {
        reLoad();
    }

    @Override
    protected void delayLoadMore() {
        loadOldMsg();
    }

    /**
     * Pull to refresh reloads page 1 without the progress view, which lets loadNewMsgFailed tell a
     * refresh from a new search.
     */
    @Override
    protected void listOnRefresh() {
        loadNewMsg();

        // LOG
        aliLogRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyword = null;
    }

    // 版块内搜索统计
    private void aLiYunStatisticsForumInfoSearch() {
        // Only the job and second-hand forums get a type, and other forums send a null type. The
        // event carries the user id and the searched keyword.
        String type = null;
        if ("找工作".equals(forumTag)) {
            type = "JobSearch";
        } else if ("二手闲置".equals(forumTag)) {
            type = "SecHandSearch";
        }
        UserInfo userInfo = new UserInfo(this);
        long userId = userInfo.getUserId();
        Map<String, String> map = new HashMap<String, String>();
        map.put("UserId", String.valueOf(userId));
        map.put("Content", keyword);

        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("SearchInfo", type, map);
    }

    private void aliLogForumInfoSearch() {
        AliLogUtil.aliLogSearchInfo(getLogPageName(), keyword);
    }

    // 热门搜索统计
    private void aLiYunStatisticsSearchClick(String keyword) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("Word", keyword);

        // Unlike the search event above, the type defaults to an empty string, and the second-hand
        // forum maps to "SecondHand".
        String type = "";
        if ("找工作".equals(forumTag)) {
            type = "JobSearch";
        } else if ("二手闲置".equals(forumTag)) {
            type = "SecondHand";
        }

        map.put("Type", type);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("SearchWordClick", "Search", map);
    }

    private void aliLogSearchClick(String word) {
        // Two events are sent per tag click: one with the forum type, and one under this page's
        // log name with the "ReWordClick" label.
        String type = null;
        if ("找工作".equals(forumTag)) {
            type = "JobSearch";
        } else if ("二手闲置".equals(forumTag)) {
            type = "SecondHand";
        }

        AliLogUtil.aliLogSearchWordClick(word, type);

        AliLogUtil.aliLogSearchWordClick(getLogPageName(), "ReWordClick", word);
    }

    @Override
    protected void startDetailActivity(MsgInfo item) {
        // Opening a post passes the current keyword and a "Search" source, so the detail page
        // knows where the post came from.
        ActivityJump.startDetailActivity(this, item, "Search", keyword, "InfoList");
    }

    // LOG
    @Override
    protected void aliLogInfoItemClick(MsgInfo msgInfo, int position) {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("InfoId", msgInfo.getId());
        aliLogParams.put("Position", position);
        // Reads the keyword from the request rather than the field, which gives the term of the
        // most recent query.
        aliLogParams.put("Word", searchInfoListRequest.getKeyword());
        AliLogHelper.getInstance().customEvent(getLogPageName(), "SearhResult", aliLogParams);
    }

    private void aliLogRefresh() {
        String keyWord = searchInfoListRequest.getKeyword();
        AliLogUtil.aliLogSearchRefresh(getLogPageName(), keyWord);
    }

    /**
     * The job forum maps to "JobSearch", the second-hand forum to "SecHandSearch", and any other
     * tag is used as is. Only a null tag falls back to the base class name.
     */
    @Override
    protected String getLogPageName() {
        String logPage = null;
        String key;
        if (forumTag != null) {
            if (forumTag.equals("找工作")) {
                key = "JobSearch";
            } else if (forumTag.equals("二手闲置")) {
                key = "SecHandSearch";
            } else {
                key = forumTag;
            }
            logPage = key;
        } else {
            logPage = super.getLogPageName();
        }
        return logPage;
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    /**
     * Fills the recommendation list shown when a search has no results. It uses the site id from
     * ChInfoManager rather than from the settings cache used by the search request.
     */
    private void loadRecommendList() {
        SlideInfoRequest request = new SlideInfoRequest();
        request.setSiteID(ChInfoManager.INSTANCE.getSiteId());
        talkService.requestLocalSlideInfo(request, CallStatus.OnlyNet, new OnSuccessfulListener<RecommendInfoResponse>() {

            @Override
            public void onSuccessful(RecommendInfoResponse data, DataType dataType, Object... result) {
                if (isActivityExit()) {
                    return;
                }
                // An empty or missing list leaves the placeholder without rows, and its title is
                // not made visible.
                if (ObjectJudge.isNullOrEmpty(data.getRecommends())) {
                    return;
                }
                // Clearing first means a repeated load replaces the rows rather than adding to
                // them. At most three entries are kept: five recommendations give three rows, and
                // two give two.
                models.clear();
                final int MAX_SIZE = 3;
                List<RecommendInfo> list = new ArrayList<RecommendInfo>();
                for (int i = 0; i < MAX_SIZE && i < data.getRecommends().size(); i++) {
                    list.add(data.getRecommends().get(i));
                }
                models.rearrangement(list, null);
                recommendAdapter.notifyDataList(true);
                listTitleTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(RecommendInfoResponse data, ErrorType errorType, Object... result) {
                if (isActivityExit()) {
                }
            }
        });
    }

    /**
     * Position 0 is the placeholder header. The raw position is also passed on as the slot number,
     * so the first recommendation reports "1".
     */
    private void recommendOnItemClick(AdapterView<?> parent, View view, int position) {
        if (position < 1) {
            return;
        }
        RecommendInfo recommendInfo = (RecommendInfo) recommendAdapter.getItem(position - 1);
        String link = recommendInfo.getLink();
        // A non-empty link opens through URL handling, tagged with the ad id. Without one, the
        // post detail page opens by id.
        if (link != null && link.length() > 0) {
            // 跳广告
            Utility.overrideUrl(link, getActivity(), "News", "News", String.valueOf(position), recommendInfo.getAdId());
        } else {
            // 跳详情页
            ActivityJump.startDetailActivityWithAdID(getActivity(), recommendInfo.getID(), "News", String.valueOf(position), recommendInfo.getAdId());
        }
    }

    private void loadTopList() {
        // Requests at most three pinned posts for this forum. The list and its divider change only
        // when state is 1 and the list is non-empty, and otherwise the panel keeps its current
        // contents.
        final int MAX_SIZE = 3;
        talkService.getTopParams(ChInfoManager.INSTANCE.getSiteId(), forumTag, MAX_SIZE, new OnSuccessfulListener<TopParamResponse>() {

            @Override
            public void onSuccessful(TopParamResponse data, DataType dataType, Object... result) {
                if (data.getState() == 1 && data.getResult() != null && !ObjectJudge.isNullOrEmpty(data.getResult().getList())) {
                    searchTopAdapter.updateData(data.getResult().getList(), true);
                    dividerLl.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}

/*
 * Shows a paged list of users matching the keyword passed in the launching intent, and returns the
 * tapped user to the caller as an activity result. Creation first reads the extras, then builds
 * one SearchUserRequest with 25 users per page, attaches the adapter with scroll logging, and
 * loads page 1. Pull-to-refresh and the error tip reload page 1, while reaching the list end asks
 * for the next page on the same request object. A first-page result replaces the adapter's rows
 * and later pages are appended. Users whose ids appear in the passed selected list are marked, and
 * marked users cannot be picked.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.search.SearchUserResponse;
import com.zenneto.netdata.request.user.SearchUserRequest;
import com.zenneto.netdata.service.SearchService;
import com.zenneto.response.UserBaseResponse;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.ContactsSearchAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.zenneto.utils.IDataGet;
import com.zenneto.utils.IDataTransfer;
import com.zenneto.utils.ListViewUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.List;

/**
 * 搜索用户
 */
public class ContactsSearchActivity extends BaseTimeLineActivity {
    private String keyword;
    private ContactsSearchAdapter adapter;

    private SearchService searchService = new SearchService();

    private SearchUserRequest userRequest;

    private List<Long> selectedUserList;
    private boolean isShowSelectedIcon;

    /**
     * Turns each user into its id string, so the scroll and delayed show logging can report the
     * visible rows as "UserId" values.
     */
    private IDataTransfer<UserBaseResponse, String> idTransfer = new IDataTransfer<UserBaseResponse, String>() {
        @Override
        public String transfer(UserBaseResponse user) {
            return String.valueOf(user.getUserId());
        }
    };

    @Override
    protected void buildCommonLayout() {
        buildCommonLayout(R.layout.timeline_info_list, R.string.contacts_search_all);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * A missing "contact_selected_user_list" leaves selectedUserList null, and setSelectedUserList
     * then skips marking; "is_show_selected_icon" falls back to false when absent.
     */
    private void initParams() {
        Bundle bundle = getIntent().getExtras();
        keyword = bundle.getString("keyword");
        selectedUserList = (List<Long>) bundle
                .getSerializable("contact_selected_user_list");

        isShowSelectedIcon = bundle.getBoolean("is_show_selected_icon");
    }

    private void init() {
        // The order matters: the keyword must be read before initRequest copies it, and the
        // adapter must exist before load() because the success handlers feed it.
        initParams();
        initProgressView();
        initRequest();
        setAdapter();
        load();
    }

    private void initRequest() {
        userRequest = new SearchUserRequest();
        userRequest.setKeyWord(keyword);
        // The size of each returned list is passed to setLastPageFlag, which sets the last-page
        // flag for this 25-per-page request.
        userRequest.setPageSize(25);
    }

    private void setAdapter() {
        adapter = new ContactsSearchAdapter(this, listView);
        listView.setAdapter(adapter);
        // Scroll logging uses page name "UserSearch" and reads ids from the adapter's own list
        // through idTransfer. The current keyword is added as "Word" each time a params object is
        // built.
        ListViewUtils.aliLogAfterScroll(listView, adapter.getUserList(), idTransfer,
                getSearchShowOrRefreshPageName(), "UserId", new IDataGet<AliLogParams>() {
                    @Override
                    public AliLogParams get() {
                        AliLogParams params = new AliLogParams();
                        params.put("Word", keyword);
                        return params;
                    }
                }, mPullRefreshListView);

        adapter.setShowSelectedIcon(isShowSelectedIcon);
    }

    public void load() {
        reload();
    }

    /**
     * 刷新列表数据
     */
    private void loadUserNewMsgSuccess(SearchUserResponse rep) {
        // Skips all view work if the activity is exiting, because the response can arrive after
        // the screen has closed.
        if (isActivityExit()) {
            return;
        }

        List<UserBaseResponse> list = rep.getList();
        // A null or empty first page shows the no-user tip through showSearchResult(false), not
        // the network-error tip.
        if (list == null || list.size() < 1) {
            showSearchResult(false);
            return;
        }

        setSelectedUserList(list);

        setLastPageFlag(list.size(), true);

        showListView();
        // Passing true replaces the adapter's rows for page 1, whereas the load-more path passes
        // false to append.
        adapter.updateInfoData(list, true);
        delayPostSearchShowALiLog();
    }

    private void delayPostSearchShowALiLog() {
        ListViewUtils.delayPostALiLog(getSearchShowOrRefreshPageName(), listView, adapter.getUserList(),
                idTransfer, keyword, "UserId");
    }

    /**
     * 初始化用户选中状态
     * 
     * @param list
     */
    private void setSelectedUserList(List<UserBaseResponse> list) {
        // Marks each returned user whose id is in the caller's list, and the inner break stops at
        // the first match. For example, 25 results checked against 3 ids take at most 75
        // comparisons.
        if (selectedUserList == null) {
            return;
        }

        for (UserBaseResponse user : list) {
            for (Long selectedUserId : selectedUserList) {
                if (selectedUserId == user.getUserId()) {
                    user.setSelected(true);
                    break;
                }
            }
        }
    }

    private void loadUserNewMsgFailed() {
        if (isActivityExit()) {
            return;
        }
        // When rows are already shown, a failed refresh keeps them and only shows a toast. With an
        // empty adapter, the network-error tip replaces the list.
        if (adapter.getCount() > 0) {
            showToast(R.string.network_error);
        } else {
            showSearchResult(true);
        }
    }

    private void loadUserNewMsg() {
        // Each refresh restarts at page 1, so a following load-more continues from page 2. The
        // pull-refresh indicator is stopped from onCompleted.
        userRequest.setPageIndex(1);
        searchService.getSearchUsersInfo(userRequest, new OnSuccessfulListener<SearchUserResponse>() {
            @Override
            public void onSuccessful(SearchUserResponse rep, DataType dataType, Object... extraData) {
                loadUserNewMsgSuccess(rep);
            }

            @Override
            public void onError(ErrorType errorType, Object... extraData) {
                loadUserNewMsgFailed();
            }

            @Override
            public void onCompleted(Object... extraData) {
                refreshComplete();
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void loadUserOldMsgSuccess(SearchUserResponse rep) {
        if (isActivityExit()) {
            return;
        }

        List<UserBaseResponse> list = rep.getList();
        // For later pages, an empty or null result only hides the footer, and the rows already
        // shown stay unchanged.
        if (list == null || list.size() < 1) {
            dismissFooterView();
            return;
        }

        setLastPageFlag(list.size(), false);

        adapter.updateInfoData(list, false);
        delayPostSearchShowALiLog();
        dismissFooterView();
    }

    private void aliLogRefresh() {
        AliLogUtil.aliLogSearchRefresh(getSearchShowOrRefreshPageName(), keyword);
    }

    private void loadUserOldMsgFailed() {
        if (isActivityExit()) {
            return;
        }
        showErrorFooterView();
        // The index was advanced before the request was sent, so rolling it back makes the next
        // load-more ask for the same page again. For example, if page 3 fails, the index returns
        // to 2 and the retry requests 3.
        userRequest.setPageIndex(userRequest.getPageIndex() - 1);
    }

    private void loadUserOldMsg() {
        // Increments before sending so the request carries the next page number. This listener has
        // no onCompleted, so the footer is handled in the success and failure handlers.
        userRequest.setPageIndex(userRequest.getPageIndex() + 1);

        searchService.getSearchUsersInfo(userRequest, new OnSuccessfulListener<SearchUserResponse>() {
            @Override
            public void onSuccessful(SearchUserResponse rep, DataType dataType, Object... extraData) {
                loadUserOldMsgSuccess(rep);
            }

            @Override
            public void onError(ErrorType errorType, Object... extraData) {
                loadUserOldMsgFailed();
            }
        });
    }

    private void showSearchResult(boolean netError) {
        if (netError) {
            showNetErrorTipView();
        } else {
            showDefaultErrorTipView(R.string.error_tip_no_user_result);
        }
    }

    private void reload() {
        // The full-screen progress view appears only on this path (first load and tip tap);
        // pull-to-refresh calls loadUserNewMsg directly.
        showProgressView();
        loadUserNewMsg();
    }

    @Override
    protected void tipOnClick() {
        reload();
    }

    @Override
    protected void delayLoadMore() {
        loadUserOldMsg();
    }

    @Override
    protected void listOnRefresh() {
        loadUserNewMsg();
        aliLogRefresh();
    }

    @Override
    protected void listOnLastItemVisible() {
        // Ignored while exiting or while the list is empty, so no load-more starts before a first
        // page has arrived.
        if (isActivityExit()) {
            return;
        }

        if (adapter.getCount() < 1) {
            return;
        }
        baseListOnLastItemVisible();
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
        if (adapter.getCount() < 1) {
            return;
        }

        // Positions are offset by the header count. With 1 header and 25 items, position 27
        // exceeds 26 and starts a load-more unless one is already running. Position 5 exceeds 1
        // and selects adapter item 4.
        if (position > adapter.getCount() + getHeaderViewCount()) {
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }
        } else if (position > getHeaderViewCount()) {
            itemSelected((UserBaseResponse) adapter.getItem(position - 1));
        }
    }

    private void itemSelected(UserBaseResponse item) {
        // Already-selected users are ignored silently. Otherwise user_id and user_name go back
        // with RESULT_OK and the screen closes.
        if (item.isSelected()) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("user_id", item.getUserId());
        intent.putExtra("user_name", item.getUserName());
        setResult(RESULT_OK, intent);
        finish();
    }

    private String getSearchShowOrRefreshPageName() {
        // The scroll, show and refresh logs all share this one page name.
        return "UserSearch";
    }
}

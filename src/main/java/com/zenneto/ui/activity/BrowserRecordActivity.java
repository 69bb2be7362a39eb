/*
 * Shows locally stored browsing history in one list and keyword matches in a second list,
 * switching between them, an empty tip and the max-record tip. Records are loaded once when the
 * screen is built. A search runs only when the keyboard's search action fires with non-blank text,
 * and emptying the input returns to the full list. The title's delete button is enabled only while
 * the full list holds records, and deleting asks for confirmation first. Both lists share one
 * scroll listener that hides the keyboard and cursor, and item taps open the detail screen for the
 * record's id.
 */
package com.zenneto.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.caches.BrowseRecordUtils;
import com.zenneto.caches.entities.BrowseRecordInfo;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.BrowserRecordAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.StringUtils;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.List;

public class BrowserRecordActivity extends BaseTimeLineActivity implements View.OnClickListener {
    private ImageButton btnDel;

    private EditText searchInputEt;

    private ImageButton searchClearIb;

    private TextView maxRecordTip;

    private ListView searchList;

    private BrowserRecordAdapter recordAdapter;

    private BrowserRecordAdapter searchAdapter;

    private FrameLayout rootFl;

    private InputMethodManager inputManager;

    /**
     * Shared by both lists: as soon as a list leaves the idle state, the keyboard is dismissed and
     * the input cursor hidden.
     */
    private AbsListView.OnScrollListener recordListOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void onScrollStateChanged(AbsListView arg0, int scrollState) {
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                hideKeyBoard();
                hiddenInputHint();
            }
        }
    };

    /**
     * Search positions are offset by the one header added to searchList in initView, so position 1
     * maps to adapter item 0. Taps are ignored when there are no results.
     */
    private AdapterView.OnItemClickListener searchItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
            if (searchAdapter.getCount() < 1) {
                return;
            }
            BrowseRecordInfo info = (BrowseRecordInfo) searchAdapter.getItem(position - 1);
            startDetailActivity(info);
        }
    };

    @Override
    protected void buildCommonLayout() {
        setContentView(R.layout.activity_browser_record_layout);
        init();
    }

    /**
     * Views are looked up first because the adapters need listView and searchList. Records load
     * last so the adapter exists to receive them.
     */
    private void init() {
        initView();
        setListAdapter();
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        loadAllRecord();
    }

    /**
     * With no stored records the empty tip replaces the whole record area, and delete stays
     * disabled from buildTitle. Otherwise the list is filled and shown and delete is enabled.
     */
    private void loadAllRecord() {
        List<BrowseRecordInfo> recordList = BrowseRecordUtils.getInstance().getAllRecords();

        if (ObjectJudge.isNullOrEmpty(recordList)) {
            showRecordEmptyTip();
        } else {
            recordAdapter.updateData(recordList);
            showListView();
            enableDelBtn();
        }
    }

    private void showRecordEmptyTip() {
        showEmptyTipView(R.drawable.error_tip_default, R.string.record_no_more);
        findViewById(R.id.recordLl).setVisibility(View.GONE);
    }

    /**
     * Puts the full record list in front and hides the error tip, search list and max-record tip.
     * Each visibility is checked before it is set, so repeated calls change nothing.
     */
    private void showRecordList() {
        if (mPullRefreshListView.getVisibility() == View.GONE) {
            mPullRefreshListView.setVisibility(View.VISIBLE);
        }
        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }
        if (searchList.getVisibility() == View.VISIBLE) {
            searchList.setVisibility(View.GONE);
        }
        hiddenMaxRecordTip();
    }

    private void showSearchList() {
        if (mPullRefreshListView.getVisibility() == View.VISIBLE) {
            mPullRefreshListView.setVisibility(View.GONE);
        }
        if (searchList.getVisibility() == View.GONE) {
            searchList.setVisibility(View.VISIBLE);
        }
        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }
        hiddenMaxRecordTip();
    }

    private void hiddenMaxRecordTip() {
        if (maxRecordTip.getVisibility() == View.VISIBLE) {
            maxRecordTip.setVisibility(View.GONE);
        }
    }

    /**
     * initBaseView runs first because mPullRefreshListView, listView and errorTip come from the
     * base class. Pull-to-refresh is disabled, and the list starts hidden until loadAllRecord
     * decides what to show.
     */
    private void initView() {
        initBaseView();
        buildTitle();
        searchInputEt = (EditText) findViewById(R.id.title_input);
        searchClearIb = (ImageButton) findViewById(R.id.title_clear);
        maxRecordTip = (TextView) findViewById(R.id.maxRecordTip);
        maxRecordTip.setVisibility(View.GONE);

        searchList = (ListView) findViewById(R.id.searchLv);

        searchClearIb.setOnClickListener(this);

        initSearchEditView();

        setViewListener();

        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullRefreshListView.setVisibility(View.GONE);

        listView.setOnScrollListener(recordListOnScrollListener);
        searchList.setOnItemClickListener(searchItemClickListener);
        searchList.setOnScrollListener(recordListOnScrollListener);

        // 设置头部和底部分界线
        View footerView = getLayoutInflater().inflate(R.layout.browser_record_footer, null);
        // Each list gets its own inflated header and footer, because one view instance cannot be
        // added to two lists. Giving them click listeners sends their taps to onClick.
        listView.addFooterView(footerView);
        footerView.setOnClickListener(this);

        View footerSearch = getLayoutInflater().inflate(R.layout.browser_record_footer, null);
        searchList.addFooterView(footerSearch);
        footerSearch.setOnClickListener(this);

        View headerView = getLayoutInflater().inflate(R.layout.browser_record_header, null);
        // This header row is why item positions are shifted before indexing the adapters.
        listView.addHeaderView(headerView);
        headerView.setOnClickListener(this);

        View headerSearch = getLayoutInflater().inflate(R.layout.browser_record_header, null);
        searchList.addHeaderView(headerSearch);
        headerSearch.setOnClickListener(this);

        rootFl = (FrameLayout) findViewById(R.id.rootFl);
        rootFl.setOnClickListener(this);
        findViewById(R.id.searchLl).setBackgroundResource(R.drawable.transparent);
    }

    /**
     * Separate adapters keep the full record list intact while search results are shown. The
     * transparent selector removes the press highlight.
     */
    private void setListAdapter() {
        recordAdapter = new BrowserRecordAdapter(this);
        listView.setAdapter(recordAdapter);
        listView.setSelector(R.drawable.transparent);

        searchAdapter = new BrowserRecordAdapter(this);
        searchList.setAdapter(searchAdapter);
        searchList.setSelector(R.drawable.transparent);
    }

    private void buildTitle() {
        initCustomTitle(R.string.record_title);
        btnDel = (ImageButton) findViewById(R.id.title_btn2);
        btnDel.setOnClickListener(this);
        disableDelBtn();
    }

    private void disableDelBtn() {
        btnDel.setImageResource(R.drawable.ic_record_del_forbid);
        btnDel.setEnabled(false);
    }

    private void enableDelBtn() {
        btnDel.setImageResource(R.drawable.ic_record_del);
        btnDel.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_clear: {
                clearInput();
                break;
            }

            case R.id.title_btn2: {
                showDelAllConfirmDialog();
                break;
            }

            case R.id.rootFl: {
                hideKeyBoard();
                break;
            }

            case R.id.title_input: {
                showInputHint();
            }

            default:
                break;
        }
    }

    /**
     * The isActive check skips work when the input manager reports no active view. Hiding needs a
     * window token, so nothing happens when no view has focus.
     */
    private void hideKeyBoard() {
        if (!inputManager.isActive()) {
            return;
        }

        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Typing only toggles the clear button, and an emptied field restores the record list; the
     * search itself runs on the keyboard's search action. Returning true consumes that action, and
     * other actions return false. Focus or a tap on the field shows the cursor again.
     */
    private void initSearchEditView() {
        searchInputEt.setHint(R.string.record_search_hint);
        hiddenInputHint();

        searchInputEt.setOnClickListener(this);

        searchInputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (getInputTextLength() > 0) {
                        hideKeyBoard();
                        toSearchList();
                    } else {
                        showToast(R.string.record_search_empty);
                    }

                    return true;
                }

                return false;
            }
        });

        searchInputEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showInputHint();
                }
            }
        });
    }

    /**
     * Whitespace is removed and trimmed before measuring, so input of only spaces counts as 0 and
     * shows the empty-search toast.
     */
    private int getInputTextLength() {
        return StringUtils.replaceWhiteSpaceAndTrim(searchInputEt.getText().toString()).length();
    }

    /**
     * The cursor serves as focus feedback: it shows on focus or tap and is hidden after a search
     * or while scrolling.
     */
    private void showInputHint() {
        searchInputEt.setCursorVisible(true);
    }

    private void hiddenInputHint() {
        searchInputEt.setCursorVisible(false);
    }

    /**
     * Setting empty text also fires onInputTextChanged, which switches back to the record list.
     */
    private void clearInput() {
        searchInputEt.setText("");
        searchClearIb.setVisibility(View.GONE);
    }

    /**
     * Unlike the record empty tip, the record area stays and the max-record tip is shown.
     * showRecordList and showSearchList hide that tip again.
     */
    private void showSearchEmptyTip() {
        showEmptyTipView(R.drawable.error_tip_default, R.string.record_no_record);

        if (searchList.getVisibility() == View.VISIBLE) {
            searchList.setVisibility(View.GONE);
        }

        if (maxRecordTip.getVisibility() == View.GONE) {
            maxRecordTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The raw, untrimmed text is both the query and the adapter's highlight key. Delete is
     * disabled whatever the outcome, because deletion is offered only from the full list, which
     * re-enables it.
     */
    private void toSearchList() {
        String keyword = searchInputEt.getText().toString();
        List<BrowseRecordInfo> searchList = BrowseRecordUtils.getInstance().getSearchedRecords(keyword);

        if (ObjectJudge.isNullOrEmpty(searchList)) {
            showSearchEmptyTip();
        } else {
            searchAdapter.setKey(keyword);
            searchAdapter.updateData(searchList);
            showSearchList();
        }

        disableDelBtn();
        hiddenInputHint();
    }

    /**
     * Delete is re-enabled only if the full list still has records, so it stays disabled after
     * delAllRecord.
     */
    private void toRecordList() {
        showRecordList();
        if (recordAdapter.getCount() > 0) {
            enableDelBtn();
        }
    }

    private void onInputTextChanged() {
        if (searchInputEt.getText().length() > 0) {
            searchClearIb.setVisibility(View.VISIBLE);
        } else {
            searchClearIb.setVisibility(View.GONE);
            toRecordList();
        }
    }

    private void showDelAllConfirmDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(R.string.record_del_all_confirm);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                delAllRecord();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Storage is cleared first, then the adapter gets an empty list so the hidden list keeps no
     * stale rows behind the empty tip.
     */
    private void delAllRecord() {
        BrowseRecordUtils.getInstance().clear();
        recordAdapter.updateData(new ArrayList<BrowseRecordInfo>());
        showRecordEmptyTip();
        disableDelBtn();
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
        if (recordAdapter.getCount() < 1) {
            return;
        }
        BrowseRecordInfo info = (BrowseRecordInfo) recordAdapter.getItem(position - 2);
        startDetailActivity(info);
    }

    private void startDetailActivity(BrowseRecordInfo info) {
        ActivityJump.startDetailActivity(this, info.getRecordId(), "history", null);
    }

    @Override
    protected String getLogPageName() {
        return "history";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

}

/*
 * Builds a two-tab search screen with a posts tab and a users tab, each a fragment in
 * search_content_layout. Fragments are found by their class-name tag, so ones restored after
 * recreation are reused. The fragments array caches them by tab index, and currIndex marks the
 * visible tab. Submitting a search sets keyword, calls load() on the current tab's fragment and
 * logs it, while clearing the text clears that fragment. Tab clicks restyle the tab buttons, swap
 * fragments by hide/show and reload. keyword and currIndex are saved with the instance state, and
 * the saved tab is shown again on restore.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.fragment.SearchInfoFragment;
import com.zenneto.ui.fragment.SearchUserFragment;
import com.zenneto.ui.view.SearchInputView;

/**
 * @Name SearchActivity
 * @Description 搜索页面
 */

public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * The tab indices double as SparseArray keys and array indices, so they must stay 0 and 1.
     */
    private static final int SEARCH_INFO_INDEX = 0;// 搜索帖子切入点
    private static final int SEARCH_USER_INDEX = 1;// 搜索用户切入点
    /**
     * Bundle key for currIndex; KEY_WORD below holds the keyword.
     */
    private static final String CURR_INDEX = "search_curr_index";// 当前标签页索引
    private static final String KEY_WORD = "key_word";// 关键字

    private ImageButton btnBack;// 后退按钮
    private TextView tvSearch; // 搜索按钮
    private SearchInputView searchInputView;// 搜索框

    private String keyword;// 关键字
    /**
     * Index of the visible tab; setTypeBtnStyle reads it as the previous tab before it is updated.
     */
    private int currIndex = 0; // 索引
    /**
     * An entry is null until that tab's fragment is found on restore or added by addFragment.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>(); // 存储片段的列表
    private TextView[] searchType = new TextView[] { null, null }; // 搜索类型  帖子 和 用户
    private View[] tabBottomBtn = new View[] { null, null }; // 底部状态控制

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initControl();
        initFragment();
        // The first launch forces the posts tab so its style and fragment are set even though
        // currIndex already equals it.
        if (savedInstanceState == null) {
            currIndex = SEARCH_INFO_INDEX;
            showFoucsFragment(true, SEARCH_INFO_INDEX);
        } else {
            // On recreation only the index is read here; onRestoreInstanceState, which runs after
            // onStart, shows the tab.
            currIndex = savedInstanceState.getInt(CURR_INDEX);
        }
    }

    /**
     * @Name initFragment
     * @Description 初始化片段
     */
    private void initFragment() {
        FragmentManager fManager = getSupportFragmentManager();
        // After recreation these find the fragments the manager restored; on a first launch both
        // entries are null.
        fragments.append(SEARCH_INFO_INDEX, fManager.findFragmentByTag(SearchInfoFragment.class.getName()));
        fragments.append(SEARCH_USER_INDEX, fManager.findFragmentByTag(SearchUserFragment.class.getName()));
    }

    /**
     * @Name getSearchInfoFragment
     * @Description 获取搜索帖子片段实例
     */
    private SearchInfoFragment getSearchInfoFragment() {
        FragmentManager fManager = getSupportFragmentManager();
        SearchInfoFragment fragment = (SearchInfoFragment) fManager.findFragmentByTag(SearchInfoFragment.class.getName());
        // A new instance is not added to the manager here; addFragment does that.
        return null == fragment ? new SearchInfoFragment() : fragment;
    }

    /**
     * @Name getSearchUserFragment
     * @Description 获取搜索用户片段实例
     */
    private SearchUserFragment getSearchUserFragment() {
        FragmentManager fManager = getSupportFragmentManager();
        SearchUserFragment fragment = (SearchUserFragment) fManager.findFragmentByTag(SearchUserFragment.class.getName());
        return null == fragment ? new SearchUserFragment() : fragment;
    }

    /**
     * @Name fragmentJump
     * @Description 片段跳转
     */
    public boolean fragmentJump(int fragmentType) {
        boolean success = false;
        Fragment newFragment = fragments.get(fragmentType);
        if (null == newFragment) {
            // The fragment is added lazily the first time its tab is shown.
            newFragment = addFragment(fragmentType);
        }
        int oldIndex;
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The old fragment is hidden only when switching; for the same index the fragment is just
        // shown again.
        if ((oldIndex = currIndex) != fragmentType) {
            Fragment oldFragment = fragments.get(oldIndex);
            if (null != oldFragment) {
                trans.hide(oldFragment);
            }
        }
        trans.show(newFragment);
        // commitAllowingStateLoss permits a commit after the state has been saved, though such a
        // change can be lost on recreation.
        trans.commitAllowingStateLoss();
        return success;
    }

    /**
     * @Name addFragment
     * @Description 增加片段
     */
    private Fragment addFragment(int fragmentType) {
        FragmentInfo info = getFragmentInfo(fragmentType);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The isAdded check keeps a restored fragment from being added a second time.
        if (!info.fragment.isAdded()) {
            trans.add(R.id.search_content_layout, info.fragment, info.name);
            // The fragment is added hidden, so the show in fragmentJump alone decides visibility.
            trans.hide(info.fragment);
        }
        if (!trans.isEmpty()) {
            trans.commitAllowingStateLoss();
            // Runs the add at once so the fragment is attached before fragmentJump's own
            // transaction shows it.
            getSupportFragmentManager().executePendingTransactions();
        }
        fragments.append(fragmentType, info.fragment);
        return info.fragment;
    }

    /**
     * @Name getFragmentInfo
     * @Description 获取片段信息
     * @return FragmentInfo
     */
    private FragmentInfo getFragmentInfo(int fragmentType) {
        FragmentInfo info = new FragmentInfo();
        // Only the two tab indices are valid; any other leaves both fields null.
        switch (fragmentType) {
        case SEARCH_INFO_INDEX:
            info.fragment = getSearchInfoFragment();
            info.name = SearchInfoFragment.class.getName();
            break;
        case SEARCH_USER_INDEX:
            info.fragment = getSearchUserFragment();
            info.name = SearchUserFragment.class.getName();
            break;
        default:
            break;
        }
        return info;
    }

    /**
     * @Name FragmentInfo
     * @Description 封装片段信息类
     */
    private class FragmentInfo {
        Fragment fragment;
        String name;
    }

    /**
     * @Name showFoucsFragment
     * @Description 片段跳转
     */
    private void showFoucsFragment(boolean forceInit, int type) {
        // 判断是否在当前页面
        if (!forceInit && currIndex == type) {
            return;
        }
        // The style is set before currIndex changes because setTypeBtnStyle deselects the old tab
        // through currIndex.
        setTypeBtnStyle(type);
        fragmentJump(type);
        currIndex = type;
    }

    @Override
    protected void onDestroy() {
        keyword = null;
        super.onDestroy();
    }

    /**
     * @Name initView
     * @Description 初始化view
     */
    private void initView() {
        setContentView(R.layout.search_layout);
        btnBack = findViewById(R.id.title_back);
        tvSearch = findViewById(R.id.title_search);
        searchInputView = findViewById(R.id.searchInputView);

        searchType[SEARCH_INFO_INDEX] = findViewById(R.id.left_tab_btn);
        searchType[SEARCH_USER_INDEX] = findViewById(R.id.right_tab_btn);
        searchType[SEARCH_INFO_INDEX].setText(R.string.search_info_btn);
        searchType[SEARCH_USER_INDEX].setText(R.string.search_user_btn);
        tabBottomBtn[SEARCH_INFO_INDEX] = findViewById(R.id.left_tab_bottom_btn);
        tabBottomBtn[SEARCH_USER_INDEX] = findViewById(R.id.right_tab_bottom_btn);

        searchInputView.setHint(R.string.search_hint);
        searchInputView.requestSearchFocus();
    }

    /**
     * @Name initControl
     * @Description 初始化控件
     */
    private void initControl() {
        btnBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        searchType[SEARCH_INFO_INDEX].setOnClickListener(this);
        searchType[SEARCH_USER_INDEX].setOnClickListener(this);

        searchInputView.setOnSearchInputListener(new SearchInputView.OnSearchInputListener() {
            @Override
            public void onClear() {

            }

            @Override
            public void onTextChanged(CharSequence text) {
                textChanged(text);
            }

            @Override
            public void onSearch(String text) {
                toSearch(text);
            }

            @Override
            public void onEditClick() {

            }
        });

        // Combined with requestSearchFocus in initView, the screen opens ready for typing.
        showKeyBoard();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_back:
            finish();
            btnBack.setVisibility(View.INVISIBLE);
            break;
        case R.id.title_search:
            searchInputView.toSearch();
            break;
        case R.id.left_tab_btn:
            showFoucsFragment(false, SEARCH_INFO_INDEX);
            // The tab reloads even when it was already current, since only showFoucsFragment
            // returns early.
            getSearchInfoFragment().load();
            hideKeyBoard();
            break;
        case R.id.right_tab_btn:
            showFoucsFragment(false, SEARCH_USER_INDEX);
            getSearchUserFragment().load();
            hideKeyBoard();
            break;
        default:
            break;
        }
    }

    /**
     * @Name setTypeBtnStyle
     * @Description 设置标签控制按钮样式
     */
    private void setTypeBtnStyle(int currIndex) {
        // The parameter shadows the field, and this.currIndex is the previous tab; for example,
        // going from 0 to 1 selects index 1 and deselects index 0.
        searchType[currIndex].setSelected(true);
        tabBottomBtn[currIndex].setSelected(true);
        if (this.currIndex != currIndex) {
            searchType[this.currIndex].setSelected(false);
            tabBottomBtn[this.currIndex].setSelected(false);
        }
    }


    private void toSearch(String text) {
        keyword = text;
        // The search goes to whichever tab is visible and is logged as "Search" or "UserSearch".
        if (currIndex == SEARCH_INFO_INDEX) { // 搜索帖子
            getSearchInfoFragment().load();
            aliLogSearchInfoClick("Search");
        } else {
            getSearchUserFragment().load();
            aliLogSearchInfoClick("UserSearch");
        }
    }

    private void aliLogSearchInfoClick(String search) {
        AliLogUtil.aliLogSearchInfo(search, keyword);
    }

    private void textChanged(CharSequence text) {
        // Only emptied text acts here; typing alone never sets keyword, which is set only on
        // search or tag click.
        if (TextUtils.isEmpty(text)) {
            // 文本为空情况下
            keyword = null; // 重置关键字
            if (currIndex == SEARCH_INFO_INDEX) { // 清空帖子搜索记录
                getSearchInfoFragment().clearInput();
            } else { // 清空用户搜索记录
                getSearchUserFragment().clearInput();
            }
        }
    }

    /**
     * @Name hideKeyBoard
     * @Description 隐藏键盘
     */
    private void hideKeyBoard() {
        MyApplication.getInstance().hideKeyBoard();
    }

    /**
     * @Name showKeyBoard
     * @Description 显示键盘
     */
    private void showKeyBoard() {
        MyApplication.getInstance().showKeyBoard();
    }

    /**
     * @Name setInput
     * @Description 设置输入框内容
     */
    public void setInput(String input) {
        searchInputView.setEditTextContent(input);
    }

    /**
     * @Name hiddenAllFragment
     * @Description 隐藏所有片段
     */
    public void hiddenAllFragment() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The keys 0 and 1 equal the loop indices, so get(i) reaches each cached fragment.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                trans.hide(fragment);
            }
        }
        trans.commitAllowingStateLoss();
    }

    // 用于保存界面状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_WORD, keyword);
        outState.putInt(CURR_INDEX, currIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        String key = savedInstanceState.getString(KEY_WORD);

        // Only a non-empty saved keyword is put back into the input.
        if (key != null && key.length() > 0) {
            keyword = key;
            setInput(key);
        }
        // Every cached fragment is hidden, then the saved tab is forced visible and selected.
        hiddenAllFragment();
        showFoucsFragment(true, currIndex);
    }

    /**
     * @Name getKeyword
     * @Description 获取关键字
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * @Name clickSearchTag
     * @Description 点击搜索标签填入关键字
     */
    public void clickSearchTag(String text) {
        keyword = text;
        searchInputView.setEditTextContent(text);
        hideKeyBoard();
    }

    /**
     * 获取输入框内容
     */
    public String getEditTextContent() {
        return searchInputView.getEditTextContent();
    }

    @Override
    public void finish() {
        super.finish();
        // The fade transition is applied after the activity finishes.
        ActivityJump.startActivityFade(this);
    }

    @Override
    protected boolean isResetPrePageName() {
        return false;
    }
}

/*
 * Location picker screen that hosts a nearby-places fragment and a search fragment in one
 * container and switches between them by hiding and showing, with the current one tracked by
 * currIndex. The search box in the title enters search mode on focus or tap, and the keyboard's
 * search action passes the cleaned-up query to the search fragment. Cancel clears the box and goes
 * back to the nearby list. The fragments call back into itemSelected, which returns the chosen
 * PoiBean as the activity result, or into locationFailed, which swaps the content for an error
 * tip. Each screen creation and each search records an event with the statistics and log helpers.
 */
package com.zenneto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.map.PoiBean;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityLocationBinding;
import com.zenneto.ui.fragment.LocationNearbyFragment;
import com.zenneto.ui.fragment.LocationSearchFragment;
import com.zenneto.utils.StringUtils;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;

/**
 * 位置控制界面：显示当前所在位置、搜索功能
 * <p/>
 */
public class LocationActivity extends BaseFragmentActivity implements View.OnClickListener, OnThemeViewClickListener{

	private ActivityLocationBinding binding;
	private LinearLayout rootLl;
	private LinearLayout errorTipLl;
    private InputMethodManager inputManager;
    //Fragment的容器，集合，存放所有的fragment
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    private LinearLayout searchLl;
    private ImageButton searchClearIb;
    private TextView searchCancelTv;
    private View cancelPadding;
    private EditText searchInputEt;
    /**
     * These indices are both the SparseArray keys and the loop positions hiddenAllFragment walks,
     * so they must stay 0 and 1 with no gap. currIndex starts at 0, which equals LOCATION_INDEX.
     */
    private static final int LOCATION_INDEX = 0;
    private static final int SERACH_INDEX = 1;
    // 当前显示的Fragment的索引
    private int currIndex;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before init runs, because initView looks widgets up with
        // findViewById.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_location);
        binding.headTtv.setOnThemeViewClickListener(this);
        binding.headTtv.setRightViewVisibility(View.GONE);
        init(savedInstanceState);
        aLiYunStatisticsLocationActivity();
        aLiLogLocationActivity();
    }

	/**
	 * Only the title's left view is handled. It finishes with RESULT_CANCELED, so the caller gets
	 * no poi_item extra.
	 */
	public void onThemeViewClick(View v, int position, ActionType type, String content) {
		if (type == ActionType.leftView) {
			this.setResult(RESULT_CANCELED);
			this.finish();
		}
	}
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragments with their old visibility,
        // so every tracked one is hidden and the nearby list is shown again. This is the jump that
        // init skipped when savedInstanceState was non-null.
        super.onRestoreInstanceState(savedInstanceState);
        hiddenAllFragment();
        fragmentJump(LOCATION_INDEX);
    }

    /**
     * inputManager must be set before any hideKeyBoard call. initFragments runs before the first
     * jump so fragments restored by the system are reused rather than added a second time.
     */
    private void init(Bundle savedInstanceState) {
        initView();
        // 获取输入法对象
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //初始化fragments
        initFragments();
        if (savedInstanceState == null) {
            fragmentJump(LOCATION_INDEX);
        }
    }
    
    /**
     * 初始化界面
     */
    private void initView() {
        rootLl = (LinearLayout) findViewById(R.id.rootLl);
        rootLl.setOnClickListener(this);

        errorTipLl = (LinearLayout) findViewById(R.id.positionTipLl);
        initSearchInputView();
    }

    /**
     * Picks up fragments restored under their class-name tags. On a fresh start both lookups give
     * null, but the entries still exist, so fragments.size() is 2 and fragmentJump adds the
     * fragments lazily.
     */
    private void initFragments( ){
        FragmentManager fm = getSupportFragmentManager();
        fragments.append(LOCATION_INDEX, fm.findFragmentByTag(LocationNearbyFragment.class.getName()));
        fragments.append(SERACH_INDEX, fm.findFragmentByTag(LocationSearchFragment.class.getName()));
    }

    /**
     * Any index other than LOCATION_INDEX is treated as search. A new fragment is added hidden
     * under its class-name tag, and executePendingTransactions attaches it at once so the separate
     * show transaction in fragmentJump finds it added.
     */
    private Fragment addFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction( );
        Fragment fragment;
        String tag;
        if (index == LOCATION_INDEX) {
            fragment = getLocationNearbyFragment();
            tag = LocationNearbyFragment.class.getName();
        } else{
            fragment = getLocationSearchFragment();
            tag = LocationSearchFragment.class.getName();
        }
        if (!fragment.isAdded()) {
        	// 1. 添加fragment
        	transaction.add(R.id.contentFl, fragment, tag);
        	// 2.隐藏当前Fragment
            transaction.hide(fragment);
        }

        // When the fragment was already added nothing was queued, so no commit is made.
        if (!transaction.isEmpty()) {
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        // 3. 将自己的fragment添加到集合中
        fragments.append(index, fragment);
        return fragment;
    }

    /**
     * 切换界面（Fragment）
     */
    public boolean fragmentJump(int index) {
        Fragment currFragment = fragments.get(index);
        if (currFragment == null) {
            currFragment = addFragment(index);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction( );

        if (currIndex != index) {
            Fragment lastFragment = fragments.get(currIndex);
            // 1. 隐藏上一个Fragment
            if (lastFragment != null) {
                transaction.hide(lastFragment);
            }
        }

        // 2. 显示当前fragment
        transaction.show(currFragment);
        // commitAllowingStateLoss lets the switch run even after state has been saved, but such a
        // change is not kept if the activity is recreated.
        transaction.commitAllowingStateLoss();
        // 3.记录当前Fragment的值
        currIndex = index;
        return false;
    }

    /**
     * Reuses the tagged fragment if present, otherwise creates one that receives the activity's
     * intent extras as arguments. The search fragment gets no arguments.
     */
    private LocationNearbyFragment getLocationNearbyFragment() {
        LocationNearbyFragment nearbyFragment = (LocationNearbyFragment) getSupportFragmentManager().findFragmentByTag(LocationNearbyFragment.class.getName());
        if (nearbyFragment == null) {
        	nearbyFragment = new LocationNearbyFragment();
        	nearbyFragment.setArguments(getIntent().getExtras());
        }
        return nearbyFragment;
    }

    private LocationSearchFragment getLocationSearchFragment() {
        LocationSearchFragment searchFragment = (LocationSearchFragment) getSupportFragmentManager().findFragmentByTag(LocationSearchFragment.class.getName());
        if (searchFragment == null) {
        	searchFragment = new LocationSearchFragment();
        }
        return searchFragment;
    }

    /**
     * title底部的搜索功能
     */
    private void initSearchInputView() {
        searchLl = (LinearLayout) findViewById(R.id.searchLl);
        searchInputEt = (EditText) findViewById(R.id.title_input);
        searchClearIb = (ImageButton) findViewById(R.id.title_clear);
        searchCancelTv = (TextView) findViewById(R.id.title_back);
        cancelPadding = findViewById(R.id.title_padding);
        // 清除
        searchClearIb.setOnClickListener(this);
        // 取消
        searchCancelTv.setOnClickListener(this);

        searchInputEt.setHint(R.string.location_search_input_hint);
        // 隐藏光标和取消按钮
        hiddenInputHint();
        searchInputEt.setOnClickListener(this);
   
        searchInputEt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputTextChanged();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        
        // 键盘上的搜索按钮
        searchInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the keyboard search action is consumed. Input that is empty after the
            // StringUtils cleanup shows a toast instead of searching. Other actions return false
            // so the default handling still runs.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    int inputTextLength = getInputTextLength();
                    if (inputTextLength > 0) {
                        searchKeyword();
                    } else {
                        showToast(R.string.location_input_empty_tip);
                    }
                    return true;
                }
                return false;
            }
        });
        // 得到焦点的变化
        searchInputEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters search mode. A tap on a field that already has focus brings
                // no new focus event, which is why onClick also calls toSearch.
                if (hasFocus) {
                    toSearch();
                }
            }
        });
    }

    /**
     * Uses the raw text, so whitespace alone still shows the clear button even though a search
     * would reject it.
     */
    private void onInputTextChanged() {
        CharSequence charText = searchInputEt.getText();
        if (charText.length() > 0) {
            // 显示清除按钮
            searchClearIb.setVisibility(View.VISIBLE);
        } else {
            // 隐藏清除按钮
            searchClearIb.setVisibility(View.GONE);
        }
    }

    /**
     * 显示光标和取消按钮
     */
    private void showInputHint() {
        searchInputEt.setCursorVisible(true);
        searchCancelTv.setVisibility(View.VISIBLE);
        // The padding view stands in for the cancel button, so exactly one of the two is visible.
        cancelPadding.setVisibility(View.GONE);
    }

    /**
     * 隐藏光标和取消按钮
     */
    private void hiddenInputHint() {
        searchInputEt.setCursorVisible(false);
        searchCancelTv.setVisibility(View.GONE);
        cancelPadding.setVisibility(View.VISIBLE);
    }

    /**
     * 取消搜索
     */
    private void cancelSearch() {
        // 隐藏input
        hiddenInputHint();
        // The keyboard is hidden through the currently focused view's window token, before the
        // search fragment is emptied and the nearby list returns.
        hideKeyBoard();
        clearInput();
        getLocationSearchFragment().hiddenAllView();
        fragmentJump(LOCATION_INDEX);
    }

    /**
     * 搜索的地方
     */
    private void toSearch() {
        // 显示光标和取消按钮
        showInputHint();
        // 判断是否要切换页面
        Fragment fragment = fragments.get(SERACH_INDEX);
        // Already showing search, so the jump is skipped and no extra transaction is made.
        if (fragment != null && fragment.isVisible()) {
            return;
        }
        fragmentJump(SERACH_INDEX);
    }

    /**
     * 搜索输入的关键字
     */
    private void searchKeyword() {
        // 隐藏键盘
        hideKeyBoard();
        // 开始获取搜索
        getLocationSearchFragment().startSearch(searchInputEt.getText().toString());
        // Each submitted search records one event with the statistics util and one with the log
        // helper.
        aLiYunStatisticsLocationSearch();
        aLiLogLocationSearch();
    }

    /**
     * 清空输入
     */
    private void clearInput() {
        searchInputEt.setText("");
        // 隐藏清除按钮
        searchClearIb.setVisibility(View.GONE);
    }

    private int getInputTextLength() {
        // Counts the characters left after StringUtils cleans the text, so blank input yields 0.
        String searchWord = StringUtils.replaceWhiteSpaceAndTrim(searchInputEt.getText().toString());
        return searchWord.length();
    }

    public void hideKeyBoard() {
        // Nothing is done when the input method is inactive or no view has focus, because hiding
        // needs a focused view's window token.
        if (!inputManager.isActive()) {
            return;
        }
        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void onClick(View view) {
        // Ids other than these three, such as rootLl, fall to the empty default and are ignored.
        switch (view.getId()) {
            case R.id.title_clear: {
                clearInput();
                break;
            }
            case R.id.title_back: {
                cancelSearch();
                break;
            }
            case R.id.title_input: {
                toSearch();
                break;
            }
            default:
        }
    }

    /**
     * 选择完成后返回结果
     */
    public void itemSelected(PoiBean poiItem) {
        Intent intent = new Intent();
        intent.putExtra("poi_item", poiItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Hides the search bar and every fragment and shows the error tip. currIndex is left as it
     * was, so isShowLocationNearByFragment can still return true.
     */
    public void locationFailed() {
        searchLl.setVisibility(View.GONE);
        errorTipLl.setVisibility(View.VISIBLE);
        hiddenAllFragment();
    }

    /**
     * 隐藏所有页面
     */
    public void hiddenAllFragment() {
        // Walks keys 0 to size-1 and skips null entries. Example: with {0: nearby, 1: null}, only
        // the nearby fragment is hidden. Like fragmentJump, this commits while allowing state
        // loss.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction( );
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public boolean isShowLocationNearByFragment() {
        // Also true before any jump, since currIndex starts at 0.
        return currIndex == LOCATION_INDEX;
    }

    /**
     * The statistics util takes the event id before the category, while the log helper takes the
     * category ("Location") first.
     */
    private void aLiYunStatisticsLocationSearch() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Searchloc", "Location", null);
    }
    
    private void aLiYunStatisticsLocationActivity() {
    	AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Locview", "Location", null);
    }
    
    private void aLiLogLocationSearch() {
    	AliLogHelper.getInstance().customEvent("Location", "Searchloc");
    }
    
    private void aLiLogLocationActivity() {
    	AliLogHelper.getInstance().customEvent("Location", "Locview");
    }
}

/*
 * Switches one container between two topic-list fragments, favorites at index 0 and hot at index
 * 1, and two tab views drive the switch. Each fragment is created on first use, added hidden with
 * its class name as tag, and then shown or hidden as tabs change. The SparseArray caches the
 * fragments by index, and currIndex records which one is visible. On first launch the hot tab is
 * forced visible. After recreation, onCreate restores the saved index and onRestoreInstanceState
 * hides every recovered fragment before showing that tab.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.fragment.FavoritesTopicFragment;
import com.zenneto.ui.fragment.HotTopicFragment;

public class TopicListActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	
	private static final String CURR_INDEX = "topic_curr_index"; 
	private static final int FAVORITES_TOPIC_INDEX = 0;
	private static final int HOT_TOPIC_INDEX = 1;
	
	/**
	 * Index of the visible tab. setTypeBtnStyle and fragmentJump both read it as the previous tab
	 * before showFoucsFragment overwrites it.
	 */
	private int currIndex = FAVORITES_TOPIC_INDEX;
	
	/**
	 * Keyed by tab index; a null value means the fragment has not yet been found or added.
	 */
	private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
	
	/**
	 * Both view arrays are indexed by the tab constants and are filled in initView.
	 */
	private TextView[] tabTitleTvs = {null,null};
	
	private View[] tabBottomButtons = {null,null};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initFragment();
		
		// A fresh start forces the hot tab: currIndex already equals the target, so without
		// forceTag showFoucsFragment would return early. On recreation only the index is read
		// here, and onRestoreInstanceState does the showing.
		if (savedInstanceState == null) {
			currIndex = HOT_TOPIC_INDEX;
			showFoucsFragment(true, HOT_TOPIC_INDEX);
		} else {
			currIndex = savedInstanceState.getInt(CURR_INDEX);
		}
	}
	
	/**
	 * After recreation the FragmentManager holds the earlier fragments under their class-name
	 * tags, so looking them up here keeps fragmentJump from adding a second copy. On a fresh start
	 * both lookups give null.
	 */
	private void initFragment() {
		FragmentManager fragMgr	= getSupportFragmentManager();
		fragments.append(FAVORITES_TOPIC_INDEX, 
				fragMgr.findFragmentByTag(FavoritesTopicFragment.class.getName()));
		fragments.append(HOT_TOPIC_INDEX, fragMgr.findFragmentByTag(HotTopicFragment.class.getName()));
	}
	
    private HotTopicFragment getHotTopicFragment() {
		FragmentManager fragMgr	= getSupportFragmentManager();
		HotTopicFragment tempFragment = (HotTopicFragment)fragMgr.findFragmentByTag(HotTopicFragment.class.getName());
		
		// Reuses the instance already registered under the tag; otherwise builds a new one for
		// addFragment to add.
		return tempFragment != null ? tempFragment : new HotTopicFragment(); 
	}
	
	private FavoritesTopicFragment getFavoritesTopicFragment() {
		FragmentManager fragMgr	= getSupportFragmentManager();
		FavoritesTopicFragment tempFragment = (FavoritesTopicFragment)fragMgr.
				findFragmentByTag(FavoritesTopicFragment.class.getName());
		return tempFragment != null ? tempFragment : new FavoritesTopicFragment();
	}
	
	/**
	 * Adds the fragment on first use, then hides the previous tab's fragment and shows the new one
	 * in a single transaction. commitAllowingStateLoss lets this run even after state has been
	 * saved, but then the change may not be kept.
	 */
	public boolean fragmentJump(int newIndex) {
		boolean result = false;
		Fragment fragment = fragments.get(newIndex);
		if (fragment == null) {
			fragment = addFragment(newIndex);
		}
		
		FragmentManager fragMgr	= getSupportFragmentManager();
		FragmentTransaction fragTrans = fragMgr.beginTransaction();
		// 隐藏当前展示的 fragment
		if (currIndex != newIndex) {
			// The hide is skipped when the same index is shown again, as on the forced first show,
			// so the target is never both hidden and shown in one transaction.
			Fragment currFragment = fragments.get(currIndex);
			if (currFragment != null) {
				fragTrans.hide(currFragment);
			}
		}
		
		// 展示现在将要展示的 fragment
		fragTrans.show(fragment);
		fragTrans.commitAllowingStateLoss();
		
		return result;
	}
	
	private Fragment addFragment(int index) {
		FragmentInfo fragmentInfo = getFragmentInfo(index);
		
		FragmentManager fragMgr	= getSupportFragmentManager();
		FragmentTransaction fragTrans = fragMgr.beginTransaction();
		
		// Adding and hiding in the same transaction leaves the new fragment attached but invisible
		// until fragmentJump shows it.
		if (!fragmentInfo.fragment.isAdded()) {
			// 如果没有，则添加
			fragTrans.add(R.id.fragmentContainerFl, fragmentInfo.fragment, fragmentInfo.name);
			fragTrans.hide(fragmentInfo.fragment);
		}
		
		// The transaction is empty when the fragment was already added, so there is nothing to
		// commit. executePendingTransactions runs the add at once, so the following show
		// transaction finds the fragment attached.
		if (!fragTrans.isEmpty()) {
			fragTrans.commitAllowingStateLoss();
			fragMgr.executePendingTransactions();
		}
		
		// append on an existing key replaces the entry, so this overwrites the null slot that
		// initFragment stored.
		fragments.append(index, fragmentInfo.fragment);
		
		return fragmentInfo.fragment;
	}
	
	/**
	 * Only indices 0 and 1 set a fragment and tag; any other index leaves both fields null.
	 */
	private FragmentInfo getFragmentInfo(int nIndex) {
		FragmentInfo fragmentInfo = new FragmentInfo();
		switch (nIndex) {
		case FAVORITES_TOPIC_INDEX:
			fragmentInfo.fragment = getFavoritesTopicFragment();
			fragmentInfo.name = FavoritesTopicFragment.class.getName();
			break;
		
		case HOT_TOPIC_INDEX:
			fragmentInfo.fragment = getHotTopicFragment();
			fragmentInfo.name = HotTopicFragment.class.getName();
			break;
			
		default:
			break;
		}
		return fragmentInfo;
	}
	
	/**
	 * Order matters: the tab style update and the fragment swap both read currIndex as the old
	 * tab, so it is updated last. Without forceTag, tapping the tab already shown does nothing.
	 */
	private void showFoucsFragment(boolean forceTag, int newIndex) {
		if((!forceTag) && (currIndex==newIndex)) {
			return;
		}
		
		//更新顶部按钮样式
		setTypeBtnStyle(newIndex);
		
		fragmentJump(newIndex);
		
		currIndex = newIndex;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void initView() {
		buildCommonLayout(R.layout.activity_topic_list, R.string.forum_topic);
		
		tabTitleTvs[HOT_TOPIC_INDEX] = (TextView) findViewById(R.id.right_tab_btn);
		tabTitleTvs[FAVORITES_TOPIC_INDEX] = (TextView) findViewById(R.id.left_tab_btn);
		
		tabTitleTvs[HOT_TOPIC_INDEX].setText(R.string.hot);
		tabTitleTvs[FAVORITES_TOPIC_INDEX].setText(R.string.my_follow);
		
		tabBottomButtons[HOT_TOPIC_INDEX] = findViewById(R.id.right_tab_bottom_btn);
		tabBottomButtons[FAVORITES_TOPIC_INDEX] = findViewById(R.id.left_tab_bottom_btn);
		
		tabTitleTvs[HOT_TOPIC_INDEX].setOnClickListener(this);
		tabTitleTvs[FAVORITES_TOPIC_INDEX].setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.left_tab_btn) {
			showFoucsFragment(false, FAVORITES_TOPIC_INDEX);
		} else if (id == R.id.right_tab_btn) {
			showFoucsFragment(false, HOT_TOPIC_INDEX);
		} else if (id == R.id.title_back) {
			finish();
		}
	}
	
	/**
	 * Selects the new tab's views and deselects the old ones. For example, moving from 1 to 0
	 * selects the index 0 views and clears the index 1 views, while a forced reshow of the same
	 * index only selects.
	 */
	private void setTypeBtnStyle(int nIndex) {
		tabTitleTvs[nIndex].setSelected(true);
		tabBottomButtons[nIndex].setSelected(true);
		if (currIndex != nIndex) {
			tabTitleTvs[currIndex].setSelected(false);
			tabBottomButtons[currIndex].setSelected(false);
		}
	}
	
	public void hiddenAllFragment() {
		FragmentManager 		fragMgr 	= getSupportFragmentManager();
		FragmentTransaction 	fragTrans 	= fragMgr.beginTransaction();
		Fragment 				fragment 	= null;
		
		// initFragment always stores keys 0 and 1, so loop counters from 0 to size-1 match the
		// keys.
		for (int nIndex=0; nIndex<fragments.size(); nIndex++) {
			fragment = fragments.get(nIndex);
			if (fragment != null) {
				fragTrans.hide(fragment);
			}
		}
		
		fragTrans.commitAllowingStateLoss();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 保存当前展示的索引
		outState.putInt(CURR_INDEX, currIndex);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState == null) {
			return ;
		}
		
		// Every recovered fragment is hidden first, so only the saved tab is visible after the
		// forced show, which also re-selects its tab views.
		hiddenAllFragment();
		
		showFoucsFragment(true, currIndex);
	}
	
	private class FragmentInfo{
		Fragment fragment;
		
		String name;
	}
	
	/**
	 * True only when a fragment is cached for the index, whether it was looked up or added.
	 */
	private boolean isTabExsit(int index) {
		if (fragments == null) {
			return false;
		}
		
		return fragments.get(index) != null;
	}
	
	@Override
	protected String getLogPageName() {
		return "MyTopic";
	}
	
	@Override
	protected boolean isLogPageEvent() {
		return true;
	}
}

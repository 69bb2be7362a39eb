/*
 * Shows a two-tab screen that switches between received-gift and sent-gift fragments in one
 * content container. The tab indexes 0 and 1 index giftType, tabBottomBtn and the fragments
 * SparseArray, and currIndex holds the visible tab. A fragment is created on first show, added
 * hidden with its class name as tag, then shown by fragmentJump. After recreation, initFragment
 * finds existing fragments by tag and onRestoreInstanceState hides them all and shows the saved
 * tab again. Every tab change sends a "View"/"MyGift" statistics event whose From value is Send or
 * Receive.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.fragment.GiftRecvFragment;
import com.zenneto.ui.fragment.GiftSentFragment;

import java.util.HashMap;
import java.util.Map;

public class GiftActivity extends BaseFragmentActivity implements View.OnClickListener
{
	/**
	 * These constants are also array indexes and SparseArray keys, so they must stay 0 and 1.
	 */
	private static final int GIFT_RECV_INDEX = 0;
	private static final int GIFT_SENT_INDEX = 1;

	// 礼物类型按钮
	private TextView[] giftType = { null, null };
	// tab 的地步下划线
	private View[] tabBottomBtn = { null, null };

	private View[] tab = { null, null };

	// 包含的fragment
	private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

	/**
	 * setTypeBtnStyle and fragmentJump read this as the previous tab to deselect and hide, so it
	 * is updated only after they run.
	 */
	private int currIndex = GIFT_RECV_INDEX;

	private static final String CURR_INDEX = "gift_curr_index";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		initView();
		initFragment();
		// Runs after initFragment so fragments restored by the manager are already in the array.
		showFragment(savedInstanceState);
	}

	@Override
	protected boolean isResetPrePageName()
	{
		return false;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	private void showFragment(Bundle savedInstanceState)
	{
		if (savedInstanceState == null)
		{
			currIndex = GIFT_RECV_INDEX;
			showFoucsFragment(true, GIFT_RECV_INDEX);
		} else
		{
			// Nothing is shown here on recreation; onRestoreInstanceState shows this tab after
			// hiding all fragments.
			currIndex = savedInstanceState.getInt(CURR_INDEX);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// 保存当前状态
		outState.putInt(CURR_INDEX, currIndex);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// 隐藏所有的 fragment
		hiddenAllFragment();
		// 显示当前的 fragment
		showFoucsFragment(true, currIndex);
	}

	/**
	 * 隐藏所有的fragment
	 */
	public void hiddenAllFragment()
	{
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Both keys 0 and 1 are appended in initFragment, even with null values, so the loop index
		// matches the keys.
		for (int i = 0; i < fragments.size(); i++)
		{
			Fragment fragment = fragments.get(i);
			if (fragment != null)
			{
				ft.hide(fragment);
			}
		}
		// commitAllowingStateLoss avoids an exception when the state has already been saved.
		ft.commitAllowingStateLoss();
	}

	/**
	 * ==========================初始化views===========================.
	 */
	private void initView()
	{
		buildCommonLayout(R.layout.msg_comment_layout, R.string.gift);

		giftType[GIFT_RECV_INDEX] = (TextView) findViewById(R.id.left_tab_btn);
		giftType[GIFT_SENT_INDEX] = (TextView) findViewById(R.id.right_tab_btn);

		giftType[GIFT_RECV_INDEX].setText(R.string.comment_receive);
		giftType[GIFT_SENT_INDEX].setText(R.string.gift_sent);
		giftType[GIFT_RECV_INDEX].setOnClickListener(this);
		giftType[GIFT_SENT_INDEX].setOnClickListener(this);
		tabBottomBtn[GIFT_RECV_INDEX] = findViewById(R.id.left_tab_bottom_btn);
		tabBottomBtn[GIFT_SENT_INDEX] = findViewById(R.id.right_tab_bottom_btn);
	}

	/**
	 * ========================初始化fragment========================.
	 */
	private void initFragment()
	{
		FragmentManager fm = getSupportFragmentManager();
		// After recreation the manager may already hold fragments under these tags; missing ones
		// stay null until addFragment fills them.
		fragments.append(GIFT_RECV_INDEX, fm.findFragmentByTag(GiftRecvFragment.class.getName()));
		fragments.append(GIFT_SENT_INDEX, fm.findFragmentByTag(GiftSentFragment.class.getName()));
	}

	/**
	 * 获取 Fragment 收到的礼物.
	 */
	private GiftRecvFragment getGiftRecvFragment()
	{
		FragmentManager fm = getSupportFragmentManager();
		GiftRecvFragment f = (GiftRecvFragment) fm.findFragmentByTag(GiftRecvFragment.class.getName());
		if (f == null)
		{
			// A new instance is not attached yet; addFragment adds it to the manager.
			f = new GiftRecvFragment();
		}
		return f;
	}

	/**
	 * 获取 Fragment 送出的礼物.
	 */
	private GiftSentFragment getGiftSentFragment()
	{
		FragmentManager fm = getSupportFragmentManager();
		GiftSentFragment f = (GiftSentFragment) fm.findFragmentByTag(GiftSentFragment.class.getName());
		if (f == null)
		{
			f = new GiftSentFragment();
		}
		return f;
	}

	/**
	 * 显示Fragment
	 * 
	 * @param groudID
	 *            分组的ID
	 */
	private void showFoucsFragment(boolean isInit, int groudID)
	{
		// The init path shows the tab even when it equals currIndex (first show of tab 0); the
		// click path returns early on the current tab and sends no statistics event.
		if (isInit)
		{
			// 初始化直接显示当前的 fragment
			setTypeBtnStyle(groudID);
			fragmentJump(groudID);

			currIndex = groudID;
		} else
		{
			if (groudID == currIndex)
			{
				return;
			}
			setTypeBtnStyle(groudID);
			fragmentJump(groudID);

			currIndex = groudID;
		}

		aLiYunStatisticsPage();
	}

	/**
	 * 设置按钮的样式.
	 * 
	 * @param groudID
	 *            要显示的样式索引.
	 */
	private void setTypeBtnStyle(int groudID)
	{
		giftType[groudID].setSelected(true);
		tabBottomBtn[groudID].setSelected(true);
		// Example: with currIndex 0 and groudID 1, tab 1 is selected and tab 0 is deselected; with
		// equal values only the select happens.
		if (!(currIndex == groudID))
		{
			giftType[currIndex].setSelected(false);
			tabBottomBtn[currIndex].setSelected(false);
		}
	}

	/**
	 * Fragment 跳转.
	 * 
	 * @param groudID
	 *            分组的ID
	 */
	public boolean fragmentJump(int groudID)
	{
		// Fragments are created here the first time their tab is shown.
		Fragment f = fragments.get(groudID);
		if (f == null)
		{
			f = addFragment(groudID);
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// On init with an unchanged index nothing is hidden; only the target is shown.
		if (!(currIndex == groudID))
		{
			// 隐藏上一个fragment
			Fragment hiddenfFr = fragments.get(currIndex);
			if (hiddenfFr != null)
			{
				ft.hide(hiddenfFr);
			}
		}
		// 显示当前的 fragment
		ft.show(f);
		ft.commitAllowingStateLoss();
		// Always returns false; callers here ignore the result.
		return false;
	}

	/**
	 * 当 index 为0时表示 收到的礼物，1表示 送出的礼物
	 * 
	 * @param index
	 *            0或者1
	 * @return 返回一个自定义的的 FragmentInfo 实例 包含fragment对象 和 首次注册的TAG
	 */
	private FragmentInfo getFragmentInfo(int index)
	{
		FragmentInfo mFragmentInfo = new FragmentInfo();

		// Only 0 and 1 are handled; any other index leaves the fragment and name null.
		switch (index)
		{
			case GIFT_RECV_INDEX:
				mFragmentInfo.setFragment(getGiftRecvFragment());
				mFragmentInfo.setName(GiftRecvFragment.class.getName());
				break;
			case GIFT_SENT_INDEX:
				mFragmentInfo.setFragment(getGiftSentFragment());
				mFragmentInfo.setName(GiftSentFragment.class.getName());
				break;
		}
		return mFragmentInfo;
	}

	/**
	 * 添加 fragment
	 * 
	 * @param index
	 *            索引
	 * @return Fragment
	 */
	private Fragment addFragment(int index)
	{
		FragmentInfo mFragmentInfo = getFragmentInfo(index);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The fragment is added hidden, and fragmentJump shows it in its own transaction.
		if (!mFragmentInfo.getFragment().isAdded())
		{
			ft.add(R.id.comment_content_layout, mFragmentInfo.getFragment(), mFragmentInfo.getName());
			ft.hide(mFragmentInfo.getFragment());
		}

		if (!ft.isEmpty())
		{
			ft.commitAllowingStateLoss();
			// Runs the add at once, so the show transaction in fragmentJump finds the fragment
			// already attached.
			fm.executePendingTransactions();
		}

		// Replaces the null value stored for this key by initFragment.
		fragments.append(index, mFragmentInfo.getFragment());
		return mFragmentInfo.getFragment();
	}

	private class FragmentInfo
	{
		private Fragment fragment;
		private String name;

		public FragmentInfo()
		{}

		public Fragment getFragment()
		{
			return fragment;
		}

		public void setFragment(Fragment mFragment)
		{
			this.fragment = mFragment;
		}

		public String getName()
		{
			return name;
		}

		public void setName(String name)
		{
			this.name = name;
		}
	}

	/**
	 * ========================重写OnclickListener=======================.
	 * */
	@Override
	public void onClick(View view)
	{
		int btnID = view.getId();
		switch (btnID)
		{
			case R.id.left_tab_btn:
				showFoucsFragment(false, GIFT_RECV_INDEX);
				break;
			case R.id.right_tab_btn:
				showFoucsFragment(false, GIFT_SENT_INDEX);
				break;
		}
	}

	/**
	 *===================== 数据统计  =======================.
	 */
	private void aLiYunStatisticsPage()
	{
		Map<String, String> map = new HashMap<String, String>();
		// currIndex has already been set to the new tab by showFoucsFragment.
		if (currIndex == GIFT_SENT_INDEX)
		{
			map.put("From", "Send");
		} else
		{
			map.put("From", "Receive");
		}
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("View", "MyGift", map);
	}
}

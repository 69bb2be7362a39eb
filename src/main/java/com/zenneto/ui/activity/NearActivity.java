/*
 * Hosts three tabs (posts, people, shops) in one container and swaps between them by hiding and
 * showing fragments rather than replacing them. The tabs are found in a SparseArray keyed by tab
 * index. A missing fragment is created on demand by addFragment, and after recreation it is
 * recovered from the FragmentManager by its class-name tag. currIndex records the visible tab, is
 * saved with the instance state and drives the tab styling, the header's right button and the
 * analytics events. The right button, shown only on the people tab, opens a popup that filters the
 * people list or clears the user's position.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.forum.ForumFactory;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityNearBinding;
import com.zenneto.ui.fragment.NearMsgFragment;
import com.zenneto.ui.fragment.NearPersonFragment;
import com.zenneto.ui.fragment.NearShopFragment;
import com.zenneto.ui.view.MyListPopWin;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;

/**
 * 附近
 */

public class NearActivity extends BaseFragmentActivity implements View.OnClickListener, OnThemeViewClickListener {

    /**
     * Bundle key under which onSaveInstanceState stores currIndex so the same tab can be shown
     * again after recreation.
     */
    private static final String CURR_INDEX = "near_curr_index";
    /**
     * Each tab index is both the key in fragments and the position in tabTitleTv and tabBottomBtn,
     * so the three values must stay 0, 1 and 2.
     */
    private static final int NEAR_MSG_INDEX = 0;
    private static final int NEAR_USER_INDEX = 1;
    private static final int NEAR_SHOP_INDEX = 2;
    private static final int TAB_NUM = 3;
    private ActivityNearBinding binding;
    private TextView[] tabTitleTv = new TextView[TAB_NUM];
    private View[] tabBottomBtn = new View[TAB_NUM];
    private ImageView nearPersonIv;
    private RelativeLayout nearPersonRl;
    private RelativeLayout nearShopRl;
    /**
     * Entries can be null: initFragment stores whatever the manager returns by tag, and
     * addFragment fills a slot the first time that tab is shown.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * Tab currently shown. fragmentJump reads it as the tab to hide before showFoucsFragment
     * overwrites it with the new index.
     */
    private int currIndex = NEAR_MSG_INDEX;
    private int focusIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before showFragment runs, because showing a tab styles tabTitleTv,
        // tabBottomBtn and nearPersonIv.
        initView();
        initFragment();
        showFragment(savedInstanceState);
        getIsShowNearPersonIcon();
    }

    private void showFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // The launch extra maps inversely: near_type 0 opens the people tab (index 1), and any
            // other value, including a missing extra if getIntBundle yields non-zero, opens the
            // posts tab (index 0).
            int type = getIntBundle("near_type");
            if (type == NEAR_MSG_INDEX) {
                currIndex = NEAR_USER_INDEX;
            } else {
                currIndex = NEAR_MSG_INDEX;
            }
            // isInit forces the switch even though currIndex already equals the target, so the
            // first tab is styled, shown and logged.
            showFoucsFragment(true, currIndex);
        } else {
            // Only the index is restored here; onRestoreInstanceState then hides the restored
            // fragments and shows this tab.
            currIndex = savedInstanceState.getInt(CURR_INDEX);
        }
    }

    /**
     * Skipped for guests. The server result 0 hides the people-tab icon, and any other value shows
     * it.
     */
    private void getIsShowNearPersonIcon() {
        if (!new UserInfo(this).hasLogined()) {
            return;
        }
        new UserOperationService().isShowNearPersonIcon(new OnSuccessfulListener<IntegerStatusResponse>() {
            @Override
            public void onSuccessful(IntegerStatusResponse response, DataType dataType, Object... params) {
                if (response.getResult() == 0) {
                    nearPersonIv.setVisibility(View.GONE);
                } else {
                    nearPersonIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURR_INDEX, currIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored fragments may all come back visible, so every one is hidden before the saved
        // tab is shown alone.
        hiddenAllFragment();
        showFoucsFragment(true, currIndex);
    }

    public void hiddenAllFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // get(i) is a lookup by key, which works here because the keys are exactly 0 to size-1.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets this run from onRestoreInstanceState without failing if
        // state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_near);
        binding.headTtv.setOnThemeViewClickListener(this);
        binding.headTtv.setRightViewVisibility(View.GONE);
        tabTitleTv[0] = findViewById(R.id.nearPostTv);
        tabTitleTv[1] = findViewById(R.id.nearPersonTv);
        tabTitleTv[2] = findViewById(R.id.nearShopTv);
        nearPersonIv = findViewById(R.id.nearPersonIv);
        nearPersonRl = findViewById(R.id.nearPersonRl);
        tabBottomBtn[0] = findViewById(R.id.left_tab_bottom_btn);
        tabBottomBtn[1] = findViewById(R.id.right_tab_bottom_btn);
        tabBottomBtn[2] = findViewById(R.id.nearShopBottom);
        nearShopRl = findViewById(R.id.nearShopRl);
        tabTitleTv[0].setOnClickListener(this);
        // The people tab listens on its surrounding layout, which also holds nearPersonIv, so
        // onClick matches nearPersonRl rather than the people title.
        nearPersonRl.setOnClickListener(this);
        tabTitleTv[2].setOnClickListener(this);

        // The shop tab is offered only when the forum of the cached site id has a shop. It stays
        // selectable in code through index 2 either way.
        if (isHasGoodShop()) {
            nearShopRl.setVisibility(View.VISIBLE);
        } else {
            nearShopRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onThemeViewClick(View view, int mode, ActionType type, String content) {
        // The right header view is visible only while the people tab is focused (see
        // setTypeBtnStyle), so the filter popup opens only from that tab.
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        } else if (type == ActionType.rightView) {
            showMorePop();
        }
    }


    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // On a fresh start these lookups return null. After recreation they return the fragments
        // the manager restored under their class-name tags.
        fragments.append(NEAR_MSG_INDEX, manager.findFragmentByTag(NearMsgFragment.class.getName()));
        fragments.append(NEAR_USER_INDEX, manager.findFragmentByTag(NearPersonFragment.class.getName()));
        fragments.append(NEAR_SHOP_INDEX, manager.findFragmentByTag(NearShopFragment.class.getName()));
    }


    /**
     * Returns the attached instance by tag if there is one, otherwise a new, unattached instance
     * that addFragment still has to add.
     */
    private NearMsgFragment getNearMsgFragment() {
        NearMsgFragment fragment =
                (NearMsgFragment) getSupportFragmentManager().findFragmentByTag(NearMsgFragment.class.getName());
        return fragment == null ? new NearMsgFragment() : fragment;
    }


    private NearPersonFragment getNearPersonFragment() {
        NearPersonFragment fragment =
                (NearPersonFragment) getSupportFragmentManager().findFragmentByTag(NearPersonFragment.class.getName());
        return fragment == null ? new NearPersonFragment() : fragment;
    }

    private NearShopFragment getNearShopFragment() {
        NearShopFragment fragment =
                (NearShopFragment) getSupportFragmentManager().findFragmentByTag(NearShopFragment.class.getName());
        return fragment == null ? new NearShopFragment() : fragment;
    }

    /**
     * Unless isInit is set, tapping the tab that is already shown does nothing, so there is no
     * repeated transaction or duplicate analytics event.
     */
    private void showFoucsFragment(boolean isInit, int index) {
        if (!isInit && currIndex == index) {
            return;
        }
        setTypeBtnStyle(index);

        // Must run before currIndex is updated, so that fragmentJump still sees the old tab and
        // hides it.
        fragmentJump(index);
        currIndex = index;
        aliLogNearIndexChange(currIndex);
    }

    private void setTypeBtnStyle(int focusIndex) {
        updateTabStyle(focusIndex);
        // The people tab is the only one that selects its icon and reveals the header's right
        // button used by showMorePop.
        if (focusIndex == NEAR_USER_INDEX) {
            nearPersonIv.setSelected(true);
            binding.headTtv.setRightViewVisibility(View.VISIBLE);
        } else {
            nearPersonIv.setSelected(false);
            binding.headTtv.setRightViewVisibility(View.GONE);
        }
    }

    /**
     * position must be 0 to TAB_NUM-1, or the array access throws. Exactly one tab title and one
     * underline end up selected.
     */
    private void updateTabStyle(int position) {
        tabTitleTv[position].setSelected(true);
        tabBottomBtn[position].setSelected(true);
        for (int i = 0; i < TAB_NUM; i++) {
            if (i != position) {
                tabBottomBtn[i].setSelected(false);
                tabTitleTv[i].setSelected(false);
            }
        }
    }

    /**
     * Yields one event pair per tab: people gives (NbPeople, NbPeople), posts gives (NbPost,
     * NbPost), and any other index, such as the shop tab 2, gives (NbBiz, NbBiz).
     */
    private void aliLogNearIndexChange(int index) {
        String string = "NbPost";
        String baseString = "NbBiz";
        if (index == NEAR_USER_INDEX) {
            string = "NbPeople";
            baseString = string;
        } else if (index == NEAR_MSG_INDEX) {
            baseString = string;
        } else {
            string = "NbBiz";
        }
        AliLogHelper.getInstance().customEvent(string, baseString);
    }

    /**
     * Creates the target fragment if it is not cached, hides the fragment at currIndex when it
     * differs from index, and shows the target, all in one transaction.
     */
    public boolean fragmentJump(int index) {
        Fragment contentFr = fragments.get(index);
        if (contentFr == null) {
            contentFr = addFragment(index);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currIndex != index) {
            Fragment fr = fragments.get(currIndex);
            if (fr != null) {
                transaction.hide(fr);
            }
        }
        transaction.show(contentFr);
        transaction.commitAllowingStateLoss();
        // The return value is always false, whatever happened.
        return false;
    }

    /**
     * Pairs a fragment with the tag it is added under. The tag is its class name, which is also
     * what the get*Fragment lookups search for.
     */
    private class FragmentInfo {
        Fragment fragment;
        String name;
    }

    private FragmentInfo getFragmentInfo(int index) {
        FragmentInfo fragmentInfo = new FragmentInfo();
        switch (index) {
            case NEAR_MSG_INDEX:
                fragmentInfo.fragment = getNearMsgFragment();
                fragmentInfo.name = NearMsgFragment.class.getName();
                break;

            case NEAR_USER_INDEX:
                fragmentInfo.fragment = getNearPersonFragment();
                fragmentInfo.name = NearPersonFragment.class.getName();
                break;
            case NEAR_SHOP_INDEX:
                fragmentInfo.fragment = getNearShopFragment();
                fragmentInfo.name = NearShopFragment.class.getName();
                break;
            // For an index outside 0 to 2 the fragment stays null, so addFragment must only be
            // called with a valid tab index.
            default:
                break;
        }

        return fragmentInfo;
    }

    private Fragment addFragment(int index) {
        FragmentInfo fragmentInfo = getFragmentInfo(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragmentInfo.fragment.isAdded()) {
            transaction.add(R.id.contentFl, fragmentInfo.fragment, fragmentInfo.name);
            // Added hidden so that only fragmentJump's show makes it visible, and two tabs are
            // never visible together.
            transaction.hide(fragmentInfo.fragment);
        }
        if (!transaction.isEmpty()) {
            transaction.commitAllowingStateLoss();
            // Runs the add at once so that the fragment is attached before fragmentJump's own
            // transaction shows it.
            getSupportFragmentManager().executePendingTransactions();
        }
        // The key already exists with a null value from initFragment, so append replaces that slot
        // rather than adding a second one.
        fragments.append(index, fragmentInfo.fragment);
        return fragmentInfo.fragment;
    }

    @Override
    public void onClick(View v) {
        // The ids match the listeners set in initView: the people layout, the shop title and the
        // posts title.
        switch (v.getId()) {
            case R.id.nearPersonRl:
                showFoucsFragment(false, NEAR_USER_INDEX);
                break;
            case R.id.nearShopTv:
                showFoucsFragment(false, NEAR_SHOP_INDEX);
                break;
            case R.id.nearPostTv:

                showFoucsFragment(false, NEAR_MSG_INDEX);
                break;
        }
    }

    /**
     * Each filter item re-queries the people fragment, closes the popup and logs. The popup is
     * anchored under the header's right view.
     */
    private void showMorePop() {
        final MyListPopWin popMore = new MyListPopWin(this);
        popMore.addTopItem(getResources().getString(R.string.get_all_msg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getNearPersonFragment looks the fragment up by tag, so this acts on the instance
                // attached to the people tab once it has been added.
                getNearPersonFragment().loadMsgAll();
                popMore.dismiss();
                aliLogAllClick();
            }
        });
        popMore.addItem(getResources().getString(R.string.get_male_msg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNearPersonFragment().loadMsgMale();
                popMore.dismiss();
                aLiYunStatisticsMaleClick();
                aliLogMaleClick();
            }
        });
        popMore.addItem(getResources().getString(R.string.get_female_msg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNearPersonFragment().loadMsgFeMale();
                popMore.dismiss();
                aLiYunStatisticsFemaleMaleClick();
                aliLogFemaleMaleClick();
            }
        });
        popMore.addBottomItem(getResources().getString(R.string.clear_position_msg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPositionMsg();
                popMore.dismiss();
                aliLogClearPosition();
            }
        });

        popMore.show(binding.headTtv.getRightView(), 0, 0);
    }

    private void aliLogClearPosition() {
        AliLogHelper.getInstance().customEvent("NbPeople", "ClearPos");
    }

    /**
     * Sends the clear request without waiting for a reply and closes the screen straight away.
     */
    private void clearPositionMsg() {
        new UserOperationService().clearPositionMsg();
        finish();
    }


    private void aLiYunStatisticsMaleClick() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Maleonly", "Nbpeople", null);
    }

    private void aLiYunStatisticsFemaleMaleClick() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Famaleonly", "Nbpeople", null);
    }

    private void aliLogMaleClick() {
        AliLogHelper.getInstance().customEvent("NbPeople", "Maleonly");
    }

    private void aliLogFemaleMaleClick() {
        AliLogHelper.getInstance().customEvent("NbPeople", "Famaleonly");
    }

    private void aliLogAllClick() {
        AliLogHelper.getInstance().customEvent("NbPeople", "ShowAll");
    }

    /**
     * Reads the site id from the settings cache and asks ForumFactory whether that forum has a
     * shop. This decides whether the shop tab is visible.
     */
    private boolean isHasGoodShop() {
        int siteId = SettingCacheUtils.getSiteId();
        return ForumFactory.getInstance().hasGoodShop(siteId);
    }
}

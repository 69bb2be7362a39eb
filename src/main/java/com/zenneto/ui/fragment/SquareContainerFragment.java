/*
 * Shows a tabbed pager whose first page is the general square feed and whose remaining pages are
 * the forums the current user subscribes to, read from the subscription store by user ID. After
 * the view is created, initData loads that list, builds the page fragments and titles, attaches
 * the adapter and tab strip, and then registers with EventBus. A "subscribe_change" event, an
 * editor callback or updateForum may rebuild the pages, but resetViewPage rebuilds only when the
 * stored list differs. The field currentForumCode holds the selected forum, or null for the square
 * page, and is shared by the page listener, the editor overlay callbacks and the lookup methods.
 */
package com.zenneto.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.zenneto.event.MessageEvent;
import com.zenneto.forumsubscribe.ForumSubscribeFactory;
import com.zenneto.forumsubscribe.ForumSubscribeInfo;
import com.zenneto.forumsubscribe.ForumSubscribeUtil;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.adapter.SquareViewPagerAdapter;
import com.zenneto.ui.view.ForumSubscribeLayout;
import com.zenneto.ui.view.ForumTipPopWin;
import com.zenneto.ui.view.PagerSlidingTabStrip;
import com.zenneto.utils.AliyunStatisticsUtil;
import com.zenneto.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SquareContainerFragment extends BaseFragment implements View.OnClickListener{
    private View parentView;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;
    private ImageButton forumSubscribeButton;
    private ForumSubscribeLayout forumSubscribeLl;
    
    private UserInfo userInfo;
    
    private SquareViewPagerAdapter viewPagerAdapter;
    /**
     * Page fragments in pager order: index 0 is a SquareFragment and index i above 0 is a
     * ForumFragment for forumSubscribeList entry i-1; pullReloadCurrentFragment casts on this
     * layout.
     */
    private ArrayList<Fragment> fragments;
    private List<ForumSubscribeInfo> forumSubscribeList;
    /**
     * Null while the square page is selected or when the last looked-up code is no longer
     * subscribed.
     */
    private String currentForumCode;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_square_container, container, false);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) parentView.findViewById(R.id.pagerSlidingTabStrip);
        viewPager = (ViewPager) parentView.findViewById(R.id.viewPager);
        forumSubscribeButton = (ImageButton) parentView.findViewById(R.id.forumSubscribeButton);
        forumSubscribeButton.setOnClickListener(this);
        forumSubscribeLl = (ForumSubscribeLayout) parentView.findViewById(R.id.forumSubscribeLl);
        
        return parentView;
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initData.
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * 初始化数据
     */
    private void initData() {
        userInfo = new UserInfo(getActivity());
        // Must run before setViewPagerList, which iterates forumSubscribeList, and the adapter
        // must exist first because setViewPagerList hands the lists to it.
        getForumList();
        viewPagerAdapter = new SquareViewPagerAdapter(getChildFragmentManager(), viewPager);
        setViewPagerList();
        viewPager.setAdapter(viewPagerAdapter);
        // Runs after setAdapter because setViewPager binds the strip to the pager's adapter pages.
        initPagerSlidingTabStrip();
        // Registered last, so onEvent cannot rebuild pages before the list, adapter and strip
        // exist.
        EventBus.getDefault().register(this);
    }
    
    /**
     * 初始化PagerSlidingTabStrip属性
     */
    private void initPagerSlidingTabStrip() {
        pagerSlidingTabStrip.setUnderlineHeight(Utility.dip2px(0)); //设置下划线高度
        pagerSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.default_theme_color));
        pagerSlidingTabStrip.setIndicatorHeight(Utility.dip2px(1));
        pagerSlidingTabStrip.setIndicatorPadding(Utility.dip2px(7));
        pagerSlidingTabStrip.setTypeface(null, Typeface.NORMAL);
        pagerSlidingTabStrip.setTabPaddingLeftRight(Utility.dip2px(11));
        pagerSlidingTabStrip.setIsShowDivider(false);
        pagerSlidingTabStrip.setTextSize(Utility.dip2px(16));
        pagerSlidingTabStrip.setTextColor(getResources().getColor(R.color.gray_color_2));
        
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page p above 0 maps to list entry p-1; for example page 2 selects
                // forumSubscribeList.get(1). If the list is shorter than the page index, the code
                // falls back to null.
                if(position != 0) {
                    if(forumSubscribeList.size() > position-1) {
                        currentForumCode = forumSubscribeList.get(position-1).getForumsCode();
                    }else {
                        currentForumCode = null;
                    }
                    
                    // Passes 1 to the host activity on forum pages and 0 on the square page;
                    // skipped once the fragment is detached.
                    if(getActivity() != null) {
                        ((MainActivity)getActivity()).setWriteIcon(1); 
                    }
                    
                    //显示论坛提示
                    showForumTip();
                }else {
                    currentForumCode = null;
                    if(getActivity() != null) {
                        ((MainActivity)getActivity()).setWriteIcon(0); 
                    }
                }
                
                //阿里云统计
                aLiYunStatisticsForumChange();
            }
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
        });
    }
    
    /**
     * 根据用户ID获取订阅论坛列表
     */
    private void getForumList() {
        forumSubscribeList = ForumSubscribeFactory.getInstance(getActivity()).getForumSubscribeList(userInfo.getUserId());
    }
    
    /**
     * 动态设置ViewPager的Fragment列表,并显示到界面上.
     */
    private void setViewPagerList() {
        if(fragments == null) {
            fragments = new ArrayList<Fragment>();
        }

        // The same list object is cleared and refilled, then handed to the adapter again together
        // with freshly built titles.
        fragments.clear();
        ArrayList<String> titles = new ArrayList<String>();

        // The square page is always added first, which is why forum entry i sits at page i+1
        // throughout this class.
        fragments.add(new SquareFragment());
        titles.add(getResources().getString(R.string.square));
        
        for(ForumSubscribeInfo forumInfo : forumSubscribeList) {
           fragments.add(getForumFragment(forumInfo.getForumsCode()));
           titles.add(forumInfo.getName());
        }
        viewPagerAdapter.setFragments(fragments);
        viewPagerAdapter.setTitles(titles);  
        
    }
    
    /**
     * 返回ForumFragment对象
     */
    private Fragment getForumFragment(String forumCode) {
        ForumFragment forumFragment = new ForumFragment();
        Bundle bundle =new Bundle();
        // ForumFragment receives its forum under the "forum_code" argument key.
        bundle.putString("forum_code", forumCode);
        forumFragment.setArguments(bundle);
        return forumFragment;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.forumSubscribeButton:
            showForumSubscribeLayout();
            aLiYunStatisticsForumManagerBtn();
            break;
        }
    }
    
    /**
     * 显示论坛订阅编辑界面
     */
    private void showForumSubscribeLayout() {
        // The listener is attached each time the overlay opens, and the overlay is reset with the
        // current selection so it can mark the open forum.
        forumSubscribeLl.setOnForumDragGridViewItemClick(forumDragGridViewItemClick);
        forumSubscribeLl.resetForumSubscribeLayout(currentForumCode);
        showForumSubscribeLl();
    }
    
    /**
     * 重新设置ViewPager控件 (当订阅论坛列表改变时)
     */
    public boolean resetViewPage(String currentForumCode) {
        // Rereads the store and compares it with the held list; only on a change does it swap the
        // list, rebuild the pages and select the page for the given code. Returns whether a
        // rebuild happened.
        List<ForumSubscribeInfo> userForumList = ForumSubscribeFactory.getInstance(getActivity()).getForumSubscribeList(userInfo.getUserId());
        
        boolean isForumListChange = ForumSubscribeUtil.isForumSubscribeListNameChange(forumSubscribeList, userForumList);
        if(isForumListChange) {
            forumSubscribeList = userForumList;
            setViewPagerList();
            // Computed after the list swap so the index reflects the new order; for example codes
            // [A, B] with B passed gives page 2.
            int position = getForumCodePosition(currentForumCode);
            // The adapter is refreshed before setCurrentItem so the index points into the new page
            // set, and the strip is then notified so its tabs match.
            viewPagerAdapter.updateViewPager();
            viewPager.setCurrentItem(position);
            pagerSlidingTabStrip.notifyDataSetChanged();
        }
        return isForumListChange;
    }
    
    /**
     * 获取当前论坛位置
     */
    private int getForumCodePosition(String forumCode) {
        // Returns a page index, not a list index. An unknown code clears currentForumCode and
        // returns 0, the square page; a null code returns 0 without touching the field.
        if(forumCode != null) {
            for(int i = 0;i<forumSubscribeList.size();i++) {
                ForumSubscribeInfo forumSubscribeInfo =  forumSubscribeList.get(i);
                if(forumSubscribeInfo.getForumsCode().equals(forumCode)) {
                    return i+1;
                }
            }
            currentForumCode = null;
            return 0;
        }
        return 0;
    }
    
    /**
     * 获取当前论坛编码
     */
    public String getCurrentForumCode() {
        return currentForumCode;
    }
    
    /**
     * 获取当前论坛名称
     */
    public String getCurrentForumName() {
        // Returns null when nothing matches; equals is called on the stored entry, so a null
        // currentForumCode never matches.
        String forumName = null;
        for(ForumSubscribeInfo forumSubscribeInfo :  forumSubscribeList) {
            if(forumSubscribeInfo.getForumsCode().equals(currentForumCode)) {
                forumName = forumSubscribeInfo.getName();
                break;
            }
        }
        return forumName;
    }
    
    /**
     * 处理Bus事件
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if ((event.message).equals("subscribe_change")) {
            // Passes the current selection so the same forum stays selected after a rebuild when
            // it is still subscribed.
            resetViewPage(currentForumCode);
        }
    }
    
    /**
     * 论坛推荐点击事件
     */
    private void forumSuggestClick() {
        // Opens the detail screen for this fixed info ID.
        String infoID = "7255024";
        ActivityJump.startDetailActivity(getActivity(), infoID);
    }
    
    /**
     * Receives item clicks, close requests and suggestion clicks from the subscription editor
     * overlay.
     */
    ForumSubscribeLayout.OnForumSubscribeOpListener forumDragGridViewItemClick = new ForumSubscribeLayout.OnForumSubscribeOpListener() {
        
        @Override
        public void onForumItemClick(int position) {
            // Uses the same page-to-entry mapping as onPageSelected, but a position past the end
            // of the list leaves currentForumCode unchanged here.
            if(position == 0) {
                currentForumCode = null;
            }else {
                if(forumSubscribeList.size() > position-1) {
                    currentForumCode = forumSubscribeList.get(position-1).getForumsCode();
                }
            }
            
            viewPager.setCurrentItem(position);
            pagerSlidingTabStrip.scrollToChild(position, 0);
        }

        @Override
        public void setForumSubscribeGone(String addSubscribeForumCode) {

            // A null or empty code means no new subscription to jump to. Otherwise the new forum's
            // page is selected; if the code is not in the held list, getForumCodePosition clears
            // the field and page 0 is chosen.
            if (!TextUtils.isEmpty(addSubscribeForumCode)) {
                currentForumCode = addSubscribeForumCode;
                int position = getForumCodePosition(addSubscribeForumCode);
                viewPager.setCurrentItem(position);
                pagerSlidingTabStrip.scrollToChild(position, 0);
            }
            hideForumSubscribeLl();
        }

        @Override
        public void onForumSuggestClick() {
            forumSuggestClick();
        }
    };
    
    /**
     * 阿里云统计切换论坛
     */
    private void aLiYunStatisticsForumChange() {
        Map<String, String> map = new HashMap<String, String>();
        // The value is null whenever the square page is selected.
        map.put("ForumCode", currentForumCode);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("NavForumView", "SquareContainerFragment", map);
    }
    
    /**
     * 阿里云统计点击论坛管理按钮的次数
     */
    private void aLiYunStatisticsForumManagerBtn() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ManageClick", "SquareContainerFragment", null);
    }
    
    /**
     * 首次进入论坛时弹出论坛提示
     */
    private void showForumTip() {
        AppStatus appStatus = AppStatus.getInstance(getActivity());
        // The flag is stored as false right after the first display, so the tip appears only on
        // the first visit to any forum page.
        if(appStatus.getIsFirstToForum()) {
            ForumTipPopWin tipPopWin = new ForumTipPopWin(getActivity());
            tipPopWin.show(viewPager);
            appStatus.saveIsFirstToForum(false);
        }
    }
    
    /**
     * 隐藏底部栏并显示订阅论坛编辑布局
     */
    private void showForumSubscribeLl() {
        ((MainActivity)getActivity()).hideMainTabViewLl();
        forumSubscribeLl.setVisibility(View.VISIBLE);
    }
    
    /**
     * 显示底部栏并隐藏订阅论坛编辑布局
     */
    public void hideForumSubscribeLl() {
        ((MainActivity)getActivity()).showMainTabViewLl();
        // The exit animation is started before the view is set to GONE.
        forumSubscribeLl.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.popup_top_out));
        forumSubscribeLl.setVisibility(View.GONE);
    }
    
    /**
     * 订阅论坛编辑框是否可见
     */
    public boolean isForumSubscribeLlVisible() {
        // Reports false when the view has not been inflated yet.
        boolean isVisible = false;
        if(forumSubscribeLl != null) {
            if(forumSubscribeLl.getVisibility() == View.VISIBLE) {
                isVisible = true;
            }else {
                isVisible = false;
            }
        }
        return isVisible;
    }
    
    /**
     * 论坛切换后更新论坛
     * @param isUpdateForum true 刷新论坛 false 刷新广场
     */
    public void updateForum(boolean isUpdateForum) {
        // With true, pages are rebuilt against a null selection, which lands on page 0; when
        // nothing changed, page 0 is selected explicitly. Both branches end on the square page.
        if(isUpdateForum) {
            if(!resetViewPage(null)) {
                viewPager.setCurrentItem(0);
                pagerSlidingTabStrip.scrollToChild(0, 0);
            }
        }else {
            viewPager.setCurrentItem(0);
            pagerSlidingTabStrip.scrollToChild(0, 0);
        }
        
        // Posted in both cases so the shown pages can reload their data.
        sendUpdateDataEventBus();
    }
    
    /**
     * 发送刷新广场或者论坛界面的Bus事件
     */
    private void sendUpdateDataEventBus() {
        MessageEvent event = new MessageEvent("update_data");
        SettingInfo settingInfo = new SettingInfo(getActivity());
        // The event carries the stored city site setting as its result.
        event.setResult(settingInfo.getCitySite());
        EventBus.getDefault().post(event);
    }
    
    /**
     * 刷新当前Fragment
     */
    public void pullReloadCurrentFragment() {
        int currentPosition = viewPager.getCurrentItem();
        // Guards against an index beyond the fragment list; index 0 is cast to SquareFragment and
        // every other index to ForumFragment, following the order built in setViewPagerList.
        if(fragments.size() > currentPosition) {
            if(currentPosition == 0) {
                ((SquareFragment)fragments.get(currentPosition)).pullReload();
            }else {
                ((ForumFragment)fragments.get(currentPosition)).pullReload();
            }
        }   
    }
}

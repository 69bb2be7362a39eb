/*
 * Controls the three-tab comment section of a post detail screen for a host fragment: the praise
 * tab at index 0, the all tab at 1 and the landlord tab at 2. init must be called once with the
 * inflated root before anything else. It binds the tab views, builds the three comment fragments
 * in index order and gives them to a NoScrollViewPager through the host's child fragment manager.
 * Tab taps go through onClick to showFoucsFragment, which either switches page or, on a repeated
 * tap of the all tab, asks that fragment to flip its sort order. currIndex and currentOrderIndex
 * drive tab highlighting, the order icon and the analytics. Most public methods pass actions such
 * as delete, pin, scroll and refresh on to the fragments, and return without effect until all
 * three fragments exist.
 */
package com.zenneto.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.adapter.BaseFragmentPagerAdapter;
import com.zenneto.ui.fragment.CommentAllFragment;
import com.zenneto.ui.fragment.CommentBaseRecyclerFragment;
import com.zenneto.ui.fragment.CommentLandlordFragment;
import com.zenneto.ui.fragment.CommentPraiseFragment;
import com.zenneto.ui.fragment.DetailFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情，评论列表view
 */

public class CommentListView implements View.OnClickListener{
    /**
     * These indexes are positions in fragments, in the three view arrays and in the pager pages,
     * so initFragments must add the fragments in this same order.
     */
    public static final int COMMENT_PRAISE_INDEX = 0;

    public static final int COMMENT_ALL_INDEX = 1;

    public static final int COMMENT_LANDLORD_INDEX = 2;

    /** 全部，热门，楼主 评论按钮 */
    private View[] commentTabClick = new View[] {null, null, null};

    private TextView[] commentTabText = new TextView[] {null, null, null};

    /** bottom button */
    private View[] tabBottomBtn = new View[] {null, null, null};
    /**
     * The order icon exists only on the all tab. Its image level encodes two things: whether that
     * tab is selected, and the sort direction.
     */
    private ImageView ivOrderIcon;

    private NoScrollViewPager detailCommentViewPager;

    private List<Fragment> fragments = new ArrayList<Fragment>();

    /** 切换类型 全部、热门、楼主 */
    private int currIndex = 0;

    private final int TAB_NUM = 3;

    /**
     * Four image levels, one for each combination of selected or unselected with ascending or
     * descending. setIvOrderIcon picks among them.
     */
    private final int SELECTED_ASCEND_LEVEL = 0;

    private final int SELECTED_DESCEND_LEVEL = 1;

    private final int UNSELECTED_ASCEND_LEVEL = 2;

    private final int UNSELECTED_DESCEND_LEVEL = 3;

    private final int TYPE_ASCENDING = 0;

    private final int TYPE_DESCENDING = 1;

    private MsgInfo msgInfo;

    /**
     * Starts as descending. Within this class, only updateOrderType changes it.
     */
    private int currentOrderIndex = TYPE_DESCENDING;

    /** 是否默认展示评论列表 */
    private boolean isDefaultShowCommentList;

    /**
     * The host fragment. It supplies resources and the child fragment manager, and it must be a
     * DetailFragment for updateCommentCount to work.
     */
    private Fragment fragment;

    public CommentListView(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The order matters: the views must exist before initViewPager uses the pager, and the
     * fragments must be built before the adapter receives them. Tab 0 is highlighted last.
     */
    public void init(View rootView, MsgInfo msgInfo, boolean isDefaultShowCommentList) {
        this.msgInfo = msgInfo;
        this.isDefaultShowCommentList = isDefaultShowCommentList;
        initView(rootView);
        initFragments();
        initViewPager();
        setCommentTabStatus(COMMENT_PRAISE_INDEX);
    }

    private void initView(View v) {
        commentTabText[COMMENT_ALL_INDEX] = (TextView) v.findViewById(R.id.allCommentTabTv);
        commentTabText[COMMENT_PRAISE_INDEX] = (TextView) v.findViewById(R.id.praiseCommentTabTv);
        commentTabText[COMMENT_LANDLORD_INDEX] = (TextView) v.findViewById(R.id.landlordCommentTabTv);

        // This ascending label is temporary. In init, setCommentTabStatus(0) calls
        // setIvOrderIcon(TYPE_DESCENDING) while currIndex is 0, which sets
        // UNSELECTED_DESCEND_LEVEL and the descending label.
        commentTabText[COMMENT_ALL_INDEX].setText(fragment.getResources().getText(R.string.comment_all_tab_ascend));
        commentTabText[COMMENT_PRAISE_INDEX].setText(fragment.getResources().getText(R.string.comment_praise_tab));
        commentTabText[COMMENT_LANDLORD_INDEX].setText(fragment.getResources().getText(R.string.comment_landlord_tab));

        // tab bottom button
        tabBottomBtn[COMMENT_ALL_INDEX] = v.findViewById(R.id.allCommentTabDivider);
        tabBottomBtn[COMMENT_PRAISE_INDEX] = v.findViewById(R.id.praiseCommentTabDivider);
        tabBottomBtn[COMMENT_LANDLORD_INDEX] = v.findViewById(R.id.landlordCommentTabDivider);

        commentTabClick[COMMENT_ALL_INDEX] = v.findViewById(R.id.allCommentTabRl);
        // The praise and landlord tabs are clicked through their text views, while the all tab
        // uses its container allCommentTabRl, so taps on the order icon also count.
        commentTabClick[COMMENT_PRAISE_INDEX] = v.findViewById(R.id.praiseCommentTabTv);
        commentTabClick[COMMENT_LANDLORD_INDEX] = v.findViewById(R.id.landlordCommentTabTv);

        // 全部tab
        ivOrderIcon = (ImageView) v.findViewById(R.id.allCommentTabIconIv);
        ivOrderIcon.setVisibility(View.VISIBLE);

        for (int i = 0; i < TAB_NUM; i++) {
            commentTabClick[i].setOnClickListener(this);
        }

        detailCommentViewPager = (NoScrollViewPager) v.findViewById(R.id.detailCommentViewPager);

        // A limit of 3 with 3 pages keeps every comment page alive, so off-screen fragments still
        // receive deletes, pins and refreshes.
        detailCommentViewPager.setOffscreenPageLimit(commentTabClick.length);
    }

    @Override
    public void onClick(View v) {
        // These ids match the views registered in initView; any other id is ignored.
        switch (v.getId()) {
            case R.id.allCommentTabRl:
                showFoucsFragment(COMMENT_ALL_INDEX);
                break;
            case R.id.praiseCommentTabTv:
                showFoucsFragment(COMMENT_PRAISE_INDEX);
                break;
            case R.id.landlordCommentTabTv:
                showFoucsFragment(COMMENT_LANDLORD_INDEX);
                break;
        }
    }

    private void initFragments() {
        // The add order must match the index constants, because other methods cast
        // fragments.get(index) to a specific type, such as CommentAllFragment at index 1.
        fragments.add(getCommentPraiseFragment());
        fragments.add(getCommentAllFragment());
        fragments.add(getCommentLandlordFragment());
    }

    private void initViewPager() {
        // Using the host's child fragment manager ties the pages to the host's lifecycle.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        detailCommentViewPager.setAdapter(adapter);
        adapter.setFragments(fragments);
    }

    private FragmentManager getSupportFragmentManager() {
        return fragment.getChildFragmentManager();
    }

    private Bundle getBundle(){
        Bundle bundle = new Bundle();
        // Every comment fragment receives the same post and the same default-show flag as
        // arguments.
        bundle.putParcelable("msg_info", msgInfo);
        bundle.putBoolean("is_default_show_comment_list", isDefaultShowCommentList);
        return bundle;
    }

    private CommentAllFragment getCommentAllFragment(){
        // Reuses a fragment already held by the manager under the class-name tag; otherwise
        // creates a new one with fresh arguments.
        CommentAllFragment commentAllFragment = (CommentAllFragment) getSupportFragmentManager().findFragmentByTag(CommentAllFragment.class.getName());
        if (null == commentAllFragment) {
            commentAllFragment = new CommentAllFragment();
            commentAllFragment.setArguments(getBundle());
        }
        return commentAllFragment;
    }

    private CommentPraiseFragment getCommentPraiseFragment(){
        CommentPraiseFragment commentPraiseFragment = (CommentPraiseFragment) getSupportFragmentManager().findFragmentByTag(CommentPraiseFragment.class.getName());
        if (null == commentPraiseFragment) {
            commentPraiseFragment = new CommentPraiseFragment();
            commentPraiseFragment.setArguments(getBundle());
        }

        // The listener is set on both new and reused fragments, so comment-count changes always
        // reach this instance.
        commentPraiseFragment.setCommentListener(new CommentPraiseFragment.CommentListener() {
            @Override
            public void onNumChange(int commentNum) {
                updateCommentCount(commentNum);
            }
        });
        return commentPraiseFragment;
    }

    private CommentLandlordFragment getCommentLandlordFragment(){
        CommentLandlordFragment commentLandlordFragment = (CommentLandlordFragment) getSupportFragmentManager().findFragmentByTag(CommentLandlordFragment.class.getName());
        if (null == commentLandlordFragment) {
            commentLandlordFragment = new CommentLandlordFragment();
            commentLandlordFragment.setArguments(getBundle());
        }
        return commentLandlordFragment;
    }

    /**
     * 刷新当前选项
     * @param index
     */
    private void showFoucsFragment(int index) {
        // On a repeated tap, only the all tab reacts: it asks for the opposite of
        // currentOrderIndex. Repeated taps on the other tabs do nothing.
        if (currIndex == index) {
            if(currIndex == COMMENT_ALL_INDEX){
                switch(currentOrderIndex){
                    case TYPE_ASCENDING:
                        ((CommentAllFragment)fragments.get(COMMENT_ALL_INDEX)).changeTab(TYPE_DESCENDING);
                        break;
                    case TYPE_DESCENDING:
                        ((CommentAllFragment)fragments.get(COMMENT_ALL_INDEX)).changeTab(TYPE_ASCENDING);
                        break;
                }
                // This is logged before currentOrderIndex changes, so with isChange false
                // aliLogCommentTab reverses its mapping and logs the order being switched to.
                aliLogCommentTab(index, false);
            }
            return;
        }

        // setCommentTabStatus runs while currIndex still holds the old tab, so it can unselect
        // that tab. The icon is refreshed again after currIndex is updated. For example, moving
        // from all (1) to praise (0): the first refresh sees currIndex 1 and sets a selected
        // level, and the second sees 0 and sets the unselected level.
        setCommentTabStatus(index);
        detailCommentViewPager.setCurrentItem(index);
        currIndex = index;
        setIvOrderIcon(currentOrderIndex);

        aLiYunStatisticsCommentTab(index);
        aliLogCommentTab(index, true);
    }

    /**
     * 评论tab切换
     *
     * @param tabIndex
     */
    private void setCommentTabStatus(int tabIndex) {
        // The new tab is selected first; the previous tab is unselected only when it is a
        // different tab.
        commentTabText[tabIndex].setSelected(true);
        tabBottomBtn[tabIndex].setSelected(true);
        if (currIndex != tabIndex && currIndex != -1) {
            commentTabText[currIndex].setSelected(false);
            tabBottomBtn[currIndex].setSelected(false);
        }

        setIvOrderIcon(currentOrderIndex);
    }

    /**
     * 判断fragments是否为空
     */
    private boolean isFragmentsNull(){
        // fragments is filled only by initFragments, so this returns true until init has run.
        if (fragments.size() < TAB_NUM) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前评论列表展示index(对应COMMENT_PRAISE_INDEX等值)
     */
    public int getFocusIndex() {
        return currIndex;
    }

    /**
     * 删除评论
     *
     * @param commentId 评论id
     */
    public void deleteComment(long commentId) {
        if(isFragmentsNull()){
            return;
        }
        for (int i = 0; i < TAB_NUM; i++) {
            // The cast assumes all three pages extend CommentBaseRecyclerFragment. The comment id
            // is removed from every tab's list.
            CommentBaseRecyclerFragment baseCommentFragment = (CommentBaseRecyclerFragment) fragments.get(i);
            if (null != baseCommentFragment) {
                baseCommentFragment.delCommentInList(commentId);
            }
        }
    }

    /**
     * 删除评论，举报
     *
     * @param sreportType 举报类型
     */
    public void deleteComment(long commentId, String sreportType) {
        if(isFragmentsNull()){
            return;
        }

        // Unlike the single-argument overload, this acts only on the tab currently shown.
        CommentBaseRecyclerFragment baseCommentFragment = (CommentBaseRecyclerFragment) fragments.get(currIndex);
        if (null != baseCommentFragment) {
            baseCommentFragment.deleteComment(commentId, 2, sreportType);
        }
    }

    /**
     * 是否是楼主
     */
    private boolean isLandLord() {
        UserInfo userInfo = new UserInfo(MyApplication.getInstance().getApplicationContext());
        // True when the current user's id equals the post's titular id; false whenever msgInfo is
        // null.
        if (msgInfo != null && userInfo.getUserId() == msgInfo.getTitularID()) {
            return true;
        }
        return false;
    }

    /**
     * 评论成功更新评论列表
     */
    public void commentMsg(DiscussInfo discussInfo) {
        if(isFragmentsNull()){
            return;
        }

        for (int i = 0; i < TAB_NUM; i++) {
            if (i == COMMENT_LANDLORD_INDEX) { // 楼主tab仅在当前用户是楼主时更新
                if (!isLandLord()) {
                    continue;
                }
            }
            CommentBaseRecyclerFragment baseCommentFragment = (CommentBaseRecyclerFragment) fragments.get(i);
            if (null != baseCommentFragment) {
                baseCommentFragment.commentMsg(discussInfo);
            }
        }
    }

    /**
     * 置顶、取消置顶
     *
     * @param discussCode 评论id
     * @param exceptTabIndex 除去指定tab(0、热门 1、全部 2、楼主)
     * @param isTop 是否置顶
     */
    public void topComment(long discussCode, int exceptTabIndex, boolean isTop) {
        if(isFragmentsNull()){
            return;
        }

        // An exceptTabIndex outside 0 to 2, such as -1, means all three tabs are updated.
        for (int i = 0; i < TAB_NUM; i++) {
            if (i != exceptTabIndex) {
                CommentBaseRecyclerFragment baseCommentFragment = (CommentBaseRecyclerFragment) fragments.get(i);
                if (null != baseCommentFragment) {
                    baseCommentFragment.top(discussCode, isTop);
                }
            }
        }
    }

    /**
     * 评论tab 统计日志
     *
     * @param index
     */
    private void aLiYunStatisticsCommentTab(int index) {
        String sKey = "";
        // An index outside the three constants leaves sKey empty.
        switch (index) {
            case COMMENT_PRAISE_INDEX:
                sKey = "Top";
                break;
            case COMMENT_ALL_INDEX:
                sKey = "All";
                break;
            case COMMENT_LANDLORD_INDEX:
                sKey = "Lz";
                break;
        }
        Map<String, String> sAliValues = new HashMap<String, String>();
        if (msgInfo != null) {
            sAliValues.put("InfoId", msgInfo.getId());
        }
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(sKey, "InfoComment", sAliValues);
    }

    /**
     * 评论tab 统计日志 ContentDetail
     *
     * @param index
     * @param isChange true - tab切换 false - 排序变化
     */
    private void aliLogCommentTab(int index, boolean isChange) {
        String sKey = "";
        switch (index) {
            case COMMENT_PRAISE_INDEX:
                sKey = "Up";
                break;
            case COMMENT_ALL_INDEX:
                // "OA" goes with ascending and "OZ" with descending. With isChange true the
                // current order is logged; with false, the order being switched to.
                if (isChange) {
                    sKey = currentOrderIndex == TYPE_ASCENDING ? "OA" : "OZ";
                } else {
                    sKey = currentOrderIndex == TYPE_ASCENDING ? "OZ" : "OA";
                }
                break;
            case COMMENT_LANDLORD_INDEX:
                sKey = "Lz";
                break;
        }
        AliLogParams params = new AliLogParams();
        if (msgInfo != null) {
            params.put("InfoId", msgInfo.getId());
        }
        AliLogHelper.getInstance().customEvent("ContentDetail", sKey, params);
    }

    /**
     * 更新评论排序类型
     *
     * @param orderIndex 顺序/逆序
     */
    public void updateOrderType(int orderIndex) {
        // Before init, the order is ignored completely and currentOrderIndex keeps its old value.
        if(isFragmentsNull()){
            return;
        }
        setIvOrderIcon(orderIndex);
        currentOrderIndex = orderIndex;
    }

    /**
     * 设置评论排序Icon
     *
     * @param index
     */
    private void setIvOrderIcon(int index) {
        // Selected levels are used only while the all tab is current, and unselected levels
        // otherwise. In both cases the label follows the sort direction.
        if(currIndex == COMMENT_ALL_INDEX){
            if (index == TYPE_ASCENDING) {
                ivOrderIcon.setImageLevel(SELECTED_ASCEND_LEVEL);
                commentTabText[COMMENT_ALL_INDEX].setText(fragment.getResources().getText(R.string.comment_all_tab_ascend));
            } else {
                ivOrderIcon.setImageLevel(SELECTED_DESCEND_LEVEL);
                commentTabText[COMMENT_ALL_INDEX].setText(fragment.getResources().getText(R.string.comment_all_tab_descend));
            }
        }else{
            if (index == TYPE_ASCENDING) {
                ivOrderIcon.setImageLevel(UNSELECTED_ASCEND_LEVEL);
                commentTabText[COMMENT_ALL_INDEX].setText(fragment.getResources().getText(R.string.comment_all_tab_ascend));
            } else {
                ivOrderIcon.setImageLevel(UNSELECTED_DESCEND_LEVEL);
                commentTabText[COMMENT_ALL_INDEX].setText(fragment.getResources().getText(R.string.comment_all_tab_descend));
            }
        }
    }

    /**
     * 滚动当前评论到顶部
     */
    public void scrollToTopList() {
        if(isFragmentsNull()){
            return;
        }

        // Only the visible list is scrolled.
        CommentBaseRecyclerFragment CommentBaseRecyclerFragment = (CommentBaseRecyclerFragment) fragments.get(currIndex);
        if (null != CommentBaseRecyclerFragment) {
            CommentBaseRecyclerFragment.scrollToTop();
        }
    }

    /**
     * 滚动除当前评论外其他列表到顶部
     */
    public void scrollToTopOtherList() {
        if(isFragmentsNull()){
            return;
        }

        for (int i = 0; i < TAB_NUM; i++) {
            // Every list except the visible one is scrolled back to the top.
            if (i != currIndex) {
                CommentBaseRecyclerFragment CommentBaseRecyclerFragment = (CommentBaseRecyclerFragment) fragments.get(i);
                if (null != CommentBaseRecyclerFragment) {
                    CommentBaseRecyclerFragment.scrollToTop();
                }
            }
        }
    }

    /**
     * 禁用当前评论的下拉刷新功能
     */
    public void forbidRefreshHeaderView() {
        if(isFragmentsNull()){
            return;
        }

        // Applied to each of the three tabs, whichever one is visible.
        for (int i = 0; i < TAB_NUM; i++) {
            CommentBaseRecyclerFragment CommentBaseRecyclerFragment = (CommentBaseRecyclerFragment) fragments.get(i);
            if (null != CommentBaseRecyclerFragment) {
                CommentBaseRecyclerFragment.forbidRefreshHeaderView();
            }
        }
    }

    /**
     * 更新评论已读列表
     */
    public void updateCommentReadList() {
        if(isFragmentsNull()){
            return;
        }

        CommentBaseRecyclerFragment baseCommentFragment = (CommentBaseRecyclerFragment) fragments.get(currIndex);
        if (null != baseCommentFragment) {
            baseCommentFragment.updateCommentReadList();
        }
    }

    /**
     * 进入全部评论并刷新评论列表
     */
    public void addEffectComment() {
        if(isFragmentsNull()){
            return;
        }

        // 1 : 打开全部评论列表
        if (currIndex != COMMENT_ALL_INDEX) {
            // Besides switching the page, this highlights the tab and logs analytics as a tab
            // change.
            showFoucsFragment(COMMENT_ALL_INDEX);
        }

        // 2 : 刷新所有评论列表
        for (int i = 0; i < TAB_NUM; i++) {
            // All three lists are refreshed, including the one just brought into view.
            CommentBaseRecyclerFragment baseCommentFragment = (CommentBaseRecyclerFragment) fragments.get(i);
            if (null != baseCommentFragment) {
                baseCommentFragment.updateList();
            }
        }
    }

    /** 更新评论数 */
    private void updateCommentCount(int count) {
        // The cast requires the host to be a DetailFragment; any other host throws
        // ClassCastException.
        if(fragment != null){
            ((DetailFragment) fragment).updateCommentCount(count);
        }
    }
}

/*
 * Forum video tab with two child lists, a recommended ("hot") one and a newest one. They are kept
 * in a SparseArray keyed by recommendVideoIndex and newVideoIndex, with currentIndex selecting the
 * child that is active. Page appear and disappear, pull-to-refresh and the next-video event are
 * each forwarded only to that child. Both children get this fragment's arguments, and scrolling
 * updates the title bar of a host ForumVideoActivity.
 */
package com.zenneto.ui.fragment;

import android.util.Log;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.zenneto.ad.enums.AdWebViewPage;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ForumVideoActivity;
import com.cloud.ebus.SubscribeEBus;

public class ForumVideoFragment extends VideoListFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            showForumVideoFragment();
        } else {
            hideForumVideoFragment();
        }
    }

    private void showForumVideoFragment(){
        // Before initFragmentsAndHeaderTabView runs, fragments is null and this does nothing;
        // currentIndex must be one of the keys, since SparseArray.get returns null for a missing
        // key.
        if(fragments == null || fragments.size() < 1){
            return;
        }

        fragments.get(currentIndex).pageAppear();
    }

    private void hideForumVideoFragment(){
        if(fragments == null || fragments.size() < 1){
            return;
        }

        fragments.get(currentIndex).pageDisAppear();
    }

    @Override
    protected void initFragmentsAndHeaderTabView() {
        // A new array is built on each call; SparseArray.append works best when keys are added in
        // increasing order.
        fragments = new SparseArray<>();

        fragments.append(recommendVideoIndex, getForumVideoRecommendFragment());
        fragments.append(newVideoIndex, getForumVideoNewFragment());

        // Tab labels follow the same order as the children: hot, then newest.
        setHeaderTwoTabText(R.string.hot, R.string.newest);
    }

    private ForumVideoRecommendFragment getForumVideoRecommendFragment(){
        ForumVideoRecommendFragment videoListRecommendFragment = new ForumVideoRecommendFragment();
        // The child is given this fragment's arguments, so it reads the same forum parameters.
        videoListRecommendFragment.setArguments(getArguments());

        return videoListRecommendFragment;
    }

    private ForumVideoNewFragment getForumVideoNewFragment(){
        ForumVideoNewFragment videoListNewFragment = new ForumVideoNewFragment();
        videoListNewFragment.setArguments(getArguments());
        return videoListNewFragment;
    }

    @Override
    protected boolean isAdapterHasList(){
        try {
            // Only index 0 is checked, taken to be the recommended child; any other index, or a
            // failed cast, gives false.
            if(fragments != null && currentIndex == 0){
                Fragment fragment = fragments.get(currentIndex);
                if(fragment != null){
                    return ((ForumVideoRecommendFragment) fragment).hasList();
                }
            }
        }catch (Exception e){}

        return false;
    }

    @Override
    protected void listOnRefresh(){
        Fragment videoListFragment = fragments.get(currentIndex);
        if (videoListFragment != null) {
            // The newest child is matched by its parent type VideoListNewFragment, so
            // ForumVideoNewFragment's own loadNewMsg runs.
            if (videoListFragment instanceof ForumVideoRecommendFragment) {
                ((ForumVideoRecommendFragment) videoListFragment).reLoad();
            }else if (videoListFragment instanceof VideoListNewFragment) {
                ((VideoListNewFragment) videoListFragment).loadNewMsg();
            }
        }

        // The ad refresh runs whether or not a child was found.
        refreshAd(false, true);
    }

    @Override
    public void pageAppear() {
        showForumVideoFragment();
    }

    @Override
    public void pageDisAppear() {
        hideForumVideoFragment();
    }

    @Override
    protected void gridViewOnScroll() {
        super.gridViewOnScroll();
        if (isActivityExit()){
            return;
        }
        if (getActivity() instanceof ForumVideoActivity) {
            ((ForumVideoActivity) getActivity()).updateTitleViewBgByScroll(scrollView);
        }
    }

    @Override
    protected void setAdWebViewActivityPage() {
        // Marks the banner ads as shown on the forum page.
        adWebViewBannerModule.setActivityPage(getActivity(), AdWebViewPage.forum);
    }

    @SubscribeEBus(receiveKey = "ch_switch_to_next_video")
    public void switchToNextVideo(boolean isNext, boolean isAutoPlay) {
        Log.e("ForumVideoFragment", "receive event ch_switch_to_next_video");

        // The event goes only to the active child; a missing child or another type ignores it.
        Fragment videoListFragment = fragments.get(currentIndex);
        if (videoListFragment != null) {
            if (videoListFragment instanceof ForumVideoRecommendFragment) {
                ((ForumVideoRecommendFragment) videoListFragment).switchToNextVideo(isNext, isAutoPlay);
            }else if (videoListFragment instanceof ForumVideoNewFragment) {
                ((ForumVideoNewFragment) videoListFragment).switchToNextVideo(isNext, isAutoPlay);
            }
        }
    }
}

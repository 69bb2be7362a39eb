/*
 * Shows the square section's top view and decides when its ad should be requested again. The
 * layout is inflated through data binding in onCreateView, and onViewCreated then makes the first
 * ad request. Later requests all pass through refreshAd, which is reached from onResume and from
 * three event-bus keys.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenneto.enums.PostListType;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.SquareSectionTopViewBinding;
import com.cloud.ebus.SubscribeEBus;

public class SquareSectionFragment extends BaseFragment {
    /**
     * Holds the inflated layout binding, whose root view becomes the fragment's view.
     */
    private SquareSectionTopViewBinding binding;

    /**
     * Read by refreshAd: a false value makes the next refresh request the ad again, even when no
     * change was signalled.
     */
    private boolean isAdLoaded = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.square_section_top_view, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before getAd so that any ad view is prepared before the first request.
        initAdWebView(view);
        getAd();
    }

    private void initAdWebView(View view) {
    }

    private void getAd() {
        // Marks the ad as loaded, so that later refreshAd calls skip getAd unless a status change
        // is signalled.
        isAdLoaded = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes false for both flags, so on resume the ad is requested only when isAdLoaded is
        // false.
        refreshAd(false,false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SubscribeEBus(receiveKey = "square_info_refresh_ad")
    public void refreshAd(boolean requestAdStatusChanged, boolean isPullDownRefresh) {
        // Requests the ad when the caller signals a status change or no ad is loaded yet; the
        // pull-down flag plays no part in this choice.
        if (requestAdStatusChanged || !isAdLoaded) {
            getAd();
        }
    }

    @SubscribeEBus(receiveKey = "ch_bus_switch_site")
    public void onEventChangeSite() {
        // A site switch passes true as the status-change flag, so the ad is always requested
        // again.
        refreshAd(true, false);
    }

    @SubscribeEBus(receiveKey = "ch_request_post_list")
    public void pullDownRefresh(PostListType postListType) {
        // Marks the refresh as a pull-down refresh; the post list type is ignored.
        refreshAd(false,true);
    }

    private void showAdWebViewBannerModule() {
    }
}

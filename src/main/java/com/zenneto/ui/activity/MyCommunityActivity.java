/*
 * Shows the user's communities in a pull-to-refresh list backed by MyCommunityViewModel, loading
 * page 1 on refresh and the page after pageIndex on load-more, both in pages of 25. Both requests
 * feed the shared observer listCall. It switches between the list and the empty layout, turns
 * load-more on or off from the result's first extra, and stores the page index from its second
 * extra. Event-bus subscriptions refresh the list when communities are changed, left or signalled
 * by a route event. A community-creation event goes through a separate request and observer,
 * createListCall. The list cycle callbacks pause and resume Glide image requests.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.event.OnDefaultEmptyViewPartsListener;
import com.zenneto.netdata.beans.community.CommunityBean;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.MyCommunityAdapter;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityMyCommunityBinding;
import com.zenneto.viewModels.MyCommunityViewModel;
import com.zenneto.widgets.DefaultEmptyViewParts;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.refresh.listener.OnListCycleListener;
import com.cloud.coms.refresh.listener.OnXListViewItemClickListener;
import com.cloud.coms.refresh.listener.OnXListViewListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.enums.RequestState;

import java.util.HashMap;
import java.util.List;

/**
 * 我的圈子列表(社区)
 */

public class MyCommunityActivity extends BaseFragmentActivity implements OnThemeViewClickListener, OnDefaultEmptyViewPartsListener,
        OnXListViewListener, OnXListViewItemClickListener, OnListCycleListener {

    private ActivityMyCommunityBinding binding;
    /**
     * Bound in init to the list's empty view; it shows the network-error message and reload
     * control when the first page fails.
     */
    private DefaultEmptyViewParts emptyViewParts = new DefaultEmptyViewParts();

    private MyCommunityViewModel viewModel;
    /**
     * The page the server last reported. It starts at 1, load-more asks for pageIndex + 1, and
     * listCall overwrites it from the result, never below 1.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_my_community);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        init();
    }

    private void init() {
        // The empty-view layout must be set before the next line fetches it with getEmptyView to
        // bind the error parts.
        binding.listXrrv.setEmptyViewLayoutId(R.layout.default_empty_view);
        emptyViewParts.bindParts(binding.listXrrv.getEmptyView(), binding.listXrrv, this);

        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), MyCommunityViewModel.class);
        // The adapter is given the view model's data list, and the observers redraw it with
        // notifyItemRangeChanged instead of handing it new data.
        MyCommunityAdapter adapter = new MyCommunityAdapter(this, viewModel.getDataList(),
                R.layout.item_my_community, 12);
        binding.listXrrv.setAdapter(adapter);
        binding.listXrrv.setPullRefreshEnable(true);
        binding.listXrrv.setPullLoadEnable(true);
        binding.listXrrv.setXListViewListener(this);
        binding.listXrrv.setOnXListViewItemClickListener(this);
        binding.listXrrv.setOnListCycleListener(this);
        binding.listXrrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts the first load through the list's own refresh, so the first page arrives through
        // onRefresh and listCall like any later refresh.
        binding.listXrrv.autoRefresh();
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType actionType, String text) {
        // The left header button closes the screen. The right one opens CommunityJudgeActivity and
        // records the create-community log through the view model.
        if(actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        } else if(actionType == ActionType.rightView) {
            RedirectUtils.startActivity(this, CommunityJudgeActivity.class);
            viewModel.aliLogToCreateCommunity();
        }
    }

    public void onToFindClick(View view) {
        // Opens the find-circle web page under the configured base URL.
        ActivityJump.startWebViewActivity(this, HttpURLConfig.getInstance().getGWebUrl() + "/community/find-circle");
    }

    /**
     * 重新加载
     */
    @Override
    public void onReloadCall(View view) {
        // The reload control on the error view simply repeats a refresh.
        binding.listXrrv.refresh();
    }

    /**
     * 图片加载
     */
    @Override
    public void onListResume() {
        GlideOptimize.resumeRequests(this);
    }

    /**
     * 图片暂停
     */
    @Override
    public void onListPause() {
        GlideOptimize.pauseRequests(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * 刷新接口
     * @param isRefreshing 刷新状态
     */
    @Override
    public void onRefresh(boolean isRefreshing) {
        // Every refresh asks for page 1 with 25 items and ignores isRefreshing.
        viewModel.requestCommunityList(1, 25).observe(MyCommunityActivity.this, listCall);
    }

    /**
     * 加载更多接口
     */
    @Override
    public void onLoadMore() {
        // Asks for the page after the last reported one. For example, pageIndex 2 requests page 3
        // and waits for listCall to store the returned index.
        viewModel.requestCommunityList(pageIndex + 1, 25).observe(MyCommunityActivity.this, listCall);
    }

    private Observer<DataResult<List<CommunityBean>>> listCall = new Observer<DataResult<List<CommunityBean>>>() {
        @Override
        public void onChanged(DataResult<List<CommunityBean>> result) {
            RequestState state = result.getRequestState();

            if(state == RequestState.Success) {
                // An empty result list hides the list and shows the separate empty layout emptyLl
                // rather than the list's own empty view.
                if(result.getPreset().size() < 1) {
                    binding.listXrrv.setVisibility(View.GONE);
                    binding.emptyLl.setVisibility(View.VISIBLE);
                } else {
                    binding.listXrrv.setVisibility(View.VISIBLE);
                    binding.emptyLl.setVisibility(View.GONE);
                }

                // The first extra, when present and non-null, is read as an end flag. True stops
                // pull-up loading, false allows it again, and a missing flag leaves the current
                // setting.
                if(result.getExtras().length > 0 && result.getExtras()[0] != null) {
                    boolean isOver = (boolean) result.getExtras()[0];
                    if(isOver) {
                        binding.listXrrv.setPullLoadEnable(false);
                    } else {
                        binding.listXrrv.setPullLoadEnable(true);
                    }
                }

                if(result.getExtras().length > 1 && result.getExtras()[1] != null) {
                    pageIndex = (int) result.getExtras()[1];
                    // Clamps a reported index below 1, for example 0, back to 1 so the next
                    // load-more asks for page 2.
                    if(pageIndex < 1) pageIndex = 1;
                }

                binding.listXrrv.notifyItemRangeChanged();
            } else if(state == RequestState.Error) {
                // Errors only reach the user when the first page failed and nothing is shown.
                // Other failures leave the current list as it is.
                if(pageIndex == 1 && result.getPreset().size() == 0) {
                    emptyViewParts.setReloadViewVisibility(View.VISIBLE);
                    emptyViewParts.show(R.string.error_tip_network_error);
                }
            }

            // Called for every result state, including states that are neither Success nor Error.
            binding.listXrrv.initRL();
        }
    };

    /**
     * The observer for the created-community request. On success it only redraws and reveals the
     * list, without the empty check, page index or load-more handling of listCall.
     */
    private Observer<DataResult<List<CommunityBean>>> createListCall = new Observer<DataResult<List<CommunityBean>>>() {
        @Override
        public void onChanged(DataResult<List<CommunityBean>> result) {
            RequestState state = result.getRequestState();

            if(state == RequestState.Success) {
                binding.listXrrv.notifyItemRangeChanged();
                binding.listXrrv.setVisibility(View.VISIBLE);
                binding.emptyLl.setVisibility(View.GONE);
            }
        }
    };

    @SubscribeEBus(receiveKey = "ch_create_community")
    public void createCommunity() {
        viewModel.requestCreateCommunityList().observe(MyCommunityActivity.this, createListCall);
    }

    /**
     * Both keys lead to a full refresh from page 1.
     */
    @SubscribeEBus(receiveKey = {"ch_update_my_community_list", "ch_quit_community"})
    public void updateCommunityList() {
        binding.listXrrv.refresh();
    }

    /**
     * Name, introduction and avatar changes all lead to a full refresh.
     */
    @SubscribeEBus(receiveKey = { "ch_update_community_name",
            "ch_update_community_introduction", "ch_update_community_avatar" })
    public void modifyCommunityInfo(String types) {
        binding.listXrrv.refresh();
    }

    @SubscribeEBus(receiveKey = "com108sq://post/list/")
    public void onEventInstruction(HashMap<String, String> params) {
        String refreshType = params.get("refresh");
        // Events without a "refresh" value of "circle" are ignored. TextUtils.equals also returns
        // false when the key is missing.
        if (!TextUtils.equals(refreshType, "circle")) {
            return;
        }

        binding.listXrrv.refresh();
    }

    @Override
    protected String getLogPageName() {
        // Page name used by the base class when logging page events, which isLogPageEvent turns
        // on.
        return "MyCircle";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }
}

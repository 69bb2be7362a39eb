/*
 * Shows a pull-to-refresh, load-more list of OutSideCityItem rows backed by a view model.
 * onViewCreated wires the list view to this fragment's callbacks and starts an automatic refresh.
 * Each refresh or load-more asks the view model for items, and onChanged either replaces or
 * appends to datalist, which the adapter reads directly. The refreshAction field carries the kind
 * of request from the call site to onChanged, and isInitialize stays true until the first
 * completion signal, so the first refresh counts as auto and later ones as trigger. Event-bus keys
 * let other code force a refresh, toggle exposure tracking or remove a disliked item.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneto.adapters.OutSideCityListAdapter;
import com.zenneto.event.OnDefaultEmptyViewPartsListener;
import com.zenneto.netdata.beans.outside.OutSideCityItem;
import com.zenneto.netdata.enums.RefreshAction;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.databinding.OutsideListViewBinding;
import com.zenneto.viewModels.OutSideCityListViewModel;
import com.zenneto.widgets.DefaultEmptyViewParts;
import com.cloud.coms.enums.ExposureStatisticalType;
import com.cloud.coms.refresh.listener.OnExposureListener;
import com.cloud.coms.refresh.listener.OnListCycleListener;
import com.cloud.coms.refresh.listener.OnXListViewListener;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.debris.presets.ModelParams;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.ObjectJudge;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class OutSideCityFragment extends BaseFragment implements OnXListViewListener, Observer<List<OutSideCityItem>>,
        OnExposureListener, OnListCycleListener, OnDefaultEmptyViewPartsListener {

    private OutsideListViewBinding binding;
    private OutSideCityListViewModel viewModel;
    /**
     * The same list instance is handed to the adapter, so it must only be changed in place, with
     * each change followed by a notify call on the list view.
     */
    private List<OutSideCityItem> datalist = new LinkedList<>();
    private DefaultEmptyViewParts emptyViewParts = new DefaultEmptyViewParts();
    /**
     * True from setup until completeObserver first fires; while it is true, onRefresh keeps the
     * auto action instead of switching to trigger.
     */
    private boolean isInitialize;
    /**
     * Set before every request and read in onChanged to choose between replacing and appending, so
     * it reflects the most recent request issued.
     */
    private RefreshAction refreshAction;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.outside_list_view, null, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setHandler(this);
        binding.outsideListXrrv.setEmptyViewLayoutId(R.layout.default_empty_view);
        emptyViewParts.bindParts(binding.outsideListXrrv.getEmptyView(), binding.outsideListXrrv, this);
        OutSideCityListAdapter adapter = new OutSideCityListAdapter(getContext(), datalist);
        binding.outsideListXrrv.setAdapter(adapter);
        binding.outsideListXrrv.setPullRefreshEnable(true);
        binding.outsideListXrrv.setPullLoadEnable(true);
        binding.outsideListXrrv.setXListViewListener(this);
        binding.outsideListXrrv.setOnListCycleListener(this);
        binding.outsideListXrrv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.outsideListXrrv.bindExposureStatistical(ExposureStatisticalType.screen, this);
        binding.outsideListXrrv.setViewCacheSize(100);
        binding.outsideListXrrv.setRemainingRecords(8);
        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(),
                OutSideCityListViewModel.class);
        // completeObserver handles the view model's completion signal, which ends the initial
        // phase and decides whether the empty view is shown.
        viewModel.getCallLive().observe(this, completeObserver);
        isInitialize = true;
        // Both fields are set before autoRefresh, so an onRefresh that follows still sees
        // isInitialize true and keeps auto.
        refreshAction = RefreshAction.auto;
        binding.outsideListXrrv.autoRefresh();
    }

    @Override
    public void onListResume() {
        GlideOptimize.resumeRequests(this);
    }

    @Override
    public void onListPause() {
        GlideOptimize.pauseRequests(this);
    }

    @SubscribeEBus(receiveKey = "ch_outside_city_list_refresh_key")
    public void autoRefreshList() {
        refreshAction = RefreshAction.auto;
        binding.outsideListXrrv.autoRefresh();
        // Jumps to the top so the list is seen from its first row.
        binding.outsideListXrrv.scrollToPosition(0);
    }

    @Override
    public void onRefresh(boolean isPull) {
        if (!isInitialize) {
            refreshAction = RefreshAction.trigger;
        }
        // The current item count is passed with the action, and the returned LiveData delivers the
        // items to onChanged on this fragment.
        viewModel.requestList(refreshAction, datalist.size()).observe(this, this);
    }

    @Override
    public void onLoadMore() {
        // turn marks an append, so onChanged keeps the existing rows and adds the new page after
        // them.
        refreshAction = RefreshAction.turn;
        viewModel.requestList(refreshAction, datalist.size()).observe(this, this);
    }

    @Override
    public void onChanged(List<OutSideCityItem> outSideCityItems) {
        // A null or empty result leaves datalist untouched, so a refresh that returns nothing
        // keeps the old rows on screen.
        if (ObjectJudge.isNullOrEmpty(outSideCityItems)) {
            return;
        }
        // auto and trigger replace the whole list and reset the scroll; any other action, such as
        // turn, appends.
        if (RefreshAction.auto == refreshAction || RefreshAction.trigger == refreshAction) {
            datalist.clear();
            datalist.addAll(outSideCityItems);
            binding.outsideListXrrv.scrollToPosition(0);
        } else {
            datalist.addAll(outSideCityItems);
        }
        binding.outsideListXrrv.notifyItemRangeChanged();
    }

    @SubscribeEBus(receiveKey = "ch_outside_city_switch_show_exposure")
    public void onEventSwitchShowExposure(boolean isShow) {
        binding.outsideListXrrv.setExposureStatistical(isShow);
    }

    @Override
    public void onListItemsExposure(Set<Integer> items) {
        viewModel.advertisingExposure(items, datalist);
    }

    @Override
    public void onReloadCall(View reloadView) {
        // Reload from the empty view starts a normal refresh of the list view.
        binding.outsideListXrrv.refresh();
    }

    /**
     * Scans the whole list and returns the last index whose id matches, or -1 when none does; with
     * TextUtils.equals, a null id matches only items whose id is also null.
     */
    private int getPosition(String id) {
        int pos = -1;
        for (int i = 0; i < datalist.size(); i++) {
            if (TextUtils.equals(datalist.get(i).getId(), id)) {
                pos = i;
            }
        }
        return pos;
    }

    @SubscribeEBus(receiveKey = "ch_outside_city_dislike")
    public void onEventDislike(OutSideCityItem oItem) {
        int pos = getPosition(oItem.getId());
        // The bounds check guards against a position that no longer exists; removing a row shifts
        // the later rows up, which notifyItemRemoved reports.
        if (pos >= 0 && datalist.size() > pos) {
            datalist.remove(pos);
            binding.outsideListXrrv.notifyItemRemoved(pos);
        }
        // Keeps the list filled after removals: with 15 rows, one dislike leaves 14, so onLoadMore
        // runs with a count of 14 and appends the next page.
        if (datalist.size() < 15) {
            onLoadMore();
        }
    }

    private Observer<ModelParams> completeObserver = new Observer<ModelParams>() {
        @Override
        public void onChanged(ModelParams modelParams) {
            // Any completion ends the initial phase, so later pull refreshes use trigger.
            isInitialize = false;
            binding.outsideListXrrv.initRL();
            // If the list is empty after completion, the network-error tip is shown with a reload
            // button whose press reaches onReloadCall.
            if (datalist.size() <= 0) {
                emptyViewParts.setReloadViewVisibility(View.VISIBLE);
                emptyViewParts.show(R.string.error_tip_network_error);
            } else {
                emptyViewParts.hide();
            }
        }
    };
}

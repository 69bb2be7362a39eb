/*
 * Pages the consumer's orders into a pull-to-refresh list through ConsumerOrderListViewModel, with
 * a shared empty or error view. The "position" argument picks the tab: tab 1 asks for orders with
 * status 2 and also fetches their count, which is posted on EBus; any other tab sends no status. A
 * refresh sets pageNumber to 1 and load-more raises it, and the shared orderCall observer either
 * replaces or extends datalist depending on that page. Refreshes also come from onResume, the
 * reload button, and two EBus keys.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenneto.adapters.ConsumerOrderAdapter;
import com.zenneto.event.OnDefaultEmptyViewPartsListener;
import com.zenneto.netdata.beans.coupon.ConsumerOrderItem;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.OrderDetailActivity;
import com.zenneto.ui.databinding.ConsumerOrdersListViewBinding;
import com.zenneto.viewModels.ConsumerOrderListViewModel;
import com.zenneto.widgets.DefaultEmptyViewParts;
import com.cloud.coms.refresh.listener.OnListCycleListener;
import com.cloud.coms.refresh.listener.OnXListViewItemClickListener;
import com.cloud.coms.refresh.listener.OnXListViewListener;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.RequestState;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ConsumerOrdersFragment extends BaseFragment implements OnDefaultEmptyViewPartsListener,
                                                                    OnXListViewListener,
                                                                    OnListCycleListener,
                                                                    OnXListViewItemClickListener {

    private DefaultEmptyViewParts        emptyViewParts = new DefaultEmptyViewParts();

    private ConsumerOrdersListViewBinding binding;
    private ConsumerOrderListViewModel viewModel;
    /**
     * The same list object is given to the adapter and changed in place, so the adapter sees every
     * replace or append.
     */
    private List<ConsumerOrderItem> datalist = new LinkedList<>();
    /**
     * Page of the latest request; orderCall reads it to tell a first page from a later one.
     */
    private int pageNumber;
    /**
     * Tab index from the "position" argument; 1 selects the status-2 filter, and 0 picks the
     * generic empty message.
     */
    private int currTabPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.consumer_orders_list_view, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.consumerOrdersXrrv.setEmptyViewLayoutId(R.layout.default_empty_view);
        emptyViewParts.bindParts(binding.consumerOrdersXrrv.getEmptyView(), binding.consumerOrdersXrrv, this);
        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), ConsumerOrderListViewModel.class);
        ConsumerOrderAdapter adapter = new ConsumerOrderAdapter(getContext(), datalist,
                R.layout.consumer_order_list_item_view, 12);
        binding.consumerOrdersXrrv.setAdapter(adapter);
        binding.consumerOrdersXrrv.setPullRefreshEnable(true);
        binding.consumerOrdersXrrv.setPullLoadEnable(true);
        binding.consumerOrdersXrrv.setXListViewListener(this);
        binding.consumerOrdersXrrv.setOnXListViewItemClickListener(this);
        binding.consumerOrdersXrrv.setOnListCycleListener(this);
        binding.consumerOrdersXrrv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Read before autoRefresh so the first request already uses the right filter.
        currTabPosition = getIntBundle("position");
        binding.consumerOrdersXrrv.autoRefresh();
    }

    @Override
    public void onRefresh(boolean isClear) {
        binding.consumerOrdersXrrv.resetNoMoreData();
        pageNumber = 1;
        // Tab 1 gives status 2; tab 0 or any other tab gives null.
        Integer status = currTabPosition == 1 ? 2 : null;
        viewModel.requestConsumerOrders(pageNumber, status).observe(this, orderCall);
        if (currTabPosition == 1) {
            // The count is fetched only on refresh, not on load-more.
            viewModel.requestOrderCount(2).observe(this, orderCountCall);
        }
    }
    @Override
    public void onLoadMore() {
        // Raised before the request, e.g. after a refresh page 1 becomes 2.
        pageNumber++;
        Integer status = currTabPosition == 1 ? 2 : null;
        viewModel.requestConsumerOrders(pageNumber, status).observe(this, orderCall);
    }

    @Override
    public void onReloadCall(View reloadView) {
        binding.consumerOrdersXrrv.refresh();
    }

    private Observer<DataResult<List<ConsumerOrderItem>>> orderCall = new Observer<DataResult<List<ConsumerOrderItem>>>() {
        @Override
        public void onChanged(DataResult<List<ConsumerOrderItem>> result) {
            RequestState state = result.getRequestState();
            if (state == RequestState.Success) {
                // Page 1 replaces the whole list and scrolls to the top; later pages are appended
                // to the end.
                if (pageNumber == 1) {
                    datalist.clear();
                    datalist.addAll(result.getPreset());
                    binding.consumerOrdersXrrv.scrollToPosition(0);
                } else {
                    datalist.addAll(result.getPreset());
                }
                binding.consumerOrdersXrrv.notifyItemRangeChanged();

                if (datalist.size() > 0) {
                    emptyViewParts.hide();
                } else {
                    // An empty success is not a network fault, so the reload button is hidden and
                    // the message depends on the tab.
                    emptyViewParts.setReloadViewVisibility(View.GONE);
                    if (currTabPosition == 0) {
                        emptyViewParts.show(R.string.error_tip_nothing);
                    } else {
                        // Any tab other than 0 shows a fixed message saying there are no orders
                        // waiting for evaluation.
                        emptyViewParts.show("你没有待评价的订单");
                    }
                }
                binding.consumerOrdersXrrv.initRL();
            } else if (state == RequestState.Error) {
                // On error the reload button stays visible, so onReloadCall can start a new
                // refresh.
                emptyViewParts.setReloadViewVisibility(View.VISIBLE);
                emptyViewParts.show(R.string.error_tip_network_error);
                binding.consumerOrdersXrrv.initRL();
            }
        }
    };

    private Observer<DataResult<Integer>> orderCountCall = new Observer<DataResult<Integer>>() {
        @Override
        public void onChanged(DataResult<Integer> result) {
            RequestState state = result.getRequestState();
            if (state == RequestState.Success) {
                // Only successful counts are posted under this key, for any subscriber that shows
                // the number of orders awaiting evaluation.
                EBus.getInstance().post("ch_ebus_consumer_order_evaluation_count", result.getPreset());
            }
        }
    };

    @Override
    public void onListResume() {
        // Image loading resumes and pauses with the list's cycle callbacks.
        GlideOptimize.resumeRequests(this);
    }

    @Override
    public void onListPause() {
        GlideOptimize.pauseRequests(this);
    }

    @Override
    public void onItemClick(int position) {
        // The clicked position indexes datalist directly and opens the order detail by its order
        // id.
        ConsumerOrderItem consumerOrderItem = datalist.get(position);
        RedirectUtils.startActivity(getContext(), OrderDetailActivity.class,
                new MapEntryItem("OrderId", consumerOrderItem.getOrderId()));
    }
    @SubscribeEBus(receiveKey = "com108sq://consumer/order/")
    public void onEventInstruction(HashMap<String, String> map) {
        String refresh = map.get("refresh");
        // Only a "refresh" value equal to "evaluated" refreshes; a missing key or other value is
        // ignored.
        if (TextUtils.equals(refresh, "evaluated"))
            binding.consumerOrdersXrrv.refresh();
    }

    @SubscribeEBus(receiveKey = "ch_bus_refresh_consumer_order")
    public void onEventRefreshConsumerOrder() {
        binding.consumerOrdersXrrv.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, on top of the autoRefresh from onViewCreated.
        binding.consumerOrdersXrrv.refresh();
    }
}

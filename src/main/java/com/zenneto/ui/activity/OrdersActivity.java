/*
 * Shows the user's coupon orders as a paged list with pull-to-refresh and load-more. One shared
 * request object holds the page index: refresh resets it to 1, load-more increments it, and a
 * failed load-more rolls it back. The service echoes the first-load flag to the callbacks, which
 * use it to tell a new list apart from an appended page. Tapping a row opens OrderDetailActivity
 * for that order, and status events posted by that page update the matching row here.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenneto.netdata.beans.coupon.OrderInfo;
import com.zenneto.netdata.beans.coupon.OrderList;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.netdata.request.coupon.OrderListRequest;
import com.zenneto.netdata.service.CouponService;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.OrderAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

public class OrdersActivity extends BaseTimeLineActivity {

    private CouponService couponService = new CouponService();
    private OrderAdapter  orderAdapter;
    /**
     * Mutated in place for every request, so each page is 25 rows and only the page index changes
     * between calls.
     */
    private PageInfo      request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void buildCommonLayout() {
        int layout = R.layout.activity_orders;
        buildCommonLayout(layout, R.string.order_title);
    }

    private void init() {
        setListAdapter();
        initOrderListRequest();
        initProgressView();

        // load shows the full-screen progress view; pull-to-refresh calls requestOrders directly
        // so it keeps the list visible.
        load();
    }

    private void setListAdapter() {
        orderAdapter = new OrderAdapter(this);
        listView.setAdapter(orderAdapter);
        listView.setSelector(R.drawable.transparent);
    }

    private void initOrderListRequest() {
        request = new OrderListRequest();
        request.setPageIndex(1);
        request.setPageSize(25);
    }

    public void load() {
        showProgressView();
        requestOrders(true);
    }

    @Override
    protected void tipOnClick() {
        load();
    }

    @Override
    protected void listOnRefresh() {
        request.setPageIndex(1);
        requestOrders(true);
    }

    @Override
    protected void listOnLastItemVisible() {
        // With no rows there is nothing to page after, so reaching the list end does nothing.
        if (orderAdapter.getCount() < 1) {
            return;
        }

        baseListOnLastItemVisible();
    }

    @Override
    protected void delayLoadMore() {
        // The index is advanced before the request; loadOldDataFailed undoes it, so a failed page
        // 3 leaves the index at 2 and the next attempt asks for page 3 again.
        request.setPageIndex(request.getPageIndex() + 1);
        requestOrders(false);
    }

    private void requestOrders(boolean isFirstLoad) {
        OnSuccessfulListener<OrderList> l = new OnSuccessfulListener<OrderList>() {

            @Override
            public void onSuccessful(OrderList result, DataType dataType, Object... params) {
                if (isActivityDestroy()) {
                    return;
                }
                // params[0] is the isFirstLoad value passed to couponService.requestOrders.
                boolean isFirstLoad = (Boolean) params[0];
                if (isFirstLoad) {
                    loadNewOrdersSuccess(result);
                } else {
                    loadOldDataSuccess(result);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                if (isActivityDestroy()) {
                    return;
                }
                boolean isFirstLoad = (Boolean) params[0];
                if (isFirstLoad) {
                    loadNewDataFailed();
                } else {
                    loadOldDataFailed();
                }
            }

            // Only first-page loads end the pull-to-refresh indicator; load-more clears its footer
            // in the success and failure paths instead.
            @Override
            public void onCompleted(Object... params) {
                if (isActivityDestroy()) {
                    return;
                }
                boolean isFirstLoad = (Boolean) params[0];
                if (isFirstLoad) {
                    refreshComplete();
                }
            }
        };

        couponService.requestOrders(request, l, isFirstLoad);
    }

    /**
     * State 1 carries data, 0 is a failure and 100 means no orders; any other state changes
     * nothing on screen.
     */
    private void loadNewOrdersSuccess(OrderList result) {
        int state = result.getState();
        switch (state) {
            case 1:
                setNewData(result);
                break;
            case 0:
                loadNewDataFailed();
                break;

            case 100:
                showEmptyTipView(R.drawable.error_tip_default, R.string.order_empty);
                break;
        }
    }

    private void setNewData(OrderList result) {
        // A state-1 response with a null or empty list is shown the same way as state 100.
        if (ObjectJudge.isNullOrEmpty(result.getList())) {
            showEmptyTipView(R.drawable.error_tip_default, R.string.order_empty);
            return;
        }

        showListView();
        updateData(result, true);
    }

    /**
     * The last-page check uses the server's page index and page count when pagedProps is present;
     * otherwise it is based on how many rows came back.
     */
    private void updateData(OrderList result, boolean isFirstLoad) {
        orderAdapter.updateData(result.getList(), isFirstLoad);

        if (result.getPagedProps() != null) {
            setLastPageFlag(result.getPagedProps().getPageIndex(), result.getPagedProps().getPageCount());
        } else {
            setLastPageFlag(result.getList().size(), isFirstLoad);
        }
    }

    /**
     * Existing rows stay visible with only a toast; the full-screen error appears only when the
     * list is empty.
     */
    private void loadNewDataFailed() {
        if (orderAdapter.getCount() > 0) {
            showToast(R.string.network_error);
        } else {
            showNetErrorTipView();
        }
    }

    private void loadOldDataFailed() {
        showErrorFooterView();
        request.setPageIndex(request.getPageIndex() - 1);
    }

    private void loadOldDataSuccess(OrderList result) {
        // A null result or state 0 is handled as a failed page, which also rolls back the page
        // index.
        if (result == null || result.getState() == 0) {
            loadOldDataFailed();
            return;
        }

        updateData(result, false);
        dismissFooterView();
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View v, int position) {
        if (orderAdapter.getCount() < 1) {
            return;
        }

        // A position past all items plus headers is the footer, so tapping it starts load-more
        // unless one is already running.
        if (position > orderAdapter.getCount() + getHeaderViewCount()) {
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }
            return;
        }

        if (position > getHeaderViewCount()) {
            // The adapter index is taken as the position minus one.
            OrderInfo item = (OrderInfo) orderAdapter.getItem(position - 1);
            toOderDetailActivity(item);
        }
    }

    private void toOderDetailActivity(OrderInfo item) {
        Intent iOrderDetail = new Intent(this, OrderDetailActivity.class);

        // The consume log id is sent under "OrderId", which OrderDetailActivity reads with
        // getLong.
        iOrderDetail.putExtra("OrderId", item.getConsumeLogId());
        startActivity(iOrderDetail);
    }

    /**
     * Receives the status and order id posted by OrderDetailActivity; the check covers events that
     * arrive before the adapter exists.
     */
    @SubscribeEBus(receiveKey = "ebus_update_pay_order_status")
    public void updatePayOrderStatus(int status, long orderId) {
        if (orderAdapter != null) {
            orderAdapter.updatePayOrderStatus(status, orderId);
        }
    }

}

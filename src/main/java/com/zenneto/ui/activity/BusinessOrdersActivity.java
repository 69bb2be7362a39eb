/*
 * Lists a merchant's orders for one month, with pull-to-refresh and paged load-more, and shows
 * that month's income total. The year and month start at the current month and are held both in
 * fields and in a shared request. Refresh and load-more reuse that request by resetting or
 * advancing its page index. Picking another month sends a separate trial request under a loading
 * dialog. Only a response whose state is not 0 copies that month into the shared request and the
 * label, so a failed switch leaves the old month in place. Tapping an order opens the detail
 * screen with its consume-log id.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenneto.netdata.beans.coupon.BusinessIncomeTotal;
import com.zenneto.netdata.beans.coupon.BusinessOrderInfo;
import com.zenneto.netdata.beans.coupon.BusinessOrderList;
import com.zenneto.netdata.request.coupon.BusinessIncomeTotalRequest;
import com.zenneto.netdata.request.coupon.OrderListRequest;
import com.zenneto.netdata.service.CouponService;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.BusinessOrdersAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.utils.StringUtils;
import com.cloud.coms.options.DateWheelPicker;
import com.cloud.coms.options.beans.DateSelectedItem;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

import java.util.Calendar;

public class BusinessOrdersActivity extends BaseTimeLineActivity {
    private CouponService couponService = new CouponService();
    /**
     * The selected year and month. The month is 1-based (1 to 12), and both values seed every new
     * request.
     */
    private int year;
    private int month;

    private BusinessOrdersAdapter orderAdapter;
    private TextView timeFilterTv;
    /**
     * The shared request used by refresh and load-more; only its page index changes between pages.
     */
    private OrderListRequest request;
    private TextView totalMoneyTv;

    /**
     * When a month is picked, builds a page-1 request for it and fires both the order list and the
     * income total. The order list becomes current only once resetFilter runs on success.
     */
    private DateWheelPicker picker = new DateWheelPicker() {
        @Override
        public void onDateOptionChange(DateSelectedItem item) {
            OrderListRequest request = getOrderListRequest();
            request.setYear(item.getYear());
            request.setMonth(item.getMonth());
            requestOrders(request, true);
            requestBusinessIncomeTotal(request);
        }
    };
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void buildCommonLayout() {
        int layoutId = R.layout.activity_business_orders;
        int titleId = R.string.order_business_title;
        buildCommonLayout(layoutId, titleId);
    }

    private void init() {
        // The picker is set up first because it assigns year and month, which the label in
        // initView and getOrderListRequest both read.
        initTimePicker();
        initView();
        setListAdapter();
        request = getOrderListRequest();
        // The income total is requested once for the starting month. After that, only a month pick
        // requests it again.
        requestBusinessIncomeTotal(request);
        initProgressView();
        load();
    }

    private void initView() {
        timeFilterTv = (TextView) findViewById(R.id.timeFilterTv);
        totalMoneyTv = (TextView) findViewById(R.id.totalMoneyTv);
        resetTimeFilterView();
    }

    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 month the requests use.
        month = calendar.get(Calendar.MONTH) + 1;
        // The latest date the picker offers is the moment it is set up.
        picker.setMaxDate(System.currentTimeMillis());
        picker.setMinDate(2019, 1, 1);
    }

    private void setListAdapter() {
        orderAdapter = new BusinessOrdersAdapter(this);
        listView.setAdapter(orderAdapter);
        listView.setSelector(R.drawable.transparent);
    }

    private OrderListRequest getOrderListRequest() {
        final OrderListRequest request = new OrderListRequest();
        request.setYear(year);
        request.setMonth(month);
        request.setPageIndex(1);
        // Each page holds 25 orders, and the page index starts at 1.
        request.setPageSize(25);
        return request;
    }

    public void load() {
        showProgressView();
        // A null filter means use the shared request; true marks the result as new data that
        // replaces the list.
        requestOrders(null, true);
    }

    @Override
    protected void tipOnClick() {
        load();
    }

    @Override
    protected void listOnRefresh() {
        // A refresh always restarts from page 1 of the current month.
        request.setPageIndex(1);
        requestOrders(null, true);
    }

    @Override
    protected void listOnLastItemVisible() {
        // Load-more does nothing while the list is empty.
        if(orderAdapter.getCount() < 1) {
            return;
        }
        baseListOnLastItemVisible();
    }

    @Override
    protected void delayLoadMore() {
        // The page is advanced before the request is sent; loadOldDataFailed undoes this if the
        // page fails.
        request.setPageIndex(request.getPageIndex() + 1);
        requestOrders(null, false);
    }

    private void requestBusinessIncomeTotal(OrderListRequest orderRequest) {
        BusinessIncomeTotalRequest request = new BusinessIncomeTotalRequest();
        request.setYear(orderRequest.getYear());
        request.setMonth(orderRequest.getMonth());
        couponService.requestBusinessIncomeTotal(request, new OnSuccessfulListener<BusinessIncomeTotal>() {
            @Override
            public void onSuccessful(BusinessIncomeTotal result, DataType dataType, Object... tag) {
                if (isActivityDestroy()) {
                    return;
                }
                // State 1 shows the month's total formatted as money. Any other state, or an
                // error, hides the label.
                if(result.getState() == 1) {
                    totalMoneyTv.setVisibility(View.VISIBLE);
                    totalMoneyTv.setText("本月营业额 ¥" + StringUtils.getMoneyDecimal(result.getResult()));
                } else {
                    totalMoneyTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorType error, Object... tag) {
                if (isActivityDestroy()) {
                    return;
                }
                totalMoneyTv.setVisibility(View.GONE);
            }
        });
    }

    // A non-null filter comes from the date picker and replaces the current request only once it succeeds.
    private void requestOrders(final OrderListRequest newFilter, final boolean isNewData) {
        OrderListRequest request;
        if (newFilter != null) {
            // The dialog is used only for month changes; refresh and load-more use the list's own
            // indicators.
            showLoadingDialog();
            request = newFilter;
        } else {
            request = this.request;
        }
        // isNewData is passed as the trailing argument. The callbacks cast tag[0] to Boolean to
        // tell a first load or refresh (true) from a load-more (false).
        couponService.requestBusinessOrders(request, new OnSuccessfulListener<BusinessOrderList>() {
            @Override
            public void onSuccessful(BusinessOrderList result, DataType dataType, Object... tag) {
                if (isActivityDestroy()) {
                    return;
                }
                if (newFilter != null) {
                    loadNewOrdersSuccess(result);
                    // State 0 is failure. Any other state, including 100 for an empty month,
                    // commits the new month, so an empty month still becomes the selected one.
                    if (result.getState() != 0) {
                        resetFilter(newFilter);
                    }
                } else {
                    if ((Boolean) tag[0]) {
                        loadNewOrdersSuccess(result);
                    } else {
                        loadOldDataSuccess(result);
                    }
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... tag) {
                if (isActivityDestroy()) {
                    return;
                }
                if (newFilter != null) {
                    // A failed month switch only shows a toast; the list and the shared request
                    // keep the previous month.
                    showToast(R.string.network_error);
                } else {
                    if ((Boolean) tag[0]) {
                        loadNewDataFailed();
                    } else {
                        loadOldDataFailed();
                    }
                }
            }

            @Override
            public void onCompleted(Object... tag) {
                if (isActivityDestroy()) {
                    return;
                }
                if (newFilter != null) {
                    dismissLoadingDialog();
                } else {
                    // Only a refresh ends the refresh indicator here; load-more ends through the
                    // footer methods.
                    if ((Boolean) tag[0]) {
                        refreshComplete();
                    }
                }
            }
        }, isNewData);
    }

    /**
     * Copies page index 1, the year and the month from the successful filter into the shared
     * request and the fields, then updates the label.
     */
    private void resetFilter(OrderListRequest filter) {
        this.request.setPageIndex(filter.getPageIndex());
        this.request.setYear(filter.getYear());
        this.request.setMonth(filter.getMonth());
        year = filter.getYear();
        month = filter.getMonth();
        resetTimeFilterView();
    }

    private void resetTimeFilterView() {
        // Single-digit months are zero-padded, so month 3 shows as year-03 and month 11 as
        // year-11.
        if(month < 10){
            timeFilterTv.setText(String.format("%s-0%s", year, month));
        } else {
            timeFilterTv.setText(String.format("%s-%s", year, month));
        }
    }

    private void loadNewOrdersSuccess(BusinessOrderList newOrders) {
        // State 1 carries orders, 100 means the month has no orders, and 0 is failure; any other
        // state changes nothing.
        switch (newOrders.getState()) {
            case 1:
                setNewData(newOrders);
                break;
            case 100:
                showEmptyTipView(R.drawable.error_tip_default, R.string.order_empty);
                break;
            case 0:
                loadNewDataFailed();
                break;
        }
    }

    private void setNewData(BusinessOrderList newOrders) {
        // A state-1 response with a null or empty list is still shown as the empty tip.
        if (ObjectJudge.isNullOrEmpty(newOrders.getList())) {
            showEmptyTipView(R.drawable.error_tip_default, R.string.order_empty);
        } else {
            showListView();
            updateData(newOrders, true);
        }
    }

    private void updateData(BusinessOrderList orders, boolean isRefreshData) {
        orderAdapter.updateData(orders.getList(), isRefreshData);
        // When the server sends paging info, it decides whether this is the last page; otherwise
        // the size of the returned list decides.
        if (orders.getPagedProps() != null) {
            setLastPageFlag(orders.getPagedProps().getPageIndex(), orders.getPagedProps().getPageCount());
        } else {
            setLastPageFlag(orders.getList().size(), isRefreshData);
        }
    }

    private void loadNewDataFailed() {
        // If orders are already shown, a failed refresh keeps them and shows a toast instead of
        // swapping in the error view.
        if (orderAdapter.getCount() > 0) {
            showToast(R.string.network_error);
        } else {
            showNetErrorTipView();
        }
    }

    private void loadOldDataFailed() {
        showErrorFooterView();
        // Steps back the page advanced in delayLoadMore. For example, a failed page 3 returns the
        // index to 2, so the next load-more asks for page 3 again.
        request.setPageIndex(request.getPageIndex() - 1);
    }

    private void loadOldDataSuccess(BusinessOrderList orders) {
        if (orders == null || orders.getState() == 0) {
            loadOldDataFailed();
        } else if (orders.getList() == null) {
            setLastPageFlag(0, false);
            dismissFooterView();
        } else {
            updateData(orders, false);
            dismissFooterView();
        }
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
        if(orderAdapter.getCount() < 1) {
            return;
        }
        // Positions beyond the orders plus header rows are the footer, which starts a load-more
        // unless one is already running. Other positions after the header count open the order at
        // position - 1.
        if (position > orderAdapter.getCount() + getHeaderViewCount()) {
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }
        } else if(position > getHeaderViewCount()){
            toOderDetailActivity((BusinessOrderInfo) orderAdapter.getItem(position - 1));
        }
    }

    private void toOderDetailActivity(BusinessOrderInfo orderInfo) {
        Intent intent = new Intent(this, BusinessOrderDetailActivity.class);
        // Passes the consume-log id under "OrderId", the key the detail screen reads.
        intent.putExtra("OrderId", orderInfo.getConsumeLogId());
        startActivity(intent);
    }

    public void onTimeFilterClick(View view) {
        // The picker opens on the committed month, not on a month whose request failed.
        picker.setDefaultDate(year, month);
        picker.show(this, false);
    }

    private void showLoadingDialog() {
        // The dialog is created on first use and is not shown again while it is already visible.
        if(dialog == null) {
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }
        if(dialog.isShowing()) {
            return;
        }
        dialog.setTextTip(R.string.loading);
        dialog.show();
    }

    private void dismissLoadingDialog() {
        // Any exception thrown while dismissing is ignored.
        try {
            dialog.dismiss();
        } catch (Exception e){
        }
    }
}

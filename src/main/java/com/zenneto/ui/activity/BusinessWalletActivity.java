/*
 * Shows a merchant wallet screen with the total and available balances on top and a paged list of
 * wallet records below, filtered by year-month and payment direction. The field request holds the
 * committed filter and the page cursor. Initial load, pull-to-refresh and load-more all send it.
 * The time and record filters build a fresh request and send it under a loading dialog. That
 * request is copied into request through resetFilter only when the response state is nonzero. Each
 * list response is routed by whether a filter request was passed and by the boolean delivered as
 * obj[0]. One TipConfirmDialog is shared by the total-balance and available-balance explanations.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenneto.netdata.beans.coupon.AvailableBalanceTipResponse;
import com.zenneto.netdata.beans.coupon.RedPacketPeriod;
import com.zenneto.netdata.beans.coupon.WalletBalance;
import com.zenneto.netdata.beans.coupon.WalletList;
import com.zenneto.netdata.request.coupon.WalletListRequest;
import com.zenneto.netdata.service.CouponService;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.WalletAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.TipConfirmDialog;
import com.cloud.coms.options.DateWheelPicker;
import com.cloud.coms.options.beans.DateSelectedItem;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.toasty.ToastUtils;

import java.util.Calendar;

/**
 * 商家钱包
 */
public class BusinessWalletActivity extends BaseTimeLineActivity {
    private WalletAdapter walletAdapter;

    private TextView totalMoneyTv;
    private TextView availableMoneyTv;

    private TextView timeFilterTv;
    private TextView recordFilterTv;

    private CustomProgressDialog dialog;

    private CouponService couponService = new CouponService();
    /**
     * The committed filter month. The month is 1-based (1 to 12) because it comes from
     * Calendar.MONTH + 1, and resetFilter later overwrites it.
     */
    private int year;
    private int month;
    /**
     * The committed filter and page cursor. It is created once in init, and after that only its
     * fields change: the page index in refresh and load-more, and all filter fields in
     * resetFilter.
     */
    private WalletListRequest request;
    /**
     * Shared by both tip dialogs. Each show method overwrites the title and content before showing
     * it, so whichever method ran last decides what the dialog displays.
     */
    private TipConfirmDialog walletBalanceDialog;
    /**
     * The number of working days before the wallet balance becomes withdrawable. It stays 0 until
     * requestRedPacketPeriod gets state 1, and a value above 0 lets onTotalDescriptionClick skip
     * the network call.
     */
    private int period;

    // 按所选年月重新筛选，保留当前收支方向
    private DateWheelPicker picker = new DateWheelPicker() {
        @Override
        public void onDateOptionChange(DateSelectedItem item) {
            // Starts from the committed year, month and page 1, then overrides the date with the
            // picked one. The committed request stays untouched until the response confirms the
            // new filter.
            WalletListRequest filterRequest = getWalletListRequest();
            // Carries over the current income/expense direction, so that changing the month does
            // not reset the record-type filter.
            filterRequest.setPayDirection(BusinessWalletActivity.this.request.getPayDirection());
            filterRequest.setOccurDateOfYear(item.getYear());
            filterRequest.setOccurDateOfMonth(item.getMonth());
            requestWalletList(filterRequest, true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void buildCommonLayout() {
        buildCommonLayout(R.layout.activity_business_wallet, R.string.order_wallet_title);
    }

    private void init() {
        initTimePicker();
        initView();
        setListAdapter();

        // Must come after initTimePicker, because getWalletListRequest reads year and month, and
        // those are still 0 before the picker is set up.
        this.request = getWalletListRequest();

        // The balance request runs independently of the list load. Its result only fills the two
        // money labels.
        requestWalletBalance();
        initProgressView();
        load();
    }

    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;

        // Limits selection to the range from January 2019 up to the current moment.
        picker.setMaxDate(System.currentTimeMillis());
        picker.setMinDate(2019, 1, 1);
    }

    private void initView() {
        this.totalMoneyTv = (TextView) findViewById(R.id.totalMoneyTv);
        this.availableMoneyTv = (TextView) findViewById(R.id.availableMoneyTv);
        this.recordFilterTv = (TextView) findViewById(R.id.recordFilterTv);
        this.timeFilterTv = (TextView) findViewById(R.id.timeFilterTv);

        resetTimeFilterView();
    }

    private void resetTimeFilterView() {
        // Zero-pads single-digit months: month 3 is shown as 03, while month 11 stays 11.
        if (month < 10) {
            timeFilterTv.setText(String.format("%s-0%s", year, month));
        } else {
            timeFilterTv.setText(String.format("%s-%s", year, month));
        }
    }

    private void setListAdapter() {
        walletAdapter = new WalletAdapter(this);
        listView.setAdapter(walletAdapter);

        // A transparent selector, so tapped rows get no highlight.
        listView.setSelector(R.drawable.transparent);
    }

    private WalletListRequest getWalletListRequest() {
        WalletListRequest request = new WalletListRequest();
        request.setOccurDateOfYear(year);
        request.setOccurDateOfMonth(month);
        // New requests always start at page 1 with 25 records per page.
        request.setPageIndex(1);
        request.setPageSize(25);

        return request;
    }

    public void load() {
        showProgressView();
        // Passing null makes requestWalletList send the committed request without showing the
        // loading dialog.
        requestWalletList(null, true);
    }

    @Override
    protected void tipOnClick() {
        load();
    }

    @Override
    protected void listOnRefresh() {
        // Resets the cursor so that the refresh replaces the list from the first page.
        request.setPageIndex(1);
        requestWalletList(null, true);
    }

    @Override
    protected void listOnLastItemVisible() {
        // Load-more is not triggered while the list is empty.
        if (walletAdapter.getCount() < 1)
            return;

        baseListOnLastItemVisible();
    }

    @Override
    protected void delayLoadMore() {
        // The page index is advanced before sending. If the request fails, loadOldDataFailed steps
        // it back: a failed page 3 returns the index to 2, so the next attempt asks for page 3
        // again.
        request.setPageIndex(request.getPageIndex() + 1);
        requestWalletList(null, false);
    }

    private void requestWalletBalance() {
        couponService.requestWalletBalance(new OnSuccessfulListener<WalletBalance>() {
            @Override
            public void onSuccessful(WalletBalance result, DataType dataType, Object... obj) {
                // The labels update only for state 1 with a non-null result. In any other case
                // they keep their previous text.
                if (result.getState() == 1 && result.getResult() != null) {
                    totalMoneyTv.setText(result.getResult().getTotalBalance());
                    availableMoneyTv.setText(result.getResult().getAvailableBalance());
                }
            }
        });
    }

    /**
     * filterRequest is non-null only for the time and record filters. isDelayLoad is handed to the
     * service, and the callbacks read a boolean back from obj[0] to tell a fresh load from loading
     * the next page.
     */
    private void requestWalletList(final WalletListRequest filterRequest, final boolean isDelayLoad) {
        WalletListRequest requestToSend = request;

        if (filterRequest != null) {
            showLoadingDialog();
            requestToSend = filterRequest;
        }

        couponService.requestWalletList(requestToSend, new OnSuccessfulListener<WalletList>() {

            @Override
            public void onSuccessful(WalletList result, DataType dataType, Object... obj) {
                if (isActivityDestroy())
                    return;

                // A filter response always goes through the new-data path, replacing the list. The
                // filter is committed only when the state is nonzero. With state 0, the committed
                // request and the filter labels keep the previous filter.
                if (filterRequest != null) {
                    loadNewDataSuccess(result);
                    if (result.getState() != 0) {
                        resetFilter(filterRequest);
                    }
                } else if ((Boolean) obj[0]) {
                    loadNewDataSuccess(result);
                } else {
                    loadOldDataSuccess(result);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... obj) {
                if (isActivityDestroy())
                    return;

                if (filterRequest != null) {
                    // When a filter request fails, only a toast is shown. The list, the committed
                    // request and the labels stay unchanged.
                    showToast(R.string.network_error);
                } else if ((Boolean) obj[0]) {
                    loadNewDataFailed();
                } else {
                    loadOldDataFailed();
                }
            }

            @Override
            public void onCompleted(Object... obj) {
                if (isActivityDestroy())
                    return;

                // The loading dialog is dismissed only for filter requests. The refresh indicator
                // is reset only for new-data loads, and loading the next page ends in its own
                // success or failure handler.
                if (filterRequest != null) {
                    dismissLoadingDialog();
                } else if ((Boolean) obj[0]) {
                    refreshComplete();
                }
            }
        }, isDelayLoad);
    }

    private void loadNewDataSuccess(WalletList dataList) {
        // State 0 is handled as a failure, state 1 delivers data and state 100 means no records.
        // Any other state leaves the screen unchanged.
        switch (dataList.getState()) {
            case 0:
                loadNewDataFailed();
                break;
            case 1:
                setNewData(dataList);
                break;
            case 100:
                showEmptyTipView(R.drawable.error_tip_default, R.string.dynamic_no_dynamic_tip);
                break;
        }
    }

    private void setNewData(WalletList result) {
        // A successful response with a null or empty list also shows the empty tip instead of the
        // list.
        if (ObjectJudge.isNullOrEmpty(result.getList())) {
            showEmptyTipView(R.drawable.error_tip_default, R.string.dynamic_no_dynamic_tip);
            return;
        }

        showListView();
        updateData(result, true);
    }

    private void updateData(WalletList dynamicList, boolean isNewData) {
        walletAdapter.updateData(dynamicList.getList(), isNewData);

        // When the response carries paging info, the last-page flag compares the page index with
        // the page count. Otherwise the flag is derived from the number of records returned.
        if (dynamicList.getPagedProps() != null) {
            //根据分页信息判断是否最后一页
            setLastPageFlag(dynamicList.getPagedProps().getPageIndex(), dynamicList.getPagedProps().getPageCount());
        } else {
            //根据返回数量判断是否还有数据
            setLastPageFlag(dynamicList.getList().size(), isNewData);
        }
    }

    private void loadNewDataFailed() {
        // If records are already on screen, they stay visible and a toast reports the error. An
        // empty list is replaced by the full network-error view instead.
        if (walletAdapter.getCount() > 0) {
            showToast(R.string.network_error);
        } else {
            showNetErrorTipView();
        }
    }

    private void loadOldDataFailed() {
        showErrorFooterView();
        // Rolls back the increment made in delayLoadMore, so the failed page is requested again
        // next time.
        request.setPageIndex(request.getPageIndex() - 1);
    }

    private void loadOldDataSuccess(WalletList result) {
        // A null result or state 0 counts as a failure. Any other result is appended to the list,
        // and the loading footer is removed.
        if (result == null || result.getState() == 0) {
            loadOldDataFailed();
        } else {
            updateData(result, false);
            dismissFooterView();
        }
    }

    /**
     * Copies the confirmed filter into the committed request, so later refreshes and loading more
     * pages keep using it. The shown month and record type are then synced to it.
     */
    private void resetFilter(WalletListRequest request) {
        this.request.setPageIndex(request.getPageIndex());
        this.request.setPayDirection(request.getPayDirection());
        this.request.setOccurDateOfYear(request.getOccurDateOfYear());
        this.request.setOccurDateOfMonth(request.getOccurDateOfMonth());

        year = request.getOccurDateOfYear();
        month = request.getOccurDateOfMonth();
        resetTimeFilterView();

        // Only the direction "out" shows the outgoing label. A null direction, or any other value,
        // shows the all-records label.
        if (request.getPayDirection() != null && request.getPayDirection().equals("out")) {
            recordFilterTv.setText(R.string.order_wallet_out);
        } else {
            recordFilterTv.setText(R.string.order_wallet_all_records);
        }
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
        if (walletAdapter.getCount() < 1)
            return;

        // Tapping a row beyond the data rows and headers, which is the footer, starts loading more
        // unless a load is already running.
        if (position > walletAdapter.getCount() + getHeaderViewCount() && !isLoadingMore()) {
            showFooterView();
            loadMore();
        }
    }

    public void onRecordFilterClick(View v) {
        String[] data = getResources().getStringArray(R.array.wallet_filter_array);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                WalletListRequest request = getWalletListRequest();

                // Choice index 1 selects outgoing records. Any other index leaves payDirection
                // null, which requests all records. Unlike the date picker, this filter resets the
                // month to the committed one.
                if (which == 1) {
                    request.setPayDirection("out");
                }

                requestWalletList(request, true);
            }
        };

        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setSingleChoiceItems(data, listener);
        builder.create().show();
    }

    public void onTimeFilterClick(View v) {
        // The picker opens on the committed month, not on the last picked value that may have been
        // rejected.
        picker.setDefaultDate(year, month);
        picker.show(this, false);
    }

    public void onTotalDescriptionClick(View v) {
        // Both conditions must hold to reuse the cached period. If the available-balance tip
        // created the dialog while period is still 0, the period is requested first.
        if (period > 0 && walletBalanceDialog != null) {
            showWalletBalanceDialog(period);
        } else {
            requestRedPacketPeriod();
        }
    }

    public void onAvailableDescriptionClick(View v) {
        requestAvailableBalanceTip();
    }

    private void showLoadingDialog() {
        // The dialog is created lazily and reused. A dialog that is already showing is not shown
        // again.
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }

        if (dialog.isShowing())
            return;

        dialog.setTextTip(R.string.loading);
        dialog.show();
    }

    private void dismissLoadingDialog() {
        // Any exception thrown by dismiss is ignored. This includes a NullPointerException when
        // showLoadingDialog never ran.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void requestRedPacketPeriod() {
        couponService.requestRedPacketPeriod(new OnSuccessfulListener<RedPacketPeriod>() {
            @Override
            public void onSuccessful(RedPacketPeriod result, DataType dataType, Object... obj) {
                if (isActivityDestroy()) {
                    return;
                }

                // Only state 1 caches the period. A non-1 state and a network error both show the
                // dialog with 3 working days without caching it, so the next tap requests the
                // period again.
                if (result.getState() == 1) {
                    period = result.getResult();
                    showWalletBalanceDialog(period);
                } else {
                    showWalletBalanceDialog(3);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... obj) {
                if (isActivityDestroy()) {
                    return;
                }

                showWalletBalanceDialog(3);
            }
        });
    }

    private void showWalletBalanceDialog(int period) {
        // The button text is set once, on creation. The title and content are reset on every call
        // because the dialog is shared with the available-balance tip.
        if (walletBalanceDialog == null) {
            walletBalanceDialog = new TipConfirmDialog(this);
            walletBalanceDialog.setPositiveButtonText(getResources().getString(R.string.ch_fine));
        }
        walletBalanceDialog.setTitleText(getResources().getString(R.string.order_wallet_balance_dialog));
        walletBalanceDialog.setContentText(getWalletTipText(period));
        walletBalanceDialog.show();
    }

    private SpannableStringBuilder getWalletTipText(int period) {
        final SpannableStringBuilder style = new SpannableStringBuilder();

        style.append("顾客到店支付时，每笔订单中使用");
        // The start index is taken before the append, so the red span covers exactly the four
        // characters appended next.
        int start = style.length();
        style.append("红包支付");
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), start, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The period is inserted as a decimal string. For example, a period of 3 puts "3" before
        // 个工作日.
        style.append("的部分暂存在").append("「钱包余额」").append("中。").append(String.valueOf(period)).append("个工作日").append("后将转为").append("「可提现金额」");
        return style;
    }

    private void requestAvailableBalanceTip() {
        couponService.requestAvailableBalanceTip(new OnSuccessfulListener<AvailableBalanceTipResponse>() {
            @Override
            public void onSuccessful(AvailableBalanceTipResponse result, DataType dataType, Object... obj) {
                if (isActivityDestroy()) {
                    return;
                }

                // Only state 1 shows the tip text. Every other state, like a network error, shows
                // the same toast.
                if (result.getState() == 1) {
                    showAvailableBalanceTipDialog(result.getResult().getAvailableBalanceTip());
                } else {
                    ToastUtils.show(R.string.network_error_desert_tip);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... obj) {
                if (isActivityDestroy()) {
                    return;
                }

                ToastUtils.show(R.string.network_error_desert_tip);
            }
        });
    }

    private void showAvailableBalanceTipDialog(String tip) {
        if (walletBalanceDialog == null) {
            walletBalanceDialog = new TipConfirmDialog(this);
            walletBalanceDialog.setPositiveButtonText(getResources().getString(R.string.ch_fine));
        }

        walletBalanceDialog.setTitleText(getResources().getString(R.string.order_wallet_balance_available));
        walletBalanceDialog.setContentText(tip);

        walletBalanceDialog.show();
    }
}

/*
 * Shows a gift ranking list plus the user's own rank row, with a give or receive tab and a day or
 * month tab. The two index fields pick one of four GiftStatisticType values. A tab click updates
 * the indices, restyles the tabs and sends a new request through getStatisticsInfos. Each request
 * is numbered so only the newest response reaches loadStatisticsInfosSuccess, which turns the
 * response state into the list, an empty tip or an error tip. The empty and error tips also hide
 * the own-rank row.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.config.ChInfoManager;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.enums.GiftStatisticType;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.GiftRankInfo;
import com.zenneto.netdata.beans.user.GiftStatisticResponse;
import com.zenneto.netdata.beans.user.GiftStatisticResult;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.GiftStatisticAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

public class GiftStatisticActivity extends BaseTimeLineActivity implements View.OnClickListener {

    private LinearLayout selfLl;
    private LinearLayout giveLl;// 赠送记录
    private LinearLayout recvLl;// 获赠记录
    private View giveBottom;
    private View recvBottom;
    private TextView dayTv;
    private TextView monthTv;

    private SimpleImageView avatarIv;
    private TextView nameTv;
    private TextView myRankTv;
    private TextView tipTv;
    private TextView myTotalCoinsTv;
    private TextView totalCoinsTv;

    private GiftStatisticAdapter adapter;
    private UserOperationService userOperationService;

    /**
     * 0 selects the give tab; any other value selects the receive tab. It starts at 0 to match the
     * giveDay request sent from init.
     */
    private int currentStatisticIndex = 0;
    /**
     * 0 selects the day tab; any other value selects the month tab.
     */
    private int currentTimeStatisticIndex = 0;
    /**
     * Sequence number of the latest statistics request; older responses are ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void buildCommonLayout() {
        buildCommonLayout(R.layout.activity_gift_statistic, R.string.gift_statistic_title);
    }

    /**
     * The adapter is set on the list before the first request, so a fast response already has
     * somewhere to put its rows.
     */
    private void init() {
        initView();
        adapter = new GiftStatisticAdapter(this);
        listView.setAdapter(adapter);
        userOperationService = new UserOperationService();
        showProgressView();
        // Requests giveDay because both indices start at 0, which is the (give, day) pair.
        getStatisticsInfos(GiftStatisticType.giveDay.getValue());
    }

    private void initView() {
        selfLl = findViewById(R.id.selfLl);

        giveLl = findViewById(R.id.giveLl);
        recvLl = findViewById(R.id.recvLl);
        giveBottom = findViewById(R.id.giveBottom);
        recvBottom = findViewById(R.id.recvBottom);

        dayTv = findViewById(R.id.dayTv);
        monthTv = findViewById(R.id.monthTv);

        avatarIv = findViewById(R.id.avatarIv);
        nameTv = findViewById(R.id.nameTv);
        myRankTv = findViewById(R.id.myRankTv);
        tipTv = findViewById(R.id.tipTv);
        myTotalCoinsTv = findViewById(R.id.myTotalCoinsTv);
        totalCoinsTv = findViewById(R.id.totalCoinsTv);

        // Pull-to-refresh is off, so data is only fetched again through a tab change or the reload
        // button.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        giveLl.setOnClickListener(this);
        recvLl.setOnClickListener(this);
        dayTv.setOnClickListener(this);
        monthTv.setOnClickListener(this);
        reload.setOnClickListener(this);
        updateTabView();
    }

    private void updateTabView() {
        updateStatisticTabView();
        updateTimeStatisticTabView();
    }

    /**
     * Also sets the caption of totalCoinsTv, so the total column label always matches the selected
     * tab.
     */
    private void updateStatisticTabView() {
        if (currentStatisticIndex == 0) {
            giveLl.setSelected(true);
            recvLl.setSelected(false);
            giveBottom.setSelected(true);
            recvBottom.setSelected(false);
            totalCoinsTv.setText(R.string.gift_total_coins_send);
        } else {
            giveLl.setSelected(false);
            recvLl.setSelected(true);
            giveBottom.setSelected(false);
            recvBottom.setSelected(true);
            totalCoinsTv.setText(R.string.gift_total_coins_recv);
        }
    }

    private void updateTimeStatisticTabView() {
        if (currentTimeStatisticIndex == 0) {
            dayTv.setSelected(true);
            monthTv.setSelected(false);
            dayTv.setTextColor(getResources().getColor(R.color.white));
            monthTv.setTextColor(getResources().getColor(R.color._999));
        } else {
            dayTv.setSelected(false);
            monthTv.setSelected(true);
            dayTv.setTextColor(getResources().getColor(R.color._999));
            monthTv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void getStatisticsInfos(int type) {
        // Increments before capturing. For example, if the day request takes seq 1 and the user
        // taps month before it returns, month takes seq 2; when the day response arrives, 1 != 2,
        // so it is dropped and cannot overwrite the month list.
        final int seq = ++requestSeq;
        OnSuccessfulListener<GiftStatisticResponse> listener = new OnSuccessfulListener<GiftStatisticResponse>() {
            @Override
            public void onSuccessful(GiftStatisticResponse data, DataType dataType, Object... parameters) {
                if (seq != requestSeq) {
                    return;
                }
                loadStatisticsInfosSuccess(data);
            }

            @Override
            public void onError(GiftStatisticResponse data, ErrorType errorType, Object... parameters) {
                if (seq != requestSeq) {
                    return;
                }
                showNetErrorTipView();
            }
        };
        // Uses the plain endpoint when no access token exists and the token endpoint otherwise.
        // Both get the same site id, type and listener.
        if (MyApplication.getInstance().getAccessToken() == null) {
            userOperationService.getUserStatisticsInfos(ChInfoManager.INSTANCE.getSiteId(), type, listener);
        } else {
            userOperationService.getUserStatisticsInfosWithToken(ChInfoManager.INSTANCE.getSiteId(), type, listener);
        }
    }

    private void setData(GiftStatisticResult result) {
        // A result whose ranking list is null or empty is treated the same as a missing result.
        // The empty tip is shown and the own-rank row is never updated.
        if (result == null || ObjectJudge.isNullOrEmpty(result.getRankingInfos())) {
            showEmptyTipView(R.drawable.ic_my_effect_empty_tip, R.string.gift_statistic_updating);
            return;
        }
        showListView();
        adapter.updateData(result.getRankingInfos(), true);
        updateMyRankView(result.getUserRankingInfo());
    }

    private void updateMyRankView(GiftRankInfo info) {
        if (info == null) {
            selfLl.setVisibility(View.GONE);
            return;
        }
        // A rank id of -1 hides the rank number and shows the tip text in its place.
        if (info.getRankId() == -1) {
            myRankTv.setVisibility(View.GONE);
            tipTv.setVisibility(View.VISIBLE);
        } else {
            myRankTv.setVisibility(View.VISIBLE);
            myRankTv.setText(String.valueOf(info.getRankId()));
            tipTv.setVisibility(View.GONE);
        }
        nameTv.setText(info.getUserName());
        myTotalCoinsTv.setText(String.valueOf(info.getTotal()));

        // The avatar is loaded only for a positive user id; otherwise avatarIv keeps whatever
        // image it already had.
        if (info.getUserId() > 0) {
            adapter.displayRoundAvatar(HttpURLConfig.getInstance().getHeaderUrl(info.getUserId()), avatarIv);
        }
        // The row may have been hidden by an earlier empty, error or null-info pass, so it is
        // shown again here.
        if (selfLl.getVisibility() == View.GONE) {
            selfLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overridden so the own-rank row from an earlier result never stays visible beside the empty
     * tip.
     */
    @Override
    protected void showEmptyTipView(int resId, int resId2) {
        super.showEmptyTipView(resId, resId2);
        selfLl.setVisibility(View.GONE);
    }

    @Override
    protected void showNetErrorTipView() {
        super.showNetErrorTipView();
        selfLl.setVisibility(View.GONE);
    }

    private void loadStatisticsInfosSuccess(GiftStatisticResponse response) {
        // State 1 fills the list, 0 shows the error tip, and 100 shows the empty tip. Any other
        // state changes nothing, so the current view, for example the progress view, stays on
        // screen.
        switch (response.getState()) {
        case 1:
            setData(response.getResult());
            break;
        case 0:
            showNetErrorTipView();
            break;
        case 100:
            showEmptyTipView(R.drawable.ic_my_effect_empty_tip, R.string.gift_statistic_updating);
            break;
        }
    }

    /**
     * The parameters shadow the fields. A click on the tab that is already selected returns early
     * and sends no request.
     */
    private void tabOnClick(int currentStatisticIndex, int currentTimeStatisticIndex) {
        if (currentStatisticIndex == this.currentStatisticIndex
                && currentTimeStatisticIndex == this.currentTimeStatisticIndex) {
            return;
        }
        this.currentStatisticIndex = currentStatisticIndex;
        this.currentTimeStatisticIndex = currentTimeStatisticIndex;
        // Tab changes do not call showProgressView, so the old list stays visible until the new
        // response arrives.
        updateTabView();
        reloadStatisticsInfos();
    }

    private void reloadStatisticsInfos() {
        // Maps the index pair to a type: (0,0) giveDay, (0,1) giveMonth, (1,0) recvDay, (1,1)
        // recvMonth.
        if (currentStatisticIndex == 0) {
            if (currentTimeStatisticIndex == 0) {
                getStatisticsInfos(GiftStatisticType.giveDay.getValue());
            } else {
                getStatisticsInfos(GiftStatisticType.giveMonth.getValue());
            }
        } else {
            if (currentTimeStatisticIndex == 0) {
                getStatisticsInfos(GiftStatisticType.recvDay.getValue());
            } else {
                getStatisticsInfos(GiftStatisticType.recvMonth.getValue());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.dayTv:
            tabOnClick(currentStatisticIndex, 0);
            break;
        case R.id.monthTv:
            tabOnClick(currentStatisticIndex, 1);
            break;
        case R.id.giveLl:
            tabOnClick(0, currentTimeStatisticIndex);
            break;
        case R.id.recvLl:
            tabOnClick(1, currentTimeStatisticIndex);
            break;
        // Unlike a tab click, reload always shows the progress view and requests again for the
        // current selection, even when nothing changed.
        case R.id.btn_reload:
            showProgressView();
            reloadStatisticsInfos();
            break;
        default:
            break;
        }
    }
}

/*
 * Shows a paged list of nearby users fetched through UserOperationService, filtered by sex. A
 * location fix builds the request point and asks for page 1, and the delayLoadMore hook asks for
 * the next page. Both go through requestNearPersonalList, which passes an isload flag so that one
 * listener can tell a first page from an older one. The NearPersonRequest object keeps the page
 * index and sex filter between calls, and the loadMsg methods change the filter before calling
 * load(). Clicking an item opens that user's profile, and clicking past the last item starts
 * load-more.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenneto.data.MapLocationInfo;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.netdata.beans.user.NearPersonInfo;
import com.zenneto.netdata.beans.user.NearPersonResponse;
import com.zenneto.netdata.request.user.NearPersonRequest;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.adapter.NearPersonAdapter;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 找人
 */
public class NearPersonFragment extends NearBaseFragment {
    /**
     * Sex codes placed on the request; ALL_TYPE is the starting filter set in initRequest.
     */
    private static final int FEMALE_TYPE = 1;
    private static final int MALE_TYPE = 0;
    private static final int ALL_TYPE = -1;

    private NearPersonRequest nearPersonRequest;
    private NearPersonAdapter nearPersonAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter();
        initRequest();
        load();

        aLiYunStatisticsNearPersonFragment();
    }

    private void initRequest() {
        nearPersonRequest = new NearPersonRequest();
        nearPersonRequest.setPageSize(25);
        // Page size 25 is also the count below which a page is treated as the last one.
        nearPersonRequest.setSex(ALL_TYPE);
    }

    private void setAdapter() {
        nearPersonAdapter = new NearPersonAdapter(getActivity(), listView);
        listView.setAdapter(nearPersonAdapter);
    }

    private void setNewMsgSuccess(List<NearPersonInfo> list) {
        // Null or empty results clear the adapter and show the same empty tip as state 100.
        if (ObjectJudge.isNullOrEmpty(list)) {
            nearPersonAdapter.updateInfoData(new ArrayList<NearPersonInfo>(), true);
            showEmptyTipView(R.drawable.ic_near_not_login, R.string.near_person_empty_tip);
            return;
        }
        updateData(list, true);
        showListView();
        // Exactly 25 items hides the no-more tip; anything fewer shows it.
        if (list.size() < 25) {
            showNoMoreTipTv();
        } else {
            hideNoMoreTipTv();
        }
    }

    private void updateData(List<NearPersonInfo> list, boolean isClear) {
        // A null list leaves the adapter and last-page flag unchanged; isClear is true for page 1
        // and false when appending.
        if (null == list) {
            return;
        }
        nearPersonAdapter.updateInfoData(list, isClear);
        setLastPageFlag(list.size(), isClear);
    }

    @Override
    protected void locationSuccess(MapLocationInfo mapLocationInfo) {
        String point = "";
        if (mapLocationInfo.hasGcj02()) {
            // GCJ-02 coordinates are used when available; the point is "lat,lng", e.g.
            // "31.23,121.47".
            point = mapLocationInfo.getGcj02Latitude() + "," + mapLocationInfo.getGcj02Longitude();
        } else {
            point = mapLocationInfo.getLatitude() + "," + mapLocationInfo.getLongitude();
        }

        // A new location restarts at page 1 in first-page mode.
        nearPersonRequest.setPageIndex(1);
        nearPersonRequest.setPoint(point);
        requestNearPersonalList(nearPersonRequest, true);
    }

    private void requestNearPersonalList(NearPersonRequest request, final boolean isload) {
        // A new service object is made per call. The trailing isload argument is handed back as
        // params[0] in the callbacks, so it must stay the first extra argument.
        UserOperationService userOperationService = new UserOperationService();
        userOperationService.getNearPersonList(request, new OnSuccessfulListener<NearPersonResponse>() {
            @Override
            public void onSuccessful(NearPersonResponse responseData, DataType dataType, Object... params) {
                if (isActivityExit()) {
                    return;
                }

                // The mode is read from params[0] rather than from the captured parameter, which
                // this local shadows.
                boolean isload = (Boolean) params[0];
                List<NearPersonInfo> list = responseData.getList();
                if (isload) {
                    int state = responseData.getState();
                    // 1: success, 100: no data, 0: failed
                    switch (state) {
                        case 1:
                            setNewMsgSuccess(list);
                            break;
                        case 100:
                            nearPersonAdapter.updateInfoData(new ArrayList<NearPersonInfo>(), true);
                            showEmptyTipView(R.drawable.ic_near_not_login, R.string.near_person_empty_tip);
                            break;
                        case 0:
                            // A failed first page only shows a toast, leaving whatever list or tip
                            // is already on screen.
                            ToastUtils.show("加载失败请稍候重试");
                            break;

                        default:
                            break;
                    }
                } else {
                    // Older pages are appended whatever the state; fewer than 25 items, or none,
                    // mean there is no further page.
                    updateData(list, false);
                    dismissFooterView();

                    if (ObjectJudge.isNullOrEmpty(list) || list.size() < 25) {
                        showNoMoreTipTv();
                    }
                }

            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                if (isActivityExit()) {
                    return;
                }

                boolean isload = (Boolean) params[0];

                // A failed first page shows a toast if items exist, otherwise the error view.
                if (isload) {
                    if (nearPersonAdapter.getCount() > 0) {
                        showToast(R.string.network_error);
                    } else {
                        showNetErrorTipView();
                    }
                } else {
                    showErrorFooterView();
                    // Rolls back the increment from delayLoadMore, so a failed page 3 leaves index
                    // 2 and a retry asks for 3 again.
                    nearPersonRequest.setPageIndex(nearPersonRequest.getPageIndex() - 1);
                }
            }

            @Override
            public void onCompleted(Object... params) {
                // Ends the refresh state after both success and error, without the exit check.
                refreshComplete();
            }
        }, isload);
    }

    @Override
    protected void showLoginTip() {
        showNetErrorTipView(R.drawable.ic_near_not_login, R.string.near_person_not_login_tip, R.string.dynamic_login);
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View itemView, int position) {
        if (nearPersonAdapter.getCount() < 1) {
            return;
        }
        // With one header and 25 items the maximum is 26: position 27 starts load-more unless a
        // load is running or the end was reached, and positions 2 to 26 open items 0 to 24.
        if (position > getItemCountMax()) {
            if (isLoadingMore() || isNoMoreTipVisible()) {
                return;
            }
            showFooterView();
            loadMore();
        } else if (position > getHeaderViewCount()) {
            NearPersonInfo nearPersonInfo = (NearPersonInfo) nearPersonAdapter.getItem(position - getHeaderViewCount() - 1);
            startPersonalInfoEntryActivity(nearPersonInfo);
        }
    }

    private void startPersonalInfoEntryActivity(NearPersonInfo info) {
        ActivityJump.startPersonalInfoActivity(getActivity(), info.getUserId(), info.getUserName());
    }

    private int getItemCountMax() {
        return nearPersonAdapter.getCount() + getHeaderViewCount();
    }

    @Override
    protected void delayLoadMore() {
        // Advanced before the request; onError undoes it.
        nearPersonRequest.setPageIndex(nearPersonRequest.getPageIndex() + 1);
        requestNearPersonalList(nearPersonRequest, false);
    }

    public void loadMsgAll() {
        // The filter is stored on the shared request before load(), so it also applies to every
        // later page.
        nearPersonRequest.setSex(ALL_TYPE);
        load();
    }

    public void loadMsgMale() {
        nearPersonRequest.setSex(MALE_TYPE);
        load();
    }

    public void loadMsgFeMale() {
        nearPersonRequest.setSex(FEMALE_TYPE);
        load();
    }

    private void aLiYunStatisticsNearPersonFragment() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Nbpeoview", "Nbpeople", null);
    }
}

/*
 * Keeps one list of the user's communities for display, created ones first and joined ones after,
 * and refreshes it from CommunityService. A first-page request rebuilds everything from the
 * response's created list and joined list; later pages append joined entries, and a separate
 * request replaces only the created block. Every result posts the same dataList object with a
 * RequestState, so observers read the live list rather than a snapshot. The first entry of each
 * group carries the sort flag that the item binder turns into a header.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.enums.CommunityType;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.enums.EventNames;
import com.zenneto.netdata.beans.community.CommunityBean;
import com.zenneto.netdata.beans.community.CommunityListResponse;
import com.zenneto.netdata.beans.community.CreateCommunityListResponse;
import com.zenneto.netdata.service.CommunityService;
import com.zenneto.utils.PageListUtil;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.RequestState;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MyCommunityViewModel extends AndroidViewModel {
    private CommunityService service = new CommunityService();
    /**
     * Ids of joined communities already added, used to skip duplicates across pages; cleared only
     * on a first-page load.
     */
    private HashSet<Long> communityIds = new HashSet<>();
    private LinkedList<CommunityBean> dataList = new LinkedList<>();

    public MyCommunityViewModel(Application application) {
        super(application);
    }

    public LinkedList<CommunityBean> getDataList() {
        return dataList;
    }

    /**
     * Drops all created entries, then inserts the new ones at the front in reverse so their order
     * is kept ahead of the joined entries. For [A, B] over [J], B goes in first giving [B, J],
     * then A giving [A, B, J]; A is the one flagged as header.
     */
    private void updateCreateList(List<CommunityBean> list) {
        Iterator<CommunityBean> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            CommunityBean communityBean = iterator.next();
            if (communityBean.getType() == CommunityType.create) {
                iterator.remove();
            }
        }

        setSortTypeFlag(list);
        for (int i = list.size() - 1; i >= 0; i--) {
            CommunityBean communityBean = list.get(i);
            communityBean.setType(CommunityType.create);
            dataList.add(0, communityBean);
        }
    }

    private void setSortTypeFlag(List<CommunityBean> list) {
        if (list.size() > 0) {
            list.get(0).setSortFlag(true);
        }
    }

    public MutableLiveData<DataResult<List<CommunityBean>>> requestCreateCommunityList() {
        MutableLiveData<DataResult<List<CommunityBean>>> call = new MutableLiveData<>();

        service.requestCreateList(new OnSuccessfulListener<CreateCommunityListResponse>() {
            @Override
            public void onSuccessful(CreateCommunityListResponse resultBean, DataType dataType, Object... extras) {
                // A state other than 1 counts as an error even though the call itself succeeded.
                if (resultBean.getState() == 1) {
                    updateCreateList(resultBean.getResult());
                    setDataResult(call, RequestState.Success);
                } else {
                    requestListOnError(call);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... extras) {
                requestListOnError(call);
            }
        });
        return call;
    }

    private void addJoinList(List<CommunityBean> list) {
        for (CommunityBean communityBean : list) {
            communityBean.setType(CommunityType.join);
            // The id is recorded after the check, so a repeat of an id within the same page is
            // also skipped. Skipped beans are still retyped to join.
            if (!communityIds.contains(communityBean.getCommunityId())) {
                dataList.add(communityBean);
            }
            communityIds.add(communityBean.getCommunityId());
        }
    }

    private void requestListOnError(MutableLiveData<DataResult<List<CommunityBean>>> call) {
        setDataResult(call, RequestState.Error);
    }

    private void requestListOnSuccess(int pageIndex, CommunityListResponse resultBean, MutableLiveData<DataResult<List<CommunityBean>>> call) {
        // Page 1 clears both the list and the id set before rebuilding, so a refresh keeps no
        // stale or duplicate entries. Only this page flags the first joined entry, so later pages
        // add no new header.
        if (pageIndex == 1) {
            dataList.clear();
            communityIds.clear();
            updateCreateList(resultBean.getResult());
            setSortTypeFlag(resultBean.getList());
            addJoinList(resultBean.getList());
        } else {
            addJoinList(resultBean.getList());
        }

        boolean lastFlag = PageListUtil.getLastPageFlag(resultBean.getPagedProps());
        // Extras are the last-page flag, then the page index from the response, in that order, and
        // observers read them by position. Create-list results carry no extras.
        setDataResult(call, RequestState.Success, lastFlag, resultBean.getPagedProps().getPageIndex());
    }

    private void setDataResult(MutableLiveData<DataResult<List<CommunityBean>>> call, RequestState requestState, Object... extras) {
        DataResult<List<CommunityBean>> dataResult = new DataResult<>();
        // Passes the live list, not a copy, so later edits show through results already posted.
        dataResult.setPreset(dataList);
        dataResult.setRequestState(requestState);
        dataResult.setExtras(extras);
        call.setValue(dataResult);
    }

    public MutableLiveData<DataResult<List<CommunityBean>>> requestCommunityList(int pageIndex, int pageSize) {
        MutableLiveData<DataResult<List<CommunityBean>>> call = new MutableLiveData<>();

        service.requestCommunityList(2, pageIndex, pageSize, new OnSuccessfulListener<CommunityListResponse>() {
            @Override
            public void onSuccessful(CommunityListResponse resultBean, DataType dataType, Object... extras) {
                if (resultBean.getState() == 1) {
                    requestListOnSuccess(pageIndex, resultBean, call);
                } else {
                    requestListOnError(call);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... extras) {
                requestListOnError(call);
            }
        });

        return call;
    }

    /**
     * Removes the first match only. Before removing, it copies the item's header flag to the next
     * entry of the same group, so a removed group head hands its header on.
     */
    public void removeItem(long communityId) {
        for (int i = 0; i < dataList.size(); i++) {
            CommunityBean communityBean = dataList.get(i);
            if (communityId == communityBean.getCommunityId()) {
                // For [A(create, header), B(create), C(join, header)], removing A gives B the
                // header, while removing B copies nothing because C is of another type.
                // communityIds is left unchanged, so a removed joined id stays marked until the
                // next first-page load.
                if (i < dataList.size() - 1 && dataList.get(i + 1).getType() == communityBean.getType()) {
                    dataList.get(i + 1).setSortFlag(dataList.get(i).getSortFlag());
                }

                dataList.remove(i);
                break;
            }
        }
    }

    public void aliLogToCreateCommunity(){
        // Logs a Create event for the MyCircle page.
        AliLogHelper.getInstance().customEvent("MyCircle", EventNames.Create.name());
    }
}

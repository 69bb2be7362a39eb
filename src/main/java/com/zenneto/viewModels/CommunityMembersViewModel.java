/*
 * Loads the community's member list or blacklist page by page into one shared list, and runs the
 * remove, blacklist and unblacklist actions on single members. Each page response is merged into
 * dataList: the first page clears it, puts the masters first and restarts the total count, while
 * later pages append members whose user id is not yet in userIds. Every list result posts that
 * same dataList object, so observers always read the live list, and removeItem edits it in place.
 * The log helpers record member-management events.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.enums.CommunityMemberType;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.enums.EventNames;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.community.CommunityMemberBean;
import com.zenneto.netdata.beans.community.CommunityMemberList;
import com.zenneto.netdata.request.community.CommunityMemberListRequest;
import com.zenneto.netdata.service.CommunityService;
import com.zenneto.utils.PageListUtil;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.RequestState;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class CommunityMembersViewModel extends AndroidViewModel {

    private CommunityService service;
    /**
     * Masters first, then members in page order; each list result hands out this same instance.
     */
    private LinkedList<CommunityMemberBean> dataList;
    /**
     * User ids already added from member pages, used to drop repeats across pages; cleared
     * together with dataList on page 1.
     */
    private HashSet<Long> userIds;
    /**
     * Total shown for the list: the server's total plus the master count, set on page 1 and
     * lowered by removeItem.
     */
    private int count;

    public CommunityMembersViewModel(Application application) {
        super(application);
        service = new CommunityService();
        dataList = new LinkedList<>();
        userIds = new HashSet<>();

    }

    public LinkedList<CommunityMemberBean> getDataList() {
        return dataList;
    }

    public int getDataSize() {
        return count;
    }

    public MutableLiveData<DataResult<LinkedList<CommunityMemberBean>>> requestMemberList(CommunityMemberListRequest request) {
        return requestMemberList(request, CommunityMemberType.join);
    }

    public MutableLiveData<DataResult<LinkedList<CommunityMemberBean>>> requestBlackMemberList(CommunityMemberListRequest request) {
        return requestMemberList(request, CommunityMemberType.black);
    }

    /**
     * Every bean gets the type, but a bean whose user id is already in userIds is skipped, so a
     * member returned on two pages appears once.
     */
    private void addMemberList(CommunityMemberType type, List<CommunityMemberBean> list) {
        for (CommunityMemberBean bean : list) {
            bean.setType(type);
            if (!userIds.contains(bean.getMemberUserId())) {
                dataList.add(bean);
            }
            userIds.add(bean.getMemberUserId());
        }
    }

    /**
     * Marks the first master as the start of its section before adding; masters are added without
     * the user id check.
     */
    private void addMasterList(List<CommunityMemberBean> list) {
        CommunityMemberType master = CommunityMemberType.master;
        setSortTypeFlag(list);
        for (CommunityMemberBean bean : list) {
            bean.setType(master);
            dataList.add(bean);
        }
    }

    /**
     * The flag on the first element is what the row binder reads to show a section label; an empty
     * list is left alone.
     */
    private void setSortTypeFlag(List<CommunityMemberBean> list) {
        if (list.size() > 0) {
            list.get(0).setSortFlag(true);
        }
    }

    /**
     * Blacklist rows stay black. Member rows become join only when the viewer's role is master,
     * otherwise join_on_op, so only a master's view gets the member tip and the long-press operate
     * event.
     */
    private CommunityMemberType getMemberType(CommunityMemberType type, CommunityMemberList responseData) {
        if (type == CommunityMemberType.black) {
            return type;
        }

        if (responseData.getMemberRole() != null && responseData.getMemberRole().isMaster()) {
            return CommunityMemberType.join;

        } else {
            return CommunityMemberType.join_on_op;
        }
    }

    /**
     * Page 1 rebuilds the list: it clears dataList and userIds, adds the masters from getResult(),
     * flags the first member and adds the members. For example a server total of 20 with one
     * master gives count 21. Later pages, or a response without pageProps, only append. The
     * success result carries the last-page flag and page index as extras.
     */
    private void requestMemberListOnSuccess(CommunityMemberType type, CommunityMemberList responseData, MutableLiveData<DataResult<LinkedList<CommunityMemberBean>>> liveData) {
        if (responseData.getPageProps() != null && responseData.getPageProps().getPageIndex() == 1) {
            dataList.clear();

            userIds.clear();
            addMasterList(responseData.getResult());
            setSortTypeFlag(responseData.getList());
            addMemberList(getMemberType(type, responseData), responseData.getList());
            count = responseData.getPageProps().getCount() + responseData.getResult().size();

        } else {
            addMemberList(getMemberType(type, responseData), responseData.getList());
        }

        boolean lastPageFlag = PageListUtil.getLastPageFlag(responseData.getPageProps());
        setDataResult(liveData, RequestState.Success, lastPageFlag, responseData.getPageProps().getPageIndex());
    }


    /**
     * Each call returns a new LiveData, but all of them share dataList. A reply with a state other
     * than 1 posts Error, and onCompleted posts Completed as a separate value, so observers should
     * expect more than one value per request. Only join and black types start a request; any other
     * type returns a LiveData that never gets a value.
     */
    private MutableLiveData<DataResult<LinkedList<CommunityMemberBean>>>
    requestMemberList(CommunityMemberListRequest request, CommunityMemberType type) {
        MutableLiveData<DataResult<LinkedList<CommunityMemberBean>>> liveData = new MutableLiveData<>();
        OnSuccessfulListener<CommunityMemberList> subscribe = new OnSuccessfulListener<CommunityMemberList>() {
            @Override
            public void onSuccessful(CommunityMemberList result, DataType dataType, Object... objects) {
                if (result.getState() == 1) {
                    requestMemberListOnSuccess(type, result, liveData);
                } else {
                    setDataResult(liveData, RequestState.Error);
                }
            }

            @Override
            public void onCompleted(Object... objects) {
                setDataResult(liveData, RequestState.Completed);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                setDataResult(liveData, RequestState.Error);
            }
        };
        if (type == CommunityMemberType.join) {
            service.requestMemberList(request, subscribe);
        } else if (type == CommunityMemberType.black) {
            service.requestBlackMemberList(request, subscribe);
        }
        return liveData;
    }


    /**
     * The preset is dataList itself, not a copy, so an observer holding it sees later pages and
     * removals.
     */
    private void setDataResult(MutableLiveData<DataResult<LinkedList<CommunityMemberBean>>> liveData, RequestState state, Object... objects) {
        DataResult<LinkedList<CommunityMemberBean>> dataResult = new DataResult<>();
        dataResult.setPreset(dataList);
        dataResult.setRequestState(state);
        dataResult.setExtras(objects);
        liveData.setValue(dataResult);
    }


    /**
     * Posts Success with the server's reply, Completed and Error as separate values on a new
     * LiveData. The trailing objects are passed along with the service call, and each callback
     * stores the objects it receives in the result's extras.
     */
    public MutableLiveData<DataResult<BaseBean>> removeFromMemberList(long communityId, long userId, Object... objects) {
        MutableLiveData<DataResult<BaseBean>> liveData = new MutableLiveData<>();
        service.removeFromMemberList(communityId, userId, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean result, DataType dataType, Object... objects) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setPreset(result);
                dataResult.setRequestState(RequestState.Success);
                dataResult.setExtras(objects);
                liveData.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... objects) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                dataResult.setExtras(objects);
                liveData.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                dataResult.setExtras(objects);
                liveData.setValue(dataResult);
            }
        }, objects);
        return liveData;
    }

    /**
     * Same three-value reporting as removeFromMemberList, for moving a member to the blacklist.
     */
    public MutableLiveData<DataResult<BaseBean>> toBlackList(long communityId, long userId, Object... objects) {
        MutableLiveData<DataResult<BaseBean>> liveData = new MutableLiveData<>();
        service.toBlackList(communityId, userId, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean result, DataType dataType, Object... objects) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setPreset(result);
                dataResult.setRequestState(RequestState.Success);
                dataResult.setExtras(objects);
                liveData.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... objects) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                dataResult.setExtras(objects);
                liveData.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                dataResult.setExtras(objects);
                liveData.setValue(dataResult);
            }
        }, objects);
        return liveData;
    }


    /**
     * Same three-value reporting as removeFromMemberList, for taking a member off the blacklist.
     */
    public MutableLiveData<DataResult<BaseBean>> removeFromBlackList(long communityId, long userId, Object... objects) {
        MutableLiveData<DataResult<BaseBean>> liveData = new MutableLiveData<>();
        service.removeFromBlackList(communityId, userId, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean result, DataType dataType, Object... objects) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setPreset(result);
                dataResult.setRequestState(RequestState.Success);
                dataResult.setExtras(objects);
                liveData.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... objects) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                dataResult.setExtras(objects);
                liveData.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                dataResult.setExtras(objects);
                liveData.setValue(dataResult);
            }
        }, objects);
        return liveData;
    }


    /**
     * Hands the removed row's section flag to the row after it, so removing the first row of a
     * section moves the label down. For example in [master, a (flagged), b, c], removing a flags
     * b. The bound check skips this for the last row and for a bean not in the list.
     */
    public void removeItem(CommunityMemberBean memberBean) {
        int index = dataList.indexOf(memberBean);

        if (index >= 0 && index < dataList.size() - 1) {
            CommunityMemberBean nextBean = dataList.get(index + 1);
            nextBean.setSortFlag(memberBean.getSortFlag());
        }
        dataList.remove(memberBean);
        count--;
    }


    /**
     * Logs a blacklist click under CircleMemberManage with the community id.
     */
    public void aliLogClickBlacklist(long communityId) {
        AliLogHelper.getInstance().customEventLog(
                "CircleMemberManage",
                EventNames.ClickBlacklist.name(),
                new MapEntryItem<>("CircleId", communityId)
        );
    }

    /**
     * Logs a successful removal with the community and user ids.
     */
    public void aliLogRemoveSuccess(long communityId, long userId) {
        AliLogHelper.getInstance().customEventLog(
                "CircleMemberManage",
                EventNames.Remove.name(),
                new MapEntryItem<>("CircleId", communityId),
                new MapEntryItem<>("UserId", userId)
        );
    }

    /**
     * Logs a successful blacklisting with the community and user ids.
     */
    public void aliLogToBlackListSuccess(long communityId, long userId) {
        AliLogHelper.getInstance().customEventLog(
                "CircleMemberManage",
                EventNames.Blacklist.name(),
                new MapEntryItem<>("CircleId", communityId),
                new MapEntryItem<>("UserId", userId)
        );
    }


}

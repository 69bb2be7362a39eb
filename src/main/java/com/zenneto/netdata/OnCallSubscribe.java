/*
 * Turns a BaseBean response into either a subclass callback or a DataResult state on a
 * MutableLiveData, chosen by the bean's state code. State 1 means success: a Refresh action first
 * triggers onRefreshCall, then onSuccessCall runs unless onDataAbnormalIntercept claims the bean.
 * State 0 goes to the shared error path, and any other code posts an Error carrying that code. A
 * subclass can override getItems to expose its current list. A filled list then makes cached data
 * and timeouts leave it untouched, and turns errors into MoreDataError.
 */
package com.zenneto.netdata;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zenneto.netdata.beans.BaseBean;
import com.cloud.coms.enums.ListAction;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.RequestState;

import java.util.List;

public abstract class OnCallSubscribe<T extends BaseBean, RT> extends OnSuccessfulListener<T> {
    private MutableLiveData<DataResult<RT>> liveCall;

    public OnCallSubscribe(MutableLiveData<DataResult<RT>> liveCall) {
        this.liveCall = liveCall;
    }

    @Override
    public void onSuccessful(T bean, DataType dataType, Object... objects) {
        // Cached data is skipped once the list has items; with the default getItems returning
        // null, cached data is always processed.
        if (dataType == DataType.CacheData && !ObjectJudge.isNullOrEmpty(getItems()))
            return;

        int code = bean.getState();
        ListAction action = ListAction.None;

        // The ListAction, if present, is the first extra; otherwise the action stays None.
        if (objects.length > 0 && objects[0] instanceof ListAction) {
            action = (ListAction) objects[0];
        }

        if (code == 1) {
            if (action == ListAction.Refresh) {
                onRefreshCall();
            }

            // Here stateResult is only handed to the interceptor and is never posted.
            DataResult<RT> stateResult = new DataResult<>();
            if (!onDataAbnormalIntercept(action, bean, stateResult)) {
                onSuccessCall(bean, dataType, objects);
            }
        } else if (code == 0) {
            onErrorCallback(ErrorType.businessProcess, objects);
        } else {
            // 网络超时且列表已有数据时不处理
            if (TextUtils.equals(bean.getMessage().toLowerCase(), "timeout")) {
                if (!ObjectJudge.isNullOrEmpty(getItems()))
                    return;
            }

            // The interceptor may handle this result itself; when it declines, an Error with the
            // raw state code is posted.
            DataResult<RT> stateResult = new DataResult<>();
            if (!onDataAbnormalIntercept(action, bean, stateResult)) {
                stateResult.setRequestState(RequestState.Error);
                stateResult.setCode(bean.getState());

                if (null != liveCall) {
                    liveCall.setValue(stateResult);
                }
            }
        }
    }

    @Override
    public void onError(ErrorType errorType, Object... objects) {
        onErrorCallback(errorType, objects);
    }

    private void onErrorCallback(ErrorType errorType, Object[] objects) {
        DataResult<RT> dataResult = new DataResult<>();
        dataResult.setErrorType(errorType);
        dataResult.setExtras(objects);

        // MoreDataError when the list already shows items, and plain Error otherwise.
        if (!ObjectJudge.isNullOrEmpty(getItems()))
            dataResult.setRequestState(RequestState.MoreDataError);
        else
            dataResult.setRequestState(RequestState.Error);

        if (null != liveCall) {
            liveCall.setValue(dataResult);
        }
    }

    /**
     * Override to return the displayed list; the default null makes every check above treat the
     * list as empty.
     */
    public List<?> getItems() {
        return null;
    }

    /**
     * 数据请求异常拦截，可以用作BLOCK等多种异常情况的拦截，返回True即为拦截成功
     */
    protected boolean onDataAbnormalIntercept(ListAction action, T bean, DataResult<RT> stateResult) {
        return false;
    }

    /**
     * 刷新时回调
     */
    protected void onRefreshCall() {

    }

    public abstract void onSuccessCall(T bean, DataType dataType, Object... objects);

}

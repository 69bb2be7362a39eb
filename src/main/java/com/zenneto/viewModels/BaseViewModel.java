/*
 * Base for the app's view models: each instance joins the event bus under a random key for its
 * lifetime, and helpers run work through ObservableComponent and deliver results to LiveData.
 * ApiObservableComponent wraps a network result in a DataResult marked Empty or Success by the
 * subclass's items. AsyncObservable runs a subclass's work with two stored parameters and hands
 * the result to nextWith. callObserveForever pushes an argument array to an observer through a
 * fresh LiveData.
 */
package com.zenneto.viewModels;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zenneto.netdata.beans.extensions.PostDisposeResult;
import com.cloud.debris.presets.DataResult;
import com.cloud.ebus.EBus;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.observable.ObservableComponent;
import com.cloud.objects.utils.GlobalUtils;

import java.util.List;

public class BaseViewModel extends AndroidViewModel {
    private String ebusKey;
    private Context context;
    protected MutableLiveData<Object[]> objectArrayLiveData;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
        // A fresh key per instance keeps each view model's registration separate, and onCleared
        // needs the same key to unregister.
        ebusKey = GlobalUtils.getGuidNoConnect();
        EBus.getInstance().registered(this, ebusKey);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Subclasses that override this must call super, or the bus registration is never released.
     */
    @Override
    protected void onCleared() {
        EBus.getInstance().unregister(this, ebusKey);
    }

    /**
     * Each call replaces objectArrayLiveData; removing the observer from the previous one first
     * keeps a reused observer from staying attached there. postValue delivers the array
     * asynchronously on the main thread.
     */
    protected void callObserveForever(Observer<Object[]> observer, Object... objects) {
        if (observer == null) return;
        if (objectArrayLiveData != null) {
            objectArrayLiveData.removeObserver(observer);
        }
        objectArrayLiveData = new MutableLiveData<>();
        objectArrayLiveData.observeForever(observer);
        objectArrayLiveData.postValue(objects);
    }

    /**
     * 加载网络数据体类，统一TYPE类型，异步输出
     */
    protected abstract class ApiObservableComponent<Params, Item> extends ObservableComponent<PostDisposeResult, Params> {
        @Override
        protected void nextWith(PostDisposeResult t, Params... params) {
            DataResult<PostDisposeResult> dataResult = new DataResult<>();
            // Empty versus Success depends only on getItems(), not on t, which is attached either
            // way.
            if (ObjectJudge.isNullOrEmpty(getItems())) {
                dataResult.setRequestState(RequestState.Empty);
            } else {
                dataResult.setRequestState(RequestState.Success);
            }
            dataResult.setPreset(t);
            Object extras = getExtras();
            // Only a LiveData passed through build or buildWithoutScheduler receives the result;
            // any other extras are ignored.
            if (extras instanceof MutableLiveData) {
                ((MutableLiveData<DataResult<PostDisposeResult>>) extras).setValue(dataResult);
            }
        }

        public abstract List<Item> getItems();

        /**
         * The LiveData is stored as extras before the work starts, so nextWith can find it.
         */
        public void build(MutableLiveData<DataResult<PostDisposeResult>> mutableLiveData, Params... params) {
            super.setExtras(mutableLiveData);
            super.build(params);
        }

        public void buildWithoutScheduler(MutableLiveData<DataResult<PostDisposeResult>> mutableLiveData, Params... params) {
            super.setExtras(mutableLiveData);
            super.buildWithoutScheduler(params);
        }

    }

    /**
     * 非网络的加载操作，比如扫盘加载，压缩等耗时操作。
     */
    protected abstract class AsyncObservable<Param1, Param2, R> {
        /**
         * Kept in fields because the component reads them when it subscribes; build sets them
         * before starting it.
         */
        private Param1 param1;
        private Param2 param2;

        private ObservableComponent<R, Object> component = new ObservableComponent<R, Object>() {
            @Override
            protected R subscribeWith(Object[] objects) throws Exception {
                return onSubscribeCall(param1, param2, getExtras());
            }

            @Override
            protected void nextWith(R r, Object[] objects) {
                // Passes the result on with the second parameter only; the first is used just for
                // the work.
                AsyncObservable.this.nextWith(r, param2);
            }
        };

        protected abstract R onSubscribeCall(Param1 param1, Param2 param2, Object param);

        /**
         * Does nothing by default; subclasses override it to consume the result.
         */
        protected void nextWith(R r, Param2 param) {

        }

        public void build(Param1 param1, Param2 param2, Object param) {
            this.param1 = param1;
            this.param2 = param2;
            component.setExtras(param);
            component.build();
        }
    }

}

/*
 * Requests pages of a consumer's orders and the order count from CouponService. Each result is
 * published into one of two LiveData fields that are created once and returned by every call.
 * Results from overlapping calls therefore reach observers on the same LiveData, in the order they
 * arrive.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.netdata.beans.coupon.ConsumerOrderItem;
import com.zenneto.netdata.beans.coupon.ConsumerOrderList;
import com.zenneto.netdata.beans.coupon.OrderNumberInfo;
import com.zenneto.netdata.service.CouponService;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.RequestState;

import java.util.List;

public class ConsumerOrderListViewModel extends AndroidViewModel {

    private CouponService couponService = new CouponService();

    private MutableLiveData<DataResult<List<ConsumerOrderItem>>> callLive = new MutableLiveData<>();

    private MutableLiveData<DataResult<Integer>> orderCountCall = new MutableLiveData<>();

    public ConsumerOrderListViewModel(Application application){
        super(application);
    }

    /**
     * Scene 2 sends scan as false; any other scene, or none, leaves scan null. The page number is
     * passed through unchanged.
     */
    public MutableLiveData<DataResult<List<ConsumerOrderItem>>> requestConsumerOrders(int page, Integer scene){

        Boolean scan = null;

        // scene 2 is the scan scene
        if (scene != null && scene == 2)
            scan = false;

        couponService.consumerOrders(page, scan, new OnSuccessfulListener<ConsumerOrderList>() {
            @Override
            public void onSuccessful(ConsumerOrderList consumerOrderList, DataType dataType, Object... objects) {
                DataResult<List<ConsumerOrderItem>> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Success);
                // The success result carries the order items together with the extras and data
                // type given by the service.
                dataResult.setPreset(consumerOrderList.getOrderItems());
                dataResult.setExtras(objects);
                dataResult.setDataType(dataType);
                callLive.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                // Errors reach observers on the same LiveData as successes, marked Error with the
                // error type and extras.
                DataResult<List<ConsumerOrderItem>> callResult = new DataResult<>();
                callResult.setRequestState(RequestState.Error);
                callResult.setExtras(objects);
                callResult.setErrorType(errorType);
                callLive.setValue(callResult);
            }
        });

        return callLive;
    }


    /**
     * Unlike requestConsumerOrders, a scene other than 2, or none, sends scan as true, and the
     * scene itself is sent as well.
     */
    public MutableLiveData<DataResult<Integer>> requestOrderCount(Integer scene){

        boolean scan = false;

        // The null check comes first, so comparing scene with 2 never unboxes a null.
        if (scene == null || scene != 2)
            scan = true;

        couponService.orderCount(scan, scene, new OnSuccessfulListener<OrderNumberInfo>() {
            @Override
            public void onSuccessful(OrderNumberInfo lastOrderInfoRes, DataType dataType, Object... objects) {
                DataResult<Integer> dataResult = new DataResult<>();

                OrderNumberInfo result = lastOrderInfoRes.getResult();
                // A response without an inner result counts as zero orders.
                dataResult.setPreset(result == null ? 0 : result.getCount());
                dataResult.setRequestState(RequestState.Success);
                orderCountCall.setValue(dataResult);
            }
        });

        return orderCountCall;
    }
}

/*
 * Requests coupon order payment data from CouponService and returns a new MutableLiveData of
 * DataResult for each call. Order channels and cancellation fill their LiveData through
 * OnCallNetSubscribe. Channel pay info parses the raw JSON response itself and sets success or
 * error states, followed by a completed state. The other helpers format a seconds countdown and
 * build the pay-success callback URL.
 */
package com.zenneto.viewModels;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.enums.PayType;
import com.zenneto.netdata.OnCallNetSubscribe;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.coupon.ChannelPayInfo;
import com.zenneto.netdata.beans.coupon.OrderChannelResponse;
import com.zenneto.netdata.beans.coupon.PayOrderBean;
import com.zenneto.netdata.service.CouponService;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.RequestState;

import org.json.JSONObject;

public class PayOrderViewModel extends AndroidViewModel {
    private CouponService service;

    public PayOrderViewModel(Application application) {
        super(application);
        this.service = new CouponService();
    }

    public MutableLiveData<DataResult<OrderChannelResponse>> requestOrderChannel(long orderId, int count) {
        final MutableLiveData<DataResult<OrderChannelResponse>> call = new MutableLiveData<>();
        service.requestOrderChannel(orderId, new OnCallNetSubscribe<OrderChannelResponse>(call), count);
        return call;
    }

    /**
     * payType is the pay type name and is also sent with the request.
     */
    public MutableLiveData<DataResult<ChannelPayInfo>> requestChannelPayInfo(long orderId, String payType) {
        final MutableLiveData<DataResult<ChannelPayInfo>> call = new MutableLiveData<>();
        service.requestChannelPayInfo(orderId, payType, new OnSuccessfulListener<String>() {
            @Override
            public void onSuccessful(String response, DataType dataType, Object... extras) {
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    final ChannelPayInfo channelPayInfo = new ChannelPayInfo();
                    // Result is read only when State is 1. For alipay it takes the payInfo string
                    // inside the Result object, and for other types Result is read as a string.
                    // Message is read whatever the State is.
                    channelPayInfo.setState(jsonObject.getInt("State"));
                    if (channelPayInfo.getState() == 1) {
                        // payType must be non-null, because equals is called on it.
                        if (payType.equals(PayType.alipay.name())) {
                            // 获得返回的json对象
                            final JSONObject jsonResult = jsonObject.getJSONObject("Result");
                            // 获得支付宝所需要的数据
                            channelPayInfo.setResult(jsonResult.getString("payInfo"));
                        } else {
                            channelPayInfo.setResult(jsonObject.getString("Result"));
                        }

                    }
                    channelPayInfo.setMessage(jsonObject.getString("Message"));
                    DataResult<ChannelPayInfo> dataResult = new DataResult<>();
                    dataResult.setExtras(extras);
                    dataResult.setPreset(channelPayInfo);
                    dataResult.setRequestState(RequestState.Success);
                    call.setValue(dataResult);
                } catch (Exception e) {
                    // A missing key or malformed JSON throws here, and the success result is
                    // replaced by a businessProcess error.
                    onError(ErrorType.businessProcess, extras);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... extras) {
                DataResult<ChannelPayInfo> dataResult = new DataResult<>();
                dataResult.setExtras(extras);
                dataResult.setRequestState(RequestState.Error);
                call.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... extras) {
                // The same LiveData can get Success or Error and then Completed. LiveData keeps
                // only the latest value, so an observer that attaches after both sees only
                // Completed.
                DataResult<ChannelPayInfo> dataResult = new DataResult<>();
                dataResult.setExtras(extras);
                dataResult.setRequestState(RequestState.Completed);
                call.setValue(dataResult);
            }
        }, payType);
        return call;
    }

    /**
     * 将秒数格式化为 时:分:秒
     *
     * @param seconds
     * @return
     */
    public String getTimeFormat(long seconds) {
        // Hours are not wrapped at 24. For example, 3725 s gives 3725/3600 = 1, 3725%3600/60 = 2
        // and 3725%60 = 5, so "01:02:05"; 90000 s gives "25:00:00".
        return String.format("%02d:%02d:%02d"
                , seconds / 3600
                , (seconds) % 3600 / 60
                , (seconds) % 60);
    }

    /**
     * 拼接支付成功后的回调地址
     */
    public String getPayCallBackUrl(PayOrderBean model, String params) {
        // consumeLogId comes from the transaction id and payOrderId from the order id. payParams
        // is added only when params is non-empty.
        if (!TextUtils.isEmpty(params)) {
            return String.format("%s/coupon_system/pay_success?consumeLogId=%s&payOrderId=%s&payParams=%s"
                    , HttpURLConfig.getInstance().getGWebUrl()
                    , model.getTransactionId()
                    , model.getId()
                    , params);
        }
        return String.format("%s/coupon_system/pay_success?consumeLogId=%s&payOrderId=%s"
                , HttpURLConfig.getInstance().getGWebUrl()
                , model.getTransactionId()
                , model.getId());
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @return
     */
    public MutableLiveData<DataResult<BaseBean>> cancel(long orderId) {
        final MutableLiveData<DataResult<BaseBean>> call = new MutableLiveData<>();
        service.cancelOrder(orderId, new OnCallNetSubscribe<BaseBean>(call));
        return call;
    }

}

/*
 * Fetches the bank list for a key from CouponService and exposes it as LiveData.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.netdata.OnCallNetSubscribe;
import com.zenneto.netdata.beans.coupon.BankAccountResponse;
import com.zenneto.netdata.service.CouponService;
import com.cloud.debris.presets.DataResult;

public class BankAccountViewModel extends AndroidViewModel {
    private CouponService service = new CouponService();
    public BankAccountViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call creates a new LiveData, so a caller observes only the result of its own request;
     * OnCallNetSubscribe writes the outcome into it.
     */
    public MutableLiveData<DataResult<BankAccountResponse>> requestBankList(String bankKey) {
        MutableLiveData<DataResult<BankAccountResponse>> call = new MutableLiveData<>();
        service.requestBankList(bankKey,new OnCallNetSubscribe<>(call));
        return call;
    }
}

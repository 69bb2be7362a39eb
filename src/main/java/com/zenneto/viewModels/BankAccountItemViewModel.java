/*
 * Broadcasts a tapped bank account on the event bus under the key ch_bank_account_selected.
 */
package com.zenneto.viewModels;

import android.view.View;

import com.zenneto.netdata.beans.coupon.BankAccountBean;
import com.cloud.ebus.EBus;

public class BankAccountItemViewModel {
    public void onItemClick(View view, BankAccountBean bean){
        EBus.getInstance().post("ch_bank_account_selected",bean);
    }
}

/*
 * Shows the user's bank accounts in a list loaded through BankAccountViewModel, with an empty-view
 * helper covering the loading, error and reload states. init binds the empty view to the
 * container, attaches an adapter to the shared dataList and starts the first request. Both init
 * and onReloadCall observe with the same bankListCall observer, which fills the list on success.
 * The screen closes on the title's back action or when an account-selected event arrives on the
 * event bus.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenneto.event.OnDefaultEmptyViewPartsListener;
import com.zenneto.netdata.beans.coupon.BankAccountBean;
import com.zenneto.netdata.beans.coupon.BankAccountResponse;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.BankAccountAdapter;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityBankAccountBinding;
import com.zenneto.viewModels.BankAccountViewModel;
import com.zenneto.widgets.DefaultEmptyViewParts;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.enums.RequestState;

import java.util.ArrayList;
import java.util.List;

public class BankAccountActivity extends BaseFragmentActivity implements OnThemeViewClickListener, OnDefaultEmptyViewPartsListener {
    private ActivityBankAccountBinding binding;
    private BankAccountViewModel viewModel;

    /**
     * dataList is handed to the adapter, so filling it and notifying the adapter is how rows
     * appear.
     */
    private DefaultEmptyViewParts emptyViewParts = new DefaultEmptyViewParts();
    private List<BankAccountBean> dataList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_bank_account);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        // Passing this as the listener routes the reload button to onReloadCall.
        emptyViewParts.bindParts(binding.containerFlv, this);
        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), BankAccountViewModel.class);

        BankAccountAdapter adapter = new BankAccountAdapter(this, dataList, R.layout.item_bank_account, 12);
        binding.listRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.listRv.setAdapter(adapter);

        emptyViewParts.showLoading(getResources().getText(R.string.loading).toString());
        // The request is made with a null argument; the loading view stays until the observer
        // reports a result.
        viewModel.requestBankList(null).observe(this, bankListCall);
    }

    private Observer<DataResult<BankAccountResponse>> bankListCall = new Observer<DataResult<BankAccountResponse>>() {
        @Override
        public void onChanged(DataResult<BankAccountResponse> dataResult) {
            RequestState requestState = dataResult.getRequestState();
            if (requestState == RequestState.Success) {
                BankAccountResponse preset = dataResult.getPreset();
                // A successful call whose payload state is not 1 is treated like a network error
                // and offers reload. Only state 1 hides the empty view and shows rows.
                if (preset.getState() != 1) {
                    emptyViewParts.setReloadViewVisibility(View.VISIBLE);
                    emptyViewParts.show(R.string.error_tip_network_error);
                    return;
                }
                emptyViewParts.hide();
                // The rows are appended to the list the adapter holds, then the whole adapter is
                // redrawn.
                dataList.addAll(preset.getResult());
                binding.listRv.getAdapter().notifyDataSetChanged();
            } else if (requestState == RequestState.Error) {
                emptyViewParts.setReloadViewVisibility(View.VISIBLE);
                emptyViewParts.show(R.string.error_tip_network_error);
            }
        }
    };

    @Override
    public void onThemeViewClick(View theme, int viewTag, ActionType actionType, String actionUrl) {
        // Only the left title view reacts; it finishes the screen and plays the exit transition.
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
            ActivityJump.exitActivityFromTop(this);
        }
    }

    @Override
    public void onReloadCall(View view) {
        viewModel.requestBankList(null).observe(this, bankListCall);
    }

    /**
     * Closes the screen when the bus delivers an account-selected event under this key.
     */
    @SubscribeEBus(receiveKey = "ch_bank_account_selected")
    public void bankAccountSelected(BankAccountBean data) {
        RedirectUtils.finishActivity(this);
        ActivityJump.exitActivityFromTop(this);
    }
}

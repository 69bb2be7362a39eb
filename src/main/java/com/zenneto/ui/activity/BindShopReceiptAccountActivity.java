/*
 * Collects a shop name, shop ID, bank card number, bank and account holder name, and enables the
 * commit button only when all five are filled. It then posts them together with the payment
 * password from the launch bundle. Typing a 16- or 19-digit card number asks the view model for
 * matching banks and fills the bank field with the first match. The same fill path runs when a
 * bank-selection event arrives on the event bus. The chosen bank's code is kept in the bank text
 * view's tag, which both the button-state check and the submit read.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.coupon.BankAccountBean;
import com.zenneto.netdata.beans.coupon.BankAccountResponse;
import com.zenneto.netdata.request.user.BindShopReceiptAccountRequest;
import com.zenneto.netdata.service.UserService;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityBindShopReceiptAccountBinding;
import com.zenneto.ui.view.BankCardNumEditText;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.viewModels.BankAccountViewModel;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

public class BindShopReceiptAccountActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    private ActivityBindShopReceiptAccountBinding binding;

    /**
     * Read from the launch bundle under "password_number" and sent unchanged as the bind request's
     * pay password; it is null if the bundle lacks that key.
     */
    private String password;

    /**
     * Created on the first submit and reused afterwards; while it is showing, it also marks a bind
     * request as in flight.
     */
    private CustomProgressDialog loadingProgressDialog;

    private UserService userService = new UserService();

    private BankAccountViewModel viewModel;

    /**
     * Strips spaces from the account holder name as they are typed, and refreshes the button state
     * after each edit.
     */
    private TextWatcher accountNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int i1, int i2) {
            // Setting the text re-enters this watcher, but the new text has no spaces, so the
            // second pass skips this branch and the loop ends after one round.
            if (sequence.toString().contains(" ")) {
                String s = sequence.toString().replace(" ", "");
                binding.receiptBankAccountNameEt.setText(s);
                // Puts the cursor back at the edit start; e.g. typing a space after "Li" gives
                // start 2 and new text "Li", so the cursor stays at the end.
                binding.receiptBankAccountNameEt.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateCommitButtonState();
        }
    };

    /**
     * Shared by the shop name and shop ID fields, which only need the button state refreshed.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateCommitButtonState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), BankAccountViewModel.class);
        password = getBundle().getString("password_number");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_shop_receipt_account);
        binding.headTtv.setOnThemeViewClickListener(this);
        binding.shopReceiptAccountNameEt.addTextChangedListener(textWatcher);
        binding.shopReceiptAccountIdEt.addTextChangedListener(textWatcher);
        binding.receiptBankAccountNameEt.addTextChangedListener(accountNameTextWatcher);
        // Each card-number change refreshes the button state and may start a bank lookup.
        binding.bankCardNumEt.setBankCardNumListener(new BankCardNumEditText.BankCardNumListener() {
            @Override
            public void onChange() {
                updateCommitButtonState();
                // The field shows spaces between digit groups, so they are removed before
                // counting; e.g. "6222 0212 3456 7890" becomes 16 digits.
                String bankCardNum = binding.bankCardNumEt.getText().toString().replace(" ", "");
                // Only these two lengths start a lookup. Each qualifying change observes a new
                // LiveData from the view model with bankListCall, tied to this activity's
                // lifecycle.
                if (bankCardNum.length() == 16 || bankCardNum.length() == 19) {
                    viewModel.requestBankList(bankCardNum)
                            .observe(BindShopReceiptAccountActivity.this, bankListCall);
                }
            }
        });
    }

    /**
     * The bank counts as chosen only once its code is stored as the tag of bankAccountTv; the
     * label text alone does not enable the button.
     */
    private void updateCommitButtonState() {
        Editable shopName = binding.shopReceiptAccountNameEt.getText();
        Editable shopId = binding.shopReceiptAccountIdEt.getText();
        String bankCardNum = binding.bankCardNumEt.getText().toString().replace(" ", "");
        // The tag is null until a bank is selected, and TextUtils.isEmpty treats null as empty.
        String bankCode = (String) binding.bankAccountTv.getTag();
        Editable bankAccountName = binding.receiptBankAccountNameEt.getText();
        if (!TextUtils.isEmpty(shopName) && !TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(bankCardNum)
                && !TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankAccountName)) {
            binding.commitButton.setEnabled(true);
        } else {
            binding.commitButton.setEnabled(false);
        }
    }

    public void commitButtonOnClick(View view) {
        CharSequence shopName = binding.shopReceiptAccountNameEt.getText();
        CharSequence shopId = binding.shopReceiptAccountIdEt.getText();
        String bankCardNum = binding.bankCardNumEt.getText().toString().replace(" ", "");
        String bankCode = (String) binding.bankAccountTv.getTag();
        CharSequence bankAccountName = binding.receiptBankAccountNameEt.getText();
        // Repeats the button-state check, so a click while any field is empty sends nothing.
        if (TextUtils.isEmpty(shopName) || TextUtils.isEmpty(shopId) || TextUtils.isEmpty(bankCardNum)
                || TextUtils.isEmpty(bankCode) || TextUtils.isEmpty(bankAccountName)) {
            return;
        }

        // Ignores further taps while the loading dialog of an earlier request is still showing.
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            return;
        }
        showLoadingDialog();
        BindShopReceiptAccountRequest request = new BindShopReceiptAccountRequest();
        request.setPayPwd(password);
        request.setShopName(shopName.toString());
        request.setShopId(shopId.toString());
        request.setBankCardNum(bankCardNum);
        request.setBankCode(bankCode);
        request.setRealName(bankAccountName.toString());
        userService.postBindShopReceiptAccountInfo(request, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean result, DataType dataType, Object... objects) {
                // The reply may arrive after the screen is destroyed; the dialog and views are
                // then left alone.
                if (isActivityDestroy()) {
                    return;
                }
                dismissLoadingDialog();

                // State 1 means success. Listeners on the refresh key are notified, the server
                // message is shown, and the screen closes. Any other state keeps the form open and
                // only shows the message.
                if (result.getState() == 1) {
                    EBus.getInstance().post("ebus_wechat_pay_account_refresh");
                    showToast(result.getMessage());
                    finish();
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (isActivityDestroy()) {
                    return;
                }
                dismissLoadingDialog();
                // Transport failures show a generic network message, and the form stays filled so
                // the user can retry.
                showToast(R.string.network_error);
            }
        });
    }

    /**
     * Requires some card text first, then passes the raw card number, spaces included, to the bank
     * list screen under "bank_card_num".
     */
    public void toBankAccount(View view) {
        String bankCardNum = binding.bankCardNumEt.getText().toString();
        if (TextUtils.isEmpty(bankCardNum)) {
            ToastUtils.show(R.string.shop_pls_enter_bank_number_first);
            return;
        }

        RedirectUtils.startActivity(this, BankAccountActivity.class, new MapEntryItem("bank_card_num", bankCardNum));
        ActivityJump.startActivityFromBottom(this);
    }

    private void showLoadingDialog() {
        if (loadingProgressDialog == null) {
            // The tip text is set to empty once, at creation; later shows reuse the same dialog.
            loadingProgressDialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
            loadingProgressDialog.setTextTip("");
        }
        loadingProgressDialog.show();
    }

    private void dismissLoadingDialog() {
        // A failed dismiss is only logged, so the result handling that follows still runs.
        try {
            if (loadingProgressDialog != null) {
                loadingProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType actionType, String value) {
        // Only the header's left view closes the screen; other header actions are ignored.
        if (actionType == ActionType.leftView) {
            finish();
        }
    }

    /**
     * Runs for events posted under this key and for direct calls from bankListCall. It shows the
     * bank name, stores the bank code as the tag, and then rechecks the button, because the tag is
     * one of the five required values.
     */
    @SubscribeEBus(receiveKey = "ch_bank_account_selected")
    public void bankAccountSelected(BankAccountBean bean) {
        binding.bankAccountTv.setText(bean.getBankName());
        binding.bankAccountTv.setTextColor(getResources().getColor(R.color._222));
        binding.bankAccountTv.setTag(bean.getBankCode());
        updateCommitButtonState();
    }

    /**
     * Auto-selects the first bank returned for the card number. Failed or unfinished requests, a
     * non-1 state and an empty list all leave the current selection unchanged.
     */
    private Observer<DataResult<BankAccountResponse>> bankListCall = new Observer<DataResult<BankAccountResponse>>() {
        @Override
        public void onChanged(DataResult<BankAccountResponse> result) {
            if (result.getRequestState() != RequestState.Success) {
                return;
            }
            BankAccountResponse response = result.getPreset();
            if (response.getState() == 1 && response.getResult().size() > 0) {
                BankAccountBean bean = response.getResult().get(0);
                bankAccountSelected(bean);
            }
        }
    };
}

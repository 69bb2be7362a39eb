/*
 * Receives WeChat SDK callbacks for this app's payments and turns them into event-bus messages.
 * onCreate and onNewIntent hand the incoming intent to the IWXAPI, which calls onResp. Pay
 * responses are sorted by errCode into success, failure or other. Each path waits 500 ms on a
 * shared static handler before posting its event and finishing the activity.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zenneto.pay.WXPay;
import com.cloud.ebus.EBus;
import com.cloud.objects.logs.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    private static Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    	api = WXAPIFactory.createWXAPI(this, WXPay.appId);
        api.handleIntent(getIntent(), this);
        Logger.debug(TAG, "WXPayEntryActivity--onCreate");
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent keeps getIntent in step with the newest callback intent before it is handled.
		setIntent(intent);
        api.handleIntent(intent, this);
        Logger.debug(TAG, "WXPayEntryActivity--onNewIntent");
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        // 5: pay-by-WeChat response
        if (resp.getType() == 5) {
            // errCode 0 goes to the success path and 1 to the failure path. The prepay ID is
            // passed only when the response is a PayResp; otherwise null is passed.
            if (resp.errCode == 0) {
                if (resp instanceof PayResp) {
                    String prepayId = ((PayResp) resp).prepayId;
                    wxPaySuccess(prepayId);
                } else {
                    wxPaySuccess(null);
                }
            } else if (resp.errCode == 1) {
                if (resp instanceof PayResp) {
                    String prepayId = ((PayResp) resp).prepayId;
                    wxPayFailed(prepayId);
                } else {
                    wxPayFailed(null);
                }
            } else {
                // Any other code posts a separate event with no data and just finishes.
                EBus.getInstance().post("ebus_wechat_pay_other_callback");
                finishActivity();
            }
            Logger.debug(TAG, "errCode=" + resp.errCode + ",errMsg=" + resp.errStr);
        }
    }
	
	private void wxPaySuccess(final String prepayId) {
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Logger.debug(TAG, "WXPayEntryActivity--wxPaySuccess");
				EBus.getInstance().post("ebus_wechat_pay_success", prepayId);

				// After the event, a non-empty success URL stored on WXPay opens in a web view
				// before this activity closes; the failure path does the same with the failure
				// URL.
				if (!TextUtils.isEmpty(WXPay.paySuccessUrl)) {
					ActivityJump.startWebViewActivity(BaseWXPayEntryActivity.this, WXPay.paySuccessUrl);
				}
				
				finish();
			}
		}, 500);
	}
	
	private void wxPayFailed(final String prepayId) {
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Logger.debug(TAG, "WXPayEntryActivity--wxPayFailed");
				EBus.getInstance().post("ebus_wechat_pay_failed", prepayId);

				if (!TextUtils.isEmpty(WXPay.payFailUrl)) {
					ActivityJump.startWebViewActivity(BaseWXPayEntryActivity.this, WXPay.payFailUrl);
				}
				
				finish();
			}
		}, 500);
	}
	
	private void finishActivity() {
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				finish();
			}
		}, 500);
	}
}

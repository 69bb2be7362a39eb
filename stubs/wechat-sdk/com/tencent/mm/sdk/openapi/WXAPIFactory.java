// Stand-in for the unserved old WeChat SDK (libammsdk, com.tencent.mm.sdk).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    /**
     * WeChat hands a payment's result back in the extras of the intent that opens the app's entry
     * activity: "wx_resp_type" (5, a payment), "wx_resp_err_code" (0 paid, 1 failed, others such as a
     * cancel), "wx_resp_err_str" and "wx_resp_prepay_id". handleIntent reads them into a PayResp for the
     * handler; an intent without a payment result is not handled.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return (intent, handler) -> {
            if (intent == null || intent.getIntExtra("wx_resp_type", 0) != PayResp.TYPE_PAY
                    || !intent.hasExtra("wx_resp_err_code")) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra("wx_resp_err_code", 0);
            resp.errStr = intent.getStringExtra("wx_resp_err_str");
            resp.prepayId = intent.getStringExtra("wx_resp_prepay_id");
            handler.onResp(resp);
            return true;
        };
    }
}

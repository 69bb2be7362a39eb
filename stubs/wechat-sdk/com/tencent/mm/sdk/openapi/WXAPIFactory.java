// Stand-in for the unserved old WeChat SDK (libammsdk, com.tencent.mm.sdk).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    /**
     * WeChat hands a payment's result back in the extras of the intent that opens the app's entry
     * activity, in the keys the served OpenSDK's PayResp.toBundle writes: "_wxapi_command_type" (5, a
     * payment), "_wxapi_baseresp_errcode" (0 paid, others failed or cancelled), "_wxapi_baseresp_errstr",
     * "_wxapi_payresp_prepayid". handleIntent has the served PayResp(Bundle) read them and hands the
     * result to the handler as this SDK's PayResp; an intent without a payment result is not handled.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return (intent, handler) -> {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || extras.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            com.tencent.mm.opensdk.modelpay.PayResp sent = new com.tencent.mm.opensdk.modelpay.PayResp(extras);
            PayResp resp = new PayResp();
            resp.errCode = sent.errCode;
            resp.errStr = sent.errStr;
            resp.prepayId = sent.prepayId;
            handler.onResp(resp);
            return true;
        };
    }
}

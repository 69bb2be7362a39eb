// Stand-in for Alipay's SDK (alipaysdk-android): the served one answers here with codes the app shows nothing for.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No Alipay can be reached here (no network but 127.0.0.1), so every payment ends unpaid at once with
 * Alipay's "network connection error" result (resultStatus 6002).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The result map of a payment: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "网络连接出错");
        return result;
    }
}

package com.zenneto.pay;

import java.util.Map;

/**
 * The map Alipay's PayTask.payV2 returns: resultStatus (9000 paid, 8000 pending, 4000 failed,
 * 6001 cancelled, 6002 network error), result and memo.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}

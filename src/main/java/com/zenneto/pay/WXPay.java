package com.zenneto.pay;

import android.app.Activity;

import com.cloud.toasty.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Hands a WeChat payment (the JSON the server signed) to the WeChat app. The answer comes back to
 * the WXPayEntryActivity, which opens paySuccessUrl or payFailUrl.
 */
public class WXPay {

    public static String appId;
    public static String paySuccessUrl;
    public static String payFailUrl;

    private static final WXPay INSTANCE = new WXPay();

    public static WXPay getInstance() {
        return INSTANCE;
    }

    /**
     * fromWeb: the JSON comes from a web page and names the result pages (notifyUrl, failUrl).
     * False when the JSON is bad or WeChat is not installed.
     */
    public boolean pay(Activity activity, String info, boolean fromWeb) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(info);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            paySuccessUrl = fromWeb ? json.optString("notifyUrl", null) : null;
            payFailUrl = fromWeb ? json.optString("failUrl", null) : null;
        } catch (Exception e) {
            return false;
        }
        appId = req.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信");
            return false;
        }
        return api.sendReq(req);
    }
}

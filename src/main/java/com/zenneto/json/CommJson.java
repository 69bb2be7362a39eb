/*
 * Turns raw JSON bodies from the photo, login, ad and shop endpoints into typed response objects
 * using the inherited Gson instance. Each public method parses one response type and returns null
 * when parsing throws. Most of them then report the raw text together with the matching base URL
 * from HttpURLConfig and a fixed relative path, so the report names the endpoint that produced the
 * body. The string-result and integer-result parsers return null on failure without reporting
 * anything.
 */
package com.zenneto.json;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.response.AppStartAdResponse;
import com.zenneto.response.AuthLoginResponse;
import com.zenneto.response.IntegerResultResponse;
import com.zenneto.response.LoginResponse;
import com.zenneto.response.MyCommodityNumResponse;
import com.zenneto.response.MyCommodityUnclaimedResponse;
import com.zenneto.response.StringResultResponse;
import com.zenneto.response.UpdateUserNameResponse;
import com.zenneto.response.UploadImageResponse;

public class CommJson extends BaseJson {
    /**
     * Callers must null-check the result, because Gson throwing leaves response null. The photo
     * base URL is looked up only on that failure path.
     */
    public UploadImageResponse getUploadImageRsp(String json) {
        UploadImageResponse response = null;
        try {
            response = gson.fromJson(json, UploadImageResponse.class);
        } catch (Exception e) {
            logResponse(HttpURLConfig.getInstance().getPhotoUrl(), "/Image/ajax/image_upload_mobile.aspx", json);
        }

        return response;
    }

    public LoginResponse getLoginRsp(String json) {
        LoginResponse response = null;
        try {
            response = gson.fromJson(json, LoginResponse.class);
        } catch (Exception e) {
            logResponse(HttpURLConfig.getInstance().getLoginUrl(), "/login/mobile.aspx", json);
        }

        return response;
    }

    public UpdateUserNameResponse getUpdateUserNameRsp(String json) {
        UpdateUserNameResponse response = null;
        try {
            response = gson.fromJson(json, UpdateUserNameResponse.class);
        } catch (Exception e) {
            logResponse(HttpURLConfig.getInstance().getLoginUrl(), "/login/frontEnd/special/rename/index.html", json);
        }

        return response;
    }

    /**
     * Shared by the third-party login parsers. Callers supply only the relative path, and every
     * failure is reported against the login base URL.
     */
    private AuthLoginResponse getAuthLoginRsp(String json, String relativeUrl) {
        AuthLoginResponse response = null;
        try {
            response = gson.fromJson(json, AuthLoginResponse.class);
        } catch (Exception e) {
            logResponse(HttpURLConfig.getInstance().getLoginUrl(), relativeUrl, json);
        }

        return response;
    }

    /**
     * For example, a malformed body here is reported as the login base URL plus the QQ mobile
     * login path, and the caller gets null.
     */
    public AuthLoginResponse getQQAuthLoginRsp(String json) {
        return getAuthLoginRsp(json, "/login/MobileApp/QQMobileAppLogin.aspx");
    }

    public AppStartAdResponse getAppStartAdRsp(String json) {
        AppStartAdResponse response = null;
        try {
            response = gson.fromJson(json, AppStartAdResponse.class);
        } catch (Exception e) {
            logResponse(HttpURLConfig.getInstance().getAdUrl(), "/ad/appstart/", json);
        }

        return response;
    }

    public MyCommodityNumResponse getMyCommodityNum(String json) {
        MyCommodityNumResponse response = null;
        try {
            response = gson.fromJson(json, MyCommodityNumResponse.class);
        } catch (Exception e) {
            logResponse(HttpURLConfig.getInstance().getShopUrl(), "/API/shop/NoUseItemNum", json);
        }

        return response;
    }

    public MyCommodityUnclaimedResponse getMyCommodityUnclaimed(String json) {
        MyCommodityUnclaimedResponse response = null;
        try {
            response = gson.fromJson(json, MyCommodityUnclaimedResponse.class);
        } catch (Exception e) {
            // The reported path uses a lowercase /api prefix, unlike the /API prefix used by the
            // item count parser above.
            logResponse(HttpURLConfig.getInstance().getShopUrl(), "/api/item/hasitem", json);
        }
        return response;
    }

    /**
     * Generic result parser with no endpoint tied to it. A parse failure yields null and no
     * report.
     */
    public StringResultResponse getStringResultResponse(String json) {
        StringResultResponse response = null;
        try {
            response = gson.fromJson(json, StringResultResponse.class);
        } catch (Exception e) {
        }

        return response;
    }

    public IntegerResultResponse getIntegerResultResponse(String json) {
        IntegerResultResponse response = null;
        try {
            response = gson.fromJson(json, IntegerResultResponse.class);
        } catch (Exception e) {
        }

        return response;
    }
}

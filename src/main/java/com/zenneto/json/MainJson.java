/*
 * Parses responses from the main site host: user info, profile edits, uploads, site lists,
 * business info, prestige, account, search and config data. Parsers that report failures call
 * logMainResponse, which pairs getMainNetUrl() with the endpoint path, so every failure reported
 * here is tied to the main host. Several parsers return null on failure without a report. One
 * method parses a top-level JSON array through TypeToken.
 */
package com.zenneto.json;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.response.BusinessInfo;
import com.zenneto.response.BusinessInfoResponse;
import com.zenneto.response.IntegerStatusResponse;
import com.zenneto.response.MyConfigInfoResponse;
import com.zenneto.response.SearchUserResponse;
import com.zenneto.response.UpdateSexResponse;
import com.zenneto.response.UploadFileResponse;
import com.zenneto.response.UploadHeadImageResponse;
import com.zenneto.response.UserAccountInfoResponse;
import com.zenneto.response.UserBindMobileStateResponse;
import com.zenneto.response.UserInfoForUpdateResponse;
import com.zenneto.response.UserInfoPerfectStatus;
import com.zenneto.response.UserInfoResponse;
import com.zenneto.response.UserPrestigeInfo;
import com.zenneto.response.WebSiteResponse;
import com.zenneto.search.SearchHotInfoResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MainJson extends BaseJson {
    /**
     * Returns null when Gson throws, and the report uses /Api/AppUserInfo on the main host.
     */
    public UserInfoResponse getUserInfo(String json) {
        UserInfoResponse response = null;
        try {
            response = gson.fromJson(json, UserInfoResponse.class);
        } catch (Exception e) {
            logMainResponse("/Api/AppUserInfo", json);
        }

        return response;
    }

    public UploadHeadImageResponse getUploadHeadImageRsp(String json) {
        UploadHeadImageResponse response = null;
        try {
            response = gson.fromJson(json, UploadHeadImageResponse.class);
        } catch (Exception e) {
            logMainResponse("/App/UploadHeadImage", json);
        }

        return response;
    }

    public UpdateSexResponse getUpdateSexRsp(String json) {
        UpdateSexResponse response = null;
        try {
            response = gson.fromJson(json, UpdateSexResponse.class);
        } catch (Exception e) {
            logMainResponse("/App/UpdateUserSex", json);
        }

        return response;
    }

    public WebSiteResponse getWebSiteRsp(String json) {
        WebSiteResponse response = null;
        try {
            response = gson.fromJson(json, WebSiteResponse.class);
        } catch (Exception e) {
            logMainResponse("/app/AppAllWebSite", json);
        }

        return response;
    }

    /**
     * Looks up the main base URL on each call instead of holding it, so failures report whatever
     * HttpURLConfig returns at that moment.
     */
    private void logMainResponse(String relativeUrl, String json) {
        logResponse(HttpURLConfig.getInstance().getMainNetUrl(), relativeUrl, json);
    }

    /**
     * The parameter is the raw JSON body despite its name. It is both parsed and forwarded
     * unchanged to the report.
     */
    public SearchUserResponse getSearchUser(String userResponse) {
        SearchUserResponse response = null;
        try {
            response = gson.fromJson(userResponse, SearchUserResponse.class);
        } catch (Exception e) {
            logMainResponse("/Api/SearchUserName", userResponse);
        }

        return response;
    }

    /**
     * Parses a bare BusinessInfo with no report on failure. getBusinessInfoRsp below instead
     * parses BusinessInfoResponse and reports under /Business/BusinessInfo.
     */
    public BusinessInfo getBusinessInfo(String json) {
        BusinessInfo response = null;
        try {
            response = gson.fromJson(json, BusinessInfo.class);
        } catch (Exception e) {
        }

        return response;
    }

    public BusinessInfoResponse getBusinessInfoRsp(String json) {
        BusinessInfoResponse response = null;
        try {
            response = gson.fromJson(json, BusinessInfoResponse.class);
        } catch (Exception e) {
            logMainResponse("/Business/BusinessInfo", json);
        }

        return response;
    }

    /**
     * Parses UserInfoPerfectStatus; failures are reported under /Api/PerfectUserInfo.
     */
    public UserInfoPerfectStatus getUserInfoPerfectStatus(String json) {
        UserInfoPerfectStatus response = null;
        try {
            response = gson.fromJson(json, UserInfoPerfectStatus.class);
        } catch (Exception e) {
            logMainResponse("/Api/PerfectUserInfo", json);
        }

        return response;
    }

    public UserInfoForUpdateResponse getUserInfoForUpdateResponse(String json) {
        UserInfoForUpdateResponse response = null;
        try {
            response = gson.fromJson(json, UserInfoForUpdateResponse.class);
        } catch (Exception e) {
            logMainResponse("/Api/AppUserInfoForUpdate", json);
        }

        return response;
    }

    /**
     * Expects a top-level JSON array. The TypeToken keeps the UserPrestigeInfo element type, so
     * elements are not left as generic maps. An object body or a bad element makes Gson throw,
     * which is reported under /Api/UserPrestigeInfos and yields null.
     */
    public List<UserPrestigeInfo> getUserPerstigeResponse(String json) {
        List<UserPrestigeInfo> response = null;
        try {
            response = gson.fromJson(json, new TypeToken<List<UserPrestigeInfo>>() {}.getType());
        } catch (Exception e) {
            logMainResponse("/Api/UserPrestigeInfos", json);
        }

        return response;
    }

    /**
     * Generic integer-status parse; failures return null without a report.
     */
    public IntegerStatusResponse getIntegerStatusResponse(String json) {
        IntegerStatusResponse response = null;
        try {
            response = gson.fromJson(json, IntegerStatusResponse.class);
        } catch (Exception e) {
        }

        return response;
    }

    /**
     * Account info is reported through the same main-host path, /Api/AppUserAccountInfo.
     */
    public UserAccountInfoResponse getUserAccountInfoResponse(String json) {
        UserAccountInfoResponse response = null;
        try {
            response = gson.fromJson(json, UserAccountInfoResponse.class);
        } catch (Exception e) {
            logMainResponse("/Api/AppUserAccountInfo", json);
        }

        return response;
    }

    /**
     * SearchHotInfoResponse comes from the search package but is still reported against the main
     * host, under /Common/SearchHotKeyInfos.
     */
    public SearchHotInfoResponse getSearchHotInfoResponse(String json) {
        SearchHotInfoResponse response = null;
        try {
            response = gson.fromJson(json, SearchHotInfoResponse.class);
        } catch (Exception e) {
            logMainResponse("/Common/SearchHotKeyInfos", json);
        }

        return response;
    }

    /**
     * Upload results are parsed without reporting, unlike getUploadHeadImageRsp, which reports
     * under /App/UploadHeadImage.
     */
    public UploadFileResponse getUploadFileResponse(String json) {
        UploadFileResponse response = null;
        try {
            response = gson.fromJson(json, UploadFileResponse.class);
        } catch (Exception e) {
        }

        return response;
    }

    /**
     * Config info failures are reported under /Common/MyConfigInfo on the main host.
     */
    public MyConfigInfoResponse getMyConfigInfoResponse(String json) {
        MyConfigInfoResponse response = null;
        try {
            response = gson.fromJson(json, MyConfigInfoResponse.class);
        } catch (Exception e) {
            logMainResponse("/Common/MyConfigInfo", json);
        }

        return response;
    }

    /**
     * Mobile-binding state parse; failures yield null with no report.
     */
    public UserBindMobileStateResponse getUserBindMobileStateResponse(String json) {
        UserBindMobileStateResponse response = null;
        try {
            response = gson.fromJson(json, UserBindMobileStateResponse.class);
        } catch (Exception e) {
        }

        return response;
    }
}

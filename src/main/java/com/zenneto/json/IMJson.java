/*
 * Parses responses from the IM service: user signatures, send limits, user lookups, online checks
 * and ignore-user state. Each parser that reports goes through logIMResponse, which pairs
 * getImUrl() with the endpoint path. The boolean-result and group shut-up parsers return null
 * without reporting.
 */
package com.zenneto.json;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.response.BooleanResultResponse;
import com.zenneto.response.CanOnlineResponse;
import com.zenneto.response.GroupShutUpMemberResponse;
import com.zenneto.response.IgnoreUserResponse;
import com.zenneto.response.SendLimitResponse;
import com.zenneto.response.UserSigResponse;
import com.zenneto.response.UserStateResponse;
import com.zenneto.response.UsersResponse;

public class IMJson extends BaseJson {
    /**
     * On a Gson failure the caller gets null, and the report names getImUrl() plus /UserSig.
     */
    public UserSigResponse getUserSigRsp(String json) {
        UserSigResponse response = null;
        try {
            response = gson.fromJson(json, UserSigResponse.class);
        } catch (Exception e) {
            logIMResponse("/UserSig", json);
        }

        return response;
    }

    public SendLimitResponse getSendLimitRsp(String json) {
        SendLimitResponse response = null;
        try {
            response = gson.fromJson(json, SendLimitResponse.class);
        } catch (Exception e) {
            logIMResponse("/validate/Check", json);
        }

        return response;
    }

    /**
     * Parses the user lookup response; failures are reported under /user.
     */
    public UsersResponse getUsersRsp(String json) {
        UsersResponse response = null;
        try {
            response = gson.fromJson(json, UsersResponse.class);
        } catch (Exception e) {
            logIMResponse("/user", json);
        }

        return response;
    }

    public CanOnlineResponse getCanOnLineRsp(String json) {
        CanOnlineResponse response = null;
        try {
            response = gson.fromJson(json, CanOnlineResponse.class);
        } catch (Exception e) {
            logIMResponse("/Validate/CanOnline", json);
        }

        return response;
    }

    /**
     * Parses a UserStateResponse from /validate/CheckState. The IgnoreUser action response is
     * parsed by getIgnoreUserResponse.
     */
    public UserStateResponse getIsIgnoreUserResponse(String json) {
        UserStateResponse response = null;
        try {
            response = gson.fromJson(json, UserStateResponse.class);
        } catch (Exception e) {
            logIMResponse("/validate/CheckState", json);
        }

        return response;
    }

    public IgnoreUserResponse getIgnoreUserResponse(String json) {
        IgnoreUserResponse response = null;
        try {
            response = gson.fromJson(json, IgnoreUserResponse.class);
        } catch (Exception e) {
            logIMResponse("/user/IgnoreUser", json);
        }

        return response;
    }

    /**
     * The paths passed in mix casing, for example /validate/Check and /Validate/CanOnline. They
     * are forwarded exactly as given.
     */
    private void logIMResponse(String relativeUrl, String json) {
        logResponse(HttpURLConfig.getInstance().getImUrl(), relativeUrl, json);
    }

    /**
     * Generic boolean-result parse with no endpoint tied to it, so nothing is reported on failure.
     */
    public BooleanResultResponse getBooleanResultResponse(String json) {
        BooleanResultResponse response = null;
        try {
            response = gson.fromJson(json, BooleanResultResponse.class);
        } catch (Exception e) {
        }

        return response;
    }

    /**
     * Returns null on failure without a report.
     */
    public GroupShutUpMemberResponse getGroupShutUpMemberResponse(String json) {
        GroupShutUpMemberResponse response = null;
        try {
            response = gson.fromJson(json, GroupShutUpMemberResponse.class);
        } catch (Exception e) {
        }

        return response;
    }
}

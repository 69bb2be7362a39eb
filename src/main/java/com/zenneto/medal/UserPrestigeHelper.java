/*
 * Fetches prestige records for one or more users through UserService and reduces the service
 * callback to a plain success or failure. The list overload joins the IDs with "|" and passes them
 * to the string overload. That overload installs a listener which reports a non-empty result as
 * success, and an empty result, a null result or an error as failure.
 */
package com.zenneto.medal;

import android.content.Context;

import com.zenneto.netdata.beans.user.UserPrestigeInfo;
import com.zenneto.netdata.service.UserService;
import com.zenneto.utils.StringUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.ArrayList;
import java.util.List;

public class UserPrestigeHelper {

    private UserService userService = new UserService();

    public interface UserPrestigeResponse {

        void onSuccess(List<UserPrestigeInfo> list);

        void onFailure();

    }

    /**
     * 批量获取用户的声望
     *
     * @param userIds
     * @param response
     */
    public void getUserPrestige(Context context, ArrayList<Long> userIds, UserPrestigeResponse response) {
        // e.g. IDs 12, 34 and 56 become "12|34|56", the form the string overload expects.
        String idsStr = StringUtils.join(userIds, "|");
        getUserPrestige(context, idsStr, response);
    }

    /**
     * 获取用户的声望
     *
     * @param userIds              用户ID列表，以"|"分割
     * @param userPrestigeResponse
     */
    public void getUserPrestige(Context context, String userIds, final UserPrestigeResponse userPrestigeResponse) {
        userService.getUserPrestige(userIds, new OnSuccessfulListener<List<UserPrestigeInfo>>() {

            @Override
            public void onSuccessful(List<UserPrestigeInfo> result, DataType dataType, Object... tags) {
                // A null or empty list goes to onFailure, so onSuccess always receives at least
                // one entry.
                if (result != null && result.size() > 0) {
                    userPrestigeResponse.onSuccess(result);
                } else {
                    userPrestigeResponse.onFailure();
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... tags) {
                // Errors of any type are reported the same way as an empty result.
                userPrestigeResponse.onFailure();
            }
        });
    }

}

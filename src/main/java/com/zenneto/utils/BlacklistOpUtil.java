/*
 * Asks UserOperationService whether a user is on the violation blacklist and passes the answer to
 * a LoadInBlacklistResponse. The response object travels as the extra argument of
 * isJoinedBlacklist and is read back from params[0] in each callback, so the anonymous listener
 * keeps no reference of its own. blacklistOpOnFinish is called separately, from onCompleted.
 */
package com.zenneto.utils;

import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.service.UserOperationService;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

/**
 * 主要管理拉入违规判定黑名单
 *
 */
public class BlacklistOpUtil {
    /**
     * 获取当前用户是否拉入违规判定黑名单
     *
     * @param userId:当前用户的id
     */
    public void getIsInMyBlacklist(long userId, final LoadInBlacklistResponse blacklistResponse) {
        new UserOperationService().isJoinedBlacklist(userId, new OnSuccessfulListener<IntegerResultResponse>() {
            @Override
            public void onSuccessful(IntegerResultResponse result, DataType dataType, Object... params) {
                // The cast only works because blacklistResponse is the single extra argument
                // passed below; the caller must supply a non-null response object.
                LoadInBlacklistResponse listner = (LoadInBlacklistResponse) params[0];
                // Only a result of exactly 1 counts as blacklisted. Any other value is reported
                // as success with false.
                listner.blacklistOpOnSuccess(result.getResult() == 1, result.getMessage());
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                LoadInBlacklistResponse listner = (LoadInBlacklistResponse) params[0];
                // A service error reaches the caller only as blacklistOpOnFailure; the ErrorType
                // is not passed on.
                listner.blacklistOpOnFailure();
            }

            @Override
            public void onCompleted(Object... params) {
                LoadInBlacklistResponse listner = (LoadInBlacklistResponse) params[0];
                listner.blacklistOpOnFinish();
            }

        }, blacklistResponse);
    }

    // 接口
    public interface LoadInBlacklistResponse {

        /**
         * 获取当前用户是否拉入违规判定黑名单成功接口
         */
        void blacklistOpOnSuccess(boolean isInMyBlacklist, String message);

        /**
         * 获取当前用户是否拉入违规判定黑名单失败接口
         */
        void blacklistOpOnFailure();

        /**
         * 获取当前用户是否拉入违规判定黑名单结束接口
         */
        void blacklistOpOnFinish();

    }
}

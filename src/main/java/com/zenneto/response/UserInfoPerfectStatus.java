/*
 * Base response reporting whether a user's profile is complete, along with a tip message.
 */
package com.zenneto.response;

public class UserInfoPerfectStatus extends BaseResponse {
    private PerfectStatus Result;

    public PerfectStatus getResult() {
        return Result;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing UserInfoPerfectStatus; both
     * of its values are read-only.
     */
    public class PerfectStatus {
        private boolean PerfectStatus;

        public boolean getPerfectStatus() {
            return PerfectStatus;
        }

        public String getTipInfo() {
            return TipInfo;
        }

        private String TipInfo;
    }
}

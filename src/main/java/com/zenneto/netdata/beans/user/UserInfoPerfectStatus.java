/*
 * Wraps a PerfectStatus result, made of a boolean flag and a tip string.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class UserInfoPerfectStatus extends BaseBean {
    private PerfectStatus Result;

    public PerfectStatus getResult() {
        return Result;
    }

    /**
     * A non-static inner class, so creating one directly needs an enclosing UserInfoPerfectStatus
     * instance.
     */
    public class PerfectStatus {
        private boolean PerfectStatus;
        private String TipInfo;

        public boolean getPerfectStatus() {
            return PerfectStatus;
        }

        public String getTipInfo() {
            return TipInfo;
        }
    }

}

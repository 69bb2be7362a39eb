/*
 * Pairs an int status with an accompanying list of UserOpAwardInfo awards, both read-only.
 */
package com.zenneto.netdata.beans.user;

import java.util.List;

public class PostPraiseInfo {
    private int Status;
    private List<UserOpAwardInfo> AwardInfoList;

    public int getStatus() {
        return Status;
    }

    public List<UserOpAwardInfo> getAwardInfoList() {
        return AwardInfoList;
    }
}

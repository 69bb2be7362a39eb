/*
 * Wraps one PostPraiseInfo as the Result of a BaseBean response.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class PostPraiseInfoResponse extends BaseBean {
    private PostPraiseInfo Result;

    public PostPraiseInfo getResult() {
        return Result;
    }
}

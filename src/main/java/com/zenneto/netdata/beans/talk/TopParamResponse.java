/*
 * Wraps a TopParamResult in Result; getResult returns it unchanged, and it may be null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

public class TopParamResponse extends BaseBean {
    private TopParamResult Result;

    public TopParamResult getResult() {
        return Result;
    }
}

/*
 * Puts one LoveContent in Result beside the State and Message envelope; Result can also be set
 * directly.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

public class LoveContentResponse extends BaseBean {
    private LoveContent Result;

    public LoveContent getResult() {
        return Result;
    }

    public void setResult(LoveContent result) {
        Result = result;
    }
}

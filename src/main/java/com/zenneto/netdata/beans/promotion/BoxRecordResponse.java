/*
 * Carries one BoxRecord as Result beside the BaseBean fields; the result may be null.
 */
package com.zenneto.netdata.beans.promotion;

import com.zenneto.netdata.beans.BaseBean;

public class BoxRecordResponse extends BaseBean {

    private BoxRecord Result;

    public BoxRecord getResult() {
        return Result;
    }
}

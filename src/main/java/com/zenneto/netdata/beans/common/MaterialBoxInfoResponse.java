/*
 * BaseBean response holding one MaterialBoxInfo, null when the result is missing.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.netdata.beans.BaseBean;

public class MaterialBoxInfoResponse extends BaseBean {
    private MaterialBoxInfo Result;

    public MaterialBoxInfo getResult() {
        return Result;
    }
}

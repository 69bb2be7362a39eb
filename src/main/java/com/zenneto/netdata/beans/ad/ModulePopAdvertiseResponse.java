/*
 * Wraps one ModulePopAdvertiseBean read from the JSON key Result, which is null when the key is
 * absent.
 */
package com.zenneto.netdata.beans.ad;

import com.zenneto.netdata.beans.BaseBean;

public class ModulePopAdvertiseResponse extends BaseBean {
    private ModulePopAdvertiseBean Result;

    public ModulePopAdvertiseBean getResult() {
        return Result;
    }
}

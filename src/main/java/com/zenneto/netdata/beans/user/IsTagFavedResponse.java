/*
 * BaseBean subtype with one boolean Result, false by default.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class IsTagFavedResponse extends BaseBean {
    private boolean Result;

    public boolean getResult() {
        return Result;
    }
}

/*
 * Reply carrying one Result string, which is null when the key is absent.
 */
package com.zenneto.netdata.beans.im;

import com.zenneto.netdata.beans.BaseBean;

public class UserSigResponse extends BaseBean {


    private String Result;

    public String getResult() {
        return Result;
    }

}

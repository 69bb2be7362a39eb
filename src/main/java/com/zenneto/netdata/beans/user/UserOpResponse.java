/*
 * Result of a user operation: a success flag plus an int status, on top of BaseBean.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class UserOpResponse extends BaseBean {

    private boolean IsSuccess;
    private int Status;


    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public int getStatus() {
        return Status;
    }

}

/*
 * Response carrying a list of DatingLastMsgBean; getResult returns a new empty list whenever
 * Result is null.
 */
package com.zenneto.netdata.beans.dating;

import com.zenneto.netdata.beans.BaseBean;

import java.util.ArrayList;

public class DatingLastMsgResponse extends BaseBean {

    private ArrayList<DatingLastMsgBean> Result;

    public ArrayList<DatingLastMsgBean> getResult() {
        return Result == null ? new ArrayList<DatingLastMsgBean>() : Result;
    }
}

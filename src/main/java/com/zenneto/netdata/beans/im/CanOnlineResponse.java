/*
 * Reply carrying one integer status code in Result. A missing key leaves the field 0, so an absent
 * value reads the same as code 0.
 */
package com.zenneto.netdata.beans.im;

import com.zenneto.netdata.beans.BaseBean;

/**
 * 网络获取是否可以上线的返回数据
 */
public class CanOnlineResponse extends BaseBean {


    private int Result;

    /**
     * 0：可以上线；1：不可上线；2：刚上线不可再上；3：表示该用户非账番用户不可上线
     *
     * @return
     */
    public int getResult() {
        return Result;
    }

}

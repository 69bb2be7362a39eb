/*
 * Carries a single string result that has a setter and reads back as an empty string when null.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;

public class ChannelPayInfo extends BaseBean {

    public void setResult(String result) {
        Result = result;
    }

    private String Result;

    public String getResult() {
        if (Result == null) {
            return "";
        }
        return Result;
    }

}

/*
 * Wraps LoginPromotionContent in Result beside the BaseBean fields; getResult returns null if the
 * payload is missing.
 */
package com.zenneto.netdata.beans.promotion;

import com.zenneto.netdata.beans.BaseBean;

public class LoginPromotionContentResponse extends BaseBean {

    private LoginPromotionContent Result;

    public LoginPromotionContent getResult() {
        return Result;
    }
}

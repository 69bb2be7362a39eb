/*
 * BaseBean subtype holding one boolean ReturnValue, false unless the field is filled.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class IsFavoritesExistResponse extends BaseBean {
    private boolean ReturnValue;

    public boolean getReturnValue() {
        return ReturnValue;
    }
}

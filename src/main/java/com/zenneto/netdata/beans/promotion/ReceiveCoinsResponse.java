/*
 * Wraps ReceiveCoins in Result next to the BaseBean fields; may be null.
 */
package com.zenneto.netdata.beans.promotion;

import com.zenneto.netdata.beans.BaseBean;

public class ReceiveCoinsResponse extends BaseBean {

    private ReceiveCoins Result;

    public ReceiveCoins getResult() {
        return Result;
    }
}

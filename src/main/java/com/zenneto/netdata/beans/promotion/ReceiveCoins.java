/*
 * Single Prize amount from a coin claim; a missing value reads as 0.
 */
package com.zenneto.netdata.beans.promotion;

public class ReceiveCoins {
    private int Prize;

    public int getPrize() {
        return Prize;
    }
}

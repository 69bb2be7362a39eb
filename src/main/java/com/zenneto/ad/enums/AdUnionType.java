/*
 * Maps each ad network to a fixed integer code, returned by getValue.
 */
package com.zenneto.ad.enums;

public enum AdUnionType {
    tencentUnion(1),
    chuangshanjiaUnion(2),
    ampsUnion(3);

    private int value;

    AdUnionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}

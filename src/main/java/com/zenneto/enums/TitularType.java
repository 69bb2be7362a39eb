/*
 * Title types, each carrying a fixed integer code: 0, 10 and 20.
 */
package com.zenneto.enums;

/**
 * 头衔类型
 */
public enum TitularType {
    personal(0),//个人
    loveCommune(10),//恋爱帮
    merchants(20);//认证商家

    private int value;

    private TitularType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

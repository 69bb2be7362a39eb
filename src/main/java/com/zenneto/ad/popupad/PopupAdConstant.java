/*
 * String keys for the popup ad display rules, which the factory matches case-insensitively against
 * an ad's type field.
 */
package com.zenneto.ad.popupad;

public class PopupAdConstant {
    /**
     * 判断今天第一次打开的类型
     */
    public final static String TODAY_FIRST_TIME_TYPE = "todayFirstTime";
    /**
     * 总是显示
     */
    public final static String EVERY_TIME_TYPE = "everyTime";
    /**
     * 第一次打开时类型
     */
    public final static String FIRST_TIME_TYPE = "firstTime";
}

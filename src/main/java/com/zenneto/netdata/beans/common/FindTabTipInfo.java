/*
 * Read-only pair of a style code and a text; ShowStyle reads 0 and ShowText null when they were
 * never set.
 */
package com.zenneto.netdata.beans.common;

/**
 * 发现Tab提示信息实体类
 */
public class FindTabTipInfo {

    /** 展示的样式 */
    private int ShowStyle;

    /** 展示的内容 */
    private String ShowText;

    public int getShowStyle() {
        return ShowStyle;
    }

    public String getShowText() {
        return ShowText;
    }
}

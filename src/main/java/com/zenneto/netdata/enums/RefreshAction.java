/*
 * Names what started a refresh: user pull-down, a tap, or a state flip.
 */
package com.zenneto.netdata.enums;

public enum RefreshAction {
    /**
     * 用户下拉触发
     */
    auto,

    /**
     * 点击触发
     */
    trigger,

    /**
     * 状态翻转
     */
    turn

}

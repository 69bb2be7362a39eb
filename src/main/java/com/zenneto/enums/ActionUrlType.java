package com.zenneto.enums;

/**
 * 服务端返回Url Action 标识
 *
 */
public interface ActionUrlType {
    /**
     * 跳转到指定页面
     * */
    public static final String JUMP_TYPE = "com108sq://jump/";
}

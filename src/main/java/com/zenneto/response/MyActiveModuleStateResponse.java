/*
 * Extends BaseResponse with a message and a MyActiveModuleState result; reach the modules through
 * getResult().getUserModules() and check for null at each step.
 */
package com.zenneto.response;

/**
 * 获取指定运营设置的模块信息bean
 */
public class MyActiveModuleStateResponse extends BaseResponse {

    /**
     * 返回信息
     */
    private String Message;

    /**
     * 返回结果
     */
    private MyActiveModuleState Result;

    public MyActiveModuleState getResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
    }
}

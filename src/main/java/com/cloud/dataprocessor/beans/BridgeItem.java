/*
 * Mutable holder of one bridge function's bridge name, register-box prefix, JS method and
 * description. It has no logic or checks, and each field stays null until its setter runs.
 */
package com.cloud.dataprocessor.beans;

/**
 * One JS bridge function found by BridgeProcessor.
 */
public class BridgeItem {
    private String bridgeName;
    private String registerBoxPrefix;
    private String jsMethod;
    private String methodDescribe;

    public String getBridgeName() {
        return bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getRegisterBoxPrefix() {
        return registerBoxPrefix;
    }

    public void setRegisterBoxPrefix(String registerBoxPrefix) {
        this.registerBoxPrefix = registerBoxPrefix;
    }

    public String getJsMethod() {
        return jsMethod;
    }

    public void setJsMethod(String jsMethod) {
        this.jsMethod = jsMethod;
    }

    public String getMethodDescribe() {
        return methodDescribe;
    }

    public void setMethodDescribe(String methodDescribe) {
        this.methodDescribe = methodDescribe;
    }
}

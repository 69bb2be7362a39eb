package com.cloud.nets.beans;

import java.lang.reflect.Method;

/**
 * What an api interface method was called with; BaseOkrxService builds the request from the
 * method's annotations and these arguments.
 */
public class RetrofitParams {

    private Method method;

    private Object[] args;

    public RetrofitParams(Method method, Object[] args) {
        this.method = method;
        this.args = args == null ? new Object[0] : args;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}

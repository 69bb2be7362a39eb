/*
 * Callback pair for an async action: success with a result, or failure.
 */
package com.zenneto.login;

public interface ActionCallBack<T> {

    void onSuccess(T response);//请求成功

    void onFailed();//失败

}

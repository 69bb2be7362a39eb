/*
 * One integer API result code, kept as an interface constant.
 */
package com.zenneto.constants;

public interface ApiCodes {

    // 网络请求失败返回码
    int failure = 100;
}

/*
 * Carries a single boolean answer and stands alone without extending BaseResponse.
 */
package com.zenneto.response;

/**
 * 判断文件夹是否存在Bean
 */
public class IsFavoritesExistResponse {

    /**
     * 返回的结果
     */
    private boolean ReturnValue;

    public boolean getReturnValue() {
        return ReturnValue;
    }
}

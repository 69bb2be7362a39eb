/*
 * Adds a message string to BaseResponse that carries the result of leaving a group.
 */
package com.zenneto.response;

/**
 * 退出群组返回Response数据
 */
public class QuitGroupResponse extends BaseResponse {

    /**
     * 信息
     */
    private String Message;

    public String getMessage() {
        return Message;
    }
}

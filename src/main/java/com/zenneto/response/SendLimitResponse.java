/*
 * Base response whose Result holds the sending-limit details.
 */
package com.zenneto.response;

public class SendLimitResponse extends BaseResponse {
    private SendLimit Result;

    public SendLimit getResult() {
        return Result;
    }
}

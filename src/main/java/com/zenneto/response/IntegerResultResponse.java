/*
 * Adds an int Result, which is 0 when never set, and a Message string to BaseResponse.
 */
package com.zenneto.response;

public class IntegerResultResponse extends BaseResponse
{
    private int Result;
    private String Message;
    
    public String getMessage()
    {
        return Message;
    }
    public int getResult()
    {
        return Result;
    }
}

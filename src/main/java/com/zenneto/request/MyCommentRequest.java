/*
 * Extends PageInfo with an infoType fixed at "2031", exposed only through a getter.
 */
package com.zenneto.request;

/**
 * 我的评论列表请求对象
 */
public class MyCommentRequest extends PageInfo {

    private String infoType = "2031";

    public String getInfoType() {
        return infoType;
    }

}

/*
 * Wraps a ForumDetail as Result and exposes it through the getter getForumDetail.
 */
package com.zenneto.response;

/**
 * 
 * 描述：论坛详情解析
 */
public class ForumDetailResponse extends BaseResponse{

    private ForumDetail Result;
    
    public ForumDetail getForumDetail(){
        return Result;
    }
}

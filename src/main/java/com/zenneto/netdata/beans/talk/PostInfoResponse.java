package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

/**
 * Answer to publishing a post.
 */
public class PostInfoResponse extends BaseBean {
    private PostInfoResult Result;

    public PostInfoResult getResult() {
        return Result;
    }
}

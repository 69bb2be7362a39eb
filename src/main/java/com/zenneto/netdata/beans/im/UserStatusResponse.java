/*
 * Reply whose Result key maps to a nested object with three counts, exposed through flat getters
 * on the outer class.
 */
package com.zenneto.netdata.beans.im;

import com.google.gson.annotations.SerializedName;
import com.zenneto.netdata.beans.BaseBean;

/**
 * 获取未读消息数
 */

public class UserStatusResponse extends  BaseBean {

    @SerializedName("Result")
    private Result Result_2;

    /**
     * Each getter reads Result_2 directly, so calling any of them on a reply without Result throws
     * NullPointerException.
     */
    public int getPraiseCount() {
        return Result_2.PraiseCount;
    }

    public int getPublishCount() {
        return Result_2.PublishCount;
    }

    public int getNewCallMeCount() {
        return Result_2.NewCallMeCount;
    }

    class Result {
        private int PraiseCount;
        private int PublishCount;
        private int NewCallMeCount;
    }

}

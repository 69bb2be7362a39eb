package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

public class PublishLimitResponse extends BaseBean {
    private PublishLimitResult Result;

    public PublishLimitResult getResult() {
        return Result;
    }
}

package com.zenneto.netdata.beans.talk;

public class PublishLimitResponse {
    private PublishLimitResult Result;

    public PublishLimitResult getResult() {
        return Result;
    }
}

package com.zenneto.netdata.beans.talk;

public class PublishLimitResult {
    private boolean IsBusiMember;

    public boolean getIsBusiMember() {
        return IsBusiMember;
    }

    // TODO method CanPurchaseUpperLimit()
}

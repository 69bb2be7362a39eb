// Stand-in for the unserved old WeChat SDK (libammsdk, com.tencent.mm.sdk).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}

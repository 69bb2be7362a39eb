// Stand-in for the unserved Alibaba Mobile Analytics (MAN) SDK.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}

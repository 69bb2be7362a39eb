// Stand-in for the unserved GDT (Tencent Youlianghui) ad SDK.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    String getProperty(String key);
}

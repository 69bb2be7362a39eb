// Stand-in for the unserved GDT (Tencent Youlianghui) ad SDK.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    public static void setAgreePrivacyStrategy(boolean agree) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> infos) {
    }
}

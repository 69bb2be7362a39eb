// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
    boolean httpsEnabled = true;

    public void setHttpsEnabled(boolean enabled) {
        httpsEnabled = enabled;
    }
}

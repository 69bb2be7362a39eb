// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

public class PLWatermarkSetting {
    public void setResourceId(int resourceId) { }

    public void setPosition(float x, float y) { }
}

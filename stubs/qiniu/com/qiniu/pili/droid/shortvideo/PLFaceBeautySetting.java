// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {
    public PLFaceBeautySetting(float beauty, float whiten, float redden) {
    }
}

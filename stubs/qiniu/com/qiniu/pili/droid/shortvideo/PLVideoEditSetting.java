// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {
    String source, dest;

    public void setSourceFilepath(String path) { source = path; }

    public void setDestFilepath(String path) { dest = path; }
}

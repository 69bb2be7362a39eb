// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

import java.io.File;

public class PLRecordSetting {
    public void setMaxRecordDuration(long durationMs) { }

    public void setVideoCacheDir(File dir) { }

    public void setVideoFilepath(String path) { }
}

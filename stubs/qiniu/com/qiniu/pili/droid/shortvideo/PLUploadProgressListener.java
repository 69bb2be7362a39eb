// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    void onUploadProgress(String fileName, double percent);
}

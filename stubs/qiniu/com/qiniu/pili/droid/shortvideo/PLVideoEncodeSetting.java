// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    public PLVideoEncodeSetting(Context context) { }

    public void setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL level) { }

    public void setPreferredEncodingSize(int width, int height) { }

    public void setEncodingBitrate(int bitrate) { }

    public void setEncodingFps(int fps) { }

    public void setHWCodecEnabled(boolean enabled) { }

    public enum VIDEO_ENCODING_SIZE_LEVEL {
        VIDEO_ENCODING_SIZE_LEVEL_480P_1
    }
}

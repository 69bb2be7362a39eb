// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

public class PLCameraSetting {
    public void setCameraId(CAMERA_FACING_ID id) { }

    public void setCameraPreviewSizeRatio(CAMERA_PREVIEW_SIZE_RATIO ratio) { }

    public void setCameraPreviewSizeLevel(CAMERA_PREVIEW_SIZE_LEVEL level) { }

    public enum CAMERA_FACING_ID {
        CAMERA_FACING_FRONT, CAMERA_FACING_BACK
    }

    public enum CAMERA_PREVIEW_SIZE_RATIO {
        RATIO_16_9
    }

    public enum CAMERA_PREVIEW_SIZE_LEVEL {
        PREVIEW_SIZE_LEVEL_720P
    }
}

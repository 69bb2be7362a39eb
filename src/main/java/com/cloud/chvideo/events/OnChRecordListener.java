/*
 * Lets a recorder host choose the camera facing and hear when recorded video sections grow.
 */
package com.cloud.chvideo.events;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;

public interface OnChRecordListener {
    public PLCameraSetting.CAMERA_FACING_ID initCameraFacingId();
    public void onSectionVideoIncreased(long incSecond, long totalSecond, int sectionCount);
}

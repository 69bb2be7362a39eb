/*
 * Uploads a local video file through the Qiniu short-video uploader. initVideoUploader must run
 * first with a non-null context, or startUpload returns silently. The instance registers itself as
 * the uploader's result and progress listener, and its listener methods are the only place where
 * outcomes arrive.
 */
package com.cloud.chvideo;

import android.content.Context;
import android.text.TextUtils;

import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import java.io.File;

import org.json.JSONObject;

public class CHVideoUploader implements PLUploadResultListener, PLUploadProgressListener {

    private PLShortVideoUploader shortVideoUploader;

    public void initVideoUploader(Context context) {
        if (context == null)
            return;

        PLUploadSetting setting = new PLUploadSetting();
        // HTTPS is enabled on the setting before the uploader is built from it.
        setting.setHttpsEnabled(true);
        // Calling init again replaces the uploader, and the new one is registered with the same
        // listener.
        shortVideoUploader = new PLShortVideoUploader(context, setting);
        shortVideoUploader.setUploadResultListener(this);
        shortVideoUploader.setUploadProgressListener(this);
    }

    public void startUpload(String filePath, String uploadToken) {
        if (shortVideoUploader == null) {
            return;
        }
        // An empty path or token returns without any callback, so the caller gets no notice.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(uploadToken)) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        // The file's own name, without its directory, is passed as the second argument to
        // startUpload.
        String fileName = file.getName();
        shortVideoUploader.startUpload(filePath, fileName, uploadToken);
    }

    @Override
    public void onUploadProgress(String info, double progress) {

    }

    @Override
    public void onUploadVideoFailed(int status, String info) {

    }

    @Override
    public void onUploadVideoSuccess(JSONObject jsonObject) {

    }
}

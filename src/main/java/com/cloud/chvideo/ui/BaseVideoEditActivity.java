/*
 * Activity that edits one recorded video with PLShortVideoEditor. onCreate reads a VideoInfo from
 * the launching Intent through a subclass hook, lets the subclass build its view, then creates the
 * editor on the subclass preview with the source and target paths and a watermark setting.
 * Playback starts on resume and stops on pause, and the watermark is reapplied each time. Saving
 * writes to the target path; on success the VideoInfo path and seconds are updated before
 * onEditVideoSuccess runs through HandlerManager, and failures reach onEditVideoFail.
 */
package com.cloud.chvideo.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.cloud.chvideo.R;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.bases.BundleData;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.manager.ObjectManager;
import com.cloud.objects.utils.PixelUtils;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLDisplayMode;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;

import java.io.File;

/**
 * 视频编辑基类
 *
 */
public abstract class BaseVideoEditActivity extends FragmentActivity implements PLVideoSaveListener{


    private PLShortVideoEditor shortVideoEditor;

    /**
     * Last name set through setFilter or setCurrFilterName; it is not checked against the editor.
     */
    private String currFilterName;
    private String mDefaultFilterName = "orig";

    protected void setDefaultFilterName(String defaultFilterName) {
        mDefaultFilterName = defaultFilterName;
    }

    protected abstract GLSurfaceView getPreview();
    protected abstract VideoInfo onPrepareData(BundleData data);
    protected abstract void onPrepareView(VideoInfo videoInfo);
    protected abstract void onEditVideoSuccess(String filePath);
    protected abstract void onEditVideoFail();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The order matters: init fills videoInfo, which onPrepareView and initShortVideo then
        // read.
        init();
        onPrepareView(videoInfo);
        initShortVideo(videoInfo);
    }

    /**
     * Stays null when there is no Intent, and then initShortVideo does nothing.
     */
    private VideoInfo videoInfo;

    private void init() {
        final Intent intent = getIntent();
        if (intent == null)return;
        videoInfo = onPrepareData(new BundleData(intent));
    }

    //视频编辑
    private PLWatermarkSetting watermarkSetting;
    private void initShortVideo(VideoInfo videoInfo) {
        if (videoInfo == null)return;
        String sourceFilePath = videoInfo.getVideoPath();
        if (TextUtils.isEmpty(sourceFilePath))return;
        File source = new File(sourceFilePath);
        if (!source.exists()) return;
        String targetFilePath = videoInfo.getTargetVideoPath();
        if (TextUtils.isEmpty(targetFilePath))return;
        File target = new File(targetFilePath);
        // The target file must already exist as well as the source; otherwise no editor is created
        // and all wrappers below do nothing.
        if (!target.exists()) return;
        PLVideoEditSetting editSetting = new PLVideoEditSetting();
        // 待编辑的原始视频路径
        editSetting.setSourceFilepath(videoInfo.getVideoPath());
        // 编辑保存的目标视频路径
        editSetting.setDestFilepath(videoInfo.getTargetVideoPath());
        GLSurfaceView preview = getPreview();
        if (preview == null) return;
        shortVideoEditor = new PLShortVideoEditor(preview);
        shortVideoEditor.setVideoEditSetting(editSetting);
        shortVideoEditor.setDisplayMode(PLDisplayMode.FULL);
        shortVideoEditor.setVideoSaveListener(this);
        watermarkSetting = new PLWatermarkSetting();
        watermarkSetting.setResourceId(R.drawable.cl_video_watermark);
        float width = ObjectManager.getScreenWidth(this);
        // Position as a fraction of the screen, e.g. width 1080 with 77dp as 231px gives
        // (1080-231)/1080 ≈ 0.79.
        float x = (width -PixelUtils.dip2px(77))/width;
        float height = ObjectManager.getScreenHeight(this);
        // 53dp as a fraction of the screen height, e.g. 159/2340 ≈ 0.068.
        float y = PixelUtils.dip2px(53)/height;
        watermarkSetting.setPosition(x,y);


    }

    //保存视频成功
    @Override
    public void onSaveVideoSuccess(String destFile) {
        if (videoInfo != null) {
            videoInfo.setVideoPath(destFile);
            if (shortVideoEditor != null) {
                long durationMs = shortVideoEditor.getDurationMs();
                // Cast to int first, then integer division, e.g. 15400 ms gives 15.
                videoInfo.setSecond((int)durationMs/1000);
            }
        }
        HandlerManager.getInstance().post(new RunnableParamsN<String>() {
            @Override
            public void run(String... params) {
                String filePath = params[0];
                onEditVideoSuccess(filePath);
                // 最后通知图库更新
                MediaScannerConnection.scanFile(BaseVideoEditActivity.this,
                        new String[]{filePath}, new String[]{"video/*"}, null);
            }
        }, destFile);
    }

    //保存视频失败
    @Override
    public void onSaveVideoFailed(int errorCode) {
        // Runs the hook directly on the main thread; otherwise it posts through HandlerManager.
        if (ObjectJudge.isMainThread()) {
            onEditVideoFail();
        }else {
            HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                @Override
                public void run(Object... params) {
                    onEditVideoFail();
                }
            });
        }
    }

    @Override
    public void onSaveVideoCanceled() {

    }

    @Override
    public void onProgressUpdate(float percentage) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shortVideoEditor == null)return;
        shortVideoEditor.stopPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shortVideoEditor != null) {
            shortVideoEditor.startPlayback();
            // The watermark is set after playback starts on every resume.
            shortVideoEditor.setWatermark(watermarkSetting);
        }
    }


    protected void rebindWatermark() {
        if (shortVideoEditor == null)return;
        shortVideoEditor.setWatermark(watermarkSetting);
    }

    protected void setFilter(String name) {
        if (shortVideoEditor == null)return;
        // An empty or null name, or the default name, clears the builtin filter.
        if (TextUtils.isEmpty(name) ||TextUtils.equals(name ,mDefaultFilterName)) {
            shortVideoEditor.setBuiltinFilter(null);
        } else {
            shortVideoEditor.setBuiltinFilter(name);
        }
        this.currFilterName = name;
    }

    protected String getCurrFilterName() {
        return currFilterName;
    }

    protected void setCurrFilterName(String currFilterName) {
        // Changes only the stored name; the editor keeps its current filter.
        this.currFilterName = currFilterName;
    }

    protected VideoInfo getVideoInfo() {
        return videoInfo;
    }

    protected void saveVideo() {
        if (shortVideoEditor == null) return;
        // Results arrive through onSaveVideoSuccess or onSaveVideoFailed, since this activity is
        // the save listener.
        shortVideoEditor.save();
    }

    protected PLBuiltinFilter[] getFilterList() {
        if (shortVideoEditor == null)return null;
        return shortVideoEditor.getBuiltinFilterList();
    }

    protected PLShortVideoEditor getShortVideoEditor() {
        return shortVideoEditor;
    }
}

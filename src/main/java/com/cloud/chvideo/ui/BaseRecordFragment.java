/*
 * Wraps a PLShortVideoRecorder in an abstract fragment. onViewCreated builds the camera,
 * microphone, encoding and record settings from the subclass hooks, creates a new mp4 output file
 * in the subclass's directory, and prepares the recorder on the subclass's preview surface.
 * Subclasses then drive recording in sections, switch camera, flash, beauty and filters, and
 * receive the recorder callbacks, most of which are empty here. The current filter name is stored
 * in currFilter and copied into a set whenever a filter is chosen, recording starts or a section
 * is added. Taps on the preview and press or release on a record view go to the recorder and to
 * abstract hooks.
 */
package com.cloud.chvideo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cloud.chvideo.events.OnChRecordListener;
import com.cloud.chvideo.widgets.FocusIndicator;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.manager.ObjectManager;
import com.cloud.objects.storage.StorageUtils;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.GlobalUtils;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * 视频录制基类
 *
 */
public abstract class BaseRecordFragment extends Fragment
        implements PLRecordStateListener, PLFocusListener, OnChRecordListener, PLVideoSaveListener {

    /**
     * Created only in onViewCreated, so it is null before that, and most wrapper methods below
     * return early in that case.
     */
    private PLShortVideoRecorder shortVideoRecorder;
    /**
     * Top-left position that centres the focus indicator on the last tap; set in onSingleTapUp and
     * read through the getters.
     */
    private int focusIndicatorX;
    private int focusIndicatorY;
    private GestureDetector mGestureDetector;
    private PLCameraSetting cameraSetting;

    /**
     * Kept locally because switchFlash toggles it; it starts false and switchCamera does not reset
     * it.
     */
    private boolean isEnabledFlash;
    /**
     * Set from initCameraFacingId() in onViewCreated, then only flipped by switchCamera.
     */
    private boolean isCameraFront = false;

    private File recordVideoFile;
    /**
     * Only the starting value: bindVideoEncodeHeight replaces it with a value based on the
     * screen's aspect ratio, while the width stays 544.
     */
    private int videoEncodingHeight = 960;
    private int videoEncodingWidth = 544;
    /**
     * Names of the non-default filters used; a HashSet, so choosing the same filter again adds
     * nothing.
     */
    private Set<String> filters = new HashSet<>();

    private String currFilter;

    /**
     * The name compared with equals in setFilter, rebindFilter and addCurrFilter; it means no
     * builtin filter and is never added to the set.
     */
    private String mDefaultFilterName = "orig";

    protected void setDefaultFilterName(String defaultFilterName) {
        mDefaultFilterName = defaultFilterName;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        shortVideoRecorder = new PLShortVideoRecorder();
        // Listeners are attached before prepare so state and focus callbacks reach this fragment
        // from the start.
        shortVideoRecorder.setRecordStateListener(this);
        shortVideoRecorder.setFocusListener(this);

        // Set CameraSetting
        cameraSetting = new PLCameraSetting();
        PLCameraSetting.CAMERA_FACING_ID cameraFacingId = initCameraFacingId();
        isCameraFront = cameraFacingId == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        cameraSetting.setCameraId(cameraFacingId);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();

        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(getContext());
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_1);
        // Must run before setPreferredEncodingSize, since it recomputes the height passed there;
        // if the context is null, the default 960 is used.
        bindVideoEncodeHeight();
        videoEncodeSetting.setPreferredEncodingSize(videoEncodingWidth, videoEncodingHeight);
        // Bitrate and fps come from the subclass as strings and are converted with ConvertUtils.
        videoEncodeSetting.setEncodingBitrate(ConvertUtils.toInt(getBitrate()));
        videoEncodeSetting.setEncodingFps(ConvertUtils.toInt(getFps()));
        videoEncodeSetting.setHWCodecEnabled(true);

        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();

        PLRecordSetting recordSetting = new PLRecordSetting();
        // The hook value is multiplied by 1000, e.g. "15" gives 15000.
        recordSetting.setMaxRecordDuration(ConvertUtils.toLong(getMaxRecordDuration())*1000);

        File shortVideoDirectory = getShortVideoDirectory();
        recordSetting.setVideoCacheDir(shortVideoDirectory);

        // Each call to onViewCreated names a new file from GlobalUtils.getNewGuid(), so a
        // recreated view records to a different path.
        recordVideoFile = StorageUtils.getFile(shortVideoDirectory,String.format("%s.mp4",GlobalUtils.getNewGuid()),true);
        recordSetting.setVideoFilepath(recordVideoFile.getAbsolutePath());

        GLSurfaceView preview = getPreview();
        // Without a preview the recorder is created but never prepared, while the wrapper methods
        // still call into it.
        if (null != preview) {
            shortVideoRecorder.prepare(preview, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, recordSetting);
        }

        // Still runs with a null preview: the detector is built, but no touch listener feeds it.
        initGesture(preview);
    }

    protected File getRecordVideoFile() {
        return recordVideoFile;
    }

    protected abstract GLSurfaceView getPreview();
    protected abstract File getShortVideoDirectory();
    protected abstract FocusIndicator getFocusIndicator();

    protected abstract String getMaxRecordDuration();
    protected abstract String getBitrate();
    protected abstract String getFps();


    private void initGesture(GLSurfaceView surfaceView) {
        mGestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                FocusIndicator focusIndicator = getFocusIndicator();
                if (null == focusIndicator) {
                    return false;
                }
                // Subtracts half the indicator size so it is centred on the tap, e.g. tap
                // (300,500) with a 100x80 indicator gives (250,460).
                focusIndicatorX = (int) event.getX() - focusIndicator.getWidth() / 2;
                focusIndicatorY = (int) event.getY() - focusIndicator.getHeight() / 2;
                // The recorder gets the indicator size and the raw tap point, not the offset
                // position.
                shortVideoRecorder.manualFocus(focusIndicator.getWidth(), focusIndicator.getHeight(), (int) event.getX(), (int) event.getY());
                return false;
            }
        });
        if (surfaceView == null) {
            return;
        }
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                // Returns true to consume every touch on the preview so the detector sees the full
                // gesture sequence.
                return true;
            }
        });
    }


    protected PLShortVideoRecorder getShortVideoRecorder() {
        return shortVideoRecorder;
    }

    protected int getFocusIndicatorX() {
        return focusIndicatorX;
    }

    protected int getFocusIndicatorY() {
        return focusIndicatorY;
    }

    @Override
    public void onReady() {
        // Ready to start record, do nothing here
    }

    @Override
    public void onDurationTooShort() {
        // Current record is too short, can't merge to new file. do nothing here
    }

    @Override
    public void onRecordStopped() {
        // Stop recording, do nothing here
    }

    @Override
    public void onError(int errorCode) {
        // Occurred error, do nothing here
    }

    @Override
    public void onAutoFocusStart() {
        // Start auto focus, do nothing here
    }

    @Override
    public void onAutoFocusStop() {
        // Stop auto focus, do nothing here
    }

    @Override
    public void onManualFocusStart(boolean success) {
        // Start manual focus, do nothing here
    }

    @Override
    public void onManualFocusStop(boolean success) {
        // Stop manual focus, do nothing here
    }

    @Override
    public void onManualFocusCancel() {
        // Cancel manual focus, do nothing here
    }



    /**
     * height = screenHeight * 544 / screenWidth, then integer-divided by 16 and multiplied by 16
     * to round down to a multiple of 16, e.g. 1080x2340 gives 1178, then 73*16 = 1168.
     */
    private void bindVideoEncodeHeight() {
        Context context = getContext();
        if (context == null)return;
        int screenWidth = ObjectManager.getScreenWidth(context);
        int screenHeight = ObjectManager.getScreenHeight(context);
        videoEncodingHeight = screenHeight *
                videoEncodingWidth
                /screenWidth/16*16;
    }

    protected int getVideoEncodingHeight() {
        return videoEncodingHeight;
    }

    protected int getVideoEncodingWidth() {
        return videoEncodingWidth;
    }


    @Override
    public void onRecordStarted() {
        // Records the filter active when recording begins.
        addCurrFilter();
    }

    @Override
    public void onSectionRecording(long l, long l1, int i) {

    }

    @Override
    public void onSectionIncreased(final long totalDurationMs, final long sectionDurationMs, final int sectionCount) {
        // Hands the three values to HandlerManager as params; run unpacks them in the same order
        // before calling onSectionVideoIncreased and updating the filter set.
        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... params) {
                long totalDurationMs1 = ConvertUtils.toLong(params[0]);
                long sectionDurationMs1 = ConvertUtils.toLong(params[1]);
                int sectionCount1 = ConvertUtils.toInt(params[2]);
                onSectionVideoIncreased(totalDurationMs1,sectionDurationMs1,sectionCount1);
                //添加了一个分段就加入到视频滤镜集合中
                addCurrFilter();
            }
        }, totalDurationMs, sectionDurationMs, sectionCount);
    }


    /**
     * Adds only a non-null name that differs from the default name.
     */
    private void addCurrFilter() {
        if (currFilter != null && !currFilter.equals(mDefaultFilterName)) {
            filters.add(currFilter);
        }
    }

    /**
     * Returns the live set, so changes by callers affect later bookkeeping.
     */
    protected Set<String> getFilters() {
        return filters;
    }

    @Override
    public void onSectionDecreased(long totalDurationMs, long sectionDurationMs, int sectionCount) {

    }

    protected void setFilter(String name){
        // A null name also ends in setBuiltinFilter(null) through the else branch, so both null
        // and the default name clear the filter.
        if (name != null && name.equals(mDefaultFilterName)) {
            shortVideoRecorder.setBuiltinFilter(null);
        } else {
            shortVideoRecorder.setBuiltinFilter(name);
        }
        currFilter = name;
        // Adds the name at once, so the set includes filters that were selected even if no section
        // was recorded with them.
        addCurrFilter();
    }
    public String getCurrFilter(){
        return currFilter;
    }
    protected void rebindFilter() {
        // Reapplies currFilter to the recorder with the same rule as setFilter, without touching
        // the filter set.
        if (currFilter != null && currFilter.equals(mDefaultFilterName)) {
            shortVideoRecorder.setBuiltinFilter(null);
        } else {
            shortVideoRecorder.setBuiltinFilter(currFilter);
        }
    }
    protected PLBuiltinFilter[] getFilterList() {
        if (shortVideoRecorder == null)return null;
        return shortVideoRecorder.getBuiltinFilterList();
    }


    protected boolean startRecordSection() {
        if (shortVideoRecorder == null){
            return false;
        }
        //开始一段视频拍摄之前需要调用 beginSection()
        return shortVideoRecorder.beginSection();
    }

    protected boolean endRecordSection() {
        if (shortVideoRecorder == null)return false;
        //视频拍摄完成后，需要调用 endSection()
        return shortVideoRecorder.endSection();
    }

    protected void deleteLastSection() {
        if (shortVideoRecorder == null)return;
        shortVideoRecorder.deleteLastSection();
    }

    protected void deleteAllSections() {
        if (shortVideoRecorder == null)return;
        shortVideoRecorder.deleteAllSections();
    }

    protected void switchCamera() {
        if (shortVideoRecorder == null)return;
        shortVideoRecorder.switchCamera();
        // Flips the local flag whatever the recorder did, so it only mirrors the number of switch
        // calls.
        isCameraFront = !isCameraFront;
    }

    protected boolean isCameraFront() {
        return isCameraFront;
    }

    protected void switchFlash() {
        if (shortVideoRecorder == null)return;
        // Flag is flipped first and the new value is sent, so repeated calls alternate on and off.
        isEnabledFlash = !isEnabledFlash;
        shortVideoRecorder.setFlashEnabled(isEnabledFlash);
    }
    protected void closeFlash() {
        if (shortVideoRecorder == null)return;
        isEnabledFlash = false;
        shortVideoRecorder.setFlashEnabled(false);
    }

    protected boolean isEnabledFlash() {
        return isEnabledFlash;
    }
    protected void enableFaceBeauty() {
        if (null == shortVideoRecorder) {
            return;
        }
        // Enabling uses 0.5 for each of the three levels; disableFaceBeauty sends all zeros.
        float beautyLevel = 0.5f;
        float whiten = 0.5f;
        float redden = 0.5f;
        PLFaceBeautySetting faceBeautySetting = new PLFaceBeautySetting(beautyLevel, whiten, redden);
        shortVideoRecorder.updateFaceBeautySetting(faceBeautySetting);
    }
    protected void disableFaceBeauty() {
        if (null == shortVideoRecorder) {
            return;
        }
        float beautyLevel = 0.0f;
        float whiten = 0.0f;
        float redden = 0.0f;
        PLFaceBeautySetting faceBeautySetting = new PLFaceBeautySetting(beautyLevel, whiten, redden);
        shortVideoRecorder.updateFaceBeautySetting(faceBeautySetting);
    }

    @Override
    public void onRecordCompleted() {

    }


    //合成多段视频
    protected void concatSections() {
        if (shortVideoRecorder == null)return;
        // Passes this fragment as the PLVideoSaveListener; it does not implement those methods, so
        // a concrete subclass supplies the save callbacks.
        shortVideoRecorder.concatSections(this);
    }


    //注销视频录制
    protected void destroyRecord() {
        if (shortVideoRecorder == null)return;
        // The field keeps the destroyed recorder, so later wrapper calls still pass the null
        // check.
        shortVideoRecorder.destroy();
    }



    protected void resumeRecord() {
        if (shortVideoRecorder == null)return;
        shortVideoRecorder.resume();
    }

    protected void pauseRecord() {
        if (shortVideoRecorder == null)return;
        shortVideoRecorder.pause();
    }

    protected abstract void onRecordViewUpCall(View recordView, MotionEvent motionEvent);
    protected abstract void onRecordViewPressCall(View recordView, MotionEvent motionEvent);



    protected abstract void onCaptureVideoFrameCall(Bitmap videoFrameBitmap) throws Exception;

    protected void bindRecordView(View recordView) {
        if (recordView == null)return;
        recordView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // Compares getAction() directly, so only plain ACTION_DOWN and ACTION_UP are
                // forwarded; cancel events reach neither hook.
                if (action == MotionEvent.ACTION_DOWN) {
                    onRecordViewPressCall(view,motionEvent);
                }else if (action == MotionEvent.ACTION_UP) {
                    onRecordViewUpCall(view,motionEvent);
                }
                // Returning false lets the view handle the event too; if the view does not consume
                // ACTION_DOWN, Android stops sending it the following events, including ACTION_UP.
                return false;
            }
        });
    }


    //截取当前视频帧
    protected void captureVideoFrame(){
        PLShortVideoRecorder shortVideoRecorder = getShortVideoRecorder();
        if (shortVideoRecorder == null)return;
        shortVideoRecorder.captureFrame(new PLCaptureFrameListener() {
            @Override
            public void onFrameCaptured(PLVideoFrame videoFrame) {
                // Failures in toBitmap or in the subclass hook are logged and not passed on to the
                // recorder.
                try {
                    Bitmap bitmap = videoFrame.toBitmap();
                    onCaptureVideoFrameCall(bitmap);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
    }
}

/*
 * Launches short-video recording after a free-storage check, hands a finished recording on to the
 * edit screen, and reports each step (take, add content, edit, success) to two analytics channels
 * side by side. Record launches are logged with their source, while later steps are labelled by
 * whether the video came from local storage or was recorded. Recording limits (minimum and maximum
 * duration, bitrate, frame rate) come from remote configuration and are kept in fields once a
 * positive value has been read. It also writes scaled JPEG images from a recorder frame or a video
 * file, and builds per-user timestamped video file names.
 */
package com.zenneto.video.shortvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zenneto.config.Configure;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.ImageUtils;
import com.zenneto.utils.Utility;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频录制辅助类
 */
public class VideoHelper {

    /**
     * Preferences store for video settings, built from the application context rather than from
     * any activity.
     */
    private VideoSP videoSP;

    /**
     * These four fields cache configuration values; each stays zero or non-positive until its
     * getter reads a positive value, and from then on that value wins over later configuration
     * changes.
     */
    private int durationMin;    // 最短时长，s
    private int durationMax;    // 最长时长，s
    private int bitrate;        // 视频码率
    private int fps;            // 视频帧率

    public VideoHelper() {
        videoSP = new VideoSP(MyApplication.getInstance().getApplicationContext());
    }

    /**
     * 启动视频录制界面
     *
     * @param from     统计使用
     */
    public void startRecordActivity(FragmentActivity activity, final String from, VideoPostInfo videoPostInfo) {
        startRecordActivity(activity, from, null, videoPostInfo);
    }

    /**
     * 启动视频录制界面
     *
     * @param from     统计使用
     */
    public void startRecordActivity(FragmentActivity activity, final String from, final String fromData,
                                    VideoPostInfo videoPostInfo) {
        // The storage check runs first; on failure the user only sees a toast, and neither the
        // record screen nor any statistic is triggered.
        if (!isExternalStorageEnough()) {
            ToastUtils.show(R.string.video_storage_unavailable);
            return;
        }
        // The post info reaches the record screen under the key video_pub_info; both statistics
        // are sent only after this launch call.
        RedirectManager.startVideoRecord(
                activity,
                new MapEntryItem<>("video_pub_info", videoPostInfo)
        );
        videoTakeStatistics(from);
        // When fromData is null, only the From field is logged.
        aliLogVideoTake(from, fromData);
    }

    /**
     * 启动视频录制界面（from Web）
     */
    public void startRecordActivityFromWeb(FragmentActivity activity, VideoPostInfo videoPostInfo) {
        if (!isExternalStorageEnough()) {
            ToastUtils.show(R.string.video_storage_unavailable);
            return;
        }
        RedirectManager.startVideoRecord(
                activity,
                new MapEntryItem<>("video_pub_info", videoPostInfo)
        );
        // Web launches use the fixed source label Web and carry no extra source data.
        videoTakeStatistics("Web");
        aliLogVideoTake("Web", null);
    }

    /**
     * 录制完成后的处理
     *
     * @param data     录制视频界面返回的Intent数据
     */
    public void recordVideoComplete(Activity activity, Intent data, VideoPostInfo videoPostInfo) {
        // A missing intent, extras bundle or video_info parcel ends the method silently, with no
        // navigation and no statistics.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        VideoInfo videoInfo = (VideoInfo) bundle.getParcelable("video_info");
        if (videoInfo == null) {
            return;
        }
        // videoPostInfo and its content must be non-null here; the video is attached before the
        // edit screen opens, so the editor receives it inside the same post object.
        videoPostInfo.getContent().setVideoInfo(videoInfo);
        ActivityJump.startEditVideoActivity(activity, videoPostInfo);
        videoAddContentStatistics(videoInfo.getIsLocal());
        aliLogVideoAddContent(videoInfo.getIsLocal());
    }

    /**
     * isLocal picks the source label: true gives LocalVideoPost and false gives QNVideoPost, while
     * the step key is sent as the event name.
     */
    private void videoStatistics(String statisticsKey, boolean isLocal) {
        String from = isLocal ? "LocalVideoPost" : "QNVideoPost";
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(statisticsKey, from, null);
    }

    private void videoTakeStatistics(String from) {
        Map<String, String> uploadArgs = new HashMap<>();
        uploadArgs.put("From", from);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Take", "QNVideoPost", uploadArgs);
    }

    /**
     * 视频编辑统计
     */
    public void videoEditStatistics(boolean isLocal) {
        videoStatistics("Edit", isLocal);
    }

    /**
     * 视频添加内容统计
     */
    public void videoAddContentStatistics(boolean isLocal) {
        videoStatistics("AddContent", isLocal);
    }

    /**
     * 视频提交成功统计
     */
    public void videoPostSuccStatistics(boolean isLocal) {
        videoStatistics("Succ", isLocal);
    }

    /**
     * Uses the same labels as videoStatistics, but the AliLogHelper call takes the source first
     * and the step key second.
     */
    private void aliLogVideoStatistics(String statisticsKey, boolean isLocal) {
        String from = isLocal ? "LocalVideoPost" : "QNVideoPost";
        AliLogHelper.getInstance().customEvent(from, statisticsKey);
    }

    private void aliLogVideoTake(String from, String fromData) {
        AliLogParams args = new AliLogParams();
        args.put("From", from);
        if (fromData != null) {
            args.put("FromData", fromData);
        }
        AliLogHelper.getInstance().customEvent("QNVideoPost", "Take", args);
    }

    /**
     * 视频编辑统计
     */
    public void aliLogVideoEdit(boolean isLocal) {
        aliLogVideoStatistics("Edit", isLocal);
    }

    /**
     * 视频添加内容统计
     */
    public void aliLogVideoAddContent(boolean isLocal) {
        aliLogVideoStatistics("AddContent", isLocal);
    }

    /**
     * 视频提交成功统计
     */
    public void aliLogVideoPostSucc(boolean isLocal) {
        aliLogVideoStatistics("Succ", isLocal);
    }

    /**
     * 最短时长，单位：ms
     */
    public int getDurationMin() {
        // Configuration is read on every call, but a positive cached value overrides it. Example:
        // config 15 on the first call stores 15 and returns 15000 ms; if the config later says 20,
        // the method still returns 15000. If the config yields 0, the field stays 0 and the next
        // call reads the config again.
        int min = Configure.getInstance().getIntParamValue("video_duration_min");
        if (durationMin > 0) { // 取内存中保存的
            min = durationMin;
        }
        durationMin = min;
        return durationMin * 1000;
    }

    /**
     * 最长时长，单位：ms
     */
    public int getDurationMax() {
        // Same caching as getDurationMin: the stored seconds value is returned multiplied by 1000.
        int max = Configure.getInstance().getIntParamValue("video_duration_max");
        if (durationMax > 0) { // 取内存中保存的
            max = durationMax;
        }
        durationMax = max;
        return durationMax * 1000;
    }

    /**
     * 视频码率
     */
    public int getBitrate() {
        // Returned as stored, with no unit conversion; the first positive configured value is kept
        // by this instance.
        int _bitrate = Configure.getInstance().getIntParamValue("video_qiniu_bitrate");
        if (bitrate > 0) { // 取内存中保存的
            _bitrate = bitrate;
        }
        bitrate = _bitrate;
        return bitrate;
    }

    /**
     * 视频帧率
     */
    public int getFps() {
        // Same pattern as getBitrate: the first positive configured frame rate is kept by this
        // instance.
        int _fps = Configure.getInstance().getIntParamValue("video_fps");
        if (fps > 0) { // 取内存中保存的
            _fps = fps;
        }
        fps = _fps;
        return fps;
    }

    /***
     * 检测sdcard大小
     */
    private boolean isExternalStorageEnough() {
        long sdcardSize = Utility.getSdAvailableSize();
        // The comparison is strict, so free space exactly equal to STORAGE_LIMIT counts as not
        // enough and is logged with the measured size.
        if (sdcardSize > VideoConst.STORAGE_LIMIT) {
            return true;
        }
        Logger.reportInfo("视频", "录制视频失败, 空间不足！！ size:%s", new Object[]{sdcardSize});
        return false;
    }

    /**
     * 保存截帧图片
     */
    public int saveFrame(PLVideoFrame videoFrame, String filePath) {
        // A failure while converting the frame or writing the file is printed and turned into -1;
        // a return of 0 means the scaled JPEG was written.
        try {
            Bitmap bitmap = videoFrame.toBitmap();
            saveBitmap(bitmap, filePath);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * 保存视频第一帧图片
     */
    public int extraFirstFrame(String videoPath, String picPath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // A negative time lets the retriever return any frame it considers representative;
                // a null frame makes saveBitmap throw, which yields -1.
                Bitmap bitmap = retriever.getFrameAtTime(-1);
                saveBitmap(bitmap, picPath);
            } finally {
                // release runs in finally, so the retriever is freed even when decoding or saving
                // fails.
                retriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public void saveBitmap(Bitmap bitmap, String filePath) throws Exception {
        FileOutputStream fos = new FileOutputStream(filePath);
        try {
            int width = VideoConst.VIDEO_PIC_WIDTH;
            // The height keeps the source aspect ratio, and multiplying before dividing limits
            // integer truncation; for a 720x1280 frame the height becomes 1280*W/720, where W is
            // VIDEO_PIC_WIDTH.
            int height = bitmap.getHeight() * width / bitmap.getWidth();
            Bitmap _Bitmap = ImageUtils.resizeBitmap(bitmap, width, height);
            // The image is written as JPEG at quality 100; the stream is closed in finally, and
            // any exception passes on to the caller.
            _Bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            fos.close();
        }
    }

    /**
     * 视频文件名
     */
    public String getVideoFileName(Context context) {
        UserInfo userInfo = new UserInfo(context);
        Date date = new Date(System.currentTimeMillis());
        // The pattern begins with an underscore, so the name is the user id, an underscore and a
        // 14-digit local timestamp; two calls for one user within the same second give the same
        // name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("_yyyyMMddHHmmss");
        return userInfo.getUserId() + dateFormat.format(date);
    }

}

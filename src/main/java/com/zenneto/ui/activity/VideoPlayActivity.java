/*
 * Plays a short video in a looping VideoView. If the VideoInfo carries a local videoPath, that
 * file is played, or a toast is shown and the activity finishes when the file is missing or empty.
 * Otherwise the URL's cached file is played if present, or downloaded by ViedoDownloadTask while a
 * spinning progress image shows; the result then plays it or shows an error and finishes.
 * totalBytes, gotBytes and isInterrupted are shared between the UI thread and the download thread,
 * and onDestroy sets isInterrupted to stop the copy loop. Tapping the root view or pausing
 * finishes the activity.
 */
package com.zenneto.ui.activity;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.utils.Utility;
import com.zenneto.video.shortvideo.VideoFileUtils;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.objects.logs.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class VideoPlayActivity extends BaseActivity {
    private final static String TAG = "视频";

    /**
     * Download result codes; 0 means success.
     */
    private static final int RESULT_STORAGE_ERROR = 1;
    private static final int RESULT_NET_ERROR = 2;

    private VideoView videoView;
    private ImageView progress;
    private RelativeLayout root;
    private ViedoDownloadTask task;

    /**
     * Set from the HTTP content length, which is -1 when the server does not send one.
     */
    private int totalBytes;
    private int gotBytes;
    /**
     * Set on the UI thread by cancelBusyTask and checked by the download loop after each read.
     */
    private boolean isInterrupted;
    private VideoInfo videoInfo;
    private String infoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_layout);
        init();
    }

    private void init() {
        if (isVideoInfoNull()) {
            finish();
        } else {
            initView();
            playVideo();
        }
    }

    private void initView() {
        videoView = (VideoView) findViewById(R.id.video);
        progress = (ImageView) findViewById(R.id.progress);
        root = (RelativeLayout)findViewById(R.id.root);
        root.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_zoom_out);
    }

    private boolean isVideoInfoNull() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return true;
        }
        videoInfo = extras.getParcelable("video_info");
        if (videoInfo == null) {
            return true;
        }

        // Optional; when absent, playVideo(String) skips the play statistics.
        infoId = extras.getString("info_id");
        return false;
    }

    private void playVideo() {
        // A local path is used on its own, with no fallback to downloading the URL.
        if (videoInfo.getVideoPath() != null) {
            checkAndPlayVideo(videoInfo.getVideoPath());
            return;
        }
        // 优先检查本地是否已有该视频，有则直接播放
        String path = VideoFileUtils.getDownloadDir(this, videoInfo.getVideoUrl());
        // The cache file counts only if it exists and is non-empty, so a zero-byte leftover
        // triggers a new download.
        if (checkFileExsit(path)) {
            playVideo(path);
        } else {
            showLoadingView();
            if (task == null) {
                task = new ViedoDownloadTask();
            }
            // Argument order must match doInBackground, which reads the URL from args[0] and the
            // path from args[1].
            task.execute(videoInfo.getVideoUrl(), path);
        }
    }

    private void showLoadingView() {
        progress.setVisibility(View.VISIBLE);
        progress.startAnimation(AnimationUtils.loadAnimation(this, R.anim.video_loading));
    }

    private void hideLoadingView() {
        progress.clearAnimation();
        progress.setVisibility(View.GONE);
    }

    private boolean checkFileExsit(String path) {
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            return true;
        }
        return false;
    }

    private void playVideo(String path) {
        videoView.setVideoPath(path);
        videoView.start();
        // Looping is enabled once the player is prepared, after start has already been requested.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // 循环播放
                mp.setLooping(true);
            }
        });

        aliyunStatisticsShortVideoPlay();
    }

    /**
     * 阿里短视频播放
     */
    private void aliyunStatisticsShortVideoPlay() {
        if (infoId == null) {
            return;
        }

        HashMap<String, String> args = new HashMap<String, String>();
        args.put("InfoId", infoId);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Play", "SVideoPlayer", args);
    }

    private void checkAndPlayVideo(String path) {
        if (!checkFileExsit(path)) {
            showToast(R.string.video_no_exsit);
            finish();
            return;
        }
        playVideo(path);
    }

    private void deleteCacheFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        cancelBusyTask();
    }

    private void cancelBusyTask() {
        if (task == null) {
            return;
        }
        // cancel(false) does not interrupt the running thread; the flag makes the loop stop at its
        // next read, and AsyncTask then calls onCancelled instead of onPostExecute.
        task.cancel(false);
        isInterrupted = true;

    }

    @Override
    public void onPause(){
        super.onPause();
        // Leaving the foreground ends the activity, which in turn cancels any download in
        // onDestroy.
        finish();
    }

    class ViedoDownloadTask extends AsyncTask<String, Void, DownloadResult> {

        boolean isBusy;

        @Override
        protected DownloadResult doInBackground(String... args) {
            isBusy = true;
            return loadVideo(args[0], args[1]);
        }

        @Override
        protected void onPostExecute(DownloadResult res) {
            super.onPostExecute(res);
            // Runs on the UI thread, so videoLoaded can change views.
            videoLoaded(res);
        }

        private DownloadResult loadVideo(String url, String path) {
            DownloadResult res = new DownloadResult();
            res.result = download(url, path);
            res.path = path;

            return res;
        }

        private int download(String url, String path) {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                // Older cached videos are cleared before each new download.
                VideoFileUtils.deleteEarlyCache(VideoPlayActivity.this);
                URLConnection connection = new URL(url).openConnection();
                totalBytes = connection.getContentLength();
                // With an unknown length of -1, -1 > available is false, so the check passes and
                // the download proceeds.
                if (!checkStorageEnough(totalBytes)) {
                    return RESULT_STORAGE_ERROR;
                }
                connection.connect();
                in = connection.getInputStream();
                out = new FileOutputStream(path);

                byte[] buffer = new byte[4096];
                int len = -1;

                while ((len = in.read(buffer)) != -1) {
                    // The break comes before the write, so the chunk just read is dropped.
                    if (isInterrupted) {
                        break;
                    }
                    // Success requires gotBytes to exactly equal the content length read above,
                    // if known; an unknown length (-1) needs a read that reached the end.
                    gotBytes += len;
                    out.write(buffer, 0, len);
                }
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }

                // For example, a content length of 10000 with 10000 bytes copied returns 0; an
                // interrupted copy leaves gotBytes short and falls through to the failure path.
                if (totalBytes == gotBytes || (totalBytes < 0 && !isInterrupted && gotBytes > 0)) {
                    return 0;
                }
            } catch (Exception ex) {
                // After an exception the streams are closed, and the code falls through to delete
                // the partial file and return RESULT_NET_ERROR.
                Logger.reportError(TAG, "下载视频失败！！ error:%s", ex.getMessage());
                closeQuietly(out);
                closeQuietly(in);
            }

            Logger.reportError(TAG, "下载视频失败！！ totalBytes:%s gotBytes:%s", totalBytes, gotBytes);
            // Removing the partial file keeps checkFileExsit from treating it as a finished cache
            // on the next open.
            deleteCacheFile(path);
            return RESULT_NET_ERROR;
        }

        private void closeQuietly(Closeable c) {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (Exception ignored) {
            }
        }

        private boolean checkStorageEnough(int totalBytes2) {
            long availableSize = Utility.getSdAvailableSize();
            // Compares the int content length with the long free size of external storage.
            if (totalBytes2 > availableSize) {
                Logger.reportError(TAG, "下载视频失败, 空间不足！！ totalBytes:%s availableSize:%s", totalBytes2, availableSize);
                return false;
            }
            return true;
        }

        private void videoLoaded(DownloadResult res) {
            isBusy = false;
            hideLoadingView();
            if (res.result == 0) {
                playVideo(res.path);
            } else {
                // Any nonzero code other than RESULT_STORAGE_ERROR is shown as a network error.
                int errId = res.result == RESULT_STORAGE_ERROR ? R.string.video_dl_storage_unavailable : R.string.network_error_pls_check;
                showToast(errId);
                finish();
            }
        }
    }

    /**
     * Carries the download code and the target path from the background thread to onPostExecute.
     */
    private class DownloadResult {
        private int result;
        private String path;
    }

}

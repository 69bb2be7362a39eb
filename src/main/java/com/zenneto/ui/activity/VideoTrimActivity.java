/*
 * Shows a local video passed in by the caller and lets the user pick a time range by dragging two
 * handles, or the border between them, over a strip of thumbnails, while playback loops inside
 * that range. Handle pixel positions are turned into fractions of the thumbnail strip width, then
 * into milliseconds in mMoveBeginMs/mMoveEndMs, and are copied into
 * mSelectedBeginMs/mSelectedEndMs once a move is accepted. The title bar's right action trims the
 * range with PLShortVideoTrimmer, transcodes the result with PLShortVideoTranscoder, saves a cover
 * frame on a worker thread and opens VideoEditActivity. An OK result from that screen is passed
 * back and this one closes.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.config.Configure;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.databinding.ActivityVideoTrimBinding;
import com.zenneto.ui.view.RotateProgressDialog;
import com.zenneto.utils.Utility;
import com.zenneto.video.shortvideo.VideoBean;
import com.zenneto.video.shortvideo.VideoConst;
import com.zenneto.video.shortvideo.VideoFileUtils;
import com.zenneto.video.shortvideo.VideoHelper;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.toasty.ToastUtils;
import com.cloud.utils.ChExecutorService;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VideoTrimActivity extends BaseActivity implements OnThemeViewClickListener {
    private static final String TAG = "VideoTrimActivity";
    private ActivityVideoTrimBinding binding;
    private VideoView preview;
    private ImageView frameIv;
    private LinearLayout videoFrameLl;
    private TextView durationTv;
    private RelativeLayout borderRl;
    private RelativeLayout previewRl;
    private View handlerRight, handlerLeft;
    private View border, leftCover, rightCover;

    private VideoHelper videoHelper;
    private VideoBean videoBean;
    private String fileName;
    /**
     * Selected range in milliseconds of the source video; begin starts at 0 and end starts at the
     * source duration capped by the configured maximum.
     */
    private long mSelectedBeginMs;
    private long mSelectedEndMs;
    private SeekBar playSk;

    /**
     * Source duration reported by the trimmer; every pixel-to-time conversion scales by it.
     */
    private long mDurationMs;
    private PLShortVideoTrimmer shortVideoTrimmer;
    private int mVideoFrameCount;
    private Timer timer;
    /**
     * Set in onNext and cleared only in dismissDialog, so a second tap during trim or transcode is
     * ignored.
     */
    private boolean isTriming;
    private RotateProgressDialog rotateDialog;
    /**
     * Finger x at ACTION_DOWN on the border, in the border's own coordinates; move offsets are
     * measured from it.
     */
    private int lastX;
    private int lastY;
    /**
     * Frame at index 0 of the source; transcode compares its width to detect orientation, and
     * saveFrame falls back to it.
     */
    private PLVideoFrame firstFrame;
    private VideoInfo videoInfo;

    /**
     * With TRIM_MIN_DUR, canMove accepts a span only when it is above 6000 ms and below 16000 ms,
     * e.g. 15999 passes and 16000 fails.
     */
    private static int TRIM_MAX_DUR = 1000 * 15;
    private static int TRIM_MIN_DUR = 1000 * 6;
    /**
     * Candidate range from updateMoveStatus, checked by canMove before it becomes the selection.
     */
    private long mMoveBeginMs, mMoveEndMs;
    private int height;
    /**
     * Width of one thumbnail, the strip width divided by SLICE_COUNT with integer division.
     */
    private int sliceEdge;
    private int mSlicesTotalLength;
    private static final int SLICE_COUNT = 8;
    /**
     * 1 when the whole video is selected and 2 otherwise; only updateTranscodeProgress reads it.
     */
    private int totalProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_trim);
        binding.headTtv.setOnThemeViewClickListener(this);

        // Runs after setContentView so that the findViewById calls in init can resolve the
        // layout's views.
        init();
    }

    @Override
    public void onThemeViewClick(View view, int clickableId, ActionType type, String id) {
        // Left title action closes the screen; right title action starts trimming.
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        } else if (type == ActionType.rightView) {
            onNext();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback from the selected begin each time the screen returns to the
        // foreground.
        play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
        // Clears every pending post on mHandler, including the loop runnable and any progress
        // update already posted by the timer.
        stopTrackPlayProgress();
    }

    private void pause() {
        if (preview != null) {
            preview.pause();
            cancelProgressTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shortVideoTrimmer != null) {
            shortVideoTrimmer.destroy();
        }
        cancelProgressTimer();
    }


    /**
     * Created during field initialisation on the UI thread, so its posts run there; the loop
     * runnable and the timer's progress posts both use it.
     */
    private Handler mHandler = new Handler();

    /**
     * Polls every 100 ms and seeks back to the selected begin once playback reaches the selected
     * end, reposting itself each time; the stop call first keeps two loops from running at once.
     */
    private void startTrackPlayProgress() {
        stopTrackPlayProgress();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (preview.getCurrentPosition() >= mSelectedEndMs) {
                    preview.seekTo((int) mSelectedBeginMs);
                }
                mHandler.postDelayed(this, 100);
            }
        }, 100);
    }

    private void stopTrackPlayProgress() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the video and progress bar, hides the still frame, then restarts from the selected
     * begin with both the loop check and the progress timer, resetting the bar to 0.
     */
    private void play() {
        if (preview.getVisibility() == View.GONE) {
            preview.setVisibility(View.VISIBLE);
        }
        if (playSk.getVisibility() == View.GONE) {
            playSk.setVisibility(View.VISIBLE);
        }
        if (frameIv.getVisibility() == View.VISIBLE) {
            frameIv.setVisibility(View.GONE);
        }

        if (preview != null) {
            preview.seekTo((int) mSelectedBeginMs);
            preview.start();
            startTrackPlayProgress();
            startProgressTimer();
            playSk.setProgress(0);
        }
    }

    /**
     * Pauses and hides the progress bar and shows the still image; the loop runnable on mHandler
     * keeps running.
     */
    private void stop() {
        if (preview.getVisibility() == View.VISIBLE) {
            preview.pause();
        }
        if (playSk.getVisibility() == View.VISIBLE) {
            playSk.setVisibility(View.GONE);
            cancelProgressTimer();
        }

        if (frameIv.getVisibility() == View.GONE) {
            frameIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The time argument is not used; dragging only stops playback, and play resumes on ACTION_UP.
     */
    private void showSelectedFrame(long startTime) {
        stop();
    }

    private void init() {
        initBundle();
        initView();
        videoHelper = new VideoHelper();
        videoInfo = new VideoInfo();
        // This name is used for the trim output, the transcoded path and the cover frame path.
        fileName = videoHelper.getVideoFileName(this);
        initShortVideoTrimmer();
        setOnTouchListener();
    }

    private void initView() {
        previewRl = findViewById(R.id.previewRl);
        preview = findViewById(R.id.preview);
        frameIv = findViewById(R.id.frameIv);
        videoFrameLl = findViewById(R.id.videoFrameLl);

        durationTv = findViewById(R.id.durationTv);
        borderRl = findViewById(R.id.borderRl);
        handlerRight = findViewById(R.id.handlerRight);
        handlerLeft = findViewById(R.id.handlerLeft);
        border = findViewById(R.id.border);

        rightCover = findViewById(R.id.rightCover);
        leftCover = findViewById(R.id.leftCover);
        playSk = findViewById(R.id.playSk);
        initVideoFrameList();
    }

    private void setTitleTextRes(TextView titleTv, int titleId) {
        titleTv.setText(titleId);
        titleTv.setTextColor(getResources().getColor(R.color.white));
    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // The caller passes the source video as a parcelable under the key "video_info".
        videoBean = bundle.getParcelable("video_info");
    }

    private void initShortVideoTrimmer() {
        // Trimmer reads the source path and writes its trimmed output to the path built from
        // fileName.
        shortVideoTrimmer = new PLShortVideoTrimmer(VideoTrimActivity.this, videoBean.getPath(),
                VideoFileUtils.getVideoFilePath(fileName));
        mDurationMs = shortVideoTrimmer.getSrcDurationMs();
        String maxDuration = Configure.getInstance().getStringParamValue("video_duration_max");
        // The config value is in seconds; e.g. a 40000 ms video with "15" gives min(40000, 15000)
        // = 15000 ms.
        mSelectedEndMs = Math.min(mDurationMs, ConvertUtils.toLong(maxDuration) * 1000);
        mVideoFrameCount = shortVideoTrimmer.getVideoFrameCount(false);
        Log.i(TAG, "video frame count: " + mVideoFrameCount);
        preview.setVideoPath(videoBean.getPath());
        // When playback finishes, play seeks back to the selected begin and loops.
        preview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play();
            }
        });
        // Begin is still 0 here, so the selected end equals the selected length.
        updateSelectedDuration(mSelectedEndMs);
        firstFrame = shortVideoTrimmer.getVideoFrameByIndex(0, false);
    }

    private void updateSelectedDuration(long selectedDuration) {
        // Integer division truncates, so 14999 ms shows as 14 seconds.
        long durationSeconds = selectedDuration / 1000;
        durationTv.setText("已选取" + durationSeconds + "秒");
    }

    private void initVideoFrameList() {
        // Widths are zero before the first layout pass, so sizing and thumbnails wait for this
        // callback; it removes itself so it runs only once.
        videoFrameLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                videoFrameLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updatePreviewSize();
                setEndPos();
                displayFrameList();
            }
        });
    }

    private void updatePreviewSize() {
    }

    /**
     * Moves the right handle in so the part after the initial end is covered. E.g. a 30000 ms
     * video, end 15000 and a strip 800 px wide give 15000 * 800 / 30000 = 400 px, minus 2.5 dp.
     * When the video is no longer than the end, the handles keep their layout positions.
     */
    private void setEndPos() {
        if (mDurationMs <= mSelectedEndMs) {
            return;
        }
        long clipLeftMargin = mDurationMs - mSelectedEndMs;
        int rightMargin = (int) (clipLeftMargin * videoFrameLl.getWidth() / mDurationMs - Utility.dip2px(2.5f));
        updateRightMargin(rightMargin);
        setCoverWidth(rightCover, rightMargin);
    }

    private void displayFrameList() {
        // E.g. a strip 805 px wide gives 100 px slices, 800 px in total.
        sliceEdge = videoFrameLl.getWidth() / SLICE_COUNT;
        mSlicesTotalLength = sliceEdge * SLICE_COUNT;
        height = Utility.dip2px(60);
        Log.i(TAG, "slice edge: " + sliceEdge);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        Log.i(TAG, "px: " + px);
        // Frames are fetched on a background thread and each one is added on the UI thread through
        // onProgressUpdate. An exception ends the loop early and leaves fewer thumbnails. Sample
        // times are i / 8 of the duration, e.g. 0, 2000, ..., 14000 ms for a 16000 ms video.
        new AsyncTask<Void, PLVideoFrame, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (int i = 0; i < SLICE_COUNT; ++i) {
                    try {
                        long time = (long) (1.0f * i / SLICE_COUNT * mDurationMs);
                        PLVideoFrame srcFrame = shortVideoTrimmer.getVideoFrameByTime(time, false, sliceEdge, height);
                        publishProgress(srcFrame);
                    } catch (Exception e) {
                        break;
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(PLVideoFrame... values) {
                super.onProgressUpdate(values);
                displayFrame(values[0], px);
            }
        }.execute();
    }

    private void displayFrame(PLVideoFrame frame, float px) {
        // A null frame adds no thumbnail, so the strip can have fewer than SLICE_COUNT items.
        if (frame == null) {
            return;
        }

        View frameLayout = LayoutInflater.from(VideoTrimActivity.this).
                inflate(R.layout.item_video_frame, null);
        int rotation = frame.getRotation();
        ImageView thumbnail = frameLayout.findViewById(R.id.thumbnail);
        thumbnail.setImageBitmap(frame.toBitmap());
        // The frame's rotation is applied to the view rather than to the bitmap.
        thumbnail.setRotation(rotation);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sliceEdge, height);
        videoFrameLl.addView(frameLayout, layoutParams);
    }

    private void setOnTouchListener() {

        // Consuming every touch keeps the user from dragging the bar; it only shows playback
        // progress.
        playSk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Videos shorter than 7000 ms get no drag listeners, so the selection stays as set at
        // startup.
        if (mDurationMs < TRIM_MIN_DUR + 1000) {
            return;
        }

        handlerLeft.setOnTouchListener(leftTouchListener);
        handlerRight.setOnTouchListener(rightTouchListener);
        border.setOnTouchListener(borderTouchListener);
    }

    private View.OnTouchListener leftTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            handlerleLeftOnTouch(v, event);
            return true;
        }
    };

    private View.OnTouchListener rightTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            handlerRightOnTouch(v, event);
            return true;
        }
    };

    private View.OnTouchListener borderTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            handlerBorderOnTouch(v, event);
            return true;
        }
    };

    private void handlerleLeftOnTouch(View v, MotionEvent event) {
        int action = event.getAction();
        float viewX = v.getX();
        float movedX = event.getX();
        // Handle left edge in its parent plus the touch x inside the handle gives the finger
        // position in borderRl coordinates.
        float finalx = viewX + movedX;
        Log.e(TAG, "the viewX is " + viewX + " the movedX is " + movedX + " the finalx is" + finalx);
        updateHandlerLeftPosition(finalx);
        if (action == MotionEvent.ACTION_UP) {
            play();
        }
    }

    private void handlerRightOnTouch(View v, MotionEvent event) {
        //x 得到的只是距离view左边的位置距离，并不是距离父布局左边的距离
        int action = event.getAction();
        float viewX = v.getX();
        float movedX = event.getX();
        float finalx = viewX + movedX;
        Log.e(TAG, "the viewX is " + viewX + " the movedX is " + movedX + " the finalx is" + finalx);
        // Every event, down and move included, updates the position; only ACTION_UP restarts
        // playback.
        updateHandlerRightPosition(finalx);

        if (action == MotionEvent.ACTION_UP) {
            play();
        }
    }

    /**
     * Drags the whole selection window; its width stays the same and only its position changes.
     */
    private void handlerBorderOnTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                play();
                break;
            case MotionEvent.ACTION_MOVE:
                // The border moves with the finger, so the offset from the down position stays
                // small and gives the move since the last event.
                int offsetX = x - lastX;
                float l = v.getX() + offsetX;
                updatBorderPosition(l);
                break;
        }
    }

    /**
     * Clamps the border inside borderRl and moves both handles, both covers and the range
     * together. There is no canMove check, and the candidate range is copied to the selection
     * directly.
     */
    private void updatBorderPosition(float left) {
        if (left + border.getWidth() > borderRl.getWidth()) {
            left = borderRl.getWidth() - border.getWidth();
        } else if (left < 0) {
            left = 0f;
        }
        int leftMargin = (int) left;
        int rightMargin = borderRl.getWidth() - leftMargin - border.getWidth();
        updateLeftMargin(leftMargin);
        updateRightMargin(rightMargin);
        setCoverWidth(leftCover, leftMargin);
        setCoverWidth(rightCover, rightMargin);
        // X of the right handle's left edge, the form updateMoveStatus expects for its right side.
        int rightPos = borderRl.getWidth() - handlerRight.getWidth() - rightMargin;
        updateMoveStatus(leftMargin, rightPos);
        updateBeginAndEndMs();
        showSelectedFrame(mSelectedBeginMs);
    }

    /**
     * Clamps the finger position so the left handle never passes the right handle's left edge,
     * then tests the resulting span. A rejected span leaves layout and selection unchanged. The
     * final call passes an int, so it goes to the int overload rather than recursing.
     */
    private void updateHandlerLeftPosition(float left) {
        int leftMargin = 0;
        if (left + handlerLeft.getWidth() > handlerRight.getX()) {
            left = handlerRight.getX() - handlerLeft.getWidth();
            leftMargin = (int) left;
        } else if (left < 0) {
            leftMargin = 0;
        } else {
            leftMargin = (int) left;
        }
        updateMoveStatus(leftMargin, handlerRight.getX());
        if (!canMove()) {
            Log.e(TAG, "can't move the duration is " + (mMoveEndMs - mMoveBeginMs));
            return;
        }
        updateHandlerLeftPosition(leftMargin);
    }

    /**
     * Applies an accepted left position: layout, cover, duration label, then stops playback.
     */
    private void updateHandlerLeftPosition(int leftMargin) {
        updateLeftMargin(leftMargin);
        setCoverWidth(leftCover, leftMargin);
        updateDuration();
        showSelectedFrame(mSelectedBeginMs);
    }

    /**
     * The border's left margin follows the left handle so the border always spans the gap between
     * the handles.
     */
    private void updateLeftMargin(int leftMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) handlerLeft.getLayoutParams();
        params.leftMargin = leftMargin;
        handlerLeft.setLayoutParams(params);
        RelativeLayout.LayoutParams borderParams = (RelativeLayout.LayoutParams) border.getLayoutParams();
        borderParams.leftMargin = params.leftMargin;
        border.setLayoutParams(borderParams);
    }

    /**
     * Turns the finger x into a right margin. Left of the left handle's right edge, it places the
     * right handle's left edge at leftX + handle width; past the container edge, the margin is 0;
     * otherwise the handle's left edge sits at the finger.
     */
    private void updateHandlerRightPosition(float x) {
        int rightMargin = 0;
        if (x < handlerLeft.getX() + handlerLeft.getWidth()) {
            rightMargin = (int) (borderRl.getWidth() - handlerLeft.getX() - handlerLeft.getWidth() * 2);
        } else if (x + handlerRight.getWidth() > borderRl.getWidth()) {
            rightMargin = 0;
        } else {
            rightMargin = (int) (borderRl.getWidth() - x - handlerRight.getWidth());
        }

        Log.e(TAG, "the right margin is " + rightMargin);
        // Converts the margin back to the right handle's left edge x before computing the
        // candidate range.
        updateMoveStatus(handlerLeft.getX(), borderRl.getWidth() - rightMargin - handlerRight.getWidth());
        if (!canMove()) {
            Log.e(TAG, "can't move the duration is " + (mMoveEndMs - mMoveBeginMs));
            return;
        }
        // An int argument selects the overload that applies the margin.
        updateHandlerRightPosition(rightMargin);
    }

    private void updateHandlerRightPosition(int rightMargin) {
        updateRightMargin(rightMargin);
        setCoverWidth(rightCover, rightMargin);
        updateDuration();
        showSelectedFrame(mSelectedEndMs);
    }

    /**
     * The border's right margin follows the right handle, mirroring updateLeftMargin.
     */
    private void updateRightMargin(int rightMargin) {
        RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) handlerRight.getLayoutParams();
        rparams.rightMargin = rightMargin;
        handlerRight.setLayoutParams(rparams);
        RelativeLayout.LayoutParams borderParams = (RelativeLayout.LayoutParams) border.getLayoutParams();
        borderParams.rightMargin = rparams.rightMargin;
        border.setLayoutParams(borderParams);
    }

    private void setCoverWidth(View coverView, int width) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        params.width = width;
        coverView.setLayoutParams(params);
    }

    /**
     * Adds a fixed dp offset to each side and measures from the strip's left edge, clamps the
     * ratio to [0, 1] and scales by the duration. E.g. strip at x 0, width 800, density 2 and left
     * x 0 give (0 + 25) / 800 = 0.03125, which is 1000 ms of a 32000 ms video.
     */
    private void updateMoveStatus(float leftX, float rightX) {
        Log.e(TAG, "leftX: " + leftX + " rightX: " + rightX);
        float leftPercent;
        float rightPercent;

        //真实的开始位置应该还包括view左边的间部分
        leftPercent = (leftX + Utility.dip2px(12.5f) - videoFrameLl.getX()) * 1f / videoFrameLl.getWidth();

        //真实的结束位置应该还包括左边的间部分
        rightPercent = (rightX + Utility.dip2px(10) - videoFrameLl.getX()) * 1f / videoFrameLl.getWidth();
        leftPercent = clamp(leftPercent);
        rightPercent = clamp(rightPercent);

        Log.i(TAG, "begin percent: " + leftPercent + " end percent: " + rightPercent);

        // 按占整个视频的百分比换算成毫秒
        mMoveBeginMs = (long) (leftPercent * mDurationMs);
        mMoveEndMs = (long) (rightPercent * mDurationMs);
        Log.e(TAG, "mMoveBeginMs: " + mMoveBeginMs + " mMoveEndMs: " + mMoveEndMs);
    }

    //视频到达最大
    private boolean isReachMax() {
        // True from 16000 ms upward, i.e. the 15000 ms maximum plus one second.
        return (mMoveEndMs - mMoveBeginMs) >= (TRIM_MAX_DUR + 1000);
    }

    private boolean canMove() {
        if (isReachMax()) {
            return false;
        }
        return (mMoveEndMs - mMoveBeginMs) > TRIM_MIN_DUR;
    }

    /**
     * Accepts the candidate range and refreshes the label with its length.
     */
    private void updateDuration() {
        updateBeginAndEndMs();
        Log.e(TAG, "new range: " + mSelectedBeginMs + "-" + mSelectedEndMs);
        long duration = mSelectedEndMs - mSelectedBeginMs;
        updateSelectedDuration(duration);
    }

    private void updateBeginAndEndMs() {
        mSelectedBeginMs = mMoveBeginMs;
        mSelectedEndMs = mMoveEndMs;
    }

    /**
     * Fires every 300 ms from the start on the Timer's own thread, then posts to mHandler so the
     * progress bar is updated on the UI thread; cancelling first stops an older timer.
     */
    public void startProgressTimer() {
        cancelProgressTimer();
        timer = new Timer();
        final long period = 300;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayProgress();
                    }
                });

            }
        }, 0, period);
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why startProgressTimer builds a new
     * one.
     */
    public void cancelProgressTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Percent of the selected span played; e.g. begin 2000, end 12000 and position 7000 give 5000
     * * 100 / 10000 = 50. The early return avoids dividing by zero.
     */
    public void updatePlayProgress() {
        if (mSelectedEndMs == mSelectedBeginMs) {
            return;
        }
        int progress = (int) ((preview.getCurrentPosition() - mSelectedBeginMs) * 100 / (mSelectedEndMs - mSelectedBeginMs));
        Log.e(TAG, "the progress is " + progress);
        playSk.setProgress(progress);
    }

    /**
     * Runs on the UI thread through onSaveSuccess; the cover frame is written on a worker thread
     * while the next screen starts with request code 100.
     */
    private void saveComplete(String dstPath) {
        setVideoInfo(dstPath);
        saveFrameThread(dstPath);
        Intent intent = new Intent(this, VideoEditActivity.class);
        intent.putExtra("video_info", videoInfo);
        intent.putExtra("need_filter", true);
        startActivityForResult(intent, 100);
        videoHelper.videoEditStatistics(true);
        videoHelper.aliLogVideoEdit(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed back to this screen's caller, and any other result keeps this
        // screen open.
        if(resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    //裁剪
    public void onNext() {
        // Ignores repeated taps until dismissDialog clears the flag.
        if (isTriming) {
            return;
        }
        isTriming = true;
        showRotateDialog();
        setTotalProgress();
        // Trims the selected range on the source; success passes the trimmed file to transcode.
        shortVideoTrimmer.trim(mSelectedBeginMs, mSelectedEndMs, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String path) {
                transcode(path);
            }

            @Override
            public void onSaveVideoFailed(int errorCode) {
                Log.e(TAG, "trim video failed, error code: " + errorCode);
                onSaveFailed();
            }

            @Override
            public void onSaveVideoCanceled() {
                onSaveCanceled();
            }

            @Override
            public void onProgressUpdate(float percentage) {
                // Trim fills the first half of the dialog's percentage, e.g. 0.6 shows 30%.
                updateProgress((int) (percentage * 100 / 2));
            }
        });
    }

    private void setTotalProgress() {
        if (mSelectedBeginMs == 0 && mSelectedEndMs == mDurationMs) {
            totalProgress = 1;
        } else {
            totalProgress = 2;
        }
    }

    private void onSaveSuccess(String dstPath) {
        // Posted through the preview so it runs on the UI thread after 500 ms; it closes the
        // dialog and opens the edit screen.
        preview.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                saveComplete(dstPath);
            }
        }, 500);
    }

    private void onSaveFailed() {
        // Save callbacks are not bound to the UI thread, so dialog and toast work is moved there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                showToast(R.string.video_error_concat_failed);
            }
        });
    }

    private void onSaveCanceled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        });
    }

    /**
     * The dialog is created once and showProgress runs only then; later calls reset the text and
     * show it again. Exceptions are ignored.
     */
    private void showRotateDialog() {
        try {
            if (rotateDialog == null) {
                rotateDialog = new RotateProgressDialog(this);
                rotateDialog.showProgress();
            }

            rotateDialog.updateProgress(" ");
            rotateDialog.show();
        } catch (Exception e) {
        }

    }

    private void dismissDialog() {
        try {
            rotateDialog.dismiss();
        } catch (Exception e) {
        }
        // Reset even if dismiss throws, so onNext can run again.
        isTriming = false;
    }

    private void updateProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = "已处理" + progress + "%";
                rotateDialog.updateProgress(msg);
            }
        });
    }

    private void setVideoInfoSize(int w, int h) {
        videoInfo.setWidth(w);
        videoInfo.setHeight(h);
    }

    private String getTranscodedFilePath() {
        // Adds a suffix before the extension, e.g. "a.mp4" becomes "a_transcoded.mp4"; every
        // ".mp4" in the path is replaced.
        return VideoFileUtils.getVideoFilePath(fileName).replace(".mp4", "_transcoded.mp4");
    }

    private void transcode(String dstPath) {
        // An empty or missing trimmed file ends the save with a toast and no transcode.
        if (TextUtils.isEmpty(dstPath)) {
            ToastUtils.show("视频录制异常请重新录制");
            onSaveCanceled();
            return;
        }

        File file = new File(dstPath);
        if (!file.exists()) {
            ToastUtils.show("视频录制异常请重新录制");
            onSaveCanceled();
            return;
        }
        PLShortVideoTranscoder shortVideoTranscoder = new PLShortVideoTranscoder(this, dstPath, getTranscodedFilePath());
        int width = shortVideoTranscoder.getSrcWidth();
        int height = shortVideoTranscoder.getSrcHeight();
        int encodingWidth;
        int encodingHeight;
        // A source width equal to the first frame's width is the unrotated case, where width is
        // fixed and height is scaled. Otherwise the height is fixed and the width is scaled from
        // the swapped ratio. In both branches videoInfo records the fixed constant as the width.
        if (firstFrame != null && width == firstFrame.getWidth()) {
            encodingWidth = VideoConst.VIDEO_ENCODING_SIZE_WIDTH;
            encodingHeight = getEncodingHeight(firstFrame.getWidth(), firstFrame.getHeight());
            setVideoInfoSize(encodingWidth, encodingHeight);
        } else {
            encodingHeight = VideoConst.VIDEO_ENCODING_SIZE_WIDTH;
            encodingWidth = getEncodingWidth(width, height);
            setVideoInfoSize(encodingHeight, encodingWidth);
        }
        // Bitrate comes from the helper; a cancel here is reported as a failure, unlike a
        // cancelled trim.
        shortVideoTranscoder.transcode(encodingWidth, encodingHeight, videoHelper.getBitrate(), new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String filePath) {
                Log.e(TAG, "transcode success ");
                onSaveSuccess(filePath);
            }

            @Override
            public void onSaveVideoFailed(int i) {
                onSaveFailed();
            }

            @Override
            public void onSaveVideoCanceled() {
                onSaveFailed();
            }

            @Override
            public void onProgressUpdate(float percentage) {
                updateTranscodeProgress(percentage);
            }
        });
    }

    private void updateTranscodeProgress(float v) {
        Log.e(TAG, "the transcode form progress is " + v);
        // With two stages, transcode maps [0, 1] to [0.5, 1], e.g. 0.4 becomes 0.7 and shows 70%.
        if (totalProgress == 2) {
            v = (v + 1) / 2;
        }
        updateProgress((int) (v * 100));
    }

    private int getEncodingHeight(int w, int h) {
        // Keeps the source aspect ratio against the fixed width before rounding down in clampSize.
        return clampSize(h * VideoConst.VIDEO_ENCODING_SIZE_WIDTH / w);
    }

    private int getEncodingWidth(int w, int h) {
        return clampSize(w * VideoConst.VIDEO_ENCODING_SIZE_WIDTH / h);
    }

    private int clampSize(int src) {
        // Rounds down to a multiple of 16, e.g. 970 becomes 960; any value below 16 rounds to 0
        // and is replaced by the height constant.
        int re = src / 16 * 16;
        return re == 0 ? VideoConst.VIDEO_ENCODING_SIZE_HEIGHT : re;
    }

    private void setVideoInfo(String dstPath) {
        videoInfo.setVideoPath(dstPath);
        videoInfo.setImagePath(VideoFileUtils.getFrameFilePath(fileName));
        // The value passed is the selected span in milliseconds.
        videoInfo.setSecond((int) (mSelectedEndMs - mSelectedBeginMs));
        videoInfo.setIsLocal(true);
    }

    private void saveFrameThread(String dstPath) {
        // Frame extraction and file writing run on the shared executor, off the UI thread.
        ChExecutorService.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                saveFrame(dstPath);
            }
        });
    }

    /**
     * Prefers the source frame at the selected begin; if there is none, it extracts the first
     * frame of the trimmed file. Any non-zero result saves firstFrame to the same path instead.
     */
    private void saveFrame(String dstPath) {
        PLVideoFrame dstFrame = shortVideoTrimmer.getVideoFrameByTime(mSelectedBeginMs, false);
        String frameFilePath = VideoFileUtils.getFrameFilePath(fileName);
        int result;
        if (dstFrame != null) {
            result = videoHelper.saveFrame(dstFrame, frameFilePath);
        } else {
            result = videoHelper.extraFirstFrame(dstPath, frameFilePath);
        }
        if (result != 0) {
            videoHelper.saveFrame(firstFrame, frameFilePath);
        }
    }

    /**
     * Keeps a position ratio inside [0, 1] so times stay between 0 and the duration.
     */
    private float clamp(float src) {
        if (src < 0) {
            return 0;
        }
        if (src > 1) {
            return 1;
        }
        return src;
    }
}

/*
 * A playback view built on JCVideoPlayer that inflates its own layout, binds the thumbnail, cover,
 * loading, error, replay, share and mini progress widgets, and sets which of them are visible for
 * each pairing of playback state and screen value. setUiWitStateAndScreen picks one of the
 * changeUiTo methods and either starts or cancels a 3-second timer whose task hides the controls
 * on the UI thread. Touches on the video area and the thumbnail are recorded so that
 * handleSlidingEvent can turn a horizontal drag into the onVideoRightSliding or onVideoLeftSliding
 * hooks. Clips of 15 seconds or less loop in place. Across fullscreen switches, a frame is copied
 * from the shared texture view into a static bitmap and shown on cacheImageView until the next
 * texture update. The timer and the cached bitmap are static, so every instance shares them.
 */
package com.zenneto.video.mediavideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenneto.config.ChInfoManager;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.Device;
import com.cloud.toasty.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

/**
 * Adds state-driven overlay layouts, gesture dialogs, auto-hiding controls and a cached frame on
 * top of the base player; most overrides call the superclass first and then adjust only this
 * class's widgets.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    /**
     * Static, so one pending hide timer exists for all instances: when any instance starts or
     * cancels its timer, whatever another instance had scheduled is cancelled too.
     */
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;
    /**
     * Delay in milliseconds between startDismissControlViewTimer and the moment
     * DismissControlViewTimerTask hides the controls.
     */
    private final int dismissControlViewTime = 3000;

    /**
     * Shows the frame captured by obtainCache while the surface is switched;
     * onSurfaceTextureUpdated hides it again once a new frame is drawn.
     */
    public JCResizeImageView cacheImageView;
    public ImageView exitFullscreenIv;

    public SimpleImageView thumbImageView;

    public ImageView coverImageView;
    public ProgressBar loadingPb;
    private TextView videoErrorTv;
    protected LinearLayout videoPlayFinishLl;
    private RelativeLayout playNumAndTimeBottomLl;
    private TextView videoReplayTv;
    private TextView videoShareTv;
    protected boolean textureUpdated;
    /**
     * Set by a size change that arrives while textureUpdated is false; the next
     * onSurfaceTextureUpdated then leaves the cached frame visible and clears this flag.
     */
    protected boolean textureSizeChanged;
    private TextView playNumTv;
    private TextView totalTimeTv;

    public ProgressBar bottomMiniPb;

    /**
     * The task scheduled on the shared timer for this instance, or null when nothing is pending.
     */
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;
    /**
     * Built on the first showProgressDialog call and reused after that; dismissProgressDialog
     * hides it without discarding it.
     */
    protected Dialog mProgressDialog;
    protected ProgressBar mDialogProgressBar;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;
    protected ImageView mDialogIcon;

    /**
     * Created on first use by showVolumeDialog, then reused in the same way as mProgressDialog.
     */
    protected Dialog mVolumeDialog;
    protected ProgressBar mDialogVolumeProgressBar;
    public TextView videoTitleTv;
    /**
     * Raw screen coordinates of the last ACTION_DOWN (mPosX, mPosY) and of the latest ACTION_MOVE
     * (mCurPosX, mCurPosY); handleSlidingEvent compares the two pairs.
     */
    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;
    /**
     * Incremented on every onPrepared and on every short-video loop in replayVideo; read through
     * getPlayCount and cleared by resetPlayCount.
     */
    protected int playCount = 0;
    /**
     * Static frame captured by obtainCache before a screen switch, so it is visible to the
     * instance on the other side; refreshCache displays it and clearCacheImage drops it.
     */
    protected static Bitmap pauseSwitchCoverBitmap = null;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // Runs before the lookups below, because findViewById returns null for any view that is
        // not yet in this hierarchy.
        super.init(context);

        bottomMiniPb = (ProgressBar) findViewById(R.id.bottomMiniPb);
        videoTitleTv = (TextView) findViewById(R.id.videoTitleTv);
        exitFullscreenIv = (ImageView) findViewById(R.id.exitFullscreenIv);
        thumbImageView = (SimpleImageView) findViewById(R.id.thumb);
        // The cover id comes from a different R class than the other widgets, so it must exist in
        // that resource set.
        coverImageView = (ImageView) findViewById(com.cloud.mixed.R.id.cover);
        loadingPb = (ProgressBar) findViewById(R.id.loadingPb);
        cacheImageView = (JCResizeImageView) findViewById(R.id.cache);
        videoErrorTv = (TextView) findViewById(R.id.videoErrorTv);
        videoPlayFinishLl = (LinearLayout) findViewById(R.id.videoPlayFinishLl);
        videoReplayTv = (TextView) findViewById(R.id.videoReplayTv);
        videoShareTv = (TextView) findViewById(R.id.videoShareTv);
        playNumTv = (TextView) findViewById(R.id.playNumTv);
        totalTimeTv = (TextView) findViewById(R.id.totalTimeTv);
        playNumAndTimeBottomLl = (RelativeLayout) findViewById(R.id.playNumAndTimeBottomLl);

        // This view handles clicks for all five widgets. The thumbnail also gets a touch listener,
        // so onTouch can see swipes that start on it.
        thumbImageView.setOnClickListener(this);
        exitFullscreenIv.setOnClickListener(this);
        videoErrorTv.setOnClickListener(this);
        videoReplayTv.setOnClickListener(this);
        videoShareTv.setOnClickListener(this);
        thumbImageView.setOnTouchListener(this);
    }

    @Override
    public int getLayoutId() {
        // Layout resource that holds every id looked up in init.
        return R.layout.framelayout_video_player;
    }

    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        // Returns false without calling super.setUp when there are no extras; objects[0] is
        // expected to be a VideoListInfo that supplies the title and duration.
        if (objects.length == 0) {
            return false;
        }
        // If the title or time cannot be filled, for example because objects[0] is not a
        // VideoListInfo, the caught exception turns the result into false even though super.setUp
        // has already run.
        if (super.setUp(url, screen, objects)) {
            try {
                VideoListInfo videoListInfo = (VideoListInfo) objects[0];
                videoTitleTv.setText(videoListInfo.getTitle());
                totalTimeTv.setText(getTotalTimeFormat(videoListInfo.getSecond()));
                // The exit button is visible only in fullscreen. Screen 3 starts with every
                // overlay hidden, and any other screen value leaves visibility unchanged.
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    exitFullscreenIv.setVisibility(VISIBLE);
                } else if (currentScreen == 1 || currentScreen == 0) {
                    exitFullscreenIv.setVisibility(GONE);
                } else if (currentScreen == 3) {
                    topContainerLl.setVisibility(INVISIBLE);
                    bottomControllerLl.setVisibility(INVISIBLE);
                    startIv.setVisibility(GONE);
                    loadingPb.setVisibility(INVISIBLE);
                    thumbImageView.setVisibility(INVISIBLE);
                    coverImageView.setVisibility(INVISIBLE);
                    bottomMiniPb.setVisibility(INVISIBLE);
                    cacheImageView.setVisibility(INVISIBLE);
                    videoErrorTv.setVisibility(GONE);
                }

                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Formats whole seconds as minutes and seconds, for example 75 becomes 75000 ms and then
     * "01:15". The mm field counts minutes within an hour, so 3675 seconds also shows "01:15".
     */
    private String getTotalTimeFormat(int longmTotalTime) {
        Date time = new Date(longmTotalTime * 1000);
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // UTC keeps the local offset out of the result; a zone with a half-hour offset would
        // otherwise add 30 to the minutes.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time);
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        // The switch reads the field currentState, not the state argument, after the superclass
        // call. Preparing and playing start the hide timer. Pause and completion cancel it so the
        // controls stay up. Buffering and error leave any pending timer untouched.
        super.setUiWitStateAndScreen(state);
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPARING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToAutoCompletion();
                cancelDismissControlViewTimer();
                // Forces the mini bar to full at completion, because the last progress update may
                // have arrived before 100.
                bottomMiniPb.setProgress(100);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Counts each prepared playback; replayVideo adds one for each short-video loop, which is
        // not prepared again.
        playCount++;
    }

    @Override
    public void onCompletion(boolean fullScreenEndPlay) {
        super.onCompletion(fullScreenEndPlay);
        // Drops the static cached frame and any pending hide, so nothing from this playback is
        // shown or fired later.
        clearCacheImage();
        cancelDismissControlViewTimer();
    }

    /**
     * 如果是短视频，实现自动循环播放
     */
    @Override
    public void onAutoCompletion() {
        // Short videos loop in place: ON_AUTO_COMPLETE is sent, then the player seeks to 0 and
        // restarts without preparing again. Longer videos take the superclass completion path.
        if (isShortVideo()) {
            onEvent(JCBuriedPoint.ON_AUTO_COMPLETE);
            replayVideo();
        } else {
            super.onAutoCompletion();
        }
        // This runs after either completion path: when continuous play is enabled in
        // ChInfoManager, it calls the same hook as a leftward swipe. The hook is empty here, so
        // the behaviour comes from subclasses.
        if(ChInfoManager.INSTANCE.isPlayContinuously()){
            onVideoLeftSliding();
        }

    }


    /**
     * 判断是否是短视频
     */
    public boolean isShortVideo() {
        // Integer division truncates, so 15999 ms gives 15 and counts as short, while 16000 ms
        // gives 16 and does not; a duration of 0 also counts as short.
        return getDuration() / 1000 <= 15;
    }

    private void replayVideo() {
        // Seeks to the start and restarts on the shared media player directly, so currentState
        // does not change and setUiWitStateAndScreen is not called.
        JCMediaManager.instance().mediaPlayer.seekTo(0L);
        JCMediaManager.instance().mediaPlayer.start();
        playCount++;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records touch positions for swipe detection on the video area and the thumbnail, and
        // holds the hide timer during seekbar drags. The event is always passed on to
        // super.onTouch, whose result is returned, and this code runs before the superclass sees
        // the same event.
        int id = v.getId();
        if (id == R.id.textureViewContainerFl) {
            // 获取x坐标
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPosX = event.getRawX();
                    mPosY = event.getRawY();
                    // Current position starts equal to the down point, so a tap with no move gives
                    // zero shift and handleSlidingEvent does nothing.
                    mCurPosX = mPosX;
                    mCurPosY = mPosY;
                    Log.e("JieCaoVideoPlayer", "ACTION_DOWN the x pos is " + event.getRawX() + " the y pos is " + event.getRawY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurPosX = event.getRawX();
                    mCurPosY = event.getRawY();
                    Log.e("JieCaoVideoPlayer", "ACTION_MOVE the x pos is " + event.getRawX() + " the y pos is " + event.getRawY());
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture is still judged as a swipe, using the last recorded
                    // move.
                    handleSlidingEvent();
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    // mChangePosition and mChangeVolume are read before super.onTouch processes
                    // this ACTION_UP. Example: a seek to 30000 ms of 120000 ms sets the mini bar
                    // to 25; a duration of 0 is replaced by 1 to avoid dividing by zero.
                    if (mChangePosition) {
                        int duration = getDuration();
                        int progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
                        bottomMiniPb.setProgress(progress);
                    }
                    // With no seek and no volume change the release counts as a tap, and the
                    // controls are toggled for the current state.
                    if (!mChangePosition && !mChangeVolume) {
                        onEvent(JCBuriedPointStandard.ON_CLICK_BLANK);
                        onClickUiToggle();
                    }
                    // Runs whether or not the tap branch fired, so a horizontal drag that changed
                    // neither seek nor volume can toggle the controls and fire a swipe hook.
                    handleSlidingEvent();
                    break;

            }
        } else if (id == R.id.playProgressSb) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps the controls up while the seekbar is held, and starts the 3-second
                    // countdown again on release.
                    cancelDismissControlViewTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    break;
            }
        } else if (id == R.id.thumb) {
            // Same position tracking as the video area, but with no tap toggle; thumbnail taps are
            // handled in onClick.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPosX = event.getRawX();
                    mPosY = event.getRawY();
                    mCurPosX = mPosX;
                    mCurPosY = mPosY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurPosX = event.getRawX();
                    mCurPosY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    handleSlidingEvent();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    handleSlidingEvent();
                    break;
            }
        }
        return super.onTouch(v, event);
    }

    @Override
    public void onClick(View v) {
        // The superclass handles the click first; the branches below add behaviour for this
        // class's own ids.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.thumb) {
            // With no url, a toast is shown and playback does not start. A url is only prepared
            // from the normal state, so repeated taps during preparation are ignored.
            if (TextUtils.isEmpty(url)) {
                ToastUtils.show(R.string.no_url);
                return;
            }
            if (currentState == CURRENT_STATE_NORMAL) {
                onEvent(JCBuriedPointStandard.ON_CLICK_START_THUMB);
                prepareVideoOnStartClick();
            }
        } else if (id == R.id.textureViewContainerFl) {
            // A tap on the video area starts a new hide countdown.
            startDismissControlViewTimer();
        } else if (id == R.id.exitFullscreenIv) {
            backPress();
        } else if (id == R.id.videoErrorTv) {
            // Tapping the error text retries with the same url, whatever the current state is.
            prepareVideoOnStartClick();
        } else if (id == R.id.videoReplayTv) {
            clickVideoReplay();
        } else if (id == R.id.videoShareTv) {
            // Share only reports the event; any sharing is left to whatever receives it.
            onEvent(JCBuriedPointStandard.ON_CLICK_SHARE);
        }
    }

    /**
     * Clears the stored position, reports the event, then prepares, in that order, so playback
     * starts again rather than resuming from the saved point.
     */
    protected void clickVideoReplay() {
        JCMediaManager.instance().clearCurrentPlayPosition();
        onEvent(JCBuriedPoint.ON_CLICK_START_AUTO_COMPLETE);
        prepareVideoOnStartClick();
    }

    /**
     * Copies the current frame from the shared texture view into pauseSwitchCoverBitmap. Nothing
     * is captured when the video size or the texture view is null. A null bitmap or an exception
     * keeps the previous bitmap.
     */
    private void obtainCache() {
        Point videoSize = JCMediaManager.instance().getVideoSize();
        if (videoSize == null || JCMediaManager.textureView == null) {
            return;
        }
        float screenWidth = Device.getInstance().getScreenWidth();
        float screenHeight = Device.getInstance().getScreenHeight();

        // Clamps each dimension separately to the screen, on the point returned by getVideoSize.
        // For example, a 1920x1080 video on a 1080x2160 screen gives a 1080x1080 bitmap.
        if (videoSize.x > screenWidth) {
            videoSize.x = (int) screenWidth;
        }
        if (videoSize.y > screenHeight) {
            videoSize.y = (int) screenHeight;
        }
        try {
            Bitmap bitamp = JCMediaManager.textureView.getBitmap(videoSize.x, videoSize.y);
            if (bitamp != null) {
                pauseSwitchCoverBitmap = bitamp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the static frame on the player that JCVideoPlayerManager.getFirst returns, which may
     * be a different instance from this one; the cast requires that player to be a
     * JCVideoPlayerStandard.
     */
    public void refreshCache() {
        if (pauseSwitchCoverBitmap != null) {
            JCVideoPlayerStandard firstJcVideoPlayer = (JCVideoPlayerStandard) JCVideoPlayerManager.getFirst();
            if (firstJcVideoPlayer != null) {
                firstJcVideoPlayer.cacheImageView.setImageBitmap(pauseSwitchCoverBitmap);
                firstJcVideoPlayer.cacheImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // For info code 10001, applies the manager's videoRotation to the cached frame view so
        // that it is turned the same way as the video.
        if (what == 10001) {
            cacheImageView.setRotation(JCMediaManager.instance().videoRotation);
        }
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        // Keeps the cached frame view sized to match the video whenever the decoder reports a new
        // size.
        cacheImageView.setVideoSize(JCMediaManager.instance().getVideoSize());
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureAvailable(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface, width, height);
        // A size change that arrives before textureUpdated is set tells the next frame update to
        // keep the cached image visible.
        if (!textureUpdated) {
            textureSizeChanged = true;
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return super.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        super.onSurfaceTextureUpdated(surface);
        // A normal frame update hides the cached image and marks the shared texture view as
        // updated. Right after a flagged size change, one update is skipped and the flag is
        // cleared, so the second update hides the image.
        if (!textureSizeChanged) {
            if (cacheImageView.getVisibility() != INVISIBLE) {
                cacheImageView.setVisibility(INVISIBLE);
            }
            if (JCMediaManager.textureView != null) {
                JCMediaManager.textureView.setHasUpdated();
            }
        } else {
            textureSizeChanged = false;
        }
    }

    @Override
    public void showWifiDialog() {
        try {
            super.showWifiDialog();
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getContext());
            builder.setMessage(getResources().getString(R.string.tips_not_wifi));
            builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new
                    DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            if (currentState == CURRENT_STATE_PAUSE) {
                                restartMediaPlayer();
                            } else {
                                prepareVideo();
                            }
                            JCMediaManager.instance().setWifiTipShowStatus(true);
                        }
                    });
            builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new
                    DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            releaseAllVideos();
                        }
                    });
            builder.create().show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        // Holds the controls on screen while the user drags the seekbar.
        cancelDismissControlViewTimer();
    }

    @Override
    public void addTextureView() {
        // Each newly added texture view gets the current video size and rotation copied to the
        // cached frame view so that the two line up.
        super.addTextureView();
        cacheImageView.setVideoSize(JCMediaManager.instance().getVideoSize());
        cacheImageView.setRotation(JCMediaManager.instance().videoRotation);
    }

    @Override
    public void startWindowFullscreen() {
        // The order matters: the frame is captured before the superclass switches screens and
        // displayed after it.
        obtainCache();
        super.startWindowFullscreen();
        refreshCache();
    }

    @Override
    public boolean backToOtherListener() {
        // Only fullscreen and screen 3 take the capture path; every other screen returns false
        // without calling the superclass.
        if (!(currentScreen == SCREEN_WINDOW_FULLSCREEN || currentScreen == 3)) {
            return false;
        }
        obtainCache();
        boolean ret = super.backToOtherListener();
        refreshCache();
        return ret;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // Starts the 3-second hide countdown once the seekbar is released.
        startDismissControlViewTimer();
    }

    /**
     * Toggles between the show and clear layouts of the current state, using bottomControllerLl
     * visibility as the flag. Normal, error and auto-complete states are left unchanged.
     */
    public void onClickUiToggle() {
        if (currentState == CURRENT_STATE_PREPARING) {
            if (bottomControllerLl.getVisibility() == View.VISIBLE) {
                changeUiToPreparingClear();
            } else {
                changeUiToPreparingShow();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            if (bottomControllerLl.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToClickShow();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomControllerLl.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        } else if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (bottomControllerLl.getVisibility() == View.VISIBLE) {
                changeUiToPlayingBufferingClear();
            } else {
                changeUiToPlayingBufferingShow();
            }
        }
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        // A zero progress or secondary progress does not overwrite the mini bar;
        // resetProgressAndTime is the place where both are set back to 0.
        if (progress != 0) {
            bottomMiniPb.setProgress(progress);
        }
        if (secProgress != 0) {
            bottomMiniPb.setSecondaryProgress(secProgress);
        }
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomMiniPb.setProgress(0);
        bottomMiniPb.setSecondaryProgress(0);
    }

    /**
     * Idle layout with the start button, thumbnail and cached frame visible. Screen 1 also shows
     * the play-count and time row, and fullscreen shows the top bar. Other screen values change
     * nothing.
     */
    public void changeUiToNormal() {
        switch (currentScreen) {
            case 0:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(VISIBLE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(VISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(VISIBLE);
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                updateStartImage();
                break;
            case 1:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(VISIBLE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(VISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(VISIBLE);
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.VISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                topContainerLl.setVisibility(VISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(VISIBLE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(VISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(VISIBLE);
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Loading layout with the spinner and cached frame visible and the controls hidden; fullscreen
     * also keeps the top bar visible.
     */
    public void changeUiToPreparingShow() {
        switch (currentScreen) {
            case 0:
            case 1:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(GONE);
                loadingPb.setVisibility(VISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(VISIBLE);
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                topContainerLl.setVisibility(VISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(GONE);
                loadingPb.setVisibility(VISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(VISIBLE);
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Same as the loading layout, but the top bar is hidden on every listed screen.
     */
    public void changeUiToPreparingClear() {
        switch (currentScreen) {
            case 0:
            case 1:
            case SCREEN_WINDOW_FULLSCREEN:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(GONE);
                loadingPb.setVisibility(VISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(VISIBLE);
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Playing layout that shows only the mini bar, plus the top bar in fullscreen. cacheImageView
     * keeps its current visibility, because onSurfaceTextureUpdated decides when to hide it.
     */
    public void changeUiToPlayingShow() {
        switch (currentScreen) {
            case 0:
            case 1:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(GONE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(VISIBLE);
                cacheImageView.setVisibility(cacheImageView.getVisibility());
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                topContainerLl.setVisibility(VISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(GONE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(VISIBLE);
                cacheImageView.setVisibility(cacheImageView.getVisibility());
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Shows the bottom controls and the start button and hides the mini bar; this is the
     * playing-state result of a tap when the controls were hidden.
     */
    public void changeUiToClickShow() {
        switch (currentScreen) {
            case 0:
            case 1:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(VISIBLE);
                startIv.setVisibility(VISIBLE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(cacheImageView.getVisibility());
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                topContainerLl.setVisibility(VISIBLE);
                bottomControllerLl.setVisibility(VISIBLE);
                startIv.setVisibility(VISIBLE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(cacheImageView.getVisibility());
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Pause layout with the controls visible so that the play button can be reached; the hide
     * timer is cancelled by the caller for this state.
     */
    public void changeUiToPauseShow() {
        switch (currentScreen) {
            case 0:
            case 1:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(VISIBLE);
                startIv.setVisibility(VISIBLE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(cacheImageView.getVisibility());
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                topContainerLl.setVisibility(VISIBLE);
                bottomControllerLl.setVisibility(VISIBLE);
                startIv.setVisibility(VISIBLE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(cacheImageView.getVisibility());
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Hides every control on all listed screens and leaves only the mini bar as a progress
     * indicator.
     */
    public void changeUiToPlayingClear() {
        switch (currentScreen) {
            case 0:
            case 1:
            case SCREEN_WINDOW_FULLSCREEN:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(GONE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(VISIBLE);
                cacheImageView.setVisibility(cacheImageView.getVisibility());
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Unlike the playing clear layout, this also hides the mini bar, so nothing overlays the
     * paused frame.
     */
    public void changeUiToPauseClear() {
        switch (currentScreen) {
            case 0:
            case 1:
            case SCREEN_WINDOW_FULLSCREEN:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(GONE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(cacheImageView.getVisibility());
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Buffering layout with the spinner visible over the video and the mini bar hidden; fullscreen
     * also shows the top bar.
     */
    public void changeUiToPlayingBufferingShow() {
        switch (currentScreen) {
            case 0:
            case 1:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(GONE);
                loadingPb.setVisibility(VISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(cacheImageView.getVisibility());
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                topContainerLl.setVisibility(VISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(GONE);
                loadingPb.setVisibility(VISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(cacheImageView.getVisibility());
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Hides the controls but keeps both the spinner and the mini bar visible while buffering.
     */
    public void changeUiToPlayingBufferingClear() {
        switch (currentScreen) {
            case 0:
            case 1:
            case SCREEN_WINDOW_FULLSCREEN:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(GONE);
                loadingPb.setVisibility(VISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                coverImageView.setVisibility(INVISIBLE);
                bottomMiniPb.setVisibility(VISIBLE);
                cacheImageView.setVisibility(cacheImageView.getVisibility());
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    public void changeUiToError() {
        // The static frame is dropped before the layout switches, so no stale frame is shown
        // behind the error text.
        clearCacheImage();
        switch (currentScreen) {
            case 0:
            case 1:
            case SCREEN_WINDOW_FULLSCREEN:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(INVISIBLE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(VISIBLE);
                coverImageView.setVisibility(VISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(INVISIBLE);
                videoErrorTv.setVisibility(VISIBLE);
                videoPlayFinishLl.setVisibility(GONE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Shows the thumbnail, cover and finish panel with the replay and share actions, and hides the
     * cached frame.
     */
    public void changeUiToAutoCompletion() {
        switch (currentScreen) {
            case 0:
            case 1:
            case SCREEN_WINDOW_FULLSCREEN:
                topContainerLl.setVisibility(INVISIBLE);
                bottomControllerLl.setVisibility(INVISIBLE);
                startIv.setVisibility(INVISIBLE);
                loadingPb.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(VISIBLE);
                coverImageView.setVisibility(VISIBLE);
                bottomMiniPb.setVisibility(INVISIBLE);
                cacheImageView.setVisibility(INVISIBLE);
                videoErrorTv.setVisibility(GONE);
                videoPlayFinishLl.setVisibility(VISIBLE);
                playNumAndTimeBottomLl.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void updateStartImage() {
        // The pause icon is shown only in the playing state; every other state shows the play
        // icon.
        if (currentState == CURRENT_STATE_PLAYING) {
            startIv.setImageResource(R.drawable.btn_video_pause);
        } else {
            startIv.setImageResource(R.drawable.btn_video_play);
        }
    }

    public void clearCacheImage() {
        // Clears the static frame for every instance, and the bitmap on this instance's view.
        pauseSwitchCoverBitmap = null;
        cacheImageView.setImageBitmap(null);
    }

    @Override
    public void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int
            totalTimeDuration) {
        // Builds the seek dialog once. Its content is rotated 90 degrees, and it is made
        // unfocusable and untouchable so that touches pass through to the player and the drag can
        // continue.
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_progress, null);
            localView.findViewById(com.cloud.coms.R.id.content).setRotation(90);
            mDialogProgressBar = ((ProgressBar) localView.findViewById(R.id.duration_progressbar));
            mDialogSeekTime = ((TextView) localView.findViewById(R.id.tv_current));
            mDialogTotalTime = ((TextView) localView.findViewById(R.id.tv_duration));
            mDialogIcon = ((ImageView) localView.findViewById(R.id.duration_image_tip));

            mProgressDialog = new Dialog(getContext(), R.style.VideoFullscreenProgressDialog);
            mProgressDialog.setContentView(localView);
            mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            mProgressDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams
                    .WRAP_CONTENT);

            WindowManager.LayoutParams localLayoutParams = mProgressDialog.getWindow().getAttributes();
            localLayoutParams.gravity = 0x00000015;
            // Horizontal offset is half of the margin dimension; the gravity constant is set as a
            // raw number.
            localLayoutParams.x = getResources().getDimensionPixelOffset(R.dimen
                    .fullscreen_progress_dialog_margin_top) / 2;

            mProgressDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mDialogSeekTime.setText(seekTime);
        mDialogTotalTime.setText(" / " + totalTime);
        // Percent of the seek target. For example, 45000 of 180000 gives 25; a total of 0 or less
        // shows 0.
        mDialogProgressBar.setProgress(totalTimeDuration <= 0 ? 0 : (seekTimePosition * 100 / totalTimeDuration));
        // The forward icon is used only when deltaX is positive; zero or negative shows the
        // backward icon.
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.ic_video_progress_forward);
        } else {
            mDialogIcon.setBackgroundResource(R.drawable.ic_video_progress_backward);
        }
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
        if (mProgressDialog != null) {
            // Hides the dialog but keeps the instance and its views for the next seek gesture.
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        super.showVolumeDialog(deltaY, volumePercent);
        // Same lazy, non-touchable, rotated window as the seek dialog, placed by its own raw
        // gravity value.
        if (mVolumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_volume, null);
            localView.findViewById(com.cloud.coms.R.id.content).setRotation(90);
            mDialogVolumeProgressBar = ((ProgressBar) localView.findViewById(R.id.volume_progressbar));

            mVolumeDialog = new Dialog(getContext(), R.style.VideoFullscreenProgressDialog);
            mVolumeDialog.setContentView(localView);
            mVolumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mVolumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            mVolumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            mVolumeDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams
                    .WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = mVolumeDialog.getWindow().getAttributes();
            localLayoutParams.gravity = 0x00000031;
            mVolumeDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        // The percent is passed straight to the bar without clamping.
        mDialogVolumeProgressBar.setProgress(volumePercent);
    }

    @Override
    public void dismissVolumeDialog() {
        super.dismissVolumeDialog();
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
        }
    }

    public void startDismissControlViewTimer() {
        // Any pending hide is cancelled first. A fresh Timer is created each time because a
        // cancelled java.util.Timer rejects new tasks.
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, dismissControlViewTime);
    }

    public void cancelDismissControlViewTimer() {
        // Cancels the shared timer, which affects whichever instance scheduled it, and this
        // instance's task, then nulls both so that the next start creates new ones.
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
            DISMISS_CONTROL_VIEW_TIMER = null;
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
            mDismissControlViewTimerTask = null;
        }

    }

    /**
     * Runs on the timer's background thread. currentState and the context are checked when it
     * fires, and the view changes are posted to the UI thread only when the context is an Activity
     * and the state is not normal, error or auto-complete.
     */
    public class DismissControlViewTimerTask extends TimerTask {

        @Override
        public void run() {
            if (currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_ERROR &&
                    currentState != CURRENT_STATE_AUTO_COMPLETE
                    && getContext() != null && getContext() instanceof Activity) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomControllerLl.setVisibility(View.INVISIBLE);
                        topContainerLl.setVisibility(View.INVISIBLE);
                        startIv.setVisibility(View.INVISIBLE);
                        // Screen 3 keeps the mini bar hidden; every other screen shows it in place
                        // of the controls.
                        if (currentScreen != 3) {
                            bottomMiniPb.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    public int getPlayCount() {
        return playCount;
    }

    /**
     * Only sets the counter back to 0; onPrepared and replayVideo are the only places that
     * increase it.
     */
    public void resetPlayCount() {
        playCount = 0;
    }

    /**
     * 判断滑动事件
     */
    private void handleSlidingEvent() {
        // Example: a drag from (100,200) to (40,210) gives a shift of 60 horizontally and 10
        // vertically, so it is a left swipe. A drag from (100,200) to (105,201) moves only 5
        // horizontally, which is within the 10 px threshold, so no hook is called.
        float mShiftX = Math.abs(mCurPosX - mPosX);
        float mShiftY = Math.abs(mCurPosY - mPosY);
        if (mShiftX < mShiftY || Math.abs(mShiftX - mShiftY) < 0.00001f) {   //上下滑动，不处理
        } else {   //左右滑动
            // The direction comes from the sign of the horizontal change, and either direction
            // must move more than 10 px.
            if (mCurPosX - mPosX > 0 && Math.abs(mCurPosX - mPosX) > 10) {
                onVideoRightSliding();
            } else if (mCurPosX - mPosX < 0 && Math.abs(mCurPosX - mPosX) > 10) {
                onVideoLeftSliding();
            }
        }
    }

    /**
     * 视频右滑事件
     */
    public void onVideoRightSliding(){}
    /**
     * Empty hook, called on a leftward swipe and, when continuous play is enabled, at the end of
     * onAutoCompletion.
     */
    public void onVideoLeftSliding(){}
}

/*
 * Drives one video player view through a state number and leaves the playing itself to the shared
 * JCMediaManager. A start tap leads to prepareVideo, which stops the current player, makes this
 * one current, takes audio focus, puts the shared texture view in this view's container and
 * prepares the address. Media events come back through the JCMediaPlayerListener methods and move
 * the state. The state in turn runs or stops a progress loop. Full screen moves this view into the
 * activity's content view and back again. Subclasses supply the layout and fill the empty dialog
 * hooks.
 */
package com.zenneto.video.mediavideo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.video.MediaUtils;

/**
 * A video player view over JCMediaManager's MediaPlayer: start/pause button, seek bar and times,
 * full screen (the view moves over the activity in landscape), seeking and volume by dragging
 * in full screen, and a wifi warning before playing on a mobile network. Only one player plays at
 * a time (JCVideoPlayerManager).
 * States: 0 normal, 1 preparing, 2 playing, 3 buffering, 5 paused, 6 completed, 7 error.
 * Screens: 0 and 1 in a page, 2 full screen, 3 without controls.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener, TextureView.SurfaceTextureListener, JCMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /**
     * Milliseconds between progress refreshes while the loop runs.
     */
    private static final int PROGRESS_INTERVAL = 300;
    /**
     * Pixels a finger must travel from where it went down before a full-screen drag counts as a
     * seek or a volume change.
     */
    private static final int THRESHOLD = 80;

    /**
     * Stays -1 until setUp; it matches no state, so no state branch acts on it.
     */
    public int currentState = -1;
    public int currentScreen = -1;
    /**
     * Empty until setUp, which makes start taps return at once.
     */
    public String url = "";
    public Object[] objects;

    public ImageView startIv;
    public ImageView fullscreenIv;
    public SeekBar playProgressSb;
    public TextView currentTimeTv;
    public TextView durationTimeTv;
    public ViewGroup textureViewContainerFl;
    public ViewGroup topContainerLl;
    public ViewGroup bottomControllerLl;

    protected boolean isTitleBarExist = true;
    /**
     * At most one of the two is set per gesture: both are cleared on finger down, and one is
     * chosen only while both are false.
     */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    /**
     * The seek target in ms, built during a drag and applied on finger up.
     */
    protected int mSeekTimePosition;
    private float downX;
    private float downY;
    private int downPosition;
    private int downVolume;
    private int bufferPercent;
    /**
     * The state to return to when buffering ends; for example, paused if buffering began while
     * paused.
     */
    private int stateBeforeBuffering;
    /**
     * True while the seek bar is pressed or dragged, so the progress loop leaves its thumb alone.
     */
    private boolean touchingProgressBar;
    private JCBuriedPoint jcBuriedPoint;
    private AudioManager audioManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself only while playing, paused or buffering. In any other state the next run ends
     * the loop.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                    || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                updateProgress();
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };
    /**
     * Where the view sat before going full screen. It is non-null only while in full screen.
     */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalLayoutParams;
    private int normalScreen;

    /**
     * Only a lasting loss stops playing, and only when this player is the current one. Short
     * losses change nothing.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS && isCurrentMediaListener()) {
                releaseAllVideos();
            }
        }
    };

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    /**
     * Runs from the base constructors before a subclass's own fields are set, so getLayoutId must
     * not depend on them. The layout must hold all eight ids used below.
     */
    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startIv = (ImageView) findViewById(R.id.startIv);
        fullscreenIv = (ImageView) findViewById(R.id.fullscreenIv);
        playProgressSb = (SeekBar) findViewById(R.id.playProgressSb);
        currentTimeTv = (TextView) findViewById(R.id.currentTimeTv);
        durationTimeTv = (TextView) findViewById(R.id.durationTimeTv);
        textureViewContainerFl = (ViewGroup) findViewById(R.id.textureViewContainerFl);
        topContainerLl = (ViewGroup) findViewById(R.id.topContainerLl);
        bottomControllerLl = (ViewGroup) findViewById(R.id.bottomControllerLl);
        startIv.setOnClickListener(this);
        fullscreenIv.setOnClickListener(this);
        playProgressSb.setOnSeekBarChangeListener(this);
        playProgressSb.setOnTouchListener(this);
        textureViewContainerFl.setOnClickListener(this);
        textureViewContainerFl.setOnTouchListener(this);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Sets the address and the screen type; objects are the caller's data (the video info).
     * Returns false while this player is playing this very address.
     */
    public boolean setUp(String url, int screen, Object... objects) {
        // For example, with this player current and playing address A: setUp(A) changes nothing
        // and returns false. setUp(B) replaces the address and resets the view to normal, but does
        // not stop the media player.
        if (isCurrentMediaListener() && TextUtils.equals(this.url, url) && currentState != CURRENT_STATE_NORMAL) {
            return false;
        }
        this.url = url;
        this.objects = objects;
        this.currentScreen = screen;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Whether the page shows a title bar above the player (true unless the page says otherwise).
     */
    public void setIsTitleBarExist(boolean isTitleBarExist) {
        this.isTitleBarExist = isTitleBarExist;
    }

    public void setJcBuriedPoint(JCBuriedPoint jcBuriedPoint) {
        this.jcBuriedPoint = jcBuriedPoint;
    }

    /**
     * Events reach the receiver only while this player is the current one.
     */
    public void onEvent(int type) {
        if (jcBuriedPoint != null && isCurrentMediaListener()) {
            jcBuriedPoint.onEvent(type, url, currentScreen, objects);
        }
    }

    public boolean isCurrentMediaListener() {
        return JCVideoPlayerManager.getFirst() == this;
    }

    /**
     * Sets the state; while playing or paused the progress follows the media player.
     */
    public void setUiWitStateAndScreen(int state) {
        // The state is stored first so the progress loop, which reads it, sees the new value.
        // Preparing falls to the default case and leaves the loop as it was.
        currentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                startProgressTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                // On completion the bar shows full and the current time equals the total.
                playProgressSb.setProgress(100);
                currentTimeTv.setText(durationTimeTv.getText());
                break;
            default:
                break;
        }
    }

    /**
     * Starts after a tap on start: asks first on a mobile network unless already allowed.
     */
    public void prepareVideoOnStartClick() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The allowed flag lives in JCMediaManager, so one consent covers every player. Here only
        // the warning hook is called and nothing starts.
        if (isMobileNetwork() && !JCMediaManager.instance().getWifiTipShowStatus()) {
            showWifiDialog();
            return;
        }
        prepareVideo();
    }

    /**
     * Makes this the playing player and starts preparing its address.
     */
    public void prepareVideo() {
        // The previous player is stopped while it is still current, so its onCompletion saves its
        // position and releases the media player before this one takes over.
        JCMediaPlayerListener previous = JCVideoPlayerManager.getFirst();
        if (previous != null && previous != this) {
            previous.onCompletion(false);
        }
        JCVideoPlayerManager.setFirst(this);
        // Preparing goes ahead whether or not focus is granted.
        MediaUtils.requestAudioFocus(getContext(), audioFocusListener);
        // The texture view is added before preparing. When its surface is ready,
        // onSurfaceTextureAvailable hands it to the manager, which attaches it to the player
        // whenever that happens.
        addTextureView();
        JCMediaManager.instance().prepare(url);
        // Set after prepare because onPrepared arrives through a posted message, so it runs later
        // and finds PREPARING, which it requires. A setup failure likewise arrives later and sets
        // ERROR.
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
    }

    /**
     * Goes on playing after a pause.
     */
    public void restartMediaPlayer() {
        JCMediaManager.JCMediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        // If the media player was released, or another player took over, the address is prepared
        // again and onPrepared seeks to the saved position.
        if (mp != null && isCurrentMediaListener()) {
            mp.start();
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        } else {
            prepareVideo();
        }
    }

    public void addTextureView() {
        // The old texture view leaves whatever container holds it. A fresh one, with this player
        // as its surface listener, takes its place.
        if (JCMediaManager.textureView != null && JCMediaManager.textureView.getParent() != null) {
            ((ViewGroup) JCMediaManager.textureView.getParent()).removeView(JCMediaManager.textureView);
        }
        JCMediaManager.textureView = new JCResizeTextureView(getContext());
        JCMediaManager.textureView.setSurfaceTextureListener(this);
        textureViewContainerFl.addView(JCMediaManager.textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void removeTextureView() {
        // Removed only when it sits in this player's container, so stopping a player whose view
        // was taken over leaves the other player's view in place.
        if (JCMediaManager.textureView != null && JCMediaManager.textureView.getParent() == textureViewContainerFl) {
            textureViewContainerFl.removeView(JCMediaManager.textureView);
        }
    }

    public int getDuration() {
        JCMediaManager.JCMediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        // States below PLAYING (normal, preparing and the initial -1) give 0, as does a player in
        // a state that refuses the call.
        if (mp == null || currentState < CURRENT_STATE_PLAYING) {
            return 0;
        }
        try {
            return mp.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getCurrentPositionWhenPlaying() {
        JCMediaManager.JCMediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        if (mp == null || currentState < CURRENT_STATE_PLAYING) {
            return 0;
        }
        try {
            return mp.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.startIv) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            JCMediaManager.JCMediaPlayer mp = JCMediaManager.instance().mediaPlayer;
            // Normal or error starts playing after the network check, playing pauses, paused
            // resumes and completed starts again. A tap while preparing or buffering does nothing.
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
                onEvent(currentState == CURRENT_STATE_NORMAL ? JCBuriedPoint.ON_CLICK_START_ICON : JCBuriedPoint.ON_CLICK_START_ERROR);
                prepareVideoOnStartClick();
            } else if (currentState == CURRENT_STATE_PLAYING && mp != null) {
                onEvent(JCBuriedPoint.ON_CLICK_PAUSE);
                mp.pause();
                setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
            } else if (currentState == CURRENT_STATE_PAUSE) {
                onEvent(JCBuriedPoint.ON_CLICK_RESUME);
                restartMediaPlayer();
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onEvent(JCBuriedPoint.ON_CLICK_START_AUTO_COMPLETE);
                prepareVideoOnStartClick();
            }
        } else if (id == R.id.fullscreenIv) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backToOtherListener();
            } else {
                startWindowFullscreen();
            }
        }
    }

    /**
     * In full screen a horizontal drag on the video seeks and a vertical one sets the volume.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Seek bar touches only update the flag and return false, so the seek bar still handles
        // them.
        if (v.getId() != R.id.textureViewContainerFl) {
            if (v.getId() == R.id.playProgressSb) {
                touchingProgressBar = event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE;
            }
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                mChangePosition = false;
                mChangeVolume = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                // The kind of drag is chosen once per gesture and only in full screen. The
                // horizontal test comes first, so a drag past 80 px both ways seeks. Seeking is
                // never chosen in the error state.
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN && !mChangePosition && !mChangeVolume) {
                    if (Math.abs(deltaX) >= THRESHOLD && currentState != CURRENT_STATE_ERROR) {
                        mChangePosition = true;
                        downPosition = getCurrentPositionWhenPlaying();
                    } else if (Math.abs(deltaY) >= THRESHOLD) {
                        mChangeVolume = true;
                        downVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
                if (mChangePosition) {
                    int duration = getDuration();
                    // The full width maps to the whole duration. Width 1920, duration 600000 ms
                    // and deltaX 480 give downPosition + 150000, which is then clamped to
                    // 0..duration.
                    mSeekTimePosition = (int) (downPosition + deltaX * duration / getWidth());
                    mSeekTimePosition = Math.max(0, Math.min(duration, mSeekTimePosition));
                    showProgressDialog(deltaX, stringForTime(mSeekTimePosition), mSeekTimePosition,
                            stringForTime(duration), duration);
                }
                if (mChangeVolume) {
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Dragging a third of the height spans the whole range: with max 15 and height
                    // 1080, 360 px up gives a delta of 15.
                    int delta = (int) (-deltaY * max * 3 / getHeight());
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, downVolume + delta, 0);
                    int percent = (int) ((downVolume + delta) * 100f / max);
                    // The percent is clamped only for the display.
                    showVolumeDialog(-deltaY, Math.max(0, Math.min(100, percent)));
                }
                break;
            case MotionEvent.ACTION_UP:
                dismissProgressDialog();
                dismissVolumeDialog();
                // The seek happens only on finger up; during the drag only the dialog changes.
                if (mChangePosition && JCMediaManager.instance().mediaPlayer != null) {
                    onEvent(JCBuriedPoint.ON_SEEK_POSITION);
                    JCMediaManager.instance().mediaPlayer.seekTo(mSeekTimePosition);
                }
                break;
            default:
                break;
        }
        // Returning false lets the container's own touch handling run, so its click listener still
        // fires.
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The loop stops while the thumb is dragged so that it does not pull the thumb back.
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        JCMediaManager.JCMediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        if (mp != null && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
            onEvent(JCBuriedPoint.ON_SEEK_POSITION);
            // Progress is a percent: 25 with a 200000 ms duration seeks to 50000.
            mp.seekTo(seekBar.getProgress() * getDuration() / 100);
        }
        // Restarted in every case; the loop ends itself unless the state is playing, paused or
        // buffering.
        startProgressTimer();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Each new SurfaceTexture is wrapped and given to the manager, which sets it on the
        // current media player.
        JCMediaManager.instance().setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the texture view release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared() {
        // A prepared event that arrives after this player has left PREPARING, for example because
        // it was stopped meanwhile, is dropped.
        if (currentState != CURRENT_STATE_PREPARING) {
            return;
        }
        JCMediaManager manager = JCMediaManager.instance();
        manager.mediaPlayer.start();
        // A value of 0 means no saved position, so the seek is skipped and playing starts at the
        // beginning.
        int saved = manager.getSavedPlayPosition(url);
        if (saved > 0) {
            manager.mediaPlayer.seekTo(saved);
        }
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        bufferPercent = percent;
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        // Codes 38 and -38 leave the player and the state as they are. Any other code releases the
        // player and shows the error state, from which a tap starts again.
        if (what != 38 && what != -38) {
            JCMediaManager.instance().releaseMediaPlayer();
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        // 701 enters the buffering state and remembers the state it came from. 702 restores that
        // state, but only if still buffering.
        if (what == 701) {
            stateBeforeBuffering = currentState;
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == 702 && currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setUiWitStateAndScreen(stateBeforeBuffering);
        }
    }

    /**
     * Stops this player: the position is kept for the next start, the media player released.
     */
    @Override
    public void onCompletion(boolean isLoop) {
        // Only a playing or paused video saves its position; stopping while preparing leaves any
        // earlier entry.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            JCMediaManager.instance().saveCurrentPlayPosition();
        }
        // Leaves full screen first, so the view is back in the page before its texture view is
        // removed.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backToOtherListener();
        }
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        removeTextureView();
        MediaUtils.cancelAudioFocus(getContext(), audioFocusListener);
        // The player is released and the current entry cleared only when this player is current.
        // prepareVideo calls this on the previous player before replacing it.
        if (isCurrentMediaListener()) {
            JCMediaManager.instance().releaseMediaPlayer();
            JCVideoPlayerManager.setFirst(null);
        }
    }

    @Override
    public void onAutoCompletion() {
        // The manager removed this address's position before dispatching, so the next start plays
        // from the beginning.
        onEvent(JCBuriedPoint.ON_AUTO_COMPLETE);
        dismissVolumeDialog();
        dismissProgressDialog();
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backToOtherListener();
        }
        removeTextureView();
        MediaUtils.cancelAudioFocus(getContext(), audioFocusListener);
        JCMediaManager.instance().releaseMediaPlayer();
        JCVideoPlayerManager.setFirst(null);
    }

    @Override
    public void goBackThisListener() {
        // Reapplying the state restarts the progress loop when playing, paused or buffering.
        setUiWitStateAndScreen(currentState);
    }

    /**
     * Leaves full screen: the view goes back to its place in the page. False when not in full
     * screen.
     */
    @Override
    public boolean backToOtherListener() {
        // normalParent is null unless startWindowFullscreen moved the view, so false is returned
        // in that case too.
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN || normalParent == null) {
            return false;
        }
        Activity activity = getActivity();
        ((ViewGroup) getParent()).removeView(this);
        // Put back at the same index with the same layout parameters, so siblings keep their
        // order.
        normalParent.addView(this, normalIndex, normalLayoutParams);
        normalParent = null;
        if (activity != null) {
            // Always asks for portrait, whatever orientation the activity had before.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Restores the page screen type saved when full screen was entered.
        currentScreen = normalScreen;
        onEvent(JCBuriedPoint.ON_QUIT_FULLSCREEN);
        setUiWitStateAndScreen(currentState);
        return true;
    }

    /**
     * Shows the player over the whole activity in landscape.
     */
    public void startWindowFullscreen() {
        Activity activity = getActivity();
        // Needs an activity in the context chain. Without one, or when already in full screen,
        // nothing happens.
        if (activity == null || currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        onEvent(JCBuriedPoint.ON_ENTER_FULLSCREEN);
        // The place in the page is saved before the view is detached, for backToOtherListener to
        // use.
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalLayoutParams = getLayoutParams();
        normalScreen = currentScreen;
        normalParent.removeView(this);
        // android.R.id.content is the activity's content frame; the view fills it, covering the
        // page.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        setUiWitStateAndScreen(currentState);
    }

    @Override
    public void onVideoSizeChanged() {
        if (JCMediaManager.textureView != null) {
            // Passes the manager's size, which is null until known; the texture view ignores null.
            JCMediaManager.textureView.setVideoSize(JCMediaManager.instance().getVideoSize());
        }
    }

    /**
     * On a mobile network a playing video pauses and the wifi warning shows, unless allowed.
     */
    @Override
    public void onNetChange() {
        // Only a playing video with a media player is paused before the warning hook is called.
        if (isMobileNetwork() && !JCMediaManager.instance().getWifiTipShowStatus()
                && currentState == CURRENT_STATE_PLAYING && JCMediaManager.instance().mediaPlayer != null) {
            JCMediaManager.instance().mediaPlayer.pause();
            setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
            showWifiDialog();
        }
    }

    @Override
    public int getScreenType() {
        return currentScreen;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Empty here for subclasses to override.
     */
    public void showWifiDialog() {
    }

    public void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
    }

    public void dismissProgressDialog() {
    }

    public void showVolumeDialog(float deltaY, int volumePercent) {
    }

    public void dismissVolumeDialog() {
    }

    /**
     * progress and secProgress in percent, times in milliseconds.
     */
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        // A zero progress or buffer value leaves that bar as it was.
        if (!touchingProgressBar && progress != 0) {
            playProgressSb.setProgress(progress);
        }
        if (secProgress != 0) {
            playProgressSb.setSecondaryProgress(secProgress);
        }
        currentTimeTv.setText(stringForTime(currentTime));
        durationTimeTv.setText(stringForTime(totalTime));
    }

    public void resetProgressAndTime() {
        playProgressSb.setProgress(0);
        playProgressSb.setSecondaryProgress(0);
        currentTimeTv.setText(stringForTime(0));
        durationTimeTv.setText(stringForTime(0));
    }

    private void updateProgress() {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        // For example, position 30000 of 120000 ms gives 25; a duration of 0 or less gives 0.
        int progress = duration <= 0 ? 0 : position * 100 / duration;
        setProgressAndTime(progress, bufferPercent, position, duration);
    }

    private void startProgressTimer() {
        // Removing first keeps a single loop even if it is started twice.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void cancelProgressTimer() {
        handler.removeCallbacks(progressTask);
    }

    private boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only for a connected mobile network; no service or no active network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps context wrappers until an Activity is found, and returns null if there is none.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Milliseconds as mm:ss (hh:mm:ss from one hour on).
     */
    public static String stringForTime(int timeMs) {
        return MediaUtils.stringToAduioTime(timeMs);
    }

    /**
     * Stops whichever player is playing.
     */
    public static void releaseAllVideos() {
        // The media player is released even when no player was current.
        JCVideoPlayerManager.completeAll();
        JCMediaManager.instance().releaseMediaPlayer();
    }

    /**
     * Leaves full screen if the playing player is in it; true when it did.
     */
    public static boolean backPress() {
        JCMediaPlayerListener first = JCVideoPlayerManager.getFirst();
        // False when no player is current or the current one is not in full screen.
        return first != null && first.backToOtherListener();
    }
}

/*
 * Plays one audio stream at a time through an IjkMediaPlayer and tracks its progress in an integer
 * state taken from AudioConstant. playAudio ends any active track, then builds a new player that
 * prepares asynchronously. onPrepared starts that player if the state still counts as playing, and
 * start requests audio focus before it plays. The player's callbacks are posted to a main-thread
 * handler, which applies the state changes there. Changes go through onAudioCallback to one
 * AudioPlayerListener and to a web callback registered for each Activity; entering PREPARE
 * notifies only the listener.
 */
package com.zenneto.video.audio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.zenneto.event.MessageEvent;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.video.MediaUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioPlayerManager implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener {

    private static final boolean DEBUG = false;
    public static final String TAG = "AudioPlayer";
    private static AudioPlayerManager audioPlayerManager;

    /**
     * Starts at 0, which matches no AudioConstant state, so before the first playAudio every state
     * check returns false.
     */
    private int currentState;
    private IjkMediaPlayer ijkMediaPlayer;
    private AudioInfo audioInfo;
    /**
     * Set when a transient focus loss pauses playback and consumed by the next focus gain; every
     * pause clears it.
     */
    private boolean isNeedStart;
    private Handler mainThreadHandler;
    private AudioPlayerListener audioPlayerListener;
    /**
     * Holds the state saved at buffering start; -1 means nothing is saved.
     */
    private int backUpBufferState = -1;
    /**
     * Created by the first addAudioWebCallbackImpl and holds one callback for each Activity.
     */
    private HashMap<Activity, AudioPlayerWebCallbackImpl> webCallbackMap;

    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // Resumes playback only after a transient loss paused it.
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (isNeedStart) {
                        start(false);
                        isNeedStart = false;
                    }
                    break;
                // A permanent loss pauses without setting isNeedStart, so a later gain does not
                // resume.
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (isAudioPlaying()) {
                        pause(false);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (isAudioPlaying()) {
                        pause(false);
                        // This must come after pause, because pause resets isNeedStart to false.
                        isNeedStart = true;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static AudioPlayerManager getInstance() {
        if (audioPlayerManager == null) {
            audioPlayerManager = new AudioPlayerManager();
        }
        return audioPlayerManager;
    }

    public AudioPlayerManager() {
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public void playAudio(AudioInfo audioInfo) {
        if (ijkMediaPlayer != null) {
            // Ends the old track as a halfway completion, so listeners see it finish before the
            // new one prepares. This also releases the old player and gives up audio focus.
            if (isAudioPlayState()) {
                halfwayCompletion();
            }
        }
        this.audioInfo = audioInfo;
        String audioUrl = audioInfo.getUrl();
        prepareAudioPlayer(audioUrl);
    }

    public void prepareAudioPlayer(String audioUrl) {
        try {
            // Releases a player that still exists outside a play state, such as one kept after a
            // pause, before creating a new one.
            if (ijkMediaPlayer != null) {
                ijkMediaPlayer.release();
            }
            ijkMediaPlayer = new IjkMediaPlayer();
            ijkMediaPlayer.setDataSource(audioUrl);
            ijkMediaPlayer.setOnPreparedListener(this);
            ijkMediaPlayer.setOnCompletionListener(this);
            ijkMediaPlayer.setOnErrorListener(this);
            ijkMediaPlayer.setOnInfoListener(this);
            ijkMediaPlayer.setOnBufferingUpdateListener(this);
            ijkMediaPlayer.prepareAsync();
            // The state is set after prepareAsync. onPrepared posts its work to the handler, so
            // when this runs on the main thread that work reads PREPARE.
            currentState = AudioConstant.AUDIO_PREPARE;
            // Only the listener learns of PREPARE here; web callbacks are not called.
            audioPlayerListenerCallback();
        } catch (IOException e) {
            e.printStackTrace();
            // A failing setDataSource sets the ERROR state, notifies all callbacks and releases
            // the new player.
            onError();
        }
    }

    /**
     * With needDelayCallback set, callbacks fire 200 ms after start; otherwise they fire at once.
     * The method does nothing once the player has been released.
     */
    public void start(boolean needDelayCallback) {
        if (ijkMediaPlayer != null) {
            // If focus is denied, the method returns with the player unstarted and the state
            // unchanged.
            if (!isGetAudioFocus()) {
                return;
            }
            ijkMediaPlayer.start();
            currentState = AudioConstant.AUDIO_PLAY;
            if (needDelayCallback) {
                mainThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onAudioCallback();
                    }
                }, 200);
            } else {
                onAudioCallback();
            }
            sendUpdateMyTabIconEvent(true);
        }
    }

    /**
     * Pauses only in a playing-like state, and clears isNeedStart so a later focus gain does not
     * resume.
     */
    public void halfwayPause() {
        isNeedStart = false;
        if (isAudioPlaying()) {
            pause(false);
        }
    }

    /**
     * A web pause gets its own state and posts the tab-icon event. A local pause, such as one
     * caused by focus loss, posts no event. Both notify every callback.
     */
    public void pause(boolean isWebPause) {
        isNeedStart = false;
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.pause();
            if (isWebPause) {
                currentState = AudioConstant.AUDIO_PAUSE_BY_WEB;
                sendUpdateMyTabIconEvent(false);
            } else {
                currentState = AudioConstant.AUDIO_PAUSE;
            }
            onAudioCallback();
        }
    }

    public void halfwayCompletion() {
        currentState = AudioConstant.AUDIO_HALFWAY_COMPLETION;
        completion();
    }

    private void autoCompletion() {
        // After an error the player is already released and everyone has been notified, so a later
        // completion must not overwrite ERROR.
        if (currentState == AudioConstant.AUDIO_ERROR) {
            return;
        }
        currentState = AudioConstant.AUDIO_AUTO_COMPLETION;
        completion();
    }

    /**
     * Callbacks run before release, so AudioWebUtil can still read the position and duration from
     * the live player.
     */
    private void completion() {
        onAudioCallback();
        sendUpdateMyTabIconEvent(false);
        release();
    }

    public void onError() {
        currentState = AudioConstant.AUDIO_ERROR;
        onAudioCallback();
        release();
    }

    /**
     * Also abandons audio focus. Nothing happens when no player exists, so calling this twice does
     * no harm.
     */
    private void release() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.release();
            ijkMediaPlayer = null;
            cancelAudioFocus();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        logInfo("onCompletion");
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                autoCompletion();
            }
        });
    }

    @Override
    public boolean onError(final IMediaPlayer iMediaPlayer, final int what, final int extra) {
        logInfo("onError what - " + what + " extra - " + extra);
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                onError();
            }
        });
        // Reports the error as not handled. Under the MediaPlayer contract a completion callback
        // may follow, which autoCompletion ignores once the state is ERROR.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        logInfo("onInfo what - " + what + " extra - " + extra);
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (what) {
                    // Saves the state from before buffering. For example, PLAY (2) is saved and
                    // the state becomes 5 until buffering ends.
                    case IjkMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        backUpBufferState = currentState;
                        currentState = AudioConstant.AUDIO_PLAYING_BUFFERING;
                        onAudioCallback();
                        break;
                    case IjkMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        // Restores the saved state only if buffering began and nothing has changed
                        // the state since. A pause during buffering stays in effect, and the saved
                        // value is cleared either way.
                        if (backUpBufferState != -1) {
                            if (currentState == AudioConstant.AUDIO_PLAYING_BUFFERING) {
                                currentState = backUpBufferState;
                                onAudioCallback();
                            }
                            backUpBufferState = -1;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        logInfo("onPrepared");
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Starts only if the state is still PREPARE or another playing state, so a pause
                // made during preparation keeps the player stopped.
                if (isAudioPlaying()) {
                    start(false);
                }
            }
        });
    }

    /**
     * Returns milliseconds, or 0 when no player exists or the player throws; getTotalPlayTime
     * follows the same rules.
     */
    public int getCurrentPlayTime() {
        int currentTime = 0;
        try {
            if (ijkMediaPlayer != null) {
                currentTime = (int) ijkMediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {

        }
        return currentTime;
    }

    public int getTotalPlayTime() {
        int totalTime = 0;
        try {
            if (ijkMediaPlayer != null) {
                totalTime = (int) ijkMediaPlayer.getDuration();
            }
        } catch (Exception e) {

        }
        return totalTime;
    }

    /**
     * True from PREPARE through BUFFERING, whether playing or paused; false after completion,
     * after an error and before any playback.
     */
    public boolean isAudioPlayState() {
        return currentState == AudioConstant.AUDIO_PLAY || currentState == AudioConstant.AUDIO_PAUSE || currentState == AudioConstant.AUDIO_PAUSE_BY_WEB
                || currentState == AudioConstant.AUDIO_PLAYING_BUFFERING || currentState == AudioConstant.AUDIO_PREPARE;
    }

    /**
     * Like isAudioPlayState, but both pause states count as not playing.
     */
    public boolean isAudioPlaying() {
        return currentState == AudioConstant.AUDIO_PLAY || currentState == AudioConstant.AUDIO_PLAYING_BUFFERING || currentState == AudioConstant.AUDIO_PREPARE;
    }

    public int getCurrentState() {
        return currentState;
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    private void onAudioCallback() {
        audioPlayerListenerCallback();
        webCallback();
    }

    /**
     * Maps the current state to one listener method; any other value, such as the initial 0,
     * produces no call.
     */
    private void audioPlayerListenerCallback() {
        if (audioPlayerListener == null) {
            return;
        }
        switch (currentState) {
            case AudioConstant.AUDIO_PREPARE:
                audioPlayerListener.onPrepared(audioInfo);
                break;
            case AudioConstant.AUDIO_PLAY:
                audioPlayerListener.onStart(audioInfo);
                break;
            case AudioConstant.AUDIO_PAUSE:
            case AudioConstant.AUDIO_PAUSE_BY_WEB:
                audioPlayerListener.onPause();
                break;
            case AudioConstant.AUDIO_PLAYING_BUFFERING:
                audioPlayerListener.onBuffering();
                break;
            case AudioConstant.AUDIO_HALFWAY_COMPLETION:
            case AudioConstant.AUDIO_AUTO_COMPLETION:
                audioPlayerListener.onCompletion();
                break;
            case AudioConstant.AUDIO_ERROR:
                audioPlayerListener.onError();
                break;
            default:
                break;
        }
    }

    /**
     * Each registered web callback gets the same current AudioInfo and reads the state and times
     * from the manager itself.
     */
    private void webCallback() {
        if (webCallbackMap == null) {
            return;
        }
        for (Map.Entry<Activity, AudioPlayerWebCallbackImpl> entry : webCallbackMap.entrySet()) {
            AudioPlayerWebCallbackImpl webCallback = entry.getValue();
            if (webCallback != null) {
                webCallback.audioPlayerWebCallback(audioInfo);
            }
        }
    }

    /**
     * The first callback registered for an Activity is kept; a later one for the same Activity is
     * ignored.
     */
    public void addAudioWebCallbackImpl(Activity activity, AudioPlayerWebCallbackImpl audioPlayerWebCallbackImpl) {
        if (webCallbackMap == null) {
            webCallbackMap = new HashMap<Activity, AudioPlayerWebCallbackImpl>();
        }
        if (!isAudioWebCallbackImplAdded(activity)) {
            webCallbackMap.put(activity, audioPlayerWebCallbackImpl);
        }
    }

    /**
     * Matches keys by reference.
     */
    private boolean isAudioWebCallbackImplAdded(Activity activity) {
        boolean isAdded = false;
        for (Map.Entry<Activity, AudioPlayerWebCallbackImpl> entry : webCallbackMap.entrySet()) {
            Activity existActivity =entry.getKey();
            if (existActivity != null && existActivity == activity) {
                isAdded = true;
                break;
            }
        }
        return isAdded;
    }

    public void removeAudioWebCallbackImpl(Activity activity) {
        if (webCallbackMap != null && webCallbackMap.size() > 0) {
            webCallbackMap.remove(activity);
        }
    }

    public void setAudioPlayerListener(AudioPlayerListener audioPlayerListener) {
        this.audioPlayerListener = audioPlayerListener;
    }

    /**
     * Posts "update_my_tab_icon" with true on start and false on a web pause or a completion.
     */
    private void sendUpdateMyTabIconEvent(boolean isShowAnim) {
        MessageEvent event = new MessageEvent("update_my_tab_icon");
        event.setData(isShowAnim);
        EventBus.getDefault().post(event);
    }

    /**
     * Requests focus on every start with the shared listener, so later focus changes arrive in
     * audioFocusChangeListener.
     */
    private boolean isGetAudioFocus() {
        Context context = MyApplication.getInstance().getApplicationContext();
        boolean isGetFocus = MediaUtils.requestAudioFocus(context, audioFocusChangeListener);
        return isGetFocus;
    }

    private void cancelAudioFocus() {
        Context context = MyApplication.getInstance().getApplicationContext();
        MediaUtils.cancelAudioFocus(context, audioFocusChangeListener);
    }

    private void logInfo(String msg) {
    }
}

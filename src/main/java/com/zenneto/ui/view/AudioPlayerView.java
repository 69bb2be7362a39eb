/*
 * Shows a small audio bar that follows the shared AudioPlayerManager singleton and drives it from
 * the bar's play and close buttons. On construction it registers itself as the manager's listener
 * and starts hidden. The manager's callbacks then switch the bar between playing, paused,
 * buffering, error and hidden looks. While a non-type-1 track plays, a Timer fires every 300 ms
 * and posts progress updates to a Handler. setAudioPlayerView rebuilds the hidden bar from the
 * manager's current state, and clearAudioPlayerView unregisters the bar and stops the timer.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.video.MediaUtils;
import com.zenneto.video.audio.AudioInfo;
import com.zenneto.video.audio.AudioPlayerListener;
import com.zenneto.video.audio.AudioPlayerManager;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayerView extends RelativeLayout implements AudioPlayerListener {
    private Context context;
    private TextView audioTitleTv;
    private TextView audioTotalTimeTv;
    private ImageView playIv;
    private ProgressBar playProgressPb;
    private ImageView audioCloseIv;
    private ImageView audioLoadingIv;

    /**
     * The timer and its task are always cancelled and nulled together, so both are null whenever
     * no progress updates are running.
     */
    private Timer mProgressTimer;
    private TimerTask mProgressTimerTask;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, so posts from
     * the timer thread run there.
     */
    private Handler mHandler = new Handler();

    public AudioPlayerView(Context context) {
        super(context);
        init(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Registers this view with the singleton manager during construction, then hides the bar until
     * a state callback or setAudioPlayerView shows it.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_audio_player, this);
        playIv = (ImageView) findViewById(R.id.playIv);
        audioTitleTv = (TextView) findViewById(R.id.audioTitleTv);
        audioTotalTimeTv = (TextView) findViewById(R.id.audioTotalTimeTv);
        playProgressPb = (ProgressBar) findViewById(R.id.audioPlayProgressPb);
        audioCloseIv = (ImageView) findViewById(R.id.audioCloseIv);
        audioLoadingIv = (ImageView) findViewById(R.id.audioLoadingIv);

        AudioPlayerManager.getInstance().setAudioPlayerListener(this);

        playIv.setOnClickListener(onClickListener);
        audioCloseIv.setOnClickListener(onClickListener);

        hideAudioPlayerView();
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.playIv:
                    clickPlayIv();
                    break;
                case R.id.audioCloseIv:
                    closeAudioPlayer();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Any state other than 3 or 8, buffering included, is treated as playing and sends a pause.
     */
    private void clickPlayIv() {
        int stateNum = AudioPlayerManager.getInstance().getCurrentState();
        // 3: paused, 8: error
        if (stateNum == 3) {
            AudioPlayerManager.getInstance().start(false);
        } else if (stateNum == 8) {
            restartAudioPlayer();
        } else {
            AudioPlayerManager.getInstance().pause(false);
        }
    }

    /**
     * Prepares the stored URL again; when the manager holds no AudioInfo the tap does nothing.
     */
    private void restartAudioPlayer() {
        AudioInfo audioInfo = AudioPlayerManager.getInstance().getAudioInfo();
        if (audioInfo != null) {
            AudioPlayerManager.getInstance().prepareAudioPlayer(audioInfo.getUrl());
        }
    }

    /**
     * The view itself is not changed here; it reacts only to whatever callback the manager fires
     * next.
     */
    private void closeAudioPlayer() {
        AudioPlayerManager.getInstance().halfwayCompletion();
    }

    /**
     * Left empty, so the bar shows nothing at the prepared stage and waits for onStart.
     */
    @Override
    public void onPrepared(AudioInfo audioInfo) {

    }

    @Override
    public void onStart(AudioInfo audioInfo) {
        updateStartState(audioInfo);
    }

    @Override
    public void onPause() {
        updatePauseState();
    }

    @Override
    public void onCompletion() {
        updateCompletionState();
    }

    @Override
    public void onError() {
        updateErrorState();
    }

    @Override
    public void onBuffering() {
        updateBufferingState();
    }

    /**
     * Fills in title and duration, starts or stops the progress timer by audio type, shows the
     * pause icon, stops the loading spinner and reveals the bar.
     */
    private void updateStartState(AudioInfo audioInfo) {
        setCommonAudioPlayerInfo(audioInfo);
        setProgressTimer(audioInfo);
        setPlayIvImage(R.drawable.btn_audio_pause);
        hideLoadingIv();
        showAudioPlayerView();
    }

    private void showAudioPlayerView() {
        // Only a GONE bar is switched to VISIBLE; an INVISIBLE bar is left as it is.
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }

    private void hideAudioPlayerView() {
        setVisibility(View.GONE);
    }

    private void setPlayIvImage(int resId) {
        playIv.setImageResource(resId);
    }

    private void updatePauseState() {
        // When the manager reports state 4 on a pause, the bar hides instead of switching to the
        // play icon. In both cases the timer stops and the spinner hides.
        boolean isClose = AudioPlayerManager.getInstance().getCurrentState() == 4;
        if (isClose) {
            hideAudioPlayerView();
        } else {
            setPlayIvImage(R.drawable.btn_audio_play);
        }
        cancelProgressTimer();
        hideLoadingIv();
    }

    /**
     * The progress bar returns to 0 before the bar hides, so a later display starts from empty.
     */
    private void updateCompletionState() {
        cancelProgressTimer();
        resetProgressBar();
        hideAudioPlayerView();
    }

    /**
     * The title is replaced by the error tip, but the bar's visibility is not changed here.
     */
    private void updateErrorState() {
        cancelProgressTimer();
        resetProgressBar();
        audioTitleTv.setText(R.string.audio_error_tip);
        setPlayIvImage(R.drawable.btn_audio_play);
        hideLoadingIv();
    }

    /**
     * Progress updates stop during buffering; in this class the timer is only restarted by a later
     * updateStartState.
     */
    private void updateBufferingState() {
        cancelProgressTimer();
        showLoadingIv();
    }

    /**
     * Cancelling first keeps at most one timer running. The task runs immediately and then every
     * 300 ms.
     */
    public void startProgressTimer() {
        cancelProgressTimer();
        mProgressTimer = new Timer();
        mProgressTimerTask = new ProgressTimerTask();
        mProgressTimer.schedule(mProgressTimerTask, 0, 300);
    }

    /**
     * Runs on the Timer's own thread, so it reads only the manager's play flag there and posts the
     * view update to the Handler; ticks while not playing do nothing.
     */
    private class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            if (AudioPlayerManager.getInstance().isAudioPlayState()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgressBar();
                    }
                });
            }
        }
    }

    public void cancelProgressTimer() {
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
            mProgressTimer = null;
        }

        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
            mProgressTimerTask = null;
        }
    }

    private void resetProgressBar() {
        playProgressPb.setProgress(0);
    }

    /**
     * A total of zero or less resets the bar. Otherwise the percentage is current * 100 / total in
     * integer maths, so 45000 of 180000 gives 25. A result of 0 leaves the bar unchanged rather
     * than resetting it.
     */
    private void updateProgressBar() {
        int currentPlayTime = AudioPlayerManager.getInstance().getCurrentPlayTime();
        int totalPlayTime = AudioPlayerManager.getInstance().getTotalPlayTime();
        if (totalPlayTime <= 0) {
            resetProgressBar();
        } else {
            int playProgressPercent = currentPlayTime * 100 / totalPlayTime;
            if (playProgressPercent != 0) {
                playProgressPb.setProgress(playProgressPercent);
            }
        }
    }

    /**
     * Restarts the rotation animation on every call, even if the spinner is already showing.
     */
    private void showLoadingIv() {
        Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_refresh_footer);
        audioLoadingIv.startAnimation(loadingAnimation);
        audioLoadingIv.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the spinner's space in the layout. The check skips work when the spinner is
     * already hidden.
     */
    private void hideLoadingIv() {
        if (audioLoadingIv.getVisibility() == View.VISIBLE) {
            audioLoadingIv.clearAnimation();
            audioLoadingIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the bar only when the manager holds audio and the bar is GONE, so a bar already on
     * screen is never redrawn here. For example, state 5 shows title and progress without starting
     * the spinner. Any state not listed keeps the bar hidden.
     */
    public void setAudioPlayerView() {
        AudioInfo audioInfo = AudioPlayerManager.getInstance().getAudioInfo();
        if (audioInfo == null || getVisibility() != View.GONE) {
            return;
        }

        int currentState = AudioPlayerManager.getInstance().getCurrentState();
        // 2: playing, 3: paused, 5: buffering, 8: error
        if (currentState == 2) {
            updateStartState(audioInfo);
        } else if (currentState == 3) {
            initPauseState(audioInfo);
        } else if (currentState == 5) {
            initBufferingState(audioInfo);
        } else if (currentState == 8) {
            initErrorState(audioInfo);
        } else {
            hideAudioPlayerView();
        }
    }

    /**
     * Draws progress once from the manager's current position and starts no timer, since paused
     * audio does not advance.
     */
    private void initPauseState(AudioInfo audioInfo) {
        setCommonAudioPlayerInfo(audioInfo);
        setPlayIvImage(R.drawable.btn_audio_play);
        hideLoadingIv();
        updateProgressBar();
        showAudioPlayerView();
    }

    private void initBufferingState(AudioInfo audioInfo) {
        setCommonAudioPlayerInfo(audioInfo);
        updateProgressBar();
        showAudioPlayerView();
    }

    /**
     * The error look is applied first, so the title shows the error tip instead of the track
     * title, and then the total time is filled in.
     */
    private void initErrorState(AudioInfo audioInfo) {
        updateErrorState();
        setAudioTotalTime(audioInfo);
        showAudioPlayerView();
    }

    private void setCommonAudioPlayerInfo(AudioInfo audioInfo) {
        setAudioTitle(audioInfo.getTitle());
        setAudioTotalTime(audioInfo);
    }

    private void setAudioTitle(String title) {
        audioTitleTv.setText(title);
    }

    /**
     * Type 1 audio shows a fixed label in place of a duration. Other types show the manager's
     * total play time formatted by MediaUtils.
     */
    private void setAudioTotalTime(AudioInfo audioInfo) {
        if (isAudioStreamingType(audioInfo)) {
            audioTotalTimeTv.setText("直播");
        } else {
            int totalLength = AudioPlayerManager.getInstance().getTotalPlayTime();
            audioTotalTimeTv.setText(MediaUtils.stringToAduioTime(totalLength));
        }
    }

    /**
     * Type 1 audio gets no progress timer, so its progress bar is never advanced while playing.
     */
    private void setProgressTimer(AudioInfo audioInfo) {
        if (isAudioStreamingType(audioInfo)) {
            cancelProgressTimer();
        } else {
            startProgressTimer();
        }
    }

    private boolean isAudioStreamingType(AudioInfo audioInfo) {
        boolean isAudioStreamingType = audioInfo.getType() == 1;
        return isAudioStreamingType;
    }

    /**
     * Within this class only init registers the listener, so after this call the bar no longer
     * follows playback state.
     */
    public void clearAudioPlayerView() {
        // Detaches the manager listener and stops the progress timer.
        AudioPlayerManager.getInstance().setAudioPlayerListener(null);
        cancelProgressTimer();
    }
}

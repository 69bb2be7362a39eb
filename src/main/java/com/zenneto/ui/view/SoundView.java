/*
 * Push-to-talk recorder widget: a long press on the button starts capturing microphone audio as
 * AAC in an MPEG-4 container at a fixed cache path, and lifting or cancelling the touch ends it.
 * Recording state lives in isRecording, mRecorder and mPttRecordTime, which are shared by the
 * touch callbacks, the chronometer tick that caps the length at MAX_VOICE_RECORD_TIME, and the
 * recorder's error callback. Each end path goes through stopRecording or recordFailed, which stop
 * the chronometer and release the recorder; the audio focus taken at start is then abandoned. On
 * success the listener gets the file path and the length in seconds, and on error it gets a
 * message.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;
import com.zenneto.video.MediaUtils;
import com.zenneto.video.audio.AudioPlayerManager;

import java.io.File;
import java.io.IOException;

public class SoundView extends RelativeLayout {

	public interface RecordSoundListener {
		void recordSound(String filePath, long pttRecordTime);

		void onError(String msg);
	}

	/**
	 * Created in startRecording only when null; stopRecording and recordFailed release it and
	 * reset it to null, so each recording gets a newly prepared recorder.
	 */
	private MediaRecorder mRecorder = null;
	private Chronometer chronometer;
	private ImageView btnSound;
	private TextView tvTip;
	private RecordSoundListener listener;
	private File mPttFile;
	/**
	 * Holds the start time in epoch milliseconds while recording. stopRecording overwrites it with
	 * the elapsed milliseconds and then, on success, with whole seconds, which is the value the
	 * listener receives.
	 */
	private long mPttRecordTime;
	private final int MIN_VOICE_RECORD_TIME = 1000; // 最短录音时长
	private final int MAX_VOICE_RECORD_TIME = 60000; // 最长录音时长
	/**
	 * Set by the long press and cleared by recordFinish, recordFailed and the error callback. Once
	 * cleared, a later finger lift does not finish the recording a second time, for example after
	 * the 60-second cap has already ended it.
	 */
	private boolean isRecording;

	public SoundView(Context context) {
		super(context);
		init(context);
	}

	public SoundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SoundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.msg_send_sound_layout, this);
		chronometer = (Chronometer) view.findViewById(R.id.chronometer);
		btnSound = (ImageView) view.findViewById(R.id.btn_send_voice);
		tvTip = (TextView) view.findViewById(R.id.tv_sound_tip);

		btnSound.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				isRecording = true;
				startRecording();
				return true;
			}
		});

		// Returns false so the touch is not consumed; the button's own long-press detection still
		// runs and can start recording.
		btnSound.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					tvTip.setVisibility(View.GONE);
					chronometer.setVisibility(View.VISIBLE);
					AudioPlayerManager.getInstance().halfwayPause();
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					tvTip.setVisibility(View.VISIBLE);
					chronometer.setVisibility(View.GONE);
					if (isRecording) {
						recordFinish();
					}
					break;
				}
				return false;
			}
		});
	}

	/**
	 * Audio focus is given up on both the failure and the success path. The listener receives the
	 * path and duration only when stopRecording reports success.
	 */
	private void recordFinish() {
		isRecording = false;
		if (stopRecording() == false) {
			MediaUtils.cancelAudioFocus(getContext(), audioFocusChangeListener);
			return;
		}
		if (listener != null && mPttFile != null) {
			listener.recordSound(mPttFile.getAbsolutePath(), mPttRecordTime);
		}

		MediaUtils.cancelAudioFocus(getContext(), audioFocusChangeListener);
	}

	private String getRecordSoundPath() {
		String recordPath = Environment.getExternalStorageDirectory().getPath() + "/"
				+ Utility.getCachePath(MyApplication.getInstance().getBaseContext()) + "/tencentIM/audio/record_sound.mp3";
		return recordPath;
	}

	/** 开始录音 */
	private void startRecording() {
		try {
			// Any earlier file at the fixed path is deleted and created again, so each recording
			// replaces the previous one.
			mPttFile = new File(getRecordSoundPath());
			if (mPttFile.exists()) {
				mPttFile.delete();
			}
			if (!mPttFile.getParentFile().exists()) {
				mPttFile.getParentFile().mkdirs();
			}
			mPttFile.createNewFile();
			MediaUtils.requestAudioFocus(getContext(), audioFocusChangeListener);
			if (mRecorder == null) {
				mRecorder = new MediaRecorder();
				mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				mRecorder.setOutputFile(mPttFile.getAbsolutePath());
				mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				mRecorder.setPreviewDisplay(null);
				mRecorder.prepare();
			}
			// Start timestamp, read by each chronometer tick for the length cap and by
			// stopRecording to work out the duration.
			mPttRecordTime = System.currentTimeMillis();
			chronometer.setBase(SystemClock.elapsedRealtime());
			chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

				@Override
				public void onChronometerTick(Chronometer cArg) {
					if (isRecording) {
						// If recording starts at t and a tick arrives at t + 60000 ms, dt reaches
						// the limit and the recording is finished automatically.
						long dt = System.currentTimeMillis() - mPttRecordTime;
						if (dt >= MAX_VOICE_RECORD_TIME) {
							recordFinish();
						}
					}
				}
			});
			chronometer.start();

			mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
				@Override
				public void onError(MediaRecorder mr, int what, int extra) {
					isRecording = false;
					stopRecording();
					MediaUtils.cancelAudioFocus(getContext(), audioFocusChangeListener);
					listener.onError("录音发生错误:" + what);
				}
			});

			// The recorder is started last, after the tick and error listeners are in place; a
			// failure here or earlier goes to recordFailed.
			mRecorder.start();
		} catch (IOException e) {
			recordFailed(e);
		} catch (Exception e) {
			recordFailed(e);
		}
	}

	/**
	 * Undoes whatever startRecording got through: it stops the chronometer, releases a recorder
	 * that may be only partly set up, drops audio focus and reports the exception message.
	 */
	private void recordFailed(Exception e) {
		e.printStackTrace();
		isRecording = false;
		chronometer.setOnChronometerTickListener(null);
		chronometer.stop();
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
		MediaUtils.cancelAudioFocus(getContext(), audioFocusChangeListener);
		if (listener != null) {
			listener.onError("录音发生错误:" + e.getMessage());
		}
	}

	private boolean stopRecording() {
		boolean isError = false;
		// Turns the start time into elapsed milliseconds before the recorder is stopped, so the
		// length is measured up to this call.
		mPttRecordTime = System.currentTimeMillis() - mPttRecordTime;
		chronometer.setOnChronometerTickListener(null);
		chronometer.stop();
		chronometer.setBase(SystemClock.elapsedRealtime());
		if (mRecorder != null) {
			mRecorder.setOnErrorListener(null);
			try {
				mRecorder.stop();
				mRecorder.release();
				mRecorder = null;
			} catch (IllegalStateException illegalStateException) {
				isError = true;
				mRecorder.release();
				mRecorder = null;
			} catch (Exception e) {
				isError = true;
				mRecorder.release();
				mRecorder = null;
			}
		}
		// The too-short check runs before the error check, so a recording under one second is
		// reported as too short even if stop also failed; for example, 800 ms returns false here.
		if (mPttRecordTime < MIN_VOICE_RECORD_TIME) {
			listener.onError("录音时长太短");
			return false;
		}
		if (isError) {
			return false;
		}
		// Integer division truncates to whole seconds: 2500 ms becomes 2.
		mPttRecordTime = mPttRecordTime / 1000;
		return true;
	}

	public void setRecordSoundListener(RecordSoundListener listener) {
		this.listener = listener;
	}

	/**
	 * The same instance is passed to both the focus request and the abandon call, so the release
	 * matches the request; focus changes are not acted on.
	 */
	private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

		@Override
		public void onAudioFocusChange(int focusChange) {
		}
	};
}

/*
 * Drives a short-video recording screen on top of BaseRecordFragment: holding the record view
 * records one section, and releasing it ends that section. Section callbacks from the recorder
 * update the progress bar, the delete button and the concat button. Concatenating shows a progress
 * dialog until the save succeeds, fails or is canceled. saveComplete then tears down the recorder
 * and makes sure a cover frame image exists. On success, the merged file path, encoding size and
 * duration go into a VideoInfo that is handed to VideoEditActivity. The shared fields count,
 * totalTime, isRecording and isSaveRecord decide which buttons are visible and whether going back
 * asks for confirmation.
 */
package com.zenneto.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.zenneto.config.Configure;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.VideoEditActivity;
import com.zenneto.ui.activity.VideoRecordActivity;
import com.zenneto.ui.databinding.FragmentVideoRecordBinding;
import com.zenneto.ui.view.RotateProgressDialog;
import com.zenneto.ui.view.shortvideo.SectionProgressBar;
import com.zenneto.ui.view.shortvideo.VideoFilterPopWin;
import com.zenneto.video.shortvideo.VideoFileUtils;
import com.zenneto.video.shortvideo.VideoHelper;
import com.zenneto.video.shortvideo.VideoSP;
import com.cloud.chparams.configs.DirNames;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.chvideo.ui.BaseRecordFragment;
import com.cloud.chvideo.widgets.FocusIndicator;
import com.cloud.coms.dialogs.BaseMessageBox;
import com.cloud.coms.dialogs.enums.DialogButtonsEnum;
import com.cloud.coms.dialogs.enums.MsgBoxClickButtonEnum;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.launchs.utils.ActivityUtils;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;
import com.cloud.utils.ChExecutorService;
import com.qiniu.pili.droid.shortvideo.PLCameraPreviewListener;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;

import java.io.File;

public class VideoRecordFragment extends BaseRecordFragment implements PLCameraPreviewListener {
	/**
	 * Image levels of the concat drawable, set in setConcatIv; concatVideoSections refuses to
	 * start while the level is VIDEO_RECORD_TOO_SHORT_LEVEL.
	 */
	private static final int VIDEO_RECORD_OK_LEVEL = 0;
	private static final int VIDEO_RECORD_TOO_SHORT_LEVEL = 1;
	/**
	 * Section count last reported through sectionCountChanged; onBack and stopRecord read it.
	 */
	private int count;
	/**
	 * Total recorded milliseconds; sectionCountChanged overwrites it only with positive totals, so
	 * it keeps the last non-zero value.
	 */
	private long totalTime;
	private boolean isRecording;
	/**
	 * Set when a concat starts and cleared in saveComplete, so repeated clicks during a save are
	 * ignored.
	 */
	private boolean isConcating;
	private boolean isBeautyOn = false;
	/**
	 * Besides hiding the concat button, this also stops onBack from asking for confirmation after
	 * a save has started.
	 */
	private boolean isSaveRecord = false;

	/**
	 * Base name chosen once in init; getFrameFilePath derives the cover image path from it.
	 */
	private String fileName;

	private VideoHelper videoHelper;
	private VideoSP videoSP;

	private VideoInfo videoInfo;
	private VideoFilterPopWin popWin;
	private BaseMessageBox messageBox;

	private RotateProgressDialog rotateDialog;
	private FragmentVideoRecordBinding binding;

	public VideoRecordFragment() {
		setDefaultFilterName("normal");

		// One dialog serves two prompts, told apart by the target string. Only Confirm acts: the
		// exit prompt finishes the activity and the delete prompt removes the last section.
		messageBox = new BaseMessageBox() {
			@Override
			public boolean onItemClickListener(View view, MsgBoxClickButtonEnum buttonEnum, String target, Object tag) {
				if (buttonEnum == MsgBoxClickButtonEnum.Confirm) {
					if (TextUtils.equals(target, "no_publish_save_draft")) {
						RedirectUtils.finishActivity(VideoRecordFragment.this.getActivity());
					} else if (TextUtils.equals(target, "delete_prev_video")) {
						deleteLastSection();
					}
				}
				return true;
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_record, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// init runs before super.onViewCreated so that binding, videoHelper and videoSP, which
		// getPreview, initCameraFacingId and getFocusIndicator read, are already set if the base
		// class calls them during its own setup.
		init();

		super.onViewCreated(view, savedInstanceState);
	}

	private void init() {
		binding.setHandler(this);

		super.bindRecordView(binding.recordIv);

		// With a total of 0 this hides the delete and concat buttons and shows the tabs.
		sectionCountChanged(0, 0);

		videoHelper = new VideoHelper();
		videoSP = new VideoSP(getContext());
		videoInfo = new VideoInfo();
		setFileName();
	}

	private void setFileName() {
		this.fileName = videoHelper.getVideoFileName(getContext());
	}


	/**********************************UI事件*************************/

	@Override
	protected void onRecordViewPressCall(View v, MotionEvent event) {
		// Clearing isSaveRecord lets the concat button reappear after an earlier save; if the
		// section cannot start, only a toast is shown and the buttons stay as they are.
		isSaveRecord = false;
		if (startRecordSection()) {
			updateRecordingBtns(true);
		} else {
			ToastUtils.show("无法开始视频录制");
		}
	}

	@Override
	protected void onRecordViewUpCall(View v, MotionEvent event) {
		endRecordSection();
		updateRecordingBtns(false);
	}

	private void updateRecordingBtns(boolean isRecording) {
		// The flag must be stored before stopRecord runs, because sectionCountChanged returns
		// early while isRecording is true.
		this.isRecording = isRecording;
		binding.recordIv.setActivated(isRecording);

		if (isRecording) {
			startRecord();
		} else {
			stopRecord();
		}
	}

	private void startRecord() {
		hiddenAllBtn();
		binding.recordIv.setImageResource(R.drawable.btn_video_recording);
	}

	/**
	 * Hides five views, while showAllBtn restores only two; the delete button, concat button and
	 * tabs are decided afterwards by sectionCountChanged.
	 */
	private void hiddenAllBtn() {
		binding.deleteIv.setVisibility(View.GONE);
		binding.concatIv.setVisibility(View.GONE);
		binding.processLl.setVisibility(View.GONE);
		binding.titleRl.setVisibility(View.GONE);
		binding.tabLl.setVisibility(View.GONE);
	}

	private void stopRecord() {
		showAllBtn();
		binding.recordIv.setImageResource(R.drawable.btn_video_record);
		sectionCountChanged(count, totalTime);
	}

	private void showAllBtn() {
		binding.processLl.setVisibility(View.VISIBLE);
		binding.titleRl.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Saves the current facing so that initCameraFacingId starts the camera the same way next
		// time.
		videoSP.saveIsCameraFront(isCameraFront());
	}

	//删除按钮
	public void onDeleteClick(View view) {
		messageBox.setShowTitle(false);
		messageBox.setShowClose(false);
		messageBox.setContent(getString(R.string.video_delete_dialog_title));
		messageBox.setTarget("delete_prev_video");
		messageBox.show(getContext(), DialogButtonsEnum.ConfirmCancel);
	}

	//切换闪光灯
	public void onSwitchFlashClick(View view) {
		super.switchFlash();
		updateFlashStatus();
	}

	private void updateFlashStatus() {
		if (isEnabledFlash()) {
			binding.switchFlashIb.setImageResource(R.drawable.btn_video_flash_on);
		} else {
			binding.switchFlashIb.setImageResource(R.drawable.btn_video_flash_off);
		}
	}

	//取消按钮
	public void onBackClick(View v) {
		onBack();
	}

	//滤镜
	public void onFilterClick(View v) {
		// Created once on first use; on dismiss the listener restores the buttons and the record
		// view that are hidden below.
		if (popWin == null) {
			popWin = new VideoFilterPopWin(getActivity(), super.getFilterList());
			popWin.setFilterListener(new VideoFilterPopWin.FilterListener() {
				@Override
				public void onItemClick(String filterName) {
					setFilter(filterName);
				}
			});
			popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					showAllBtn();
					binding.recordIv.setVisibility(View.VISIBLE);
					sectionCountChanged(count, totalTime);
				}
			});
		}

		popWin.show(v);
		hiddenAllBtn();
		binding.recordIv.setVisibility(View.GONE);
	}

	//美颜按钮
	public void onBeautyClick(View view) {
		// The flag outlives camera restarts because readyToStart applies it again through
		// setBeauty.
		isBeautyOn = !isBeautyOn;
		setBeauty();
	}

	private void setBeauty() {
		if (isBeautyOn) {
			beautyOn();
		} else {
			beautyOff();
		}
	}

	private void beautyOn() {
		super.enableFaceBeauty();
		binding.beautyIv.setImageResource(R.drawable.btn_video_beauty_on);
	}

	private void beautyOff() {
		super.disableFaceBeauty();
		binding.beautyIv.setImageResource(R.drawable.btn_video_beauty_off);
	}


	//初始化就绪
	@Override
	public void onReady() {
		// Marshalled to the UI thread because readyToStart changes views.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				readyToStart();
			}
		});
	}

	private void readyToStart() {
		setFlashStatus();
		binding.recordIv.setEnabled(true);

		rebindFilter();

		setBeauty();
	}

	private void setFlashStatus() {
		// Flash is offered only for the back camera; each time the camera is ready the flash is
		// turned off and the icon shows either off or forbidden.
		boolean flashAvailable = !isCameraFront();
		binding.switchFlashIb.setEnabled(flashAvailable);
		binding.switchFlashIb.setImageResource(flashAvailable ? R.drawable.btn_video_flash_off : R.drawable.btn_video_flash_forbid);
		closeFlash();
		binding.switchFlashIb.setActivated(isEnabledFlash());
	}

	//初始化失败
	@Override
	public void onError(int code) {
		Logger.reportError("摄像头配置错误", code);
	}

	/**********************************VideoRecord*************************/

	//开始一段视频
	@Override
	public void onRecordStarted() {
		binding.recordProgressbar.setCurrentState(SectionProgressBar.State.START);
		// Grabs a frame each time a section starts; onCaptureVideoFrameCall writes it to the same
		// frame path every time.
		super.captureVideoFrame();
	}

	@Override
	protected void onCaptureVideoFrameCall(Bitmap bitmap) throws Exception {
		videoInfo.setImagePath(getFrameFilePath());
		videoHelper.saveBitmap(bitmap, videoInfo.getImagePath());
	}

	//停止一段视频
	@Override
	public void onRecordStopped() {
		binding.recordProgressbar.setCurrentState(SectionProgressBar.State.PAUSE);
	}

	//单段视频录制完成
	@Override
	public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
		// Only the total and the count are used; the increment is ignored.
		sectionIncreased(totalDuration, sectionCount);
	}

	private void sectionIncreased(final long totalDuration, final int sectionCount) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sectionCountChanged(sectionCount, totalDuration);
				binding.recordProgressbar.addBreakPointTime(totalDuration);
			}
		});
	}

	//拼装视频分段
	private void concatVideoSections() {
		if (isConcating) {
			return;
		}

		// The level is set in setConcatIv; for example, a 2000 ms total against a 3000 ms minimum
		// gives level 1, and this toast is shown.
		if (binding.concatIv.getDrawable().getLevel() == VIDEO_RECORD_TOO_SHORT_LEVEL) {
			ToastUtils.show(R.string.video_ok_too_short_tip);
			return;
		}

		// Both flags are set before concatSections so that a second click returns early and
		// setConcatIv hides the concat button while the save runs.
		isSaveRecord = true;
		isConcating = true;
		showRotateDialog();

		super.concatSections();
	}


	//回删一段视频，通知时长
	@Override
	public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
		sectionDecreased(totalDuration, sectionCount);
	}

	private void sectionDecreased(final long totalDuration, final int sectionCount) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sectionCountChanged(sectionCount, totalDuration);
				binding.recordProgressbar.removeLastBreakPoint();
			}
		});
	}


	//当前所有段视频录制结束
	@Override
	public void onRecordCompleted() {
		// View.postDelayed runs on the UI thread; performClick goes through onConcatClick, so the
		// same guards as a manual click apply.
		binding.concatIv.postDelayed(new Runnable() {
			@Override
			public void run() {
				binding.concatIv.performClick();
			}
		}, 500);
	}


	//合并录制视频失败
	@Override
	public void onSaveVideoFailed(int type) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				saveComplete();
				ToastUtils.show(R.string.video_error_concat_failed);
			}
		});
	}

	//合并录制视频取消
	@Override
	public void onSaveVideoCanceled() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				saveComplete();
			}
		});
	}

	/**
	 * Shared by the success, failure and cancel paths. Resetting isConcating allows another
	 * attempt, while isSaveRecord stays set until the next record press.
	 */
	private void saveComplete() {
		super.destroyRecord();
		isConcating = false;

		handlerFirstFrame();

		dismissDialog();
	}

	/**
	 * If no captured frame exists, or the file is empty, the first frame is extracted from the
	 * video on a background executor.
	 */
	private void handlerFirstFrame() {
		if (videoInfo.getImagePath() == null) {
			videoInfo.setImagePath(getFrameFilePath());
		}

		File frameFile = new File(videoInfo.getImagePath());
		if (frameFile.exists() && frameFile.length() > 0) {
			return;
		}
		final String videoPath = videoInfo.getVideoPath();
		final String imagePath = videoInfo.getImagePath();
		ChExecutorService.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				videoHelper.extraFirstFrame(videoPath, imagePath);
			}
		});
	}


	//合并录制视频成功
	@Override
	public void onSaveVideoSuccess(final String filePath) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				deleteAllSections();
				binding.recordProgressbar.reset();
				// The path is set before saveComplete so that handlerFirstFrame can extract from
				// the merged file.
				videoInfo.setVideoPath(filePath);
				saveComplete();
				startVideoEditActivity(filePath);
			}
		});
	}

	private void startVideoEditActivity(String filePath) {
		Intent intent = new Intent(getActivity(), VideoEditActivity.class);
		setVideoInfo(filePath);
		intent.putExtra("video_info", videoInfo);
		// True when getFilters() is null or empty.
		intent.putExtra("need_filter", ObjectJudge.isNullOrEmpty(super.getFilters()));
		startActivityForResult(intent, 100);
		videoHelper.videoEditStatistics(videoInfo.getIsLocal());
		videoHelper.aliLogVideoEdit(videoInfo.getIsLocal());
	}

	private void setVideoInfo(String filePath) {
		videoInfo.setHeight(getVideoEncodingHeight());
		videoInfo.setWidth(getVideoEncodingWidth());
		videoInfo.setVideoPath(filePath);
		// The cast applies to totalTime before the division, so 15300 ms gives 15 seconds.
		videoInfo.setSecond((int) totalTime / 1000);
	}

	//tab及删除按钮的显示
	private void sectionCountChanged(int count, long totalTime) {
		this.count = count;
		// Uses the parameter, not the field, from here on: a total of 0 hides the concat button
		// even though the field keeps its old positive value.
		if (totalTime > 0) {
			this.totalTime = totalTime;
		}

		if (isRecording) {
			return;
		}

		binding.deleteIv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		setConcatIv(totalTime);
	}

	/**
	 * Receives the total duration from sectionCountChanged. Zero means no sections, so the tabs
	 * show instead of the concat button.
	 */
	private void setConcatIv(long incDuration) {
		if (incDuration == 0) {
			binding.concatIv.setVisibility(View.GONE);
			binding.tabLl.setVisibility(View.VISIBLE);
		} else {
			if (incDuration >= videoHelper.getDurationMin()) {
				binding.concatIv.setImageLevel(VIDEO_RECORD_OK_LEVEL);
			} else {
				binding.concatIv.setImageLevel(VIDEO_RECORD_TOO_SHORT_LEVEL);
			}

			// isSaveRecord is set when a concat starts and cleared on the next record press, so after
			// a save the concat button stays hidden and the tabs show until recording resumes.
			if (isSaveRecord) {
				binding.concatIv.setVisibility(View.GONE);
				binding.tabLl.setVisibility(View.VISIBLE);
			} else {
				binding.concatIv.setVisibility(View.VISIBLE);
				binding.tabLl.setVisibility(View.GONE);
			}
		}
	}

	//摄像头对焦
	@Override
	public void onManualFocusStart(boolean result) {
		if (result) {
			// Moves the indicator by its FrameLayout margins to the coordinates the base class
			// reports for the touch.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.focusIndicator.getLayoutParams();
			params.leftMargin = getFocusIndicatorX();
			params.topMargin = getFocusIndicatorY();
			binding.focusIndicator.setLayoutParams(params);
			binding.focusIndicator.focus();
		} else {
			binding.focusIndicator.focusCancel();
		}
	}

	@Override
	public void onManualFocusStop(boolean result) {
		if (result) {
			binding.focusIndicator.focusSuccess();
		} else {
			binding.focusIndicator.focusFail();
		}
	}

	@Override
	public void onManualFocusCancel() {
		binding.focusIndicator.focusCancel();
	}


	/**********************************************************************/

	private String getFrameFilePath() {
		return VideoFileUtils.getFrameFilePath(fileName);
	}

	public void onBack() {
		// Asks for confirmation only when recorded content exists and no save has started;
		// otherwise the activity finishes at once.
		if (count > 0 && totalTime > 0 && !isSaveRecord) {
			messageBox.setShowTitle(false);
			messageBox.setShowClose(false);
			messageBox.setContent(getString(R.string.video_exit_tip));
			messageBox.setTarget("no_publish_save_draft");
			messageBox.show(getContext(), DialogButtonsEnum.ConfirmCancel);
		} else {
			finish();
		}
	}

	private void showRotateDialog() {
		// Any exception from creating or showing the dialog is ignored, and the concat goes ahead
		// anyway.
		try {
			if (rotateDialog == null) {
				rotateDialog = new RotateProgressDialog(getActivity());
			}
			rotateDialog.show();
		} catch (Exception e) {
		}
	}

	private void dismissDialog() {
		try {
			// If the dialog was never created, the resulting exception is caught here.
			rotateDialog.dismiss();
		} catch (Exception e) {
		}
	}

	private void runOnUiThread(Runnable runnable) {
		// Drops the runnable when ActivityUtils reports the activity as destroyed, so late
		// recorder callbacks do not touch a dead UI.
		if (ActivityUtils.isDestroyed(getActivity())) {
			return;
		}

		getActivity().runOnUiThread(runnable);
	}

	private void finish() {
		if (ActivityUtils.isDestroyed(getActivity())) {
			return;
		}

		getActivity().finish();
	}

	//相册按钮
	public void onPhotoClick(View view) {
		if (ActivityUtils.isDestroyed(getActivity())) {
			return;
		}

		((VideoRecordActivity) getActivity()).showPhotos();
		aliLogPhotoClick();
	}

	private void aliLogPhotoClick() {
		AliLogHelper.getInstance().customEvent("LocalVideoPost", "Photograph");
	}

	//拼装视频
	public void onConcatClick(View view) {
		concatVideoSections();
	}

	//切换前后摄像头
	public void onSwitchCameraClick(View view) {
		super.switchCamera();
	}

	public void resume() {
		// Called from onResume; it re-enables recording and reapplies the filter after the base
		// class resumes.
		binding.recordIv.setEnabled(true);

		super.resumeRecord();

		rebindFilter();

	}

	public void pause() {
		// Resets the recording UI first, which also refreshes the section buttons, and then pauses
		// the base recorder.
		updateRecordingBtns(false);
		super.pauseRecord();
	}

	/*********** 七牛SDK BaseRecordFragment abstract methods  *****************/

	@Override
	protected GLSurfaceView getPreview() {
		return binding.preview;
	}

	@Override
	public PLCameraSetting.CAMERA_FACING_ID initCameraFacingId() {
		// Reads the preference written in onDestroy.
		if (videoSP.getIsCameraFront()) {
			return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
		} else {
			return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
		}
	}

	@Override
	protected FocusIndicator getFocusIndicator() {
		return binding.focusIndicator;
	}

	@Override
	public void onSectionVideoIncreased(long incDuration, long totalDuration, int sectionCount) {
		// Same updates as sectionIncreased, but run directly on the calling thread without
		// runOnUiThread.
		sectionCountChanged(sectionCount, totalDuration);
		binding.recordProgressbar.addBreakPointTime(totalDuration);
	}

	/*********** 七牛SDK BaseRecordFragment abstract methods con't  *****************/

	@Override
	protected String getBitrate() {
		// Configuration strings are passed unchanged to the base class, which parses them.
		return Configure.getInstance().getStringParamValue("video_qiniu_bitrate");
	}

	@Override
	protected String getFps() {
		return Configure.getInstance().getStringParamValue("video_fps");
	}

	@Override
	protected String getMaxRecordDuration() {
		return Configure.getInstance().getStringParamValue("video_duration_max");
	}


	@Override
	protected File getShortVideoDirectory() {
		return Configure.getInstance().getDirectory(DirNames.shortVideo);
	}

	@Override
	public void onProgressUpdate(float v) {

	}

	@Override
	public boolean onPreviewFrame(byte[] bytes, int i, int i1, int i2, int i3, long l) {
		return false;
	}
}

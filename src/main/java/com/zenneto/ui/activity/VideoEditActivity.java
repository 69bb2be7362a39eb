/*
 * Edits a recorded video before it is returned to the caller. onPrepareData reads the VideoInfo
 * and the need_filter flag from the bundle and gives the video a new GUID-named .mp4 target in the
 * videos directory. onPrepareView then inflates the layout, sizes the GL preview and shows the
 * filter bar only when that flag is set. The filter and background-audio popups are each built on
 * their first click and reused; while one is open the title and process bars are hidden, and its
 * dismiss listener shows them again. Saving shows a progress dialog and starts the base class's
 * saveVideo, which reports back through onEditVideoSuccess or onEditVideoFail.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.zenneto.config.Configure;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.ActivityVideoEditBinding;
import com.zenneto.ui.view.RotateProgressDialog;
import com.zenneto.ui.view.shortvideo.VideoAudioPopWin;
import com.zenneto.ui.view.shortvideo.VideoFilterPopWin;
import com.zenneto.utils.Utility;
import com.zenneto.video.shortvideo.AudioInfo;
import com.cloud.chparams.configs.DirNames;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.chvideo.ui.BaseVideoEditActivity;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.bases.BundleData;
import com.cloud.objects.storage.StorageUtils;
import com.cloud.objects.utils.GlobalUtils;
import com.cloud.toasty.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;

import java.util.HashMap;
import java.util.Map;

public class VideoEditActivity extends BaseVideoEditActivity {

    private ActivityVideoEditBinding binding;

    private VideoFilterPopWin popWin;

    private VideoAudioPopWin mixPopWin;

    private RotateProgressDialog rotateDialog;

    /**
     * Set by onPrepareData and read by onPrepareView, so onPrepareData has to run first or the
     * filter bar stays hidden.
     */
    private boolean mNeedFilter;

    public VideoEditActivity() {
        super();
        setDefaultFilterName("normal");
        mNeedFilter = false;
    }

    @Override
    protected VideoInfo onPrepareData(BundleData data) {
        // The video_info entry must be present, because the next line calls into the result
        // without a null check.
        VideoInfo videoInfo = (VideoInfo) data.getParcelableBundle("video_info");
        // A fresh GUID file name keeps each edit from overwriting an earlier output in the same
        // videos directory.
        videoInfo.setTargetVideoPath(StorageUtils.getFile(Configure.getInstance().getDirectory(DirNames.videos),
                String.format("%s.mp4", GlobalUtils.getNewGuid()), true).getAbsolutePath());
        boolean needFilter = data.getBooleanBundle("need_filter");
        mNeedFilter = needFilter;
        return videoInfo;
    }

    @Override
    protected void onPrepareView(VideoInfo videoInfo) {

        // Without a VideoInfo no layout is set and binding stays unassigned.
        if (videoInfo == null) return;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_edit);
        binding.setHandler(this);

        // 视频宽高保持与视频录制一致

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.preview.getLayoutParams();
        lp.width = Utility.getScreenWidth();
        // The width is multiplied before dividing so integer math keeps precision. For example, a
        // 1080 px screen and a 720x1280 video give 1080*1280/720 = 1920, which is capped to the
        // screen height if that is smaller, say 1800.
        lp.height = Math.min(lp.width * videoInfo.getHeight() / videoInfo.getWidth(), Utility.getScreenHeight());
        binding.preview.setLayoutParams(lp);

        if (mNeedFilter) {
            binding.filterLl.setVisibility(View.VISIBLE);
        } else {
            binding.filterLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected GLSurfaceView getPreview() {
        return binding.preview;
    }

    @Override
    protected void onEditVideoSuccess(String path) {
    	dismissDialog();
        Intent intent = new Intent();
        // Returns the same VideoInfo whose target path was set in onPrepareData, so the caller can
        // find the saved file.
        intent.putExtra("video_info", super.getVideoInfo());
        setResult(Activity.RESULT_OK, intent);
        RedirectUtils.finishActivity(this);
    }

    @Override
    protected void onEditVideoFail() {
    	dismissDialog();
        ToastUtils.show(R.string.video_error_save_failed);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The filter bar is visible only when need_filter was true, so the current filter is
        // reapplied on resume only in that mode.
        if (binding.filterLl.getVisibility() == View.VISIBLE) {
            super.setFilter(super.getCurrFilterName());
        }

        // mixPopWin exists only after the audio popup has been opened once.
        if (mixPopWin != null)
            mixPopWin.updateVolume();
    }

    public void onBackClick(View view) {
        RedirectUtils.finishActivity(this);
    }

    // 保存
    public void onCompleteClick(View view) {
        // Any exception from showing the dialog or starting the save dismisses the dialog and
        // shows the same toast as onEditVideoFail.
        try {
            showRotateDialog();
            super.saveVideo();
            // Statistics are sent once the save has been started, not after onEditVideoSuccess
            // confirms it.
            completeStatistics();
        } catch (Exception ex) {
        	dismissDialog();
            ToastUtils.show(R.string.video_error_save_failed);
        }
    }

    // 滤镜
    public void onFilterClick(View view) {
        if (popWin == null) {
            PLBuiltinFilter[] filterArrays = super.getFilterList();
            popWin = new VideoFilterPopWin(this, filterArrays);
            popWin.setFilterListener(new VideoFilterPopWin.FilterListener() {
                @Override
                public void onItemClick(String text) {
                    // The chosen item's text is passed to the base setFilter as the filter name.
                    setFilter(text);
                }
            });

            popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    binding.titleRl.setVisibility(View.VISIBLE);
                    binding.processLl.setVisibility(View.VISIBLE);
                }
            });
        }

        // The popup is shown before the bars are hidden, and its dismiss listener restores them.
        popWin.show(view);

        // 隐藏按钮
        binding.titleRl.setVisibility(View.GONE);
        binding.processLl.setVisibility(View.GONE);
    }

    // 背景音乐
    public void onClickMixAudio(View view) {
        if (mixPopWin == null) {
            VideoInfo videoInfo = super.getVideoInfo();
            PLShortVideoEditor editor = super.getShortVideoEditor();

            // A missing duration is filled from the editor. The cast applies before the division,
            // so 15300 ms becomes 15300 / 1000 = 15 seconds.
            if (videoInfo.getSecond() <= 0) {
                videoInfo.setSecond((int) editor.getDurationMs() / 1000);
            }

            mixPopWin = new VideoAudioPopWin(this, editor);
            mixPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    binding.titleRl.setVisibility(View.VISIBLE);
                    binding.processLl.setVisibility(View.VISIBLE);
                }
            });
            mixPopWin.setAudioListener(new VideoAudioPopWin.AudioListener() {
                @Override
                public void onItemClick() {
                    // 每次重新绑定，否则水印底栏常亮
                    rebindWatermark();
                    // Reapplies the current filter after each audio choice, together with the
                    // watermark rebind.
                    setFilter(getCurrFilterName());
                }
            });
        }

        mixPopWin.show(view);

        // 隐藏按钮
        binding.titleRl.setVisibility(View.GONE);
        binding.processLl.setVisibility(View.GONE);
    }


    private void showRotateDialog() {
    	// Created on first save and reused for later saves.
    	if (rotateDialog == null){
    		rotateDialog = new RotateProgressDialog(this);
    	}
    	rotateDialog.show();
    }
    
    private void dismissDialog() {
        // The catch also covers rotateDialog being null when the dialog was never shown.
        try {
            rotateDialog.dismiss();
        } catch (Exception ignore) {
        }
    }

    // 短视频统计
    private void completeStatistics() {
        // 滤镜
        filterStatistics();

        // 背景音乐
        musicStatistics();
    }

    private void filterStatistics() {
        String filterName = super.getCurrFilterName();
        // A null or empty filter name skips both statistics reports.
        if(TextUtils.isEmpty(filterName)){
            return;
        }
        Map<String, String> args = new HashMap<String, String>();
        args.put("Filter", filterName);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("UseFilter",  "QNVideoPost", args);
        // Sends the same filter event to the second logging helper, which takes the category
        // before the event name.
        aliLogVideoUseFilter();
    }
    
    private void aliLogVideoUseFilter(){
    	AliLogParams args = new AliLogParams();
    	args.put("Filter", super.getCurrFilterName());	
    	AliLogHelper.getInstance().customEvent("QNVideoPost", "UseFilter", args);
    }
    
    private void musicStatistics() {
        if (mixPopWin == null) {
            return;
        }

        AudioInfo audioInfo = mixPopWin.getAudioInfo();
        // Music is reported only when the audio popup was opened and the chosen track has a URL.
        if (audioInfo == null || audioInfo.getUrl() == null) {
            return;
        }
        Map<String, String> args = new HashMap<String, String>();
        args.put("Music", audioInfo.getName());
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("UseMusic",  "QNVideoPost", args);
        aliLogVideoUseMusic(audioInfo.getName());
    }
    
    private void aliLogVideoUseMusic(String musicName){
    	AliLogParams args = new AliLogParams();
    	args.put("Music", musicName);
    	AliLogHelper.getInstance().customEvent("QNVideoPost", "UseMusic", args);
    }

}

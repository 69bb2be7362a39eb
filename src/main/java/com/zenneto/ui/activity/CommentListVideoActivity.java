/*
 * Adds a video player header to the comment list for the message's video. It swaps the parent
 * layout for a titleless video layout and, after the parent's view setup, configures the player
 * from the message's video info. The first list image becomes the thumbnail, and a share popup
 * opens from a player event. Back presses go to the player first, and all videos are released when
 * the activity stops.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.zenneto.data.ListImageInfo;
import com.zenneto.data.VideoInfo;
import com.zenneto.share.ShareData;
import com.zenneto.share.ShareHelper;
import com.zenneto.share.ShareInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.view.SharePopWin;
import com.zenneto.video.mediavideo.JCBuriedPointStandard;
import com.zenneto.video.mediavideo.JCVideoPlayer;
import com.zenneto.video.mediavideo.JCVideoPlayerStandard;
import com.zenneto.video.mediavideo.VideoListInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class CommentListVideoActivity extends CommentListActivity {
    private FrameLayout videoPlayerTitleFl;
    private JCVideoPlayerStandard videoPlayerStandard;
    private SharePopWin mPopupWindow;
    private DisplayImageOptions imageOption;

    @Override
    protected void setContentView() {
        // requestWindowFeature must come before setContentView, or Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comment_list_video_layout);
        initTitleBack();
    }

    @Override
    protected void initView() {
        // super runs first, so parentView and the comment list exist before the player is set up.
        super.initView();
        videoPlayerTitleFl = (FrameLayout) findViewById(R.id.videoPlayerFl);
        videoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.videoPlayerStandard);
        videoPlayerTitleFl.setVisibility(View.VISIBLE);
        initImageOption();
        initVideoPlayerView();
    }
    
    private void initImageOption(){
        this.imageOption = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.timeline_image_loading).showImageForEmptyUri(R.drawable.timeline_image_loading).showImageOnFail(R.drawable.timeline_image_loading)
                .cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    private void initVideoPlayerView() {
        // Without a message nothing is set up. Without video info the player setup is skipped, but
        // the thumbnail is still set.
        if (msgInfo == null) {
            return;
        }

        VideoInfo videoInfo = msgInfo.getVideoInfo();
        if (videoInfo != null) {
            VideoListInfo listInfo = new VideoListInfo();
            listInfo.setUrl(videoInfo.getVideoUrl());
            listInfo.setTitle(msgInfo.getTitle());
            listInfo.setSecond(videoInfo.getSecond());
            listInfo.setInfoId(msgInfo.getId());

            // The same URL is passed both to setUp and inside listInfo, together with the title,
            // length and message id.
            videoPlayerStandard.setUp(videoInfo.getVideoUrl(), 0, listInfo);
            videoPlayerStandard.setJcBuriedPoint(new JCBuriedPointStandard() {
                @Override
                public void onEvent(int type, String url, int screen, Object... objects) {
                    // event type 103 opens the share menu
                    if (type == 103) {
                        showPopMenu();
                    }
                }
            });
            // Runs only after setUp, which gives the player its URL and data.
            prepareVideo();
        }
        
        // Only the first image serves as the thumbnail; with no images the loading drawable is
        // shown.
        if (msgInfo.getImageInfoList() != null && msgInfo.getImageInfoList().size() > 0) {
            ImageLoader.getInstance().displayImage(((ListImageInfo) msgInfo.getImageInfoList().get(0)).getImageUrl(), videoPlayerStandard.thumbImageView, imageOption);
        } else {
            videoPlayerStandard.thumbImageView.setImageResource(R.drawable.timeline_image_loading);
        }
    }

    private void prepareVideo() {
        Intent intent = getIntent();
        int currentState = intent.getIntExtra("video_current_state", 0);
        // A state of 6 from the caller is applied to the UI directly. Any other value, including
        // the default 0 when the extra is missing, prepares the video as a start click would.
        if (currentState == 6) {
            videoPlayerStandard.setUiWitStateAndScreen(6);
        } else {
            videoPlayerStandard.prepareVideoOnStartClick();
        }
    }

    public void showPopMenu() {
        // Built once, so the copy link URL is computed on the first open only.
        if (mPopupWindow == null) {
            mPopupWindow = new SharePopWin(this);
            mPopupWindow.setCopyLinkUrl(getShareTitleURL());
            mPopupWindow.setItemClickListener(new SharePopWin.ItemClickListener() {
                @Override
                public void itemClick(String platform) {
                    share(platform);
                }

                @Override
                public void copyLink(String text) {
                    showToast(text);
                }
            });
        }
        mPopupWindow.show(parentView);
    }

    private String getShareTitleURL() {
        // The share base for "/shuo/detail/" is followed by the message id; for id 42 the URL ends
        // in "42". Only reachable after initVideoPlayerView, which needs msgInfo to be non-null.
        return ShareHelper.getInstance(this).getShareUrl("/shuo/detail/") + msgInfo.getId();
    }

    private void share(String platform) {
        if (msgInfo == null) {
            return;
        }

        ShareData shareData = new ShareData(this);
        // Builds the share content for the chosen platform from the message.
        ShareInfo shareInfo = shareData.getShareInfo(platform, msgInfo);
        ShareHelper.getInstance(getBaseContext()).share(this, shareInfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the player handles the back press, true is returned and the activity stays
            // open.
            if (JCVideoPlayer.backPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing in onStop stops playback whenever the activity is no longer visible, not only
        // when it is destroyed.
        JCVideoPlayer.releaseAllVideos();
    }
}

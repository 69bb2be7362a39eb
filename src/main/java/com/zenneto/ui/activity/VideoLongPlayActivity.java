/*
 * Plays a long video attached to a post in a vertical-screen player. The required video_info extra
 * and the optional msg_info extra are read from the intent; without video_info the activity
 * finishes at once. Otherwise it loads the thumbnail, builds a VideoListInfo, prepares playback
 * and reports a play event. The title and id come from the MsgInfo when one was passed, and from
 * the VideoInfo when not. On pause all players are released and the accumulated play count is
 * uploaded and reset. Player events and the back key decide whether the close button is shown and
 * whether the activity finishes.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.data.MsgInfo;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.netdata.request.talk.VideoPlayCountRequest;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.video.mediavideo.JCBuriedPointStandard;
import com.zenneto.video.mediavideo.JCVideoPlayer;
import com.zenneto.video.mediavideo.JCVideoPlayerVerticalScreen;
import com.zenneto.video.mediavideo.VideoListInfo;
import com.cloud.chvideo.beans.VideoInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 发言长视频播放
 *
 */

public class VideoLongPlayActivity extends BaseActivity implements View.OnClickListener {

    // 发言的长视频播放
    private JCVideoPlayerVerticalScreen videoPlayerVerticalScreen;
    // 发言视频信息
    private VideoInfo videoInfo;
    // 发言信息
    private MsgInfo msgInfo;
    // 关闭视频
    private ImageView closeVideoIv;
    /**
     * Created with the activity and used only to upload play counts, with a null callback.
     */
    private TalkService talkService;

    public VideoLongPlayActivity() {
        talkService = new TalkService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_long_play_layout);
        init();
    }

    private void init() {
        // Finishing here skips view setup, so none of the view fields are assigned.
        if (isVideoInfoNull()) {
            finish();
        } else {
            initView();
            setVideoThumbImage();
            playVideo();
        }
    }

    private boolean isVideoInfoNull() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return true;
        }
        // Both extras are read before the null check; msgInfo may stay null, and later code
        // handles that.
        videoInfo = extras.getParcelable("video_info");
        msgInfo = extras.getParcelable("msg_info");
        if (videoInfo == null) {
            return true;
        }

        return false;
    }

    private void initView() {
        videoPlayerVerticalScreen = (JCVideoPlayerVerticalScreen) findViewById(R.id.videoPlayerStandard);
        videoPlayerVerticalScreen.setJcBuriedPoint(new JCBuriedPointStandard() {
            @Override
            public void onEvent(int type, String url, int screen, Object... objects) {
                // Event type 7 hides the close button, types 6 and 8 show it again, and all other
                // types are ignored.
                switch (type) {
                    case 8:
                    case 6:
                        exitFullscreen();
                        break;
                    case 7:
                        enterFullscreen();
                        break;
                }
            }
        });
        closeVideoIv = (ImageView) findViewById(R.id.closeVideoIv);
        closeVideoIv.setOnClickListener(this);


    }

    private void enterFullscreen() {
        closeVideoIv.setVisibility(View.GONE);
    }

    private void exitFullscreen() {
        closeVideoIv.setVisibility(View.VISIBLE);
    }

    private void setVideoThumbImage() {

        ImageOptions options = new ImageOptions.Builder()
                .showImageOnFail(R.drawable.timeline_image_loading).cacheOnMemory(true).cacheOnDisk(true).build();

        String videoPath =videoInfo.getImagePath();
        CloudImageLoader imageLoader = new CloudImageLoader(this);
        imageLoader.displayImage(videoPath, videoPlayerVerticalScreen.thumbImageView, options);

    }

    private void playVideo() {
        VideoListInfo videoListInfo = new VideoListInfo();
        videoListInfo.setUrl(videoInfo.getVideoUrl());
        videoListInfo.setSecond(videoInfo.getSecond());
        // A post passed in msg_info takes precedence over the video's own title and id.
        if (msgInfo != null) {
            videoListInfo.setTitle(msgInfo.getTitle());
            videoListInfo.setInfoId(msgInfo.getId());
        } else {
            videoListInfo.setTitle(videoInfo.getTitle());
            videoListInfo.setInfoId(videoInfo.getInfoId());
        }
        videoPlayerVerticalScreen.setIsTitleBarExist(false);
        // The video URL is passed both directly and inside videoListInfo.
        videoPlayerVerticalScreen.setUp(videoInfo.getVideoUrl(), 0, videoListInfo);
        videoPlayerVerticalScreen.prepareVideo();
        aLiYunStatisticsVideoPlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeVideoIv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Players are released before the count is read and uploaded, so the upload happens on
        // every pause.
        JCVideoPlayerVerticalScreen.releaseAllVideos();
        commitVideoPlayCount();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When JCVideoPlayer.backPress() returns true the key is consumed without finishing;
            // otherwise back finishes the activity.
            if (JCVideoPlayer.backPress()) {
                return true;

            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, including the close button and the back key, uses the zoom-out exit
        // animation.
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_zoom_out);
    }


    /**
     * 上传播放次数
     */
    private void commitVideoPlayCount() {
        // Counts are uploaded only when msg_info was supplied, because the request needs the post
        // id and its titular user id.
        if (videoInfo == null || msgInfo== null) {
            return;
        }
        int playCount= videoPlayerVerticalScreen.getPlayCount();
        VideoPlayCountRequest request = new VideoPlayCountRequest();
        request.setInfoId(msgInfo.getId());
        request.setUserId(msgInfo.getTitularID());
        request.setPlayCount(playCount);
        request.setVideoUrl(videoInfo.getVideoUrl());
        talkService.addVideoPlayCount(request, null);
        // Resetting makes the next pause report only plays made since this upload.
        videoPlayerVerticalScreen.resetPlayCount();
    }


    /**
     * 长视频播放上报
     */
    private void aLiYunStatisticsVideoPlay() {
        // Id precedence matches playVideo, and a missing id is sent as an empty string rather than
        // null.
        String infoId = videoInfo.getInfoId();
        if (msgInfo != null) {
            infoId = msgInfo.getId();
        }

        if (infoId == null) {
            infoId = "";
        }

        Map<String, String> args = new HashMap<String, String>();
        args.put("InfoId", infoId);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("VideoPlay", "Detail", args);
    }
}

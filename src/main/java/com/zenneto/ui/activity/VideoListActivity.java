/*
 * Shows the video channel: a VideoListFragment for the forum code "视频" fills the container, and a
 * write button leads to short-video recording. Before that, the button records the time of the
 * posting action, then sends logged-out users to login and unverified accounts to a verification
 * dialog. A successful result for request code 100 becomes a VideoPostInfo for the same forum
 * code, which is handed to VideoHelper to post.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.zenneto.logic.AccountVerify;
import com.zenneto.post.VideoPostContent;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.fragment.VideoListFragment;
import com.zenneto.video.shortvideo.VideoHelper;

/**
 * 视频频道页
 */
public class VideoListActivity extends BaseFragmentActivity {
    private ImageView writeVideoIv;
    /**
     * Created on first use by either the recording start path or the recording result path.
     */
    private VideoHelper videoHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildCommonLayout(R.layout.activity_video_list, R.string.video);
        initView();
        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initView() {
        writeVideoIv = (ImageView) findViewById(R.id.writeVideoIv);
        writeVideoIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                writeBtnOnClick();
            }
        });
    }

    private void initFragment() {
        VideoListFragment fragment = getVideoListBaseFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.containerFl, fragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // transaction can be lost in that case.
        fragmentTransaction.commitAllowingStateLoss();
        fragment.showInfoStatisticsFragment();
    }

    private VideoListFragment getVideoListBaseFragment() {
        VideoListFragment fragment = new VideoListFragment();
        // The launching intent's extras are passed on to the fragment; when there are none, a
        // fresh Bundle is used. forum_code is always set afterwards, replacing any value the
        // extras carried.
        Bundle data = getIntent().getExtras();
        if (null == data) {
            data = new Bundle();
        }
        data.putString("forum_code", "视频");
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * 写视频
     */
    private void writeBtnOnClick() {
        // The time is saved before any check, so it is recorded even when the user is then sent to
        // login or verification.
        savePostMsgLastTime();
        // A null access token counts as logged out.
        if (MyApplication.getInstance().getAccessToken() == null) {
            ActivityJump.startLoginActivity(this);
        } else {
            AccountVerify verify = new AccountVerify();
            if (!verify.isVerified()) {
                verify.showVerifyDialog(this);
            } else {
                startVideoRecordActivity();
            }
        }
    }

    /**
     * 开启短视频录制页面
     */
    private void startVideoRecordActivity() {
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }
        videoHelper.startRecordActivity(this, "VideoSection");
    }

    /**记录发帖操作的时间*/
    private void savePostMsgLastTime() {
        AppStatus.getInstance(MyApplication.getInstance().getApplicationContext()).
                savePostMsgLastTime(System.currentTimeMillis());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 100 with RESULT_OK is handled; every other result is ignored.
                case 100:
                    recordVideoComplete(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 短视频录制完成后发帖
     * @param data 录制结果
     */
    private void recordVideoComplete(Intent data) {
        // Skips posting when the activity is already finishing.
        if (this != null && !isFinishing()) {
            VideoPostInfo videoPostInfo = new VideoPostInfo();
            VideoPostContent videoPostContent = new VideoPostContent();
            videoPostInfo.setContent(videoPostContent);
            // Uses the same forum code "视频" that the list fragment receives.
            videoPostContent.setForumCode("视频");
            // The helper may not exist yet in this instance, for example if the activity was
            // recreated while the recorder was open.
            if (videoHelper == null) {
                videoHelper = new VideoHelper();
            }
            videoHelper.recordVideoComplete(this, data, videoPostInfo);
        }
    }
}

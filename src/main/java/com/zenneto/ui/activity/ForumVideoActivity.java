/*
 * Shows the video forum list in a fragment and offers a write button that leads to video
 * recording. The fragment gets the intent extras, or an empty bundle, plus a fixed forum code, and
 * is added to the container in onCreate. A tap on write first records the time. It then sends a
 * user without an access token to login, an unverified account to the mobile-binding check, and a
 * verified one straight to recording with post info that carries the same forum code.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.logic.AccountVerify;
import com.zenneto.login.LoginManager;
import com.zenneto.post.VideoPostContent;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.fragment.ForumVideoFragment;
import com.zenneto.utils.TitleBarUtil;
import com.zenneto.video.shortvideo.VideoHelper;

public class ForumVideoActivity extends BaseFragmentActivity {
    /**
     * Passed with the scroll view to TitleBarUtil in updateTitleViewBgByScroll.
     */
    private View titleBarView;

    private ImageView writeVideoIv;
    /**
     * Created on the first recording start and reused after that.
     */
    private VideoHelper videoHelper;
    private TitleBarUtil titleBarUtil;

    @Override
    protected boolean isResetPrePageName() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so findViewById finds titleBarRl and
        // writeVideoIv.
        buildCommonLayout(R.layout.activity_video_list, R.string.video);

        initView();
        initFragment();
    }

    private void initView() {
        titleBarView = findViewById(R.id.titleBarRl);
        writeVideoIv = (ImageView) findViewById(R.id.writeVideoIv);
        writeVideoIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                writeBtnOnClick();
            }
        });
    }

    private void initFragment() {
        ForumVideoFragment mForumFragment = getVideoForumFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.containerFl, mForumFragment);
        transaction.commitAllowingStateLoss();
        // Called on the new fragment instance right after the add is committed.
        mForumFragment.showInfoStatisticsFragment();
    }

    private ForumVideoFragment getVideoForumFragment() {
        ForumVideoFragment fragment = new ForumVideoFragment();
        Bundle bundle = getIntent().getExtras();
        // Without extras a new bundle is made, so the forum code can still be set.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The same literal is used in getVideoPostInfo; list and post must share one forum code.
        bundle.putString("forum_code", "\u89c6\u9891");
        fragment.setArguments(bundle);
        return fragment;
    }

    private void writeBtnOnClick() {
        // The time is saved before the login check, so it is recorded even when the user goes to
        // login instead.
        savePostMsgLastTime();
        if (MyApplication.getInstance().getAccessToken() == null) {
            LoginManager.getInstance().login(this);
        } else {
            AccountVerify accountVerify = new AccountVerify();
            if (!accountVerify.isVerified()) {
                // Recording starts only from onBindMobile; onUnbindMobile does nothing, so the tap
                // ends there.
                checkUserBindMobileState(accountVerify);
            } else {
                startVideoRecordActivity();
            }
        }
    }

    private void startVideoRecordActivity() {
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }

        // Passes "VideoSection" and a new post info that carries the video forum code.
        videoHelper.startRecordActivity(this, "VideoSection", getVideoPostInfo());
    }

    private void checkUserBindMobileState(AccountVerify accountVerify) {
        accountVerify.checkUserBindMobileStateWhenPost(this, new AccountVerify.AccountVerifyListener() {

            @Override
            public void onBindMobile() {
                startVideoRecordActivity();
            }

            @Override
            public void onUnbindMobile() {
            }
        });
    }

    private void savePostMsgLastTime() {
        AppStatus appStatus = AppStatus.getInstance(MyApplication.getInstance().getApplicationContext());
        appStatus.savePostMsgLastTime(System.currentTimeMillis()); // 用户发布帖子时记录时间
    }

    private VideoPostInfo getVideoPostInfo() {
        VideoPostInfo videoPostInfo = new VideoPostInfo();
        VideoPostContent videoPostContent = new VideoPostContent();
        // The content object is attached before its forum code is set; the code ends up on the
        // attached object.
        videoPostInfo.setContent(videoPostContent);
        videoPostContent.setForumCode("\u89c6\u9891");
        return videoPostInfo;
    }

    public void updateTitleViewBgByScroll(ScrollView scrollView) {
        if (titleBarUtil == null) {
            // Created on the first scroll report and reused after that.
            titleBarUtil = new TitleBarUtil();
        }
        titleBarUtil.scroll(scrollView, titleBarView);
    }
}

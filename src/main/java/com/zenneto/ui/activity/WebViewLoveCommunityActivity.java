/*
 * Web view screen with a custom title bar that shows the user's avatar and an unread count for
 * dating messages. On creation it registers an IM listener and asks DatingManager for the user's
 * state. A non-null result shows the avatar and the message entry, while a null result opens a
 * join dialog. The unread count is refreshed on every resume and whenever an IM message of type 1
 * arrives, and the listener is removed in onDestroy.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.manager.CIMAdvancedMsgListener;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.im.manager.CIMValueCallback;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.logic.DatingManager;
import com.zenneto.netdata.beans.dating.DatingUnreadMsgNumberResult;
import com.zenneto.ui.R;
import com.zenneto.ui.view.JoinLoveCommunityDialog;
import com.zenneto.ui.view.NewTipView;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.events.Action1;

public class WebViewLoveCommunityActivity extends WebViewActivity {

    private ImageButton btnBack;
    private RelativeLayout messageRl;
    private SimpleImageView titleBarAvatarIv;
    private NewTipView unreadNumTv;
    private JoinLoveCommunityDialog joinLoveCommunityDialog;
    private DatingUnreadMsgNumberResult datingUnreadMsgNumberResult;

    /**
     * Added in onCreate and removed in onDestroy. Both calls must use this same instance.
     */
    CIMAdvancedMsgListener msgListener = new CIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(CIMMessage msg) {
            // IM类型1为交友消息
            if (msg.getIMType() == 1) {
                // Requests the count again from the conversation manager instead of adjusting the
                // badge locally.
                getDatingTotalUnreadMessageCount();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CIMManager.getInstance().addAdvancedMsgListener(msgListener);

        getUserState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CIMManager.getInstance().removeAdvancedMsgListener(msgListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getDatingTotalUnreadMessageCount();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.webview_love_community_layout);
    }

    /**
     * Left empty, so titles passed here are not shown in the custom title bar.
     */
    @Override
    protected void setTitleBarText(String title) {
        //do nothing
    }

    @Override
    protected void buildCustomActionBarTitle() {
        // These views come from the layout set in setLayout, and their clicks go to onClick.
        btnBack = (ImageButton) findViewById(R.id.title_back);
        titleBarAvatarIv = (SimpleImageView) findViewById(R.id.titleBarAvatarIv);
        messageRl = (RelativeLayout) findViewById(R.id.messageRl);
        unreadNumTv = (NewTipView) findViewById(R.id.messageUnreadNumTv);

        titleBarAvatarIv.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        messageRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.titleBarAvatarIv:
                ActivityJump.toDatingHomePage(this, 0);
                break;

            case R.id.messageRl:
                toDatingMessage();
                break;
        }
    }

    private void toDatingMessage() {
        RedirectUtils.startActivity(this, DatingMessageActivity.class);
    }

    //获取用户状态
    private void getUserState() {
        DatingManager manager = new DatingManager();
        manager.getUserState(new Action1<DatingUnreadMsgNumberResult>() {
            @Override
            public void call(DatingUnreadMsgNumberResult datingUnreadMsgNumberResult) {
                // The result can arrive after the screen is destroyed. It is dropped then, so no
                // destroyed views are touched.
                if (isActivityDestroy()) {
                    return;
                }
                if (datingUnreadMsgNumberResult != null) {
                    WebViewLoveCommunityActivity.this.datingUnreadMsgNumberResult = datingUnreadMsgNumberResult;
                    resetView();
                } else {
                    // A null state opens the join dialog instead of showing the title-bar items.
                    showJoinLoveCommunityPopWin();
                }
            }
        });
    }

    private void displayAvatar(String avatar) {
        CloudImageLoader mImageLoader = new CloudImageLoader(this);
        ImageOptions imageOptions = mImageLoader.getRoundedAvatarOption(R.drawable.my_icon_avatar);
        mImageLoader.displayImage(avatar, titleBarAvatarIv, imageOptions);
    }

    private void resetView() {
        // The avatar and the message entry become visible only here, after a non-null user state.
        titleBarAvatarIv.setVisibility(View.VISIBLE);
        messageRl.setVisibility(View.VISIBLE);
        unreadNumTv.setTipNum(datingUnreadMsgNumberResult.getNoReadMsgCount());
        displayAvatar(datingUnreadMsgNumberResult.getUserAvatar());
    }

    private void showJoinLoveCommunityPopWin() {
        // The dialog is created once and reused on later shows.
        if (joinLoveCommunityDialog == null) {
            joinLoveCommunityDialog = new JoinLoveCommunityDialog(this);
        }

        joinLoveCommunityDialog.show();
    }

    public void getDatingTotalUnreadMessageCount() {
        // Without an access token the count is not queried.
        if (MyApplication.getInstance().getAccessToken() == null) {
            return;
        }
        CIMManager.getConversationManager().getDatingTotalUnreadMessageCount(new CIMValueCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // A success updates the badge. Errors are ignored, so the last count stays.
                unreadNumTv.setTipNum(integer);
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }
}

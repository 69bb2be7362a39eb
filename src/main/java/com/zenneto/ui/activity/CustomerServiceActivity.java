/*
 * Adds a contact button over the inherited web page that opens a private chat with the service
 * account. Each tap logs a contact-click event. A logged-in user then gets the chat, and a
 * logged-out user is sent to login. Release and non-release builds pick different account ids and
 * names, using the same build check in toMessageChat and getPrivateMsg.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.login.LoginManager;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;

public class CustomerServiceActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        ImageView customerServiceIv = findViewById(R.id.customerServiceIv);
        customerServiceIv.setVisibility(View.VISIBLE);
        customerServiceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMessageChat();
                // The click is logged even when login or the self-chat check stops the chat from
                // opening.
                aLiLogContactClick();
            }
        });
    }

    private void toMessageChat() {
        UserInfo userInfo = new UserInfo(this);
        // When the user is not logged in, login is started and this method stops without opening
        // the chat.
        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(this);
            return;
        }
        long userId = userInfo.getUserId();
        // Stops the service account from chatting with itself. These are the same ids used in
        // getPrivateMsg. The 14261 check applies only in non-release builds.
        if (Configure.getInstance().isReleaseVersion() && userId == 130618784) {
            //生产环境
            return;
        }
        if (!Configure.getInstance().isReleaseVersion() && userId == 14261) {
            return;
        }
        ActivityJump.startMessageChatActivity(this, getPrivateMsg());
    }

    /**
     * Release builds take the account name from resources, and other builds swap in a fixed test
     * name and id. The avatar URL is built from whichever id was chosen.
     */
    private PrivateMsgInfo getPrivateMsg() {
        String userName = getResources().getString(R.string.customer_service_user_name);
        long userId = 130618784;
        if (!Configure.getInstance().isReleaseVersion()) {
            //测试
            userName = "test_service";
            userId = 14261;
        }
        PrivateMsgInfo privateMessage = new PrivateMsgInfo();
        privateMessage.setRelationUserID(userId);
        privateMessage.setRelationUserName(userName);
        privateMessage.setRelationUserImageUrl(HttpURLConfig.getInstance().getHeaderUrl(userId));

        return privateMessage;
    }

    private void aLiLogContactClick() {
        AliLogHelper.getInstance().customEvent("CSC", "ContactClick");
    }
}

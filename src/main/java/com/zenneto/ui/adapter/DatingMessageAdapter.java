/*
 * Specializes MessageAdapter for private messages in the one-to-one dating section. Tapping a
 * profile opens the dating home page of the related user. The avatar is loaded from the related
 * user's image URL with the default avatar as placeholder, and the identity badge is never shown.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;

/**
 * 一对一约会栏私信列表的Adapter
 */

public class DatingMessageAdapter extends MessageAdapter {

    public DatingMessageAdapter(Activity activity, ListView listView) {
        super(activity, listView);
    }

    @Override
    protected void startPersonalInfoActivity(PrivateMsgInfo privateMsgInfo) {
        ActivityJump.toDatingHomePage(activity, privateMsgInfo.getRelationUserID()); // 约会页面
    }

    @Override
    protected void displayAvatar(PrivateMsgInfo privateMessage, SimpleImageView avatarIv) {
        avatarIv.setOnClickListener(onClickListener);
        String userImageUrl = privateMessage.getRelationUserImageUrl();
        imageLoader.displayImage(userImageUrl, avatarIv, imageLoader.getImageOption(R.drawable.my_icon_avatar));
    }

    @Override
    protected void displayIdentity(SimpleImageView icIdentity, PrivateMsgInfo privateMessage, int identity) {
        // 约会栏目下不显示身份
    }

}

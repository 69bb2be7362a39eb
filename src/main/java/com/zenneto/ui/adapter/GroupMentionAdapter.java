/*
 * Adapts the contacts list for choosing a group member to mention. A user id of exactly 0 shows
 * the ic_msg_at drawable instead of a loaded avatar. A first row whose user id is zero or negative
 * hides its sort header and divider. Every other row keeps the ContactsAdapter behaviour.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.zenneto.data.ContactUserInfo;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;

public class GroupMentionAdapter extends ContactsAdapter {

    public GroupMentionAdapter(Activity activity, ListView listView) {
        super(activity, listView);
    }

    @Override
    protected void setSort(ContactUserInfo user, int position, ViewHolder viewHolder) {
        if (position == 0 && user.getUserId() <= 0) {
            viewHolder.sort.setVisibility(View.GONE);
            viewHolder.divide.setVisibility(View.GONE);
        } else {
            super.setSort(user, position, viewHolder);
        }
    }

    @Override
    protected void displayAvatar(ContactUserInfo user, SimpleImageView imgAvatar) {
        if (0 == user.getUserId()) {
            imgAvatar.setImageResource(R.drawable.ic_msg_at);
        } else {
            super.displayAvatar(user, imgAvatar);
        }
    }
}

/*
 * Shows matched contacts for a mention. The row at position 0 always hides its sort header and
 * divider, whatever its user. Every other row defers to ContactsMatchedAdapter.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.zenneto.data.ContactUserInfo;

public class GroupMentionMatchedAdapter extends ContactsMatchedAdapter {

    public GroupMentionMatchedAdapter(Activity activity, ListView listView) {
        super(activity, listView);
    }

    @Override
    protected void setSort(ContactUserInfo user, int position, ContactsAdapter.ViewHolder viewHolder) {
        if (position == 0) {
            viewHolder.sort.setVisibility(View.GONE);
            viewHolder.divide.setVisibility(View.GONE);
        } else {
            super.setSort(user, position, viewHolder);
        }
    }
}

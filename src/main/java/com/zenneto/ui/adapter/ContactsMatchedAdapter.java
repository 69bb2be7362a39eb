/*
 * Contacts list that merges all sections into two: official accounts under "官方账号" and everyone
 * else under "我关注的". The first row and the point where the two groups meet get headers.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.zenneto.data.ContactUserInfo;

public class ContactsMatchedAdapter extends ContactsAdapter {

    public ContactsMatchedAdapter(Activity activity, ListView listView) {
        super(activity, listView);
    }

    @Override
    protected String getSortString(ContactUserInfo contactUserInfo) {
        if (contactUserInfo.isOfficial()) {
            return "官方账号";
        } else {
            return "我关注的";
        }
    }
}

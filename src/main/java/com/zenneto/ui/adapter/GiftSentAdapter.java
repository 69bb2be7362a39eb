/*
 * Shows gift records exactly as GiftRecvAdapter does, except that topic type "1" rows take their
 * label from the sent-gift string.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.zenneto.ui.R;

public class GiftSentAdapter extends GiftRecvAdapter {

    public GiftSentAdapter(Activity activity, ListView listView) {
        super(activity, listView);
    }

    @Override
    protected int getGiftToUserTitleRes() {
        return R.string.gift_sent_title_user;
    }
}

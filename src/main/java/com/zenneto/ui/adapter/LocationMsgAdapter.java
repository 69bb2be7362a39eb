/*
 * A nearby-message adapter variant whose rows show no distance. Both constructors pass straight to
 * NearMsgAdapter, and setDistance is overridden with an empty body, so nothing the parent would
 * write there is ever written.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.zenneto.data.MsgInfo;
import com.zenneto.ui.fragment.AbstractTimeLineFragment;

public class LocationMsgAdapter extends NearMsgAdapter {

    public LocationMsgAdapter(ListView listView, AbstractTimeLineFragment fragment) {
        super(listView, fragment);
    }

    public LocationMsgAdapter(ListView listView, Activity activity) {
        super(listView, activity);
    }

    // 不显示距离
    @Override
    protected void setDistance(NearMsgAdapter.ViewHolder viewHolder, MsgInfo msgInfo) {
    }
}

/*
 * Renders timeline cards like InfoAdapter but keeps the forum section of each card hidden.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.zenneto.data.MsgInfo;
import com.zenneto.ui.fragment.AbstractTimeLineFragment;

public class NoForumInfoAdapter extends InfoAdapter {

	public NoForumInfoAdapter(ListView listView, Activity activity) {
		super(listView, activity);
	}
	
	
	public NoForumInfoAdapter(ListView listview, AbstractTimeLineFragment timeLineFragment) {
		super(listview, timeLineFragment);
	}


	@Override
	protected void setForum(ViewHolder holder, MsgInfo msgInfo) {
		// Hides the forum layout when it is visible and leaves an already hidden one alone, so a
		// row never shows forum info.
		if (holder.lyForum.getVisibility() == View.VISIBLE) {
			holder.lyForum.setVisibility(View.GONE);
		}
	}    
}

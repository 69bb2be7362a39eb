/*
 * Shows a list of ForumInfo entries as grid cells. It inflates forum_grid_item once per recycled
 * view and caches its views in a ViewHolder tag, so each bind only sets the forum name.
 */
package com.zenneto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.forum.ForumInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;

import java.util.List;

public class ForumItemAdapter extends BaseAdapter {
	private List<ForumInfo> forumList;
	
	public ForumItemAdapter(List<ForumInfo> forumlist) {
		// The list is kept by reference, so the caller's changes appear after
		// notifyDataSetChanged.
		this.forumList = forumlist;
	}
	@Override
	public int getCount() {
		return forumList.size();
	}

	@Override
	public Object getItem(int position) {
		return forumList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ForumInfo forumInfo = forumList.get(position);
		// A null entry in the list produces a null view.
		if (forumInfo == null) {
			return null;
		} 
		if (convertView == null) {
			convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.forum_grid_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.forumIcon = (ImageView)convertView.findViewById(R.id.forum_icon);
			viewHolder.forumName = (TextView)convertView.findViewById(R.id.forum_name);
			convertView.setTag(viewHolder);
		}
		ViewHolder holder = (ViewHolder)convertView.getTag();
		setViewContent(holder, forumInfo);
		return convertView;
	}
	
	private void setViewContent(ViewHolder holder, ForumInfo forumInfo) {
		holder.forumName.setText(forumInfo.getName());
	}
	
	private class ViewHolder {
		ImageView forumIcon;
		TextView forumName;
	}

}

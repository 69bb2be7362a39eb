/*
 * Lists topics for selection, each shown wrapped in '#' marks. Items whose top flag is set also
 * show a section header, with an icon and a label for the recent or hot type. Tapping a topic
 * finds its row through the ListView given to the constructor and passes the bare topic text to
 * the registered TopicListener. updateData replaces the whole list.
 */
package com.zenneto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.enums.HotTopicType;
import com.zenneto.netdata.beans.common.HotTopicBean;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class HotTopicAdapter extends BaseAdapter{
	private List<HotTopicBean> topicList;
	private ListView listView;
	private TopicListener listener;
	
	public HotTopicAdapter(ListView lv) {
		listView = lv;
		topicList = new ArrayList<HotTopicBean>();
	}
	@Override
	public int getCount() {
		return topicList.size();
	}
	@Override
	public Object getItem(int posiiton) {
		return topicList.get(posiiton);
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotTopicBean bean = topicList.get(position);
		if(null == bean){
			return null;
		}
		if(null == convertView){
			convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.item_topic_select, null);
			ViewHolder holder = new ViewHolder();
			holder.sortLl = (LinearLayout) convertView.findViewById(R.id.sortLl);
			holder.sortTv = (TextView) convertView.findViewById(R.id.sortTv);
			holder.sortIv = (ImageView) convertView.findViewById(R.id.sortIv);
			holder.topicTv = (TextView) convertView.findViewById(R.id.topicTv);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		fillView(bean, holder);
		return convertView;
	}
	
	private void fillView(HotTopicBean topicBean, ViewHolder holder){
		// Header visibility is set both ways on every bind because holders are reused. A flagged
		// item whose type is neither recent nor hot keeps the label and icon from the earlier
		// binding.
		if(topicBean.getTopFlag()){
			holder.sortLl.setVisibility(View.VISIBLE);
			if(topicBean.getType() == HotTopicType.recent){
				holder.sortTv.setText(R.string.topic_select_recent);
				holder.sortIv.setImageResource(R.drawable.ic_topic_select_recent);
			}else if(topicBean.getType() == HotTopicType.hot){
				holder.sortTv.setText(R.string.topic_select_hot);
				holder.sortIv.setImageResource(R.drawable.ic_topic_select_hot);
			}
		}else{
			holder.sortLl.setVisibility(View.GONE);
		}
		// A topic "news" is shown as "#news#".
		String topic = String.format("#%s#", topicBean.getTopic());
		holder.topicTv.setText(topic);
		// A new listener is attached on each bind and resolves the row position at click time
		// rather than capturing it; the listener receives the topic without the '#' marks.
		holder.topicTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = getViewPosition(v);
				HotTopicBean topic = topicList.get(position);
				if(null != listener){
					listener.onSelect(topic.getTopic());
				}
			}
		});
	}
	
	/**
	 * Yields 0 when there is no ListView and -1 for a null or detached view; otherwise it uses the
	 * ListView's position for the view.
	 */
	private int getViewPosition(View view){
		int position = 0;
		
		if(null == listView){
			return position;
		}
		
		if(null != view && null != view.getParent()){
			position = listView.getPositionForView(view);
		}else{
			position = -1;
		}
		return position;
	}
	
	/**
	 * Entries are copied into the adapter's own list, so later changes to the caller's list do not
	 * reach it.
	 */
	public void updateData(List<HotTopicBean> data){
		topicList.clear();
		topicList.addAll(data);
		notifyDataSetChanged();
	}
	
	public void setTopicListener(TopicListener listener){
		this.listener = listener;
	}
	
	public interface TopicListener{
		public void onSelect(String text);
	}
	 
	
	class ViewHolder{
		private LinearLayout sortLl;
		private TextView sortTv, topicTv;
		private ImageView sortIv;
	}
}

/*
 * Shows recommended posts in a list, with each row showing an optional image, a title, a comment
 * count and an essence tag. updateInfo converts server Info items into MsgInfo rows and replaces
 * the current list. Layout choice, image loading and tag styling are delegated to an AdCommAdapter
 * built from the activity's base context. Views are reused through a holder stored in the tag, and
 * every getView call rebinds all fields through fillView.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.data.EssenceType;
import com.zenneto.data.MsgInfo;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩推荐
 * 
 *
 */
public class HotRecommendAdapter extends BaseAdapter {
	/**
	 * Label text handed to the tag view for posts that reach essence level.
	 */
	private final String TAG_ESSENCE = "精华";
	
	protected List<MsgInfo> msgList;

	private AdCommAdapter adCommAdapter;
	
	public HotRecommendAdapter(ListView listView, Activity activity) {
		adCommAdapter = new AdCommAdapter(activity.getBaseContext());
		msgList = new ArrayList<MsgInfo>();
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgInfo msg = msgList.get(position);
		if (msg == null) {
			return null;
		}

		if (convertView == null) {
			// The layout is picked once per inflated view from the AdCommAdapter's title-side
			// setting; a recycled view keeps whichever layout it was built with.
			int layoutId = R.layout.item_top_info;
			if(!adCommAdapter.isTitleRight()){
				layoutId = R.layout.item_top_info_title_left;
			}
			convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(layoutId, null);

			ViewHolder viewHolder = new ViewHolder();
			viewHolder.image = (SimpleImageView) convertView.findViewById(R.id.image);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
			viewHolder.lyCommentNum = (LinearLayout) convertView.findViewById(R.id.coment_num_layout);
			viewHolder.tag = (TextView)convertView.findViewById(R.id.tag_icon);
			convertView.setTag(viewHolder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();

		fillView(msg, holder);

		return convertView;
	}

	// 动态加载图片
	private void showImage(SimpleImageView view, String imageName) {
		// A null or empty image name hides the image view and skips the loader entirely.
		if (imageName != null && imageName.length() >= 1) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
			return;
		}
		adCommAdapter.showImage(view, imageName);
	}

	private String getTitleText(MsgInfo msg) {
		// A non-empty title wins. Otherwise content longer than 28 chars is cut: 40 chars of
		// content show as the first 28 plus "...", while exactly 28 stay whole. With neither, a
		// fixed placeholder label is used.
		if (msg.getTitle() != null && msg.getTitle().length() > 0) {
			return msg.getTitle();
		} else if (msg.getContent() != null && msg.getContent().length() >= 1) {
			int textHeadLength = 28;
			if(msg.getContent().length() > textHeadLength){
				return msg.getContent().substring(0, textHeadLength) + "...";
			}else{
				return msg.getContent();
			}
		} else{
			return "图片信息";
		}
	}

	private void fillView(MsgInfo msg, ViewHolder holder) {
		showImage(holder.image, msg.getImagesField());
		holder.title.setText(getTitleText(msg));
		setCommentNum(holder, msg);
		
		holder.commentNum.setText(String.valueOf(msg.getCommentCount()));
		
		setTag(holder.tag, msg);
	}
	

	private void setCommentNum(ViewHolder holder, MsgInfo msg) {
		int commentCount = msg.getCommentCount();
		// The whole count layout is hidden for zero or negative counts, not just the number.
		if (commentCount < 1) {
			holder.lyCommentNum.setVisibility(View.GONE);
		}else{
			holder.lyCommentNum.setVisibility(View.VISIBLE);
			holder.commentNum.setText(String.valueOf(msg.getCommentCount()));
		}
	}

	public void setTag(TextView tagTv, MsgInfo msg) {
		// The essence value is compared numerically, so any level at or above the moderator
		// essence type shows the tag.
		int should = EssenceType.MODERATORESSENCE.getType();
		boolean isEssence = msg.getEssence() >= should;
		if (isEssence) {
			tagTv.setVisibility(View.VISIBLE);
			adCommAdapter.setTagContent(tagTv, R.drawable.info_tag_red_bg, R.color.red, TAG_ESSENCE);
		} else {
			tagTv.setVisibility(View.GONE);
		}
	}
	
	public void updateInfo(List<Info> infoList) {
		// Replaces the list rather than appending; a null input yields an empty list.
		msgList = transfromInfo(infoList);
		this.notifyDataSetChanged();
	}
	
	private List<MsgInfo> transfromInfo(List<Info> infoList){
		if(infoList == null){
			return new ArrayList<MsgInfo>();
		}
		List<MsgInfo> msgInfoList = new ArrayList<MsgInfo>();
		// One converter serves the whole batch, and the output has one MsgInfo per Info in the
		// same order.
		InfoTransfrom infoTransfrom = new InfoTransfrom();
		for(Info info : infoList){
			MsgInfo msgInfo = infoTransfrom.toMsgInfo(info);
			msgInfoList.add(msgInfo);
		}
		return msgInfoList;
	}

	class ViewHolder {
		private SimpleImageView image;
		private TextView title;
		private TextView commentNum;
		private LinearLayout lyCommentNum;
		private TextView tag;
	}


}

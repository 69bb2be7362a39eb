/*
 * Feeds a small grid of at most three images for one list item, drawing each cell through
 * ListImageShow. When there are more than three images, the third cell shows a count overlay with
 * the total instead of a video cover. Video images get a cover view that ListImageShow sizes. The
 * isInfoImage and autoPlayGif flags are passed unchanged to every display call.
 */
package com.zenneto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.data.ListImageInfo;
import com.zenneto.logic.ListImageShow;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * 列表图片显示的adapter，最多显示3张
 * 
 *
 */
public class InfoImageAdapter extends BaseAdapter {

	/**
	 * Upper bound on cells, applied by getCount.
	 */
	private final int maxImageNum = 3;
	private boolean mNeedAutoPlayGif = true;
	private ListImageShow listImageShow;

	private ArrayList<ListImageInfo> infoImageList;
	
	private boolean isInfoImage;

	public InfoImageAdapter(ArrayList<ListImageInfo> infoImageList, boolean isInfoImage, boolean autoPlayGif) {
		this.infoImageList = infoImageList;
		this.isInfoImage = isInfoImage;
		listImageShow = new ListImageShow();
		this.mNeedAutoPlayGif = autoPlayGif;
	}
	
	public int getCount() {
		int count = 0;
		// 5 images give 3 cells; 2 images give 2.
		if(infoImageList.size() <= maxImageNum){
			count = infoImageList.size();
		} else{
			count = maxImageNum;
		}
		return count;
	}

	public Object getItem(int position) {   
		return infoImageList.get(position);
	}

	public long getItemId(int position) {
		// Unlike the other adapters here, the id is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ListImageInfo imageInfo = infoImageList.get(position);
		ViewHolder viewHolder;
		if (contentView == null) {
			contentView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.timeline_item_image, null);
			viewHolder = new ViewHolder();
			viewHolder.ivImage = (ImageView) contentView.findViewById(R.id.content_image);
			viewHolder.roundedImageView = (RoundedImageView) contentView.findViewById(R.id.contentImageRiv);
			viewHolder.ivCover = (ImageView) contentView.findViewById(R.id.cover);
			viewHolder.tvCount = (TextView)contentView.findViewById(R.id.multi_image_count);
			viewHolder.lyMore = (LinearLayout) contentView.findViewById(R.id.multi_image_layout);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		
		// With 7 images, position 2 shows the "7" overlay and no cover; the literals 3 and 2 track
		// maxImageNum.
		if(infoImageList.size() > 3 && position == 2){
			viewHolder.lyMore.setVisibility(View.VISIBLE);
			viewHolder.tvCount.setText(String.valueOf(infoImageList.size()));
			// The cover stays hidden on the overlay cell even when that image is a video.
			viewHolder.ivCover.setVisibility(View.GONE);
		} else{
			viewHolder.lyMore.setVisibility(View.GONE);
			setVideoView(imageInfo, viewHolder.ivCover);
		}
		
		if (infoImageList != null) {
			// ListImageShow gets the whole list plus the position, not a single item.
			listImageShow.displayImage(infoImageList, position, viewHolder.ivImage, viewHolder.roundedImageView, isInfoImage, mNeedAutoPlayGif);
		}

		return contentView;
	}
	
	private void setVideoView(ListImageInfo imageInfo, ImageView ivCover) {
		// Non-video images hide the cover so a recycled cell doesn't keep an earlier one.
		if(!imageInfo.getIsVideo()){
			ivCover.setVisibility(View.GONE);
		}else{
			ivCover.setVisibility(View.VISIBLE);
			listImageShow.setImageCoverSize(imageInfo, ivCover);
		}
	}

	private class ViewHolder {
		ImageView ivImage;
		ImageView ivCover;
		TextView tvCount;
		LinearLayout lyMore;
		RoundedImageView roundedImageView;
	}
}

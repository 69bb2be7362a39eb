/*
 * Shows a user's photos as tiles in a three-column grid. Each cell is a SimpleImageView created in
 * code, with a height computed once from the screen width. updateInfo appends or replaces
 * PhotosInfo items and refreshes the grid. getView builds each image URL from the item's images
 * field through StringUtils and HttpURLConfig, then loads it with the placeholder option set up in
 * the constructor.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.PhotosInfo;
import com.zenneto.ui.R;
import com.zenneto.utils.Device;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class PersonalPhotosAdapter extends BaseAdapter {

	private Activity activity;

	private CloudImageLoader imageLoader;
	private ArrayList<PhotosInfo> photosInfoList;
	private ImageOptions imageOptions;
	// 图片的高度
	private int imageHeight;

	public PersonalPhotosAdapter(Activity activity) {
		this.activity = activity;
		initImageHeight();
		photosInfoList = new ArrayList<PhotosInfo>();
		imageLoader = new CloudImageLoader(activity);
		imageOptions = imageLoader
				.getListImageOption(R.drawable.bg_personal_photos_loading);
	}

	// 三列，列间距1.5dp
	private void initImageHeight() {
		// The height is a third of the screen width after two 1.5dp gaps, rounded to nearest by
		// adding 0.5 before the int cast. Example: a width of 1080 with dip2px(1.5F) giving 4
		// yields (1080 - 8) / 3 = 357.33, plus 0.5 is 357.83, cast to 357.
		imageHeight = (int) ((Device.getInstance().getScreenWidth() - Utility
				.dip2px(1.5F) * 2) / 3.0F + 0.5f);
	}

	@Override
	public int getCount() {
		return photosInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return photosInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotosInfo photosInfo = photosInfoList.get(position);
		if (photosInfo == null) {
			return null;
		}

		// Cells are plain image views, not inflated layouts. AbsListView params with the computed
		// height fix each tile's height, and center crop fills it.
		if (convertView == null) {
			convertView = new SimpleImageView(activity);
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
			((ImageView) convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		SimpleImageView imageView = (SimpleImageView) convertView;
		String imageUrl = StringUtils.getImageUrl(photosInfo.getImagesField());
		imageLoader.displayImage(HttpURLConfig.getInstance().getPhotoShowUrl(imageUrl), imageView, imageOptions);
		return convertView;
	}

	public void updateInfo(List<PhotosInfo> photosList, boolean reload) {
		if (photosList == null)
			return;

		// Reload replaces the list; otherwise items are appended with no duplicate check. Null
		// input changes nothing.
		if (reload) {
			photosInfoList.clear();
		}
		photosInfoList.addAll(photosList);
		notifyDataSetChanged();
	}

	/**
	 * 获取数据相片数据列表
	 */
	public ArrayList<PhotosInfo> getPhotosList() {
		// Returns the adapter's own list rather than a copy, so callers that change it must call
		// notifyDataSetChanged themselves.
		return photosInfoList;
	}

}

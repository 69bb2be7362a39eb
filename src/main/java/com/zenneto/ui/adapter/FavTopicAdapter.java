package com.zenneto.ui.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.response.FavTopicInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class FavTopicAdapter extends BaseAdapter {
	private List<FavTopicInfo> topicList = new ArrayList<FavTopicInfo>();
	private CloudImageLoader imageLoader;
	private DisplayImageOptions imageOption;

	public FavTopicAdapter() {
		imageLoader = CloudImageLoader.getInstance();
		// One default icon covers loading, empty URI and failure; RGB_565 uses two bytes per pixel
		// instead of four and drops alpha.
		imageOption = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.topic_icon_default)
				.showImageForEmptyUri(R.drawable.topic_icon_default)
				.showImageOnFail(R.drawable.topic_icon_default).cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return topicList.size();
	}

	@Override
	public Object getItem(int position) {
		return topicList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavTopicInfo topicInfo = topicList.get(position);
		ViewHolder view;
		if (convertView == null) {
			convertView = LayoutInflater
					.from(MyApplication.getInstance().getApplicationContext())
					.inflate(R.layout.fav_topic_item, null);
			view = new ViewHolder();
			view.image = (ImageView) convertView.findViewById(R.id.image);
			view.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(view);
		}
		// Read back for both newly inflated and recycled rows.
		view = (ViewHolder) convertView.getTag();
		view.title.setText(topicInfo.getTitle());
		displayImage(view.image, topicInfo.getHeadPortrait());
		return convertView;
	}

	protected void displayImage(ImageView view, String url) {
		// Reset first so a recycled row never shows the previous topic's image while loading or
		// when url is null or empty.
		view.setImageResource(R.drawable.topic_icon_default);
		if (url != null && url.length() > 0) {
			imageLoader
					.displayImage(
							HttpURLConfig.getInstance().getPhotoShowUrl(url),
							view, imageOption);
		}
	}

	class ViewHolder {
		private ImageView image;
		private TextView title;
	}

	public void updateInfoData(List<FavTopicInfo> list, boolean clearOldData) {
		if (topicList != null) {
			if (clearOldData) {
				topicList.clear();
			}
			// Deduplication runs after the clear, so on a refresh every incoming topic counts as
			// new.
			List<FavTopicInfo> newList = filterList(list);
			if (newList != null) {
				topicList.addAll(newList);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Keeps topics whose ID is not already shown and returns null rather than an empty list.
	 * Duplicates inside the incoming list are all kept, because only topicList is checked.
	 */
	private List<FavTopicInfo> filterList(List<FavTopicInfo> list) {
		List<FavTopicInfo> newList = new ArrayList<FavTopicInfo>();
		for (FavTopicInfo topicInfo : list) {
			if (!isTopicExsit(topicInfo)) {
				newList.add(topicInfo);
			}
		}
		if (newList.size() < 1) {
			newList = null;
		}
		return newList;
	}

	/**
	 * Linear scan by ID, so the cost is one pass over topicList per incoming topic.
	 */
	private boolean isTopicExsit(FavTopicInfo topicInfo) {
		for (FavTopicInfo topic : topicList) {
			if (topic.getID() == topicInfo.getID()) {
				return true;
			}
		}
		return false;
	}

}

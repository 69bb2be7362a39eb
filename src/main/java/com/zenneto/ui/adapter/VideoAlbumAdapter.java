/*
 * Shows a grid of videos, each cell holding a thumbnail and a formatted duration and standing
 * itemWidth pixels tall. getView never decodes: it shows a cached bitmap or a transparent
 * placeholder and tags the ImageView with the video path. When scrolling goes idle, and once on
 * the first onScroll with visible items, loadBitmaps asks VideoImageCache for each visible path
 * and queues a task for each miss. The cache listener then calls setBitmap, which finds the
 * ImageView by that path tag, so a result only lands on a cell still showing that video.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.imagesel.ImageCache;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;
import com.zenneto.video.shortvideo.VideoBean;
import com.zenneto.video.shortvideo.VideoImageCache;
import com.zenneto.video.shortvideo.VideoTimeFormat;

import java.util.ArrayList;

public class VideoAlbumAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	private Context context;

	private ArrayList<VideoBean> videoList;

	private GridView gridView;

	/**
	 * Receives bitmaps from the tasks queued in loadBitmaps and sends them through setBitmap.
	 */
	private ImageCache.TaskListener listener = new ImageCache.TaskListener() {

		@Override
		public void onComplete(String path, Bitmap bitmap) {
			setBitmap(path, bitmap);
		}
	};

	private VideoImageCache imageCache;

	/**
	 * Latest visible range from onScroll, read when scrolling becomes idle.
	 */
	private int mFirstVisibleItem;
	private int mVisibleItemCount;
	/**
	 * Lets the first screen load its thumbnails without waiting for a scroll to end; it is cleared
	 * after that single load.
	 */
	private boolean isFirstEnter = true;
	private int itemWidth;
	private VideoTimeFormat fomat;

	public VideoAlbumAdapter(Context context, ArrayList<VideoBean> videoList, GridView gridView) {
		this.context = context;
		this.videoList = videoList;
		this.gridView = gridView;
		init();
	}

	private void init() {
		setItemWidth();
		// The adapter registers itself as the grid's scroll listener, which replaces any listener
		// already set on the grid.
		gridView.setOnScrollListener(this);
		imageCache = new VideoImageCache(itemWidth, itemWidth);
		imageCache.setTaskListener(listener);
		fomat = new VideoTimeFormat();
	}

	private void setItemWidth() {
		// Screen width minus two 1.5dp gaps, split in three and rounded to the nearest pixel; for
		// example, a 1080 px screen with 4 px gaps gives (1080 - 8) / 3 + 0.5 = 357.8, stored as
		// 357.
		itemWidth = (int) ((Utility.getScreenWidth() - 2 * Utility.dip2px(1.5f)) / 3f + 0.5f);
	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoBean videoBean = videoList.get(position);
		if (videoBean == null) {
			return null;
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_video_album, null);
			// Each cell fills its column width and is itemWidth pixels tall.
			convertView.setLayoutParams(new GridView.LayoutParams(
					GridView.LayoutParams.FILL_PARENT, itemWidth));
			ViewHolder holder = new ViewHolder();
			holder.thumbnailTv = (ImageView) convertView.findViewById(R.id.thumbnailTv);
			holder.durationTv = (TextView) convertView.findViewById(R.id.durationTv);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		setImageView(videoBean.getPath(), holder.thumbnailTv);
		holder.durationTv.setText(fomat.getForamtTime((int) videoBean.getDuration()));
		return convertView;
	}

	private void setImageView(String videoPath, ImageView imageView) {
		// setBitmap later searches for this path tag; setting it on every bind points a recycled
		// view at its new video.
		imageView.setTag(videoPath);
		Bitmap bm = imageCache.getBitmap(videoPath);
		if (bm != null) {
			imageView.setImageBitmap(bm);
		} else {
			// A cache miss only shows the placeholder, and the actual load waits for loadBitmaps.
			imageView.setImageResource(R.drawable.transparent);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Thumbnails are requested only in the idle state, so cells passed over during a scroll
		// are never requested.
		if (scrollState == SCROLL_STATE_IDLE) {
			loadBitmaps(mFirstVisibleItem, mVisibleItemCount);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		mFirstVisibleItem = firstVisibleItem;
		mVisibleItemCount = visibleItemCount;
		if (isFirstEnter && visibleItemCount > 0) {
			loadBitmaps(mFirstVisibleItem, mVisibleItemCount);
			isFirstEnter = false;
		}

	}

	private void loadBitmaps(int firstVisibleItem, int visibleItemCount) {
		try {
			// Indexes are adapter positions from onScroll; an exception, such as an index past the
			// end of videoList, is printed and ends the loop for the remaining positions.
			for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
				String videoPath = videoList.get(i).getPath();
				Bitmap bitmap = imageCache.getBitmap(videoPath);
				if (bitmap == null) {
					imageCache.addTask(videoPath);
				} else {
					setBitmap(videoPath, bitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setBitmap(String videoPath, Bitmap bitmap) {
		// findViewWithTag matches the path with equals, so a view recycled to another video is not
		// found and the bitmap is dropped.
		ImageView iamgeView = (ImageView) gridView.findViewWithTag(videoPath);
		if (iamgeView != null && bitmap != null) {
			iamgeView.setImageBitmap(bitmap);
		}
	}

	public void destory() {
		imageCache.clearCache();
	}

	private class ViewHolder {
		private ImageView thumbnailTv;
		private TextView durationTv;
	}
}

/*
 * Shows album folders in a ListView, each row with a thumbnail of the folder's top image, its
 * name, its image count and a tick when selected. getView only shows a cached bitmap or a
 * placeholder and tags the ImageView with the image path. The scroll listener calls loadBitmaps,
 * which applies cached bitmaps or queues ImageCache tasks. Finished tasks come back through the
 * listener to setBitmap, which finds the target view by its tag.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.imagesel.AlbumsInfo;
import com.zenneto.imagesel.ImageCache;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;

import java.util.List;

public class AlbumsSelAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

	private List<AlbumsInfo> albumsList;
	private ListView listView;
	private ImageCache imageCache;
	private Context context;
	/**
	 * Cleared by the first onScroll that sees visible rows, so the initial load happens without
	 * waiting for a scroll to end.
	 */
	private boolean isFirstEnter = true;
	/**
	 * Last visible range reported by onScroll, kept because onScrollStateChanged gets no range of
	 * its own.
	 */
	private int mFirstVisibleItem;
	private int mVisibleItemCount;

	public AlbumsSelAdapter(Context context, List<AlbumsInfo> albumsList,
			ListView listView) {
		this.albumsList = albumsList;
		this.listView = listView;
		this.context = context;
		init();
	}

	private void init() {
		int width = Utility.dip2px(60);
		int height = width;
		// Registering here replaces any scroll listener already set on the ListView.
		listView.setOnScrollListener(this);
		imageCache = new ImageCache(width, height);
		imageCache.setTaskListener(listener);
	}

	private void setBitmap(String path, Bitmap bitmap) {
		// Looks up by tag, so only a row still tagged with this path is updated; rows recycled for
		// other albums are left alone.
		ImageView image = (ImageView) listView.findViewWithTag(path);
		if (image != null && bitmap != null) {
			image.setImageBitmap(bitmap);
		}
		String tagPath = getEncryptUrl(path);
		//第1个默认都是全部图片文件夹，其内容都是相同的，所以需要区分出来用作tag的值
		ImageView tagPathImage = (ImageView) listView.findViewWithTag(tagPath);
		if (tagPathImage != null && bitmap != null) {
			tagPathImage.setImageBitmap(bitmap);
			imageCache.putBitmap(tagPath, bitmap);
		}
	}

	private ImageCache.TaskListener listener = new ImageCache.TaskListener() {

		@Override
		public void onComplete(String url, Bitmap bitmap) {
			setBitmap(url, bitmap);
		}
	};

	@Override
	public int getCount() {
		return albumsList.size();
	}

	@Override
	public Object getItem(int position) {
		return albumsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parentView) {

		final AlbumsInfo album = albumsList.get(position);

		// A null album hands back the recycled view as it is, which can be null.
		if (album == null) {
			return convertView;
		}

		if (convertView == null) {
			convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.albums_sel_item, null);
			ViewHolder viewHolder = new ViewHolder();

			viewHolder.image = (ImageView) convertView.findViewById(R.id.albums_img);
			viewHolder.ticked = (ImageView) convertView.findViewById(R.id.ticked);
			viewHolder.folderName = (TextView) convertView.findViewById(R.id.folder_name);
			viewHolder.imageNum = (TextView) convertView.findViewById(R.id.image_num);
			convertView.setTag(viewHolder);
		}

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		if (album.getSelected()) {
			viewHolder.ticked.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ticked.setVisibility(View.GONE);
		}

		viewHolder.folderName.setText(getFolderName(album));

		viewHolder.imageNum.setText(getCountString(album));

		String imagePath = album.getTopImagePath();
		
		// Shows only what is already cached, otherwise the loading placeholder; fetching is left
		// to loadBitmaps.
		setImageView(album.getTopImagePath(), viewHolder.image);
		
		//第1个默认都是全部图片文件夹，其内容都是相同的，所以需要区分出来用作tag的值
		String tagPath = imagePath;
		// Position 1 is tagged with the MD5 of its path, so a lookup by the raw path never matches
		// it.
		if ( 1 == position ) {
			tagPath = getEncryptUrl(imagePath);
		}
		
		viewHolder.image.setTag(tagPath);

		return convertView;
	}
	
	class ViewHolder {
		private ImageView image;
		private ImageView ticked;
		private TextView folderName;
		private TextView imageNum;
	}
	
	/**
	 * 对路径进行MD5加密，用作区分的tag值
	 * @param url 未加密的地址
	 * @return 已加密的地址
	 */
	private String getEncryptUrl(String url) {
		byte[] encryptedData = MD5Encrypt.pureEncrypt(url);
		// The digest bytes are turned into a String with the platform charset; it only has to
		// differ from the raw path, not be readable.
		String encryptUrl = new String(encryptedData);
		return encryptUrl;
	}
	
	private String getFolderName(AlbumsInfo album) {
		String folderName = album.getFolderName();
		return folderName == null ? context.getResources().getString(R.string.image_sel_title) : folderName;
	}
	
	private String getCountString(AlbumsInfo album) {
		return album.getImageCounts() + "\u5f20";
	}

	private void setImageView(String imagePath, ImageView image) {
		Bitmap bitmap = imageCache.getBitmap(imagePath);
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		} else {
			image.setImageResource(R.drawable.timeline_image_loading);
		}
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// Loads the range recorded by the last onScroll once the list settles, so no bitmaps
			// are fetched mid-fling.
			loadBitmaps(mFirstVisibleItem, mVisibleItemCount);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		mFirstVisibleItem = firstVisibleItem;
		mVisibleItemCount = visibleItemCount;

		if (isFirstEnter && visibleItemCount > 0) {
			loadBitmaps(firstVisibleItem, visibleItemCount);
			isFirstEnter = false;
		}
	}

	private void loadBitmaps(int firstVisibleItem, int visibleItemCount) {
		for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
			//第1个默认都是全部图片文件夹，其内容都是相同的 且与后续文件夹不同 故不用在这出缓存
			if (1 == i) {
				continue;
			}
			try {
				String url = albumsList.get(i).getTopImagePath();
				Bitmap bitmap = imageCache.getBitmap(url);
				if (bitmap == null) {
					imageCache.addTask(url);
				} else {
					setBitmap(url, bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}
	
	public void clearCache(){
		imageCache.clearCache();
	}
	
}

/*
 * Backs a four-column image picker grid in which position 0 is a fixed take-picture cell and
 * position n shows imageList entry n-1. Selection is held twice: as a 0/1 flag on each
 * ImageSelInfo in imageList, and as a separate selectedImages list of path copies.
 * setImagesSelectedStatus and selectStatusChange keep the two in step. A tap on a cell's select
 * icon only reports the grid position to SelViewOnClick, and toggling is done by the public
 * selectStatusChange(int). Thumbnails load through Glide when a cell is bound and again for
 * visible cells when scrolling stops, found by the path stored as each image view's tag.
 */
package com.zenneto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenneto.data.ImageInfo;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;

import java.io.File;
import java.util.ArrayList;

public class ImageSelAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener {

	private boolean isFirstEnter = true;
	/**
	 * Last visible range reported by onScroll, reused when scrolling goes idle.
	 */
	private int mFirstVisibleItem;
	private int mVisibleItemCount;

	private GridView mGridView;
	private ArrayList<ImageSelInfo> imageList;
	private ArrayList<ImageSelInfo> selectedImages;
	private SelViewOnClick selViewOnClick;
	/**
	 * Cell height in pixels, computed by setItemWidth.
	 */
	private int itemWidth;

	public void setSelViewOnClick(SelViewOnClick selViewOnClick) {
		this.selViewOnClick = selViewOnClick;
	}
	
	/**
	 * 构造函数,初始化
	 * 
	 * @param imageList
	 *            所有图片集合
	 * @param gv
	 *            gridview
	 */
	public ImageSelAdapter(ArrayList<ImageSelInfo> imageList, ArrayList<ImageInfo> selectedImageList,GridView gv, int screenWidth) {
		// Order matters: init needs mGridView set, and setSelectedImages marks flags on imageList,
		// so imageList must be assigned first.
		this.imageList = imageList;
		mGridView = gv;
		init(screenWidth);
		setSelectedImages(selectedImageList);
	}

	private void init(int screenWidth) {
		setItemWidth(screenWidth);
		mGridView.setOnScrollListener(this);
	}
	
	/**
	 * Linear scan comparing full paths, so setImagesSelectedStatus costs images times selected
	 * comparisons.
	 */
	private boolean isImageSelected(String image){
		for (ImageSelInfo imageInfo : selectedImages) {
			if (image.equals(imageInfo.getImagePath())) {
				return true;
			}
		}
		return false;
	}
	
	private void setImagesSelectedStatus(){
		for(ImageSelInfo imageInfo : imageList){
			if(isImageSelected(imageInfo.getImagePath())){
				imageInfo.setSelected(1);
			}else{
				imageInfo.setSelected(0);
			}
		}
	}
	
	private void setSelectedImages(ArrayList<ImageInfo> selectedImageList) {
		selectedImages = new ArrayList<ImageSelInfo>();
		// A null list leaves the selection empty and leaves any existing flags on imageList
		// unchanged.
		if(selectedImageList == null){
			return;
		}
		for (ImageInfo imageInfo : selectedImageList) {
			// Path and thumbnail are copied into a new object, so selectedImages holds separate
			// objects from imageList.
			ImageSelInfo imageSelInfo = new ImageSelInfo();
			imageSelInfo.setImagePath(imageInfo.getImagePath());
			imageSelInfo.setThumbnailPath(imageInfo.getThumbnailPath());
			selectedImages.add(imageSelInfo);
		}
		setImagesSelectedStatus();
	}

	/**
	 * Keeps the same list object that getSelectedImages returned, replaces its contents, then
	 * recomputes every flag.
	 */
	public void resetSelectedImages(ArrayList<ImageSelInfo> selectedImageList) {
		selectedImages.clear();
		selectedImages.addAll(selectedImageList);
		setImagesSelectedStatus();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One extra cell for the camera entry at position 0, so 10 images give 11 cells.
		return imageList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 is the camera cell and has no item.
		if (position > 0) {
			return imageList.get(position - 1);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private void setItemWidth(int screenWidth) {
		int horizontalSpacing = Utility.dip2px(1);
		// With a 1080px screen and 1dp = 3px: (1080 - 9) / 4 = 267.75, plus 0.5 rounds to 268.
		int numColumns = 4;
		itemWidth = (int) (((screenWidth - horizontalSpacing * (numColumns - 1)) / (float) numColumns) + 0.5f);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageSelInfo imageInfo = null;
		if (position > 0) {
			imageInfo = imageList.get(position - 1);
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.image_sel_grid_item, null);
			// Cells fill their column's width and take itemWidth as height.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemWidth);
			convertView.setLayoutParams(layoutParams);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_image);
			viewHolder.coverIv = (ImageView) convertView.findViewById(R.id.coverIv);
			viewHolder.selIv = (ImageView) convertView.findViewById(R.id.selIv);
			viewHolder.pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			convertView.setTag(viewHolder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (position == 0) {
			holder.pic.setVisibility(View.VISIBLE);
			holder.coverIv.setVisibility(View.GONE);
			holder.selIv.setVisibility(View.GONE);
			holder.image.setImageResource(R.drawable.transparent);
			// Replaces any path tag left on a recycled view, so the path lookup in loadBitmaps
			// cannot land on the camera cell.
			holder.image.setTag("takepic");
		} else {
			holder.pic.setVisibility(View.GONE);
			setSelStatus(imageInfo, holder);
			String path = getImagePath(imageInfo);
			// The path tag is what loadBitmaps later finds with findViewWithTag.
			holder.image.setTag(path);
			setImageView(path, holder.image);
		}
		// The listener is attached on every bind, including the camera cell, where the icon is
		// hidden.
		holder.selIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectStatusChange(v);
			}
		});
		return convertView;
	}
	
	protected void setSelStatus(ImageSelInfo imageInfo, ViewHolder holder){
		holder.selIv.setVisibility(View.VISIBLE);
		if (imageInfo.getSelected() > 0) {
			holder.selIv.setImageResource(R.drawable.multi_image_selected);
			holder.coverIv.setVisibility(View.VISIBLE);
		} else {
			holder.selIv.setImageResource(R.drawable.multi_image_unselected);
			holder.coverIv.setVisibility(View.GONE);
		}
	}
	
	private void selectStatusChange(View selView) {
		// The grid position, counting the camera cell, is passed on, which matches the index
		// selectStatusChange(int) expects.
		int position = mGridView.getPositionForView(selView);
		if (selViewOnClick != null) {
			selViewOnClick.onClick(position);
		}
	}
	
	private void removeImage(ImageSelInfo image) {
		for (ImageSelInfo imageSelInfo : selectedImages) {
			if (imageSelInfo.getImagePath().equals(image.getImagePath())) {
				// Breaking right after remove stops the for-each loop from going on over the
				// changed list.
				selectedImages.remove(imageSelInfo);
				break;
			}
		}
	}
	
	private void addImage(ImageSelInfo image) {
		ImageSelInfo imageSelInfo = new ImageSelInfo();
		imageSelInfo.setImagePath(image.getImagePath());
		imageSelInfo.setThumbnailPath(image.getThumbnailPath());
		selectedImages.add(imageSelInfo);
	}

	public void selectStatusChange(int position) {
		// The grid position is shifted by one for the camera cell, so position 1 toggles imageList
		// entry 0.
		ImageSelInfo imageInfo = imageList.get(position-1);
		if (imageInfo.getSelected() > 0) {
			imageInfo.setSelected(0);
			removeImage(imageInfo);
		} else {
			imageInfo.setSelected(1);
			addImage(imageInfo);
		}
		notifyDataSetChanged();
	}

	public int getSelectedNum() {
		return selectedImages.size();
	}

	public ArrayList<ImageSelInfo> getSelectedImages() {
		// Returns the internal list itself, so a caller's changes alter the selection directly.
		return selectedImages;
	}
	
	private String getImagePath(ImageSelInfo imageInfo) {
		// The thumbnail is preferred; the full image path is used when checkImageValid rejects the
		// thumbnail.
		String path = imageInfo.getThumbnailPath();
		if (!Utility.checkImageValid(path)) {
			path = imageInfo.getImagePath();
		}
		return path;
	}

	private void setImageView(String path, ImageView image) {
		// Loads nothing when the path fails checkImageValid.
		if (!Utility.checkImageValid(path)) {
			return;
		}
		
		image.setTag(path);
		
		File file = new File(path); 
		Glide.with(image.getContext()).load(file).into(image); 
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Visible cells are reloaded only once scrolling settles, using the range saved by
		// onScroll.
		if (scrollState == SCROLL_STATE_IDLE) {
			loadBitmaps(mFirstVisibleItem, mVisibleItemCount);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		mFirstVisibleItem = firstVisibleItem;
		mVisibleItemCount = visibleItemCount;
	}

	/**
	 * 加载Bitmap对象
	 * 
	 * @param firstVisibleItem
	 * @param visibleItemCount
	 */
	private void loadBitmaps(int firstVisibleItem, int visibleItemCount) {
		try {
			for (int i = firstVisibleItem; i < firstVisibleItem
					+ visibleItemCount; i++) {
				// i is a grid position: cell 0 is skipped and cell i maps to entry i-1.
				if(i == 0){
					continue;
				}
				ImageSelInfo imageInfo = imageList.get(i - 1);
				String path = getImagePath(imageInfo);
				ImageView imageView = (ImageView) mGridView .findViewWithTag(path);
				File file = new File(path); 
				Glide.with(imageView.getContext()).load(file).into(imageView); 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	public void updateImageList(ArrayList<ImageSelInfo> imageList) {
		// Swaps in the new list and recomputes its flags against the current selection before
		// refreshing.
		this.imageList = imageList;
		setImagesSelectedStatus();
		isFirstEnter = true;
		this.notifyDataSetChanged();
	}

	public interface SelViewOnClick {
		void onClick(int position);
	}
	
	class ViewHolder {
		private ImageView image;
		private ImageView coverIv;
		private ImageView selIv;
		private ImageView pic;
	}
}

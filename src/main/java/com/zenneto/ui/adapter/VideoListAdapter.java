/*
 * Binds MsgInfo entries into a header-and-footer grid whose cells are sized from the screen width
 * at a 4:3 height-to-width ratio. The public updateInfoData overloads convert Info beans to
 * MsgInfo, putting pinned entries first with item type 1 and dropping normal entries that repeat a
 * pinned ID. updateInfo then clears on refresh, drops IDs already shown, appends, redraws and
 * reports the new IDs to TalkService as browsed. In getView, covers relatively wider than the cell
 * are fit inside and get a heavily downsampled copy behind them once loaded. Grid positions become
 * list indexes by subtracting the header count, both for clicks and for getVisibleItemList.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenneto.data.ImageSize;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.GridViewWithHeaderAndFooter;
import com.zenneto.utils.Timeline;
import com.zenneto.utils.Utility;
import com.cloud.objects.ObjectJudge;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends ListAdapter {
	/**
	 * Cell height over width; it both sizes the cells and decides how a cover is scaled.
	 */
	private static final float IMAGE_HEIGHT_WIDTH_RATIO = 4f / 3f;
	/**
	 * Used here only to report browsed message IDs.
	 */
	protected TalkService talkService = new TalkService();

	/**
	 * Set only by the Fragment constructor; getActivity falls back to it when the base activity is
	 * null.
	 */
	protected Fragment fragment;

	private ImageOptions imageOption;
	private GridViewWithHeaderAndFooter gridView;

	protected Timeline timeline;

	/**
	 * Display order; after a refresh with a stick list, pinned entries come first because
	 * getTransformList puts them first.
	 */
	protected List<MsgInfo> msgList;

	public VideoListAdapter(GridViewWithHeaderAndFooter gridView, Activity activity) {
		super(activity);
		init(gridView);
	}

	public VideoListAdapter(GridViewWithHeaderAndFooter gridView, Fragment fragment) {
		// The fragment's activity is read at construction time and passed to the base class.
		super(fragment.getActivity());
		this.fragment = fragment;
		init(gridView);
	}

	private void init(GridViewWithHeaderAndFooter gridView) {
		this.gridView = gridView;
		timeline = new Timeline(getActivity());
		msgList = new ArrayList<MsgInfo>();
		imageOption = getImageOption();
		// For example, a 1080 px screen with dip2px(2) returning 6 gives a width of (1080 - 6) / 2
		// = 537 and a height of (int)(537 * 4 / 3) = 716.
		itemWidth =( Utility.getScreenWidth()- Utility.dip2px(2))/2;
		itemHeight = (int) (itemWidth * IMAGE_HEIGHT_WIDTH_RATIO);
		setAvatarImageOption();
	}
	
	private void setAvatarImageOption() {
		// Avatars use the loader's rounded option, while covers use imageOption.
		avatarOption = imageLoader.getRoundedAvatarOption();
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
	
	private int itemWidth;
	private int itemHeight;
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MsgInfo msgInfo = msgList.get(position);

		if (convertView == null) {
			// Inflated with the application context rather than the activity.
			convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext())
					.inflate(R.layout.item_video_list_gridview, null);
			ViewHolder holder = new ViewHolder();
			// Each new cell gets the computed width and height, so every cover area has the same
			// size.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					itemWidth, itemHeight));
			holder.coverBackgroundIv = (ImageView) convertView.findViewById(R.id.coverBackgroundIv);
			holder.coverIv = (SimpleImageView) convertView.findViewById(R.id.coverIv);
			holder.avatarIv = (SimpleImageView) convertView.findViewById(R.id.avatarIv);
			holder.videoTitleTv = (TextView) convertView.findViewById(R.id.videoTitleTv);
			holder.userNameTv = (TextView) convertView.findViewById(R.id.userNameTv);
			holder.topIv = (ImageView) convertView.findViewById(R.id.topIv);
			holder.topNumTv = (TextView) convertView.findViewById(R.id.topNumTv);
			holder.backgroundCoverView = convertView.findViewById(R.id.backgroundCoverView);
			holder.stickIconIv = (ImageView) convertView.findViewById(R.id.stickIconIv);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		setViewContent(holder, msgInfo);
		return convertView;
	}

	private void setViewContent(ViewHolder holder, final MsgInfo msgInfo) {
		displayRoundAvatar(msgInfo.getAvatarUrl(), holder.avatarIv);
		timeline.parseVideoListTitle(holder.videoTitleTv, msgInfo);
		holder.userNameTv.setText(msgInfo.getTitularName());
		setTopCount(holder, msgInfo);
		setImageCover(holder, msgInfo);
		setStickIcon(holder, msgInfo);
	}
	
	private void setStickIcon(ViewHolder holder, MsgInfo msgInfo) {
		// Item type 1 marks entries that came from the stick list in getTransformList; any other
		// type hides the icon.
		if(msgInfo.getItemType() == 1){
			holder.stickIconIv.setVisibility(View.VISIBLE);
		}else{
			holder.stickIconIv.setVisibility(View.GONE);
		}
	}

	private void setTopCount(ViewHolder holder, MsgInfo msgInfo) {
		// A zero or negative count hides both the number and its icon.
		if(msgInfo.getTopCount() > 0){
			holder.topNumTv.setText(Utility.getDecimalTruncationCount(msgInfo.getTopCount()));
			showTopView(holder);
		}else{
			hideTopView(holder);
		}
	}
	
	private void showTopView(ViewHolder holder) {
		holder.topNumTv.setVisibility(View.VISIBLE);
		holder.topIv.setVisibility(View.VISIBLE);
	}

	private void hideTopView(ViewHolder holder) {
		holder.topNumTv.setVisibility(View.GONE);
		holder.topIv.setVisibility(View.GONE);
	}

	private void displayRoundAvatar(String url, SimpleImageView imageView) {
		imageLoader.displayImageBitmap(url, imageView, avatarOption);
	}

	class ViewHolder {
		ImageView coverBackgroundIv;
		SimpleImageView coverIv;
		SimpleImageView avatarIv;
		TextView videoTitleTv;
		TextView userNameTv;
		ImageView topIv;
		TextView topNumTv;
		View backgroundCoverView;
		ImageView stickIconIv;
	}

	private void setImageCover(ViewHolder holder, MsgInfo msgInfo) {
		// The overlay starts hidden on each bind, and only setImageBackground shows it, when the
		// matching cover arrives.
		holder.backgroundCoverView.setVisibility(View.GONE);
		ArrayList<ListImageInfo> imageInfoList = msgInfo.getImageInfoList();
		// Only the first image becomes the cover; a missing or empty list, or a null first entry,
		// shows the loading drawable instead.
		if (!ObjectJudge.isNullOrEmpty(imageInfoList)) {
			ListImageInfo imageInfo = imageInfoList.get(0);
			if (imageInfo != null) {
				loadImage(holder, imageInfo);
			} else {
				setDefaultVideoImageBg(holder);
			}
		} else {
			setDefaultVideoImageBg(holder);
		}
	}

	private void loadImage(final ViewHolder holder, ListImageInfo imageInfo) {
		ImageSize imageSize = imageInfo.getImageSize();
		final String url = imageInfo.getImageUrl();
		// Both tags record the URL this cell now expects; setImageBackground compares against
		// them, so a late result for a recycled cell is ignored.
		holder.coverBackgroundIv.setTag(url);
		holder.backgroundCoverView.setTag(url);
		// Removes any background left over from the item this cell showed before.
		holder.coverBackgroundIv.setImageBitmap(null);
		if (imageSize != null) {
			// For example, a 900x1600 image gives 1.78, at or above 1.33, so it is centre-cropped;
			// a 1600x900 image gives 0.56 and is fit inside with a background. A zero width gives
			// infinity, or NaN if the height is also zero, which fails the test.
			float ratio = (float) imageSize.getHeight() / (float) imageSize.getWidth();
			if (ratio >= IMAGE_HEIGHT_WIDTH_RATIO) {
				holder.coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayImage(url, holder.coverIv, imageOption);
			} else {
				holder.coverIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageLoader.displayImageBitmap(url, holder.coverIv,
						imageOption, new ImageLoadingListener<Bitmap>() {

							@Override
							public void onComplete(String url,
									SimpleImageView imageView, Bitmap data) {
								setImageBackground(holder, url, data);
							}

						});
			}
		}else{
			// Without size information the cover is cropped and no background is made.
			holder.coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage(url, holder.coverIv, imageOption);
		}
	}

	private void setDefaultVideoImageBg(ViewHolder holder) {
		// Null tags make any pending background callback for the old URL fail its match.
		holder.coverBackgroundIv.setTag(null);
		holder.coverBackgroundIv.setImageResource(R.drawable.timeline_image_loading);
		holder.backgroundCoverView.setTag(null);
		holder.coverIv.setImageBitmap(null);
	}

	private void setImageBackground(ViewHolder holder, String url, Bitmap data) {
		if(gridView == null || url == null || data == null || holder == null){
			return;
		}
		// The callback URL is compared with its query removed, so a.jpg?w=200 matches a tag of
		// a.jpg.
		String mainUrl = getMainUrl(url);
		
		String backgroundTag = (String) holder.coverBackgroundIv.getTag();
		if(backgroundTag != null && mainUrl.equals(backgroundTag)){
			Bitmap bitmap = compressBitmap(data);
			holder.coverBackgroundIv.setImageBitmap(bitmap);
		}
		
		String coverTag = (String) holder.backgroundCoverView.getTag();
		if(coverTag != null && mainUrl.equals(coverTag)){
			holder.backgroundCoverView.setVisibility(View.VISIBLE);
		}
	}

	private String getMainUrl(String url) {
		int indexOf = url.indexOf("?");
		// The index must be above 0, so a URL that starts with a question mark is returned
		// unchanged.
		if(indexOf > 0){
			url = url.substring(0, indexOf);
		}
		return url;
	}

	private Bitmap compressBitmap(Bitmap data) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		data.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// The size is checked in whole kilobytes, so re-encoding at quality 50 only happens from
		// 1025 KB (1,049,600 bytes) upward.
		if (baos.toByteArray().length / 1024 > 1024) {
			baos.reset();
			data.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// BitmapFactory rounds the sample size down to a power of two, which is 16 here; a
		// 720x1280 source decodes to about 45x80.
		newOpts.inSampleSize = 20;
		ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, newOpts);
		return bitmap;
	}

	public Activity getActivity() {
		if (activity != null) {
			return activity;
		} else {
			return fragment.getActivity();
		}
	}

	@Override
	protected ArrayList<String> getHeaderUrls() {
		ArrayList<String> headerUrls = new ArrayList<String>();		
		for(MsgInfo msgInfo : msgList){
			// One header URL per message in msgList order, built from the titular ID rather than
			// from the avatar URL.
			String headerUrl = getHeaderUrl(msgInfo.getTitularID());
			headerUrls.add(headerUrl);
		}		
		return headerUrls;
	}

	/**
	 * On refresh the list is cleared even if nothing new arrives. When no new item remains, there
	 * is no browse-count request, and a redraw only on refresh.
	 */
	private void updateInfo(List<MsgInfo> list, boolean isRefresh) {
		if (list == null) {
			return;
		}

		// Clearing comes before filtering, so on refresh every incoming entry counts as new.
		clear(isRefresh);

		List<MsgInfo> moreList = filterList(list);
		// A null result means nothing new remains after filtering.
		if (moreList == null) {
			if (isRefresh) {
				notifyDataSetChanged();
			}
			return;
		}
		msgList.addAll(moreList);
		notifyDataSetChanged();
		// Only the newly appended entries are reported as browsed.
		addBrowseCount(moreList);
	}

	private void clear(boolean isRefresh) {
		if (isRefresh) {
			clearCache();
			msgList.clear();
		}
	}

	private List<MsgInfo> filterList(List<MsgInfo> list) {
		if (list == null) {
			return null;
		}
		List<MsgInfo> moreList = new ArrayList<MsgInfo>();
		for (MsgInfo info : list) {
			// Only msgList is checked, so two entries with the same ID in one batch are both kept.
			if (!isMsgExist(info, msgList)) {
				moreList.add(info);
			}
		}
		if (moreList.size() < 1) {
			return null;
		}
		return moreList;
	}

	private boolean isMsgExist(MsgInfo msgInfo, List<MsgInfo> msgList) {
		for (MsgInfo info : msgList) {
			if (msgInfo.getId().equals(info.getId())) {
				return true;
			}
		}
		return false;
	}

	private void addBrowseCount(List<MsgInfo> msgList) {
		StringBuilder builder = new StringBuilder();
		for (MsgInfo msgInfo : msgList) {
			builder.append(msgInfo.getId());
			builder.append(",");
		}

		if (builder.length() < 1) {
			return;
		}
		// Drops the trailing comma, so IDs 5, 8 and 13 are sent as 5,8,13.
		builder.delete(builder.length() - 1, builder.length());

		// No callback is passed, so the result of the submission is not observed here.
		talkService.submitAddBrowse(builder.toString(), null);
	}

	public void updateInfoData(List<Info> data, boolean isRefresh) {
		// A null data list becomes null here, and updateInfo then returns without clearing, even
		// on refresh.
		List<MsgInfo> msgList = transfromInfo(data, 0);
		updateInfo(msgList, isRefresh);
	}

	private List<MsgInfo> transfromInfo(List<Info> data, int itemType) {
		if (data == null) {
			return null;
		}
		List<MsgInfo> msgList = new ArrayList<MsgInfo>();
		InfoTransfrom transfrom = new InfoTransfrom();
		for (Info info : data) {
			// Every Info in one call gets the same item type: 0 for normal entries and 1 for
			// pinned ones.
			msgList.add(transfrom.toMsgInfo(info, itemType));
		}
		return msgList;
	}

	@Override
	protected int getViewPosition(View v) {
		// Returns -1 when there is no grid; with 2 headers, grid position 3 maps to item 1.
		if (gridView == null) {
			return -1;
		}
		int headerViewCount = gridView.getHeaderViewCount();
		return gridView.getPositionForView(v) - headerViewCount;
	}

	public void clear() {
		// Clears the cache and the list, then redraws even if the list was already empty.
		clear(true);
		notifyDataSetChanged();
	}

	/**
	 * Grid positions are shifted by the header count and the first index is clamped to 0. With 2
	 * headers, visible positions 1 to 5 give items 0 to 3. A last index below 0 gives an
	 * empty list. The result of subList is backed by msgList, not a separate copy.
	 */
	public List<MsgInfo> getVisibleItemList() {
		int headerViewCount = gridView.getHeaderViewCount();
		int lastPositionIndex = gridView.getLastVisiblePosition() - headerViewCount;
		int firstPositionIndex = gridView.getFirstVisiblePosition() - headerViewCount;
		List<MsgInfo> visibleList;
		if (lastPositionIndex >= 0) {
			if (firstPositionIndex < 0) {
				firstPositionIndex = 0;
			}
			// When the last visible index is past the end, for example a footer showing with 3
			// items and a last index of 4, the range is cut at the list size, giving
			// subList(first, 3).
			if (msgList.size() > lastPositionIndex) {
				visibleList = msgList.subList(firstPositionIndex, lastPositionIndex + 1);
			} else if (firstPositionIndex <= msgList.size()) {
				visibleList = msgList.subList(firstPositionIndex, msgList.size());
			} else {
				visibleList = new ArrayList<MsgInfo>();
			}
		} else {
			visibleList = new ArrayList<MsgInfo>();
		}

		return visibleList;
	}
	public void updateInfoData(List<Info> list, List<Info> stickList, boolean isRefresh) {
		// Either list may be null; if both are, an empty list reaches updateInfo, which clears and
		// redraws only on refresh.
		List<MsgInfo> dataList = getTransformList(list, stickList);
		updateInfo(dataList, isRefresh);
	}
	private List<MsgInfo> getTransformList(List<Info> list, List<Info> stickList) {
		List<MsgInfo> msgList = new ArrayList<MsgInfo>();
		List<MsgInfo> tempList = null;
		if(stickList != null){
			// Pinned entries get item type 1 and are placed first.
			tempList = transfromInfo(stickList, 1);
			msgList.addAll(tempList);
		}
		if(list != null){
			List<MsgInfo> moreList = transfromInfo(list, 0);
			// Normal entries get type 0 and are skipped when a pinned entry has the same ID, so a
			// message in both lists appears once, as pinned.
			filterStickList(msgList, moreList, tempList);
		}
		return msgList;
	}

	private void filterStickList(List<MsgInfo> msgList, List<MsgInfo> moreList,
			List<MsgInfo> tempList) {
		// tempList is null only when no stick list was given; every normal entry is then kept.
		if(tempList == null){
			msgList.addAll(moreList);
		}else{
			for(MsgInfo msgInfo : moreList){
				if(!isMsgExist(msgInfo, tempList)){
					msgList.add(msgInfo);
				}
			}
		}
	}
}

/*
 * Feeds a list view with pushed messages, each row showing a title, a time relative to now and a
 * wide image fetched through the cloud image loader. Rows are inflated once and reused through a
 * holder kept in the view's tag. The image view is sized only when a row is first inflated.
 * addData puts new batches in front of the existing items, so they appear at the top. Only the
 * last row shows its bottom padding view.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.talk.HotPushMsgDetail;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

import java.util.LinkedList;
import java.util.List;

public class HotPushAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Backing list in display order; addData inserts at its head.
	 */
	private LinkedList<HotPushMsgDetail> hotPushList;
	private CloudImageLoader imageLoader;
	protected ImageOptions imageOption;
	
	public HotPushAdapter(Context context) {
		this.context = context;
		hotPushList = new LinkedList<HotPushMsgDetail>();
		imageLoader = new CloudImageLoader(context);
		// One option set from the loader is reused for every image this adapter displays.
		imageOption = imageLoader.getListImageOption();
	}
	
	@Override
	public int getCount() {
		return hotPushList.size();
	}

	@Override
	public Object getItem(int position) {
		return hotPushList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotPushMsgDetail hotPushMsg = hotPushList.get(position);
		if(hotPushMsg == null){
			return null;
		}
		if(convertView == null){
			// Holder lookups and image sizing run only here, so a recycled view keeps the size and
			// references set when it was first built.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_push, null);
			ViewHolder holder = new ViewHolder();
			holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
			holder.imageIv = (SimpleImageView) convertView.findViewById(R.id.imageIv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
			holder.lastPadding = convertView.findViewById(R.id.lastPadding);
			setImageViewSize(holder.imageIv);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.titleTv.setText(hotPushMsg.getPushTitle());
		holder.timeTv.setText(Utility.formatTimeByNow(hotPushMsg.getPushTime()));
		displayImage(holder.imageIv, hotPushMsg.getPushImage());
		// Visibility is set both ways on each bind because a recycled row carries the previous
		// row's state; with 5 items only position 4 shows the padding.
		if(position == hotPushList.size()-1){
			holder.lastPadding.setVisibility(View.VISIBLE);
		}else{
			holder.lastPadding.setVisibility(View.GONE);
		}
		return convertView;
	}

	private void displayImage(SimpleImageView imageV, String imageName) {
		// The stored image name is turned into a full URL by the shared config before loading.
		String imageUrl = HttpURLConfig.getInstance().getPhotoShowUrl(imageName);
		imageLoader.displayImage(imageUrl, imageV, imageOption);
	}
	
	private void setImageViewSize(ImageView imageV) {
		int screenWidth = Utility.getScreenWidth();
		// Width is the screen width minus 44dp, and height keeps a 5:3 ratio: a 1080px screen at
		// 3x density loses 132px, giving 948 wide and 948*3/5 = 568 high after integer division.
		int padding = Utility.dip2px(44);
		// The cast requires the image view's parent in the row layout to be a LinearLayout.
		LinearLayout.LayoutParams paramsIv = (LinearLayout.LayoutParams) imageV.getLayoutParams();
		paramsIv.width = screenWidth - padding;
		paramsIv.height = paramsIv.width *3/5;
		imageV.setLayoutParams(paramsIv);
	}
	
	private class ViewHolder{
		private TextView titleTv;
		private SimpleImageView imageIv;
		private TextView timeTv;
		private View lastPadding;
	}
	
	/**
	 * The whole batch goes before the existing items, keeping its own order, then the list
	 * refreshes.
	 */
	public void addData(List<HotPushMsgDetail> datas){
		hotPushList.addAll(0, datas);
		notifyDataSetChanged();
	}
}

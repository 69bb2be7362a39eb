/*
 * Lists business orders with the buyer's avatar, name, income and creation time, and opens that
 * user's personal info page when the avatar cover is tapped. updateData appends each new page to
 * orderList, while orderIds records every consume log id seen, so an order repeated across pages
 * is shown once. A refresh empties both first. Avatar URLs and display go through getHeaderUrl and
 * displayAvatar from the ListAdapter base.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.coupon.BusinessOrderInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class BusinessOrdersAdapter extends ListAdapter {

	private LinkedList<BusinessOrderInfo> orderList;
	/**
	 * Consume log ids already in orderList, used only for de-duplication; it must be cleared
	 * together with the list.
	 */
	private Set<Long> orderIds;
	private Activity activity;

	public BusinessOrdersAdapter(Activity activity) {
		super(activity);
		orderList = new LinkedList<BusinessOrderInfo>();
		orderIds = new HashSet<Long>();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BusinessOrderInfo information = orderList.get(position);

		if (information == null) {
			// A null entry yields a null row view.
			return null;
		} else if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_business_order, null);
			ViewHolder viewHolder = new ViewHolder();

			viewHolder.padding = convertView.findViewById(R.id.padding);
			viewHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
			viewHolder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
			viewHolder.moneyTv = (TextView) convertView.findViewById(R.id.moneyTv);
			viewHolder.avatarIv = (SimpleImageView) convertView.findViewById(R.id.avatarIv);
			viewHolder.avatarCoverIv = (ImageView) convertView.findViewById(R.id.avatarCoverIv);
			convertView.setTag(viewHolder);
		}

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		// Only the first row shows the padding view; it is hidden again when a recycled view moves
		// down the list.
		if (position == 0) {
			viewHolder.padding.setVisibility(View.VISIBLE);
		} else {
			viewHolder.padding.setVisibility(View.GONE);
		}

		setViewContent(viewHolder, information);

		return convertView;
	}

	private class ViewHolder {

		private TextView nameTv;
		private TextView timeTv;
		private TextView moneyTv;
		private SimpleImageView avatarIv;
		private ImageView avatarCoverIv;
		private View padding;
	}

	@Override
	protected ArrayList<String> getHeaderUrls() {
		ArrayList<String> headerUrls = new ArrayList<>();
		// A new empty list on every call.
		return headerUrls;
	}

	private void setViewContent(ViewHolder viewHolder, BusinessOrderInfo information) {

		viewHolder.nameTv.setText(information.getUserName());

		viewHolder.moneyTv.setText(information.getIncome());

		viewHolder.timeTv.setText(information.getGmtCreate());

		// 设置头像
		String headerUrl = getHeaderUrl(information.getUserId());
		displayAvatar(headerUrl, viewHolder.avatarIv);

		// The user id is stored on the view and read back in the click, so a recycled row opens
		// the user it currently shows.
		viewHolder.avatarCoverIv.setTag(information.getUserId());
		viewHolder.avatarCoverIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getTag() == null) {
					return;
				}
				long userid = (Long) v.getTag();
				ActivityJump.startPersonalInfoActivity(activity, userid, null);
			}
		});
	}

	public void updateData(LinkedList<BusinessOrderInfo> orderList, boolean isRefresh) {

		// A null or empty page, as ObjectJudge reports it, leaves the rows unchanged, even when
		// isRefresh is true.
		if (ObjectJudge.isNullOrEmpty(orderList)) {
			return;
		}

		if (isRefresh) {
			clearCache();
			this.orderList.clear();
			orderIds.clear();
		}

		for (BusinessOrderInfo information : orderList) {
			// For example, with ids 10 and 11 already shown, a page holding 11 and 12 appends only
			// 12.
			if(!orderIds.contains(information.getConsumeLogId())){
				this.orderList.add(information);
				orderIds.add(information.getConsumeLogId());
			}
		}

		notifyDataSetChanged();
	}

}

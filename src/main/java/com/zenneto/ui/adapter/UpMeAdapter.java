/*
 * Feeds a list of UpMeInfoResponse entries into a ListView, with one inflated row per entry.
 * updateInfoData clears everything on refresh, appends only entries whose praise ID is not already
 * held, and redraws. It then passes just those newly added entries to the base class's medal
 * lookup. getView reuses a ViewHolder kept in the row's tag and fills it through renderItem, which
 * also chooses text or image for the topic area. Taps on the avatar find the row through
 * getViewPosition and open the praising user's personal info page.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.im.UpMeInfoResponse;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;

import java.util.ArrayList;
import java.util.List;

public class UpMeAdapter extends ListAdapter {
	class ViewHolder {
		private SimpleImageView avatar;
		private SimpleImageView icIdentity;
		private ImageView topIv;
		private ImageView avatarDecorationIv;
		private LinearLayout lyAchievementMedal;
		private TextView topicTv;
		private SimpleImageView topicIv;
		private TextView descriptionIv;
		private TextView name;
		private TextView time;

	}

	/**
	 * Built once in the constructor from getImageOption and used for each topic image load in
	 * setTopicView.
	 */
	private ImageOptions imageOption;

	/**
	 * Rows in display order; counts, item lookups, binding, clicks and header URLs all index into
	 * this list.
	 */
	private List<UpMeInfoResponse> dataList;

	public UpMeAdapter(Activity activity, ListView listView) {
		super(activity);
		this.listView = listView;
		dataList = new ArrayList<UpMeInfoResponse>();
		imageOption = getImageOption();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public void updateInfoData(List<UpMeInfoResponse> list, boolean isRefresh) {
		// A null list is ignored entirely, so even with isRefresh the old rows and cache stay.
		if (list == null) {
			return;
		}

		if (isRefresh) {
			clearCache();
			dataList.clear();
		}

		// Collects only the entries actually appended, so the medal lookup below skips rows that
		// were already shown.
		List<UpMeInfoResponse> moreList = new ArrayList<UpMeInfoResponse>();
		for (UpMeInfoResponse infoResponse : list) {
			// Each accepted entry joins dataList before the next check, so a praise ID repeated
			// inside one batch is kept once; for example, IDs 7, 7, 9 sent to an empty list append
			// 7 and 9.
			if (isInfoExsit(infoResponse)) {
				continue;
			}
			dataList.add(infoResponse);
			moreList.add(infoResponse);

		}
		// This runs even when every entry was a duplicate; getAllMedalInfo then receives an empty
		// list.
		notifyDataSetChanged();
		getAllMedalInfo(moreList);
	}

	private void getAllMedalInfo(List<UpMeInfoResponse> infoResponseList) {
		ArrayList<MedalInfo> medalInfos = new ArrayList<MedalInfo>();
		for (UpMeInfoResponse infoResponse : infoResponseList) {
			// Each medal entry pairs the praising user's ID with its response object.
			medalInfos.add(new MedalInfo(infoResponse.getPraiseUserID(), infoResponse));
		}

		getAllMedal(activity, medalInfos);
	}

	private boolean isInfoExsit(UpMeInfoResponse uiReceiveInfo) {
		for (UpMeInfoResponse infoResponse : dataList) {
			// Linear scan over all held rows, so one update costs roughly rows times batch size
			// comparisons.
			if (uiReceiveInfo.getPraiseID() == infoResponse.getPraiseID()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UpMeInfoResponse uiReceiveInfo = dataList.get(position);
		if (uiReceiveInfo == null)
			return null;

		// Only a new row inflates the layout and looks up its child views; a recycled row reuses
		// the holder saved in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.up_list_item, null);
			ViewHolder holder = new ViewHolder();
			holder.avatar = (SimpleImageView) convertView.findViewById(R.id.ivItemPortrait); // 小头像
			holder.icIdentity = (SimpleImageView) convertView.findViewById(R.id.ic_identity); // 身份标记
			holder.name = (TextView) convertView.findViewById(R.id.tvItemName);
			holder.time = (TextView) convertView.findViewById(R.id.tvItemDate);
			holder.descriptionIv = (TextView) convertView.findViewById(R.id.descriptionIv);
			holder.topIv = (ImageView) convertView.findViewById(R.id.topIv);
			holder.lyAchievementMedal = (LinearLayout) convertView.findViewById(R.id.ic_wrap);
			holder.avatarDecorationIv = (ImageView) convertView.findViewById(R.id.avatarDecorationIv);
			holder.topicTv = (TextView) convertView.findViewById(R.id.topicTv);
			holder.topicIv = (SimpleImageView) convertView.findViewById(R.id.topicIv);

			convertView.setTag(holder);
		}
		final ViewHolder holder = (ViewHolder) convertView.getTag();
		renderItem(holder, uiReceiveInfo);
		// The listener is reattached on every bind; it finds the row from the clicked view, not
		// from a captured position.
		setOnClickListener(holder);
		return convertView;
	}

	private void renderItem(ViewHolder holder, UpMeInfoResponse infoResponse) {
		displayAvatar(infoResponse.getPraiseUserImageUrl(), holder.avatar);
		displayIdentity(holder.icIdentity, infoResponse);

		holder.name.setText(infoResponse.getPraiseUserName());
		holder.time.setText(infoResponse.getFormatTime());

		holder.topIv.setVisibility(View.VISIBLE);
		String strInfoType = String.valueOf(infoResponse.getInfoType());

		holder.descriptionIv.setVisibility(View.VISIBLE);
		// The info type is converted to text and matched against 2030 and 2031, and each value
		// picks its own description string resource.
		if (strInfoType.equals("2030")) {
			holder.descriptionIv.setText(R.string.top_info);
		} else if (strInfoType.equals("2031")) {
			holder.descriptionIv.setText(R.string.top_comment);
		}
		setVIPUserNameColor(activity, holder.name, infoResponse.getHighLightUser());
		setTopicView(holder, infoResponse);

	}

	private void setOnClickListener(ViewHolder holder) {
		holder.avatar.setOnClickListener(onClickListener);
	}

	@Override
	protected ArrayList<String> getHeaderUrls() {
		ArrayList<String> headerUrls = new ArrayList<String>();
		for (UpMeInfoResponse infoResponse : dataList) {
			// One URL per row in dataList order, so index i of the result matches row i.
			headerUrls.add(infoResponse.getPraiseUserImageUrl());
		}
		return headerUrls;
	}

	private void setTopicView(ViewHolder holder, UpMeInfoResponse infoResponse) {
		// A null or zero-length image URL shows the info text; otherwise the text is hidden and
		// the image is loaded with imageOption.
		if ((infoResponse.getImageUrl() == null) || (infoResponse.getImageUrl().length() <= 0)) {
			holder.topicTv.setVisibility(View.VISIBLE);
			holder.topicIv.setVisibility(View.GONE);
			holder.topicTv.setText(infoResponse.getInfoContent());
		} else {
			holder.topicTv.setVisibility(View.GONE);
			holder.topicIv.setVisibility(View.VISIBLE);

			imageLoader.displayImage(infoResponse.getImageUrl(), holder.topicIv, imageOption);
		}

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == null) {
				return;
			}
			// The position comes from the base class's getViewPosition; the row must still exist
			// in dataList for the get to succeed.
			int position = getViewPosition(v);
			UpMeInfoResponse infoResponse = dataList.get(position);
			// Only the avatar has this listener, and only the avatar's ID leads to the personal
			// info page.
			if (v.getId() == R.id.ivItemPortrait) {
				ActivityJump.startPersonalInfoActivity(activity, infoResponse.getPraiseUserID(),
						infoResponse.getPraiseUserName());
			}
		}
	};

}

/*
 * Shows recommended users in two row layouts picked by each item's recommendFollowType. Type 0
 * uses the active layout with a summary, and any other type uses the hot layout with post and fan
 * counts. Both go through setCommonView for avatar, identity, name, prestige, medals and the
 * follow toggle. updateInfoData replaces the list and redraws, then requests medal and prestige
 * data from the base class; getUserPrestigeSuccess later copies grade info onto matching items and
 * redraws again. Tapping the follow controls flips only the item's stored status and the visible
 * control.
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

import com.zenneto.data.RecommendFollowInfo;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.UserPrestigeInfo;
import com.zenneto.ui.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendFollowAdapter extends ListAdapter {
	private List<RecommendFollowInfo> recommendFollowList;
	/**
	 * In setFollowStatus only NO_FOLLOW_STATUS shows the follow text; any other value, including
	 * FOLLOW_STATUS, shows the followed icon.
	 */
	public final int FOLLOW_STATUS = 0;
	public final int NO_FOLLOW_STATUS = 1;

	public RecommendFollowAdapter(Activity activity, ListView listView) {
		super(activity);
		this.listView = listView;
		recommendFollowList = new ArrayList<RecommendFollowInfo>();
	}

	@Override
	public int getCount() {
		return recommendFollowList.size();
	}

	@Override
	public Object getItem(int position) {
		return recommendFollowList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Must agree with getItemViewType so ListView only hands getView a recycled row of the
		// same layout; otherwise a holder could lack postTv or userIntroductionsTv.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Uses the same type-0 test as getView, so the view type and the chosen layout always
		// match.
		int recommendFollowType = recommendFollowList.get(position).getRecommendFollowType();
		if (recommendFollowType == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendFollowInfo recommendFollowInfo = recommendFollowList.get(position);

		if (recommendFollowInfo == null) {
			return null;
		}
		// Because of the view-type split, convertView here is either null or a row built by the
		// same branch.
		if (recommendFollowInfo.getRecommendFollowType() == 0) {
			convertView = getRecommendFollowActiveView(convertView, parent, recommendFollowInfo);
		} else {
			convertView = getRecommendFollowHotView(convertView, parent, recommendFollowInfo);
		}

		return convertView;
	}

	private View getRecommendFollowActiveView(View convertView, ViewGroup parent, RecommendFollowInfo recommendFollowInfo) {
		if (convertView == null) {
			// Passing parent with false applies the list's layout params without attaching the
			// row, which ListView does itself.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_recommend_follow_active, parent, false);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.avatarIv = (SimpleImageView) convertView.findViewById(R.id.avatarIv);
			viewHolder.identityIv = (SimpleImageView) convertView.findViewById(R.id.identityIv);
			viewHolder.userNameTv = (TextView) convertView.findViewById(R.id.userNameTv);
			viewHolder.achievementMedalLl = (LinearLayout) convertView.findViewById(R.id.achievementMedalLl);
			viewHolder.userIntroductionsTv = (TextView) convertView.findViewById(R.id.userIntroductionsTv);
			viewHolder.followTv = (TextView) convertView.findViewById(R.id.followTv);
			viewHolder.followedIv = (ImageView) convertView.findViewById(R.id.followedIv);
			viewHolder.prestigeTv = (TextView) convertView.findViewById(R.id.prestige);
			convertView.setTag(viewHolder);
		}

		// One ViewHolder class serves both layouts; fields from the other layout stay null, so
		// each branch touches only its own fields.
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		setCommonView(viewHolder, recommendFollowInfo);
		viewHolder.userIntroductionsTv.setText(recommendFollowInfo.getSummary());

		return convertView;
	}

	private View getRecommendFollowHotView(View convertView, ViewGroup parent, RecommendFollowInfo recommendFollowInfo) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_recommend_follow_hot, parent, false);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.avatarIv = (SimpleImageView) convertView.findViewById(R.id.avatarIv);
			viewHolder.identityIv = (SimpleImageView) convertView.findViewById(R.id.identityIv);
			viewHolder.userNameTv = (TextView) convertView.findViewById(R.id.userNameTv);
			viewHolder.achievementMedalLl = (LinearLayout) convertView.findViewById(R.id.achievementMedalLl);
			viewHolder.postTv = (TextView) convertView.findViewById(R.id.postTv);
			viewHolder.fanTv = (TextView) convertView.findViewById(R.id.fanTv);
			viewHolder.followTv = (TextView) convertView.findViewById(R.id.followTv);
			viewHolder.followedIv = (ImageView) convertView.findViewById(R.id.followedIv);
			viewHolder.prestigeTv = (TextView) convertView.findViewById(R.id.prestige);
			convertView.setTag(viewHolder);
		}

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		setCommonView(viewHolder, recommendFollowInfo);
		// Example: a post count of 12 shows as "12帖子", and the fan count is formatted the same
		// way.
		viewHolder.postTv.setText(recommendFollowInfo.getPost() + "帖子");
		viewHolder.fanTv.setText(recommendFollowInfo.getFans() + "粉丝");

		return convertView;
	}

	private void setCommonView(ViewHolder viewHolder, RecommendFollowInfo recommendFollowInfo) {
		long userId = recommendFollowInfo.getUserId();
		String headerUrl = getHeaderUrl(userId);
		displayAvatar(headerUrl, viewHolder.avatarIv);
		displayIdentity(viewHolder.identityIv, recommendFollowInfo);
		viewHolder.userNameTv.setText(recommendFollowInfo.getUserName());
		setUserPrestige(viewHolder.prestigeTv, recommendFollowInfo.getUserPrestige());
		displayAchievementIcon(viewHolder.achievementMedalLl, recommendFollowInfo);
		int followStatus = recommendFollowInfo.getFollowStatus();
		setFollowStatus(viewHolder, followStatus);
		setOnClickListener(viewHolder, recommendFollowInfo);
	}

	private void setFollowStatus(ViewHolder viewHolder, int followStatus) {
		if (followStatus == NO_FOLLOW_STATUS) {
			showFollowTv(viewHolder);
		} else {
			showFollowedIv(viewHolder);
		}
	}

	private void showFollowedIv(ViewHolder viewHolder) {
		viewHolder.followedIv.setVisibility(View.VISIBLE);
		viewHolder.followTv.setVisibility(View.GONE);
	}

	private void showFollowTv(ViewHolder viewHolder) {
		viewHolder.followedIv.setVisibility(View.GONE);
		viewHolder.followTv.setVisibility(View.VISIBLE);
	}

	/**
	 * Listeners are set again on every bind so a recycled row acts on its current item rather than
	 * the one it showed before. Tapping the followed icon marks the item unfollowed, and tapping
	 * the follow text marks it followed.
	 */
	private void setOnClickListener(ViewHolder viewHolder, RecommendFollowInfo recommendFollowInfo) {
		viewHolder.followedIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showFollowTv(viewHolder);
				recommendFollowInfo.setFollowStatus(NO_FOLLOW_STATUS);
			}
		});
		viewHolder.followTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showFollowedIv(viewHolder);
				recommendFollowInfo.setFollowStatus(FOLLOW_STATUS);
			}
		});
	}

	public void updateInfoData(List<RecommendFollowInfo> recommendFollowList) {
		this.recommendFollowList = recommendFollowList;
		notifyDataSetChanged();
		// The medal and prestige requests go out after the first redraw, so rows appear without
		// that data until the results arrive.
		getAllMedalInfo(recommendFollowList);
		getUserPrestigeInfo(recommendFollowList);
	}

	private void getAllMedalInfo(List<RecommendFollowInfo> recommendFollowList) {
		// One MedalInfo per item, keyed by userId and in list order; repeated users get repeated
		// entries.
		ArrayList<MedalInfo> medalInfos = new ArrayList<ListAdapter.MedalInfo>();
		MedalInfo medalInfo = null;
		for (RecommendFollowInfo recommendFollowInfo : recommendFollowList) {
			medalInfo = new MedalInfo(recommendFollowInfo.getUserId(), recommendFollowInfo);
			medalInfos.add(medalInfo);
		}
		getAllMedal(activity, medalInfos);
	}

	@Override
	protected ArrayList<String> getHeaderUrls() {
		ArrayList<String> urls = new ArrayList<String>();
		// One avatar URL per item in list order, with duplicates kept, so the URL list lines up
		// with the item positions.
		for (RecommendFollowInfo recommendFollowInfo : recommendFollowList) {
			long userId = recommendFollowInfo.getUserId();
			String header = getHeaderUrl(userId);
			urls.add(header);
		}
		return urls;
	}

	public List<RecommendFollowInfo> getRecommendFollowList() {
		return recommendFollowList;
	}

	private void getUserPrestigeInfo(List<RecommendFollowInfo> infoList) {
		ArrayList<Long> userIdList = new ArrayList<Long>();
		for (RecommendFollowInfo info : infoList) {
			userIdList.add(Long.valueOf(info.getUserId()));
		}
		getUserPrestige(activity, userIdList);
	}

	@Override
	protected void getUserPrestigeSuccess(List<UserPrestigeInfo> prestigeInfos) {
		// Results that arrive after the activity is destroyed are dropped, and the list is not
		// touched.
		if (isActivityDestroyed()) {
			return;
		}
		// Every item whose userId matches gets the grade, so a user listed twice is updated twice;
		// items with no match keep their earlier prestige.
		for (UserPrestigeInfo userPrestigeInfo : prestigeInfos) {
			for (RecommendFollowInfo item : recommendFollowList) {
				if (userPrestigeInfo.getUserId() == item.getUserId()) {
					item.setUserPrestige(userPrestigeInfo.getGradeInfo());
				}
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * Holds the views of both row layouts; each layout fills only the fields it has.
	 */
	class ViewHolder {
		private SimpleImageView avatarIv;
		private SimpleImageView identityIv;
		private TextView userNameTv;
		private LinearLayout achievementMedalLl;
		private TextView userIntroductionsTv;
		private TextView postTv;
		private TextView fanTv;
		private TextView followTv;
		private ImageView followedIv;
		private TextView prestigeTv;
	}
}

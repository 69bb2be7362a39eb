/*
 * Lists reward records for one operation type; each row shows the giver's avatar, identity badge
 * and name, plus the amount with a type icon and a medal for the top three positions unless the
 * type is shop praise. updateData appends records while skipping user IDs already listed, redraws,
 * then hands only the newly added records to the inherited getIdentity. Avatar URLs come from the
 * inherited getHeaderUrl, and getHeaderUrls lists one per record in list order. Tapping an avatar
 * opens that user's personal info screen.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.response.ARewardInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;

import java.util.ArrayList;
import java.util.List;

public class RewardRecordAdapter extends ListAdapter {

	private Activity activity;
	/**
	 * Decides row content: 5 uses the flower icon, 10 hides the amount icon and rank, any other
	 * value uses the integral icon.
	 */
	private int operateType;
	private List<ARewardInfo> rewardInfos;

	public RewardRecordAdapter(Activity activity, int operateType) {
		this.activity = activity;
		this.operateType = operateType;
		this.rewardInfos = new ArrayList<ARewardInfo>();
	}

	@Override
	public int getCount() {
		return null == rewardInfos ? 0 : rewardInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return rewardInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		// A null record yields no row.
		final ARewardInfo rewardInfo = rewardInfos.get(position);
		if (rewardInfo == null) {
			return view;
		}
		
		ViewHolder holder;
		
		if (convertView == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.reward_record_item, null);
			holder = new ViewHolder();
			holder.avatar = (ImageView) view.findViewById(R.id.ivItemPortrait);
			holder.icIdentity = (ImageView) view.findViewById(R.id.ic_identity);
			holder.name = (TextView) view.findViewById(R.id.tvItemName);
			holder.rewardNum = (TextView) view.findViewById(R.id.reward_num);
			holder.rewardRank = (ImageView) view.findViewById(R.id.reward_rank_icon);
			holder.rewardNumIcon = (ImageView) view.findViewById(R.id.reward_icon);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		String url = getHeaderUrl(rewardInfo.getARewardUserID());
		displayAvatar(url, holder.avatar);
		displayIdentity(activity, holder.icIdentity, rewardInfo);
		holder.name.setText(rewardInfo.getARewardUserName());
		
		// 设置点击头像跳转到用户详情
		holder.avatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityJump.startPersonalInfoEntryActivity(activity, rewardInfo.getARewardUserID(), rewardInfo.getARewardUserName());
				
			}
		});
		
		if (isShopPraiseType()) {
			// 点赞不显示排名
			holder.rewardNumIcon.setVisibility(View.GONE);
			holder.rewardRank.setVisibility(View.GONE);
		} else {
			holder.rewardNum.setText(String.valueOf(rewardInfo.getARewardNum()));
			holder.rewardNumIcon.setVisibility(View.VISIBLE);
			displayRank(holder, position);
			
			if (isFlowersType()) {
				holder.rewardNumIcon.setImageResource(R.drawable.flower_record_icon);
			} else {
				holder.rewardNumIcon.setImageResource(R.drawable.reward_record_integral_icon);
			}
		}
		
		return view;
	}
	
	/**
	 * Only the first three positions get a medal; every other position hides the rank view, which
	 * also clears a medal left on a recycled row.
	 */
	private void displayRank(ViewHolder holder, int position) {
		switch (position) {
			case 0:
				holder.rewardRank.setVisibility(View.VISIBLE);
				holder.rewardRank.setImageDrawable(activity.getResources().getDrawable(R.drawable.reward_record_first));
				break;
			case 1:
				holder.rewardRank.setVisibility(View.VISIBLE);
				holder.rewardRank.setImageDrawable(activity.getResources().getDrawable(R.drawable.reward_record_second));
				break;
			case 2:
				holder.rewardRank.setVisibility(View.VISIBLE);
				holder.rewardRank.setImageDrawable(activity.getResources().getDrawable(R.drawable.reward_record_thrid));
				break;
			default:
				holder.rewardRank.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * A null list leaves the data unchanged and triggers no redraw. With clear set, the inherited
	 * cache and the current records are emptied first.
	 */
	public void updateData(List<ARewardInfo> rewardInfoList, boolean clear) {
		if (null == rewardInfoList) {
			return;
		}

		// 清空原有数据
		if (clear) {
			clearCache();
			rewardInfos.clear();
		}
		
		List<ARewardInfo> newInfoList = new ArrayList<ARewardInfo>();
		// Duplicates are dropped both against existing records and within the incoming list, since
		// each kept record joins rewardInfos at once. Example: existing u1, incoming u1 u2 u2 adds
		// u2 once, and only u2 goes to identity lookup.
		for (ARewardInfo rewardInfo : rewardInfoList) {
			if (!isFollowExsit(rewardInfo)) {
				rewardInfos.add(rewardInfo);
				newInfoList.add(rewardInfo);
			}
		}

		notifyDataSetChanged();
	
		// 获取身份
		getIdentityInfo(newInfoList);
	}

	/** 获取勋章图信息 */
	private void getIdentityInfo(List<ARewardInfo> list) {
		ArrayList<MedalInfo> medalInfos = new ArrayList<MedalInfo>();
		for(ARewardInfo rewardInfo : list) {
			// Each MedalInfo pairs a user ID with its record.
			medalInfos.add(new MedalInfo(rewardInfo.getARewardUserID(), rewardInfo));
		}
		getIdentity(activity, medalInfos);
	}

	private boolean isFollowExsit(ARewardInfo rewardInfo) {
		for (ARewardInfo reward : rewardInfos) {
			if (rewardInfo.getARewardUserID() == reward.getARewardUserID()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected ArrayList<String> getHeaderUrls() {
		ArrayList<String> urlList = new ArrayList<String>();
		for (ARewardInfo info : rewardInfos){
			urlList.add(getHeaderUrl(info.getARewardUserID()));
		}
		
		return urlList;
	}
	
	private boolean isFlowersType() {
		return operateType == 5;
	}
	
	private boolean isShopPraiseType() {
		return operateType == 10;
	}
	
	private class ViewHolder {
		private ImageView avatar; // 头像
		private ImageView icIdentity; // 勋章
		private TextView name; // 名字
		private TextView rewardNum; //打赏数量
		private ImageView rewardNumIcon; //打赏图标
		private ImageView rewardRank; //打赏名次 
	}

}

/*
 * Base for ListView adapters that draw user rows with avatars, medal icons, name colours and
 * prestige text. getCount, getItem, getItemId and getView only return empty defaults, so
 * subclasses supply the items and views. The constructor builds one image loader, the avatar
 * options and the medal icon helpers, which every display method then shares. Medal data arrives
 * asynchronously: getIdentity and getAllMedal collect unique user ids, ask UserService for medals,
 * write the results into each MedalInfo's IdentityMedalType in place and then call
 * notifyDataSetChanged once. Prestige lookups go through UserPrestigeHelper and end in the
 * getUserPrestigeSuccess hook.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.logic.ListImageShow;
import com.zenneto.medal.Medal;
import com.zenneto.medal.MedalImageShow;
import com.zenneto.medal.UserPrestigeHelper;
import com.zenneto.netdata.beans.common.UserMedalInfo;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.beans.user.IdentityMedalType;
import com.zenneto.netdata.beans.user.UserPrestigeInfo;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.service.UserService;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ListAdapter extends BaseAdapter {
	protected Activity activity;
	protected CloudImageLoader imageLoader;
	protected ImageOptions avatarOption;
	protected ListImageShow listImageShow;
	protected MedalImageShow medalImageShow;
	protected ListView listView;
	/**
	 * One service instance is shared by every medal request this adapter makes.
	 */
	private UserService userService = new UserService();
	protected UserPrestigeHelper userPrestigeHelper;

	public ListAdapter(Activity activity) {
		this.activity = activity;
		// The loader must exist before getAvatarOption runs on the next line, because that method
		// reads imageLoader.
		imageLoader = new CloudImageLoader(activity);
		avatarOption = getAvatarOption();
		listImageShow = new ListImageShow();
		medalImageShow = new MedalImageShow(activity);
		userPrestigeHelper = new UserPrestigeHelper();
	}

	/**
	 * With these defaults, a subclass that does not override them shows no rows.
	 */
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	public ImageOptions getAvatarOption() {
		return imageLoader.getAvatarOption();
	}

	protected ImageOptions getImageOption() {
		return imageLoader.getListImageOption();
	}

	protected abstract ArrayList<String> getHeaderUrls();

	protected String getHeaderUrl(long userId) {
		return HttpURLConfig.getInstance().getHeaderUrl(userId);
	}

	/**
	 * Copies the current avatar options but replaces their signature with the loader's current
	 * one. Only displayAvatar calls made afterwards use the new options.
	 */
	protected void clearCache() {
		avatarOption = new ImageOptions.Builder()
				.cloneFrom(avatarOption)
				.setSignature(imageLoader.getSignature())
				.build();
	}

	/**
	 * Returns 0 when no listView is set and -1 when the view is null or detached. Otherwise it
	 * returns the row's data index. For example, with 2 header views, list position 5 maps to item
	 * 3.
	 */
	protected int getViewPosition(View v) {
		if (listView == null) {
			return 0;
		}
		int position;
		if (v != null && v.getParent() != null) {
			position = listView.getPositionForView(v)
					- listView.getHeaderViewsCount();
		} else {
			position = -1;
		}
		return position;
	}

	public void displayIdentity(SimpleImageView view, IdentityMedalType medalType) {
		// The drawable is cleared first so a recycled view drops the previous row's icon when this
		// user has no identity.
		view.setImageDrawable(null);
		if (medalType.hasIdentity()) {
			medalImageShow.setIdentityIcon(medalType.getIdentityType(), view);
		}
	}

	public void displayAchievementIcon(LinearLayout achievementIconLL, IdentityMedalType medalType) {
		if (achievementIconLL == null) {
			return;
		}
		// Clearing happens before the empty check, so a recycled row loses its old icon even when
		// the new user has none. Only the first entry of the VIP list is drawn, as a single
		// inflated icon.
		achievementIconLL.removeAllViews();
		List<MedalDetailResponse> list = medalType.getVipList();
		if (ObjectJudge.isNullOrEmpty(list)) {
			return;
		}
		MedalDetailResponse medalInfo = list.get(0);
		SimpleImageView simpleImageView = (SimpleImageView) LayoutInflater.from(activity).inflate(R.layout.achievement_icon_view, achievementIconLL, false);
		achievementIconLL.addView(simpleImageView);
		medalImageShow.setVipIcon(medalInfo.getMedalID(), simpleImageView);
	}

	public void displayAvatarDecoration(SimpleImageView view, IdentityMedalType medalType) {
		view.setImageDrawable(null);
		// A decoration type of 0 means nothing is drawn beyond the cleared image.
		if (medalType.getAvatarDecorationType() != 0) {
			medalImageShow.setAvatarDecorationIcon(medalType.getAvatarDecorationType(), view);
		}
	}

	public void displayAvatar(String url, SimpleImageView view) {
		// An OutOfMemoryError while loading is swallowed, so the view keeps whatever it showed
		// before.
		try {
			imageLoader.displayImage(url, view, avatarOption);
		} catch (OutOfMemoryError error) {

		}
	}

	protected boolean isActivityDestroyed() {
		return activity == null || activity.isDestroyed() || activity.isFinishing();
	}

	/**
	 * 获取媒体身份
	 */
	protected void getIdentity(Context context, ArrayList<MedalInfo> medalArray) {
		if (medalArray == null || medalArray.size() == 0) {
			return;
		}
		// The Set removes duplicate ids. Entries 7, 7 and 9 become a request for {7, 9}, and both
		// MedalInfo objects for user 7 are still updated in the callback.
		Set<Long> users = new HashSet<>();
		for (int i = 0; i < medalArray.size(); i++) {
			users.add(medalArray.get(i).userId);
		}
		userService.getMedalsInfos(MedalType.identity,
				users,
				5,
				new OnSuccessfulListener<List<UserMedalResponse>>() {
					@Override
					public void onSuccessful(List<UserMedalResponse> data, DataType type, Object... objects) {

						// Groups the response into a map from user id to identity medal list. A
						// null or empty map ends the callback with no redraw.
						HashMap<Long, List<MedalDetailResponse>> userMedalGrouping = Medal.getInstance().getMedalInfo(MedalType.identity,
								0,
								data);
						if (ObjectJudge.isNullOrEmpty(userMedalGrouping)) {
							return;
						}

						// The rows are read back from objects[1]. This relies on getMedalsInfos
						// handing the trailing context and medalArray arguments to the callback in
						// that order.
						List<MedalInfo> array = (List<MedalInfo>) objects[1];
						Boolean isChange = false;
						for (MedalInfo medalInfo : array) {
							if (userMedalGrouping.containsKey(medalInfo.userId)) {
								List<MedalDetailResponse> medal = userMedalGrouping.get(medalInfo.userId);
								if (ObjectJudge.isNullOrEmpty(medal)) {
									continue;
								}
								isChange = true;
								// Only the first identity medal is used for its ID and name.
								MedalDetailResponse response = medal.get(0);
								medalInfo.medalType.setIdentityType(response.getMedalID());
								medalInfo.medalType.setMedalName(response.getMedalName());
							}
						}

						// A single redraw covers every row updated in this pass.
						if (isChange) {
							notifyDataSetChanged();
						}
					}
				},
				context,
				medalArray);
	}

	protected void getAllMedal(Context context, ArrayList<MedalInfo> medalArray) {
		if (medalArray == null || medalArray.size() == 0) {
			return;
		}
		Set<Long> users = new HashSet<>();
		for (int i = 0; i < medalArray.size(); i++) {
			users.add(medalArray.get(i).userId);
		}
		userService.getMedalsInfos(MedalType.all,
				users,
				5,
				new OnSuccessfulListener<List<UserMedalResponse>>() {
					@Override
					public void onSuccessful(List<UserMedalResponse> data, DataType type, Object... objects) {
						// Here the callback uses the captured medalArray directly rather than
						// reading it back from objects.
						HashMap<Long, UserMedalInfo> userMedalGrouping = Medal.getInstance().getUserMedalGrouping(data);

						Boolean isChange = false;
						for (MedalInfo medalInfo : medalArray) {
							if (userMedalGrouping.containsKey(medalInfo.userId)) {
								UserMedalInfo userMedalInfo = userMedalGrouping.get(medalInfo.userId);
								// medalList is keyed by MedalType ordinals, so reordering that
								// enum's constants would change which lists are found. Identity
								// and portrait decoration take only the first medal. Achievement
								// and VIP lists are copied into new ArrayLists.
								HashMap<Integer, List<MedalDetailResponse>> medalList = userMedalInfo.getMedalList();

								// 媒体标签
								if (medalList.containsKey(MedalType.identity.ordinal())) {
									List<MedalDetailResponse> medal = medalList.get(MedalType.identity.ordinal());
									if (!ObjectJudge.isNullOrEmpty(medal)) {
										MedalDetailResponse response = medal.iterator().next();
										medalInfo.medalType.setIdentityType(response.getMedalID());
										medalInfo.medalType.setMedalName(response.getMedalName());
										isChange = true;
									}
								}

								// 成就勋章
								if (medalList.containsKey(MedalType.achievement.ordinal())) {
									List<MedalDetailResponse> medal = medalList.get(MedalType.achievement.ordinal());
									if (!ObjectJudge.isNullOrEmpty(medal)) {
										medalInfo.medalType.setaMedalList(new ArrayList<>(medal));
										isChange = true;
									}
								}

								//vip标签
								if (medalList.containsKey(MedalType.vip.ordinal())) {
									List<MedalDetailResponse> medal = medalList.get(MedalType.vip.ordinal());
									if (!ObjectJudge.isNullOrEmpty(medal)) {
										medalInfo.medalType.setVipList(new ArrayList<>(medal));
										isChange = true;
									}
								}

								//头像挂件
								if (medalList.containsKey(MedalType.portraitDecoration.ordinal())) {
									List<MedalDetailResponse> medal = medalList.get(MedalType.portraitDecoration.ordinal());
									if (!ObjectJudge.isNullOrEmpty(medal)) {
										MedalDetailResponse response = medal.iterator().next();
										medalInfo.medalType.setAvatarDecorationType(response.getMedalID());
										isChange = true;
									}
								}

								//高亮开关
								medalInfo.medalType.setHighLightUser(userMedalInfo.getHighlightUser());
								isChange = true;
							}
						}

						if (isChange) {
							notifyDataSetChanged();
						}
					}
				});
	}

	protected void setVIPUserNameColor(Context context, TextView mNickName, int grownValue) {
		// Only 0 selects the normal colour. Any other value, negative included, selects the VIP
		// colour.
		if (grownValue == 0) {
			//普通用户字体颜色
			mNickName.setTextColor(context.getResources().getColor(R.color.list_user_name_text_color));
		} else {
			//vip用户字体颜色
			mNickName.setTextColor(context.getResources().getColor(R.color.vip_username_color));
		}
	}

	protected void setUserPrestige(TextView textView, String desc) {
		// null hides the view. An empty string still shows it, with blank text.
		if (desc != null) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(desc);
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	protected void getUserPrestige(Context context, ArrayList<Long> array) {
		// A failure is ignored, so the hook is never called and the rows keep their current
		// prestige text.
		userPrestigeHelper.getUserPrestige(context, array, new UserPrestigeHelper.UserPrestigeResponse() {
			@Override
			public void onSuccess(List<UserPrestigeInfo> list) {
				getUserPrestigeSuccess(list);
			}

			@Override
			public void onFailure() {

			}
		});
	}

	/**
	 * An empty hook that subclasses override to apply the prestige list to their rows.
	 */
	protected void getUserPrestigeSuccess(List<UserPrestigeInfo> list) {
		//继承使用
	}

	/**
	 * Delegates every touch to Utility.textOnTouch and returns its result as the consumed flag.
	 */
	protected View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return Utility.textOnTouch(v, event);
		}
	};

	/**
	 * Pairs a user id with the IdentityMedalType that the medal callbacks mutate in place. Rows
	 * holding the same object show the new values after notifyDataSetChanged.
	 */
	protected class MedalInfo {
		private long userId;
		private IdentityMedalType medalType;

		public MedalInfo(long userId, IdentityMedalType medalType) {
			this.userId = userId;
			this.medalType = medalType;
		}
	}
}

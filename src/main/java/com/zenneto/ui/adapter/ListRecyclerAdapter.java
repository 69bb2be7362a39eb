/*
 * RecyclerView counterpart of ListAdapter, built on BaseRecyclerViewAdapter, with the same shared
 * image loader, avatar options, medal icon helpers and prestige hook. Row display methods reset
 * recycled views before drawing identity, VIP and avatar decoration icons. getAllMedal fetches
 * every medal type for the unique user ids in a batch of MedalInfo rows, writes the results into
 * each row's IdentityMedalType in place, then refreshes the adapter once. updateIdentityStatus
 * applies an already grouped identity map the same way. Prestige results are forwarded to
 * getUserPrestigeSuccess.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.zenneto.ui.recyclerview.BaseRecyclerViewAdapter;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ListRecyclerAdapter<T> extends BaseRecyclerViewAdapter<T> {
	protected Activity activity;
	protected CloudImageLoader imageLoader;
	protected ImageOptions avatarOption;
	protected ListImageShow listImageShow;
	protected MedalImageShow medalImageShow;
	protected UserPrestigeHelper userPrestigeHelper;

	public ListRecyclerAdapter(Activity activity, RecyclerView recyclerView) {
		super(activity, recyclerView);
		this.activity = activity;
		// imageLoader is created before getAvatarOption is called, since that method reads it.
		imageLoader = new CloudImageLoader(activity);
		avatarOption = getAvatarOption();
		listImageShow = new ListImageShow();
		medalImageShow = new MedalImageShow(activity);
		userPrestigeHelper = new UserPrestigeHelper();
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
	 * Rebuilds the avatar options with the loader's current signature. Only avatars displayed
	 * afterwards pick them up.
	 */
	protected void clearCache() {
		avatarOption = new ImageOptions.Builder()
				.cloneFrom(avatarOption)
				.setSignature(imageLoader.getSignature())
				.build();
	}

	public void displayIdentity(SimpleImageView view, IdentityMedalType medalType) {
		// Cleared first so a reused holder never keeps the previous user's identity icon.
		view.setImageDrawable(null);
		if (medalType.hasIdentity()) {
			medalImageShow.setIdentityIcon(medalType.getIdentityType(), view);
		}
	}

	public void displayAchievementIcon(LinearLayout achievementIconLL, IdentityMedalType medalType) {
		if (achievementIconLL == null) {
			return;
		}
		// Old icons are removed before the empty check, so a holder reused for a user without VIP
		// medals ends up empty. At most one icon is added, taken from the first VIP entry.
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
		// A decoration type of 0 leaves the image cleared.
		view.setImageDrawable(null);
		if (medalType.getAvatarDecorationType() != 0) {
			medalImageShow.setAvatarDecorationIcon(medalType.getAvatarDecorationType(), view);
		}
	}

	/**
	 * Override point that receives the prestige list from getUserPrestige. It does nothing by
	 * default.
	 */
	protected void getUserPrestigeSuccess(List<UserPrestigeInfo> list) {
		//继承使用
	}

	public void displayAvatar(String url, SimpleImageView view) {
		// An OutOfMemoryError is swallowed and the view keeps its prior content.
		try {
			imageLoader.displayImage(url, view, avatarOption);
		} catch (OutOfMemoryError error) {

		}
	}

	protected boolean isActivityDestroyed() {
		return activity == null || activity.isDestroyed() || activity.isFinishing();
	}

	private void updateIdentityStatus(ArrayList<MedalInfo> medalArray, Map<Long, List<MedalDetailResponse>> identityMap) {
		boolean isChanged = false;
		for (MedalInfo medalInfo : medalArray) {
			// A user missing from the map, or mapped to an empty list, is skipped while the loop
			// continues with the rest. Otherwise the first medal's ID and name are copied, and a
			// single notifyDataSetChanged follows only when at least one row changed.
			List<MedalDetailResponse> medals = identityMap.get(medalInfo.userId);
			if (ObjectJudge.isNullOrEmpty(medals)) {
				// 继续处理剩下的
				continue;
			}

			MedalDetailResponse medalDetail = medals.get(0);
			isChanged = true;
			medalInfo.medalType.setIdentityType(medalDetail.getMedalID());
			medalInfo.medalType.setMedalName(medalDetail.getMedalName());
		}

		if (isChanged) {
			notifyDataSetChanged();
		}
	}

	protected void getAllMedal(Context context, ArrayList<MedalInfo> medalArray) {
		if (medalArray == null || medalArray.size() == 0) {
			return;
		}

		// A new UserService is created for each call instead of being kept as a field.
		UserService userService = new UserService();
		// Duplicate ids collapse in the Set. For example, rows for users 3, 3 and 4 send {3, 4},
		// yet both rows for user 3 are updated from the one result.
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
						// The response is grouped per user id, and the captured medalArray is
						// walked to find the matching rows.
						HashMap<Long, UserMedalInfo> userMedalGrouping = Medal.getInstance().getUserMedalGrouping(data);

						Boolean isChange = false;
						for (MedalInfo medalInfo : medalArray) {
							if (userMedalGrouping.containsKey(medalInfo.userId)) {
								UserMedalInfo userMedalInfo = userMedalGrouping.get(medalInfo.userId);
								// The lookups below use MedalType ordinals as keys, so those keys
								// move if the enum constants are reordered. First-medal-only
								// applies to identity and portrait decoration. Achievement and VIP
								// lists are copied into new ArrayLists.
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
        // 0 gives the normal name colour. Every other value, including negatives, gives the VIP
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
        // A non-null description, even an empty one, makes the view visible. null hides it
        // entirely.
        if (desc != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(desc);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    protected void getUserPrestige(Context context, ArrayList<Long> array) {
        // Failures are ignored, so getUserPrestigeSuccess only runs on success.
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
	 * Each touch is passed to Utility.textOnTouch, whose return value decides whether the event is
	 * consumed.
	 */
	protected View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return Utility.textOnTouch(v, event);
		}
	};

	/**
	 * Holds a user id and the IdentityMedalType that getAllMedal and updateIdentityStatus update
	 * in place for the refreshed rows to read.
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

/*
 * Backs a list of comments on a comment-detail screen: each row is bound from a DiscussInfo, and
 * taps on a row start like, gift or navigation actions. Rows enter through updateInfoData, which
 * converts CommentInfo pages, or through insertCommentToTop. After a batch is added, async lookups
 * fetch like status, user prestige and medals for just the new rows; their callbacks patch entries
 * in commentList in place and redraw. Click listeners are shared by all rows and find their row
 * from the ListView position minus the fragment's header count. setCommentInfo and setMsgInfo
 * supply the main comment and the message used for logging, gift requests and detail jumps; while
 * they are unset those parts are left out.
 */
package com.zenneto.ui.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.GiftSelectedInfo;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.gift.GiftFactory;
import com.zenneto.gift.GiftUtils;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.ListImageShow;
import com.zenneto.logic.UpInfo;
import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.comment.CommentInfo;
import com.zenneto.netdata.beans.user.GiftCheckResponse;
import com.zenneto.netdata.beans.user.GiftCheckResult;
import com.zenneto.netdata.beans.user.PraiseInfo;
import com.zenneto.netdata.beans.user.UserPrestigeInfo;
import com.zenneto.netdata.request.user.GiftGiveRequest;
import com.zenneto.netdata.request.user.TopRequest;
import com.zenneto.netdata.service.GiftService;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.support.CustomClickableSpan;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.fragment.CommentBaseFragment;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.GiftListDialog;
import com.zenneto.ui.view.TopPopWin;
import com.zenneto.utils.ListViewTool;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Timeline;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommentDetailAdapter extends ListAdapter {

	/**
	 * Reply previews in addReplyTextView are cut to this many characters before "..." is appended.
	 */
	private static final int MAX_REPLY_COMMENT_CONTENT_LENGTH = 140;

	private CommentBaseFragment fragment;
	/**
	 * Rows in display order; row index equals ListView position minus header count. Async
	 * callbacks change these objects in place and then redraw.
	 */
	private List<DiscussInfo> commentList;
	/**
	 * Y coordinate of the most recent ACTION_DOWN on a comment row, in that row's own coordinates;
	 * read through getLastY.
	 */
	private int lastY;

	private UserInfo userInfo;
	/**
	 * When true, the divider under the last row is hidden (see hiddenDivider).
	 */
	private boolean hasMoreFlag;
	private ListImageShow listImageShow;
	private String tag;
	/**
	 * Message passed to the comment-detail screen; when set, its memo becomes the gift request's
	 * topic title.
	 */
	private MsgInfo msgInfo;
	/**
	 * Main comment set through setCommentInfo. Its id is logged as CommentId for reply gifts and
	 * likes, and getGiftSendAliLogParams returns null while it is unset.
	 */
	private DiscussInfo commentInfo;

	/**
	 * Starts with an empty list; rows arrive through updateInfoData or insertCommentToTop.
	 */
	public CommentDetailAdapter(CommentBaseFragment fragment, ListView listView) {
		super(fragment.getActivity());
		this.fragment = fragment;
		this.listView = listView;
		commentList = new ArrayList<DiscussInfo>();
		userInfo = new UserInfo(MyApplication.getInstance().getApplicationContext());
		listImageShow = new ListImageShow();
	}

	@Override
	public int getCount() {
		return commentList == null ? 0 : commentList.size();
	}

	@Override
	public Object getItem(int position) {
		return commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows are told apart only by position.
		return 0;
	}

	@Override
	protected ArrayList<String> getHeaderUrls() {
		ArrayList<String> headerUrlList = new ArrayList<String>();
		for (DiscussInfo commentInfo : commentList) {
			headerUrlList.add(commentInfo.getUserHeadUrl());
		}
		return headerUrlList;
	}

	// 判断评论记录id在当前页面数据中是否存在
	private boolean isCommentExsit(long commentId) {
		boolean commentExsit = false;
		for (DiscussInfo info : commentList) {
			if (commentId == info.getCommentID()) {
				commentExsit = true;
				break;
			}
		}
		return commentExsit;
	}

	public void clearCommentDetailAdapter() {
		// Redraws only when something was actually removed.
		if (commentList.size() > 0) {
			commentList.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * A null page changes nothing, even when isRefresh is true. Items whose comment id is already
	 * in commentList are skipped, including ones added earlier in the same page, because
	 * commentList grows inside the loop. Example: loaded ids 5,6 and page 6,7,7 add only one row,
	 * id 7. The row is drawn first and the follow-up lookups run afterward.
	 */
	public void updateInfoData(List<CommentInfo> newCommentList, boolean isRefresh) {
		if (newCommentList == null) {
			return;
		}
		if (isRefresh) {
			clearCache();
			commentList.clear();
		}

		// Holds only the rows added by this call, so the lookups below do not query rows that are
		// already loaded.
		List<DiscussInfo> discussInfos = new ArrayList<DiscussInfo>();
		InfoTransfrom transfrom = new InfoTransfrom();
		for (CommentInfo item : newCommentList) {
			if (item == null || isCommentExsit(item.getCommentID())) {
				continue;
			}
			DiscussInfo discussInfo = transfrom.toDiscussInfo(item);
			commentList.add(discussInfo);
			discussInfos.add(discussInfo);
		}
		// Redrawn before the lookups return, so new rows appear at once with their like area
		// hidden until status arrives (setTopState hides lyTop while getHasGetTopStatus is false).
		updateCommentList();
		getTopStatus(discussInfos);
		getUserPrestigeInfo(discussInfos);
		getAllMedalInfo(discussInfos);
	}

	private void getAllMedalInfo(List<DiscussInfo> discussInfos) {
		// Pairs each new row with its user id for the base adapter's medal lookup.
		ArrayList<MedalInfo> commentDetailMedalInfos = new ArrayList<MedalInfo>();
		for (DiscussInfo commentInfo : discussInfos) {
			commentDetailMedalInfos.add(new MedalInfo(commentInfo.getUserId(), commentInfo));
		}
		getAllMedal(fragment.getActivity(), commentDetailMedalInfos);
	}

	private void updateCommentList() {
		notifyDataSetChanged();
	}

	public List<DiscussInfo> getCommentList() {
		return commentList;
	}

	// 跳转到评论详情界面, 并传递评论对象
	private void startCommentDetailActivity(DiscussInfo info) {
		ActivityJump.startCommentDetailActivity(fragment.getActivity(), info, msgInfo);
	}

	// 是否是点击主评论的礼物按钮
	public void giveGift(DiscussInfo info, boolean isMainComment) {
		// The server check and gift dialog run only when GiftFactory allows a gift to this user;
		// both log events are sent either way.
		if (GiftFactory.getInstance().isCanGiveGift(fragment.getActivity(), info.getUserId())) {
			checkGiveGiftFromSever(info);
		}
		aLiYunStatisticsGiftComment();
		aliLogGiftComment(info, isMainComment);
	}

	private void giveGift(DiscussInfo info) {
		giveGift(info, false);
	}

	private void aLiYunStatisticsGiftComment() {
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("GiftComment", "Detail", null);
	}

	private void aliLogGiftComment(DiscussInfo info, boolean isMainComment) {
		AliLogParams aliLogParams = new AliLogParams();
		// For a main comment its own id is logged as CommentId. For a reply, the main comment's id
		// (if set) is CommentId and the reply's id is ReplyId.
		if (isMainComment) {
			aliLogParams.put("CommentId", info.getCommentID());
		} else {
			if (commentInfo != null) {
				aliLogParams.put("CommentId", commentInfo.getCommentID());
			}
			aliLogParams.put("ReplyId", info.getCommentID());
		}
		aliLogParams.put("InfoId", info.getInfoID());
		AliLogHelper.getInstance().customEvent("CommentDetail", "GiftClick", aliLogParams);
	}

	private void checkGiveGiftFromSever(DiscussInfo info) {
		// Loading dialog stays up until onCompleted. The row is passed as userData and read back
		// as userData[0] in the callback.
		final CustomProgressDialog mCustomProgressDialog = new CustomProgressDialog(fragment.getActivity(), R.style.FullScreenDialog);
		mCustomProgressDialog.setTextTip(R.string.loading);
		mCustomProgressDialog.show();
		GiftService giftService = new GiftService();
		giftService.canGiveGift(info.getUserId(), new OnSuccessfulListener<GiftCheckResponse>() {

			@Override
			public void onSuccessful(GiftCheckResponse body, DataType from, Object... userData) {
				try {
					if (fragment.isActivityExit()) {
						return;
					}
					DiscussInfo info = (DiscussInfo) userData[0];
					int state = body.getState();
					// State 0 ends silently, 1 opens the gift dialog with the user's wealth
					// (nothing if the result is missing), and any other state toasts the server
					// message.
					if (state == 0) {
						return;
					} else if (state == 1) {
						final GiftCheckResult giftCheckResult = body.getResult();
						if (giftCheckResult != null) {
							int wealth = giftCheckResult.getUserWealth();
							showGiftListDialog(info, wealth);
						}
					} else {
						ToastUtils.show(body.getMessage());
					}
				} catch (Exception e) {
					Logger.error(e);
				}
			}

			@Override
			public void onError(ErrorType from, Object... userData) {
				if (fragment.isActivityExit()) {
					return;
				}
				// The loading dialog is dismissed in onCompleted, not here.
				ToastErrorUtil.showRequestErrorToast(from);
			}

			@Override
			public void onCompleted(Object... userData) {
				try {
					// Dismissal is skipped once the activity has exited.
					if (fragment.isActivityExit()) {
						return;
					}
					mCustomProgressDialog.dismiss();
				} catch (Exception e) {
					Logger.error(e);
				}
			}
		}, info);
	}

	/**
	 * integral is the wealth returned by the gift check and sets the dialog's balance; choosing
	 * gifts posts one request through postGiftInfo.
	 */
	private void showGiftListDialog(final DiscussInfo commentInfo, int integral) {
		GiftListDialog giftListDialog = new GiftListDialog();
		giftListDialog.setOnGiftDialogListener(new GiftListDialog.OnGiftDialogListener() {

			@Override
			public void onGiveGift(List<GiftSelectedInfo> giftSelectedInfos, int amount) {
				postGiftInfo(commentInfo, giftSelectedInfos);
			}

			@Override
			public void toGetIntegralWeb() {
				if (!fragment.isActivityExit()) {
					ActivityJump.startGetIntegralWebActivity(fragment.getActivity());
				}
			}
		});
		giftListDialog.setCurrentIntegral(integral);
		// The params may be null when no main comment was set.
		giftListDialog.setAliLogGiftSendInfo("CommentDetail", getGiftSendAliLogParams(commentInfo));
		giftListDialog.show(fragment.getActivity().getFragmentManager(), "commentListGiftListDialog");
	}

	private AliLogParams getGiftSendAliLogParams(DiscussInfo info) {
		// Checks the main-comment field, not the info argument.
		if (commentInfo == null) {
			return null;
		}
		AliLogParams aliLogParams = new AliLogParams();
		aliLogParams.put("SendUserId", userInfo.getUserId());
		aliLogParams.put("RecUserId", info.getUserId());
		aliLogParams.put("InfoId", info.getInfoID());
		aliLogParams.put("CommentId", commentInfo.getCommentID());
		// A positive previous-comment id marks a reply, so ReplyId is added only for replies.
		if (info.getPreCommentID() > 0) {// 是回复评论
			aliLogParams.put("ReplyId", info.getCommentID());
		}
		return aliLogParams;
	}

	/**
	 * Sends the request with a null listener, so neither success nor failure changes the UI. Topic
	 * id is the comment id as a string, and type "2031" is the same value used for like requests.
	 */
	private void postGiftInfo(DiscussInfo commentInfo, List<GiftSelectedInfo> giftInfos) {
		GiftGiveRequest request = new GiftGiveRequest();
		request.setGiftPack(GiftUtils.getGiftInfoParam(giftInfos));
		request.setSiteId(SettingCacheUtils.getSiteId());
		request.setReceiverId(commentInfo.getUserId());
		request.setTopicId(String.valueOf(commentInfo.getCommentID()));
		request.setTopicType("2031");
		request.setShuoId(commentInfo.getInfoID());
		if (msgInfo != null) {
			request.setTopicTitle(new Timeline(fragment.getActivity()).getInfoMemo(msgInfo));
		}
		GiftService giftService = new GiftService();
		giftService.giveGift(request, null);
	}

	/**
	 * Runs on every getView, so recycled rows are rebound to the same shared listeners, which look
	 * up their row at click time.
	 */
	private void setOnClickListener(ViewHolder holder) {
		holder.avatar.setOnClickListener(onClickListener);
		holder.gvImage.setOnItemClickListener(gvImageItemClickListener);
		holder.lyTop.setOnClickListener(onClickListener);
		holder.content.setClickable(false);
		holder.content.setOnTouchListener(onTouchListener);
		holder.lyComment.setOnTouchListener(onItemTouchListener);
		holder.giftIv.setOnClickListener(onClickListener);
		holder.moreCommentLl.setOnClickListener(onClickListener);
		holder.userNameLl.setOnClickListener(onClickListener);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == null) {
				return;
			}
			// getViewPosition clamps to 0, so a header view resolves to row 0. A position past the
			// end is ignored below.
			int position = getViewPosition(v);
			if (position >= commentList.size()) {
				return;
			}
			DiscussInfo info = commentList.get(position);

			switch (v.getId()) {
				case R.id.ivItemPortrait:
				case R.id.lyName:
					// 跳转到用户详情界面
					ActivityJump.startPersonalInfoActivity(fragment.getActivity(), info.getUserId(), info.getUserName());
					break;
				case R.id.lyTop:
					// 点赞
					topComment(info);
					aliLogCommentTopClick(info);
					break;
				case R.id.giftIv:
					// 送礼
					giveGift(info);
					break;
				case R.id.moreCommentLl:
					// 查看更多回复信息
					startCommentDetailActivity(info);
					break;
				default:
					break;
			}
		}
	};

	public int getLastY() {
		return lastY;
	}

	// 记录按下时的纵坐标，不消费触摸事件
	private View.OnTouchListener onItemTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lastY = (int) event.getY();
			}
			return false;
		}
	};

	@Override
	protected int getViewPosition(View v) {
		// With no ListView every view maps to row 0.
		if (listView == null) {
			return 0;
		}
		// Example: with 2 header views, list position 5 gives row 3; list position 0 gives -1,
		// clamped to 0.
		int position = listView.getPositionForView(v) - fragment.getHeaderCount();
		return position >= 0 ? position : 0;
	}

	private AdapterView.OnItemClickListener gvImageItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// parent is the row's image grid, so it resolves the row. position is the image index
			// within the grid and becomes the browser's starting image.
			DiscussInfo info = commentList.get(getViewPosition(parent));
			ActivityJump.startBrowserPicActivity(fragment.getActivity(), info.getImagePath(), position, null);
		}
	};

	/**
	 * One per inflated row, stored as the row view's tag so recycled views skip the findViewById
	 * lookups.
	 */
	class ViewHolder {
		private LinearLayout lyComment; // 整个评论的区域
		private SimpleImageView avatar;
		private SimpleImageView icIdentity;
		private TextView name;
		private TextView authorFlag; // 楼主标签
		private TextView time;
		private TextView source;
		private TextView content;
		private GridView gvImage;
		private LinearLayout lyCommentType;
		private TextView tvCommentType;
		LinearLayout lyAchievementMedal;
		private LinearLayout lyTop;
		private ImageView topIcon;
		private TextView topNum;
		private SimpleImageView avatarDecorationIv;
		private ImageView giftIv;
		private View listDivide;
		private LinearLayout moreCommentLl;
		private TextView tvPrestige;
		private LinearLayout userNameLl;//用户名，增加其点击范围用于跳转详情页
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with the application context and no parent; this only runs for new views,
			// and recycled views reuse their holder.
			convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.detail_comment_item, null);

			ViewHolder holder = new ViewHolder();
			holder.lyComment = (LinearLayout) convertView.findViewById(R.id.ly_comment);
			holder.avatar = (SimpleImageView) convertView.findViewById(R.id.ivItemPortrait);
			holder.icIdentity = (SimpleImageView) convertView.findViewById(R.id.ic_identity);
			holder.name = (TextView) convertView.findViewById(R.id.tvItemName);
			holder.authorFlag = (TextView) convertView.findViewById(R.id.tvAuthorFlag);
			holder.time = (TextView) convertView.findViewById(R.id.tvItemDate);
			holder.source = (TextView) convertView.findViewById(R.id.tweet_form);
			holder.content = (TextView) convertView.findViewById(R.id.tvContent);
			holder.gvImage = (GridView) convertView.findViewById(R.id.infoImageGridView);
			holder.lyCommentType = (LinearLayout) convertView.findViewById(R.id.ly_comment_type);
			holder.tvCommentType = (TextView) convertView.findViewById(R.id.tv_comment_type);
			holder.lyTop = (LinearLayout) convertView.findViewById(R.id.lyTop);
			holder.topIcon = (ImageView) convertView.findViewById(R.id.ivTop);
			holder.topNum = (TextView) convertView.findViewById(R.id.tvTopNum);
			holder.lyAchievementMedal = (LinearLayout) convertView.findViewById(R.id.ic_wrap);
			holder.listDivide = convertView.findViewById(R.id.listDivide);
			holder.avatarDecorationIv = (SimpleImageView) convertView.findViewById(R.id.avatarDecorationIv);
			holder.giftIv = (ImageView) convertView.findViewById(R.id.giftIv);
			holder.moreCommentLl = (LinearLayout) convertView.findViewById(R.id.moreCommentLl);
			holder.tvPrestige = (TextView) convertView.findViewById(R.id.prestige);
			holder.userNameLl = (LinearLayout) convertView.findViewById(R.id.lyName);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		setViewContent(holder, position);
		// Listeners are attached after content binding on every call.
		setOnClickListener(holder);
		return convertView;
	}

	private void setCommentType(ViewHolder holder, int resouceId) {
		holder.lyCommentType.setVisibility(View.VISIBLE);
		holder.tvCommentType.setText(resouceId);
	}

	private void setItemType(ViewHolder holder, DiscussInfo discussInfo) {
		if (discussInfo.getIsPraise()) {
			setCommentType(holder, R.string.comment_praise);
		} else {
			holder.lyCommentType.setVisibility(View.GONE);
		}
	}

	private void setViewContent(ViewHolder holder, int position) {
		DiscussInfo discussInfo = commentList.get(position);
		if (discussInfo == null) {
			return;
		}
		displayAvatar(discussInfo.getUserHeadUrl(), holder.avatar);
		displayIdentity(holder.icIdentity, discussInfo);
		displayUserName(holder.name, discussInfo);
		displayAuthorFlag(holder.authorFlag, discussInfo);
		displayTime(holder.time, discussInfo);
		setCommentContent(holder, discussInfo);
		displayImageList(holder.gvImage, discussInfo);
		// Row 0 shows the praise label only if it is praise-flagged. Elsewhere the "all" label
		// marks the first non-praise row after a praise row. Example: flags T,T,F,F label rows 0
		// and 2 only.
		if (position == 0) {
			setItemType(holder, discussInfo);
		} else if (position > 0 && commentList.get(position - 1).getIsPraise() && !discussInfo.getIsPraise()) {
			setCommentType(holder, R.string.comment_all);
		} else {
			holder.lyCommentType.setVisibility(View.GONE);
		}
		setTopState(holder, discussInfo);
		hiddenDivider(holder, position);
		setUserPrestige(holder.tvPrestige, discussInfo.getUserPrestige());
		displayAchievementIcon(holder.lyAchievementMedal, discussInfo);
		displayAvatarDecoration(holder.avatarDecorationIv, discussInfo);
	}

	private void setCommentContent(ViewHolder holder, final DiscussInfo discussInfo) {
		// A reply row (with parent info and a positive previous id) shows "回复@name: " before its
		// text and never shows the nested reply block.
		if (discussInfo.getPreCommentInfo() != null && discussInfo.getPreCommentID() > 0) {
			holder.moreCommentLl.setVisibility(View.GONE);

			String replyName = discussInfo.getPreCommentInfo().getUserName();
			SpannableString commentContent = ListViewTool.convertNormalStringToSpannableString(discussInfo.getCommentContent());
			String replyString = "回复@" + replyName + ": ";

			SpannableStringBuilder spanBuilder = new SpannableStringBuilder(replyString);
			// The span covers index 2 up to length minus 2, that is the "@name" part. Example:
			// name "ab" gives "回复@ab: " of length 7, span 2..5 over "@ab".
			setReplyUserSpannableStyle(replyName, spanBuilder, 2, spanBuilder.length() - 2);
			
			spanBuilder.append(commentContent);
			holder.content.setText(spanBuilder);
			// LinkMovementMethod is required for the clickable span to receive taps.
			holder.content.setMovementMethod(LinkMovementMethod.getInstance());
			holder.content.setVisibility(View.VISIBLE);

			// 点击评论的文字内容，交由所在界面处理
			holder.content.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listItemClick(discussInfo);
				}
			});
		} else {
			// A top-level comment with replies also gets the nested preview block; one with none
			// hides it.
			if (discussInfo.getReplayCount() > 0) {
				setContentText(holder.content, discussInfo);
				setMoreCommentView(holder, discussInfo);
				holder.moreCommentLl.setVisibility(View.VISIBLE);
			} else {
				holder.moreCommentLl.setVisibility(View.GONE);
				setContentText(holder.content, discussInfo);
			}
		}
	}

	public void setContentText(TextView tv, DiscussInfo discussInfo) {
		if (TextUtils.isEmpty(discussInfo.getCommentContent())) {
			tv.setVisibility(View.GONE);
		} else {
			tv.setText(ListViewTool.convertNormalStringToSpannableString(discussInfo.getCommentContent()));
			tv.setVisibility(View.VISIBLE);
		}
	}

	private void setReplyUserSpannableStyle(final String userName, SpannableStringBuilder spanBuilder, int start, int end) {
		spanBuilder.setSpan(new CustomClickableSpan("user_span", userName), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	private void setMoreCommentView(ViewHolder holder, final DiscussInfo mainDiscussInfo) {
		// Cleared first because a recycled row still holds the previous comment's preview views.
		holder.moreCommentLl.removeAllViews();
		List<DiscussInfo> replyCommentInfos = mainDiscussInfo.getReplyInfos();
		if (replyCommentInfos != null) {
			for (DiscussInfo singleInfo : replyCommentInfos) {
				addReplyTextView(holder, singleInfo, mainDiscussInfo);
			}
		}
		addReplyCommentCountView(holder, mainDiscussInfo);
	}

	private void addReplyCommentCountView(ViewHolder holder, DiscussInfo mainDiscussInfo) {
		// The total line is added only above 2 replies, after the previews. Example: 5 replies add
		// "共5条回复>".
		if (mainDiscussInfo.getReplayCount() > 2) {// 回复评论数大于2条
			TextView tv = new TextView(fragment.getActivity());
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(layoutParams);
			tv.setTextColor(fragment.getResources().getColor(R.color.timeline_content_link_color));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv.setText("共" + mainDiscussInfo.getReplayCount() + "条回复>");
			holder.moreCommentLl.addView(tv);
		}
	}

	/**
	 * Builds one preview TextView per reply; tapping anywhere on it opens the main comment's
	 * detail screen.
	 */
	private void addReplyTextView(ViewHolder holder, final DiscussInfo singleInfo, final DiscussInfo mainDiscussInfo) {
		TextView tv = new TextView(fragment.getActivity());
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(layoutParams);
		tv.setTextColor(fragment.getResources().getColor(R.color.reply_comment_content));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setPadding(0, 0, 0, Utility.dip2px(5));

		String commentContent = singleInfo.getCommentContent() == null ? "" : singleInfo.getCommentContent();
		// Example: 200 characters become the first 140 plus "..."; the image marker is appended
		// after the cut, so it is never truncated.
		if (commentContent.length() > MAX_REPLY_COMMENT_CONTENT_LENGTH) {
			commentContent = commentContent.substring(0, MAX_REPLY_COMMENT_CONTENT_LENGTH) + "...";
		}
		if (singleInfo.getImageInfo() != null && singleInfo.getImageInfo().size() > 0) {
			commentContent = commentContent + "[图片]";
		}
		DiscussInfo preCommentInfo = singleInfo.getPreCommentInfo();
		String currName = singleInfo.getUserName();
		long currUserId = singleInfo.getUserId();

		SpannableString commentContentSpan = new SpannableString(commentContent);
		ListViewTool.addVideoDetailEmotions(commentContentSpan);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startCommentDetailActivity(mainDiscussInfo);
			}
		});

		SpannableStringBuilder spanBuilder;
		// The span runs from 0 to length minus 2, covering the name and any author suffix but not
		// ": ". The span itself carries the plain name.
		if (preCommentInfo == null) {//回复主评论，或者回复楼层主题的评论
			String currNameStr = getReplyCommentUserName(currName, currUserId) + ": ";
			spanBuilder = new SpannableStringBuilder(currNameStr);
			setReplyUserSpannableStyle(currName, spanBuilder, 0, spanBuilder.length() - 2);
		} else {
			String preName = preCommentInfo.getUserName();
			long preUserId = preCommentInfo.getUserId();

			spanBuilder = new SpannableStringBuilder("");
			String currNameStr = getReplyCommentUserName(currName, currUserId);
			spanBuilder.append(currNameStr);
			setReplyUserSpannableStyle(currName, spanBuilder, 0, spanBuilder.length());

			spanBuilder.append("回复@");
			// Starts one character back so the span begins at "@". Example: "ab" plus "回复@" has
			// length 5, so preStart is 4. Appending "cd: " gives length 9, and the span 4..7
			// covers "@cd".
			int preStart = spanBuilder.length() - 1;
			spanBuilder.append(getReplyCommentUserName(preName, preUserId) + ": ");
			setReplyUserSpannableStyle(preName, spanBuilder, preStart, spanBuilder.length() - 2);
		}
		spanBuilder.append(commentContentSpan);
		tv.setText(spanBuilder);
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		holder.moreCommentLl.addView(tv);
	}

	private String getReplyCommentUserName(String userName, long userId) {
		String itemListName = userName;
		// The author is the user whose id equals fragment.getTitularID().
		if (isLandlord(userId)) {// 是楼主
			itemListName = itemListName + fragment.getResources().getString(R.string.comment_author_flag);
		}
		return itemListName;
	}

	private void setTopState(ViewHolder holder, DiscussInfo discussInfo) {
		if (discussInfo.getHasGetTopStatus()) {
			showTopView(holder, discussInfo);
		} else {
			hideTopView(holder);
		}
		// The gift icon appears only on other users' comments and only outside promotion mode.
		if (userInfo.getUserId() != discussInfo.getUserId() && !PromotionManager.getInstance().isPromotionMode()) {
			showGiftView(holder);
		} else {
			hideGiftView(holder);
		}
	}

	private void hideTopView(ViewHolder holder) {
		holder.lyTop.setVisibility(View.GONE);
	}

	private void showTopView(ViewHolder holder, DiscussInfo discussInfo) {
		holder.lyTop.setVisibility(View.VISIBLE);
		// Counts of zero or below hide the number and show only the icon.
		if (discussInfo.getTopCount() > 0) {
			holder.topNum.setText(String.valueOf(discussInfo.getTopCount()));
			holder.topNum.setVisibility(View.VISIBLE);
		} else {
			holder.topNum.setVisibility(View.GONE);
		}
		if (discussInfo.getIsToped()) {
			holder.topIcon.setImageResource(R.drawable.timeline_icon_like);
		} else {
			holder.topIcon.setImageResource(R.drawable.timeline_icon_unlike);
		}
	}

	private void showGiftView(ViewHolder holder) {
		holder.giftIv.setVisibility(View.VISIBLE);
	}

	private void hideGiftView(ViewHolder holder) {
		holder.giftIv.setVisibility(View.GONE);
	}

	private void hiddenDivider(ViewHolder holder, int pos) {
		// Only the last row, and only while more pages exist.
		if (hasMoreFlag && pos == getCount() - 1) {
			holder.listDivide.setVisibility(View.GONE);
		} else {
			holder.listDivide.setVisibility(View.VISIBLE);
		}
	}

	public void displayUserName(TextView tvUserName, DiscussInfo discussInfo) {
		// Colors need the fragment's resources, so they are set only while it is added; the name
		// text is set regardless.
		if (fragment.isAdded()) {
			if (isLandlord(discussInfo.getUserId())) {
				// 楼主的名字使用单独的颜色
				tvUserName.setTextColor(fragment.getResources().getColor(R.color.list_info_forum_name));
			} else {
				setVIPUserNameColor(fragment.getActivity(), tvUserName, discussInfo.getHighLightUser());
			}
		}
		tvUserName.setText(discussInfo.getUserName());
	}

	private boolean isLandlord(long userId) {
		return userId == fragment.getTitularID();
	}

	public void displayAuthorFlag(TextView tvAuthorFlag, DiscussInfo discussInfo) {
		if (isLandlord(discussInfo.getUserId())) {
			tvAuthorFlag.setVisibility(View.VISIBLE);
		} else {
			tvAuthorFlag.setVisibility(View.GONE);
		}
	}

	public void displayTime(TextView tvTime, DiscussInfo discussInfo) {
		tvTime.setText(discussInfo.getFormatTime());
	}

	public void displayImageList(GridView gvImageList, DiscussInfo discussInfo) {
		ArrayList<ListImageInfo> imageInfoList = discussInfo.getImageInfo();
		if (imageInfoList != null && imageInfoList.size() > 0) {
			gvImageList.setVisibility(View.VISIBLE);
			listImageShow.initCommentImage(gvImageList, imageInfoList);
		} else {
			gvImageList.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取当前数据中所有评论是否点过赞
	 */
	private void getTopStatus(List<DiscussInfo> list) {
		// No request for an empty batch. Keys are comment ids as strings, queried under type
		// "2031".
		if (list == null || list.size() == 0) {
			return;
		}
		Set<String> keySet = new HashSet<String>();
		for (DiscussInfo item : list) {
			keySet.add(String.valueOf(item.getCommentID()));
		}
		UpInfo.getInstance(MyApplication.getInstance()).get("2031", keySet, new UpInfo.OnGetResponse() {
			@Override
			public void onSuccess(ArrayList<PraiseInfo> praiseInfoList) {
				updateTopStatus(praiseInfoList);
			}

			@Override
			public void onFail(String msg) {
			}
		});
	}

	// 获取到getTopStatus()的结果之后调用，同步列表数据
	private void updateTopStatus(ArrayList<PraiseInfo> praseInfoList) {
		if (commentList == null) {
			return;
		}
		boolean needUpdate = false;
		for (PraiseInfo praiseInfo : praseInfoList) {
			for (DiscussInfo discussInfo : commentList) {
				// Matches by string id. isShow false means the user already liked it.
				// Praise-flagged rows keep the scan going so a later row with the same id is also
				// updated; any other row ends the scan at its first match.
				if (String.valueOf(discussInfo.getCommentID()).equals(praiseInfo.getInfoID())) {
					discussInfo.setTopCount(praiseInfo.getCount());
					discussInfo.setIsToped(!praiseInfo.isShow());
					discussInfo.setHasGetTopStatus(true);
					if (discussInfo.getIsPraise()) {
						needUpdate = true;
						continue;
					} else {
						needUpdate = true;
						break;
					}
				}
			}
		}
		if (needUpdate) {
			updateCommentList();
		}
	}

	private String getCommentInfoMemo(String content) {
		String memo = StringUtils.replaceWhiteSpaceAndTrim(content);
		// Whitespace is replaced and trimmed, then the text is cut to at most 110 characters.
		if (memo.length() > 110) {
			memo = memo.substring(0, 110);
		}
		return memo;
	}

	/**
	 * 进行通用点赞请求时需要的信息
	 */
	private TopRequest getTopRequest(DiscussInfo commentInfo) {
		TopRequest topRequest = new TopRequest();
		topRequest.setInfoID(String.valueOf(commentInfo.getCommentID()));
		topRequest.setInfoType("2031");
		topRequest.setInfoMemo(getCommentInfoMemo(commentInfo.getCommentContent()));
		topRequest.setTopicUserName(commentInfo.getUserName());
		return topRequest;
	}

	/**
	 * Adds or subtracts exactly one; the count is not clamped.
	 */
	private void setTopedState(DiscussInfo commentInfo, boolean isTop) {
		if (isTop) {
			commentInfo.setHasGetTopStatus(true);
			commentInfo.setTopCount(commentInfo.getTopCount() + 1);
			commentInfo.setIsToped(true);
		} else {
			commentInfo.setTopCount(commentInfo.getTopCount() - 1);
			commentInfo.setIsToped(false);
		}
	}

	/**
	 * Updates every row with this id, then redraws once.
	 */
	public void setTopedState(long commentId, boolean isTop) {
		for (DiscussInfo discussInfo : commentList) {
			if (discussInfo.getCommentID() == commentId) {
				setTopedState(discussInfo, isTop);
			}
		}
		updateCommentList();
	}

	private void showTopAnimate() {
		new TopPopWin(fragment.getActivity()).show(listView);
	}

	/**
	 * Clears the in-flight flag, applies the new state to all rows with this id, then tells the
	 * fragment.
	 */
	private void topSuccess(DiscussInfo commentInfo, boolean isTopedNow) {
		if (fragment.isActivityExit()) {
			return;
		}
		setIsTopping(commentInfo, false);
		setTopedState(commentInfo.getCommentID(), isTopedNow);
		fragment.topComment(commentInfo.getCommentID(), isTopedNow);
	}

	private void topFailed(DiscussInfo commentInfo, String msg) {
		if (fragment.isActivityExit()) {
			return;
		}
		setIsTopping(commentInfo, false);
		ToastUtils.show(msg);
	}

	private void top(final DiscussInfo commentInfo) {
		UpInfo.getInstance(fragment.getActivity()).post(getTopRequest(commentInfo), new UpInfo.OnPostResponse() {
			@Override
			public void onSuccess(boolean successfull) {
				if (isActivityDestroyed()) {
					return;
				}
				// Local state is applied whatever the flag says; the flag only decides whether the
				// animation plays.
				topSuccess(commentInfo, true);
				if (successfull) {
					showTopAnimate();
				}
			}

			@Override
			public void onFail(String msg) {
				topFailed(commentInfo, msg);
			}
		});
	}

	private void cancelTop(final DiscussInfo commentInfo) {
		UpInfo.getInstance(fragment.getActivity()).cancel("2031", commentInfo.getCommentID(), new UpInfo.OnCancelResponse() {
			@Override
			public void onSuccess() {
				if (isActivityDestroyed()) {
					return;
				}
				topSuccess(commentInfo, false);
			}

			@Override
			public void onFail(String msg) {
				topFailed(commentInfo, msg);
			}
		});
	}

	private void setIsTopping(DiscussInfo commentInfo, boolean isTopping) {
		for (DiscussInfo discussInfo : commentList) {
			if (discussInfo.getCommentID() == commentInfo.getCommentID()) {
				discussInfo.setIsTopping(isTopping);
			}
		}
	}

	/**
	 * 给评论点赞
	 */
	public void topComment(final DiscussInfo commentInfo) {
		// A logged-out user is sent to login and nothing else happens.
		if (!userInfo.hasLogined()) {
			LoginManager.getInstance().login(activity);
			return;
		}
		// The in-flight flag is set on every row sharing this id, so repeated taps are dropped
		// until topSuccess or topFailed clears it.
		if (commentInfo.getIsTopping()) {
			return;
		}
		setIsTopping(commentInfo, true);
		// Toggle: a liked comment gets a cancel request and an unliked one a like request.
		if (commentInfo.getIsToped()) {// 之前已点赞，再次点赞为取消点赞
			cancelTop(commentInfo);
		} else {// 没点过赞则进行点赞
			top(commentInfo);
		}
	}

	private void aliLogCommentTopClick(DiscussInfo discussInfo) {
		AliLogParams aliLogParams = new AliLogParams();
		if (commentInfo != null) {
			aliLogParams.put("CommentId", commentInfo.getCommentID());
		}
		aliLogParams.put("InfoId", discussInfo.getInfoID());
		aliLogParams.put("ReplyId", discussInfo.getCommentID());
		AliLogHelper.getInstance().customEvent("CommentDetail", "ThumbsUp", aliLogParams);
	}

	/**
	 * Removes only the first row with this id and returns whether that row was praise-flagged.
	 * Example: removing row 3 that has the more-praise flag moves the flag to row 2.
	 */
	private boolean delCommentById(long id) {
		boolean hasPraiseIndex = false;
		for (int i = 0; i < commentList.size(); i++) {
			if (commentList.get(i).getCommentID() == id) {
				hasPraiseIndex = commentList.get(i).getIsPraise();
				// 被删除的记录带有更多点赞标识时，将该标识转移到上一条记录
				if (i > 0 && commentList.get(i).getHasMorePraiseComment()) {
					commentList.get(i - 1).setHasMorePraiseComment(true);
				}
				commentList.remove(i);
				break;
			}
		}
		return hasPraiseIndex;
	}

	public void delComment(long id) {
		// If the first removed row was praise-flagged, a second pass removes a later row with the
		// same id.
		if (delCommentById(id)) {
			delCommentById(id);
		}
		updateCommentList();
	}

	private void updateCommentList(DiscussInfo newDis) {
		updateCommentList();

		List<DiscussInfo> list = new ArrayList<DiscussInfo>();
		list.add(newDis);
		getUserPrestigeInfo(list);
		getAllMedalInfo(list);
	}

	public void insertCommentToTop(DiscussInfo info) {
		// Not checked against existing ids. Only prestige and medals are fetched for it, not like
		// status.
		commentList.add(0, info);
		updateCommentList(info);
	}

	public void setHasMoreFlag(boolean hasMoreFlag) {
		this.hasMoreFlag = hasMoreFlag;
	}

	public void setTagKey(String tag) {
		this.tag = tag;
	}

	public void setMsgInfo(MsgInfo msgInfo) {
		this.msgInfo = msgInfo;
	}

	public void setCommentInfo(DiscussInfo commentInfo) {
		this.commentInfo = commentInfo;
	}

	private void getUserPrestigeInfo(List<DiscussInfo> list) {
		ArrayList<Long> userIds = new ArrayList<Long>();
		for (DiscussInfo infoObj : list) {
			userIds.add(infoObj.getUserId());
		}
		getUserPrestige(activity, userIds);
	}

	@Override
	protected void getUserPrestigeSuccess(List<UserPrestigeInfo> userPrestigeInfos) {
		// Matches by user id, so every row from the same user gets the prestige.
		if (isActivityDestroyed()) {
			return;
		}
		for (UserPrestigeInfo userPrestigeInfo : userPrestigeInfos) {
			for (DiscussInfo item : commentList) {
				if (userPrestigeInfo.getUserId() == item.getUserId()) {
					item.setUserPrestige(userPrestigeInfo.getGradeInfo());
				}
			}
		}
		notifyDataSetChanged();
	}

	private void listItemClick(final DiscussInfo discussInfo) {
		// Text taps on reply rows are passed to the fragment here.
		if (fragment == null) {
			return;
		}
		fragment.listItemClick(discussInfo);
	}
}

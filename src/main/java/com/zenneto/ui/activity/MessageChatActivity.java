/*
 * Runs a one-to-one private chat screen. It reads the chat partner from the launching intent, logs
 * in to the IM layer, loads recent history and keeps the list current as messages arrive or are
 * sent. Incoming and outgoing IM callbacks both go through receiveMessage, which fetches messages
 * past the newest known one and merges only those the adapter does not already hold. Sends add a
 * local bubble when they start and mark it when they succeed or fail. A user-state request fills
 * the ignored and blacklist flags and may open a follow prompt; those flags drive the more menu,
 * the tip rows and an automatic un-ignore after the user replies. Other features include picture
 * compression and sending, camera capture, shop identity lookup, custom menus and an anonymous
 * comment dialog.
 */
package com.zenneto.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zenneto.beans.AnonymousCommentInfo;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.MsgChatInfo;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.enums.GiftType;
import com.zenneto.event.MessageEvent;
import com.zenneto.event.OnMessageFollowClickListener;
import com.zenneto.gift.GiftOperation;
import com.zenneto.im.ConversationInfo;
import com.zenneto.im.IMMessage;
import com.zenneto.im.bean.CIMElem;
import com.zenneto.im.bean.CIMImageElem;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.bean.CIMTextElem;
import com.zenneto.im.manager.CIMAdvancedMsgListener;
import com.zenneto.im.manager.CIMCallback;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.im.manager.CIMMessageListGetOption;
import com.zenneto.im.menu.MenuOp;
import com.zenneto.imageloader.compress.Luban;
import com.zenneto.imageloader.compress.OnCompressListener;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.logic.BusinessOperation;
import com.zenneto.logic.PrivateMsgOp;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.medal.Medal;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.friend.AddFollowResponse;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.im.ResultStringResponse;
import com.zenneto.netdata.beans.im.ResumeInfoResponse;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.beans.im.UserStateResponse;
import com.zenneto.netdata.beans.user.BusinessInfoResponse;
import com.zenneto.netdata.beans.user.MsgMenuInfo;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.service.IMService;
import com.zenneto.netdata.service.UserService;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.request.IgnoreUserRequest;
import com.zenneto.response.UserStateResultResponse;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.MsgChatAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.zenneto.ui.view.ChatFrameLayout;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.EditAnonymousCommentDialog;
import com.zenneto.ui.view.EditCommentDialog;
import com.zenneto.ui.view.MoreMenuPopWin;
import com.zenneto.ui.view.MsgCommandDialog;
import com.zenneto.ui.view.MsgMenuPopWin;
import com.zenneto.ui.view.MsgPublishView;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.PhoneTipPopWin;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.utils.Utility;
import com.zenneto.viewModels.FriendsViewModel;
import com.zenneto.viewModels.IMViewModel;
import com.cloud.chparams.configs.DirNames;
import com.cloud.coms.dialogs.BaseMessageBox;
import com.cloud.coms.dialogs.beans.CmdItem;
import com.cloud.coms.dialogs.enums.DialogButtonsEnum;
import com.cloud.coms.dialogs.enums.MsgBoxClickButtonEnum;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.events.Action1;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.storage.DirectoryUtils;
import com.cloud.objects.storage.UriFileUtils;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.toasty.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click listener for the reload button, both title buttons, the new-message tip and
 * the report-tip close area. The protected methods are hooks that a subclass can override to
 * change loading, sending or adapter creation.
 */
public class MessageChatActivity extends BaseTimeLineActivity implements View.OnClickListener{
	/**
	 * IGNORE_TYPE and CANCEL_IGNORE_TYPE are the values written into ignoreUserReq before it is
	 * sent. cancelIgnoredAfterReply writes the literal 0, which equals CANCEL_IGNORE_TYPE.
	 */
	private static final int IGNORE_TYPE = 1;
	private static final int CANCEL_IGNORE_TYPE = 0;
	/**
	 * The message code that the resize listener posts to mHandler so that the list scrolls to the
	 * end after the layout shrinks.
	 */
	private static final int MSG_RESIZE = 1;
	private BusinessOperation businessOperation;
	protected MsgPublishView publishBox;
	protected ImageButton btnMore;

	protected IgnoreUserRequest ignoreUserReq;
	protected PrivateMsgInfo privateMsgInfo;

	protected ConversationInfo conversationInfo;
	protected IMMessage imMessage;

	private CustomProgressDialog dialog;
	protected PrivateMsgOp msgOp;

	protected TextView tvIdentityTxt;
	private ChatFrameLayout chatLayout;

	/**
	 * The dialog is held softly, so the garbage collector may clear it. Every reader calls get()
	 * and checks for null, and showEditCommentPopWin builds a new dialog when the reference has
	 * been cleared.
	 */
	private SoftReference<EditAnonymousCommentDialog> editCommentPopDialogRef;

	private MsgCommandDialog commandDialog;
	private MoreMenuPopWin moreMenuPopWin;
	private ImageButton phoneIb;
	private MenuOp menuOp;
	private MsgMenuPopWin menuPopWin;
	protected MsgChatAdapter msgAdapter;
	private LinearLayout newMsgTipLl;
	private UserInfo userInfo;
	/**
	 * isInBlacklist and isIgnored are first set from the user-state response. ignoreUserListener
	 * toggles isIgnored, ignoreAndBlacklistListener clears both flags, and the blacklist EBus
	 * event overwrites isInBlacklist.
	 */
	private boolean isInBlacklist;

	private boolean isIgnored;
	private BusinessInfoResponse businessInfoRsp;
	private RelativeLayout reportTipRl;
	private RelativeLayout reportTipDeleteRl;

	private List<MsgMenuInfo> menuList;

	/**
	 * Request codes that onActivityResult routes on. The literal 101 there, used for
	 * comment-dialog image picks, is routed as well.
	 */
	private static final int REQUEST_CODE = 1001;
	private static final int PHOTO_WITH_CAMERA = 1010;
	private static final int REQUEST_MENU_SEL_CONTACTS = 200;
	private static final int REQUEST_INPUT_SEL_CONTACTS = 201;

	/**
	 * startCamera sets capturefile and picPath before the camera launches. takePhotoComplete reads
	 * picPath when the camera result comes back.
	 */
	private File capturefile;
	private String picPath;
	/**
	 * getResumeInfo sets hasResumeFlag and getResumeFlag sets isShowResume. Both are read by the
	 * publish box callbacks.
	 */
	private boolean hasResumeFlag;
	private boolean isShowResume;
	private GiftOperation giftOperation;
	/**
	 * Together these two flags make reload request the user state at most once at a time, and
	 * never again after one request has succeeded. The Error branch clears only isStateLoading, so
	 * a later reload retries.
	 */
	protected boolean isStateLoading;
	private boolean isGetStateSuccess;

	private IMViewModel viewModel;
	protected FriendsViewModel friendsViewModel;
	private final int imageLimit = 9;
	private IMService imService = new IMService();
	private UserService userService = new UserService();

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity. As a
	 * result, delayScrollToEnd runs on that thread when a resize message arrives.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_RESIZE:
					delayScrollToEnd();
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}

	};

	private ChatFrameLayout.OnResizeListener onResizeListener = new ChatFrameLayout.OnResizeListener() {

		@Override
		public void OnResize(int w, int h, int oldw, int oldh) {
			// Reacts only when the height drops by more than the status bar height, as when the
			// keyboard opens. For example, with a status bar of 60 px, a change from 1800 to 1000
			// posts the scroll (1000 < 1740), while a change from 1800 to 1760 does not.
			if (h < oldh - Utility.getStatusBarHeight()) {
				// System chats never show the publish box (see showListView), so a resize there
				// does not scroll.
				if (isSystemMsg()) {
					return;
				}
				Message message = new Message();
				message.what = MSG_RESIZE;
				mHandler.sendMessage(message);
			}
		}
	};
	/**
	 * On Success the observer fills the flags. On Error it only clears the loading flag. On
	 * Completed it calls showMoreBtnView, which has an effect only once isStateLoading has been
	 * cleared by one of the other two states.
	 */
	private Observer<DataResult<UserStateResponse>> userStateCall = new Observer<DataResult<UserStateResponse>>() {
		@Override
		public void onChanged(DataResult<UserStateResponse> dataResult) {
			RequestState requestState = dataResult.getRequestState();
			if (requestState ==RequestState.Success){
				checkUserStateOnSuccess(dataResult.getPreset());
			}else if (requestState ==RequestState.Error){
				isStateLoading = false;
			}else if (requestState ==RequestState.Completed){
				showMoreBtnView();
			}
		}
	};

	private AbsListView.OnScrollListener chatListOnScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Any drag or fling, meaning any state other than idle, closes the input panels and
			// hides the new-message tip.
			if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				publishBox.hiddenAllPanel();
				if (newMsgTipLl.getVisibility() == View.VISIBLE) {
					newMsgTipLl.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	private PullToRefreshBase.OnRefreshListener<ListView> listViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pulling down the list loads the next older page through a one-second delay.
			delayLoadOldMsg();
		}
	};

	private BaseMessageBox messageBox = new BaseMessageBox() {
		@Override
		public boolean onItemClickListener(View view, MsgBoxClickButtonEnum mbcbe, String target, Object extraData) {
			// Opens the app settings page only when the confirm button is pressed on the dialog
			// targeted at external storage permission. All other clicks are consumed without
			// action.
			if (TextUtils.equals(target, "external_storage_permission") && mbcbe == MsgBoxClickButtonEnum.Confirm) {
				RedirectUtils.startAppSettings(MessageChatActivity.this.getActivity());
			}
			return true;
		}

		@Override
		public boolean onItemClickListener(View view, String command, String target, Object extraData) {
			// Each target and command pair matches a CmdItem id and a setTarget value from
			// showAttentionTa, showEachAttention or showApplyAttention. The cancel button matches
			// none of them, so it only closes the dialog.
			if (TextUtils.equals(target, "no_mine_ta_attention") && TextUtils.equals(command, "attention_ta")) {
				friendsViewModel.addFollow(privateMsgInfo.getRelationUserID())
						.observe(MessageChatActivity.this.getActivity(), onlyFollowUserCall);
			} else if (TextUtils.equals(target, "each_attention") && TextUtils.equals(command, "each_attention")) {
				// The extra "each_attention" argument comes back in the DataResult extras.
				// onlyFollowUserCall checks it there and then also submits a follow request.
				friendsViewModel.addFollow(privateMsgInfo.getRelationUserID(), "each_attention")
						.observe(MessageChatActivity.this.getActivity(), onlyFollowUserCall);
			} else if (TextUtils.equals(target, "apply_attention") && TextUtils.equals(command, "apply_attention")) {
				viewModel.submitFollowUser(privateMsgInfo.getRelationUserID())
						.observe(MessageChatActivity.this.getActivity(), sendFollowPrivcySuccessCall);
			}
			return true;
		}
	};

	private Observer<BaseNetBean> sendFollowPrivcySuccessCall = new Observer<BaseNetBean>() {
		@Override
		public void onChanged(BaseNetBean baseNetBean) {
			// Only state 100 produces a toast. Every other state is ignored without feedback.
			if (baseNetBean.getState() == 100) {
				ToastUtils.show(baseNetBean.getMessage());
			}
		}
	};

	private Observer<DataResult<AddFollowResponse>> onlyFollowUserCall = new Observer<DataResult<AddFollowResponse>>() {
		@Override
		public void onChanged(DataResult<AddFollowResponse> dataResult) {
			// Results that are still loading or have failed are skipped, so the observer acts only
			// on a finished successful request.
			if (dataResult.getRequestState() != RequestState.Success) {
				return;
			}
			AddFollowResponse followRsp = dataResult.getPreset();
			// The server state is compared as the exact string "Success". Any other state shows
			// the server message instead.
			if (TextUtils.equals(followRsp.getState(), "Success")) {
				Object[] extras = dataResult.getExtras();
				// Only the mutual-follow path passes an extra, so only that path sends the follow
				// request in addition. The EBus post then refreshes the follow state shown
				// elsewhere.
				if (!ObjectJudge.isNullOrEmpty(extras)
						&& TextUtils.equals(String.valueOf(extras[0]), "each_attention")) {
					viewModel.submitFollowUser(privateMsgInfo.getRelationUserID())
							.observe(getActivity(), sendFollowPrivcySuccessCall);
				}
				EBus.getInstance().post("ch_refresh_personal_info_follow_state");
			} else {
				ToastUtils.show(followRsp.getMessage());
			}
		}
	};

	/**
	 * Used by the adapter's follow-link handler. It shows a toast only when the follow succeeds,
	 * and stays silent otherwise.
	 */
	protected Observer<DataResult<AddFollowResponse>> followPersionAndSendMessageCall = new Observer<DataResult<AddFollowResponse>>() {
		@Override
		public void onChanged(DataResult<AddFollowResponse> dataResult) {
			if (dataResult.getRequestState() != RequestState.Success) {
				return;
			}
			if (TextUtils.equals(dataResult.getPreset().getState(), "Success")) {
				ToastUtils.show("关注成功");
			}
		}
	};

	@Override
	protected void onCreate(Bundle bundle) {
		// Order matters here. initParams must read privateMsgInfo before init checks it, and both
		// view models must be bound before init, because load leads to checkUserState, which uses
		// viewModel.
		super.onCreate(bundle);
		initParams();
		viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), IMViewModel.class);
		friendsViewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), FriendsViewModel.class);
		init();
		EventBus.getDefault().register(this);
	}

	private void initParams() {
		// When the intent has no extras, privateMsgInfo stays null and init then finishes the
		// activity.
		Bundle bundle = getIntent().getExtras();
		if (bundle == null){
			return;
		}
		privateMsgInfo = bundle.getParcelable("private_msg_info");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (publishBox != null) {
			// Closes the emotion and voice panels each time the screen comes back to the
			// foreground.
			publishBox.hiddenEmotionAndSoundPanel();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with setMessageListener in initIM and with the EventBus registration in onCreate,
		// so the activity stops receiving IM and bus callbacks once it is destroyed.
		CIMManager.getInstance().removeAdvancedMsgListener(msgListener);
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any voice message the adapter is playing when the screen leaves the foreground.
		msgAdapter.stopPlayingSound();
	}

	@Override
	protected void buildCommonLayout() {
		setContentView(R.layout.msg_chat_layout);
	}

	private void init() {
		// Without partner data the chat cannot be built, so the activity closes before any view or
		// IM setup.
		if (privateMsgInfo == null) {
			finish();
			return;
		}
		buildTitleBar();
		initView();
		initRequest();
		// userInfo must exist before initIM, because createConversationInfo reads it. initIM must
		// run before load, which uses msgOp and conversationInfo.
		userInfo = new UserInfo(MessageChatActivity.this);
		initIM();
		load();
		getIdentity();
		getResumeFlag();
	}

	protected void markMessageAsRead(long lastMsgID, long nativeMsgID) {
		// Every caller here passes the partner's user id as the first argument and a message id as
		// the second. Both are forwarded to IMMessage with a null callback and the group flag.
		imMessage.markMessageAsRead(lastMsgID, nativeMsgID, null,privateMsgInfo.getIsGroup());
	}

	private void initIM() {
		// The listener is registered before the conversation exists, and msgOp is built last
		// because its constructor takes conversationInfo.
		CIMManager.getInstance().login();
		imMessage = new IMMessage();
		setMessageListener();
		createConversationInfo();
		msgOp = new PrivateMsgOp(MessageChatActivity.this, conversationInfo);
	}

	protected void createConversationInfo() {
		// Holds the current user as sender and the partner as recipient. receiveMessage and
		// isCurrentChat use it to decide which messages belong to this screen.
		conversationInfo = new ConversationInfo();
		conversationInfo.setUserId(userInfo.getUserId());
		conversationInfo.setUserName(userInfo.getName());
		conversationInfo.setRecipientUserId(privateMsgInfo.getRelationUserID());
		conversationInfo.setRecipientUserName(privateMsgInfo.getRelationUserName());
	}

	protected void setMenuList() {
		// Fetches the partner's custom menu asynchronously and hands the list to the publish box
		// when it arrives.
		menuOp = new MenuOp(privateMsgInfo.getRelationUserID());
		menuOp.getCustomMenu(new Action1<List<MsgMenuInfo>>() {
			@Override
			public void call(List<MsgMenuInfo> list) {
				publishBox.setMenuList(list);
			}
		});
	}

	protected void initView() {
		// Wires the pull-to-refresh and scroll listeners, creates the adapter before setting it on
		// the list, and looks up the tip views. The scroll listener and the add methods read
		// newMsgTipLl.
		mPullRefreshListView.setOnRefreshListener(listViewOnRefreshListener);
		mPullRefreshListView.setOnScrollListener(chatListOnScrollListener);

		chatLayout = (ChatFrameLayout) findViewById(R.id.chat_list);
		initPublishBox();
		setMenuList();
		reportTipRl = (RelativeLayout) findViewById(R.id.reportTipRl);
		reportTipDeleteRl = (RelativeLayout) findViewById(R.id.reportTipDeleteRl);
		createMsgChatAdapter();
		msgAdapter.setPrivateMsgInfo(privateMsgInfo);
		listView.setAdapter(msgAdapter);
		reload.setOnClickListener(this);
		chatLayout.setOnResizeListener(onResizeListener);
		initProgressView();
		reportTipDeleteRl.setOnClickListener(this);
		newMsgTipLl = (LinearLayout) findViewById(R.id.newMsgTipLl);
		newMsgTipLl.setOnClickListener(this);
	}

	protected void initPublishBox() {
		publishBox = (MsgPublishView) findViewById(R.id.publish_box);
		publishBox.setOnClickListener(clickListener);
	}

	protected void createMsgChatAdapter() {
		initMsgChatAdapter();
		msgAdapter.setOnMessageFollowClickListener(new OnMessageFollowClickListener() {
			@Override
			public void onMessageFollowTextCall(HashMap<String, String> dataMap) {
				// Acts only when some value in the map equals "privacy_attention". The "uid" entry
				// is converted with ConvertUtils.toLong and followed.
				if (dataMap.containsValue("privacy_attention")){
					String uid = dataMap.get("uid");
					long targetUserID = ConvertUtils.toLong(uid);
					friendsViewModel.addFollow(targetUserID).observe(getActivity(),followPersionAndSendMessageCall);
				}
			}
		});
	}

	protected void initMsgChatAdapter() {
		// A hook that lets a subclass supply its own adapter. createMsgChatAdapter calls it before
		// attaching the follow listener.
		msgAdapter = new MsgChatAdapter(this, listView);
	}

	public void hiddenEmotionAndKeyBoardPanel() {
		publishBox.hiddenAllPanel();
	}

	@SubscribeEBus(receiveKey = "ch_update_blacklist")
	public void onEventUpdateBlacklist(long targetUserId, boolean isInBlacklist) {
		// Events for other users are ignored. A match updates the flag and appends a blacklist or
		// unblacklist tip row.
		if (privateMsgInfo == null) {
			return;
		}

		if (targetUserId == privateMsgInfo.getRelationUserID()) {
			this.isInBlacklist = isInBlacklist;
			addBlackNewtTipMsg();
		}
	}

	private void load() {
		reload();
	}

	private void reload() {
		// Always reloads the newest page with a null anchor. loadOldMsg uses the first adapter
		// item as its anchor with the same trailing argument, while receiveMessage passes 1
		// instead.
		showProgressView();
		if ((!isStateLoading) && (!isGetStateSuccess)) {
			isStateLoading = true;
			checkUserState();
		}
		loadMsg(msgOp.getMessageOption(null, conversationInfo.getRecipientUserId(), 2), new PrivateMsgOp.MsgListResponse() {
			@Override
			public void onSuccess(List<MsgChatInfo> list) {
				loadNewMsgSuccess(list);
			}

			@Override
			public void onFailure() {
				loadNewMsgFail();
			}
		});
	}

	protected void checkUserState() {
		viewModel.checkUserState(privateMsgInfo.getRelationUserID()).observe(this,userStateCall);
	}


	protected void loadMsg(CIMMessageListGetOption option, PrivateMsgOp.MsgListResponse response) {
		msgOp.loadMsg(imMessage, option, response);
	}

	protected void checkUserStateOnSuccess(UserStateResponse result) {
		// Clears loading and records success, so reload does not request the state again. A state
		// of exactly 1 sets each flag, and any other value clears it.
		isStateLoading = false;
		isGetStateSuccess = true;
		UserStateResultResponse rsp = result.getResult();

		isIgnored = rsp.getMsgState() == 1;
		isInBlacklist = rsp.getBlackListState() == 1;

		// A missing follow state opens no prompt, which also keeps the Integer from being unboxed
		// as null in onEventReceiveFollowState.
		if (rsp.getFollowState() != null) {
			onEventReceiveFollowState(rsp.getFollowState());
		}
	}

	@SubscribeEBus(receiveKey = "ch_privacy_follow_state")
	public void onEventReceiveFollowState(Integer followState) {
		// Each of -1, 0 and 3 opens a different follow prompt. Any other value opens nothing and
		// lets the chat proceed.
		if (followState == -1) {
			showEachAttention();
		} else if (followState == 0 ) {
			showApplyAttention();
		} else if (followState == 3) {
			showAttentionTa();
		}
	}

	private void showApplyAttention() {
		// The three prompts share one messageBox and overwrite its content, buttons and target.
		// Because the dialog is not cancelable, the user has to pick a button. The target set here
		// is what the command click handler matches on.
		messageBox.setShowTitle(false);
		messageBox.setShowClose(false);
		messageBox.setCancelable(false);
		messageBox.setContent("Ta还没有关注你，暂时不可以发私信给Ta，是否要申请关注？");
		CmdItem applyItem = new CmdItem("apply_attention", "申请关注").setTextColor(Color.parseColor("#21CE5A"));
		CmdItem cancelItem = new CmdItem("cancel", "取消");
		CmdItem[] itemList = {applyItem,cancelItem};
		messageBox.setButtons(itemList);
		messageBox.setTarget("apply_attention");
		messageBox.show(MessageChatActivity.this,DialogButtonsEnum.Custom);
	}

	private void showEachAttention() {
		messageBox.setShowTitle(false);
		messageBox.setShowClose(false);
		messageBox.setCancelable(false);
		messageBox.setContent("你和Ta还没有相互关注，暂时不可以发私信给Ta，是否要申请相互关注？");
		CmdItem applyItem = new CmdItem("each_attention", "申请相互关注").setTextColor(Color.parseColor("#21CE5A"));
		CmdItem cancelItem = new CmdItem("cancel", "取消");
		CmdItem[] itemList = {applyItem,cancelItem};
		messageBox.setButtons(itemList);
		messageBox.setTarget("each_attention");
		messageBox.show(MessageChatActivity.this,DialogButtonsEnum.Custom);
	}

	private void showAttentionTa() {
		messageBox.setShowTitle(false);
		messageBox.setShowClose(false);
		messageBox.setCancelable(false);
		messageBox.setContent("你还没有关注Ta，暂时不可以发私信给Ta，是否要关注Ta？");
		CmdItem attentionItem = new CmdItem ("attention_ta", "关注Ta").setTextColor(Color.parseColor("#21CE5A"));
		CmdItem cancelItem = new CmdItem("cancel", "取消");
		CmdItem[] itemList = {attentionItem,cancelItem};
		messageBox.setButtons(itemList);
		messageBox.setTarget("no_mine_ta_attention");
		messageBox.show(MessageChatActivity.this,DialogButtonsEnum.Custom);
	}

	private void delayLoadOldMsg() {
		// Loads the older page 1000 ms after the pull. Both the success and the failure path call
		// refreshComplete to end the refresh state.
		mPullRefreshListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadOldMsg();
			}
		}, 1000);
	}

	private void addToList(MsgChatInfo msgChatInfo) {
		// Used for single local rows such as tips and welcome messages. It scrolls immediately.
		msgAdapter.addMsg(msgChatInfo);
		scrollToEnd();
	}

	private void addToList(MsgChatInfo msgChatInfo, boolean isDeleteExist) {
		// A resend passes true, so the old bubble for the same message is removed before the new
		// one is added. The scroll is delayed by 100 ms.
		if (isDeleteExist) {
			msgAdapter.deleteExistMsg(msgChatInfo);
		}

		msgAdapter.addMsg(msgChatInfo);
		delayScrollToEnd();
	}

	private boolean isHasNewMsg(List<MsgChatInfo> list) {
		// Returns true at the first item that has a message which is not of element type 9. Tip
		// rows have no message and are skipped. For example, a list of one tip row and one read
		// receipt returns false.
		for (MsgChatInfo msgChatInfo : list) {
			CIMMessage message = msgChatInfo.getMessage();
			if (message == null) {
				continue;
			}

			// read receipts do not count as new messages
			if (message.getElemType() == 9) {
				continue;
			}

			return true;
		}

		return false;
	}

	private boolean isNeedScroll() {
		// Evaluated before adding, so it reports whether the user was at the bottom of the old
		// content. For example, with 20 items, a last visible position of 20 returns true and 15
		// returns false, so a user reading older messages is not pulled down.
		return listView.getLastVisiblePosition() >= msgAdapter.getCount();
	}

	private List<MsgChatInfo> filterMsg(List<MsgChatInfo> list) {
		// Rows without a message, such as tips, are always kept. Real messages are dropped when
		// their id is already in the adapter. Only the adapter is checked, so two copies inside
		// the incoming list are both kept.
		List<MsgChatInfo> listData = new ArrayList<>();
		for (MsgChatInfo msgChatInfo : list) {
			if (msgChatInfo.getMessage() == null) {
				listData.add(msgChatInfo);
				continue;
			}

			if (msgAdapter.isMsgExist(msgChatInfo.getMessage().getMsgID())) {
				continue;
			}

			listData.add(msgChatInfo);
		}

		return listData;
	}

	private void addToList(List<MsgChatInfo> list) {
		// Captured before the adapter grows, because adding rows would change the answer.
		boolean isNeedScroll = isNeedScroll();

		msgAdapter.addMsg(list);

		setReportTipView(list);

		if (isNeedScroll) {
			scrollToEnd();
			return;
		}

		// When the user is scrolled up, only real new messages show the tip. A tip row alone does
		// not.
		if (isHasNewMsg(list)) {
			newMsgTipLl.setVisibility(View.VISIBLE);
		}

	}

	private void addNewTipMsg(String content) {
		// Tip rows are msgType 0 with text only and no CIMMessage, so filterMsg keeps them and
		// isHasNewMsg ignores them.
		MsgChatInfo m = new MsgChatInfo();
		m.setMsgType(0);
		m.setContent(content);
		addToList(m);
	}

	private void addBlackNewtTipMsg() {
		if (isInBlacklist) {
			addNewTipMsg(getResources().getString(R.string.msg_tip_blacklist));
		} else {
			addNewTipMsg(getResources().getString(R.string.msg_tip_blacklist_cancel));
		}
	}

	private void sendTextMsgSuccess(CIMMessage message) {
		if (isActivityExit()) {
			return;
		}

		// The adapter's sendSoundSuccess marks the sent bubble, text included, as delivered. The
		// report-word check follows.
		msgAdapter.sendSoundSuccess(message);

		checkReportWord(message);
	}

	protected void checkReportWord(CIMMessage message) {
		// Finds the adapter row whose message id matches the sent message. When there is no row,
		// nothing is checked.
		if (ObjectJudge.isNullOrEmpty(msgAdapter.getMsgList())){
			return;
		}

		MsgChatInfo sendMsgInfo = null;
		for (MsgChatInfo msgChatInfo : msgAdapter.getMsgList()){
			CIMMessage timMessage = msgChatInfo.getMessage();
			if (timMessage != null && timMessage.getMsgID() == message.getMsgID()){
				sendMsgInfo = msgChatInfo;
				break;
			}
		}

		if (sendMsgInfo == null){
			return;
		}

		CIMElem elem = sendMsgInfo.getElem();
		String content = elem.getText();
		// The row is passed as the extra argument to checkReportWord, so it comes back as args[0].
		// A true result marks that row through reportChatMsg.
		OnSuccessfulListener<BooleanResultResponse> listener = new OnSuccessfulListener<BooleanResultResponse>() {
			@Override
			public void onSuccessful(BooleanResultResponse rsp, DataType dataType, Object... args) {
				if (isActivityDestroy()){
					return;
				}

				if (rsp.getResult()) {
					msgAdapter.reportChatMsg((MsgChatInfo) args[0], true);
				}
			}
		};

		imService.checkReportWord(content, listener, sendMsgInfo);
	}

	private void sendMsgFailed(CIMMessage message,int code,String desc) {
		// Marks the bubble failed by message id as a string, then asks the server for a readable
		// reason.
		msgAdapter.sendSoundFail(String.valueOf(message.getMsgID()));
		showSendFailErrorMsg(code,desc);
	}

	public void sendText(CIMMessage msg, CIMElem elem, boolean isResend) {
		// Callback order: onCheck ends the send progress and clears the input only when the state
		// is 0. onStart adds the local bubble (type 2) and lifts any ignore. onSuccess and onError
		// update that bubble afterwards.
		sendText(msg, elem, isResend, new IMMessage.SendListener() {
			@Override
			public void onError(int code, String desc) {
				if (isActivityExit()) {
					return;
				}
				sendMsgFailed(msg,code,desc);
			}

			@Override
			public void onSuccess(CIMMessage message) {
				sendTextMsgSuccess(message);
			}

			@Override
			public void onCheck(int state) {
				publishBox.checkSendFinish();
				if (isSendStateNormal(state)) {
					publishBox.resetEditTextView();
				}
			}

			@Override
			public void onStart(CIMMessage message) {
				addSendNewMsg(message, elem, 2, isResend);
				cancelIgnoredAfterReply();
			}

			@Override
			public void onProgress(int progress) {
			}

			@Override
			public void onSend() {
			}
		});
	}

	protected void sendText(CIMMessage msg, CIMElem elem, boolean isResend,
							IMMessage.SendListener sendListener) {
		// Starts the publish box's send-progress display before handing off. onCheck in the
		// listener ends it.
		publishBox.checkSendStart();
		sendMessage(msg, sendListener);
	}

	protected void sendMessage(CIMMessage msg, IMMessage.SendListener sendListener) {
		// Text goes through sendMessage with the partner's id and name. Images use
		// directSendMessage instead.
		imMessage.sendMessage(privateMsgInfo.getRelationUserID(), privateMsgInfo.getRelationUserName(), msg, sendListener);
	}

	protected void buildTitleBar() {
		// The title shows the partner's name. The medal text appears only when privateMsgInfo
		// carries one.
		initCustomTitle(privateMsgInfo.getRelationUserName());

		tvIdentityTxt = (TextView) findViewById(R.id.identity_txt);
		initIdentityMedalTxt();

		btnMore = (ImageButton) findViewById(R.id.title_btn2);
		phoneIb = (ImageButton) findViewById(R.id.title_btn1);
		btnMore.setOnClickListener(this);
		btnMore.setImageResource(R.drawable.ic_action_more);
		// The more button starts invisible and appears only through showMoreBtnView. The phone
		// button gets its listener here but is shown only after business info loads.
		btnMore.setVisibility(View.INVISIBLE);
		phoneIb.setOnClickListener(this);
	}

	private void initIdentityMedalTxt() {
		String medalTxt = privateMsgInfo.getMedalName();
		// A null or empty medal name hides the label. The identity lookup calls this again after
		// updating the name.
		if (medalTxt == null || medalTxt.length() <= 0) {
			tvIdentityTxt.setVisibility(View.GONE);
		} else {
			tvIdentityTxt.setText(medalTxt);
			tvIdentityTxt.setVisibility(View.VISIBLE);
		}
	}

	private void initIgnoreUserRequest() {
		// One request object is kept for the screen. Each ignore action only changes its type
		// before sending.
		ignoreUserReq = new IgnoreUserRequest();
		ignoreUserReq.setIgnoreUserID(privateMsgInfo.getRelationUserID());
	}

	private void initRequest() {
		initIgnoreUserRequest();
	}

	private void setListModeAndShow() {

		showListView();
		scrollToEnd();
	}

	/**
	 * Ignored when the activity is already exiting. Passes true to updateInfoData, whereas older
	 * pages pass false.
	 */
	private void loadNewMsgSuccess(List<MsgChatInfo> listData) {
		if (isActivityExit()) {
			return;
		}

		refreshListMode(listData.size());
		msgAdapter.updateInfoData(listData, true);
		setListModeAndShow();

		showOtherView(listData);

		// The first row's message id is sent as read and kept as the native id, which the IM layer
		// uses for later reads.
		if (listData.size() > 0) {
			MsgChatInfo msgInfo = listData.get(0);
			long nativeMsgId = msgInfo.getMessage().getMsgID();
			markMessageAsRead(privateMsgInfo.getRelationUserID(),nativeMsgId);
			imMessage.setNativeMsgId(nativeMsgId);
		}

	}

	protected void showOtherView(List<MsgChatInfo> listData) {
		showMoreBtnView();
		showShopWelcomeMsg();

		setReportTipView(listData);

	}

	private void delayScrollToEnd() {
		// Does nothing while the list is hidden, for example during the loading or error view.
		if (mPullRefreshListView.getVisibility() != View.VISIBLE) {
			return;
		}

		// The scroll runs 100 ms later on the UI thread, after the add that triggered it has been
		// handled.
		mPullRefreshListView.postDelayed(new Runnable() {

			@Override
			public void run() {
				scrollToEnd();

			}
		}, 100);

	}

	private void scrollToPosition(final int position) {
		// Posting with a delay of 0 still defers the selection until the current UI work has
		// finished.
		mPullRefreshListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.setSelection(position);
			}
		}, 0);
	}

	private void scrollToEnd() {
		// Selects position getCount(), which brings the last row into view, and hides the
		// new-message tip because there is nothing unseen left.
		listView.setSelection(listView.getCount());
		if (newMsgTipLl.getVisibility() == View.VISIBLE) {
			newMsgTipLl.setVisibility(View.GONE);
		}
	}

	@Override
	protected void showListView() {
		super.showListView();
		// The input box appears only in non-system chats. A system chat is read-only here.
		if (!isSystemMsg()) {
			publishBox.setVisibility(View.VISIBLE);
		}

	}

	private void loadNewMsgFail() {
		showErrorTipView();
	}

	private void loadOldMsgSuccess(List<MsgChatInfo> listData) {
		if (isActivityExit()) {
			return;
		}

		// Passes false to updateInfoData, unlike the initial load.
		refreshComplete();
		refreshListMode(listData.size());
		msgAdapter.updateInfoData(listData, false);

		// Selecting the count of loaded rows keeps the previous top row in view. For example, if
		// 20 older rows are placed above it, that row is now at index 20.
		scrollToPosition(listData.size());

		setReportTipView(listData);

	}

	protected void refreshListMode(int size) {
		// Always allows pulling from the top, whatever the size. The parameter lets a subclass
		// vary the mode by page size.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	private void loadOldMsgFail() {
		showToast(R.string.network_error);
		refreshComplete();
	}

	private void loadOldMsg() {
		// The current first row is the anchor for the next older page.
		MsgChatInfo msgChatInfo = (MsgChatInfo) msgAdapter.getItem(0);
		loadMsg(msgOp.getMessageOption(msgChatInfo,conversationInfo.getRecipientUserId(),2), new PrivateMsgOp.MsgListResponse() {
			@Override
			public void onSuccess(List<MsgChatInfo> list) {
				loadOldMsgSuccess(list);
			}

			@Override
			public void onFailure() {
				// Returning early keeps a late failure callback from showing a toast on a closing
				// screen.
				if (isActivityExit()) {
					return;
				}
				loadOldMsgFail();
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_reload:
				reload();
				break;

			case R.id.title_btn2:
				rightBtnClick();
				break;

			case R.id.newMsgTipLl:
				scrollToEnd();
				break;
			case R.id.reportTipDeleteRl:
				deleteReportTip();
				break;

			case R.id.title_btn1:
				showPhoneCallPop();
				break;

			default:
				break;
		}

	}

	private void deleteReportTip() {
		// Saves the choice, so isShowReportTipView returns false from then on, and hides the row
		// now.
		AppStatus.getInstance(this).saveIsShowMsgReportTip(false);
		hideReportTipRl();
	}

	private void initPopMore() {
		// The menu ids are the string resource ids that showPopMore adds. Ignore and cancel-ignore
		// both go to ignoreUser(), which picks the direction from isIgnored.
		moreMenuPopWin = new MoreMenuPopWin(this);
		moreMenuPopWin.setOnMenuItemClickListener(new MoreMenuPopWin.OnMenuItemCLickListener() {
			@Override
			public void listOnClick(int menuId) {
				switch (menuId) {
					case R.string.msg_del_msg_detail:
						deleteMsg();
						aliLogMoreMenuPopWinClick("delete");
						break;

					case R.string.msg_ignore_msg:
					case R.string.msg_cancle_ignore:
						ignoreUser();
						aliLogMoreMenuPopWinClick("shield");
						break;
					case R.string.msg_menu_report:
						msgAdapter.showReportUserConfirmDialog(getReportMsg());
						aliLogMoreMenuPopWinClick("Tip-offUser");
					default:
						break;
				}

			}
		});

	}

	private void aliLogMoreMenuPopWinClick(String clickType) {
		if (privateMsgInfo == null) {
			return;
		}
		AliLogParams aliLogParams = new AliLogParams();
		// Logs which function-panel item was used, together with the partner id.
		aliLogParams.put("ClickType", clickType);
		aliLogParams.put("UserId", privateMsgInfo.getRelationUserID());
		AliLogHelper.getInstance().customEvent("Im", "ImFuncPannel", aliLogParams);
	}

	private boolean isCommunitySystemMsg() {
		// Compares the partner id with a fixed id that differs between release and non-release
		// configurations. Only isLogPageEvent uses this check.
		boolean isSystem = false;
		if (!Configure.getInstance().isReleaseVersion()) {
			isSystem = privateMsgInfo.getRelationUserID() == 441753;
		} else {
			isSystem = privateMsgInfo.getRelationUserID() == 187235497;
		}

		return isSystem;
	}

	private boolean isSystemMsg() {
		// A chat counts as system when privateMsgInfo flags it as a community system chat, or when
		// the partner id equals 1.
		if (privateMsgInfo.isCommunitySystem()) {
			return true;
		}

		return privateMsgInfo.getRelationUserID() == 1;
	}

	protected void rightBtnClick() {
		showPopMore();
	}

	private void showPopMore() {
		// The popup is created on first use. Its item list is rebuilt on every open so that it
		// reflects the current state.
		if (moreMenuPopWin == null) {
			initPopMore();
		}
		List<Integer> list = new ArrayList<>();
		list.add(R.string.msg_del_msg_detail);

		// For example, an ignored non-system chat whose adapter has a reportable message shows
		// delete, cancel-ignore and report. A system chat shows only delete.
		if (!isSystemMsg()) {
			if (isIgnored) {
				list.add(R.string.msg_cancle_ignore);
			} else {
				list.add(R.string.msg_ignore_msg);
			}
		}

		if (getReportMsg() != null) {
			list.add(R.string.msg_menu_report);
		}
		moreMenuPopWin.setMenuListDate(list);

		moreMenuPopWin.show(btnMore, 0, 0);
	}

	protected void showMoreBtnView() {
		// Skipped while the list is hidden or the user state is still loading. Otherwise the
		// button is shown, followed by at most one tip: blacklist takes precedence over ignored.
		if (mPullRefreshListView.getVisibility() != View.VISIBLE) {
			return;
		}

		if (isStateLoading) {
			return;
		}
		btnMore.setVisibility(View.VISIBLE);
		if (isInBlacklist) {
			addNewTipMsg(getResources().getString(R.string.msg_tip_blacklist));
		} else if (isIgnored) {
			addNewTipMsg(getResources().getString(R.string.msg_tip_ignored));
		}
	}

	private void addIgnoreUserTip() {
		// Called after the flag has been toggled, so it describes the new state.
		if (isIgnored) {
			addNewTipMsg(getResources().getString(R.string.msg_tip_ignored));
		} else {
			addNewTipMsg(getResources().getString(R.string.msg_tip_ignore_cancled));
		}
	}

	private void ignoreUser() {
		// Cancelling an ignore runs straight away. Ignoring someone first asks for confirmation.
		if (isIgnored) {
			ignoreUser(CANCEL_IGNORE_TYPE);
		} else {
			String content = getResources().getString(R.string.msg_ignore_confirm);
			showIgnoreUserConfirmDialog(content);
		}
	}

	private void showIgnoreUserConfirmDialog(String content) {
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(MessageChatActivity.this);

		builder.setMessage(content);
		// Only the positive button sends an ignore request. The negative button just closes the
		// dialog.
		builder.setPositiveButton(R.string.msg_ignore, new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				ignoreUser(IGNORE_TYPE);
			}
		});

		builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});

		builder.create().show();
	}

	private void ignoreUser(int ignoreType) {
		// While the loading dialog is showing, a second tap does not send another request.
		if (Utility.customDialogIsShowing(dialog)) {
			return;
		}
		showLoadingDialog(R.string.loading);
		ignoreUserReq.setIsIgnoreUser(ignoreType);
		ignoreUser(ignoreUserListener);
	}

	protected void ignoreUser(OnSuccessfulListener<BaseBean> listener) {
		// The ignore type set on ignoreUserReq decides whether this call ignores the user or
		// cancels an ignore.
		imService.ignoreAndBlacklistUser(ignoreUserReq.getIgnoreUserID(),ignoreUserReq.getIsIgnoreUser(), listener);
	}

	private void showLoadingDialog(int tipMsgResId) {
		// The progress dialog is created once and reused with a new text for each operation.
		if (dialog == null) {
			dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
		}
		dialog.setTextTip(tipMsgResId);
		dialog.show();
	}

	private void dismissLoadingDialog() {
		// The catch also absorbs the NullPointerException raised when the dialog was never
		// created.
		try {
			dialog.dismiss();
		} catch (Exception e) {
			Logger.error(e);
		}

	}

	private void deleteMsg() {
		// Shows a deleting dialog. deleteCallBack closes it and finishes the screen on success, or
		// shows a toast on failure.
		showLoadingDialog(R.string.deleting);
		deleteConversation();
	}

	protected void deleteConversation() {
		CIMManager.getConversationManager().delConversation(conversationInfo.getRecipientUserId(), deleteCallBack);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are dropped before any request code is examined.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case 101:
				addImageOnBack(data);
				break;
			case PHOTO_WITH_CAMERA:
				takePhotoComplete();
				break;

			case REQUEST_CODE:
				sendPic(data);
				break;
			case REQUEST_MENU_SEL_CONTACTS:
				menuSelectContactsOnBack(data);
				break;
			case REQUEST_INPUT_SEL_CONTACTS:
				inputSelectContactsOnBack(data);
				break;
			default:
				break;
		}
	}

	private void sendPic(Intent data) {
		publishBox.hiddenMoreMenuPanel();
		// The selector returns its picks under "pic_array". Sending starts from index 0.
		Bundle bundle = data.getExtras();
		ArrayList<ImageSelInfo> imageSelList = bundle.getParcelableArrayList("pic_array");
		addPicNewMsgs(0, imageSelList);
	}

	private void cancelIgnoredAfterReply() {
		// Sending a message lifts an ignore or a blacklist automatically. Unlike ignoreUser(int),
		// this path shows no loading dialog and is handled by ignoreAndBlacklistListener.
		if (isIgnored || isInBlacklist) {
			ignoreUserReq.setIsIgnoreUser(0);
			ignoreUser(ignoreAndBlacklistListener);
		}
	}

	private OnSuccessfulListener<BaseBean> ignoreUserListener = new OnSuccessfulListener<BaseBean>() {

		@Override
		public void onSuccessful(BaseBean bean, DataType dataType, Object... args) {
			if (isActivityExit()) {
				return;
			}
			// State 1 means the change went through, so the flag is flipped and a tip describes
			// the new state. onCompleted closes the loading dialog in every case.
			if (bean.getState() == 1) {
				isIgnored = !isIgnored;
				addIgnoreUserTip();
			} else {
				showToast(bean.getMessage());
			}

		}

		@Override
		public void onError(ErrorType errorType, Object... args) {
			showToast(R.string.msg_network_error);

		}

		@Override
		public void onCompleted(Object... objects) {
			dismissLoadingDialog();
		}

	};

	protected CIMCallback deleteCallBack = new CIMCallback() {


		@Override
		public void onSuccess() {
			// Deleting the conversation ends this screen.
			dismissLoadingDialog();
			finish();
		}

		@Override
		public void onError(int i, String s) {
			dismissLoadingDialog();
			showToast(R.string.delete_failed);
		}
	};

	protected void addPicNewMsgs(final int index, final ArrayList<ImageSelInfo> imageSelList) {
		// Image sending starts only when the limit check calls onSend. The other callbacks are
		// empty, so a failed check sends nothing.
		imMessage.checkLimit(MessageChatActivity.this,privateMsgInfo.getRelationUserID(),privateMsgInfo.getRelationUserName(),null,new IMMessage.SendListener() {
			@Override
			public void onSend() {
				addPicNewMsg(index, imageSelList);
			}

			@Override
			public void onCheck(int state) {

			}

			@Override
			public void onError(int code, String desc) {

			}

			@Override
			public void onProgress(int progress) {

			}

			@Override
			public void onStart(CIMMessage message) {

			}

			@Override
			public void onSuccess(CIMMessage message) {

			}
		});
	}

	protected void addPicNewMsg(final int index, final ArrayList<ImageSelInfo> imageSelList) {
		// Images are processed one at a time: each compression callback calls this again with the
		// next index, and the chain stops once the index reaches the list size.
		if (index >= imageSelList.size()) {
			return;
		}

		ImageSelInfo imageSelInfo = imageSelList.get(index);

		// Compressed files go to a "compress" folder under the app cache directory, limited by
		// Luban's max size and gear settings.
		String cachePath = DirectoryUtils.getInstance().getDirectory(DirNames.cache.name()).getAbsolutePath() + "/compress";
		Luban luban = Luban.compress(new File(imageSelInfo.getImagePath()), new File(cachePath));
		luban.setMaxSize(5 * 1024);
		luban.putGear(5);
		luban.launch(new OnCompressListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(final File onlyKeyFile) {

				final CIMMessage timMessage = imMessage.getImageTIMMessage(onlyKeyFile.getAbsolutePath());
				if (timMessage != null) {
					CIMImageElem elem = timMessage.getImageElem();
					setMsgConversationInfo(timMessage);
					sendImage(timMessage,elem,false);
				}
				// Both success and error move on to the next image. For example, if the second of
				// three images fails to compress, images 0 and 2 are still sent.
				addPicNewMsg(index + 1, imageSelList);
			}

			@Override
			public void onError(Throwable e) {
				addPicNewMsg(index + 1, imageSelList);
			}
		});
	}

	private void sendImageFailed(CIMMessage msg) {
		msgAdapter.sentPicMsgInfoFailed(String.valueOf(msg.getMsgID()));
	}

	protected void getIdentity() {
		// A partner already known to have identity type 2 goes straight to the business lookup.
		// Everyone else gets a medal lookup first.
		if (privateMsgInfo.hasIdentity() && privateMsgInfo.getIdentityType() == 2) {
			getBusinessInfo(privateMsgInfo.getRelationUserID());
			return;
		}

		getIdentity(privateMsgInfo.getRelationUserID());
	}

	private void getIdentity(final long userId) {
		Set<Long> set = new HashSet<>();
		set.add(userId);

		// userId is passed through as the extra argument, which is why the callback reads it back
		// from args[0].
		userService.getMedalsInfos(MedalType.identity, set, 5,
				new OnSuccessfulListener<List<UserMedalResponse>>() {

					@Override
					public void onSuccessful(List<UserMedalResponse> list,DataType dataType, Object... args) {
						long relationUserId = ConvertUtils.toLong(args[0]);
						HashMap<Long, List<MedalDetailResponse>> medalMap =
													Medal.getInstance().getMedalInfo(MedalType.identity, relationUserId, list);
						if (ObjectJudge.isNullOrEmpty(medalMap)){
							return;
						}

						List<MedalDetailResponse> medalList = medalMap.get(relationUserId);
						if (ObjectJudge.isNullOrEmpty(medalList)){
							return;
						}

						// The first identity medal becomes the displayed identity. The business
						// lookup follows only if some medal in the list has id 2.
						MedalDetailResponse medal = medalList.get(0);

						privateMsgInfo.setIdentityType(medal.getMedalID());
						privateMsgInfo.setMedalName(medal.getMedalName());

						initIdentityMedalTxt();

						if (!isShopkeeper(medalList)) {
							return;
						}

						getBusinessInfo(relationUserId);


					}
				}, userId);
	}

	private void setMessageListener() {
		CIMManager.getInstance().addAdvancedMsgListener(msgListener);
	}

	private CIMAdvancedMsgListener msgListener = new CIMAdvancedMsgListener() {
		@Override
		public void onRecvNewMessage(CIMMessage msg) {
			receiveMessage(msg,true);
			imMessage.setNativeMsgId(msg.getMsgID());
		}

		@Override
		public void onSendMessage(CIMMessage msg) {
			receiveMessage(msg,false);
			imMessage.setNativeMsgId(msg.getMsgID());
		}

	};

	private OnSuccessfulListener<BaseBean> ignoreAndBlacklistListener = new OnSuccessfulListener<BaseBean>() {

		@Override
		public void onSuccessful(BaseBean bean, DataType dataType, Object... args) {
			// Clears both flags and broadcasts the unblacklisted state. A tip shows the server
			// message only while the screen is still open.
			if (bean.getState() == 1) {
				isIgnored = false;
				isInBlacklist = false;
				EBus.getInstance().post("ch_update_blacklist_from_im", privateMsgInfo.getRelationUserID(),
						isInBlacklist);
				if (bean.getMessage() != null && !isActivityExit()) {
					addNewTipMsg(bean.getMessage());
				}
			}
		}

	};

	protected boolean isCurrentChat(CIMMessage msg, boolean isRecv) {
		// A received message counts only when it comes from the partner. A sent message counts
		// when the current user sent it, and the later fetch is scoped to the partner.
		if (isRecv) {
			if (msg.getSender() == conversationInfo.getRecipientUserId()) {
				return true;
			}
		}else {
			if (msg.getSender() == conversationInfo.getUserId()) {
				return true;
			}
		}

		return false;
	}

	protected void getMaxMsgId(long userId, Action1<Long> action1) {
		msgOp.getMaxMsgId(userId,action1);
	}

	protected void receiveMessage(final CIMMessage msg, final boolean isRecv) {
		if (!isCurrentChat(msg, isRecv)) {
			return;
		}

		// The newest stored id is the preferred anchor. When it is not positive, the adapter's
		// last row is used, and the fetch uses 1 as its trailing argument.
		getMaxMsgId(conversationInfo.getRecipientUserId(), new Action1<Long>() {
			@Override
			public void call(Long maxMsgId) {
				CIMMessageListGetOption message = null;
				if (maxMsgId > 0) {
					message = msgOp.getMessageOption(maxMsgId, conversationInfo.getRecipientUserId(), 1);
				} else {
					MsgChatInfo lastMsg = msgAdapter.getLastMsg();
					message = msgOp.getMessageOption(lastMsg, conversationInfo.getRecipientUserId(), 1);
				}

				loadMsg(message, new PrivateMsgOp.MsgListResponse() {
					@Override
					public void onSuccess(List<MsgChatInfo> list) {
						if (list.size() < 1) {
							return;
						}

						// Only received messages are marked read, using the first fetched row's
						// id. An empty fetch changes nothing.
						if (isRecv) {
							markMessageAsRead(privateMsgInfo.getRelationUserID(), list.get(0).getMessage().getMsgID());
						}

						List<MsgChatInfo> listData = filterMsg(list);
						if (listData.size() < 1) {
							return;
						}

						addToList(listData);

					}

					@Override
					public void onFailure() {
						// If the fetch fails, the single message from the callback is inserted
						// directly.
						directInsertMessage(msg);
					}
				});
			}
		});

	}

	private void directInsertMessage(CIMMessage msg) {
		// Marks the message read, skips it when the adapter already has its id, and otherwise
		// converts it into chat rows.
		markMessageAsRead(privateMsgInfo.getRelationUserID(), msg.getMsgID());
		if (msgAdapter.isMsgExist(msg.getMsgID())) {
			return;
		}

		List<CIMMessage> listData = new ArrayList<>();
		listData.add(msg);
		List<MsgChatInfo> list = imMessage.imToChatMessages(listData, conversationInfo);
		addToList(list);
	}

	public void sendImage(final CIMMessage msg, final CIMElem elem, final boolean isResend) {
		// onStart adds a type 4 bubble and lifts any ignore. Progress is shown on the bubble as
		// text such as "40%". Success and failure update the same bubble by message id.
		sendImage(msg, elem, isResend, new IMMessage.SendListener() {
			@Override
			public void onError(int code, String desc) {
				if (isActivityExit()) {
					return;
				}

				sendImageFailed(msg);

				showSendFailErrorMsg(code,desc);
			}

			@Override
			public void onSuccess(CIMMessage message) {
				if (isActivityExit()) {
					return;
				}

				msgAdapter.sentPicMsgInfoSuccess(message);
			}

			@Override
			public void onProgress(int progress) {
				if (isActivityExit()) {
					return;
				}

				msgAdapter.upLoadProgress(String.valueOf(msg.getMsgID()),progress + "%");
			}

			@Override
			public void onStart(CIMMessage message) {
				addSendNewMsg(message, elem, 4, isResend);
				cancelIgnoredAfterReply();
			}

			@Override
			public void onCheck(int state) {
			}

			@Override
			public void onSend() {
			}
		});
	}

	protected void sendImage(CIMMessage msg, CIMElem elem, boolean isResend, IMMessage.SendListener sendListener) {
		// Unlike text, images go through directSendMessage with only the partner id.
		imMessage.directSendMessage(msg, privateMsgInfo.getRelationUserID(), sendListener);
	}

	protected void showSendFailErrorMsg(int code, String desc) {
		// Asks the server to explain the IM error code. A toast appears only for a non-null
		// response with a non-zero state and a non-empty result.
		OnSuccessfulListener<ResultStringResponse> listener = new OnSuccessfulListener<ResultStringResponse>() {
			@Override
			public void onSuccessful(ResultStringResponse resultStringRsp, DataType dataType, Object... args) {
				if (isActivityExit()) {
					return;
				}
				if (resultStringRsp== null) {
					return;
				}

				if (resultStringRsp.getState() == 0) {
					return;
				}

				if (TextUtils.isEmpty(resultStringRsp.getResult())) {
					return;
				}

				showToast(resultStringRsp.getResult());
			}
		};

		imService.requestIMSendErrorReason(privateMsgInfo.getRelationUserID(), code,listener);
	}

	protected void addSendNewMsg(CIMMessage message, CIMElem elem, int msgType, boolean isResend) {
		MsgChatInfo msgChatInfo = new MsgChatInfo();

		// When the message carries a forum avatar, sender id, name and face come from the message.
		// Otherwise they come from the logged-in user, with the avatar URL built from the user id.
		if (message.getMessage().getForumUserAvatar()!= null){
			msgChatInfo.setSendUserID(message.getSender());
			msgChatInfo.setSendUserName(message.getNickName());
			msgChatInfo.setSendUserImageUrl(message.getFaceUrl());
		}else{
			msgChatInfo.setSendUserID(userInfo.getUserId());
			msgChatInfo.setSendUserName(userInfo.getName());
			msgChatInfo.setSendUserImageUrl(HttpURLConfig.getInstance().getHeaderUrl(userInfo.getUserId()));
		}
		// The send time is stored in whole seconds since the epoch, narrowed to int.
		msgChatInfo.setSendTime((int) (System.currentTimeMillis() / 1000));
		msgChatInfo.setMsgType(msgType);
		msgChatInfo.setElem(elem);
		msgChatInfo.setMessage(message);
		msgChatInfo.setSelf(true);

		addToList(msgChatInfo, isResend);
	}

	@Subscribe
	public void onEvent(MessageEvent event) {
		// Only an "im_login" event with result 0 triggers a refresh. eventLogin replaces imMessage
		// and runs reload, which reloads the newest page.
		if (event.message.equals("im_login") && event.getResult() == 0) {
			eventLogin();
		}
	}

	protected void eventLogin() {
		imMessage = new IMMessage();
		reload();
	}

	private void showPhoneCallPop() {
		PermissionCheckAuxiliary permissionCheckAuxiliary = new PermissionCheckAuxiliary();
		// Shows the shop phone dialog only after CALL_PHONE is granted. The phone button is
		// visible only after getBusinessInfoSuccess has set businessInfoRsp.
		permissionCheckAuxiliary.apply(this, PermissionInfoUtil.getCallPhone(), new Action1<PermissionGrantedType>() {
			@Override
			public void call(PermissionGrantedType permissionGrantedType) {
				if (permissionGrantedType != PermissionGrantedType.granted) {
					return;
				}

				businessOperation.showPhoneDialog(getActivity(), businessOperation.getShopPhone(businessInfoRsp.getResult()));
			}
		}, null, Manifest.permission.CALL_PHONE);
	}

	private boolean isShopkeeper(List<MedalDetailResponse> list) {
		if (list == null) {
			return false;
		}

		for (MedalDetailResponse r : list) {
			// A medal id of 2 anywhere in the list marks the partner as a shopkeeper. A null list
			// returns false.
			if (r.getMedalID() == 2) {
				return true;
			}
		}

		return false;
	}


	private MsgChatInfo getMsgChatInfo(){
		// Builds a row sent by the partner with type 1 and the current time in seconds. It carries
		// no CIMMessage.
		MsgChatInfo msgChatInfo = new MsgChatInfo();
		msgChatInfo.setSendUserID(privateMsgInfo.getRelationUserID());
		msgChatInfo.setSendUserName(privateMsgInfo.getRelationUserName());
		msgChatInfo.setSendUserImageUrl(privateMsgInfo.getRelationUserImageUrl());
		msgChatInfo.setMsgType(1);
		msgChatInfo.setSendTime((int) (System.currentTimeMillis() / 1000));

		return msgChatInfo;
	}

	private void showShopWelcomeMsg() {
		// Without business info, or while the list is hidden, only the partner's own welcome text
		// is shown, if it has one. With business info and a visible list, the greeting is added
		// only to an empty chat.
		if (businessInfoRsp == null
				|| mPullRefreshListView.getVisibility() != View.VISIBLE) {
			if (TextUtils.isEmpty(privateMsgInfo.getWelcomeContent())) {
				return;
			}

			MsgChatInfo msgChatInfo = getMsgChatInfo();
			msgChatInfo.setContent(privateMsgInfo.getWelcomeContent());
			addToList(msgChatInfo);

			return;
		}

		if (msgAdapter.getCount() > 0) {
			return;
		}

		MsgChatInfo msgChatInfo = getMsgChatInfo();
		String content = "您好，我是客服，很高兴为你服务!（我们会第一时间回复你，如等待时间较长敬请见谅)";
		// The greeting uses the company name when the response has one, and a generic greeting
		// otherwise.
		if (businessInfoRsp.getResult() != null
				&& businessInfoRsp.getResult().getCompanyName() != null) {
			content = "您好，我是" + businessInfoRsp.getResult().getCompanyName() + "客服，很高兴为你服务!（我们会第一时间回复你，如等待时间较长敬请见谅）";
		}
		msgChatInfo.setContent(content);

		addToList(msgChatInfo);
	}


	private void getBusinessInfoSuccess(BusinessInfoResponse rsp) {
		if (isActivityExit()) {
			return;
		}

		// The response is stored even when its result is null. The phone button, tip and welcome
		// row appear only when there is a result.
		businessInfoRsp = rsp;

		if (businessInfoRsp == null || businessInfoRsp.getResult() == null) {
			return;
		}

		businessOperation = new BusinessOperation();
		businessOperation.setOnClickListener(new BusinessOperation.OnClick() {

			@Override
			public void click(String phoneNumber) {
				phoneCallStatistics(phoneNumber);
				aliLogphoneCallClick(phoneNumber);
			}
		});

		phoneIb.setVisibility(View.VISIBLE);

		showPhoneTip();

		showShopWelcomeMsg();
	}

	private void getBusinessInfo(long userId) {
		// A local UserService is created for this request instead of the userService field.
		UserService userService = new UserService();
		userService.requestBusinessInfo(userId, new OnSuccessfulListener<BusinessInfoResponse>() {

			@Override
			public void onSuccessful(BusinessInfoResponse rsp, DataType dataType,
									 Object... args) {
				getBusinessInfoSuccess(rsp);
			}

		});
	}

	private void showPhoneTip() {

		if (isFinishing()) {
			return;
		}

		AppStatus appStatus = AppStatus.getInstance(this);
		// The tip shows once per install: the saved flag is cleared right after the popup opens,
		// and the popup closes itself after 3000 ms.
		if (!appStatus.getIsFirstToBusinessChat()) {
			return;
		}

		final PhoneTipPopWin phoneTipPopWin = new PhoneTipPopWin(this);
		phoneTipPopWin.show(phoneIb);

		phoneIb.postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					phoneTipPopWin.dismiss();
				} catch (Exception e) {

				}

			}
		}, 3000);

		appStatus.saveIsFirstToBusinessChat(false);
	}

	public void phoneCallStatistics(String phoneNumber) {
		// Records a phone-button press with the shop id and number in the statistics service.
		Map<String, String> map = new HashMap<String, String>();
		map.put("BizId", String.valueOf(privateMsgInfo.getRelationUserID()));
		map.put("PhoneNumber", phoneNumber);

		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("BizPhoneClick",
				MessageChatActivity.class.getSimpleName(), map);
	}

	private void aliLogphoneCallClick(String phone) {
		AliLogParams aliLogParams = new AliLogParams();
		aliLogParams.put("UserId", privateMsgInfo.getRelationUserID());
		aliLogParams.put("Phone", phone);
		AliLogHelper.getInstance().customEvent("Im", "BizPhoneClick", aliLogParams);
	}

	protected void setReportTipView(List<MsgChatInfo> list) {
		// Only ever shows the row. Closing it is left to deleteReportTip.
		if (isShowReportTipView(list)) {
			showReportTipRl();
		}
	}

	private boolean isShowReportTipView(List<MsgChatInfo> list) {
		// The row is shown only when it is hidden now, the chat is not a system chat, the saved
		// preference allows it, and the list has a row not sent by the current user.
		if (isReportTipRlVisible()) {
			return false;
		}

		if (isSystemMsg()) {
			return false;
		}

		if (!AppStatus.getInstance(this).getIsShowMsgReportTip()) {
			return false;
		}

		for (MsgChatInfo msgChatInfo : list) {
			if (msgChatInfo.getSendUserID() != userInfo.getUserId()) {
				return true;
			}
		}

		return false;
	}

	private void showReportTipRl() {
		reportTipRl.setVisibility(View.VISIBLE);

	}

	private void hideReportTipRl() {
		reportTipRl.setVisibility(View.GONE);
	}

	private boolean isReportTipRlVisible() {
		return reportTipRl.getVisibility() == View.VISIBLE;
	}

	public void ignoreUserAfterReport() {
		if (isActivityExit()) {
			return;
		}

		// Skipped when the user is already ignored. Otherwise it asks for confirmation with the
		// after-report wording and then ignores through the usual path.
		if (isIgnored) {
			return;
		}

		String content = getResources().getString(R.string.msg_ignore_confirm_after_report);
		showIgnoreUserConfirmDialog(content);
	}

	private void msgMenuSelected(View view,MsgMenuInfo info) {
		int type = info.getMenuType();
		// type 0 holds child menus
		if (type == 0) {
			showMoreMenu(view, info);
			return;
		}

		msgMenuSelected(info);
	}

	private void msgMenuSelected(MsgMenuInfo info) {
		int type = info.getMenuType();
		// type 1 opens a link, type 2 sends a command
		if (type == 1) {
			startWebviewActivity(info.getMenuCommend());
		} else if (type == 2) {
			sendCommand(info);
		}
	}

	private void startWebviewActivity(String url) {
		// Hands the URL to Utility.overrideUrl, which decides how to open it.
		Utility.overrideUrl(url, this);
		return;
	}

	private void showMoreMenu(View view, MsgMenuInfo info) {
		// The child popup is built once and reused. Its clicks go to the single-argument overload,
		// so a type 0 child is not expanded further.
		if (menuPopWin == null) {
			menuPopWin = new MsgMenuPopWin(this);
			menuPopWin.setOnMenuItemClickListener(new MsgMenuPopWin.OnMenuItemCLickListener() {

				@Override
				public void itemOnClick(MsgMenuInfo info) {
					msgMenuSelected(info);
				}
			});
		}

		menuPopWin.setMenuList(info.getChildMenu());
		menuPopWin.show(view);
	}

	private void sendCommand(MsgMenuInfo info) {
		// The waiting dialog closes after 3000 ms whatever the command's outcome.
		showCommandDialog();
		menuOp.sendCommand(info.getMenuCommend());
		publishBox.postDelayed(new Runnable() {

			@Override
			public void run() {
				dismissCommandDialog();
			}
		}, 3000);
	}

	private void showCommandDialog() {
		try {
			if (commandDialog == null) {
				commandDialog = new MsgCommandDialog(this, R.style.MsgCommandWaitingDialog);
			}
			commandDialog.show();
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	private void dismissCommandDialog() {
		try {
			if (commandDialog != null) {
				commandDialog.dismiss();
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	public String getTIMConversationPeer() {
		// Returns an empty string when privateMsgInfo is null, so callers never receive null.
		if (privateMsgInfo != null) {
			return privateMsgInfo.getPeer();
		}

		return "";
	}

	private MsgChatInfo getReportMsg() {
		// System chats are never reportable, so the report menu entry is left out for them.
		if (isSystemMsg()) {
			return null;
		}

		return msgAdapter.getReportMsg();
	}

	private void sendMessage(String content) {
		// getPackageContent lets a subclass wrap the text before it is converted into an IM
		// message.
		String packageContent = getPackageContent(content);
		CIMMessage message = imMessage.getTextTIMMessage(packageContent);
		if (message == null) {
			publishBox.resetSendProgress(8); //发送消息失败
			return;
		}
		CIMTextElem textElem = message.getTextElem();

		setMsgConversationInfo(message);

		sendText(message, textElem,false);
	}

	private void setMsgConversationInfo(CIMMessage message) {
		// Stamps sender and recipient ids and names from conversationInfo onto the raw message
		// before it is sent.
		message.getMessage().setFromUser(conversationInfo.getUserId());
		message.getMessage().setFromUserName(conversationInfo.getUserName());
		message.getMessage().setForumUserAvatar(conversationInfo.getUserImageUrl());
		message.getMessage().setRecipientUser(conversationInfo.getRecipientUserId());
		message.getMessage().setRecipientUserName(conversationInfo.getRecipientUserName());
	}


	private MsgPublishView.OnClickListener clickListener = new MsgPublishView.OnClickListener() {
		@Override
		public void send(String content) {
			sendMessage(content);
		}

		@Override
		public void sendSound(String voicePath, long voiceTime) {

		}

		@Override
		public void sendPhoto() {
			// Opens the image selector with up to 9 picks. Results arrive in onActivityResult
			// under REQUEST_CODE.
			RedirectManager.startImageSelectActivity(getActivity(),REQUEST_CODE,9,null,true,"IM");
		}

		@Override
		public void menuClick(View view,MsgMenuInfo info) {
			msgMenuSelected(view,info);
		}

		@Override
		public void mention() {
			toMemberMention();
		}

		@Override
		public void sendPic() {
			startCamera();
		}

		@Override
		public void sendResume() {
			// With a usable resume, the user confirms sending it. Otherwise the resume edit page
			// opens.
			if (hasResumeFlag) {
				sendResumeInfoConfirm();
			} else {
				ActivityJump.startWebViewActivity(MessageChatActivity.this,
						HttpURLConfig.getInstance().getGWebUrl() + "/resume/update?from=msg");
				publishBox.hiddenMoreMenuPanel();
			}

		}

		@Override
		public void showMorePanel() {
			// The resume entry is hidden until getResumeInfo reports back and shows it again.
			if (isShowResume) {
				publishBox.showResumeView(false);
				getResumeInfo();
			}

		}

		@Override
		public void sendGift() {
			// The gift helper is created on first use and reused afterwards.
			if (giftOperation == null) {
				giftOperation = new GiftOperation(getActivity());
			}
			giftOperation.give(listView, GiftType.user, privateMsgInfo.getRelationUserID());
			publishBox.hiddenMoreMenuPanel();
		}
	};

	protected String getPackageContent(String content) {
		// Returns the text unchanged. Subclasses can override it.
		return content;
	}

	protected void toMemberMention() {

	}

	@Override
	protected String getLogPageName() {
		return "CircleMessage";
	}

	protected boolean isLogPageEvent() {
		// Only the community system chat counts as a page event for logging.
		if (isCommunitySystemMsg()) {
			return true;
		}

		return false;
	}

	@SubscribeEBus(receiveKey = "ch_anonymous_comment_click")
	public void onEventAnonymousComment(AnonymousCommentInfo info) {
		showEditCommentPopWin(info);
	}

	/**
	 * 显示编辑评论框
	 */

	private void showEditCommentPopWin(AnonymousCommentInfo info) {
		EditAnonymousCommentDialog mEditCommentPopDialog = null;
		if (editCommentPopDialogRef != null) {
			mEditCommentPopDialog = editCommentPopDialogRef.get();
		}

		if (mEditCommentPopDialog == null) {
			mEditCommentPopDialog = new EditAnonymousCommentDialog();
			editCommentPopDialogRef = new SoftReference<>(mEditCommentPopDialog);

			// The listener is attached only when a new dialog is created. A reused dialog keeps
			// the one it already has.
			mEditCommentPopDialog.setEditCommentListener(new EditCommentDialog.EditCommentListener() {
				@Override
				public void clickSendComment() {
					postComment();
				}

				@Override
				public void setInputCommentContent(SpannableStringBuilder editable) {

				}

				@Override
				public void selectContacts(int requestCore) {
					startSelContactsActivity(requestCore);
				}
			});
		}

		mEditCommentPopDialog.show(getActivity().getSupportFragmentManager(), "AnonymousEditCommentDialog");

		// The comment is set only after show is called.
		mEditCommentPopDialog.setAnonymousComment(info);
	}

	/**
	 * 发送评论
	 */
	private void postComment() {
		// Posts through the dialog if it still exists, then closes it in either case.
		EditAnonymousCommentDialog mEditCommentPopDialog = null;
		if (editCommentPopDialogRef != null) {
			mEditCommentPopDialog = editCommentPopDialogRef.get();
		}
		if (mEditCommentPopDialog != null) {
			mEditCommentPopDialog.postAnonymousComment();
		}
		hiddenEditCommentPopWin();
	}

	/**
	 * 隐藏编辑评论框
	 */
	private void hiddenEditCommentPopWin() {
		EditAnonymousCommentDialog mEditCommentPopDialog = null;
		if (editCommentPopDialogRef != null) {
			mEditCommentPopDialog = editCommentPopDialogRef.get();
		}
		if (mEditCommentPopDialog != null) {
			// Uses the state-loss-tolerant dismiss, so it can run after the activity state has
			// been saved.
			mEditCommentPopDialog.postDismissAllowingStateLoss();
		}
	}

	private void addImage(ArrayList<ImageSelInfo> imageSelList) {
		EditAnonymousCommentDialog mEditCommentPopDialog = null;
		if (editCommentPopDialogRef != null) {
			mEditCommentPopDialog = editCommentPopDialogRef.get();
		}
		if (mEditCommentPopDialog != null) {
			// If the dialog has been cleared, the picked images are dropped.
			mEditCommentPopDialog.multiImageSelected(imageSelList);
		}
	}

	private void addImageOnBack(Intent data) {
		// Any missing intent, extras or list ends the handling quietly.
		if (data == null) {
			return;
		}
		Bundle bundle = data.getExtras();
		if (bundle == null) {
			return;
		}
		ArrayList<ImageSelInfo> imageSelList = bundle.getParcelableArrayList("pic_array");
		if (imageSelList == null) {
			return;
		}

		addImage(imageSelList);

	}

	private void toConatctsActivity(int requestCore) {
		ActivityJump.startContactsMentionActivity(this,requestCore);
	}

	private void startSelContactsActivity(int requestCore) {
		// Request 1 maps to the input code and 2 to the menu code. The menu result gets an "@"
		// prefix before insertion.
		if (requestCore == 1) {
			toConatctsActivity(REQUEST_INPUT_SEL_CONTACTS);
		} else if (requestCore == 2) {
			toConatctsActivity(REQUEST_MENU_SEL_CONTACTS);
		}
	}

	private void menuSelectContactsOnBack(Intent data) {
		String contacts = getContactsName(data);
		if (contacts == null) {
			return;
		}
		contactsSelected("@" + contacts);
	}

	private String getContactsName(Intent data) {
		if (data == null) {
			return null;
		}

		// Returns null for a missing intent or a missing "user_name" extra, and both callers then
		// stop.
		return data.getStringExtra("user_name");
	}

	private void inputSelectContactsOnBack(Intent data) {
		String contacts = getContactsName(data);
		if (contacts == null) {
			return;
		}

		contactsSelected(contacts);
	}

	private void contactsSelected(String contacts) {
		EditAnonymousCommentDialog mEditCommentPopDialog = null;
		if (editCommentPopDialogRef != null) {
			mEditCommentPopDialog = editCommentPopDialogRef.get();
		}

		// If the dialog is gone, the chosen name is discarded.
		if (mEditCommentPopDialog == null) {
			return;
		}

		mEditCommentPopDialog.insertString(contacts);
	}

	private void startCamera() {
		String imgPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
		// Without mounted external storage the capture is refused with a toast.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			showToast(R.string.edit_no_sd_card);
			return;
		}
		Utility.checkDirExsit(imgPath);
		// The path is fixed before permissions are requested, so takePhotoComplete can read
		// picPath when the result returns.
		capturefile = new File(imgPath, getPhotoFileName());
		picPath = capturefile.getAbsolutePath();

		requestPermissions(new Action1<PermissionGrantedType>() {
			@Override
			public void call(PermissionGrantedType permissionGrantedType) {
				if (permissionGrantedType != PermissionGrantedType.granted) {
					return;
				}

				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				if (intent.resolveActivity(getPackageManager()) == null) {
					ToastUtils.show(R.string.mis_msg_no_camera);
					return;
				}

				// An empty file is created first, and its URI is passed to the camera as
				// EXTRA_OUTPUT.
				if (!capturefile.exists()) {
					try {
						capturefile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				intent.putExtra(MediaStore.EXTRA_OUTPUT, UriFileUtils.getInstance().getUri(getActivity(),capturefile));
				startActivityForResult(intent, PHOTO_WITH_CAMERA);
			}
		});

	}

	private void requestPermissions(final Action1<PermissionGrantedType> action1){
		PermissionLogInfo permissionLogInfo = new PermissionLogInfo();
		permissionLogInfo.setPageName("TakePhoto");
		final PermissionCheckAuxiliary auxiliary = new PermissionCheckAuxiliary();
		// The camera permission is requested first, then read and write storage. action1 runs only
		// from the second step, so denying the camera means it is never called.
		auxiliary.apply(getActivity(), PermissionInfoUtil.getCameraMessage(), new Action1<PermissionGrantedType>() {
			@Override
			public void call(PermissionGrantedType permissionGrantedType) {
				if (permissionGrantedType != PermissionGrantedType.granted){
					return;
				}

				auxiliary.apply(getActivity(), PermissionInfoUtil.getStorageMessage(), action1,
						permissionLogInfo, Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
		}, permissionLogInfo, Manifest.permission.CAMERA);
	}

	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// 'IMG' is quoted as literal text, so names look like IMG_yyyyMMdd_HHmmss.jpg. Two
		// captures within the same second get the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	private void startMediaScanner() {
		// Broadcasts a media scan for the captured file so that it appears in the gallery. Without
		// a path there is nothing to scan.
		if (picPath == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File file = new File(picPath);
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		sendBroadcast(intent);
	}

	private void takePhotoComplete() {
		publishBox.hiddenAllPanel();
		// Scans the captured photo, then sends it through the same limit-check and compression
		// path as picked images, as a one-item list.
		startMediaScanner();

		ArrayList<ImageSelInfo> imageSelList = new ArrayList<>();
		ImageSelInfo imageSelInfo = new ImageSelInfo();
		imageSelInfo.setImagePath(picPath);
		imageSelList.add(imageSelInfo);
		addPicNewMsgs(0, imageSelList);
	}


	protected void getResumeFlag() {
		imService.getResumeFlag(privateMsgInfo.getRelationUserID(), new OnSuccessfulListener<BooleanResultResponse>() {
			@Override
			public void onSuccessful(BooleanResultResponse rsp, DataType dataType, Object... args) {
				// The server result decides whether the resume entry is offered in the more panel.
				isShowResume = rsp.getResult();
			}
		});
	}

	private void getResumeInfo() {
		imService.getResumeInfo(new OnSuccessfulListener<ResumeInfoResponse>() {

			@Override
			public void onSuccessful(ResumeInfoResponse rsp, DataType dataType, Object... args) {
				if (rsp.getState() != 1) {
					hasResumeFlag = false;
				} else {
					if (rsp.getResumeInfo() == null) {
						hasResumeFlag = false;
					} else {
						// A resume counts as usable only when the response state is 1, a resume is
						// present and its status is 0 or 1. Every other case clears the flag.
						if (rsp.getResumeInfo().getStatus() == 0 || rsp.getResumeInfo().getStatus() == 1) {
							hasResumeFlag = true;
						} else {
							hasResumeFlag = false;
						}
					}
				}

				publishBox.showResumeView(true);
			}
		});
	}

	private void sendResumeInfoConfirm() {
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
		builder.setMessage(R.string.msg_im_resume_confirm);
		builder.setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The send result is not used. The panel closes right after the request is made.
				imService.sendResumeInfo(privateMsgInfo.getRelationUserID(), new OnSuccessfulListener<BooleanResultResponse>() {
					@Override
					public void onSuccessful(BooleanResultResponse resultRsp, DataType dataType, Object... args) {

					}
				});
				publishBox.hiddenMoreMenuPanel();
			}
		});

		builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});

		builder.create().show();
	}

	private boolean isSendStateNormal(int state) {
		// Only state 0 counts as normal. onCheck clears the input box only in that case.
		return state == 0;
	}
}

/*
 * A chat input bar that switches between a text box, an emoji pager, a voice-recording panel, a
 * "more" panel and an optional row of up to three custom menu items, and passes user actions to
 * one registered OnClickListener. The constructors inflate the layout and wire every control.
 * onClick then routes each tap by view id to show/hide helpers, which hide the other panels and
 * the soft keyboard as needed. A TextWatcher updates the remaining-character counter, swaps the
 * picture button for the send button, and reacts to a typed "@". While the progress indicator is
 * visible, sending is blocked and the button swap is frozen.
 */
package com.zenneto.ui.view;

import android.Manifest;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.netdata.beans.user.MsgMenuInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.utils.StringUtils;
import com.cloud.objects.ClickEvent;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.toasty.ToastUtils;

import java.util.List;

public class MsgPublishView extends LinearLayout implements View.OnClickListener {

	private ImageButton emotion;
	private ImageButton keyboardIb, menuIb;
	private ImageButton sendPic, sendSound;
	private TextView publish;
	private TextView charCount;
	private View divider;
	/**
	 * Three menu slots filled in initCustomMenuView; setMenuStatus shows at most this many
	 * entries, whatever the list size.
	 */
	private LinearLayout[] menuItems = new LinearLayout[] { null, null, null };
	private ImageView progress;
	private EmotionPagerLayout lyEmotionPager;
	private Context context;
	private EditText contentTxt;
	/**
	 * Null until setOnClickListener is called; the callbacks below check it before use where they
	 * guard.
	 */
	private MsgPublishView.OnClickListener clickListener;
	/**
	 * Limit measured in String length. The counter appears once 10 or fewer remain, e.g. 795
	 * characters shows 5.
	 */
	private static final int MSG_MAX_LEN = 800;
	private InputMethodManager inputManager;
	private LinearLayout lyContent;
	private SoundView lySoundView;
	private RelativeLayout keyboardRl;
	private LinearLayout menuLl;
	private MsgChatMoreView msgChatMoreLl;

	/**
	 * Callbacks through which the host screen performs the real work of sending, mentioning and
	 * picking media.
	 */
	public interface OnClickListener {

		public void mention();

		public void send(String body);

		public void menuClick(View v, MsgMenuInfo info);

		public void sendPic();

		public void sendSound(String path,long duration);

        public void showMorePanel();

		public void sendGift();

		public void sendPhoto();

		public void sendResume();
	}

	public MsgPublishView(Context context) {
		super(context);
		init(context);
	}

	public MsgPublishView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The context is stored first because initView inflates the layout with it.
	 */
	private void init(Context context) {
		this.context = context;
		initView();
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Binds the custom-menu row from the view inflated in initView. The menu button, keyboard
	 * button and all three slots share this view as their click listener, so onClick tells them
	 * apart by id.
	 */
	private void initCustomMenuView(View v) {

		keyboardRl = (RelativeLayout) v.findViewById(R.id.keyboardRl);
		menuIb = (ImageButton) v.findViewById(R.id.menuIb);
		divider = v.findViewById(R.id.divider);
		menuLl = (LinearLayout) v.findViewById(R.id.menuLl);
		keyboardIb = (ImageButton) v.findViewById(R.id.keyboardIb);
		menuItems[0] = (LinearLayout) v.findViewById(R.id.menu1);
		menuItems[1] = (LinearLayout) v.findViewById(R.id.menu2);
		menuItems[2] = (LinearLayout) v.findViewById(R.id.menu3);

		menuIb.setOnClickListener(this);
		keyboardIb.setOnClickListener(this);
		for (int i = 0; i < menuItems.length; i++) {
			menuItems[i].setOnClickListener(this);
		}
	}

	private void initView() {
		// Passing this as the root attaches the layout's children directly to this LinearLayout.
		View v = LayoutInflater.from(context).inflate(R.layout.msg_publish, this);
		emotion = (ImageButton) v.findViewById(R.id.emotion);
		publish = (TextView) v.findViewById(R.id.publish);
		charCount = (TextView) v.findViewById(R.id.count);
		contentTxt = (EditText) v.findViewById(R.id.content);
		lyEmotionPager = (EmotionPagerLayout) v.findViewById(R.id.emotion_ly);
		sendPic = (ImageButton) v.findViewById(R.id.send_pic);
		sendSound = (ImageButton) v.findViewById(R.id.send_sound);
		lySoundView = (SoundView) v.findViewById(R.id.sound_ly);
		progress = (ImageView) v.findViewById(R.id.progress);
		lyContent = (LinearLayout) v.findViewById(R.id.content_ly);

		emotion.setOnClickListener(this);
		publish.setOnClickListener(this);
		contentTxt.setOnClickListener(this);
		contentTxt.addTextChangedListener(contentWatcher);
		// On touch-down the more panel closes. Returning false lets the EditText still take focus
		// and receive its click.
		contentTxt.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// msgChatMoreLl is assigned later in initView, but this runs only on a
						// touch, after construction has finished.
						msgChatMoreLl.setVisibility(View.GONE);
						break;
					default:
						break;
				}
				return false;
			}
		});

		lyEmotionPager.setEditTextView(contentTxt);
		sendPic.setOnClickListener(this);
		sendSound.setOnClickListener(this);
		// A finished recording is forwarded with its file path and duration; recorder errors are
		// shown as a toast.
		lySoundView.setRecordSoundListener(new SoundView.RecordSoundListener() {

			@Override
			public void recordSound(String path,long duration) {
				if (clickListener != null) {
					clickListener.sendSound(path,duration);
				}
			}

			@Override
			public void onError(String message) {
				ToastUtils.show(message);
			}
		});

		initCustomMenuView(v);

		// Looked up after initCustomMenuView; the touch listener above and the panel helpers all
		// depend on it being set.
		msgChatMoreLl = (MsgChatMoreView) v.findViewById(R.id.msgChatMoreLl);
		msgChatMoreLl.setOnMoreMenuClick(new MsgChatMoreView.onMoreMenuClickListener() {
			@Override
			public void onPicClick() {
			    if(clickListener != null) {
                    clickListener.sendPic();
                }
			}

			@Override
			public void onPhotoClick() {
                if(clickListener != null) {
                    clickListener.sendPhoto();
                }
			}

			@Override
			public void onResumeClick() {
				clickListener.sendResume();
			}

			@Override
			public void onGiftClick() {
                if(clickListener != null) {
                    clickListener.sendGift();
                }
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Every control registered with this as listener arrives here and is dispatched by its id.
		switch (v.getId()) {
			case R.id.emotion:
				showEmotionPanel();
				break;
			case R.id.send_sound:
				showSoundPanel();
				break;
			case R.id.send_pic:
				showMoreMenuPanel();
				break;
			case R.id.publish:
				sendMsg();
				break;
			case R.id.content:
				// Tapping the text box returns to plain typing by closing the emoji and more
				// panels and raising the keyboard.
				hiddenEmotionPanelView();
                msgChatMoreLl.setVisibility(View.GONE);
				showKeyBoard();
				break;
			case R.id.menuIb:
				showMenu();
				break;
			case R.id.keyboardIb:
				showInputBox();
				break;
			case R.id.menu1:
			case R.id.menu2:
			case R.id.menu3:
				menuClick(v);
				break;
			default:
				break;
		}
	}

	private void startImageSelActivity() {
		if (clickListener != null) {
			clickListener.sendPic();
		}
	}

	/**
	 * onTextChanged reports count characters inserted at start; both steps run on every edit,
	 * including setText.
	 */
	private TextWatcher contentWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			textChange();
			checkInput(s, start, count);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Returns early while a send is in progress, so button state stays as checkSendStart left it.
	 */
	private void textChange() {

		if (isProgressVisible()) {
			return;
		}

		String text = contentTxt.getText().toString();
		// Remaining characters; e.g. 805 characters gives n = -5, which disables send and shows -5
		// in the warning color.
		int n = MSG_MAX_LEN - text.length();

		showCharCountView(n);
		String textWithoutSpaces = text.replaceAll("\\s+", "");
		// Text made only of whitespace counts as empty, so send is disabled and the picture button
		// replaces it.
		if ((n < 0) || (textWithoutSpaces.length() <= 0)) {
			publish.setEnabled(false);
		} else {
			publish.setEnabled(true);
		}
		if (textWithoutSpaces.length() <= 0) {
			showSendPicBtn();
		} else {
			showPublishBtn();
		}
	}

	private void showSendPicBtn() {
		if (isProgressVisible()) {
			return;
		}
		sendPic.setVisibility(View.VISIBLE);
		publish.setVisibility(View.GONE);
	}

	private void showPublishBtn() {
		if (isProgressVisible()) {
			return;
		}
		sendPic.setVisibility(View.GONE);
		publish.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the counter only when n <= 10: n = 10 shows "10", n = 11 hides it; negative values use
	 * the negative color.
	 */
	private void showCharCountView(int n) {
		if (n <= 10) {
			charCount.setVisibility(View.VISIBLE);
			charCount.setText(String.valueOf(n));
			if (n < 0) {
				charCount.setTextColor(context.getResources().getColor(R.color.char_count_negative_color));
			} else {
				charCount.setTextColor(context.getResources().getColor(R.color.timeline_content_text_color));
			}
		} else {
			charCount.setVisibility(View.GONE);
		}
	}

	private boolean isEmotionPanelVisible() {
		return lyEmotionPager.getVisibility() == VISIBLE;
	}

	private void hiddenEmotionPanelView() {
		emotion.setImageResource(R.drawable.edit_ic_emotion);
		lyEmotionPager.setVisibility(View.GONE);
	}

	private void showEmotionPanelView() {
		emotion.setImageResource(R.drawable.edit_ic_keyboard);
		hideKeyBoard();
		lyEmotionPager.setVisibility(View.VISIBLE);
	}

	/**
	 * Toggles the emoji pager. The sound panel is always closed first because it hides the text
	 * box; if the pager was open, the keyboard comes back, otherwise the text box is restored and
	 * the pager replaces the keyboard.
	 */
	private void showEmotionPanel() {
		hiddenSoundPanelView();

		if (isEmotionPanelVisible()) {
			hiddenEmotionPanelView();
			showKeyBoard();
		} else {
			showEditTextView();
			showEmotionPanelView();
		}

		msgChatMoreLl.setVisibility(View.GONE);
	}

	private void showKeyBoard() {
		inputManager.showSoftInput(contentTxt, 0);
	}

	private void hideKeyBoard() {
		inputManager.hideSoftInputFromWindow(contentTxt.getWindowToken(), 0);
	}

	/**
	 * Ignores taps while the progress indicator is shown. The raw text, untrimmed, goes to the
	 * listener; the host clears the box through resetEditTextView.
	 */
	private void sendMsg() {
		if (progress.getVisibility() == View.VISIBLE) {
			return;
		}
		if (clickListener != null) {
			clickListener.send(contentTxt.getText().toString());
		}
	}

	/**
	 * Shows or hides the progress indicator and gives the send button the opposite visibility; the
	 * animation and picture button are left as they are.
	 */
	public void resetSendProgress(int visibility) {
		progress.setVisibility(visibility);
		if (visibility == VISIBLE) {
			publish.setVisibility(View.GONE);
		} else {
			publish.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Closes whichever of the emoji or sound panel is open and returns to the keyboard; does
	 * nothing if neither is open.
	 */
	public void hiddenEmotionAndSoundPanel() {
		if (isEmotionPanelVisible()) {
			hiddenEmotionPanelView();
			showKeyBoard();
		} else if (isSoundPanelVisible()) {
			hiddenSoundPanelView();
			showKeyBoard();
			showEditTextView();
		}
	}

	/**
	 * Unlike hiddenEmotionAndSoundPanel, this does not raise the keyboard; the keyboard is hidden
	 * only when neither panel was open. The more panel is closed in every case.
	 */
	public void hiddenAllPanel() {
		if (isEmotionPanelVisible()) {
			emotion.setImageResource(R.drawable.edit_ic_emotion);
			lyEmotionPager.setVisibility(View.GONE);
		} else if (isSoundPanelVisible()) {
			hiddenSoundPanelView();
			showEditTextView();
		} else {
			hideKeyBoard();
		}

		msgChatMoreLl.setVisibility(View.GONE);
	}

	/**
	 * setText("") also fires the watcher, which repeats the button swap unless a send is in
	 * progress.
	 */
	public void resetEditTextView() {
		showSendPicBtn();
		contentTxt.setText("");
	}

	/*
	 * 语音录制相关
	 */
	private void showSoundPanel() {
		// Drops rapid repeated taps so the permission request and panel toggle are not triggered
		// twice.
		if (ClickEvent.isFastClick()) {
			return;
		}

		hiddenEmotionPanelView();

		if (isSoundPanelVisible()) {
			showEditTextView();
			showKeyBoard();
			hiddenSoundPanelView();
		} else {
			checkAndShowSoundPanelView();
		}
		msgChatMoreLl.setVisibility(View.GONE);
	}

	/**
	 * A second tap while the panel is open does nothing rather than closing it. The text box is
	 * restored in case the sound panel had hidden it.
	 */
	private void showMoreMenuPanel() {
	    if(msgChatMoreLl.getVisibility() == View.VISIBLE) {
	        return;
        }

		hiddenEmotionPanelView();
		hiddenSoundPanelView();
		if (lyContent.getVisibility() != View.VISIBLE) {
			lyContent.setVisibility(View.VISIBLE);
		}
		hideKeyBoard();
		msgChatMoreLl.setVisibility(View.VISIBLE);
		if (clickListener != null) {
			clickListener.showMorePanel();
		}
	}

	private boolean isSoundPanelVisible() {
		return lySoundView.getVisibility() == VISIBLE;
	}

	@SuppressWarnings("unused")
	private boolean isSoundPanelGone() {
		return lySoundView.getVisibility() == GONE;
	}

	private void hiddenSoundPanelView() {
		sendSound.setImageResource(R.drawable.chat_send_sound_icon);
		lySoundView.setVisibility(View.GONE);
	}

	/**
	 * 申请录音权限，授权后显示语音面板
	 */
    private void checkAndShowSoundPanelView() {
        // The permission request needs the hosting BaseFragmentActivity; under any other context
        // the tap has no effect.
        Context context = getContext();
        if(!(context instanceof BaseFragmentActivity)){
            return;
        }

        PermissionLogInfo permissionLogInfo = new PermissionLogInfo();
        permissionLogInfo.setPageName("Im");
        BaseFragmentActivity activity = (BaseFragmentActivity) context;
        new PermissionCheckAuxiliary().apply(activity,
                PermissionInfoUtil.getAudioMessage(), new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType type) {
                // Only a granted result swaps the text box and keyboard for the recorder; any
                // other result leaves the bar unchanged.
                if (type != PermissionGrantedType.granted) {
                    return;
                }
                hiddenEditTextView();
                hideKeyBoard();

                showSendPicBtn();

                showSoundPanelView();
            }
        }, permissionLogInfo, Manifest.permission.RECORD_AUDIO);

    }

	private void showSoundPanelView() {
		sendSound.setImageResource(R.drawable.edit_ic_keyboard);
		lySoundView.setVisibility(View.VISIBLE);
	}

	private void hiddenEditTextView() {
		lyContent.setVisibility(View.GONE);
		charCount.setVisibility(View.GONE);
	}

	/**
	 * Restores the send button when any text exists (whitespace included, unlike textChange) and
	 * the counter when 10 or fewer characters remain.
	 */
	private void showEditTextView() {
		lyContent.setVisibility(View.VISIBLE);
		contentTxt.requestFocus();
		int n = contentTxt.getText().length();
		if (n > 0) {
			showPublishBtn();
		}
		if ((MSG_MAX_LEN - n) <= 10) {
			charCount.setVisibility(View.VISIBLE);
		}
	}

	public void setOnClickListener(MsgPublishView.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Ends the send state by stopping the spinner animation, then shows send or picture depending
	 * on whether the box holds any characters.
	 */
	public void checkSendFinish() {
		progress.clearAnimation();
		progress.setVisibility(View.GONE);
		if (contentTxt.getText().length() > 0) {
			publish.setVisibility(View.VISIBLE);
		} else {
			sendPic.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the send button and starts the spinner; while it is visible, textChange and sendMsg do
	 * nothing.
	 */
	public void checkSendStart() {
		publish.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
		progress.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_refresh_header));
	}

	private boolean isProgressVisible() {
		return progress.getVisibility() == VISIBLE;
	}

	/**
	 * 初始化自定义菜单
	 * 
	 * @param list
	 */
	public void setMenuList(List<MsgMenuInfo> list) {
		// A null or empty list leaves the menu button and menu row as they are.
		if (list == null || list.size() < 1) {
			return;
		}
		setMenuStatus(list);
	}

	/**
	 * Hides all three slots, then shows the first min(list size, 3); e.g. two entries leave menu3
	 * hidden and five entries show only the first three. It ends by switching the bar into menu
	 * mode.
	 */
	private void setMenuStatus(List<MsgMenuInfo> list) {
		// 显示自定义菜单按钮
		showMenuBtn();

		for (int i = 0; i < menuItems.length; i++) {
			menuItems[i].setVisibility(View.GONE);
		}

		for (int i = 0; i < list.size(); i++) {
			if (i >= menuItems.length) {
				break;
			}
			menuItems[i].setVisibility(View.VISIBLE);
			setMenuItem(menuItems[i], list.get(i));
		}

		showMenu();
	}

	/**
	 * 设置菜单参数
	 * 
	 * @param item
	 * @param info
	 */
	private void setMenuItem(LinearLayout item, MsgMenuInfo info) {
		TextView menuTv = (TextView) item.findViewById(R.id.menuTv);
		// Menu names are shortened through StringUtils.getEllipsesStr with a limit of 4.
		menuTv.setText(StringUtils.getEllipsesStr(info.getMenuName(), 4));
		View v = item.findViewById(R.id.moreIv);
		if (info.getChildMenu() == null || info.getChildMenu().size() < 1) {
			// 无二级菜单，隐藏小箭头
			v.setVisibility(View.GONE);
		} else {
			v.setVisibility(View.VISIBLE);
		}
		// The tag carries the entry to menuClick when the slot is tapped.
		item.setTag(info);
	}

	/**
	 * 显示自定义菜单按钮
	 */
	private void showMenuBtn() {
		menuIb.setVisibility(View.VISIBLE);
		divider.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示菜单
	 */
	private void showMenu() {
		keyboardRl.setVisibility(View.GONE);
		hiddenAllPanel();
		menuLl.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示输入框
	 */
	private void showInputBox() {
		// The reverse of showMenu; panels are not reopened.
		menuLl.setVisibility(View.GONE);
		keyboardRl.setVisibility(View.VISIBLE);
	}

	/**
	 * 菜单按钮点击事件
	 * 
	 * @param v
	 */
	private void menuClick(View v) {
		// The tag is set by setMenuItem, so a slot never configured through setMenuList passes
		// null here.
		MsgMenuInfo info = (MsgMenuInfo) v.getTag();
		if (clickListener != null) {
			clickListener.menuClick(v, info);
		}
	}

	/**
	 * 检测输入是否是@符号，@符号弹出@用户名窗口
	 * 
	 * @param s
	 * @param start
	 * @param length
	 */
	private void checkInput(CharSequence s, int start, int length) {

		// Only single-character insertions are checked, so pasting "@bob" (count 4) does not open
		// the mention picker.
		if (length != 1) {
			return;
		}

		// Extracts exactly the inserted character, from start to start + length.
		String text = s.toString().substring(start, length + start);
		if (text.equals("@")) {
			clickListener.mention();
		}
	}

	/**
	 * 插入@用户名
	 * 
	 * @param name
	 */
	public void insertUserName(String name) {

		int index = contentTxt.getSelectionStart();

		// Inserts the name plus a trailing space at the cursor position, without replacing any
		// selection.
		contentTxt.getEditableText().insert(index, name + " ");
	}

	public void showResumeView(boolean show) {
		// Delegates to the more panel to show or hide its resume entry.
		msgChatMoreLl.showResumeView(show);
	}

    public void hiddenMoreMenuPanel() {
        msgChatMoreLl.setVisibility(View.GONE);
    }

	public void hiddenGiftView() {
		msgChatMoreLl.hiddenGiftView();
	}
}

/*
 * Builds a forum subscription panel with two grids. The upper drag grid holds subscribed forums
 * behind a fixed "square" entry, and the lower grid holds unsubscribed forums.
 * resetForumSubscribeLayout loads both lists from ForumSubscribeFactory and must run before the
 * user touches the panel. Tapping a lower item animates a bitmap copy of it into the upper grid,
 * and removing an upper item in edit mode returns it to the lower adapter. After a move, or on
 * leaving edit mode, selectFinish compares the upper list without its first entry to
 * subscribeForums; when they differ it renumbers, saves locally, uploads for a positive user id
 * and posts a "subscribe_change" event. The isMove flag blocks taps while a move is in flight.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.event.MessageEvent;
import com.zenneto.forumsubscribe.ForumSubscribeFactory;
import com.zenneto.forumsubscribe.ForumSubscribeInfo;
import com.zenneto.forumsubscribe.ForumSubscribeServer;
import com.zenneto.forumsubscribe.ForumSubscribeUtil;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.ForumSubscribeAdapter;
import com.zenneto.ui.adapter.ForumSubscribeOtherAdapter;
import com.zenneto.utils.AliyunStatisticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the grid item click listener and the button click listener, and dispatches on the
 * id of the clicked parent or view.
 */
public class ForumSubscribeLayout extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

	private Context context;
	private ForumSubscribeAdapter subscribeAdapter;				// 频道已选adapter
	private ForumSubscribeOtherAdapter otherAdapter;				// 频道未选adapter
	private ForumDragGridView subscribeForumGv;							// 已选频道
	/**
	 * Set when a lower item is picked and cleared when its animation ends or the fallback path
	 * finishes; item taps and the close button are ignored while it is true.
	 */
	private boolean isMove = false;		// 是否在移动
	/**
	 * Last saved subscription list without the square entry; selectFinish compares the upper
	 * adapter's list against it.
	 */
	private List<ForumSubscribeInfo> subscribeForums = new ArrayList<ForumSubscribeInfo>();			//用户订阅论坛列表
	private List<ForumSubscribeInfo> otherForums = new ArrayList<ForumSubscribeInfo>();
	private ImageButton closeSubscribeButton;		//关闭按钮
	private TextView forumSuggestTv;						//论坛建议投诉
	private TextView editTv;										//论坛编辑
	private UserInfo userInfo;		//用户信息
	private CommonGridView otherForumGv;							//推荐订阅论坛
	private OnForumSubscribeOpListener forumSubscribeOpListener;
	/**
	 * Static, so it is shared by every instance and holds the value from the latest
	 * getSubscribeForumList call. Example: the square entry plus three stored forums, none flagged
	 * static, gives 1.
	 */
	public static int CANNOT_MOVE_NUM = 0;
	/**
	 * Code of the forum most recently added from the lower grid. It is cleared on reset, on an
	 * upper tap, or when that same forum is removed again, and it is passed to
	 * setForumSubscribeGone on close.
	 */
	private String addSubscribeForumCode;
	private LinearLayout otherForumLl;
	private TextView subscribeTipTv;

	public ForumSubscribeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ForumSubscribeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ForumSubscribeLayout(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Only inflates and wires the views; both adapters stay empty until resetForumSubscribeLayout
	 * fills them.
	 */
	private void init(Context context) {
		this.context = context;
		userInfo = new UserInfo(context);
		LayoutInflater.from(context).inflate(R.layout.popupwindow_forum_subscribe,
				this);

		subscribeForumGv = (ForumDragGridView) findViewById(R.id.subscribeForumGv);
		otherForumGv = (CommonGridView) findViewById(R.id.otherForumGv);
		closeSubscribeButton = (ImageButton) findViewById(R.id.closeSubscribeButton);
		forumSuggestTv = (TextView) findViewById(R.id.forumSuggestTv);
		editTv = (TextView) findViewById(R.id.editTv);
		otherForumLl = (LinearLayout) findViewById(R.id.otherForumLl);
		subscribeTipTv = (TextView) findViewById(R.id.subscribeTipTv);

		closeSubscribeButton.setOnClickListener(this);
		forumSuggestTv.setOnClickListener(this);
		editTv.setOnClickListener(this);

		subscribeAdapter = new ForumSubscribeAdapter(context);
		// On removal the forum is flagged unsubscribed, appended to the lower adapter and logged
		// as UnFollow. The pending added code is cleared if it matches, so closing the panel does
		// not report a forum that was dropped again.
		subscribeAdapter.setOnRemoveForumListener(new ForumSubscribeAdapter.OnRemoveForumListener() {
			
			@Override
			public void onRemove(ForumSubscribeInfo forumInfo) {
				forumInfo.setIsSubscribe(false);
				otherAdapter.addItem(forumInfo);
				aLiYunStatisticsForumFollowClick(false, forumInfo.getForumsCode());
				if(forumInfo.getForumsCode().equals(addSubscribeForumCode)){
					addSubscribeForumCode = null;
				}
			}
		});
		subscribeForumGv.setAdapter(subscribeAdapter);
		subscribeForumGv.setOnItemClickListener(this);

		otherAdapter = new ForumSubscribeOtherAdapter(context);
		otherForumGv.setAdapter(otherAdapter);
		otherForumGv.setOnItemClickListener(this);
		
		// A long press only switches into edit mode; further long presses while editing change
		// nothing here.
		subscribeForumGv.setOnForumItemLongClickListener(new ForumDragGridView.OnForumItemLongClickListener() {
			
			@Override
			public void onItemLongClick() {
				if(!isEditing()){
					setEditingView();
				}
				
			}
		});

	}

	/**
	 * 从数据库中获取关注的论坛
	 */
	private List<ForumSubscribeInfo> getSubscribeForumList() {
		List<ForumSubscribeInfo> forumListForumDB = ForumSubscribeFactory.getInstance(context).getForumSubscribeList(userInfo.getUserId());
		List<ForumSubscribeInfo> forumList = new ArrayList<ForumSubscribeInfo>();

		// Synthetic first entry whose name and code are both the square string, flagged static.
		// selectFinish drops index 0 on the assumption that this entry stays first.
		ForumSubscribeInfo forumSubscribeInfo = new ForumSubscribeInfo();
		forumSubscribeInfo.setName(context.getResources().getString(
				R.string.square));
		forumSubscribeInfo.setForumsCode(context.getResources().getString(
				R.string.square));
		forumSubscribeInfo.setIsStatic(true);
		forumList.add(forumSubscribeInfo);

		forumList.addAll(forumListForumDB);
		// CANNOT_MOVE_NUM is counted over the list that includes the square entry, while
		// subscribeForums gets the stored list without it, the same shape selectFinish compares.
		setCannotMoveNum(forumList);
		setSubscribeForums(forumListForumDB);
		return forumList;
	}

	/**
	 * 设置不可移动个数
	 */
	private void setCannotMoveNum(List<ForumSubscribeInfo> forumList) {

		int num = 0;
		for (ForumSubscribeInfo forumSubscribeInfo : forumList) {

			if (forumSubscribeInfo.isStatic()) {
				num++;
			}
		}
		CANNOT_MOVE_NUM = num;

	}

	/**
	 * 设置用户订阅的论坛
	 * @param forumList		关注的论坛列表.
	 */
	private void setSubscribeForums(List<ForumSubscribeInfo> forumList) {

		// Replaces the contents instead of appending, so repeated resets do not accumulate
		// duplicates.
		if(subscribeForums.size() > 0){
			subscribeForums.clear();
		}
		subscribeForums.addAll(forumList);
	}

	/**
	 * 获取未订阅的论坛
	 */
	private List<ForumSubscribeInfo> getOtherForumList() {
		// Unsubscribed forums for the current user; a copy is also kept in otherForums.
		List<ForumSubscribeInfo> forumList = ForumSubscribeFactory.getInstance(context).getForumMoreList(userInfo.getUserId());
		setOtherForums(forumList);
		return forumList;

	}
	
	private void setOtherForums(List<ForumSubscribeInfo> forumList) {

		if(otherForums.size() > 0){
			otherForums.clear();
		}
		otherForums.addAll(forumList);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position,
			long id) {
		// Ignores taps during a move so a second item cannot start before the first finishes.
		if (isMove) {
			return;
		}
		
		switch (parent.getId()) {
		case R.id.subscribeForumGv: 
			// Upper taps do nothing in edit mode. Outside it they close the panel with a null
			// added code and report the position, where the square entry is position 0.
			if(!isEditing()){
				if(forumSubscribeOpListener != null){
					addSubscribeForumCode = null;
					forumSubscribeOpListener.setForumSubscribeGone(addSubscribeForumCode);
					forumSubscribeOpListener.onForumItemClick(position);
				}
			}
			
			break;
		case R.id.otherForumGv:
			// Bitmap snapshot of the tapped cell, used as the flying copy for the move animation.
			final ImageView moveImageView = getView(view);
			if (moveImageView != null) {
				TextView newTextView = (TextView) view.findViewById(R.id.forumNameTv);
				// The start point is the window location of the name text inside the tapped cell.
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);
				final ForumSubscribeInfo channel = ((ForumSubscribeOtherAdapter)parent.getAdapter()).getItem(position);
				
				// The forum is added to the upper adapter at once but hidden, so its target cell
				// exists to be measured while the flying copy is shown.
				subscribeAdapter.setVisible(false);
				
				channel.setIsSubscribe(true);
				subscribeAdapter.addItem(channel);
				isMove = true;
				
				// The 50 ms delay lets the upper grid lay out the new cell first; the last visible
				// child is taken as the animation target.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						try {
							int[] endLocation = new int[2];
							subscribeForumGv.getChildAt(subscribeForumGv.getLastVisiblePosition()).getLocationInWindow(endLocation);
							otherAdapter.setRemove(position);
							MoveAnim(moveImageView, startLocation, endLocation, channel, otherForumGv);
						} catch (Exception localException) {
							subscribeAdapter.setVisible(true);
							subscribeAdapter.notifyDataSetChanged();
							otherAdapter.setRemove(position);
							otherAdapter.remove();
							isMove = false;
							addSubscribeForumCode = channel.getForumsCode();
							selectFinish();
							aLiYunStatisticsForumFollowClick(true, channel.getForumsCode());
						}
					}
				}, 50L);
			}
			break;
		}
		
	}

	/**
	 * 点击ITEM移动动画
	 */
	private void MoveAnim(View moveView, int[] startLocation,
			int[] endLocation, final ForumSubscribeInfo moveChannel,
			GridView clickGridView) {
		// The flying view is placed in an overlay at the snapshot's window location and translated
		// from the start point to the end point over 300 ms.
		int[] initLocation = new int[2];
		moveView.getLocationInWindow(initLocation);
		final ViewGroup moveViewGroup = getMoveViewGroup();
		final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
		
		TranslateAnimation moveAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		moveAnimation.setDuration(300L);
		AnimationSet moveAnimationSet = new AnimationSet(true);
		// No fill-after, because the overlay and copy are removed as soon as the animation ends.
		moveAnimationSet.setFillAfter(false);
		moveAnimationSet.addAnimation(moveAnimation);		
		mMoveView.startAnimation(moveAnimationSet);
		
		moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				isMove = true;
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
								
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// Detaches the copy and its overlay from the decor view, reveals the hidden upper
				// cell and drops the pending lower item. It then clears isMove, remembers the
				// code, saves and logs Follow.
				moveViewGroup.removeView(mMoveView);	// 去除移动VIEW
				((ViewGroup) moveViewGroup.getParent()).removeView(moveViewGroup);
				subscribeAdapter.setVisible(true);			// 显示被点击的View
				subscribeAdapter.notifyDataSetChanged();
				otherAdapter.remove();		// 移除被点击的View
				isMove = false;
				addSubscribeForumCode = moveChannel.getForumsCode();
				selectFinish();
				aLiYunStatisticsForumFollowClick(true, moveChannel.getForumsCode());
			}
		});
	}


	/**
	 * Adds the view to the overlay LinearLayout with margins equal to its window coordinates, so
	 * it appears at that spot on screen.
	 */
	private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
		int x = initLocation[0];
		int y = initLocation[1];
		viewGroup.addView(view);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLayoutParams.leftMargin = x;
		mLayoutParams.topMargin = y;
		view.setLayoutParams(mLayoutParams);
		return view;
	}

	/**
	 * Requires the context to be an Activity, otherwise the cast throws ClassCastException. Adds a
	 * full-size LinearLayout to the decor view as an overlay, which the caller must remove.
	 */
	private ViewGroup getMoveViewGroup() {
		ViewGroup moveViewGroup = (ViewGroup) ((Activity) context).getWindow()
				.getDecorView();
		LinearLayout moveLinearLayout = new LinearLayout(context);
		moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		moveViewGroup.addView(moveLinearLayout);
		return moveLinearLayout;
	}

	/**
	 * 获取点击的Item的对应View，
	 */
	private ImageView getView(View view) {
		// Destroying and re-enabling the drawing cache captures a fresh rendering; createBitmap
		// copies it so the snapshot outlives disabling the cache.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(context);
		iv.setImageBitmap(cache);
		return iv;
	}

	/**
	 * 当选择完频道之后处理相关变化
	 */
	private void selectFinish() {

		// Deferred by 50 ms, while updateOtherForumLl below runs immediately, before the save.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				
				List<ForumSubscribeInfo> subscribeList = subscribeAdapter.getChannelList();
				List<ForumSubscribeInfo> newForumList = new ArrayList<ForumSubscribeInfo>();
				newForumList.addAll(subscribeList);
				// Drops index 0, the square entry, so the comparison and the saved order cover
				// only real subscriptions.
				if(newForumList.size() > 0){
					newForumList.remove(0);
				}
				
				boolean isForumSubscribeChange = ForumSubscribeUtil.isForumSubscribeListChange(subscribeForums, newForumList);
				if(isForumSubscribeChange){
					// The order follows position, e.g. three forums get 0, 1 and 2.
					for(int i=0 ; i < newForumList.size(); i++){
						newForumList.get(i).setBannerOrder(i);
					}
					// The new list becomes the baseline for the next comparison.
					subscribeForums = newForumList;
					
					// One timestamp is shared by the local status update and the server commit.
					long time = System.currentTimeMillis();
					long userID = userInfo.getUserId();
					ForumSubscribeFactory.getInstance(context).setForumList(userID, newForumList);
					ForumSubscribeFactory.getInstance(context).updateForumStatus(userID, false, time);
					if(userID > 0){
						ForumSubscribeServer.getInstance(context).commitForumSubscribeToServer(newForumList, time);
					}
					sendForumChangeEventBus();
				}
				
			}
		}, 50L);
		
		updateOtherForumLl();
	}
	
	private void sendForumChangeEventBus() {
		// Posted on the default EventBus so other screens can reload their subscriptions.
		MessageEvent mEvent = new MessageEvent("subscribe_change");
		EventBus.getDefault().post(mEvent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closeSubscribeButton:
			// Closing is ignored mid-animation and reports the last added forum code, or null.
			if(!isMove){
				if(forumSubscribeOpListener != null){
					forumSubscribeOpListener.setForumSubscribeGone(addSubscribeForumCode);
				}
			}
			break;
		case R.id.editTv:
			// Leaving edit mode saves any reorder or removal through selectFinish.
			if(isEditing()){
				setDefaultView();
				selectFinish();
			}else{
				setEditingView();
			}
			break;
		case R.id.forumSuggestTv:
			if(forumSubscribeOpListener != null){
				forumSubscribeOpListener.onForumSuggestClick();
			}
			break;
		}
	}

	private void setEditingView() {
		editTv.setText(R.string.finish);
		subscribeTipTv.setText(R.string.forum_subscribe_move_tip);
		subscribeAdapter.setIsShowDeleteBtn(true);
		hideOtherForumLl();
	}
	
	private void setDefaultView() {
		editTv.setText(R.string.forum_subscribe_order);
		subscribeTipTv.setText(R.string.forum_subscribe);
		subscribeAdapter.setIsShowDeleteBtn(false);
		showOtherForumLl();
	}
	
	private void hideOtherForumLl(){
		otherForumLl.setVisibility(GONE);
	}
	
	private void showOtherForumLl(){
		otherForumLl.setVisibility(VISIBLE);
	}
	
	/**
	 * The lower section is hidden when the lower adapter's list is null or empty.
	 */
	private void updateOtherForumLl(){
		if(isOtherForumNull()){
			hideOtherForumLl();
		}else{
			showOtherForumLl();
		}
	}
	private boolean isOtherForumNull(){
		List<ForumSubscribeInfo> otherForumList = otherAdapter.getChannelList();
		return otherForumList == null || otherForumList.size() < 1;
	}

	/**
	 * Edit mode is exactly the adapter's delete-button flag; no separate field tracks it.
	 */
	private boolean isEditing() {
		return subscribeAdapter.isShowDeleteBtn();
	}
	
	public void setOnForumDragGridViewItemClick(OnForumSubscribeOpListener forumSubscribeOpListener) {
		this.forumSubscribeOpListener = forumSubscribeOpListener;
	}

	public interface OnForumSubscribeOpListener{
		void setForumSubscribeGone(String addSubscribeForumCode);
		void onForumSuggestClick();
		void onForumItemClick(int position);
	}
	
	/**
	 * Logs a Follow or UnFollow event labelled with the forum code and this class's simple name.
	 */
	private void aLiYunStatisticsForumFollowClick(boolean isSubscribe, String forumCode) {
		
		Map<String,String> eventLabel = new HashMap<String,String>();
		eventLabel.put("ForumCode", forumCode);
		String listName = isSubscribe ? "Follow" :"UnFollow";
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(listName, getClass().getSimpleName(), eventLabel);
	}
	
	/**
	 * Public entry point that reloads both lists, clears the pending added code, leaves edit mode
	 * and marks the current forum. setDefaultView shows the lower section, then updateOtherForumLl
	 * hides it again if it is empty.
	 */
	public void resetForumSubscribeLayout(String currentForumCode){
		addSubscribeForumCode = null;
		subscribeAdapter.setListDate(getSubscribeForumList());
		subscribeAdapter.setIsShowDeleteBtn(false);
		
		otherAdapter.setListDate(getOtherForumList());
		
		setForumSubscribeSelectedPosition(currentForumCode);
		
		setDefaultView();
		updateOtherForumLl();
	}

	private void setForumSubscribeSelectedPosition(String currentForumCode) {
		subscribeAdapter.setCurrentSelectedForum(currentForumCode);
		
	}
	
}

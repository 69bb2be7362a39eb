/*
 * Shows a full-screen popup with a grid of the current site's forums and passes on the one the
 * user picks. The constructor inflates the layout and fills the adapter once. showPopWindow
 * refreshes the list, fades in the backdrop, slides the grid up and shows the window. Closing
 * through dismiss, the back key or a backdrop tap slides the grid down and fades the backdrop
 * before the base dismiss runs. Picking a forum closes the window at once and then calls the
 * listener set with setForumSelectListener.
 */
package com.zenneto.ui.composepop;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.forum.ForumFactory;
import com.zenneto.forum.ForumInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.ComposeForumAdapter;
import com.zenneto.utils.Utility;

import java.util.List;

public class ForumSelectPopWin extends PopupWindow implements View.OnClickListener {
	private String TAG = ForumSelectPopWin.class.getSimpleName();
	/**
	 * The activity that owns the popup, used to inflate the layout and to load the resources and
	 * animations.
	 */
	Activity mContext;
	private int statusBarHeight;
	private Bitmap mBitmap=null;
	private Bitmap overlay=null;
	private RelativeLayout lyForums;
	private GridView gridView;
	private ComposeForumAdapter adapter;
	/**
	 * The handler is bound to the thread that constructs the popup and runs the delayed slide-in.
	 */
	private android.os.Handler mHandler=new Handler();
	private ForumSelectListener listener;
	/**
	 * This is how far the grid slides down when closing; init sets it to the screen height so the
	 * grid leaves the screen entirely.
	 */
	private int height;
	
	
	public ForumSelectPopWin(Activity context) {
		super(context);
		this.mContext = context;
		init();

	}
	
	/**
	 * The list is read again on each call, for the site id stored in settings at that moment, so a
	 * site change shows up on the next showPopWindow.
	 */
	private List<ForumInfo> getForumList(){
		return ForumFactory.getInstance().getForumList(SettingCacheUtils.getSiteId());
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.compose_forum_popup, null);
		this.setContentView(view);
		lyForums=(RelativeLayout)view.findViewById(R.id.ly_forums);
		gridView=(GridView)view.findViewById(R.id.gridview);
		adapter=new ComposeForumAdapter(mContext, getForumList());
		gridView.setSelector(R.drawable.transparent);
		gridView.setAdapter(adapter);
		// ly_forums is the translucent backdrop; tapping it goes through onClick to the animated
		// dismiss.
		lyForums.setOnClickListener(this);
	}

	private void init() {
		initView();
		// PopupWindow only reacts to outside touches and the back key when a background is set,
		// hence the transparent drawable.
		this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.transparent));
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// This is the default slide distance used by closeAnimation.
		height=Utility.getScreenHeight();
	}
	
	private Bitmap blur(){
		if (null!=overlay) {
			return overlay;
		}
		long start=System.currentTimeMillis();
		View dView=mContext.getWindow().getDecorView();
		dView.setDrawingCacheEnabled(true);
		dView.buildDrawingCache(true);
		mBitmap=dView.getDrawingCache();
		 int scaleRatio=8;//位图缩放比例
		 int blurRadius=10;//模糊半径
		 overlay = Bitmap.createBitmap(mBitmap.getWidth() / scaleRatio,
	                (height = mBitmap.getHeight()) / scaleRatio, Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(overlay);
	        canvas.scale(1 / (float) scaleRatio, 1 / (float) scaleRatio);
	        Paint paint = new Paint();
	        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
	        canvas.drawBitmap(mBitmap, 0, 0, paint);
	        overlay = FastBlur.doBlur(overlay, blurRadius, true);
	        Log.i(TAG, "blur time is:"+(System.currentTimeMillis()-start));
		 return overlay;
	}
	
	/**
	 * This calls the base dismiss directly, skipping the overridden animated one; every close path
	 * ends here.
	 */
	private void colseSelf(){
		super.dismiss();
	}
	
	private void dimissForums(){
		lyForums.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.compose_popup_fade_out));
		// The 200 ms delay lets the fade-out play before the window is removed.
		lyForums.postDelayed(new Runnable() {
			@Override
			public void run() {
				colseSelf();
			}
		}, 200);
	}
	
	@Override
	public void dismiss() {
	    closeAnimation();
	}
	
	public void showPopWindow(View parent){
		//更新版块列表
		adapter.updateForums(getForumList());
		// Animations are started before showAtLocation; the slide-in is posted 50 ms later so it
		// runs once the window is on screen.
		showAnimation();
		showAtLocation(parent, Gravity.BOTTOM, 0, statusBarHeight);
	}

	private void showAnimation(){
		//半透背景进入动画
		lyForums.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.compose_popup_fade_in));
		//版块弹出动画
		if (Build.VERSION.SDK_INT<11) {//系统版本小于3.0不执行动画
			return;
		}
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The grid starts 600 px below its place and rises to 0 over 300 ms, with a
				// KickBackAnimator as the evaluator shaping the intermediate values.
				ValueAnimator animator=ObjectAnimator.ofFloat(gridView, "translationY", 600,0);
				animator.setDuration(300);
				KickBackAnimator kickAnimator=new KickBackAnimator();
				kickAnimator.setDuration(150);
				animator.setEvaluator(kickAnimator);
				animator.start();
			}
		}, 50);
	}
	
	private void closeAnimation(){
		// Below API 11 there are no property animators, so the slide is skipped and only the
		// fade-out runs.
		if (Build.VERSION.SDK_INT<11) {
			dimissForums();
			return;
		}
		ValueAnimator animator=ObjectAnimator.ofFloat(gridView, "translationY", 0,height);
		animator.setDuration(200);
		animator.start();
		// The listener is added after start but still gets onAnimationEnd, because the 200 ms
		// animation finishes on a later frame.
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				dimissForums();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_forums:
			dismiss();
			break;
		}
	}
	
	/**
	 * This frees the bitmap memory held in both fields and nulls them.
	 */
	public void destroy() {
		if (overlay!=null) {
			overlay.recycle();
			overlay=null;
		}
		if (mBitmap!=null) {
			mBitmap.recycle();
			mBitmap=null;
		}
	}
	
	private void forumItemClick(ForumInfo info){
		// With no listener the pick is dropped, but the popup has already closed.
		if (listener==null) {
			return;
		}
		listener.itemClick(info);
	}
	
	private void delayItemClick(final ForumInfo info){
		// Posting defers the close until the adapter's click handling returns; the window closes
		// without animation, and only then is the caller told.
		lyForums.post(new Runnable() {
			@Override
			public void run() {
				colseSelf();
				forumItemClick(info);
			}
		});
	}
	
	public void setForumSelectListener(final ForumSelectListener listener){
		this.listener=listener;
		if (adapter==null) {
			return;
		}
		// The adapter gets a wrapper rather than the caller's listener, so every pick closes the
		// popup before it is reported.
		adapter.setForumSelectListener(new ForumSelectListener() {
			@Override
			public void itemClick(ForumInfo info) {
				delayItemClick(info);
			}
		});
	}

}

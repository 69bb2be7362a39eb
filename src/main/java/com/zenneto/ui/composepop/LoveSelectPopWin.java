/*
 * Shows a full-screen popup offering two publish choices, love and general, and reports the chosen
 * one through PublishListener. showPopWindow sets both labels from the member flag, fades in the
 * backdrop, slides the option panel up and shows the window. Dismissing slides the panel down and
 * fades the backdrop before the base dismiss runs. The options use touch handling rather than
 * click listeners. A press shrinks the option, and a release grows it back. When that animation
 * ends, the popup closes and the listener is called, with the view's tag deciding which method
 * runs.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

public class LoveSelectPopWin extends PopupWindow implements View.OnClickListener {
	private String TAG = LoveSelectPopWin.class.getSimpleName();
	Activity mContext;
	private int statusBarHeight;
	private Bitmap mBitmap=null;
	private Bitmap overlay=null;
	private RelativeLayout lyPop;
	private android.os.Handler mHandler=new Handler();
	private int height;
	private LinearLayout lyPublishLove;
	private LinearLayout lyPublishGeneral;
	/**
	 * lyPublish is the panel holding both options; it is the only view slid in and out.
	 */
	private LinearLayout lyPublish;
	private PublishListener listener;
	/**
	 * These tags are set on the option views; itemClick tests only for the general tag, so any
	 * other tag leads to onLove.
	 */
	private static final String PUBLISH_TYPE_LOVE="love";
	private static final String PUBLISH_TYPE_GENERAL="general";
	private TextView tvPublishLove;
	private TextView tvPublishGeneral;
	/**
	 * This flag comes from the last showPopWindow and is passed unchanged to onLove.
	 */
	private boolean isLoveMember;
	
	public LoveSelectPopWin(Activity context) {
		super(context);
		this.mContext = context;
		init();
	}
	

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.compose_love_popup, null);
		this.setContentView(view);
		lyPop=(RelativeLayout)view.findViewById(R.id.ly_publish_pop);
		lyPublish=(LinearLayout)view.findViewById(R.id.ly_publish);
		lyPublishLove=(LinearLayout)view.findViewById(R.id.ly_publish_love);
		lyPublishGeneral=(LinearLayout)view.findViewById(R.id.ly_publish_general);
		tvPublishLove=(TextView)view.findViewById(R.id.tv_publish_love);
		tvPublishGeneral=(TextView)view.findViewById(R.id.tv_publish_general);
		// Only the backdrop gets a click listener; tapping it dismisses with animation.
		lyPop.setOnClickListener(this);
		lyPublishLove.setTag(PUBLISH_TYPE_LOVE);
		lyPublishGeneral.setTag(PUBLISH_TYPE_GENERAL);
		// The options get touch listeners instead of click listeners so that press and release can
		// each drive their own zoom animation.
		setOnTouchListener(lyPublishLove);
		setOnTouchListener(lyPublishGeneral);
	}

	private void init() {
		initView();
		this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.transparent));
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// This is the slide distance used by closeAnimation, so the panel leaves the screen.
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
	 * This calls the base dismiss directly, bypassing the animated override; every close path
	 * finishes here.
	 */
	private void colseSelf(){
		super.dismiss();
	}
	
	private void dimissForums(){
		lyPop.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.compose_popup_fade_out));
		// The 200 ms delay lets the backdrop fade-out play before the window goes.
		lyPop.postDelayed(new Runnable() {
			@Override
			public void run() {
				colseSelf();
			}
		}, 200);
	}
	
	@Override
	public void dismiss() {
	    // Back-key and outside-touch dismissals from PopupWindow also land here, so they animate
	    // too.
	    closeAnimation();
	}
	
	public void showPopWindow(View parent,boolean isLoveMember){
		this.isLoveMember=isLoveMember;
		// Members see the edit-member-info label on the love option, and non-members see the
		// join-community label; the general option's text differs between the two cases as well.
		if (isLoveMember) {
			tvPublishLove.setText(R.string.forum_modify_member_info);
			tvPublishGeneral.setText(R.string.forum_publish_general);
		}else {
			tvPublishLove.setText(R.string.forum_join_love_community);
			tvPublishGeneral.setText(R.string.forum_publish_general_well);
		}
		showAnimation();
		showAtLocation(parent, Gravity.BOTTOM, 0, statusBarHeight);
	}

	private void showAnimation(){
		//半透背景进入动画
		lyPop.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.compose_popup_fade_in));
		if (Build.VERSION.SDK_INT<11) {//系统版本小于3.0不执行动画
			return;
		}
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The panel rises from 600 px below to its place over 300 ms, with
				// KickBackAnimator as the evaluator.
				ValueAnimator animator=ObjectAnimator.ofFloat(lyPublish, "translationY", 600,0);
				animator.setDuration(300);
				KickBackAnimator kickAnimator=new KickBackAnimator();
				kickAnimator.setDuration(150);
				animator.setEvaluator(kickAnimator);
				animator.start();
			}
		}, 50);
	}
	
	private void closeAnimation(){
		// Below API 11 the slide is skipped and only the fade-out runs.
		if (Build.VERSION.SDK_INT<11) {
			dimissForums();
			return;
		}
		ValueAnimator animator=ObjectAnimator.ofFloat(lyPublish, "translationY", 0,height);
		animator.setDuration(200);
		animator.start();
		// The listener is added after start but still fires, since the animation ends on a later
		// frame.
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
		case R.id.ly_publish_pop:
			dismiss();
			break;
		}
	}
	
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
	
	private void delayItemClick(final View view){
		// Posting to the option view's queue lets the zoom animation's callback return first; the
		// popup then closes without animation and the listener is told.
		view.post(new Runnable() {
			@Override
			public void run() {
				colseSelf();
				itemClick(view);
			}
		});
	}
	
	public interface PublishListener{
		public void onLove(boolean isLoveMember);
		public void onGeneral();
	}
	
	public void setPublishListener(PublishListener listener){
		this.listener=listener;
	}
	
	private void zoomOut(View v){
		// Pressing an option shrinks it.
		v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.compose_zoom_out));
	}
	
	/**
	 * isUp is true only for a release; a cancelled gesture grows the option back without reporting
	 * anything.
	 */
	private void zoomIn(final View v,final boolean isUp){
		Animation inAnim=AnimationUtils.loadAnimation(mContext, R.anim.compose_zoom_in);
		inAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if (isUp) {
					delayItemClick(v);
				}
			}
		});
		v.startAnimation(inAnim);
	}
	
	private void itemClick(View view){
		if (listener==null) {
			return;
		}
		// getTag is never null here because initView tags both option views, and these are the
		// only views handled by this touch listener.
		if (view.getTag().equals(PUBLISH_TYPE_GENERAL)) {
			listener.onGeneral();
		}else {
			listener.onLove(isLoveMember);
		}
	}
	
	private void setOnTouchListener(final View view){
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Masking drops the pointer-index bits so the switch compares plain action codes.
				switch (event.getAction()&MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					zoomOut(view);
					// Returning true on DOWN is what makes the view receive the UP or CANCEL that
					// ends the gesture.
					return true;
				case MotionEvent.ACTION_UP:
					// There is no bounds check, so releasing after dragging off the option still
					// selects it.
					zoomIn(view, true);
					return false;
				case MotionEvent.ACTION_CANCEL:
					zoomIn(view, false);
					return false;
				}
				// Moves and other actions are ignored, so the option stays shrunk until the
				// gesture ends.
				return false;
			}
		});
	}

}

/*
 * Plays timed visual effects on views supplied by the caller. Each public start method builds an
 * image URL from an effect name with getEffectUri, loads it through CloudImageLoader, and drives
 * view animations, property animators or leonids particle systems. Each ends by calling the
 * caller's EffectAnimationListener through animationEnd, from a timer, animator or load-failure
 * callback. All effects share one TimerUtils, one CountDownTimer, one falling-particle system and
 * a five-slot AnimatorSet array. Multi-image effects mark each loaded view by storing an ImageSize
 * in its tag, and a gate method called from every load callback returns until all tags are set.
 * clearEffect and its variants hide the views, cancel particles, stop both timers and cancel every
 * stored AnimatorSet.
 */
package com.zenneto.logic;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.enums.EffectActionType;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.ImageSize;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.support.CountDownTimer;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.TimerUtils;
import com.zenneto.utils.Utility;
import com.plattysoft.leonids.ParticleSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one activity: both constructors create a CloudImageLoader bound to it, and
 * the activity also supplies resources, animation XML and, when viewGroup is null, the host of the
 * particle systems.
 */
public class EffectAnimation {

	/**
	 * Path segment placed between the CDN base URL and the density folder in getEffectUri.
	 */
	private static final String EFFECT_DIR_ROOT = "/frontEnd/app/common/android/effect/";
	/**
	 * Density folders that getResolution picks from densityDpi; the chosen one becomes part of
	 * every effect URL.
	 */
	private static final String HDPI = "drawable-hdpi/";
	private static final String XHDPI = "drawable-xhdpi/";
	private static final String XXHDPI = "drawable-xxhdpi/";
	private static final String XXXHDPI = "drawable-xxhdpi/";
	
	/**
	 * Created in both constructors and used for every effect image load and cache lookup.
	 */
	private CloudImageLoader imageLoader;
	/**
	 * Single timer shared by all effects and created lazily in startTimer; each startTimer call
	 * sets its total and listener again, so it holds the listener of the latest call.
	 */
	private TimerUtils effectTimer;
	/**
	 * Drives the bottom-up reveal in startXiangShangCaChu; it is created on first use and stopped
	 * by clearEffect.
	 */
	private CountDownTimer xiangShangCaChuTimer;
	
	/**
	 * Particle host for showYanHua and startDiaoLuo; when it is null, as with the one-argument
	 * constructor, the particle systems are built from the activity instead.
	 */
	private ViewGroup viewGroup; // 粒子特效的载体
	
	/**
	 * Source of resources and animation XML, and of the window measured by
	 * getActivityVisibleHeight.
	 */
	private Activity activity;
	
	// icon
	private int[] materialResId = {R.id.materialIv1,R.id.materialIv2,R.id.materialIv3,R.id.materialIv4,R.id.materialIv5};
	// 动画集
	private AnimatorSet[] animatorSetArray = {null,null,null,null,null};
	// 掉落特效
	private ParticleSystem diaoLuo;
	
	/**
	 * Without a viewGroup, every particle system takes the activity as its host.
	 */
	public EffectAnimation(Activity activity) {
		this.activity = activity;
		imageLoader = new CloudImageLoader(activity);
	}
	
	public EffectAnimation(Activity activity, ViewGroup viewGroup) {
		this.activity = activity;
		this.viewGroup = viewGroup;
		imageLoader = new CloudImageLoader(activity);
	}

	/**
	 * 动画结束
	 * @param imageView
	 */
	private void onEffectAnimationOnEnd(SimpleImageView imageView){
		// Any exception here is caught and ignored, so clearing the view cannot throw out of an
		// animator's end callback.
		try {
			imageView.setImageResource(R.drawable.transparent);
			imageView.invalidate();
			imageView.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 启动弹幕动画
	 * 
	 * @param imageView
	 * @param offsetX
	 * @param effectAnimationListener
	 */
	private void startDanMuAnimation(final SimpleImageView imageView, final float offsetX, final EffectAnimationListener effectAnimationListener){
		// Slides from +offsetX to -offsetX on translationX; with offsetX equal to the screen
		// width, a view at x 0 enters from just past the right edge and leaves just past the left
		// edge.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "translationX", new float[] { offsetX, -offsetX });
		final AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationCancel(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				onEffectAnimationOnEnd(imageView);
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			@Override
			public void onAnimationStart(Animator animation) {
			}
		});
		// The timer below, not this set, reports the end to the caller; its timeUp cancels
		// whatever is still stored in animatorSetArray before calling animationEnd.
		animatorSet.setDuration(8000);
		animatorSet.play(objectAnimator);
		animatorSet.start();
		startTimer(8500, new TimerUtils.TimerListener() {
			@Override
			public void timeUp() {
				clearAnimationSets();
				animationEnd(effectAnimationListener);
			}
		});
		// Stored in slot 0 so clearAnimationSets can cancel it early; cancelling also runs
		// onAnimationEnd above, which clears and hides the view.
		animatorSetArray[0] = animatorSet;
	}
	
	/**
	 * 弹幕
	 * 
	 * @param imageView
	 * @param effectName
	 * @param effectAnimationListener
	 */
	public void startDanMu(final SimpleImageView imageView, String effectName, final EffectAnimationListener effectAnimationListener){
		// The view is shown before loading; in this method both failure paths hide it again and
		// still call animationEnd, so the caller is not left waiting.
		imageView.setVisibility(View.VISIBLE);
		ImageOptions imageOptions = imageLoader.getImageOption(0);
		String effectUrl = getEffectUri(effectName);
		imageLoader.displayImage(effectUrl, imageView, imageOptions, new ImageLoadingListener() {
			@Override
			public void onComplete(String imageUri, SimpleImageView loadedView, Object loadedImage) {
				if (imageView == null) {
					return ;
				}
				// GIFs are sized from the cached file's pixel dimensions: the view stays hidden
				// until findImageFromCache returns, then it is resized and animated. Other images
				// span the full width at a fixed 118 dp height and travel one screen width.
				if (imageUri.endsWith(".gif")) {
					imageView.setVisibility(View.GONE);
					imageLoader.findImageFromCache(imageUri, new FileLoadingListener() {
						@Override
						public void onComplete(String imageUri, File file) {
							imageView.setVisibility(View.VISIBLE);
							ImageSize imageSize = getImageSize(file.getAbsolutePath());
							ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
							layoutParams.width = imageSize.getWidth();
							layoutParams.height = imageSize.getHeight();
							imageView.setLayoutParams(layoutParams);
							// Example: screen width 1080 and a 300 px wide GIF give (1080 - 300) /
							// 2 + 300 = 690, so translationX runs from 690 to -690; a horizontally
							// centred view (left edge 390) starts with its left edge at 1080 and
							// ends with its right edge at 0.
							float offsetX = (Utility.getScreenWidth() - imageSize.getWidth())/2f + imageSize.getWidth();
							startDanMuAnimation(imageView, offsetX,effectAnimationListener);
						}
						
						@Override
						public void onFailed(String imageUri, FailReason failReason) {
							if (imageView != null) {
								imageView.setVisibility(View.GONE);
							}
							animationEnd(effectAnimationListener);
						}
					});
				} else {
					ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
					layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					layoutParams.height = Utility.dip2px(118);
					imageView.setLayoutParams(layoutParams);
					float offsetX = Utility.getScreenWidth();
					startDanMuAnimation(imageView, offsetX,effectAnimationListener);
				}
				
			}
			
			@Override
			public void onFailed(String imageUri, SimpleImageView loadedView,FailReason failReason) {
				if (imageView != null) {
					imageView.setVisibility(View.GONE);
				}
				animationEnd(effectAnimationListener);
			}
		});
	}
	
	/**
	 * 启动下拉动画
	 * 
	 * @param imageView
	 */
	public void startXiaLa(final ViewGroup container,final SimpleImageView imageView, String effectName, final EffectAnimationListener effectAnimationListener){
		
		// The whole container, not just imageView, is made visible here, and the timer below hides
		// it again.
		container.setVisibility(View.VISIBLE);
		
		ImageOptions imageOptions = imageLoader.getImageOption(0);
		String effectUri = getEffectUri(effectName);
		imageLoader.displayImage(effectUri, imageView, imageOptions, new ImageLoadingListener() {
			@Override
			public void onComplete(String imageUri, SimpleImageView loadedView, Object loadedImage) {
				if (imageView == null) {
					return ;
				}
				// The animation listener does nothing; the end of the effect is driven only by the
				// timer started below.
				Animation animation = AnimationUtils.loadAnimation(activity, R.anim.effect_xiala);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						
					}
				});
				imageView.startAnimation(animation);
				startTimer(6000, new TimerUtils.TimerListener() {
					@Override
					public void timeUp() {
						container.setVisibility(View.GONE);
						animationEnd(effectAnimationListener);
					}
				});
			}
			
			@Override
			public void onFailed(String imageUri, SimpleImageView loadedView,FailReason failReason) {
				if (imageView != null) {
					imageView.setVisibility(View.GONE);
				}
				animationEnd(effectAnimationListener);
			}
		});
	}

	
	/**
	 * 烟花部分 ------------------------------------------------------- start
	 */	
	
	/**
	 * 启动烟花特效
	 * 
	 * @param relativeLayout
	 */
	public void starYanHua(RelativeLayout relativeLayout,final EffectAnimationListener effectAnimationListener){
		final RelativeLayout container = relativeLayout;
		relativeLayout.setVisibility(View.VISIBLE);
		// Six anchor views inside the container mark the firework positions, and showYanHua visits
		// them in array order.
		final View[] viewArray = {
				container.findViewById(R.id.yanHua1),
				container.findViewById(R.id.yanHua2),
				container.findViewById(R.id.yanHua3),
				container.findViewById(R.id.yanHua4),
				container.findViewById(R.id.yanHua5),
				container.findViewById(R.id.yanHua6)
		};
		// The first burst is posted 100 ms after the container is made visible; the final timer
		// hides the container and calls animationEnd, ignoring any exception.
		relativeLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				showYanHua(viewArray, 0,new TimerUtils.TimerListener() {
					@Override
					public void timeUp() {
						try {
							container.setVisibility(View.GONE);
							animationEnd(effectAnimationListener);
						} catch (Exception e) {
						}
					}
				});
			}
		}, 100);	
	}
	
	/**
	 * 逐个曝光烟花
	 * 
	 * @param viewArray
	 * @param index
	 * @param timerListener
	 */
	private void showYanHua(final View[] viewArray,final int index,final TimerUtils.TimerListener timerListener){
		// Fires a red and a yellow star burst from the anchor at index: each ParticleSystem holds
		// up to 100 particles that live 800 ms, and oneShot emits 70 of them at once from the
		// anchor's position.
		ParticleSystem ps1 = null;
		if (viewGroup != null) {
			ps1 = new ParticleSystem(viewGroup, 100, activity.getResources().getDrawable(R.drawable.ic_effect_red_star), 800);
		} else {
			ps1 = new ParticleSystem(activity, 100, activity.getResources().getDrawable(R.drawable.ic_effect_red_star), 800);
		}
		// Each particle gets a random scale between 0.7 and 1.3, a speed between 0.1 and 0.25 and
		// a rotation speed between 90 and 180, and fades out over its last 200 ms with an
		// accelerating curve.
		ps1.setScaleRange(0.7f, 1.3f);
		ps1.setSpeedRange(0.1f, 0.25f);
		ps1.setRotationSpeedRange(90, 180);
		ps1.setFadeOut(200, new AccelerateInterpolator());
		ps1.oneShot(viewArray[index], 70);
		
		ParticleSystem ps2 = null;
		if (viewGroup != null) {
			ps2 = new ParticleSystem(viewGroup, 100, activity.getResources().getDrawable(R.drawable.ic_effect_yellow_star), 800);
		} else {
			ps2 = new ParticleSystem(activity, 100, activity.getResources().getDrawable(R.drawable.ic_effect_yellow_star), 800);
		}
		ps2.setScaleRange(0.7f, 1.3f);
		ps2.setSpeedRange(0.1f, 0.25f);
		ps2.setRotationSpeedRange(90, 180);
		ps2.setFadeOut(200, new AccelerateInterpolator());
		ps2.oneShot(viewArray[index], 70);
		
		// Recursion steps through the anchors: every anchor but the last schedules the next one
		// with a 700 timer, and the last waits 1500 before running the caller's timerListener.
		// With six anchors that is five 700 steps and then one 1500 step on the shared
		// effectTimer.
		if (index == viewArray.length-1) {
			startTimer(1500, timerListener);
		} else {
			startTimer(700, new TimerUtils.TimerListener() {
				@Override
				public void timeUp() {
					showYanHua(viewArray, index+1,timerListener);
				}
			});
		}
	}
	
	/**
	 * 烟花部分 ------------------------------------------------------- end
	 */	
	
	/**
	 * 启动掉落动画
	 * 
	 * @param view
	 */
	public void startDiaoLuo(final View view,final String actionType,String effectName,final EffectAnimationListener effectAnimationListener){
		// Any falling-particle system from an earlier call is cancelled and dropped first, so the
		// null check below builds a new system with this effect's bitmap.
		cancelParticle();
		view.setVisibility(View.VISIBLE);
		// Unlike most effects, this load uses options built here with cacheOnDisk(true) instead of
		// getImageOption(0).
		ImageOptions imageOptions = new ImageOptions.Builder().cacheOnDisk(true).build();
		String effectUrl = getEffectUri(effectName);
		imageLoader.loadImageBitmap(effectUrl, imageOptions, new ImageLoadingListener<Bitmap>() {
			@Override
			public void onComplete(String imageUri, SimpleImageView imageView, Bitmap loadedImage) {
				if (view == null) {
					return ;
				}
				// actionType is "diaoluo" (the enum constant's name) followed by an optional
				// number, which becomes the initial rotation range. "diaoluo30" gives index 30, so
				// particles start rotated between -30 and 30 degrees; the bare name gives 0. A
				// suffix that is not a whole number makes Integer.valueOf throw.
				String indexStr = actionType.replace(EffectActionType.diaoluo.name(), "");
				int index = 0;
				if (indexStr.length() > 0) {
					index = Integer.valueOf(indexStr);
				}
				if (diaoLuo == null) {
					// Up to 200 particles living 3000 ms each. They have no horizontal speed, a
					// vertical speed between 0.05 and 0.1 and a small acceleration at 90 degrees,
					// so they fall straight down, and they fade out over their last 200 ms.
					if (viewGroup != null) {
						diaoLuo = new ParticleSystem(viewGroup, 200, new BitmapDrawable(activity.getResources(),loadedImage), 3000);
					} else {
						diaoLuo = new ParticleSystem(activity, 200, loadedImage, 3000);
					}
					diaoLuo.setAcceleration(0.00017f, 90)
					.setSpeedByComponentsRange(0f, 0f, 0.05f, 0.1f)
					.setInitialRotationRange(-index, index)
					.setFadeOut(200, new AccelerateInterpolator());
				}
				// Emits 4 particles per second from view's bottom edge for 5000 ms. The timer
				// below hides view and reports the end; the particle system itself is cancelled
				// only by the next startDiaoLuo or by clearEffect.
				diaoLuo.emitWithGravity(view, Gravity.BOTTOM, 4,5000);
				startTimer(8500, new TimerUtils.TimerListener() {
					@Override
					public void timeUp() {
						view.setVisibility(View.GONE);
						animationEnd(effectAnimationListener);
					}
				});
			}
			
			@Override
			public void onFailed(String imageUri, SimpleImageView imageView,FailReason failReason) {
				if (view != null) {
					view.setVisibility(View.GONE);
				}
				animationEnd(effectAnimationListener);
			}
		});
	}
	
	/**
	 * 启动缩放特效
	 * 
	 * @param imageView
	 */
	public void startSuoFang(final SimpleImageView imageView, String effectName, final EffectAnimationListener effectAnimationListener){
		// The bitmap is loaded without binding it to the view and is set by hand in onComplete, so
		// the view gets the image only after it has fully loaded.
		imageView.setVisibility(View.VISIBLE);
		ImageOptions imageOptions = imageLoader.getImageOption(0);
		String effectUrl = getEffectUri(effectName);
		imageLoader.loadImageBitmap(effectUrl, imageOptions, new ImageLoadingListener<Bitmap>() {
			@Override
			public void onComplete(String imageUri, SimpleImageView loadedView, Bitmap loadedImage) {
				if (imageView == null) {
					return ;
				}
				imageView.setImageBitmap(loadedImage);
				Animation animation = AnimationUtils.loadAnimation(activity, R.anim.effect_suofang);
				imageView.startAnimation(animation);
				// When the timer fires, the view animation is cleared and the bitmap dropped
				// before the view is hidden, so a later effect on the same view starts empty.
				startTimer(7000, new TimerUtils.TimerListener() {
					@Override
					public void timeUp() {
						imageView.clearAnimation();
						imageView.setImageBitmap(null);
						imageView.invalidate();
						imageView.setVisibility(View.GONE);
						animationEnd(effectAnimationListener);
					}
				});
			}
			
			@Override
			public void onFailed(String imageUri, SimpleImageView loadedView,FailReason failReason) {
				if (imageView != null) {
					imageView.setVisibility(View.GONE);
				}
				animationEnd(effectAnimationListener);
			}
		});
	}
	
	/**
	 * 获取尺寸
	 * 
	 * @param filePath
	 * @return
	 */
	private ImageSize getImageSize(String filePath){
		// With inJustDecodeBounds, decodeFile reads only the image header and returns no bitmap,
		// just filling outWidth and outHeight; if the file cannot be decoded these are -1, and
		// that value goes into the ImageSize.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
	
		ImageSize imageSize = new ImageSize();
		imageSize.setWidth(options.outWidth);
		imageSize.setHeight(options.outHeight);
		return imageSize;
	}
	
	/**
	 * 启动向上穿出
	 * 
	 * @param imageView
	 */
	private void startXiangShangAnimation(final SimpleImageView imageView, float offsetY,final EffectAnimationListener effectAnimationListener){
		// Same pattern as startDanMuAnimation but on translationY: an offsetY equal to the screen
		// height moves a full-height view from just below the screen to just above it over 8000
		// ms, while the timer below reports the end.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "translationY", new float[] { offsetY, -offsetY });
		final AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationCancel(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				onEffectAnimationOnEnd(imageView);
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			@Override
			public void onAnimationStart(Animator animation) {
			}
		});
		animatorSet.setDuration(8000);
		animatorSet.play(objectAnimator);
		animatorSet.start();
		startTimer(9000, new TimerUtils.TimerListener() {
			@Override
			public void timeUp() {
				clearAnimationSets();
				animationEnd(effectAnimationListener);
			}
		});
		animatorSetArray[0] = animatorSet;
	}
	
	/**
	 * 向上穿出
	 * 
	 * @param imageView
	 * @param effectName
	 * @param effectAnimationListener
	 */
	public void startXiangShang(final SimpleImageView imageView, String effectName, final EffectAnimationListener effectAnimationListener){
		imageView.setVisibility(View.VISIBLE);
		ImageOptions imageOptions = imageLoader.getImageOption(0);
		String effectUrl = getEffectUri(effectName);
		imageLoader.displayImage(effectUrl, imageView, imageOptions, new ImageLoadingListener() {
			@Override
			public void onComplete(String imageUri, SimpleImageView loadedView, Object loadedImage) {
				if (imageView == null) {
					return ;
				}
				// GIFs are sized from the cached file; other images fill the parent in both
				// directions and travel one full screen height.
				if (imageUri.endsWith(".gif")) {
					imageView.setVisibility(View.GONE);
					imageLoader.findImageFromCache(imageUri, new FileLoadingListener() {
						@Override
						public void onComplete(String imageUri, File file) {
							imageView.setVisibility(View.VISIBLE);
							ImageSize imageSize = getImageSize(file.getAbsolutePath());
							ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
							layoutParams.width = imageSize.getWidth();
							layoutParams.height = imageSize.getHeight();
							imageView.setLayoutParams(layoutParams);
							// Example: screen height 1920 and a 400 px tall GIF give (1920 - 400)
							// / 2 + 400 = 1160, so translationY runs from 1160 to -1160; this uses
							// Utility.getScreenHeight, not the private getScreenHeight below.
							float offsetY = (Utility.getScreenHeight() - imageSize.getHeight())/2f + imageSize.getHeight();
							startXiangShangAnimation(imageView, offsetY,effectAnimationListener);
						}

					});
				} else {
					ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
					layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
					imageView.setLayoutParams(layoutParams);
					float offsetY = Utility.getScreenHeight();
					startXiangShangAnimation(imageView, offsetY,effectAnimationListener);
				}
				
			}
			@Override
			public void onFailed(String imageUri, SimpleImageView loadedView,FailReason failReason) {
				if (imageView != null) {
					imageView.setVisibility(View.GONE);
				}
				animationEnd(effectAnimationListener);
			}
		});
	}
	
	/**
	 * 启动出现动画
	 * 
	 * @param imageView
	 */
	public void startChuXian(final SimpleImageView imageView, String effectName, final EffectAnimationListener effectAnimationListener){
		imageView.setVisibility(View.VISIBLE);
		ImageOptions imageOptions = imageLoader.getImageOption(0);
		String effectUrl = getEffectUri(effectName);
		imageLoader.displayImage(effectUrl, imageView, imageOptions, new ImageLoadingListener() {
			@Override
			public void onComplete(String imageUri, SimpleImageView loadedView, Object loadedImage) {
				if (imageView == null) {
					return ;
				}
				// The animation listener below does nothing; the timer ends the effect by clearing
				// the animation and hiding the view.
				Animation animation = AnimationUtils.loadAnimation(activity, R.anim.effect_chuxian);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						
					}
				});
				imageView.startAnimation(animation);
				startTimer(5000, new TimerUtils.TimerListener() {
					@Override
					public void timeUp() {
						imageView.clearAnimation();
						imageView.invalidate();
						imageView.setVisibility(View.GONE);
						animationEnd(effectAnimationListener);
					}
				});
			}
			@Override
			public void onFailed(String imageUri, SimpleImageView loadedView,FailReason failReason) {
				if (imageView != null) {
					imageView.setVisibility(View.GONE);
				}
				animationEnd(effectAnimationListener);
			}
		});
	}
	
	/**
	 * 加载帖子特效bitmap
	 * @param imageView
	 * @param effectName
	 * @param effectBitmapLoadingListener
	 */
	private void loadEffectBitmap(final SimpleImageView imageView, String effectName, final EffectBitmapLoadingListener effectBitmapLoadingListener){
		// On success the view gets the bitmap and a tag holding its pixel size.
		// startHeChengAnimation and startGuaQiAnimation treat a non-null tag as proof that the
		// view has finished loading, and startGuaQiAnimation also sizes views from it.
		ImageOptions imageOptions = imageLoader.getImageOption(0);
		String effectUrl = getEffectUri(effectName);
		imageLoader.loadImageBitmap(effectUrl, imageOptions, new ImageLoadingListener<Bitmap>() {
			@Override
			public void onComplete(String imageUri, SimpleImageView loadedView, Bitmap loadedImage) {
				if (imageView == null) {
					return ;
				}
				imageView.setImageBitmap(loadedImage);
				ImageSize imageSize = new ImageSize();
				imageSize.setWidth(loadedImage.getWidth());
				imageSize.setHeight(loadedImage.getHeight());
				imageView.setTag(imageSize);
				if (effectBitmapLoadingListener != null) {
					effectBitmapLoadingListener.onComplete();
				}
			}

			@Override
			public void onFailed(String imageUri, SimpleImageView loadedView,FailReason failReason) {
				effectBitmapLoadingListener.onFailed();
			}
		});
	}
	
	/**
	 * 展示帖子特效
	 * @param imageView
	 * @param effectName
	 * @param effectBitmapLoadingListener
	 */
	private void displayEffectImage(final SimpleImageView imageView, String effectName, final EffectBitmapLoadingListener effectBitmapLoadingListener){
		// Unlike loadEffectBitmap, displayImage binds the image to the view, and the tag is a new
		// ImageSize whose width and height are not set here; startZuoYouJinRuAnimation reads it as
		// its loaded marker and for its offsets.
		ImageOptions imageOptions = imageLoader.getImageOption(0);
		String effectUrl = getEffectUri(effectName);
		imageLoader.displayImage(effectUrl, imageView, imageOptions, new ImageLoadingListener() {
			@Override
			public void onComplete(String imageUri, SimpleImageView loadedView, Object loadedImage) {
				if (imageView == null) {
					return ;
				}
				ImageSize imageSize = new ImageSize();
				imageView.setTag(imageSize);
				if (effectBitmapLoadingListener != null) {
					effectBitmapLoadingListener.onComplete();
				}
			}

			@Override
			public void onFailed(String imageUri, SimpleImageView loadedView,FailReason failReason) {
				effectBitmapLoadingListener.onFailed();
			}
		});
	}
	
	/**
	 * 启动左右进入动画
	 * 
	 * @param leftImageView
	 * @param rightImageView
	 */
	private void startZuoYouJinRuAnimation(final SimpleImageView leftImageView,final SimpleImageView rightImageView,final EffectAnimationListener effectAnimationListener){
		// Called from both load callbacks: the first one to finish returns here because the other
		// view's tag is still null, so the animation starts once, from whichever load finishes
		// second.
		if (leftImageView.getTag() == null || rightImageView.getTag() == null) {
			return ;
		}
		
		leftImageView.setVisibility(View.VISIBLE);
		rightImageView.setVisibility(View.VISIBLE);
		
		// 左边控件
		ImageSize leftImageSize = (ImageSize) leftImageView.getTag();
		// 右边控件
		ImageSize rightImageSize = (ImageSize) rightImageView.getTag();

		// 左边控件移动的距离
		float leftOffsetX = (Utility.getScreenWidth()- leftImageSize.getWidth())/2 + leftImageSize.getWidth();
		// 右边控件移动的距离
		float rightOffsetX = (Utility.getScreenWidth()- rightImageSize.getWidth())/2 + leftImageSize.getWidth();
		
		// The left view slides in from -leftOffsetX and the right view from +rightOffsetX, and
		// both end at translation 0 after 4000 ms; example: screen width 1080 and width 400 give
		// (1080 - 400) / 2 + 400 = 740.
		ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(leftImageView, "translationX", new float[] { -leftOffsetX, 0 });
		AnimatorSet leftAnimatorSet = new AnimatorSet();
		leftAnimatorSet.setDuration(4000);
		leftAnimatorSet.play(leftAnimator);
		leftAnimatorSet.start();
		// Slots 0 and 1 hold the two sets so clearAnimationSets can cancel them.
		animatorSetArray[0] = leftAnimatorSet;
		
		ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(rightImageView, "translationX", new float[] { rightOffsetX,0 });
		AnimatorSet rightAnimatorSet = new AnimatorSet();
		rightAnimatorSet.setDuration(4000);
		rightAnimatorSet.play(rightAnimator);
		rightAnimatorSet.start();
		animatorSetArray[1] = rightAnimatorSet;
		
		// Nulling both tags in timeUp re-arms the gate for the next run; if they stayed set, a
		// later call would start animating on its first load callback, before the second image
		// arrived.
		startTimer(6000, new TimerUtils.TimerListener() {
			@Override
			public void timeUp() {
				leftImageView.clearAnimation();
				leftImageView.invalidate();
				leftImageView.setVisibility(View.GONE);
				leftImageView.setTag(null);
				
				rightImageView.clearAnimation();
				rightImageView.invalidate();
				rightImageView.setVisibility(View.GONE);
				rightImageView.setTag(null);
				
				clearAnimationSets();
				
				animationEnd(effectAnimationListener);
			}
		});
	}
	
	/**
	 * 获取图片文件名称
	 * @param effectNmae
	 * @param index
	 * @return
	 */
	private String getImageName(String effectNmae,int index){
		// String.replace swaps every dot, not just the one before the extension: ("star.png", 2)
		// gives "star-2.png", while "a.b.png" would become "a-2.b-2.png".
		return effectNmae.replace(".", String.format("-%d.", index));
	}
	
	/**
	 * 启动左右进入动画<br>
	 * 根据特效名称获取文件中有序的2张图片
	 * @param leftImageView
	 * @param rightImageView
	 */
	public void startZuoYouJinRu(final SimpleImageView leftImageView,final SimpleImageView rightImageView, String effectName,final EffectAnimationListener effectAnimationListener){
		// 左边
		leftImageView.setVisibility(View.VISIBLE);
		// Image 1 goes to the left view and image 2 to the right; both success callbacks call the
		// same gate, and each failure callback calls animationEnd on its own.
		displayEffectImage(leftImageView, getImageName(effectName, 1), new EffectBitmapLoadingListener() {
				@Override
				public void onComplete() {
					startZuoYouJinRuAnimation(leftImageView, rightImageView,effectAnimationListener);
				}

				@Override
				public void onFailed() {
					animationEnd(effectAnimationListener);
				}
		});
		// 右边
		rightImageView.setVisibility(View.VISIBLE);
		displayEffectImage(rightImageView, getImageName(effectName, 2), new EffectBitmapLoadingListener() {
			@Override
			public void onComplete() {
				startZuoYouJinRuAnimation(leftImageView, rightImageView,effectAnimationListener);
			}

			@Override
			public void onFailed() {
				animationEnd(effectAnimationListener);
			}
		});
	}
	
	/**
	 * 获取素材的个数
	 * 
	 * @param materialName
	 * @return
	 */
	private int getMaterialNum(String materialName){
		// Takes everything after the first '-' and parses it, so "count-3" gives 3; without a '-',
		// indexOf returns -1 and the whole string is parsed. The result indexes materialResId and
		// divides 360, so it must be between 1 and 5.
		materialName = materialName.substring(materialName.indexOf("-")+1, materialName.length());
		return (int) LongUtils.valueOf(materialName);
	}
	
	/**
	 * 启动合成动画
	 * 
	 * @param relativeLayout
	 * @param centerImageView
	 * @param materialNum
	 */
	private void startHeChengAnimation(final RelativeLayout relativeLayout,final SimpleImageView centerImageView, final int materialNum, final EffectAnimationListener effectAnimationListener){
		// Gate called from all materialNum + 1 load callbacks: it returns until the centre view
		// and every material view carry the tag set by loadEffectBitmap, so the animation starts
		// once, after the last load.
		if (centerImageView.getTag() == null) {
			return ;
		}
		for (int i = 0; i < materialNum; i++) {
			SimpleImageView simpleImageView = (SimpleImageView)relativeLayout.findViewById(materialResId[i]);
			if (simpleImageView.getTag() == null) {
				return ;
			}
		}
		// Passed only to material 0 in the loop below, so the centre animation starts once even
		// though all material sets end together. The GONE check stops a run whose layout was
		// hidden: clearEffect hides the group before clearAnimationSets cancels the sets, and the
		// cancelled sets' end callbacks still reach this listener.
		EffectAnimationListener innerEffectAnimationListener = new EffectAnimationListener(){
			@Override
			public void onAnimationEnd() {
				if (relativeLayout.getVisibility() == View.GONE) {
					return ;
				}
				centerImageView.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(activity, R.anim.effect_hecheng);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
					}
				});
				centerImageView.startAnimation(animation);
				// The centre animation runs under the shared timer. timeUp hides both the view and
				// the layout, clears the tags so the gate works next time, cancels the stored sets
				// and then notifies the caller.
				startTimer(5000, new TimerUtils.TimerListener() {
					@Override
					public void timeUp() {
						centerImageView.clearAnimation();
						centerImageView.invalidate();
						centerImageView.setVisibility(View.GONE);
						relativeLayout.setVisibility(View.GONE);
						clearHeChengTag(relativeLayout,centerImageView, materialNum);
						clearAnimationSets();
						animationEnd(effectAnimationListener);
					}
				});
			}
		};
		// 圆形半径
		int radius = Utility.dip2px(135);
		// Materials start on a circle of radius 135 dp, spaced 360 / materialNum degrees apart and
		// starting straight up (sin for x, -cos for y). Example with 3 materials and radius r:
		// material 0 starts at (0, -r), material 1 at 120 degrees starts at (0.87r, 0.5r), and
		// material 2 at 240 degrees starts at (-0.87r, 0.5r).
		int degree = 360/materialNum;
		for (int i = 0; i < materialNum; i++) {
			float tranX = Math.round(radius*Math.sin(Math.toRadians(degree*i)));
			float tranY = Math.round(radius*Math.cos(Math.toRadians(degree*i)));
			SimpleImageView simpleImageView = (SimpleImageView)relativeLayout.findViewById(materialResId[i]);
			if (i == 0) {
				startMaterialAnimation(simpleImageView, tranX, -tranY, innerEffectAnimationListener,i);
			} else {
				startMaterialAnimation(simpleImageView, tranX, -tranY, null,i);
			}
		}
	}
	
	/**
	 * 清除帖子合成特效Tag
	 * 
	 * @param centerImageView
	 * @param materialNum
	 */
	private void clearHeChengTag(RelativeLayout relativeLayout,SimpleImageView centerImageView,int materialNum){
		// Removes the loaded marker from the centre and from each material view found, skipping
		// any material id that findViewById does not resolve.
		centerImageView.setTag(null);
		for (int i = 0; i < materialNum; i++) {
			SimpleImageView simpleImageView = (SimpleImageView)relativeLayout.findViewById(materialResId[i]);
			if (simpleImageView != null) {
				simpleImageView.setTag(null);
			}
		}
	}
	
	/**
	 * 启动合成动画
	 * 
	 * @param countName 个数name
	 * @param effectName 特效name
	 * 
	 */
	public void startHeCheng(final RelativeLayout relativeLayout,String countName,String effectName,final EffectAnimationListener effectAnimationListener){
		// The layout must contain centerIv and at least materialNum of the materialIv views, since
		// each one found is passed to loadEffectBitmap.
		relativeLayout.setVisibility(View.VISIBLE);
		final SimpleImageView centerImageView = (SimpleImageView)relativeLayout.findViewById(R.id.centerIv);
		// Image names come from effectName, with index 0 for the centre and 1 to materialNum for
		// the materials: "x.png" with two materials loads "x-0.png", "x-1.png" and "x-2.png".
		final int materialNum = getMaterialNum(countName);
		for (int i = 0; i < materialNum; i++) {
			SimpleImageView simpleImageView = (SimpleImageView)relativeLayout.findViewById(materialResId[i]);
			loadEffectBitmap(simpleImageView, getImageName(effectName, i+1), new EffectBitmapLoadingListener() {
				@Override
				public void onComplete() {
					startHeChengAnimation(relativeLayout,centerImageView, materialNum,effectAnimationListener);
				}

				@Override
				public void onFailed() {
					animationEnd(effectAnimationListener);
				}
			});
		}
		// The centre is requested last, but any of the loads may finish last; all of them go
		// through the same gate.
		loadEffectBitmap(centerImageView, getImageName(effectName, 0), new EffectBitmapLoadingListener() {
			@Override
			public void onComplete() {
				startHeChengAnimation(relativeLayout,centerImageView, materialNum,effectAnimationListener);
			}

			@Override
			public void onFailed() {
				animationEnd(effectAnimationListener);
			}
		});
	}
	
	/**
	 * 启动材料动画
	 * 
	 * @param materialImageView
	 * @param tranX
	 * @param tranY
	 * @param innerEffectAnimationListener
	 * @param index
	 */
	private void startMaterialAnimation(final SimpleImageView materialImageView, float tranX,float tranY,final EffectAnimationListener innerEffectAnimationListener,int index){
		// Each material spins a full turn while moving from (tranX, tranY) back to its layout
		// position over 3000 ms. When its set ends, by cancel as well, the view is hidden and
		// innerEffectAnimationListener is called; it is null for every material but the first.
		materialImageView.setVisibility(View.VISIBLE);
		ObjectAnimator selfAnimator = ObjectAnimator.ofFloat(materialImageView, "rotation", new float[] { 0, 360 });
		ObjectAnimator tranXAnimator = ObjectAnimator.ofFloat(materialImageView, "translationX", new float[] { tranX, 0 });
		ObjectAnimator tranYAnimator = ObjectAnimator.ofFloat(materialImageView, "translationY", new float[] { tranY, 0 });
		
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationCancel(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				materialImageView.clearAnimation();
				materialImageView.invalidate();
				materialImageView.setVisibility(View.GONE);
				animationEnd(innerEffectAnimationListener);
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			@Override
			public void onAnimationStart(Animator animation) {
			}
		});
		animatorSet.setDuration(3000);
		animatorSet.playTogether(selfAnimator, tranXAnimator,tranYAnimator);
		animatorSet.start();
		// The slot equals the material index, so up to five material sets are kept for
		// clearAnimationSets.
		animatorSetArray[index] = animatorSet;
	}
	
	/**
	 * 启动向上擦除
	 * 
	 * @param imageView
	 */
	public void startXiangShangCaChu(final SimpleImageView imageView, String effectName, final EffectAnimationListener effectAnimationListener){
	
		// The view is shown only after the bitmap loads and is then sized to the bitmap's pixel
		// size; the image goes into the background through a ClipDrawable rather than into the
		// image source.
		ImageOptions imageOptions = new ImageOptions.Builder().cacheOnDisk(true).build();
		String effectUrl = getEffectUri(effectName);
		imageLoader.loadImageBitmap(effectUrl, imageOptions, new ImageLoadingListener<Bitmap>() {
			@Override
			public void onComplete(String imageUri, SimpleImageView simpleImageView, Bitmap loadedImage) {
				if (imageView == null) {
					return ;
				}
				imageView.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
				layoutParams.height = loadedImage.getHeight();
				layoutParams.width = loadedImage.getWidth();
				imageView.setLayoutParams(layoutParams);
				
				// 从底部向上逐步显示
				final ClipDrawable clipDrawable = new ClipDrawable(new BitmapDrawable(activity.getResources(), loadedImage), Gravity.BOTTOM, 2);
				imageView.setBackground(clipDrawable);
				clipDrawable.setLevel(0);

				startXiangShangCaChuTimer(200, new CountDownTimer.TimerListener() {
					@Override
					public void timeUp(int second) {
						// level = (200 - second) * 50: second 200 gives 0, 100 gives 5000 (bottom
						// half shown) and 0 gives 10000 (whole image).
						int counterSecond = 200-second;
						int level = counterSecond*50;
						clipDrawable.setLevel(level);
					}
				});
				// This end timer is separate from the reveal timer; it swaps the background for a
				// transparent drawable and hides the view before animationEnd.
				startTimer(6000, new TimerUtils.TimerListener() {
					@Override
					public void timeUp() {
						imageView.setBackground(activity.getResources().getDrawable(R.drawable.transparent));
						imageView.setVisibility(View.GONE);
						animationEnd(effectAnimationListener);
					}
				});
			}
			
			@Override
			public void onFailed(String imageUri, SimpleImageView simpleImageView,FailReason failReason) {
				if (imageView != null) {
					imageView.setVisibility(View.GONE);
				}
				animationEnd(effectAnimationListener);
			}
		});
	}
	
	/**
	 * 启动由小变大
	 * 
	 * @param imageView
	 */
	public void startYouXiaoBianDa(final SimpleImageView imageView, String effectName, final EffectAnimationListener effectAnimationListener){
		imageView.setVisibility(View.VISIBLE);
		ImageOptions imageOptions = imageLoader.getImageOption(0);
		final String effectUrl = getEffectUri(effectName);
		imageLoader.displayImage(effectUrl, imageView, imageOptions, new ImageLoadingListener() {
			@Override
			public void onComplete(String imageUri, SimpleImageView loadedView, Object loadedImage) {
				if (imageView == null) {
					return ;
				}
				// Unlike startDanMu, it always resizes from the cached file, for GIFs and other
				// images alike, keeping the view hidden until the file is found.
				imageView.setVisibility(View.GONE);
				imageLoader.findImageFromCache(effectUrl, new FileLoadingListener() {
					@Override
					public void onComplete(String imageUri, File file) {
						imageView.setVisibility(View.VISIBLE);
						ImageSize imageSize = getImageSize(file.getAbsolutePath());
						ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
						layoutParams.width = imageSize.getWidth();
						layoutParams.height = imageSize.getHeight();
						imageView.setLayoutParams(layoutParams);
						Animation animation = AnimationUtils.loadAnimation(activity, R.anim.effect_youxiaobianda);
						imageView.startAnimation(animation);
						startTimer(4000, new TimerUtils.TimerListener() {
							@Override
							public void timeUp() {
								imageView.clearAnimation();
								imageView.setImageResource(R.drawable.transparent);
								imageView.invalidate();
								imageView.setVisibility(View.GONE);
								animationEnd(effectAnimationListener);
							}
						});
					}
					@Override
					public void onFailed(String imageUri, FailReason failReason) {
						if (imageView != null) {
							imageView.setVisibility(View.GONE);
						}
						animationEnd(effectAnimationListener);
					}
				});
			}
			@Override
			public void onFailed(String imageUri, SimpleImageView loadedView,FailReason failReason) {
				if (imageView != null) {
					imageView.setVisibility(View.GONE);
				}
				animationEnd(effectAnimationListener);
			}
		});
	}
	
	/**
	 * 晃动
	 */
	public void startHuangDong(final SimpleImageView imageView, String effectName, final EffectAnimationListener effectAnimationListener){
		imageView.setVisibility(View.VISIBLE);
		ImageOptions imageOptions = imageLoader.getImageOption(0);
		String effectUrl = getEffectUri(effectName);
		imageLoader.loadImageBitmap(effectUrl, imageOptions, new ImageLoadingListener<Bitmap>() {
			@Override
			public void onComplete(String imageUri, SimpleImageView loadedView, Bitmap loadedImage) {
				if (imageView == null) {
					return ;
				}
				imageView.setImageBitmap(loadedImage);
				AnimatorSet animatorSet = new AnimatorSet();
				List<Animator> animatorList = new ArrayList<Animator>();
				// Five copies of the effect_huangdong animator play one after another; setTarget
				// on the set passes imageView to every child.
				for (int i = 0; i < 5; i++) {
					Animator animator = AnimatorInflater.loadAnimator(activity, R.animator.effect_huangdong);
					animatorList.add(animator);
				}
				animatorSet.playSequentially(animatorList);
				animatorSet.setTarget(imageView);
				animatorSet.start();
				animatorSetArray[0] = animatorSet;
				// timeUp drops the bitmap, hides the view and cancels the set through
				// clearAnimationSets, even if the five shakes are still running.
				startTimer(4000, new TimerUtils.TimerListener() {
					@Override
					public void timeUp() {
						imageView.setImageBitmap(null);
						imageView.invalidate();
						imageView.setVisibility(View.GONE);
						clearAnimationSets();
						animationEnd(effectAnimationListener);
					}
				});
			}

			@Override
			public void onFailed(String imageUri, SimpleImageView loadedView,FailReason failReason) {
				if (imageView != null) {
					imageView.setVisibility(View.GONE);
				}
				animationEnd(effectAnimationListener);
			}
		});
	}
	
	/**
	 * 获取分辨率
	 * 
	 * @return
	 */
	private String getResolution(){
		// densityDpi above 480 picks XXXHDPI, above 320 XXHDPI, above 240 XHDPI, and anything
		// lower HDPI; 0 keeps the XHDPI default. Example: 420 dpi gives XXHDPI, while exactly 320
		// gives XHDPI.
		DisplayMetrics displayMetrics = MyApplication.getInstance().getDisplayMetrics();
		int density = displayMetrics.densityDpi;
		
		String height = XHDPI;
		if (density == 0) {
			height = XHDPI;
		} else if(density > 480) {
			height = XXXHDPI;
		} else if(density > 320) {
			height = XXHDPI;
		} else if(density > 240) {
			height = XHDPI;
		} else {
			height = HDPI;
		}
		return height;
	}
	
	/**
	 * 获取详情CDN链接
	 * @return
	 */
	private String getDetailCDNUrl() {
		return HttpURLConfig.getInstance().getDetailCDNUrl();
	}
	
	/**
	 * 获取帖子的URL
	 * @param imageName
	 * @return
	 */
	public String getEffectUri(String imageName){
		// Plain concatenation with no separator added: "a.png" at 480 dpi gives the CDN base
		// followed by "/frontEnd/app/common/android/effect/drawable-xxhdpi/a.png".
		return getDetailCDNUrl() + EFFECT_DIR_ROOT + getResolution() + imageName; 
	}
	
	/**
	 * 启动定时器
	 * 
	 * @param time
	 * @param timerListener
	 */
	private void startTimer(int time,TimerUtils.TimerListener timerListener){
		// Lazily creates the one shared TimerUtils; each call overwrites its total and listener
		// before starting it.
		if (effectTimer == null) {
			effectTimer = new TimerUtils();
		}
		effectTimer.setTotalSecond(time);
		effectTimer.setTimerListener(timerListener);
		effectTimer.startTimer();
	}
	
	/**
	 * 停止定时器
	 */
	private void stopTimer(){
		if (effectTimer != null) {
			effectTimer.stopTimer();
		}
	}
	
	/**
	 * 启动定时器
	 * 
	 * @param time
	 * @param timerListener
	 */
	private void startXiangShangCaChuTimer(int time,CountDownTimer.TimerListener timerListener){
		// time is read only when the timer is first created; later calls reuse it with that first
		// value and only reset the interval to 20 and the listener.
		if (xiangShangCaChuTimer == null){
			xiangShangCaChuTimer = new CountDownTimer(time, true);
		}
		xiangShangCaChuTimer.setIntervalTime(20);
		xiangShangCaChuTimer.setTimerListener(timerListener);
		xiangShangCaChuTimer.startTimer();
	}
	
	/**
	 * 停止定时器
	 */
	private void stopXiangShangCaChuTimer(){
		if (xiangShangCaChuTimer != null) {
			xiangShangCaChuTimer.stopTimer();
		}
	}
	
	/**
	 * 挂起动画 ------------------------------------------------------------------------------------------ start
	 */
	
	/**
	 * 挂起动画
	 * @param relativeLayout
	 * @param effectName
	 * @param effectAnimationListener
	 */
	public void startGuaQi(final RelativeLayout relativeLayout,String effectName,final EffectAnimationListener effectAnimationListener){
		// Three views are used: index 0 (xuYuanShuIv) is shown at once, 1 (xinYunFuIv) flies in
		// along a curve, and 2 (starIv) pulses at the end. Images are named with indices 0 to 2,
		// so "g.png" loads "g-0.png", "g-1.png" and "g-2.png".
		relativeLayout.setVisibility(View.VISIBLE);
		final SimpleImageView[] simpleImageViewArray = {
				(SimpleImageView)relativeLayout.findViewById(R.id.xuYuanShuIv),
				(SimpleImageView)relativeLayout.findViewById(R.id.xinYunFuIv),
				(SimpleImageView)relativeLayout.findViewById(R.id.starIv),
		};
		relativeLayout.setVisibility(View.VISIBLE);
		simpleImageViewArray[0].setVisibility(View.VISIBLE);
		 
		for (int i = 0; i < simpleImageViewArray.length; i++) {
			// Every success callback calls the gate startGuaQiAnimation, which waits for all three
			// tags.
			loadEffectBitmap(simpleImageViewArray[i], getImageName(effectName, i), new EffectBitmapLoadingListener() {
				@Override
				public void onComplete() {
					startGuaQiAnimation(relativeLayout,simpleImageViewArray,effectAnimationListener);
				}

				@Override
				public void onFailed() {
					animationEnd(effectAnimationListener);
				}
			});
		}
	}
	
	/**
	 * 获取Activity高度
	 * 
	 * @param activity
	 * @return
	 */
	private int getActivityVisibleHeight(Activity activity){
		// Height of the window's visible display frame, the part not covered by system decorations
		// such as the status bar or an on-screen keyboard.
		Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.bottom - rect.top;
	}
	
	/**
	 * 获取屏幕高度
	 * 优先使用Activity可见区域的高度
	 * @return
	 */
	private int getScreenHeight(){
		// Starts from the real screen height minus the status and navigation bars, then prefers
		// the activity's visible height when it is positive. Any exception is swallowed and the
		// last value assigned is returned, 0 if the first call throws. Example: real height 2340
		// with bars of 80 and 130 gives 2130, replaced by a visible height of 2200 when the window
		// reports one.
		int screenHeight = 0;
		try {
			screenHeight = Utility.getRealScreenHeight();
			screenHeight =  screenHeight-(Utility.getStatusBarHeight()+Utility.getNavigationBarHeight());
			int activityVisibleHeight = getActivityVisibleHeight(activity);
			if (activityVisibleHeight > 0) {
				screenHeight = activityVisibleHeight;
			}
		} catch (Exception e) {
		}
		return screenHeight;
	}
	
	/**
	 * 启动挂起动画
	 * 
	 * @param relativeLayout
	 * @param simpleImageViewArray
	 */
	private void startGuaQiAnimation(final RelativeLayout relativeLayout,final SimpleImageView[] simpleImageViewArray,final EffectAnimationListener effectAnimationListener){
		// Returns until all three views carry a loaded tag, so only the last load callback starts
		// the sequence.
		for (int i = 0; i < simpleImageViewArray.length; i++) {
			if (simpleImageViewArray[i].getTag() == null) {
				return ;
			}
		}
		
		// Views 1 and 2 are sized to their bitmap's pixel size; view 0 keeps its layout size.
		for (int i = 1; i < 3; i++) {
			ImageSize imageSize = (ImageSize) simpleImageViewArray[i].getTag();
			ViewGroup.LayoutParams layoutParams = simpleImageViewArray[i].getLayoutParams();
			layoutParams.width = imageSize.getWidth();
			layoutParams.height = imageSize.getHeight();
			simpleImageViewArray[i].setLayoutParams(layoutParams);	
		}
		
		simpleImageViewArray[1].setVisibility(View.VISIBLE);
		
		ImageSize imageSize = (ImageSize) simpleImageViewArray[1].getTag();
		
		int height = getScreenHeight();
		int width = Utility.getScreenWidth();
		
		// The path starts with the view's left edge at the right screen edge, 100 dp above the
		// bottom. It curves through control points at x -200 (at the bottom and at a tenth of the
		// height) and ends with the image centred horizontally, raised 0.4 of its height above
		// mid-screen. Example: 1080 x 1920 with a 400 x 400 image ends at x 340, y 960 - 160 =
		// 800.
		Path path = new Path();
		float xValue = (width - imageSize.getWidth())/2;
		float yValue = height / 2;
		path.moveTo(width,height-Utility.dip2px(100));

		float contrtolX = -200f;
		path.cubicTo(contrtolX, height, contrtolX, height/10, xValue, (float)(yValue-imageSize.getHeight()*0.4));
		
		// Giving ofFloat two property names and a Path animates x and y together along the path.
		// The six scale keyframes are evenly spaced over 2000 ms, so the view stays full size for
		// the first four fifths and shrinks to 0.2 in the last 400 ms.
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(simpleImageViewArray[1], "x", "y", path);
		ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(simpleImageViewArray[1], "scaleX", 1,1,1,1,1,0.2f);
		ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(simpleImageViewArray[1], "scaleY", 1,1,1,1,1,0.2f);
		final AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(2000);
		animatorSet.setInterpolator(new DecelerateInterpolator());
		animatorSet.playTogether(objectAnimator1,objectAnimatorScaleX,objectAnimatorScaleY);
		// This later setInterpolator call replaces the decelerate interpolator set above, so the
		// set runs with linear timing.
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.start();
		animatorSetArray[0] = animatorSet;
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationCancel(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator paramAnimator) {
				// When the flight ends, the star view is shown and ten scale animators (five pairs
				// of scale_1 then scale_2) play in sequence on it.
				simpleImageViewArray[2].setVisibility(View.VISIBLE);
				AnimatorSet starAnimatorSet = new AnimatorSet();
				List<Animator> animatorList = new ArrayList<Animator>();
				for (int i = 0; i < 5; i++) {
					Animator animator1 = AnimatorInflater.loadAnimator(activity, R.animator.effect_guaqi_star_scale_1);
					animatorList.add(animator1);
					Animator animator2 = AnimatorInflater.loadAnimator(activity, R.animator.effect_guaqi_star_scale_2);
					animatorList.add(animator2);
				}
				starAnimatorSet.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationCancel(Animator animation) {
					}
					@Override
					public void onAnimationEnd(Animator animation) {
						// This handler finishes the effect: it hides the layout and all three
						// views, clears their tags to re-arm the gate, empties slot 1 and notifies
						// the caller.
						relativeLayout.setVisibility(View.GONE);
						for (int i = 0; i < simpleImageViewArray.length; i++) {
							simpleImageViewArray[i].setVisibility(View.GONE);
							simpleImageViewArray[i].setTag(null);
						}
						animatorSetArray[1] = null;
						animationEnd(effectAnimationListener);
					}
					@Override
					public void onAnimationRepeat(Animator animation) {
					}
					@Override
					public void onAnimationStart(Animator animation) {
					}
				});
				starAnimatorSet.playSequentially(animatorList);
				starAnimatorSet.setTarget(simpleImageViewArray[2]);
				starAnimatorSet.start();
				animatorSetArray[1] = starAnimatorSet;
			}
			@Override
			public void onAnimationRepeat(Animator paramAnimator) {
			}
			@Override
			public void onAnimationStart(Animator paramAnimator) {
			}
		});
	}
	
	/**
	 * 挂起动画 ------------------------------------------------------------------------------------------ end
	 */
	
	/**
	 * 清除合成特效
	 * 
	 * @param effectViewGroup
	 */
	public void clearHeChengEffect(ViewGroup effectViewGroup){
		// Hides the layout and stops everything through clearEffect, then hides all five material
		// views and clears their tags, whatever count the last run used; all five ids must resolve
		// in effectViewGroup, because clearViewAnimation does not accept null.
		clearEffect(effectViewGroup, effectViewGroup.findViewById(R.id.centerIv));
		for (int i = 0; i < materialResId.length; i++) {
			View materialView = effectViewGroup.findViewById(materialResId[i]);
			clearViewAnimation(materialView);
		}
	}
	
	/**
	 * 清除挂起特效
	 * @param effectViewGroup
	 */
	public void clearGuaQiEffect(ViewGroup effectViewGroup){
		// xuYuanShuIv goes through clearEffect, and the other two views are only cleared; all
		// three must exist in effectViewGroup.
		clearEffect(effectViewGroup, effectViewGroup.findViewById(R.id.xuYuanShuIv));
		clearViewAnimation(effectViewGroup.findViewById(R.id.xinYunFuIv));
		clearViewAnimation(effectViewGroup.findViewById(R.id.starIv));
	}
	
	/**
	 * 清除特效
	 * 
	 * @param effectViewGroup
	 * @param effectView
	 */
	public void clearEffect(ViewGroup effectViewGroup,View effectView){
		// Order matters for startHeChengAnimation: when effectViewGroup is the layout passed to
		// startHeCheng, it is hidden before clearAnimationSets cancels the sets, so the material
		// end callbacks find it GONE and do not start the centre animation.
		if (effectViewGroup != null) {
			effectViewGroup.setVisibility(View.GONE);
		}
		if (effectView != null) {
			clearViewAnimation(effectView);
		}
		cancelParticle();
		stopTimer();
		stopXiangShangCaChuTimer();
		clearAnimationSets();
	}
	
	/**
	 * 清除动画集
	 */
	public void clearAnimationSets(){
		// cancel() on a running set also delivers onAnimationEnd to its listeners, so handlers
		// such as onEffectAnimationOnEnd and the material handler in startMaterialAnimation run
		// during this loop. Each slot is nulled afterwards, so a second call finds nothing to
		// cancel.
		for (int i = 0; i < animatorSetArray.length; i++) {
			if (animatorSetArray[i] != null) {
				animatorSetArray[i].cancel();
				animatorSetArray[i] = null;
			}
		}
	}
	
	/**
	 * 取消粒子
	 */
	private void cancelParticle(){
		// Cancels the falling-particle system and drops it so the next startDiaoLuo builds a new
		// one.
		if (diaoLuo != null) {
			diaoLuo.cancel();
			diaoLuo = null;
		}
	}
	
	/**
	 * 清除view动画
	 * 
	 * @param view
	 */
	private void clearViewAnimation(View view){
		// view must not be null; besides stopping its animation, this hides the view and removes
		// its tag, which resets the loaded marker used by the gate methods.
		view.clearAnimation();
		view.setVisibility(View.GONE);
		view.setTag(null);
	}
	
	/**
	 * 动画结束
	 * 
	 * @param effectAnimationListener
	 */
	private void animationEnd(EffectAnimationListener effectAnimationListener){
		// All calls to an EffectAnimationListener in this class go through here, so any start
		// method accepts a null listener.
		if (effectAnimationListener != null) {
			effectAnimationListener.onAnimationEnd();
		}
	}
	
	/**
	 * Called when an effect ends or its image fails to load, from timer, animator or loader
	 * callbacks.
	 */
	public interface EffectAnimationListener{
		public void onAnimationEnd();
	}
	
	/**
	 * 帖子特效加载的Listener
	 */
	private interface EffectBitmapLoadingListener {
		/**
		 * Internal signal from loadEffectBitmap and displayEffectImage to the multi-image effects:
		 * onComplete feeds a gate method and onFailed ends the effect.
		 */
		public void onComplete();
		public void onFailed();
	}
}

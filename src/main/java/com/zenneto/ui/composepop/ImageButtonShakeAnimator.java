/*
 * Plays an inflated animator several times back to back on a view. It builds one AnimatorSet on
 * first use and retargets it on each start. clearAnimator ends the set and discards it, so the
 * next start builds a new set with fresh arguments.
 */
package com.zenneto.ui.composepop;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class ImageButtonShakeAnimator {
	private AnimatorSet animatorSet;
	
	public void startAnimator(View propertyValue){
		// The defaults are three repeats of shake_image_button.
		startAnimator(propertyValue, 3, R.animator.shake_image_button);
	}
	
	/**
	 * repeatCount 3 plays the shake three times back to back. The count and id are used only when
	 * the set is first built.
	 */
	public void startAnimator(View propertyValue,int repeatCount,int animatorId){
		if (null == propertyValue) {
			return;
		}
		if (null==animatorSet) {
			Context context = MyApplication.getInstance().getApplicationContext();
			animatorSet = new AnimatorSet();	
			List<Animator> as = new ArrayList<Animator>();
			// A repeatCount of zero or less gives an empty set.
			for (int i = 0; i < repeatCount; ++i) {
				as.add(AnimatorInflater.loadAnimator(context, (animatorId)));
			}
			animatorSet.playSequentially(as);
		}
		// Retargeting on each call lets the cached set shake a different view.
		animatorSet.setTarget(propertyValue);
		animatorSet.start();
	}
	
	/**
	 * 清除动画
	 */
	public void clearAnimator(View clearTarget){
		if (null==clearTarget) {
			return;
		}
		// A null target returns early and leaves the set cached.
		if (null!=animatorSet) {
			animatorSet.end();
			animatorSet=null;
			clearTarget.clearAnimation();
		}
		
	}
}

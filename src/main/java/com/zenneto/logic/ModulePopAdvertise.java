/*
 * Decides whether a module pop-up ad should be shown by comparing it with the copy stored at its
 * previous check, and plays the slide-in animation of the corner pop-up.
 */
package com.zenneto.logic;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.zenneto.caches.ModulePopAdvertiseUtils;
import com.zenneto.netdata.beans.ad.ModulePopAdvertiseBean;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;
import com.cloud.objects.utils.JsonUtils;

public class ModulePopAdvertise {

    /**
     * The current bean is stored before deciding, so each call overwrites the saved copy and its
     * curSystemTime; the daily rule therefore compares with the previous check, not the previous
     * display. Frequency values other than 1, 2 and 3 show only on the first check.
     */
    public boolean canShow(ModulePopAdvertiseBean modulePopAdvertiseBean) {

        String oldModulePopAdvertiseBeanJson = ModulePopAdvertiseUtils.get(modulePopAdvertiseBean.getId());
        ModulePopAdvertiseUtils.put(modulePopAdvertiseBean.getId(), JsonUtils.toJson(modulePopAdvertiseBean));
        if (modulePopAdvertiseBean.getDisplayFrequency() == 2) {
            //每次进入都显示
            return true;
        } else if (oldModulePopAdvertiseBeanJson == null) {
            //第一次存储则需要显示
            return true;
        } else {
            if (modulePopAdvertiseBean.getDisplayFrequency() == 1) {
                //只显示一次，隐藏以后不显示
                return false;
            } else if (modulePopAdvertiseBean.getDisplayFrequency() == 3) {
                //每天显示一次，存在跨天显示时间
                ModulePopAdvertiseBean oldModulePopAdvertiseBean = JsonUtils.parseT(oldModulePopAdvertiseBeanJson, ModulePopAdvertiseBean.class);
                return !Utility.isSameDay(modulePopAdvertiseBean.getCurSystemTime(), oldModulePopAdvertiseBean.getCurSystemTime());
            }
        }
        return false;
    }

    /**
     * 右下角弹窗动画
     */
    public void startCornerFloatAnimation(final View rootView) {
        //根据imageView的起始位置以及top展开的动画来计算 变到目标位置的偏移量（右下->左上）
        int midScreenWidth = Utility.getScreenWidth() / 2;
        int midScreenHeight = Utility.getScreenHeight() / 2;
        float offsetX = -(midScreenWidth - Utility.dip2px(63));
        float offsetY = -(midScreenHeight - Utility.dip2px(42.5f) - Utility.dip2px(124));

        //内容从右下->左上动画
        ObjectAnimator transAnimationX = ObjectAnimator.ofFloat(rootView, "translationX", offsetX, 0);
        ObjectAnimator transAnimationY = ObjectAnimator.ofFloat(rootView, "translationY", offsetY, 0);

        AnimatorSet animationSet = new AnimatorSet();
        animationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The close button is revealed only after the slide ends.
                rootView.clearAnimation();
                rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Both translations run together over 2000 ms.
        animationSet.setDuration(2000);
        animationSet.playTogether(transAnimationX, transAnimationY);
        animationSet.start();
    }

}

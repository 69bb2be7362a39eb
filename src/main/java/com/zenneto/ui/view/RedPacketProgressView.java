/*
 * Shows a circular countdown bar around a red-packet icon and can play a reward animation over it.
 * setProgressMillisecond sets the total length and resumes from the progress stored in
 * PromotionManager. startTimer then advances the bar every 100 ms until the total is reached, and
 * cancelTimer writes the reached progress back so a later instance can resume it. Separately,
 * startAnimatorSet slides the icon away, pops up a gold-count badge, holds it and brings the icon
 * back. Both the end of a countdown and the end of the animation are reported through
 * OnProgressListener.
 */
package com.zenneto.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.promotion.PromotionManager;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;
import com.cloud.objects.logs.Logger;

public class RedPacketProgressView extends FrameLayout {
    private final String TAG = "RedPacketProgressView";
    private CustomRoundProgressBar customRoundProgressBar;
    private ImageView redPacketIconIv;
    private LinearLayout goldNumLl;
    private TextView goldNumTv;
    /**
     * Distance the icon slides down out of the bar, converted once per instance from 60 dp to
     * pixels.
     */
    private final float redPacketIconTranslationY = Utility.dip2px(60);
    /**
     * Start delay of the badge scale-down, which keeps the badge fully shown for about two
     * seconds.
     */
    private final int goldStayMillisecond = 2000;

    /**
     * Set on cancel and cleared on the next start. Android still delivers the end callback after a
     * cancel, and this flag stops that end callback from reporting onAnimationFinish.
     */
    private boolean isAnimationCancel;
    private boolean isAnimationRunning;
    /**
     * True from startTimer until the timer finishes or is cancelled.
     */
    private boolean isCountTimerRunning;

    private CountDownTimer countDownTimer;
    /**
     * Elapsed progress in milliseconds, from 0 up to totalMillisecond; cancelTimer stores this
     * value in PromotionManager.
     */
    private int currentMillisecond;
    private int totalMillisecond;

    private AnimatorSet animatorSet;
    private OnProgressListener onProgressListener;

    public RedPacketProgressView(Context context) {
        super(context);
        init(context);
    }

    public RedPacketProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedPacketProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Inflates the layout into this FrameLayout and caches the four child views that the other
     * methods use; every constructor runs it.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_red_packet_progress, this);
        customRoundProgressBar = view.findViewById(R.id.roundProgressBar);
        redPacketIconIv = view.findViewById(R.id.redPacketIconIv);
        goldNumLl = view.findViewById(R.id.goldNumLl);
        goldNumTv = view.findViewById(R.id.goldNumTv);
    }

    public void setRedPacketIconIv(int resourceId) {
        redPacketIconIv.setImageResource(resourceId);
    }

    public void setRoundProgressBarUnreachColor(int color){
        customRoundProgressBar.setUnreachedColor(color);
    }

    /**
     * Must run before startTimer, which derives the timer length from both values set here.
     */
    public void setProgressMillisecond(int Millisecond) {
        this.totalMillisecond = Millisecond;
        customRoundProgressBar.setMax(Millisecond);

        int currentMillisecond = PromotionManager.getInstance().getCurrentRedPacketProgress();
        // A stored value that has reached the total means the previous round completed, so the bar
        // starts over. With a total of 30000, a stored 30000 becomes 0, while a stored 12000 is
        // kept.
        currentMillisecond = currentMillisecond >=  totalMillisecond ? 0 : currentMillisecond;
        this.currentMillisecond = currentMillisecond;
        customRoundProgressBar.setProgress(currentMillisecond);
    }

    /**
     * Replaces any running timer, then counts only the remaining time, so the bar continues from
     * currentMillisecond instead of from zero.
     */
    public synchronized void startTimer() {
        if (countDownTimer != null) {
            cancelTimer();
        }
        // Example: a total of 10000 with a current value of 4000 gives a 6000 ms timer ticking
        // every 100 ms; a tick with 6000 ms left maps back to progress 4000.
        countDownTimer = new CountDownTimer(totalMillisecond - currentMillisecond, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the total minus the time the timer still has to run. This matches
                // currentMillisecond because the timer length was the total minus the current
                // value.
                int temp = (int) (totalMillisecond - millisUntilFinished);
                // 进度不超过总时长
                temp = totalMillisecond < temp ? totalMillisecond : temp;
                currentMillisecond = temp;
                customRoundProgressBar.setProgress(temp);
            }

            @Override
            public void onFinish() {
                // Fills the bar completely, since the last tick may land short of the total.
                customRoundProgressBar.setProgress(totalMillisecond);
                // Resets both the field and the stored progress so that the next round starts
                // empty.
                currentMillisecond = 0;
                PromotionManager.getInstance().setCurrentRedPacketProgress(0);
                isCountTimerRunning = false;
                if (onProgressListener != null) {
                    onProgressListener.onCountTimerFinish();
                }
            }
        };
        isCountTimerRunning = true;
        countDownTimer.start();
    }

    public synchronized void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            isCountTimerRunning = false;
            // Saves progress only while a timer exists, so a second call after the timer is gone
            // does nothing.
            PromotionManager.getInstance().setCurrentRedPacketProgress(currentMillisecond);
        }
    }

    /**
     * Also sets the total to zero, so setProgressMillisecond has to run again before startTimer
     * can produce a timer of any length.
     */
    public void resetRedPacketProgress() {
        currentMillisecond = 0;
        totalMillisecond = 0;
        customRoundProgressBar.setProgress(0);
    }

    /**
     * Builds the reward sequence. The icon slides down 60 dp and becomes GONE, the badge scales up
     * from 0 in X and Y together, holds for goldStayMillisecond and scales back down, then the
     * icon turns VISIBLE and slides back up. With 300 ms per step, the icon starts returning at
     * 300 + 300 + 2000 + 300 = 2900 ms and is back in place at 3200 ms.
     */
    private void initAnimatorSet() {
        ObjectAnimator hideRedPacketIconIvAnimator = ObjectAnimator.ofFloat(redPacketIconIv, "translationY", 0f, redPacketIconTranslationY);
        hideRedPacketIconIvAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                redPacketIconIv.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator showRedPacketIconIvAnimator = ObjectAnimator.ofFloat(redPacketIconIv, "translationY", redPacketIconTranslationY, 0f);
        showRedPacketIconIvAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                redPacketIconIv.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator showGoldNumLlXAnimator = ObjectAnimator.ofFloat(goldNumLl, "scaleX", 0f, 1f);
        ObjectAnimator showGoldNumLlYAnimator = ObjectAnimator.ofFloat(goldNumLl, "scaleY", 0f, 1f);
        showGoldNumLlYAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                goldNumLl.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator hideGoldNumLlXAnimator = ObjectAnimator.ofFloat(goldNumLl, "scaleX", 1f, 0f);
        ObjectAnimator hideGoldNumLlYAnimator = ObjectAnimator.ofFloat(goldNumLl, "scaleY", 1f, 0f);
        hideGoldNumLlXAnimator.setStartDelay(goldStayMillisecond);
        if (Build.VERSION.SDK_INT >= 23) {
            hideGoldNumLlYAnimator.setStartDelay(goldStayMillisecond);
        }


        animatorSet = new AnimatorSet();
        // Tracks the running state for isCountTimerRunning() and isAnimationRunning(), and reports
        // onAnimationFinish only for runs that ended without a cancel.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.debug(TAG, "animatorSet:onAnimationStart", new Object[0]);
                isAnimationRunning = true;
                isAnimationCancel = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.debug(TAG, "animatorSet:onAnimationEnd", new Object[0]);
                isAnimationRunning = false;
                if (onProgressListener != null && !isAnimationCancel) {
                    onProgressListener.onAnimationFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Logger.debug(TAG, "animatorSet:onAnimationCancel", new Object[0]);
                isAnimationCancel = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Logger.debug(TAG, "animatorSet:onAnimationRepeat", new Object[0]);
            }
        });
        // Gives every child animator a duration of 300 ms; start delays are added on top of it.
        animatorSet.setDuration(300);
        // These chained calls set the order: hide the icon, run both badge scale-ups together, run
        // both scale-downs, then show the icon.
        animatorSet.play(hideRedPacketIconIvAnimator).before(showGoldNumLlXAnimator);
        animatorSet.play(showGoldNumLlXAnimator).with(showGoldNumLlYAnimator);
        animatorSet.play(hideGoldNumLlXAnimator).with(hideGoldNumLlYAnimator).after(showGoldNumLlXAnimator);
        animatorSet.play(showRedPacketIconIvAnimator).after(hideGoldNumLlXAnimator);
    }

    public void startAnimatorSet() {
        // The set is built lazily, and is built again after cancelAnimatorSet discards it.
        if (animatorSet == null) {
            initAnimatorSet();
        }
        animatorSet.start();
    }

    public void cancelAnimatorSet() {
        if (animatorSet != null) {
            animatorSet.cancel();
            // Dropping the reference makes the next start build a fresh set.
            animatorSet = null;
        }
    }

    public void setGoldNumTv(int goldNum) {
        // Shows the amount with a leading plus sign, so 25 becomes "+25".
        this.goldNumTv.setText("+" + goldNum);
    }

    public boolean isCountTimerRunning() {
        // Returns true while either the countdown or the reward animation is running.
        return isCountTimerRunning || isAnimationRunning;
    }

    public boolean isAnimationRunning() {
        return isAnimationRunning;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    /**
     * Callbacks for the end of a countdown round and for the end of a reward animation that was
     * not cancelled.
     */
    public interface OnProgressListener{
        public void onCountTimerFinish();
        public void onAnimationFinish();
    }
}

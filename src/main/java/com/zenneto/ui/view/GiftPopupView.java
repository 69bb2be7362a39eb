/*
 * Shows the icon, the name and the "xN" count of the gift just sent, makes the count shrink from
 * three times its size to normal, and hides itself one second after the last update. refreshView
 * reloads the name and icon only when the gift id changes; setNumTv then restarts the scale
 * animation and the hide timer. The handler's runnable clears isShow and the current gift and
 * hides the view. OnAnimatorListener is told when each count animation starts and ends.
 */
package com.zenneto.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.gift.GiftImageShow;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.GiftListInfo;
import com.zenneto.ui.R;

public class GiftPopupView extends LinearLayout {
    private static final int NUM_SCALE_ANIMATOR_TIME = 200; // 数量缩放动画时间.ms
    private static final float MAX_SCALE_MULTIPLE = 3f;// 数量缩放倍数
    private static final int DELAYED_TIME = 1000;// 礼物要显示的时间
    private SimpleImageView giftIconIv;
    private TextView giftNameTv;
    private TextView giftNumTv;
    private TextView giftNumScaleTv;

    private boolean isShow;// 是否展示中
    private GiftImageShow giftImageShow;
    private GiftListInfo giftListInfo;
    private OnAnimatorListener onAnimatorListener;

    /**
     * Handler() binds to the looper of the thread that builds the view, so the hide runnable runs
     * on that thread.
     */
    Handler handler = new Handler();
    /**
     * Hide step: clearing giftListInfo makes the next refreshView reload the name and icon even
     * for the same gift.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            isShow = false;
            giftListInfo = null;
            setVisibility(GONE);
        }
    };

    public GiftPopupView(Context context) {
        super(context);
        init(context);
    }

    public GiftPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GiftPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);

    }

    private void init(Context context) {
        // Skips inflation in the layout editor preview.
        if (isInEditMode())
            return;
        // Inflated without a parent and then added, so this LinearLayout supplies the child's
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_popup_view, null);
        giftIconIv = (SimpleImageView) view.findViewById(R.id.giftIconIv);
        giftNameTv = (TextView) view.findViewById(R.id.giftNameTv);
        giftNumTv = (TextView) view.findViewById(R.id.giftNumTv);
        giftNumScaleTv = (TextView) view.findViewById(R.id.giftNumScaleTv);
        addView(view);
        giftImageShow = new GiftImageShow(getContext());
    }

    /**
     * 文本缩放
     *
     * @param target 目标文本
     */
    public void scaleView(View target, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX",
                MAX_SCALE_MULTIPLE, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY",
                MAX_SCALE_MULTIPLE, 1f);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(animatorY).with(animatorX);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (onAnimatorListener!=null) {
                    onAnimatorListener.onAnimationEnd(giftListInfo);
                }
                giftNumScaleTv.setVisibility(INVISIBLE);
                giftNumTv.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (onAnimatorListener!=null) {
                    onAnimatorListener.onAnimationStart(animation);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * 刷新赠送数量、及赠送礼物视图内容
     * @param giftNumber 赠送礼物数量
     * @param giftListInfo 赠送的礼物信息
     */
    public void refreshView(int giftNumber, GiftListInfo giftListInfo) {
        // The name and icon are reset only on the first send or when the gift id differs from the
        // one shown; repeats of the same gift update only the count.
        if (this.giftListInfo == null || giftListInfo.getId() != this.giftListInfo.getId()) {// 如果是第一次赠送或者赠送礼物发生变化，更新view内容
            this.giftListInfo = giftListInfo;
            setViewContent();
        }
        setNumTv(giftNumber);
    }

    private void setViewContent() {
        giftNameTv.setText("你送出" + giftListInfo.getName());
        giftImageShow.loadGiftIconImage(giftIconIv, giftListInfo);
    }

    /**
     * For a count of 3 both views get "x3". The callback removal makes each send restart the
     * one-second timer, so sends at 0 ms and 600 ms hide the view at 1600 ms.
     */
    private void setNumTv(int giftNumber) {
        String giftNumberStr = "x" + giftNumber;
        giftNumTv.setText(giftNumberStr);
        giftNumTv.setVisibility(INVISIBLE);
        giftNumScaleTv.setText(giftNumberStr);
        giftNumScaleTv.setVisibility(VISIBLE);
        scaleView(giftNumScaleTv, NUM_SCALE_ANIMATOR_TIME);
        handler.removeCallbacks(runnable);
        if (!isShow()) {
            show();
        } else {
            handler.postDelayed(runnable, DELAYED_TIME);
        }
    }

    /**
     * Makes the view visible and schedules the hide runnable after DELAYED_TIME.
     */
    public void show() {
        isShow = true;
        this.setVisibility(VISIBLE);
        handler.postDelayed(runnable, DELAYED_TIME);
    }

    public boolean isShow() {
        return isShow;
    }

    public void setOnAnimatorListener(OnAnimatorListener onAnimatorListener) {
        this.onAnimatorListener = onAnimatorListener;
    }

    public interface OnAnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(GiftListInfo giftListInfo);
    }

}

/*
 * Centered horizontal row holding a 20 dp arrow image, a 20 dp progress image that starts hidden,
 * and a title text, all built once in the constructor. Subclasses swap between arrow and progress
 * with showProgress, which also starts or stops the progress drawable when it is animatable, and
 * onFinish hides both images and returns finishDuration, 500 by default.
 */
package com.cloud.coms.refresh;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.coms.refresh.api.RefreshLayout;
import com.cloud.coms.refresh.constant.SpinnerStyle;

/**
 * Arrow (or progress) image beside a title text: the common part of ClassicsHeader and
 * ClassicsFooter.
 */
public abstract class ClassicsAbstract extends LinearLayout {

    protected final ImageView arrowView;
    protected final ImageView progressView;
    protected final TextView titleText;
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    protected int finishDuration = 500;

    public ClassicsAbstract(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        arrowView = new ImageView(context);
        progressView = new ImageView(context);
        progressView.setVisibility(GONE);
        titleText = new TextView(context);
        titleText.setTextSize(16);
        // Both images start at this pixel size; the setters below change each one separately.
        int size = dp(20);
        addView(arrowView, new LayoutParams(size, size));
        addView(progressView, new LayoutParams(size, size));
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 7 dp at density 1.5 gives
        // 10.5 + 0.5 = 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getView() {
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    public void setSpinnerStyle(SpinnerStyle spinnerStyle) {
        this.spinnerStyle = spinnerStyle;
    }

    public void setDrawableArrowSize(float dp) {
        // Rewrites the existing layout params in place and requests layout so the new size is
        // applied.
        arrowView.getLayoutParams().width = dp(dp);
        arrowView.getLayoutParams().height = dp(dp);
        arrowView.requestLayout();
    }

    public void setDrawableProgressSize(float dp) {
        progressView.getLayoutParams().width = dp(dp);
        progressView.getLayoutParams().height = dp(dp);
        progressView.requestLayout();
    }

    public void setDrawableMarginRight(float dp) {
        ((LayoutParams) arrowView.getLayoutParams()).rightMargin = dp(dp);
        ((LayoutParams) progressView.getLayoutParams()).rightMargin = dp(dp);
        // Both images get the same gap before the title; layout is requested on the row because it
        // lays out the margins.
        requestLayout();
    }

    public void setArrowResource(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setProgressResource(int resId) {
        progressView.setImageResource(resId);
    }

    public void setFinishDuration(int delay) {
        this.finishDuration = delay;
    }

    public void setTextSizeTitle(float size) {
        titleText.setTextSize(size);
    }

    /**
     * 显示进度图(转动)或箭头
     */
    protected void showProgress(boolean progress) {
        arrowView.setVisibility(progress ? GONE : VISIBLE);
        progressView.setVisibility(progress ? VISIBLE : GONE);
        Drawable drawable = progressView.getDrawable();
        // Only animatable drawables are started or stopped; a static image is just shown or
        // hidden.
        if (drawable instanceof Animatable) {
            if (progress) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }

    public int onFinish(RefreshLayout layout, boolean success) {
        showProgress(false);
        // Also hides the arrow that showProgress(false) just showed, leaving only the title.
        arrowView.setVisibility(GONE);
        return finishDuration;
    }
}

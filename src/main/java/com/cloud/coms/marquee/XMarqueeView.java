/*
 * ViewFlipper that builds one child per string through the listener, slides the next child in from
 * below while the current one slides out upward, and auto-flips only when there are two items or
 * more. After each rebuild and each flip it reports the displayed position to the listener as a
 * one-element set.
 */
package com.cloud.coms.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Vertical marquee: shows one item at a time and moves the next one up every few seconds.
 */
public class XMarqueeView extends ViewFlipper {

    /**
     * Milliseconds between flips and length of each slide animation.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    private OnMarqueeListener onMarqueeListener;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        // Translation in units of the view's own height: 1 is one height below, -1 one height
        // above, 0 in place.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 设置数据并开始滚动(多于一项时)
     */
    public void setItems(List<String> items, OnMarqueeListener listener) {
        // Stopping and clearing first makes a second call rebuild from scratch instead of
        // appending to the old children.
        stopFlipping();
        removeAllViews();
        this.onMarqueeListener = listener;
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final String data = items.get(i);
            final View view = listener.onBuildMarqueeView(getContext());
            listener.onBindMarqueeView(view, position, data);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks go through the field, so they reach whichever listener was set last.
                    onMarqueeListener.onMarqueeItemClick(view, position, data);
                }
            });
            addView(view);
        }
        notifyItemChanged();
        if (items.size() > 1) {
            startFlipping();
        }
    }

    @Override
    public void showNext() {
        super.showNext();
        notifyItemChanged();
    }

    private void notifyItemChanged() {
        if (onMarqueeListener != null && getChildCount() > 0) {
            LinkedHashSet<Integer> positions = new LinkedHashSet<>();
            positions.add(getDisplayedChild());
            onMarqueeListener.onItemChanged(positions);
        }
    }
}

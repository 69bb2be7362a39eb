/*
 * A LinearLayout row that inflates the post info type item layout into itself. It exposes setters
 * for the icon, title, content text and title color, plus a hot badge that can be shown or hidden.
 * showItemView plays a fade-in with overshoot and leaves the row visible once it ends.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.ui.R;

public class PostInfoTypeItemView extends LinearLayout {

    private static final int TIME = 100;
    private ImageView typeIconIv;
    private TextView typeTitleTv;
    private TextView typeContentTv;
    private ImageView typeHotIconIv;

    public PostInfoTypeItemView(Context context) {
        super(context);
        init(context);
    }

    public PostInfoTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PostInfoTypeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflating with a null root drops the layout's own layout_ attributes, so addView below
        // attaches it with LinearLayout's default wrap-content params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_post_info_type, null);

        typeIconIv = (ImageView) view.findViewById(R.id.typeIconIv);
        typeTitleTv = (TextView) view.findViewById(R.id.typeTitleTv);
        typeContentTv = (TextView) view.findViewById(R.id.typeContentTv);
        typeHotIconIv = (ImageView) view.findViewById(R.id.typeHotIconIv);

        addView(view);
    }

    public void setIcon(int id) {
        typeIconIv.setImageResource(id);
    }

    public void setTitle(String title) {
        typeTitleTv.setText(title);
    }

    public void setContent(String content) {
        typeContentTv.setText(content);
    }

    public void showItemView(Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_post_info_type);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Makes the row visible after the animation, so a row that was hidden before the
                // call stays shown once the animation ends.
                setVisibility(VISIBLE);
            }
        });
        // The overshoot interpolator carries the animated values past their end point and lets
        // them settle back, giving a bounce on entry. It replaces any interpolator set in the
        // animation resource.
        animation.setInterpolator(new OvershootInterpolator());
        startAnimation(animation);
    }

    public void setTitleColor(int id) {
        typeTitleTv.setTextColor(id);
    }

    /**
     * The ColorStateList overload lets the title color change with view state, such as pressed or
     * selected.
     */
    public void setTitleColor(ColorStateList csl) {
        typeTitleTv.setTextColor(csl);
    }

    public void showHotIcon() {
        typeHotIconIv.setVisibility(View.VISIBLE);
    }

    public void hideHotIcon() {
        // GONE rather than INVISIBLE, so the hidden badge takes no space in the row.
        typeHotIconIv.setVisibility(View.GONE);
    }
}

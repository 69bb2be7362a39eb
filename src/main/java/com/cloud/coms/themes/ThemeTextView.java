/*
 * Title bar built entirely in code: the child views are created in the constructor from styled
 * attributes and then changed only through setters. The left IconView defaults to a back string.
 * The centre holds an optional avatar, a one-line title and an optional subtitle. The right part
 * holds an optional image before an IconView text. A 1-pixel bottom line is optional. Clicks on
 * the left, centre and right parts all go to the single OnThemeViewClickListener with index 0, 1
 * or 2 and the matching ActionType. For a link in the right text, the listener gets the link key
 * instead of the text.
 */
package com.cloud.coms.themes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.coms.R;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.icons.IconView;

/**
 * Title bar: a left icon text (usually back), a centered title with optional subtitle and
 * avatar, a right icon text or image, and an optional bottom line. Clicks on the left and right
 * parts go to OnThemeViewClickListener; a right text of links gives each link's key.
 */
public class ThemeTextView extends RelativeLayout {

    /**
     * The views are built once in the constructor and kept for the setters.
     */
    private final IconView leftView;
    private final LinearLayout centerView;
    private final ImageView centerImageView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final LinearLayout rightView;
    private final IconView rightTextView;
    private final ImageView rightImageView;
    private final View bottomLine;
    private OnThemeViewClickListener onThemeViewClickListener;

    public ThemeTextView(Context context) {
        this(context, null);
    }

    public ThemeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read into locals and the TypedArray is recycled before any view is
        // built.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeTextView);
        String title = typedArray.getString(R.styleable.ThemeTextView_ttv_title);
        String leftText = typedArray.getString(R.styleable.ThemeTextView_ttv_leftText);
        String rightText = typedArray.getString(R.styleable.ThemeTextView_ttv_rightText);
        int rightImage = typedArray.getResourceId(R.styleable.ThemeTextView_ttv_rightImage, 0);
        // When the attribute is absent, the right part is shown only if a right text or right
        // image was given.
        boolean showRightView = typedArray.getBoolean(R.styleable.ThemeTextView_ttv_showRightView, rightText != null || rightImage != 0);
        boolean showBottomLine = typedArray.getBoolean(R.styleable.ThemeTextView_ttv_showBottomLine, false);
        int backgroundColor = typedArray.getColor(R.styleable.ThemeTextView_ttv_backgroundColor, Color.parseColor("#fcfcfc"));
        typedArray.recycle();

        int padding = dp(12);
        // The colour attribute (default #fcfcfc) applies only when no background came from XML or
        // a style, so an explicit android:background wins.
        if (getBackground() == null) {
            setBackgroundColor(backgroundColor);
        }
        setMinimumHeight(dp(44));

        leftView = new IconView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setTextSize(18);
        leftView.setTextColor(Color.parseColor("#333333"));
        // Without a ttv_leftText attribute, the left part shows the cl_theme_back string.
        leftView.setIconUcode(leftText == null ? context.getString(R.string.cl_theme_back) : leftText);
        // The left part is 44dp tall and pinned to the start, vertically centred in the bar.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44));
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);

        centerView = new LinearLayout(context);
        centerView.setOrientation(LinearLayout.HORIZONTAL);
        centerView.setGravity(Gravity.CENTER);
        centerImageView = new ImageView(context);
        // The avatar stays hidden until setCenterImageText. Its picture is set through
        // getCenterImageView.
        centerImageView.setVisibility(GONE);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(dp(28), dp(28));
        imageParams.rightMargin = dp(6);
        centerView.addView(centerImageView, imageParams);
        LinearLayout titleLl = new LinearLayout(context);
        titleLl.setOrientation(LinearLayout.VERTICAL);
        titleLl.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        // Long titles stay on one line and are cut with an ellipsis at the end.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(title);
        titleLl.addView(titleView);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(11);
        subtitleView.setTextColor(Color.parseColor("#999999"));
        subtitleView.setSingleLine(true);
        // The subtitle takes no space until setShowSubtitle(true).
        subtitleView.setVisibility(GONE);
        titleLl.addView(subtitleView);
        centerView.addView(titleLl);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        // Margins of 60dp reserve room on both sides, so the centred title is kept off the edge
        // areas where the left and right parts sit.
        centerParams.leftMargin = dp(60);
        centerParams.rightMargin = dp(60);
        addView(centerView, centerParams);

        rightView = new LinearLayout(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        rightTextView = new IconView(context);
        rightTextView.setTextSize(15);
        rightTextView.setTextColor(Color.parseColor("#333333"));
        rightTextView.setGravity(Gravity.CENTER);
        // The right text fills the height of the right part, so its centre gravity centres it
        // vertically.
        rightView.addView(rightTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rightImageView = new ImageView(context);
        rightImageView.setVisibility(GONE);
        // the right key's picture sits before its word (ttv_rightText), which stays visible
        LinearLayout.LayoutParams rightImageParams = new LinearLayout.LayoutParams(dp(24), dp(24));
        rightImageParams.rightMargin = dp(4);
        rightView.addView(rightImageView, 0, rightImageParams);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44));
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);
        // Shown when a right word or picture is given, unless ttv_showRightView says otherwise.
        rightView.setVisibility(showRightView ? VISIBLE : GONE);
        if (rightText != null) {
            // At this point no image is set yet, so setRightViewText leaves the image hidden.
            // Setting the image next then shows it.
            setRightViewText(rightText);
        }
        if (rightImage != 0) {
            setRightViewImageResource(rightImage);
        }

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // The line is 1 raw pixel high, not 1dp.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLine, lineParams);
        bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);

        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onThemeViewClickListener != null) {
                    // The left click reports index 0 and the left view's current text.
                    onThemeViewClickListener.onThemeViewClick(v, 0, ActionType.leftView, leftView.getText().toString());
                }
            }
        });
        centerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onThemeViewClickListener != null) {
                    // The centre click reports index 1 and the title text, not the subtitle.
                    onThemeViewClickListener.onThemeViewClick(v, 1, ActionType.centerView, titleView.getText().toString());
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onThemeViewClickListener != null) {
                    // The right click reports the right text, which is empty when only an image
                    // was set.
                    onThemeViewClickListener.onThemeViewClick(v, 2, ActionType.rightView, rightTextView.getText().toString());
                }
            }
        });
        // A right text of links (<a href='key'>word</a>) reports the tapped link's key.
        rightTextView.setOnIconViewClickListener(new com.cloud.coms.icons.OnIconViewClickListener() {
            @Override
            public void onIconViewClick(String key) {
                if (onThemeViewClickListener != null) {
                    // For a tapped link, the link key is sent instead of the whole right text,
                    // with the text view as the source.
                    onThemeViewClickListener.onThemeViewClick(rightTextView, 2, ActionType.rightView, key);
                }
            }
        });
    }

    private int dp(float value) {
        // The result is truncated toward zero. Example: at density 2.75, 12dp gives 33 and 44dp
        // gives 121.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnThemeViewClickListener(OnThemeViewClickListener listener) {
        this.onThemeViewClickListener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setShowSubtitle(boolean show) {
        subtitleView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 显示中间头像并设置标题
     */
    public void setCenterImageText(CharSequence text) {
        // Nothing in this class hides the avatar again after this call.
        centerImageView.setVisibility(VISIBLE);
        titleView.setText(text);
    }

    public ImageView getCenterImageView() {
        return centerImageView;
    }

    public void setLeftViewText(String text) {
        leftView.setIconUcode(text);
    }

    public void setLeftViewTextColor(int color) {
        leftView.setTextColor(color);
    }

    public View getRightView() {
        return rightView;
    }

    public void setRightViewText(String text) {
        rightTextView.setIconUcode(text);
        rightTextView.setVisibility(VISIBLE);
        // Setting text also shows the image, but only if it already has a drawable.
        rightImageView.setVisibility(rightImageView.getDrawable() != null ? VISIBLE : GONE);
    }

    public void setRightViewTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightViewImageResource(int resId) {
        rightImageView.setImageResource(resId);
        // The image is shown next to any right text. It does not replace it.
        rightImageView.setVisibility(VISIBLE);
    }

    /**
     * 切换右侧图片(level-list)的级别
     */
    public void setRightViewImageLevel(int level) {
        // With a level-list drawable, the level chooses which item is shown. Other drawables may
        // ignore it.
        rightImageView.setImageLevel(level);
    }

    public void setRightViewEnable(boolean enable) {
        rightView.setEnabled(enable);
        rightTextView.setEnabled(enable);
        rightImageView.setEnabled(enable);
        // The disabled state is shown by dimming the whole right part to 40% alpha. While
        // disabled, the right part's click listener does not fire.
        rightView.setAlpha(enable ? 1f : 0.4f);
    }

    public void setRightViewVisibility(int visibility) {
        // This overrides the visibility chosen from the attributes in the constructor.
        rightView.setVisibility(visibility);
    }

    public void setActionBarBackgroundResource(int resId) {
        // This replaces the background colour set at construction.
        setBackgroundResource(resId);
    }

    public void setShowBottomLine(boolean show) {
        bottomLine.setVisibility(show ? VISIBLE : GONE);
    }
}

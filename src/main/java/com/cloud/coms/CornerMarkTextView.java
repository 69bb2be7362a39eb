/*
 * Frame layout that stacks an IconView for the glyph text at child index 0 and a number badge
 * TextView at index 1 in the top-right corner. The constructor reads the cmtv_ attributes, styles
 * the icon, then calls setMarkText to show or hide the badge. Both children are found in the
 * layout or inflated lazily, and setMarkText recomputes badge size, badge text and icon margins
 * from markType and the count.
 */
package com.cloud.coms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cloud.coms.icons.IconView;
import com.cloud.coms.icons.OnIconViewClickListener;
import com.cloud.objects.utils.PixelUtils;

public class CornerMarkTextView extends FrameLayout {
    private TextView numberView;
    private IconView textView;
    private String text;
    private float textSize;
    private int textColor;
    /**
     * markType 0 shows the count as text in the badge, 1 shows a plain square mark of markSize
     * pixels.
     */
    private int markNumber; // 角标数字
    private int markType;
    private int markSize;
    private OnIconViewClickListener onIconViewClickListener;

    public CornerMarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CornerMarkTextView);
        text = ta.getString(R.styleable.CornerMarkTextView_cmtv_text);
        textSize = ta.getDimension(R.styleable.CornerMarkTextView_cmtv_textSize, PixelUtils.sp2px(context, 16));
        textColor = ta.getColor(R.styleable.CornerMarkTextView_cmtv_textColor, Color.parseColor("#041d29"));
        markNumber = ta.getInt(R.styleable.CornerMarkTextView_cmtv_markNumber, 0);
        markType = ta.getInt(R.styleable.CornerMarkTextView_cmtv_markType, 0);
        // The fallback 4 is taken as pixels, not dp, because getDimension returns the raw default
        // unchanged.
        markSize = (int) ta.getDimension(R.styleable.CornerMarkTextView_cmtv_markSize, 4);
        ta.recycle();
        bindingProperties();
        setMarkText(markNumber);
    }

    /**
     * Only stored; the badge changes at the next setMarkText call, as with setMarkSize.
     */
    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public void setMarkSize(int markSize) {
        this.markSize = markSize;
    }

    /**
     * An inflated icon is inserted at index 0 so the badge, added after it, draws on top.
     */
    private IconView getTextView() {
        if (textView == null) {
            View view = findViewById(R.id.text_icon_iv);
            if (view == null) {
                textView = (IconView) View.inflate(getContext(), R.layout.cl_icon_view, null);
                addView(textView, 0);
            } else {
                textView = (IconView) view;
            }
        }
        return textView;
    }

    private TextView getNumberView() {
        if (numberView == null) {
            View view = findViewById(R.id.number_tv);
            if (view == null) {
                numberView = (TextView) View.inflate(getContext(), R.layout.cl_number_mark_view, null);
                // Index 1 needs a child already at index 0, so getTextView must run before this;
                // setMarkText keeps that order.
                addView(numberView, 1);
            } else {
                numberView = (TextView) view;
            }
        }
        return numberView;
    }

    private void bindingProperties() {
        textView = getTextView();
        textView.setIconUcode(text);
        // The icon is drawn at four fifths of the attribute size, so 40 px becomes 32 px.
        textView.setDimensionTextSize((textSize * 4) / 5);
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * A count of zero or less hides the badge but keeps its space (INVISIBLE) and recentres the
     * icon; a positive count shows the badge and moves the icon off centre with margins.
     */
    public void setMarkText(int number) {
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView = getTextView();
        numberView = getNumberView();
        if (number <= 0) {
            numberView.setVisibility(INVISIBLE);
            param.gravity = Gravity.CENTER;
            textView.setLayoutParams(param);
        } else {
            int width;
            Context context = getContext();
            // Counts up to 99 get a 20 dp wide badge, larger counts 28 dp for the longer "99+"
            // text; all badges are 20 dp high.
            if (number <= 99) {
                width = PixelUtils.dip2px(context, 20);
            } else {
                width = PixelUtils.dip2px(context, 28);
            }
            int height = PixelUtils.dip2px(getContext(), 20);
            // A mark of type 1 ignores those sizes and becomes a markSize square.
            if (markType == 1) {
                width = height = markSize;
            }
            LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            numberView.setVisibility(VISIBLE);
            if (markType == 0) { // 0 是文字， 1是 角标
                // For example, 150 with type 0 shows "99+" in a 28 by 20 dp badge and gives the
                // icon a 13 dp top and 16 dp right margin.
                String text = number <= 99 ? String.valueOf(number) : "99+";
                numberView.setText(text);
            }
            numberView.setLayoutParams(layoutParams);
            if (markType == 1) {
                param.setMargins(0, PixelUtils.dip2px(getContext(), 3), PixelUtils.dip2px(getContext(), 3), 0);
            } else if (number <= 99) {
                param.setMargins(0, PixelUtils.dip2px(getContext(), 12), PixelUtils.dip2px(getContext(), 10), 0);
            } else {
                param.setMargins(0, PixelUtils.dip2px(getContext(), 13), PixelUtils.dip2px(getContext(), 16), 0);
            }
            // The new params carry no gravity, so the icon leaves the centre it had while the
            // count was zero.
            textView.setLayoutParams(param);
        }
    }

    public void setText(String text) {
        textView = getTextView();
        // The listener is applied only here, so setOnIconViewClickListener must be called before
        // setText to take effect.
        textView.setOnIconViewClickListener(onIconViewClickListener);
        textView.setIconUcode(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTextSize(int textSize) {
        textView = getTextView();
        // Unlike the constructor, this size is in sp and is not scaled to four fifths.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setTextColor(int textColor) {
        textView = getTextView();
        textView.setTextColor(textColor);
    }

    public void setOnIconViewClickListener(OnIconViewClickListener viewClickListener) {
        this.onIconViewClickListener = viewClickListener;
    }
}

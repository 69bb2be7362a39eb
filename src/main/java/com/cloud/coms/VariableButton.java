/*
 * Centered text button whose rounded background is one GradientDrawable; only its fill color
 * changes later.
 */
package com.cloud.coms;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text button with a rounded background whose color can be changed.
 */
public class VariableButton extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public VariableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The 4dp radius is converted to pixels, e.g. 4 * 2.0 = 8px at density 2.
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        // A background given in XML is kept until setButtonBackgroundColor replaces it.
        if (getBackground() == null) {
            setBackground(background);
        }
    }

    public void setButtonBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }
}

/*
 * TextView that draws its text struck through.
 */
package com.cloud.coms;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class DelLineTextView extends TextView {

    public DelLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextPaint paint = getPaint();
        // setFlags replaces every paint flag with the strike-through flag, so anti-aliasing has to
        // be switched back on afterwards.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线的flag 画笔添加中划线标记
        paint.setAntiAlias(true);//抗锯齿
    }
}

/*
 * Shows a small wrap-content tip bubble holding one line of text, placed just above an anchor view
 * and centred at 70% of the screen width. The constructor inflates the layout and keeps its text
 * view, `setTipContent` changes the text at any time, and `show` measures the content before
 * placing it.
 */
package com.zenneto.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

@SuppressLint("InflateParams")
public class FindNewContentTipPopWin extends PopupWindow {

    private View parentView;
    private TextView findNewContentTv;

    public FindNewContentTipPopWin(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        parentView = inflater.inflate(R.layout.popupwindow_find_new_content_tip, null);
        findNewContentTv = parentView.findViewById(R.id.findNewContentTv);

        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.transparent));

        setContentView(parentView);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
    }

    public void setTipContent(String content) {
        findNewContentTv.setText(content);
    }

    public void show(View anchorView) {
        // Measuring with 0 (UNSPECIFIED) specs gives the not-yet-attached view its natural size;
        // without it the measured width and height read 0 on the first show, and the position
        // below would be off.
        parentView.measure(0, 0);
        int popWinWidth = parentView.getMeasuredWidth();
        int popWinHeight = parentView.getMeasuredHeight();

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        // x centres the bubble on 7/10 of the screen width, dividing first: a 1080 px screen gives
        // 1080/10*7 = 756, and a 200 px bubble starts at 656. y puts the bubble's bottom 2 dp
        // below the anchor's top, so it overlaps the anchor slightly.
        showAtLocation(anchorView,
                Gravity.NO_GRAVITY,
                Utility.getScreenWidth() / 10 * 7 - popWinWidth / 2,
                location[1] - popWinHeight + Utility.dip2px(2));
    }
}

/*
 * Two-tab header whose tabs are addressed by LEFT_BUTTON and RIGHT_BUTTON as indices into parallel
 * arrays of text views and underline views. A click on either text reports that index to the
 * listener unless it is already current. setTypeBtnStyle moves the selected state and updates
 * currIndex.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.ui.R;

/**
 * 搜索导向页
 */
public class HeaderTwoTabView extends LinearLayout implements View.OnClickListener {
    public final static int LEFT_BUTTON = 0;
    public final static int RIGHT_BUTTON = 1;

    private OnTabClickListener onTabClickListener;
    /**
     * Index 0 is the left tab and index 1 the right tab, matching the constants above; both arrays
     * are filled in init.
     */
    private TextView[] tabTv = {null, null};
    private View[] tabBottomBtn = {null, null};
    /**
     * Starts at 0, so clicks on the left tab are ignored until setTypeBtnStyle moves the selection
     * elsewhere.
     */
    private int currIndex = 0;

    public HeaderTwoTabView(Context context) {
        super(context);
        init(context);
    }

    public HeaderTwoTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderTwoTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflated straight into this layout, so the tab views become its children.
        View view = LayoutInflater.from(context).inflate(R.layout.header_tab_for_search, this);

        tabTv[0] = (TextView) view.findViewById(R.id.left_tab_btn);
        tabTv[1] = (TextView) view.findViewById(R.id.right_tab_btn);
        tabBottomBtn[0] = view.findViewById(R.id.left_tab_bottom_btn);
        tabBottomBtn[1] = view.findViewById(R.id.right_tab_bottom_btn);

        tabTv[0].setOnClickListener(this);
        tabTv[1].setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_tab_btn) {
            clickButton(LEFT_BUTTON);
        } else if (id == R.id.right_tab_btn) {
            clickButton(RIGHT_BUTTON);
        }
    }

    private void clickButton(int index) {
        if (currIndex == index) {
            return;
        }

        if (onTabClickListener != null) {
            onTabClickListener.onClick(index);
        }
    }

    /**
     * The argument goes to TextView.setText(int), which expects a string resource id.
     */
    public void setLeftText(int iconId) {
        tabTv[LEFT_BUTTON].setText(iconId);
    }

    public void setRightText(int iconId) {
        tabTv[RIGHT_BUTTON].setText(iconId);
    }

    /**
     * 设置左右切换按钮状态
     */
    public void setTypeBtnStyle(int index) {
        // index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException. The new tab
        // is selected before the old one is cleared, so a call with the current index leaves that
        // tab selected.
        tabTv[index].setSelected(true);
        tabBottomBtn[index].setSelected(true);

        if (currIndex != index) {
            tabTv[currIndex].setSelected(false);
            tabBottomBtn[currIndex].setSelected(false);
        }

        currIndex = index;
    }

    public int getCurrentIndex() {
        return currIndex;
    }

    public interface OnTabClickListener {
        void onClick(int index);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

}

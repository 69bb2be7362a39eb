/*
 * Horizontal strip of equally weighted tabs built from HeaderTabInfo entries, where each tab is
 * addressed by its sort type rather than its position. setTabChildView inflates one item per entry
 * and keeps tabViews and tabInfoList index-aligned. A click on a tab name reports its sort type to
 * the listener unless that type is already current. clickButton itself changes no selection:
 * setTypeBtnStyle marks the requested type selected, clears the previous one and records it as
 * current. The show and hide methods toggle the visibility of the first tab that matches a type.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.data.HeaderTabInfo;
import com.zenneto.ui.R;

import java.util.ArrayList;
import java.util.List;

public class HeaderTabView extends LinearLayout {
    private Context context;
    private OnTabClickListener onTabClickListener;
    /**
     * Sort type of the selected tab, 0 until setTypeBtnStyle is first called; clicks on a tab with
     * this type are ignored.
     */
    private int currentType;
    /**
     * Item views in the same order as tabInfoList, so index i in one list names the same tab in
     * the other.
     */
    private List<View> tabViews;
    private List<HeaderTabInfo> tabInfoList;

    public HeaderTabView(Context context) {
        super(context);
        init(context);
    }

    public HeaderTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setOrientation(HORIZONTAL);

        tabViews = new ArrayList<>();
        tabInfoList = new ArrayList<>();
    }

    public void setTabChildView(List<HeaderTabInfo> list) {
        // A null or empty list leaves the current tabs untouched.
        if ((list != null) && (list.size() > 0)) {
            // On a rebuild the old views are removed first, because addView appends and both sets
            // would otherwise show.
            if (tabInfoList.size() > 0) {
                tabInfoList = new ArrayList<>();
                tabViews.clear();
                removeAllViews();
            }

            // The caller's list itself is kept, not a copy, so later changes to it affect the
            // lookups by sort type.
            tabInfoList = list;

            for (int i = 0; i < tabInfoList.size(); i++) {
                final HeaderTabInfo tabInfo = tabInfoList.get(i);

                LayoutInflater inflater = LayoutInflater.from(context);
                View tabItemView = inflater.inflate(R.layout.item_header_tab_view, null);
                // Width 0 with weight 1 splits the strip evenly; e.g. four tabs each take a
                // quarter of the width.
                LayoutParams layoutParams = new LayoutParams(
                        0, LayoutParams.WRAP_CONTENT, 1);
                tabItemView.setLayoutParams(layoutParams);

                TextView tabNameTv = (TextView) tabItemView
                        .findViewById(R.id.tabNameTv);
                tabNameTv.setText(tabInfo.getTabName());

                // Tabs with sort type 4 get a fixed text color, set directly, which replaces any
                // selector-based color from the layout.
                if (tabInfo.getSortType() == 4) {
                    int textColor = context.getResources().getColor(R.color.color_5475a9);
                    tabNameTv.setTextColor(textColor);
                }

                // The listener is set on the name text, not on the whole item view.
                tabNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickButton(tabInfo.getSortType());
                    }
                });

                tabViews.add(tabItemView);
                addView(tabItemView);
            }
        }
    }

    private void clickButton(int index) {
        if (currentType == index) {
            return;
        }

        if (onTabClickListener != null) {
            onTabClickListener.onClick(index);
        }
    }

    /**
     * 设置当前选中的标签状态
     */
    public void setTypeBtnStyle(int type) {
        // Only the tab of the new type and the tab of the previous type are touched; e.g. with
        // current 1 and type 3, sort type 3 is selected and sort type 1 is deselected. When type
        // equals currentType the first branch wins, so that tab stays selected.
        for (int i = 0; i < tabInfoList.size(); i++) {
            HeaderTabInfo tabInfo = tabInfoList.get(i);

            if (tabInfo.getSortType() == type) {
                setTabSelected(i, true);
            } else if (tabInfo.getSortType() == currentType) {
                setTabSelected(i, false);
            }
        }

        // Updated after the loop so the loop can still find the old selection.
        currentType = type;
    }

    private void setTabSelected(int index, boolean isSelected) {
        // index is a position in tabViews, taken from the loops over tabInfoList.
        View tabItemView = tabViews.get(index);

        // The name and the underline both get the selected state so their drawables can reflect
        // it; either one may be absent from the item layout.
        View tabNameTv = tabItemView.findViewById(R.id.tabNameTv);
        if (tabNameTv != null) {
            tabNameTv.setSelected(isSelected);
        }

        View tabBottomLineV = tabItemView.findViewById(R.id.tabUnderlineView);
        if (tabBottomLineV != null) {
            tabBottomLineV.setSelected(isSelected);
        }
    }

    public void showSpecifiedTabView(int type) {
        View tabView = getSpecifiedTabView(type);

        if (tabView != null && tabView.getVisibility() == View.GONE) {
            tabView.setVisibility(View.VISIBLE);
        }

    }

    public void hideSpecifiedTabView(int type) {
        View tabView = getSpecifiedTabView(type);

        if (tabView != null && tabView.getVisibility() == View.VISIBLE) {
            tabView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first tab whose sort type matches, or null when none does, which the show and
     * hide methods treat as nothing to do.
     */
    private View getSpecifiedTabView(int type) {
        for (int i = 0; i < tabInfoList.size(); i++) {
            HeaderTabInfo tabInfo = tabInfoList.get(i);

            if (tabInfo.getSortType() == type) {
                return tabViews.get(i);
            }
        }

        return null;
    }

    public interface OnTabClickListener {
        void onClick(int index);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

}

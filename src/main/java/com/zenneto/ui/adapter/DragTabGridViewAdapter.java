/*
 * Drives a grid of navigation tabs that the user can reorder by dragging, delete, and highlight as
 * current. Tabs live in channelList. exchange moves a dragged tab and marks its new position, so
 * the next bind hides it as a placeholder; invisibleList hides any tab whose id it holds.
 * updateListOnItemLongClick enters delete mode, which shows delete buttons on removable tabs.
 * remove deletes a tab, picks a neighbour as current if needed and reports both to
 * OnDeleteTabListener. Fixed tabs are drawn disabled, with no delete button.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenneto.caches.entities.NavBarTabCacheInfo;
import com.zenneto.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖拽网格的适配器
 */
public class DragTabGridViewAdapter extends BaseAdapter {
    private static final String TAG = "DragAdapter";
    /**
     * While false, the tab at holdPosition is drawn invisible on the next bind after a move or
     * long press.
     */
    private boolean isItemShow = false;
    /**
     * Grid position of the tab being dragged; exchange and updateListOnItemLongClick set it.
     */
    private int holdPosition;
    /**
     * One-shot flag: a move or long press sets it, and the first getView that hides the held tab
     * clears it.
     */
    private boolean isChanged = false;
    private boolean isShowDeleteBtn;
    private OnDeleteTabListener onDeleteTabListener;
    /**
     * Id of the highlighted tab; null highlights none, and remove may move it to a neighbour.
     */
    private String currentTabId;

    public List<NavBarTabCacheInfo> channelList = new ArrayList<>();
    // 需要隐藏的标签ID
    private List<String> invisibleList = new ArrayList<>();
    private Context context;

    public DragTabGridViewAdapter(Context context) {
        this.context = context;
        isShowDeleteBtn = false;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public NavBarTabCacheInfo getItem(int position) {
        if (channelList != null && channelList.size() != 0) {
            return channelList.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call instead of using convertView, so no state left from
        // another tab needs resetting.
        View view = LayoutInflater.from(context).inflate(R.layout.item_drag_tab_grid_view, null);
        NavBarTabCacheInfo channel = getItem(position);
        if (channel == null) {
            return view;
        }

        // The held tab is hidden only once. isChanged is reset here, so later binds draw it
        // normally unless another move sets it again.
        if (isChanged && (position == holdPosition) && !isItemShow) {
            view.setVisibility(View.INVISIBLE);
            view.setSelected(true);
            view.setEnabled(true);
            isChanged = false;
        } else if (invisibleList.contains(channel.getPrimaryKeyId())) {
            view.setVisibility(View.INVISIBLE);
            view.setSelected(true);
            view.setEnabled(true);
        } else {
            setTabView(view, position, channel);
        }

        return view;
    }

    private void setTabView(View view, final int position, NavBarTabCacheInfo channel) {
        TextView name = (TextView) view.findViewById(R.id.tabNameTv);
        ImageButton deleteBtn = (ImageButton) view.findViewById(R.id.deleteIb);

        // Longer names get smaller text. Six or more characters use size 11 and exactly five use
        // 12. Up to four, including a null name counted as 0, use 15.
        String tabName = channel.getNavBarTabName();
        int nameLength = tabName == null ? 0 : tabName.length();
        if (nameLength > 5) {
            name.setTextSize(11);
        } else if (nameLength > 4) {
            name.setTextSize(12);
        } else {
            name.setTextSize(15);
        }

        name.setText(tabName);
        String tabId = channel.getPrimaryKeyId();
        // 是否可编辑
        if (channel.isRemoveFlag()) {
            if (isShowDeleteBtn) {
                // showDelete
                deleteBtn.setVisibility(View.VISIBLE);
                // The click removes by the position this row was bound with. remove refreshes the
                // grid, which rebinds every row with new positions.
                deleteBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        remove(position);
                    }
                });
                name.setTextColor(context.getResources().getColor(R.color._222)); // 标签文字颜色
            } else if (TextUtils.equals(tabId, currentTabId)) {
                //default
                name.setTextColor(context.getResources().getColor(R.color.default_theme_color));// 标签文字颜色
            } else {
                //default
                name.setTextColor(context.getResources().getColor(R.color._222));// 标签文字颜色
            }
            name.setBackgroundResource(R.drawable.bg_drag_tab_view_movable);
        } else {
            // Fixed tabs are grey, except the current tab outside delete mode, which keeps the
            // theme color.
            if (isShowDeleteBtn || !TextUtils.equals(tabId, currentTabId)) {
                name.setTextColor(context.getResources().getColor(R.color.color_858f98)); // 不可移动的标签文字颜色
            } else {
                name.setTextColor(context.getResources().getColor(R.color.default_theme_color)); // 标签文字颜色
            }
            name.setEnabled(false);
            name.setBackgroundResource(R.drawable.bg_drag_tab_view_unmovable);
            deleteBtn.setVisibility(View.GONE);
        }

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Skips a tab already present by equals, so the same tab is not added twice through this
     * method.
     */
    public void addItem(NavBarTabCacheInfo channel) {
        if (channelList.contains(channel)) {
            return;
        }
        channelList.add(channel);
        notifyDataSetChanged();
    }

    /**
     * 拖拽时把标签从起始位置移动到目标位置
     */
    public void exchange(int startPostion, int endPosition) {
        // Moves the tab rather than swapping. Inserting first and then removing shifts indexes,
        // hence the +1 offsets. With A,B,C,D,E, a move from 1 to 3 inserts B at 4 and removes
        // index 1, giving A,C,D,B,E. A move from 3 to 1 inserts D at 1 and removes index 4, giving
        // A,D,B,C,E.
        holdPosition = endPosition;
        NavBarTabCacheInfo dragItem = getItem(startPostion);
        if (dragItem == null) {
            return;
        }

        Log.d(TAG, "startPostion=" + startPostion + ";endPosition=" + endPosition);
        if (startPostion < endPosition) {
            channelList.add(endPosition + 1, dragItem);
            channelList.remove(startPostion);
        } else {
            channelList.add(endPosition, dragItem);
            channelList.remove(startPostion + 1);
        }

        isChanged = true;
        notifyDataSetChanged();
    }

    public List<NavBarTabCacheInfo> getChannelList() {
        // Recreates an empty list if the public field was set to null, so callers never get null.
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        return channelList;
    }

    /**
     * Positions at or past the end are ignored. If the removed tab is current, the tab before it
     * becomes current, or the tab after it when it is first: removing position 0 of A,B,C makes B
     * current. With a single tab there is no neighbour, and currentTabId keeps the removed id. The
     * listener gets the removed tab and the resulting current id after the refresh.
     */
    public void remove(int position) {
        if (channelList.size() <= position) {
            return;
        }

        NavBarTabCacheInfo tab = channelList.get(position);
        String tabId = tab.getPrimaryKeyId();
        if (TextUtils.equals(currentTabId, tabId)) {
            int selectionIndex = position - 1;
            if (selectionIndex < 0) {
                selectionIndex = 1;
            }
            if (channelList.size() > selectionIndex) {
                currentTabId = channelList.get(selectionIndex).getPrimaryKeyId();
            }
        }
        channelList.remove(position);
        notifyDataSetChanged();

        if (onDeleteTabListener != null) {
            onDeleteTabListener.onRemove(tab, currentTabId);
        }
    }

    /**
     * Replaces the contents in place rather than the list reference, so a list obtained from
     * getChannelList stays valid.
     */
    public void setListDate(List<NavBarTabCacheInfo> channelItems) {
        if (channelList.size() > 0) {
            this.channelList.clear();
        }
        channelList.addAll(channelItems);
        notifyDataSetChanged();
    }


    public void setCurrentSelectedTab(String currentTabId) {
        // Does not refresh; the new highlight appears on the next bind.
        this.currentTabId = currentTabId; // 为空时不显示
    }

    /**
     * Neither invisible-tab method refreshes the grid; the change shows on the next bind.
     */
    public void removeInvisibleTab(String tabId) {
        if (invisibleList.contains(tabId)) {
            invisibleList.remove(tabId);
        }
    }

    public void setInvisibleTab(String tabId) {
        if (invisibleList.contains(tabId)) {
            return;
        }
        invisibleList.add(tabId);
    }

    /**
     * 设置拖拽中的标签是否显示
     *
     * @param isItemShow
     */
    public void setShowDropItem(boolean isItemShow) {
        this.isItemShow = isItemShow;
    }

    /**
     * 设置是否显示删除标签的按钮
     *
     * @param isShowDeleteBtn
     */
    public void setIsShowDeleteBtn(boolean isShowDeleteBtn) {
        // Refreshes only when the mode actually changes.
        if (isShowDeleteBtn == this.isShowDeleteBtn) {
            return;
        }

        this.isShowDeleteBtn = isShowDeleteBtn;
        notifyDataSetChanged();
    }

    public boolean isShowDeleteBtn() {
        return isShowDeleteBtn;
    }

    public void setOnDeleteTabListener(OnDeleteTabListener onDeleteTabListener) {
        this.onDeleteTabListener = onDeleteTabListener;
    }

    /**
     * Marks the long-pressed tab as held and hidden, then enters delete mode. The refresh that
     * draws both comes from setIsShowDeleteBtn, so it is skipped if delete mode was already on.
     */
    public void updateListOnItemLongClick(int position) {
        isChanged = true;
        holdPosition = position;
        setShowDropItem(false);
        setIsShowDeleteBtn(true);
    }

    public interface OnDeleteTabListener {
        /**
         * 删除标签的回调
         *
         * @param deleteTab      被删除的标签
         * @param newSelectTabId 新选中的标签的编号
         */
        void onRemove(NavBarTabCacheInfo deleteTab, String newSelectTabId);
    }

}

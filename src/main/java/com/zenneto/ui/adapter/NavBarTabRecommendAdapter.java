/*
 * Fills a grid of recommended navigation tabs, showing each tab name with a plus prefix. Tabs can
 * be hidden in two ways while still taking their grid cell. One is marking their primary key
 * through setRemove. The other is turning isVisible off, which hides the last position. remove
 * drops a tab from both the data list and the hidden set. setListDate replaces the whole data
 * list, and addItem puts a tab at the front.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenneto.caches.entities.NavBarTabCacheInfo;
import com.zenneto.ui.R;

import java.util.ArrayList;
import java.util.List;

public class NavBarTabRecommendAdapter extends BaseAdapter {

    /**
     * Public and mutable, so outside code can change it without a refresh; getChannelList
     * recreates it if it was set to null.
     */
    public List<NavBarTabCacheInfo> channelList = new ArrayList<>();
    /**
     * Primary keys of tabs to hide. setRemove adds to it without calling notifyDataSetChanged, so
     * the change shows on the next redraw.
     */
    private List<String> removeList = new ArrayList<String>();
    private Context context;
    /**
     * When false, the last grid position is drawn invisible.
     */
    boolean isVisible = true;

    public NavBarTabRecommendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public NavBarTabCacheInfo getItem(int position) {
        // An empty list yields null. A position past the end of a non-empty list still throws.
        if (channelList == null || channelList.size() == 0) {
            return null;
        }
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tabNameTv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nav_bar_tab_recommend_grid_view, null);
            viewHolder = new ViewHolder();
            viewHolder.tabNameTv = (TextView) convertView.findViewById(R.id.tabNameTv);
            convertView.setTag(viewHolder);
        }
        final NavBarTabCacheInfo tab = getItem(position);
        if (tab != null) {
            // INVISIBLE keeps the cell's space, so other tabs do not shift into a hidden slot.
            if (removeList.contains(tab.getPrimaryKeyId()) || (isVisible == false && position == (channelList.size() - 1))) {
                convertView.setVisibility(View.INVISIBLE);
            } else {
                // The holder is read from the tag here because a recycled view skips the branch
                // above that creates it.
                viewHolder = (ViewHolder) convertView.getTag();
                convertView.setVisibility(View.VISIBLE);
                String tabName = "+" + tab.getNavBarTabName();
                // Longer labels get smaller text. "+ab" (3 characters) uses 15, "+abcd" (5) uses
                // 12, and "+abcde" (6) uses 11.
                int length = tabName.length();
                if (length > 5) {
                    viewHolder.tabNameTv.setTextSize(11);
                } else if (length > 4) {
                    viewHolder.tabNameTv.setTextSize(12);
                } else {
                    viewHolder.tabNameTv.setTextSize(15);
                }
                viewHolder.tabNameTv.setText(tabName);
            }
        }
        return convertView;
    }

    public List<NavBarTabCacheInfo> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        return channelList;
    }

    public void addItem(NavBarTabCacheInfo item) {
        // New tabs go to index 0, ahead of existing ones.
        channelList.add(0, item);
        notifyDataSetChanged();
    }

    public void setRemove(String primaryKeyId) {
        // Keeps each key at most once in the hidden set.
        if (removeList.contains(primaryKeyId)) {
            return;
        }
        removeList.add(primaryKeyId);
    }

    public void remove(String primaryKeyId) {
        for (NavBarTabCacheInfo channelInfo : channelList) {
            if (TextUtils.equals(channelInfo.getPrimaryKeyId(), primaryKeyId)) {
                // Breaking right after removing stops the for-each loop before it moves on over
                // the changed list. Only the first matching tab is removed.
                channelList.remove(channelInfo);
                notifyDataSetChanged();
                break;
            }
        }
        // Clears the hidden mark even when no tab with that key was found.
        if (removeList.contains(primaryKeyId)) {
            removeList.remove(primaryKeyId);
        }
    }

    public void setListDate(List<NavBarTabCacheInfo> param) {
        if (channelList.size() > 0) {
            channelList.clear();
        }
        // Existing entries are replaced by the given ones, in the same order.
        channelList.addAll(param);
        notifyDataSetChanged();
    }


    public boolean isVisible() {
        return isVisible;
    }


    public void setVisible(boolean visible) {
        // Does not refresh the grid; the change shows on the next redraw.
        isVisible = visible;
    }
}

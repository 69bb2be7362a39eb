/*
 * Backs the grid of forums not yet subscribed, inflating a fresh cell for every position with its
 * cancel button hidden. Moving a forum out takes two steps: setRemove blanks the cell at a
 * position and redraws, then remove deletes that entry and resets the mark to -1. The list is
 * either handed in by setListDate or created empty on first use by getChannelList or addItem.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenneto.forumsubscribe.ForumSubscribeInfo;
import com.zenneto.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the forums not subscribed yet. A forum being moved to the subscribed grid is marked
 * with setRemove and taken out with remove once its animation ends.
 */
public class ForumSubscribeOtherAdapter extends BaseAdapter {

    private final Context context;
    private List<ForumSubscribeInfo> channelList;
    /**
     * -1 means no cell is marked.
     */
    private int removePosition = -1;

    public ForumSubscribeOtherAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public ForumSubscribeInfo getItem(int position) {
        // getView calls getName on this result, so it relies on being asked only for positions
        // below getCount.
        return (channelList == null || channelList.isEmpty()) ? null : channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a new cell.
        View view = LayoutInflater.from(context).inflate(R.layout.item_forum_subscribe, null);
        TextView itemText = (TextView) view.findViewById(R.id.forumNameTv);
        view.findViewById(R.id.cancelSubscibeIb).setVisibility(View.GONE);
        itemText.setText(getItem(position).getName());
        // The forum on its way to the subscribed grid is left blank.
        if (position == removePosition) {
            itemText.setText("");
        }
        return view;
    }

    public void addItem(ForumSubscribeInfo channel) {
        getChannelList().add(channel);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        removePosition = position;
        notifyDataSetChanged();
    }

    /**
     * Removes the forum marked by setRemove.
     */
    public void remove() {
        // The bounds check skips the delete when nothing is marked or the list has since shrunk;
        // the mark is cleared either way.
        if (removePosition >= 0 && removePosition < getCount()) {
            channelList.remove(removePosition);
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    public List<ForumSubscribeInfo> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<ForumSubscribeInfo>();
        }
        return channelList;
    }

    public void setListDate(List<ForumSubscribeInfo> list) {
        // Keeps the caller's list itself and does not refresh the grid; changes show after the
        // next notifyDataSetChanged.
        channelList = list;
    }
}

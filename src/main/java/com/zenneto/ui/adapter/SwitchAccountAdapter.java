/*
 * Lists the stored switch-account entries, each row showing an avatar loaded from the user id's
 * header URL and the user name, with the login tip visible only on the first row. updateInfo
 * replaces the whole list and removeInfo drops one entry; both notify the list to redraw, and
 * getHeaderUrls returns one header URL per entry in list order.
 */
package com.zenneto.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.switchaccount.SwitchAccountInfo;
import com.zenneto.ui.R;

import java.util.ArrayList;
import java.util.List;

public class SwitchAccountAdapter extends ListAdapter{

    /**
     * Owned by the adapter: updateInfo copies entries into it rather than keeping the caller's
     * list.
     */
    private List<SwitchAccountInfo> switchAccountInfos = new ArrayList<SwitchAccountInfo>();

    public SwitchAccountAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getCount() {
        return switchAccountInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return switchAccountInfos.get(position);
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwitchAccountInfo accountInfo = switchAccountInfos.get(position);
        ViewHolder viewHolder;
        // A new row is inflated and its holder is attached as the tag; reused rows take the holder
        // from that tag on the next line.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_switch_account, null);
            viewHolder = new ViewHolder();
            viewHolder.avatarIv = (SimpleImageView)convertView.findViewById(R.id.avatarIv);
            viewHolder.userNameTv = (TextView)convertView.findViewById(R.id.userNameTv);
            viewHolder.loginTipTv = (TextView)convertView.findViewById(R.id.loginTipTv);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder)convertView.getTag();
        // A null entry leaves the recycled row showing its previous contents.
        if (accountInfo != null) {
            displayAvatar(getHeaderUrl(accountInfo.getUserId()), viewHolder.avatarIv);
            viewHolder.userNameTv.setText(accountInfo.getUserName());
            // Visibility is set both ways because recycled rows may carry the state from another
            // position.
            if (position == 0) {
            	viewHolder.loginTipTv.setVisibility(View.VISIBLE);
            } else {
            	viewHolder.loginTipTv.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        SimpleImageView avatarIv;
        TextView userNameTv;
        TextView loginTipTv;
    }
    
    /**
     * One URL is built per entry in list order, so index i matches row i.
     */
    @Override
    protected ArrayList<String> getHeaderUrls() {
    	ArrayList<String> urls = new ArrayList<String>();
    	for (SwitchAccountInfo accountInfo : switchAccountInfos) {
    		urls.add(getHeaderUrl(accountInfo.getUserId()));
    	}
    	return urls;
    }

    public void updateInfo(List<SwitchAccountInfo> switchAccountInfos) {
        // A null list is ignored and the current entries remain; an empty list clears them.
        if (switchAccountInfos == null) {
            return;
        }
        this.switchAccountInfos.clear();
        this.switchAccountInfos.addAll(switchAccountInfos);
        this.notifyDataSetChanged();
    }

    /**
     * Removes the first entry that is equal to the argument, if any, and redraws even when nothing
     * was removed.
     */
    public void removeInfo(SwitchAccountInfo switchAccountInfo) {
        switchAccountInfos.remove(switchAccountInfo);
        this.notifyDataSetChanged();
    }
}

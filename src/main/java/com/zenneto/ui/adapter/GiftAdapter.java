/*
 * List adapter for a gift picker in which the selection is a flag stored on each GiftInfo.
 * updateData appends a batch and marks its first item selected; updateSelectedState sets the flag
 * on one position and clears the rest; getSelectedGift reads it back. getView reuses row views
 * through a ViewHolder kept in the view tag, and a selected row swaps its name for the give label
 * and gets a highlighted background.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.GiftInfo;
import com.zenneto.ui.R;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The adapter owns this list; updateData only appends to it and nothing here clears it.
     */
    private List<GiftInfo> giftInfoList = new ArrayList<GiftInfo>();
    private CloudImageLoader imageLoader;
    private ImageOptions imageOptions;

    public GiftAdapter(Activity activity) {
        this.activity = activity;
        imageLoader = new CloudImageLoader(activity);
    }

    @Override
    public int getCount() {
        return giftInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return giftInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftInfo info = giftInfoList.get(position);

        return setGiftView(convertView, parent, info);
    }

    private View setGiftView(View convertView, ViewGroup parent, GiftInfo info) {
        // A null entry yields a null row view.
        if (info == null) {
            return null;
        }

        // A holder is only built for a freshly inflated row; recycled rows already carry theirs in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_gift, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.itemRl = (RelativeLayout) convertView.findViewById(R.id.itemRl);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            viewHolder.costTv = (TextView) convertView.findViewById(R.id.costTv);
            viewHolder.iconIv = (SimpleImageView) convertView.findViewById(R.id.iconIv);
            viewHolder.giveTv = (TextView) convertView.findViewById(R.id.giveTv);

            convertView.setTag(viewHolder);
        }
        setViewContent((ViewHolder) convertView.getTag(), info);

        return convertView;
    }

    private void setViewContent(ViewHolder holder, GiftInfo giftInfo) {
        holder.nameTv.setText(giftInfo.getTitle());
        // Cost is shown as a deduction, e.g. 30 becomes "-30金币".
        holder.costTv.setText("-" + giftInfo.getBuyGoldCoin() + "金币");
        // The options are fetched once, on first bind, using option set 0 from the loader.
        if (imageOptions == null) {
            imageOptions = imageLoader.getImageOption(0);
        }
        imageLoader.displayImage(giftInfo.getImagePath(), holder.iconIv, imageOptions);
        if (giftInfo.isSelected()) {
            holder.nameTv.setVisibility(View.GONE);
            holder.giveTv.setVisibility(View.VISIBLE);
            holder.itemRl.setBackground(activity.getResources().getDrawable(R.drawable.bg_gift_item));
        } else {
            holder.nameTv.setVisibility(View.VISIBLE);
            holder.giveTv.setVisibility(View.GONE);
            holder.itemRl.setBackground(activity.getResources().getDrawable(R.drawable.transparent));
        }
    }

    public void updateData(List<GiftInfo> list) {
        if (ObjectJudge.isNullOrEmpty(list)) {
            return;
        }

        // Each call marks the first item of its own batch selected before appending it.
        list.get(0).setSelected(true);
        giftInfoList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void updateSelectedState(int position) {
        // The tapped position is selected and every other item is cleared; a position outside the
        // list leaves nothing selected.
        for (int i = 0; i < giftInfoList.size(); i++) {
            if (position == i) {
                GiftInfo info = giftInfoList.get(i);
                info.setSelected(true);
            } else {
                GiftInfo info = giftInfoList.get(i);
                info.setSelected(false);
            }
        }

        this.notifyDataSetChanged();
    }

    public GiftInfo getSelectedGift() {
        // Returns the first selected gift in list order, or null when none is selected.
        for (GiftInfo giftInfo : giftInfoList) {
            if (giftInfo.isSelected()) {
                return giftInfo;
            }
        }

        return null;
    }

    private class ViewHolder {
        private RelativeLayout itemRl;
        private SimpleImageView iconIv;
        private TextView nameTv;
        private TextView costTv;
        private TextView giveTv;
    }

}

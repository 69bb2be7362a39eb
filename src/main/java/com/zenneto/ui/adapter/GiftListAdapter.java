/*
 * Backs a RecyclerView of gift entries, each row showing a gift image and its count. Rows are
 * inflated from one layout, wired to the adapter's own click and long-click handling, and bound by
 * position from the inherited list. updateInfoData pages data in and sets the last-page flag that
 * callers read through isLastPage, while insertGiftInfo puts a single gift at the top.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.UserGiftInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.recyclerview.BaseRecyclerViewAdapter;
import com.zenneto.ui.recyclerview.ViewHolder;
import com.cloud.objects.ObjectJudge;

import java.util.List;

public class GiftListAdapter extends BaseRecyclerViewAdapter<UserGiftInfo> {

    private CloudImageLoader    imageLoader;
    private ImageOptions        imageOptions;
    private boolean             isLastPage;

    public GiftListAdapter(Activity activity, RecyclerView listView) {
        super(activity, listView);
        // One loader and one option set are made at construction and shared by every row's image
        // load.
        imageLoader = new CloudImageLoader(activity);
        imageOptions = imageLoader.getImageOption(0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = createItemView(parent);
        ViewHolder vh = new ViewHolder(v);

        // The adapter itself handles clicks and long clicks for each row view; they are installed
        // once when the holder is created, not on every bind.
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);

        return vh;
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(R.layout.item_gift_list_personal_info, parent, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, position);
        // The tag is rewritten on each bind, so a recycled view always carries the position it
        // currently shows.
        holder.itemView.setTag(position);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        UserGiftInfo info = list.get(position);
        if (info == null) {
            return;
        }

        SimpleImageView giftIconIv = (SimpleImageView) holder.getView(R.id.giftIconIv);
        TextView giftNumTv = (TextView) holder.getView(R.id.giftNumTv);
        imageLoader.displayImage(info.getImagePath(), giftIconIv, imageOptions);
        // A gift count of 3 shows as "+3".
        giftNumTv.setText("+" + info.getGiftNum());
    }

    /**
     * Places the gift before all existing rows and redraws the whole list; it does not touch
     * isLastPage.
     */
    public void insertGiftInfo(UserGiftInfo info) {
        list.add(0, info);
        notifyDataSetChanged();
    }

    /**
     * A null or empty page only marks the last page and leaves the list untouched, even on
     * refresh. A page of fewer than 25 items is treated as the final one. A refresh with a
     * non-empty page clears isLastPage before the page size is checked.
     */
    public void updateInfoData(List<UserGiftInfo> infos, boolean isRefrush) {
        if (ObjectJudge.isNullOrEmpty(infos)) {
            isLastPage = true;
            return;
        }

        if (isRefrush) {
            list.clear();
            isLastPage = false;
        }

        if (infos.size() < 25) {
            isLastPage = true;
        }

        list.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the inherited list directly, so a null entry still takes a row and is only
        // skipped when convert binds it.
        return list.size();
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}

/*
 * Grid adapter for one page of a paged gift dialog: the full gift list is shared, and index picks
 * which block of eight this grid shows, so every grid position is shifted by 8 * index. Each
 * cell's selection mark is tagged with its GiftListInfo, which lets updateSelectState find and
 * toggle the marks in the grid without rebuilding the views.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.gift.GiftImageShow;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.GiftListInfo;
import com.zenneto.ui.R;

import java.util.List;

public class GiftGridViewAdapter extends BaseAdapter {
    private Activity activity;
    private int index;
    private List<GiftListInfo> giftList;
    private GiftImageShow giftImageShow;
    private GridView gridView;

    public GiftGridViewAdapter(Activity activity, GridView gridView, int index, List<GiftListInfo> giftList) {
        this.activity = activity;
        this.index = index;
        this.giftList = giftList;
        this.gridView = gridView;
        giftImageShow = new GiftImageShow(activity);
    }

    // Each page shows at most 8 gifts
    @Override
    public int getCount() {
        // With 19 gifts, page 2 gets 19 % 8 = 3 cells and page 1 gets 8; with exactly 16 gifts,
        // page 1 still gets 8.
        return giftList.size() < (index + 1) * 8 ? giftList.size() % 8 : 8;
    }

    @Override
    public Object getItem(int position) {
        position = getRealPosition(position);
        return giftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Grid positions are local to the page, so they are shifted to the shared list before
        // lookup.
        position = getRealPosition(position);
        GiftListInfo info = giftList.get(position);

        // A new cell is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_gift_list_dialog, null, false);
        SimpleImageView giftIconIv = (SimpleImageView) view.findViewById(R.id.giftIconIv);
        giftImageShow.loadGiftIconImage(giftIconIv, info);
        TextView giftNameTv = (TextView) view.findViewById(R.id.giftNameTv);
        giftNameTv.setText(info.getName());
        TextView giftIntegralTv = (TextView) view.findViewById(R.id.giftIntegralTv);
        giftIntegralTv.setText(info.getPrice() + "积分");
        ImageView giftSelectedIv = (ImageView) view.findViewById(R.id.giftSelectedIv);
        if (info.isSelected()) {
            giftSelectedIv.setVisibility(View.VISIBLE);
        } else {
            giftSelectedIv.setVisibility(View.INVISIBLE);
        }
        // The tag ties the mark to its gift so updateSelectState can find it with findViewWithTag.
        giftSelectedIv.setTag(info);

        return view;
    }

    private int getRealPosition(int position) {
        // For example, page 2, position 3 maps to 8 * 2 + 3 = 19.
        return 8 * index + position;
    }

    public void updateSelectState() {
        try {
            // Walks this page's slice of the list, stops at the first gift whose mark is not in
            // the grid, and ends silently on any exception.
            for (int i = 8 * index, count = getCount(); i < (count + 8 * index); i++) {
                GiftListInfo info = giftList.get(i);
                ImageView giftSelectedIv = (ImageView) gridView.findViewWithTag(info);
                if (giftSelectedIv == null) {
                    break;
                }

                if (info.isSelected()) {
                    giftSelectedIv.setVisibility(View.VISIBLE);
                } else {
                    giftSelectedIv.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

}

/*
 * Shows purchasable effects, each with title, icon and cost, with the chosen one highlighted.
 * Batches arrive through updateData, which appends them and selects the first new item when
 * nothing is selected yet. updateSelectedState moves the selection and getSelectedEffect reads it
 * back. Selection is stored on the EffectInfoBean items themselves, and every bind draws from
 * those flags.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.enums.EffectPurchaseType;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.EffectInfoBean;
import com.zenneto.ui.R;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.List;

public class EffectAdapter extends BaseAdapter {

    private List<EffectInfoBean> effectInfoBeans;
    private Activity activity;
    private CloudImageLoader imageLoader;
    /**
     * Created on the first bind with getImageOption(0), then shared by every row.
     */
    private ImageOptions imageOptions;

    public EffectAdapter(Activity activity) {
        effectInfoBeans = new ArrayList<>();
        this.activity = activity;
        imageLoader = new CloudImageLoader(activity);
    }

    public int getCount() {
        return effectInfoBeans.size();
    }

    public Object getItem(int position) {
        return effectInfoBeans.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        EffectInfoBean item = effectInfoBeans.get(position);
        if (item == null) {
            return null;
        }

        ViewHolder holder;
        if (view == null) {
            // Inflated against the parent without attaching, so the row's layout params come from
            // the item layout.
            view = LayoutInflater.from(activity).inflate(R.layout.item_effect, parent, false);
            holder = new ViewHolder();
            holder.itemRl = (RelativeLayout) view.findViewById(R.id.itemRl);
            holder.nameTv = (TextView) view.findViewById(R.id.nameTv);
            holder.costTv = (TextView) view.findViewById(R.id.costTv);
            holder.iconIv = (SimpleImageView) view.findViewById(R.id.iconIv);
            holder.businessIv = (ImageView) view.findViewById(R.id.businessIv);
            view.setTag(holder);
        }

        holder = (ViewHolder) view.getTag();
        setViewContent(holder, item);

        return view;
    }

    private void setViewContent(ViewHolder holder, EffectInfoBean item) {
        holder.nameTv.setText(item.getTitle());

        if (imageOptions == null) {
            imageOptions = imageLoader.getImageOption(0);
        }
        imageLoader.displayImage(item.getAction(), holder.iconIv, imageOptions);

        // Both branches set both text colors and both backgrounds, so a recycled row never keeps
        // the other state.
        if (item.isSelected()) {
            // selected
            holder.nameTv.setTextColor(activity.getResources().getColor(R.color.color_FD8B4A));
            holder.costTv.setTextColor(activity.getResources().getColor(R.color.color_F69E17));
            holder.nameTv.setBackground(activity.getResources().getDrawable(R.drawable.bg_effect_name_h));
            holder.itemRl.setBackground(activity.getResources().getDrawable(R.drawable.bg_effect_item_h));
        } else {
            //default
            holder.nameTv.setTextColor(activity.getResources().getColor(R.color._222));
            holder.costTv.setTextColor(activity.getResources().getColor(R.color._222));
            holder.nameTv.setBackground(activity.getResources().getDrawable(R.drawable.bg_effect_name));
            holder.itemRl.setBackground(activity.getResources().getDrawable(R.drawable.bg_effect_item));
        }

        // Effects of the business purchase type show the business badge and a price in yuan taken
        // from buyGoldCoin; the rest show a coin cost of buy plus grant coins. The parentheses
        // make this a numeric sum: with 10 and 5 the text is -15金币, while plain concatenation
        // would give -105金币.
        if (item.getPurchaseType() == EffectPurchaseType.business.getValue()) {
            holder.businessIv.setVisibility(View.VISIBLE);
            holder.costTv.setText("¥" + item.getBuyGoldCoin() + "元");
        } else {
            holder.businessIv.setVisibility(View.GONE);
            holder.costTv.setText("-" + (item.getBuyGoldCoin() + item.getGrantGoldCoin()) + "金币");
        }

    }

    /**
     * Null or empty batches are ignored. Items are appended with no duplicate check, and the
     * selection flag is written onto the caller's first item itself.
     */
    public void updateData(List<EffectInfoBean> list) {
        if (ObjectJudge.isNullOrEmpty(list)) {
            return;
        }

        // The first item of a non-empty batch is marked selected before it is appended when no item is selected yet.
        if (getSelectedEffect() == null) {
            list.get(0).setSelected(true);
        }
        effectInfoBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Selects the item at position and clears every other one; a position outside the list leaves
     * nothing selected.
     */
    public void updateSelectedState(int position) {
        for (int index = 0; index < effectInfoBeans.size(); index++) {
            if (position == index) {
                effectInfoBeans.get(index).setSelected(true);
            } else {
                effectInfoBeans.get(index).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected item, or null when none is selected: for an empty adapter or
     * after an out-of-range updateSelectedState.
     */
    public EffectInfoBean getSelectedEffect() {
        for (EffectInfoBean item : effectInfoBeans) {
            if (item.isSelected()) {
                return item;
            }
        }

        return null;
    }

    private class ViewHolder {
        private RelativeLayout itemRl;
        private TextView nameTv;
        private TextView costTv;
        private SimpleImageView iconIv;
        private ImageView businessIv;
    }
}

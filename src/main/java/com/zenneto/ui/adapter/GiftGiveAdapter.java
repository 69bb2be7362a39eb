/*
 * List adapter for choosing how many of a gift to give, each row showing a count and a blessing
 * text. Selection is a flag on each GiftGiveBean: updateData replaces the list and preselects the
 * second entry, updateSelectedState moves the flag to one position, and getSelectedGiftGive
 * returns it. Rows are reused through a ViewHolder kept in the view tag, and the selected row gets
 * the highlighted background.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.beans.GiftGiveBean;
import com.zenneto.ui.R;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.List;

public class GiftGiveAdapter extends BaseAdapter {
    private Activity activity;
    private List<GiftGiveBean> giftGiveList = new ArrayList<GiftGiveBean>();

    public GiftGiveAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return giftGiveList.size();
    }

    @Override
    public Object getItem(int position) {
        return giftGiveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftGiveBean giveBean = giftGiveList.get(position);

        return setGiftGiveView(convertView, parent, giveBean);
    }

    private View setGiftGiveView(View convertView, ViewGroup parent, GiftGiveBean info) {
        // A null entry yields a null row view.
        if (info == null) {
            return null;
        }

        // A holder is only built for a freshly inflated row; recycled rows already carry theirs in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_gift_give, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.itemRl = (RelativeLayout) convertView.findViewById(R.id.itemRl);
            viewHolder.numTv = (TextView) convertView.findViewById(R.id.numTv);
            viewHolder.blessTv = (TextView) convertView.findViewById(R.id.blessTv);

            convertView.setTag(viewHolder);
        }
        setViewContent((ViewHolder) convertView.getTag(), info);

        return convertView;
    }

    private void setViewContent(ViewHolder holder, GiftGiveBean bean) {
        holder.numTv.setText(bean.getGiveNum());
        holder.blessTv.setText(bean.getBless());
        // Selection is shown only by swapping the row background.
        if (bean.isSelected()) {
            holder.itemRl.setBackground(activity.getResources().getDrawable(R.drawable.bg_gift_give_item_h));
        } else {
            holder.itemRl.setBackground(activity.getResources().getDrawable(R.drawable.bg_gift_give_item));
        }
    }

    public void updateData(List<GiftGiveBean> list) {
        if (ObjectJudge.isNullOrEmpty(list)) {
            return;
        }

        // Unlike GiftAdapter, each update replaces the whole list.
        giftGiveList.clear();
        // The second entry is preselected, so the list must hold at least two items or get(1)
        // throws IndexOutOfBoundsException.
        list.get(1).setSelected(true);
        giftGiveList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void updateSelectedState(int position) {
        // The tapped position is selected and every other entry is cleared; a position outside the
        // list leaves none selected.
        for (int i = 0; i < giftGiveList.size(); i++) {
            if (position == i) {
                GiftGiveBean bean = giftGiveList.get(i);
                bean.setSelected(true);
            } else {
                GiftGiveBean bean = giftGiveList.get(i);
                bean.setSelected(false);
            }
        }

        this.notifyDataSetChanged();
    }

    public GiftGiveBean getSelectedGiftGive() {
        // Returns the first selected entry, or null when none is selected.
        for (GiftGiveBean bean : giftGiveList) {
            if (bean.isSelected()) {
                return bean;
            }
        }

        return null;
    }

    private class ViewHolder {
        private RelativeLayout itemRl;
        private TextView numTv;
        private TextView blessTv;
    }

}

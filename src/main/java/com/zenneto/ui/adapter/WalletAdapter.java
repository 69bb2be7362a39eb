/*
 * Shows wallet transaction records in a list, one row per record with its remark, time, signed
 * amount and balance. updateData fills the list, either adding to it or replacing it, and skips
 * any record whose id is already held. getView inflates the row layout only when no recycled view
 * is passed in, and keeps the row's child views in a ViewHolder stored as the view's tag.
 * setViewContent then fills those views from the record. Only the first row shows its top padding
 * view.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenneto.netdata.beans.coupon.WalletInfo;
import com.zenneto.ui.R;
import com.cloud.objects.ObjectJudge;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class WalletAdapter extends BaseAdapter {

    private Activity activity;
    private LinkedList<WalletInfo> walletList = new LinkedList<WalletInfo>();
    /**
     * Holds the id of every entry in walletList. The two collections are cleared together and
     * added to together, so the id check in updateData is enough to keep out duplicates.
     */
    private Set<Long> walletIds = new HashSet<>();

    public WalletAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return walletList.size();
    }

    @Override
    public Object getItem(int position) {
        return walletList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WalletInfo info = walletList.get(position);
        if (info == null) {
            return null;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_wallet, null);
            // The holder is built once per inflated view. Later calls that receive this view as
            // convertView read the holder back from the tag instead of searching for the child
            // views again.
            ViewHolder holder = new ViewHolder();
            holder.padding = convertView.findViewById(R.id.padding);
            holder.remarkTv = (TextView) convertView.findViewById(R.id.remarkTv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            holder.moneyTv = (TextView) convertView.findViewById(R.id.moneyTv);
            holder.balanceTv = (TextView) convertView.findViewById(R.id.balanceTv);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Both branches are needed because a recycled view may still carry the visibility it had
        // at another position.
        if (position == 0) {
            holder.padding.setVisibility(View.VISIBLE);
        } else {
            holder.padding.setVisibility(View.GONE);
        }

        setViewContent(holder, info);

        return convertView;
    }

    private void setViewContent(ViewHolder holder, WalletInfo info) {
        holder.remarkTv.setText(info.getRemark());
        // "in" prefixes "+" and "out" prefixes "-". For example, an amount of 12 with direction
        // "out" shows "-12". Any other direction clears moneyTv.
        if (info.getPayDirection().equals("in")) {
            holder.moneyTv.setText("+" + info.getOccurAmount());
        } else if (info.getPayDirection().equals("out")) {
            holder.moneyTv.setText("-" + info.getOccurAmount());
        } else {
            holder.moneyTv.setText("");
        }
        holder.timeTv.setText(info.getOccurDate());
        // A fixed label prefix is followed by the balance value.
        holder.balanceTv.setText("余额 " + info.getBalance());
    }

    public void updateData(LinkedList<WalletInfo> list, boolean refresh) {

        // A null or empty list returns before the refresh clear, so an empty result with
        // refresh=true leaves the current rows in place.
        if (ObjectJudge.isNullOrEmpty(list)) {
            return;
        }

        if (refresh) {
            walletList.clear();
            walletIds.clear();
        }

        // Duplicates are also removed within the incoming list. With held ids {1,2} and incoming
        // ids 2,3,3, only the first record with id 3 is appended.
        for (WalletInfo addItem : list) {
            if (!walletIds.contains(addItem.getId())) {
                walletList.add(addItem);
                walletIds.add(addItem.getId());
            }
        }

        notifyDataSetChanged();
    }

    private class ViewHolder {
        private View padding;
        private TextView remarkTv;
        private TextView timeTv;
        private TextView moneyTv;
        private TextView balanceTv;
    }
}

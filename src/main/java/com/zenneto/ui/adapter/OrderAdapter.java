/*
 * Lists payment orders in a ListView, showing merchant name, amount, creation time and a coloured
 * status. updateData appends only orders whose consume log id is new, using orderIds as a
 * membership set kept in step with orderList. updatePayOrderStatus changes one held order's status
 * in place and refreshes the list. Rows bind through a ViewHolder stored in each inflated row's
 * tag.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenneto.netdata.beans.coupon.OrderInfo;
import com.zenneto.ui.R;
import com.cloud.objects.ObjectJudge;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class OrderAdapter extends BaseAdapter {
    private LinkedList<OrderInfo> orderList = new LinkedList<OrderInfo>();
    private Activity activity;
    /**
     * Consume log ids of the orders in orderList. Both collections are cleared together on reload
     * and grow together, so duplicate checks need no scan of the list.
     */
    private Set<Long> orderIds = new HashSet<Long>();

    public OrderAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderInfo orderInfo = orderList.get(position);
        if (orderInfo == null) {
            return null;
        }

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.item_order, null);
            ViewHolder holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            holder.moneyTv = (TextView) convertView.findViewById(R.id.moneyTv);
            holder.statusTv = (TextView) convertView.findViewById(R.id.statusTv);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        setViewContent(holder, orderInfo);
        return convertView;
    }

    private void setViewContent(ViewHolder holder, OrderInfo orderInfo) {
        holder.nameTv.setText(orderInfo.getMerchantUserName());
        holder.moneyTv.setText(orderInfo.getPayAccount());
        holder.timeTv.setText(orderInfo.getGmtCreate());
        // Status 1 shows the to-be-paid text in red. Other statuses are grey, with 2 and 3 picking
        // the completed and cancelled texts.
        if (orderInfo.getStatus() == 1) {
            holder.statusTv.setTextColor(activity.getResources().getColor(R.color.red));
            holder.statusTv.setText(R.string.order_pay_status_tobe);
        } else {
            holder.statusTv.setTextColor(activity.getResources().getColor(R.color._888));
            if (orderInfo.getStatus() == 2) {
                holder.statusTv.setText(R.string.order_pay_status_complete);
            } else if (orderInfo.getStatus() == 3) {
                holder.statusTv.setText(R.string.order_pay_status_canceled);
            }
        }
    }

    public void updateData(LinkedList<OrderInfo> orderInfoList, boolean reload) {
        // Null or empty input, as judged by ObjectJudge.isNullOrEmpty, returns at once, so a
        // reload request with no orders keeps the rows already shown.
        if (ObjectJudge.isNullOrEmpty(orderInfoList)) {
            return;
        }

        if (reload) {
            orderList.clear();
            orderIds.clear();
        }

        // Duplicates are skipped both against held orders and against earlier entries in the same
        // batch, because orderIds grows as the loop runs. Example: with 5 and 7 held, incoming 7,
        // 9, 9 appends a single order 9.
        for (OrderInfo orderInfo : orderInfoList) {
            if (!orderIds.contains(orderInfo.getConsumeLogId())) {
                orderList.add(orderInfo);
                orderIds.add(orderInfo.getConsumeLogId());
            }
        }
        notifyDataSetChanged();
    }

    public void updatePayOrderStatus(int status, long orderId) {
        // Only the first order with a matching id is updated, and the list is refreshed even when
        // none matches.
        for (OrderInfo orderInfo : orderList) {
            if (orderInfo.getConsumeLogId() == orderId) {
                orderInfo.setStatus(status);
                break;
            }
        }
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView nameTv;
        private TextView timeTv;
        private TextView moneyTv;
        private TextView statusTv;
    }

}

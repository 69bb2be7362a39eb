/*
 * Lists top search results as rows with an optional type icon, a comment and a salary range. Rows
 * are recycled through a ViewHolder stored in the view's tag. updateData either replaces or
 * appends to the adapter's own list, then redraws.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.netdata.beans.talk.TopParamBean;
import com.zenneto.ui.R;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;

public class SearchTopAdapter extends BaseAdapter {

    private ArrayList<TopParamBean> topList;
    private Activity activity;

    public SearchTopAdapter(Activity activity) {
        this.topList = new ArrayList<TopParamBean>();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return topList.size();
    }

    @Override
    public Object getItem(int position) {
        return topList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopParamBean paramBean = topList.get(position);
        if (paramBean == null) {
            return null;
        }

        if (convertView == null) {
            // Inflated without a parent, so the row's root layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_top, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.iconIv = (ImageView) convertView.findViewById(R.id.iconIv);
            viewHolder.commentTv = (TextView) convertView.findViewById(R.id.commentTv);
            viewHolder.rangeTv = (TextView) convertView.findViewById(R.id.rangeTv);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        setViewContent(viewHolder, paramBean);
        return convertView;
    }

    private void setViewContent(ViewHolder viewHolder, TopParamBean paramBean) {
        // Flag 1 shows the business icon, 2 the occupation icon, and any other value hides it;
        // hiding is needed because a recycled row may still show an earlier icon.
        if (paramBean.getShowTypeFlag() == 1) {
            viewHolder.iconIv.setImageResource(R.drawable.ic_search_top_business);
            viewHolder.iconIv.setVisibility(View.VISIBLE);
        } else if (paramBean.getShowTypeFlag() == 2) {
            viewHolder.iconIv.setImageResource(R.drawable.ic_search_top_occupation);
            viewHolder.iconIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iconIv.setVisibility(View.GONE);
        }
        viewHolder.commentTv.setText(paramBean.getComment());
        // With no recruit data the range falls back to the fixed text "面议".
        if (paramBean.getRecruit() != null) {
            viewHolder.rangeTv.setText(paramBean.getRecruit().getSalaryRange());
        } else {
            viewHolder.rangeTv.setText("面议");
        }
    }

    public void updateData(ArrayList<TopParamBean> topList, boolean isUpdate) {
        // Null or empty input is ignored completely, even when isUpdate is true, so the current
        // rows stay.
        if (ObjectJudge.isNullOrEmpty(topList)) {
            return;
        }
        // isUpdate true replaces the rows, false appends; the items are copied into the adapter's
        // own list, so later changes to the caller's list are not seen.
        if (isUpdate) {
            this.topList.clear();
        }
        this.topList.addAll(topList);
        this.notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView iconIv;
        private TextView commentTv;
        private TextView rangeTv;
    }
}

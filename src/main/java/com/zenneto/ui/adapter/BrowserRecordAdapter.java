/*
 * Shows browse-history entries as text rows, adding emotion spans through ListViewTool. When a
 * search key is set, the first case-insensitive match in each row is coloured. setKey only stores
 * the key, so it takes effect on the next bind, for instance after updateData replaces the list
 * and refreshes.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenneto.caches.entities.BrowseRecordInfo;
import com.zenneto.ui.R;
import com.zenneto.utils.ListViewTool;

import java.util.LinkedList;
import java.util.List;

public class BrowserRecordAdapter extends BaseAdapter {

    private Activity activity;
    private List<BrowseRecordInfo> recordInfos;
    private String key;

    public BrowserRecordAdapter(Activity activity) {
        this.activity = activity;
        recordInfos = new LinkedList<>();
    }


    @Override
    public int getCount() {
        // updateData may store a null list, which is counted as empty.
        return recordInfos == null ? 0 : recordInfos.size();
    }

    @Override
    public Object getItem(int position) {

        // Out-of-range positions are clamped, e.g. -1 gives 0 and 7 in a 5-item list gives 4; with
        // an empty list the clamp yields -1 and get throws.
        if (position < 0) {
            position = 0;
        } else if (position >= recordInfos.size()) {
            position = recordInfos.size() - 1;
        }

        return recordInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BrowseRecordInfo recordInfo = recordInfos.get(position);

        ViewHolder viewHolder = null;

        if (recordInfo == null) {
            // A null entry yields a null row view.
            return null;
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_browser_record, null);
            viewHolder = new ViewHolder();
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) convertView.getTag();
        setText(viewHolder.contentTv, recordInfo.getContent());

        return convertView;
    }

    private void setText(TextView textView, String content) {
        // Plain text is set first and then replaced by the spanned version below.
        textView.setText(content);

        if (key == null) {
            setRecordText(textView, content);
        } else {
            setSearchText(textView, content);
        }
    }

    private void setRecordText(TextView textView, String content) {
        SpannableString spaString = new SpannableString(content);
        ListViewTool.addEmotions(spaString);
        textView.setText(spaString);
    }

    public void setSearchText(TextView textView, String content) {
        SpannableString spaString = new SpannableString(content);

        content = content.toLowerCase();

        String tag = key.toLowerCase();

        // Both sides are lowercased so matching ignores case; only the first occurrence is
        // coloured.
        int index = content.indexOf(tag);

        if (index > -1) {
            int len = key.length();

            // 设置搜索关键词的颜色与其它文字不同

            ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.record_searched_color));
            // For content "Hello World" and key "WOR", index is 6 and the span covers 6 to 9;
            // EXCLUSIVE_INCLUSIVE lets text added at its end take the colour.
            spaString.setSpan(span, index, len + index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        ListViewTool.addEmotions(spaString);

        textView.setText(spaString);
    }

    public void updateData(List<BrowseRecordInfo> recordInfos) {
        this.recordInfos = recordInfos;
        notifyDataSetChanged();
    }

    public void setKey(String key) {
        this.key = key;
    }

    private class ViewHolder {
        private TextView contentTv;
    }
}

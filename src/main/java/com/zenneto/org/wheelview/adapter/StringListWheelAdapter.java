/*
 * Wheel adapter backed by a list of strings: it reports the list size as the item count and
 * renders each in-range index as that string in a reused or newly inflated item view.
 */
package com.zenneto.org.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class StringListWheelAdapter extends AbstractWheelTextAdapter {
    /**
     * Null until setList runs; the adapter keeps the caller's list object itself, so later edits
     * to that list are not announced to the wheel.
     */
    private ArrayList<String> list = null;

    /**
     * Constructor
     */
    public StringListWheelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (list != null && index >= 0 && index < getItemsCount()) {
            return list.get(index);
        }
        return null;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes yield a null view; a null item text is shown as an empty string.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                // -1: 使用默认的TextView作为子项
                if (itemResourceId == -1) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    /**
     * 设置list填充数据,并同时更新Wheel界面
     */
    public void setList(ArrayList<String> dataList) {
        // Any list is accepted, including null, which makes the item count 0.
        this.list = dataList;
        super.notifyDataChangedEvent();
    }
}

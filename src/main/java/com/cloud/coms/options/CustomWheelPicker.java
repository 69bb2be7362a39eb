/*
 * Collects option lists per column index, then shows them in a bottom wheel dialog built by
 * DialogManager. show passes the collected map to the dialog as its extra. The dialog callback
 * wires one WheelOptionsFragment to this picker and builds it on the inflated view. Events the
 * fragment raises are relayed to the picker itself, which subclasses implement through
 * OnCustomWheelPickerListener. Lists must be set before show, since the map is handed over at that
 * point.
 */
package com.cloud.coms.options;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.cloud.coms.R;
import com.cloud.coms.dialogs.DialogManager;
import com.cloud.coms.dialogs.enums.DialogType;
import com.cloud.coms.dialogs.plugs.DialogPlus;
import com.cloud.coms.options.beans.OptionsItem;
import com.cloud.coms.options.events.OnCustomWheelPickerListener;
import com.cloud.coms.options.events.OnWheelOptionsChangeListener;
import com.cloud.coms.options.fragments.WheelOptionsFragment;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action3;

import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * 动态列表选择器
 */
public abstract class CustomWheelPicker implements OnWheelOptionsChangeListener,
        OnCustomWheelPickerListener {

    /**
     * Maps a column index to its items. A repeated index replaces the earlier list but keeps its
     * first position in iteration order.
     */
    private LinkedHashMap<Integer, LinkedList<OptionsItem>> mlist = new LinkedHashMap<>();

    private DialogManager.DialogManagerBuilder<LinkedHashMap<Integer, LinkedList<OptionsItem>>> builder(Context context) {
        DialogManager.DialogManagerBuilder<LinkedHashMap<Integer,
                LinkedList<OptionsItem>>> builder = DialogManager.getInstance()
                .builder(context, R.layout.cl_cus_wheel_picker_view);
        builder.setGravity(Gravity.BOTTOM);
        builder.setCancelable(false);
        return builder;
    }

    /**
     * 设置选择器数据
     *
     * @param index Index
     * @param list  数据列表
     */
    public void setOptionList(int index, LinkedList<OptionsItem> list) {
        // Null or empty lists are ignored, so any earlier list at that index stays in place.
        if (ObjectJudge.isNullOrEmpty(list)) return;
        mlist.put(index, list);
    }

    public void show(Context context) {
        // Assigned here rather than at construction, so fragment events raised before the first
        // show are dropped by the null checks below.
        onCustomWheelPickerListener = this;
        DialogManager.DialogManagerBuilder<LinkedHashMap<Integer,
                LinkedList<OptionsItem>>> builder = builder(context);
        builder.setExtra(mlist);
        builder.show(DialogType.normal, new Action3<View, DialogPlus,
                LinkedHashMap<Integer, LinkedList<OptionsItem>>>() {
            @Override
            public void call(View view, DialogPlus dialog, LinkedHashMap<Integer,
                    LinkedList<OptionsItem>> map) {
                // There is one fragment per picker, so showing the picker again rebuilds that same
                // fragment on the new view.
                fragment.setOnWheelOptionsChangeListener(CustomWheelPicker.this);
                fragment.build(view, context, map, dialog);
            }
        });
    }

    private WheelOptionsFragment fragment = new WheelOptionsFragment() {

        // Each override only relays the event, and only once show has set the listener to this
        // picker.
        @Override
        public void onItemChange(int index, OptionsItem item) {
            if (null == onCustomWheelPickerListener) return;
            onCustomWheelPickerListener.onItemChange(index, item);
        }

        @Override
        public void onInitialized(int total) {
            if (null == onCustomWheelPickerListener) return;
            onCustomWheelPickerListener.onInitialized(total);
        }

        @Override
        public void onDialogClosed() {
            if (null == onCustomWheelPickerListener) return;
            onCustomWheelPickerListener.onDialogClosed();
        }
    };

    /**
     * 刷新单列Item
     *
     * @param index 列index
     * @param list  Item列表
     */
    public void updateOptions(int index, LinkedList<OptionsItem> list) {
        fragment.updateOptions(index, list);
    }

    /**
     * 设置默认选中项
     *
     * @param position 列index
     * @param item     Item position
     */
    public void setCurrentItem(int position, int item) {
        fragment.setCurrentItem(position, item);
    }

    /**
     * Null until show assigns it.
     */
    private OnCustomWheelPickerListener onCustomWheelPickerListener;
}

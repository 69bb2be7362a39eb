/*
 * Builds a dialog row of 3D wheel pickers from a map of group index to option lists, with one
 * wheel per non-empty group. Each wheel takes an equal share of the screen width. build binds the
 * layout, wires the cancel and confirm buttons, then adds the wheels. Each wheel is tagged with
 * its group, so onChanged can map a scroll back to that group's list and record the pick in
 * checkMap. Confirm passes the recorded picks, ordered by group, to the registered listener.
 * updateOptions and setCurrentItem do nothing until build has bound the layout.
 */
package com.cloud.coms.options.fragments;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.cloud.coms.R;
import com.cloud.coms.databinding.ClCusWheelPickerViewBinding;
import com.cloud.coms.dialogs.plugs.DialogPlus;
import com.cloud.coms.options.beans.OptionsItem;
import com.cloud.coms.options.events.OnCustomWheelPickerListener;
import com.cloud.coms.options.events.OnWheelChangedListener;
import com.cloud.coms.options.events.OnWheelOptionsChangeListener;
import com.cloud.coms.options.wheel.Wheel3DView;
import com.cloud.coms.options.wheel.WheelView;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.bases.BaseDialogPlugFragment;
import com.cloud.objects.manager.ObjectManager;
import com.cloud.objects.utils.ConvertUtils;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 通用动态滚轮选择fragment封装, 滚轮组动态配置
 */
public abstract class WheelOptionsFragment
        extends
        BaseDialogPlugFragment<LinkedHashMap<Integer, LinkedList<OptionsItem>>, DialogPlus>
        implements
        View.OnClickListener,
        OnWheelChangedListener,
        OnCustomWheelPickerListener {

    /**
     * Null until build runs; updateOptions and setCurrentItem return early while it is null.
     */
    private ClCusWheelPickerViewBinding binding;

    // check map
    private TreeMap<Integer, OptionsItem> checkMap = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            // Natural integer order, so checkMap.values() yields picks by ascending group: picks
            // made in groups 2, 0, 1 are delivered as 0, 1, 2.
            return o1.compareTo(o2);
        }
    });
    // 已经初始化的组集合
    private Set<Integer> groups = new HashSet<>();
    // 组状态
    private Set<Integer> groupStates = new HashSet<>();

    /**
     * While null, confirm returns without reporting picks or dismissing the dialog.
     */
    private OnWheelOptionsChangeListener onWheelOptionsChangeListener;

    public void setOnWheelOptionsChangeListener(OnWheelOptionsChangeListener onWheelOptionsChangeListener) {
        this.onWheelOptionsChangeListener = onWheelOptionsChangeListener;
    }

    @Override
    public void build(View view,
                      Context context,
                      LinkedHashMap<Integer, LinkedList<OptionsItem>> data,
                      DialogPlus dialogPlus) {
        super.build(view, context, data, dialogPlus);

        // Binding must come first, because the click wiring and addWheels both reach views through
        // it.
        binding = DataBindingUtil.bind(view);

        binding.cancelTv.setOnClickListener(this);
        binding.confirmTv.setOnClickListener(this);

        addWheels();
    }

    private void addWheels() {
        // 加入每组滚轮
        HashMap<Integer, LinkedList<OptionsItem>> options = getData();
        // Null or empty data leaves the row without wheels.
        if (ObjectJudge.isNullOrEmpty(options)) {
            return;
        }

        int sw = ObjectManager.getScreenWidth(getContext());
        // size counts every group, empty ones included, so the width share is fixed before any are
        // skipped: with 1080 px and 3 groups each wheel gets 360 px. Groups are looked up by keys
        // 0 to size-1.
        int size = options.size();
        // 默认group(组) = 0 --- size
        for (int i = 0; i < size; ++i) {
            LinkedList<OptionsItem> optionsChild = options.get(i);
            if (ObjectJudge.isNullOrEmpty(optionsChild)) {
                continue;
            }

            // Records which groups own a wheel; updateOptions uses this to decide between
            // replacing a group and adding one.
            groups.add(i);
            // 配置组i
            addItem(
                    i,
                    (sw / size),
                    optionsChild
            );
        }
    }

    private void addItem(int group,
                         int itemWidth,
                         LinkedList<OptionsItem> optionsChild) {
        int optionCount = optionsChild.size();

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        Wheel3DView wheel3DView = new Wheel3DView(getContext());
        wheel3DView.setTag(group);
        // Wheels only wrap around when they hold at least 5 entries.
        wheel3DView.setCyclic(optionCount >= 5);
        wheel3DView.setItemWidth(itemWidth);
        wheel3DView.setOnWheelChangedListener(this);

        List<String> items = new LinkedList<>();
        for (OptionsItem option : optionsChild) {
            items.add(option.getName());
        }
        wheel3DView.setEntries(items);

        wheel3DView.setFirstLoad(true);

        // The child index equals the group number, which setCurrentItem and updateOptions rely on
        // to find a group's wheel.
        binding.contentViewLl.addView(wheel3DView, group, params);

        onInitialized(group);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // cancel/confirm 取消/确认流程
        if (id == R.id.cancel_tv) {
            DialogPlus plug = getDialogPlug();
            if (plug != null) {
                plug.dismiss();
            }
            // onDialogClosed is reached only on cancel, not after confirm.
            onDialogClosed();
        } else if (id == R.id.confirm_tv) {
            // 如果未设定监听, 则无法获取数据
            if (onWheelOptionsChangeListener == null) {
                return;
            }
            // Holds entries only for groups recorded through onChanged, one per group, each the
            // latest pick.
            Collection<OptionsItem> values = checkMap.values();

            onWheelOptionsChangeListener.onOptionChange(
                    new LinkedList<>(values));

            DialogPlus plug = getDialogPlug();
            if (plug != null) {
                plug.dismiss();
            }
        }
    }

    public void updateOptions(int group, LinkedList<OptionsItem> options) {
        if (binding == null || binding.contentViewLl == null) {
            // nothing to do
            return;
        }

        if (group < 0 ||
                ObjectJudge.isNullOrEmpty(options)) {
            return;
        }

        int sw = ObjectManager.getScreenWidth(getContext());
        // Stored before the views change, so later onChanged calls resolve indices against the new
        // list.
        getData().put(group, options);

        // replace the wheel of an existing group
        if (binding.contentViewLl.getChildCount() > group &&
                groups.contains(group)) {
            // Same group count, so the replacement keeps the current share sw / groups.size() and
            // goes back in at the same child index.
            binding.contentViewLl.removeViewAt(group);

            List<String> items = new LinkedList<>();
            for (OptionsItem option : options) {
                items.add(option.getName());
            }

            addItem(
                    group,
                    (sw / groups.size()),
                    options);
        } else {
            // A new group raises the count and shrinks every wheel: at 1080 px, going from 2
            // groups to 3 changes each width from 540 to 360 px, applied to the existing children
            // before the new one is added.
            groups.add(group);

            int swNew = (sw / groups.size());
            int size = binding.contentViewLl.getChildCount();

            for (int i = 0; i < size; ++i) {
                View view = binding.contentViewLl.getChildAt(i);

                view.getLayoutParams().width = swNew;
            }

            // 加入新组
            addItem(
                    group,
                    swNew,
                    options);
        }
    }

    @Override
    public void onChanged(WheelView wheel3DView, int oldValue, int newValue) {
        // The tag was set to the group number in addItem.
        int group = ConvertUtils.toInt(wheel3DView.getTag());

        HashMap<Integer, LinkedList<OptionsItem>> options = getData();

        // Groups at or beyond the map's size are ignored.
        if (options.size() <= group) {
            return;
        }

        LinkedList<OptionsItem> optionsChild = options.get(group);
        OptionsItem item;

        // An index past the end of the list is recorded as a blank OptionsItem rather than
        // failing.
        if (optionsChild.size() > newValue) {
            item = optionsChild.get(newValue);
        } else {
            // empty
            item = new OptionsItem();
        }


        checkMap.put(group, item);
        onItemChange(group, item);
    }

    public void setCurrentItem(int group, int index) {
        if (binding == null || binding.contentViewLl == null) {
            // nothing to do
            return;
        }

        if (group < 0 || index < 0) {
            return;
        }

        // Out-of-range groups are ignored, as are children that are not Wheel3DView.
        if (binding.contentViewLl.getChildCount() <= group) {
            return;
        }

        View view = binding.contentViewLl.getChildAt(group);
        if (!(view instanceof Wheel3DView)) {
            return;
        }

        Wheel3DView wheelView = (Wheel3DView) view;
        wheelView.setCurrentIndex(index);
    }
}

/*
 * Fills year, month and optional day columns of the CustomWheelPicker base and keeps them within
 * the min and max dates. A year change rebuilds the month column, a month change rebuilds the day
 * column, and each rebuild reselects the earlier value or its nearest end; the year, month and day
 * fields follow the wheels, and confirmation reports them with day 0 when the day is hidden.
 */
package com.cloud.coms.options;

import android.content.Context;

import com.cloud.coms.options.beans.DateSelectedItem;
import com.cloud.coms.options.beans.OptionsItem;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Year / month (/ day) picker between a minimum and a maximum date; months and days start at 1.
 * The confirmed date is reported through onDateOptionChange.
 */
public abstract class DateWheelPicker extends CustomWheelPicker {

    /**
     * Bounds keep these defaults until setMinDate or setMaxDate; year and month stay 0 until
     * setDefaultDate, and show clamps the year.
     */
    private int minYear = 1970, minMonth = 1, minDay = 1;
    private int maxYear = 2100, maxMonth = 12, maxDay = 31;
    private int year, month, day;
    private boolean showDay;

    /**
     * 确认选择的日期
     */
    public abstract void onDateOptionChange(DateSelectedItem item);

    public void setMaxDate(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        maxYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, hence the + 1.
        maxMonth = calendar.get(Calendar.MONTH) + 1;
        maxDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void setMinDate(int year, int month, int day) {
        minYear = year;
        minMonth = month;
        minDay = day;
    }

    public void setDefaultDate(int year, int month) {
        this.year = year;
        this.month = month;
        this.day = 1;
    }

    /**
     * @param showDay 是否显示日
     */
    public void show(Context context, boolean showDay) {
        this.showDay = showDay;
        // E.g. a year of 0 becomes 1970 with the default bounds.
        year = Math.max(minYear, Math.min(maxYear, year));
        setOptionList(0, range(minYear, maxYear, "年"));
        setOptionList(1, monthOptions());
        if (showDay) {
            setOptionList(2, dayOptions());
        }
        int selectedMonth = month;
        int selectedDay = day;
        show(context);
        // Years run from minYear in steps of 1, so the offset from minYear is the index.
        setCurrentItem(0, year - minYear);
        setCurrentItem(1, indexOf(monthOptions(), selectedMonth));
        if (showDay) {
            setCurrentItem(2, indexOf(dayOptions(), selectedDay));
        }
    }

    @Override
    public void onItemChange(int index, OptionsItem item) {
        if (index == 0) {
            year = item.getValue();
            // The old month is kept so the rebuilt list can reselect it or its nearest end.
            int selectedMonth = month;
            LinkedList<OptionsItem> months = monthOptions();
            updateOptions(1, months);
            setCurrentItem(1, indexOf(months, selectedMonth));
        } else if (index == 1) {
            month = item.getValue();
            if (showDay) {
                int selectedDay = day;
                LinkedList<OptionsItem> days = dayOptions();
                updateOptions(2, days);
                setCurrentItem(2, indexOf(days, selectedDay));
            }
        } else if (index == 2) {
            day = item.getValue();
        }
    }

    @Override
    public void onOptionChange(List<OptionsItem> items) {
        onDateOptionChange(new DateSelectedItem(year, month, showDay ? day : 0));
    }

    @Override
    public void onInitialized(int total) {
    }

    @Override
    public void onDialogClosed() {
    }

    private LinkedList<OptionsItem> monthOptions() {
        // Only the boundary years are trimmed: min 2020-03 and max 2024-06 give months 3..12 for
        // 2020 and 1..6 for 2024; Math.max keeps at least one entry.
        int from = year == minYear ? minMonth : 1;
        int to = year == maxYear ? maxMonth : 12;
        return range(from, Math.max(from, to), "月");
    }

    private LinkedList<OptionsItem> dayOptions() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        int from = (year == minYear && month == minMonth) ? minDay : 1;
        // getActualMaximum gives the real month length, e.g. 29 for February 2024.
        int to = (year == maxYear && month == maxMonth) ? maxDay : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return range(from, Math.max(from, to), "日");
    }

    private LinkedList<OptionsItem> range(int from, int to, String unit) {
        LinkedList<OptionsItem> list = new LinkedList<>();
        for (int i = from; i <= to; i++) {
            list.add(new OptionsItem(i + unit, i));
        }
        return list;
    }

    /**
     * 值在列表中的位置; 超出范围时取最近的一端
     */
    private int indexOf(List<OptionsItem> list, int value) {
        // Values at or below the first entry give 0 and values not found give the last index;
        // lists from range hold at least one entry.
        if (value <= list.get(0).getValue()) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue() == value) {
                return i;
            }
        }
        return list.size() - 1;
    }
}

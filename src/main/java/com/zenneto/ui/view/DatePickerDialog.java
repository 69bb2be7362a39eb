/*
 * Shows a bottom-anchored, screen-wide dialog with year, month and day wheels for picking a birth
 * date in the solar or lunar calendar. Wheel positions map to values by offset: the year index
 * plus 1900, and the month and day index plus 1. Callers choose the calendar with setIsLunar, then
 * call setCurrentDate, which positions the wheels and fixes the year bounds that the year scroll
 * listener clamps to; those bounds are 0 until then. Finishing a year or month scroll rebuilds the
 * dependent month and day lists. The confirm button validates the date through DateUtils before
 * handing it to the listener.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zenneto.data.DateInfo;
import com.zenneto.org.wheelview.adapter.StringListWheelAdapter;
import com.zenneto.org.wheelview.listener.OnWheelScrollListener;
import com.zenneto.org.wheelview.view.WheelView;
import com.zenneto.ui.R;
import com.zenneto.utils.DateUtils;
import com.zenneto.utils.Device;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;

public class DatePickerDialog extends Dialog {

	/**
	 * Year index 0 is MIN_YEAR, so index and year differ by 1900 throughout.
	 */
	private final int MIN_YEAR = 1900;
	private final int MAX_YEAR = 2049;
	private final static int VISIBLE_ITEM_NUM = 7;

	private WheelView yearWheelView;
	private WheelView monthWheelView;
	private WheelView dayWheelView;
	private Button btCancel;
	private Button btCommit;

	/**
	 * Upper and lower year bounds for the year wheel, filled by setSystemDate; in lunar mode,
	 * systemYear is today's lunar year.
	 */
	private int systemYear;
	private int limitMinYear;

	private boolean isLunar = false;// true:农历,false:公历
	/**
	 * True from the start to the end of a year scroll, while the month and day lists may still be
	 * stale; confirm is ignored during that time.
	 */
	private boolean isYearWheelScrolling;

	private Activity context;
	private DateUtils dateUtils;

	private StringListWheelAdapter yearAdapter;
	private StringListWheelAdapter monthAdapter;
	private StringListWheelAdapter dayAdapter;
	private DatePickerClickListener listener;

	public DatePickerDialog(Activity context) {
		super(context);
		this.context = context;
		init();
	}

	public DatePickerDialog(Activity context, int theme) {
		super(context, theme);
		this.context = context;
		init();
	}

	private void init() {
		View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.datepicker_layout, null);
		yearWheelView = (WheelView) contentView.findViewById(R.id.year);
		monthWheelView = (WheelView) contentView.findViewById(R.id.month);
		dayWheelView = (WheelView) contentView.findViewById(R.id.day);
		btCancel = (Button) contentView.findViewById(R.id.negativeButton);
		btCommit = (Button) contentView.findViewById(R.id.positiveButton);
		btCancel.setOnClickListener(onClickListener);
		btCommit.setOnClickListener(onClickListener);

		dateUtils = new DateUtils();
		initAdapter();
		initWheelView();

		// 获取Dialog中的window
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		// The dialog sits at the bottom, and its width is forced to the device screen width before
		// the content is set.
		dialogWindow.setGravity(Gravity.BOTTOM);
		Rect rectangle= new Rect();
		dialogWindow.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		lp.width = (int) Device.getInstance().getScreenWidth();
		dialogWindow.setAttributes(lp);
		setContentView(contentView);
	}

	private void initAdapter() {
		yearAdapter = new StringListWheelAdapter(context);
		monthAdapter = new StringListWheelAdapter(context);
		dayAdapter = new StringListWheelAdapter(context);
	}

	private void initWheelView() {
		yearWheelView.setViewAdapter(yearAdapter);
		yearWheelView.addScrollingListener(yearScrollListener);
		yearWheelView.setVisibleItems(VISIBLE_ITEM_NUM);
		// Only the year list is filled here; the month and day adapters get their lists from
		// updateMonthListAdapter and updateDayListAdapter, which run when a scroll ends or when a
		// caller invokes them.
		updateYearListAdapter();

		monthWheelView.setViewAdapter(monthAdapter);
		// The month and day wheels wrap around; the year wheel does not.
		monthWheelView.setCyclic(true);
		monthWheelView.addScrollingListener(monthScrollListener);
		monthWheelView.setVisibleItems(VISIBLE_ITEM_NUM);

		dayWheelView.setViewAdapter(dayAdapter);
		dayWheelView.setCyclic(true);
		dayWheelView.setVisibleItems(VISIBLE_ITEM_NUM);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.negativeButton:
				dismiss();
				break;
			case R.id.positiveButton:
				commitBirth();
				break;
			default:
				break;
			}

		}
	};

	private void commitBirth() {
		if (listener == null) {
			return;
		}
		if (isYearWheelScrolling) {
			return;
		}
		// Checks run in order: later than today, earlier than the lower limit, then younger than
		// 14. Only the first failure is shown, and only a date passing all three closes the dialog
		// and reaches the listener.
		boolean isOverDate = false;
		boolean isLessLimitMinDate = false;
		boolean isUnder14 = false;

		String birthDate = getSeverFormatBirth();
		if (isLunar) {
			isOverDate = dateUtils.isLunarDateOverSystemDate(birthDate);
			isLessLimitMinDate = dateUtils.isLunarDateLessLimitMinDate(birthDate);
			isUnder14 = dateUtils.isLunarUnder14(birthDate);
		} else {
			isOverDate = dateUtils.isSolarDateOverSystemDate(birthDate);
			isLessLimitMinDate = dateUtils.isSolarDateLessLimitMinDate(birthDate);
			isUnder14 = dateUtils.isSolarUnder14(dateUtils.solarTxtToDateInfo(birthDate));
		}
		if (isOverDate) {
			ToastUtils.show(R.string.info_birth_over);
		} else if (isLessLimitMinDate) {
			ToastUtils.show(R.string.info_birth_less);
		} else if (isUnder14) {
			ToastUtils.show(R.string.info_birth_under_14);
		} else {// 验证通过
			dismiss();
			listener.onclick(getTxtFormatBirth(), birthDate);
		}
	}

	/**
	 * 获取年月日 格式化的文本
	 */
	private String getTxtFormatBirth() {
		int yearPosition = getYearWheelViewCurrentItem();
		int monthPosition = getMonthWheelViewCurrentItem();
		int dayPosition = getDayWheelViewCurrentItem();
		String yearsNumber = yearAdapter.getItemText(yearPosition).toString();
		String monthsNumber = monthAdapter.getItemText(monthPosition).toString();
		String daysNumber = dayAdapter.getItemText(dayPosition).toString();
		// Adapter texts are joined with no separator, so any units or padding come from the list
		// items themselves.
		return yearsNumber + monthsNumber + daysNumber;
	}

	private String getSeverFormatBirth() {
		int yearPosition = getYearWheelViewCurrentItem();
		int monthPosition = getMonthWheelViewCurrentItem();
		int dayPosition = getDayWheelViewCurrentItem();
		String yearsNumber = yearAdapter.getItemText(yearPosition).toString();
		String monthsNumber = monthAdapter.getItemText(monthPosition).toString();
		String daysNumber = dayAdapter.getItemText(dayPosition).toString();
		// Lunar mode keeps the item texts, while solar mode builds the string from wheel indices
		// with no zero padding: indices 90, 4 and 8 give "1990-5-9".
		if (isLunar) {
			return yearsNumber + "-" + monthsNumber + "-" + daysNumber;
		} else {
			return getCurrentYear() + "-" + getCurrentMonth() + "-" + getCurrentDay();
		}
	}

	private OnWheelScrollListener yearScrollListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {
			isYearWheelScrolling = true;
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			int currentYear = getCurrentYear();
			int currentMonth = getCurrentMonth();
			//超出年份的范围,滚回范围内
			if(currentYear > systemYear){
				yearWheelView.setCurrentItem(systemYear - MIN_YEAR, true);
				currentYear = systemYear;
			}else if(currentYear < limitMinYear){
				yearWheelView.setCurrentItem(limitMinYear - MIN_YEAR, true);
				currentYear = limitMinYear;
			}
			updateMonthListAdapter(currentYear);
			// The month is re-read here because updateMonthListAdapter may have moved the month
			// wheel.
			updateDayListAdapter(currentYear, getCurrentMonth());
			isYearWheelScrolling = false;
		}

	};
	
	private OnWheelScrollListener monthScrollListener = new OnWheelScrollListener() {
		
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}
		
		@Override
		public void onScrollingFinished(WheelView wheel) {
			int currentYear = getCurrentYear();
			int currentMonth = getCurrentMonth();
			// The day list follows the chosen month's length, so switching months trims or extends
			// the days.
			updateDayListAdapter(currentYear, currentMonth);
		}
	};

	private ArrayList<String> getYearList() {
		return dateUtils.getSolarYearList();
	}

	private ArrayList<String> getMonthList(int currentYear) {
		if (isLunar) {
			return dateUtils.getLunarMonthList(currentYear);
		} else {
			return dateUtils.getSolarMonthList(currentYear);
		}
	}

	private ArrayList<String> getDayList(int currentYear, int currentMonth) {
		if (isLunar) {
			return dateUtils.getLunarDayList(currentYear, currentMonth);
		} else {
			return dateUtils.getSolarDayList(currentYear, currentMonth);
		}
	}

	/**
	 * Returns the lunar month wheel index, converting solar input first. In a year with leap month
	 * L, the leap L and every month after L sit one slot later: with L = 4, month 3 gives 2,
	 * regular month 4 gives 3, leap month 4 gives 4 and month 5 gives 5. Without a leap month, the
	 * index is the month minus 1.
	 */
	private int getLunarMonth(DateInfo dateInfo) {

		int month = 0;
		DateInfo lunarDateInfo;
		if (dateInfo.isLunar()) {
			lunarDateInfo = dateInfo;
		} else {
			lunarDateInfo = dateUtils.solarToLunar(dateInfo);
		}
		int leapMonth = IsLeapMonth(lunarDateInfo.getYear());

		if (leapMonth != 0) {
			// This is parsed as (leap month equals month and isLeap) or (leap month before month).
			if (leapMonth == lunarDateInfo.getMonth() && lunarDateInfo.isLeap() || leapMonth < lunarDateInfo.getMonth()) {
				month = lunarDateInfo.getMonth();
			} else {
				month = lunarDateInfo.getMonth() - 1;
			}
		} else {
			month = lunarDateInfo.getMonth() - 1;
		}
		return month;
	}

	private int IsLeapMonth(int year) {
		// getLunarMonth treats a result of 0 as a year with no leap month.
		return dateUtils.leapMonth(year);
	}

	public void updateYearListAdapter() {
		yearAdapter.setList(getYearList());
	}

	public void updateMonthListAdapter(int currentYear) {
		ArrayList<String> monthList = getMonthList(currentYear);
		// When the current month number is at or past the new list's length, the wheel first moves
		// to the last item; for example, month 13 (index 12) against a 12-item list moves to index
		// 11.
		if (getCurrentMonth() >= monthList.size()){
			setMonthWheelViewItem(monthList.size() - 1);
		}
		monthAdapter.setList(getMonthList(currentYear));
	}

	public void updateDayListAdapter(int currentYear, int currentMonth) {
		ArrayList<String> dayList = getDayList(currentYear, currentMonth);
		// Likewise, day 31 (index 30) against a 30-item list moves the wheel to index 29.
		if (getCurrentDay() >= dayList.size()){
			setDayWheelViewItem(dayList.size() - 1);
		}
		dayAdapter.setList(getDayList(currentYear, currentMonth));
	}

	/**
	 * @param isLunar
	 *            日期类型 true:农历 false:公历
	 */
	public void setIsLunar(boolean isLunar) {
		// setCurrentDate, the list builders and validation all read this flag, so it needs setting
		// before setCurrentDate.
		this.isLunar = isLunar;
	}

	public void setDatePickerClickListener(DatePickerClickListener listener) {
		this.listener = listener;
	}

	public void setCurrentDate(DateInfo dateInfo) {
		// The lunar month index is taken from the input before conversion, since getLunarMonth
		// converts on its own.
		int month = 1;
		if (isLunar) {
			month = getLunarMonth(dateInfo);
			if (!dateInfo.isLunar()) {
				dateInfo = dateUtils.solarToLunar(dateInfo);
			}
		} else {
			if (dateInfo.isLunar()) {
				dateInfo = dateUtils.lunarToSolar(dateInfo);
			}
			month = dateInfo.getMonth() - 1;
		}
		int year = dateInfo.getYear() - 1900;
		int day = dateInfo.getDay() - 1;

		// Clamping keeps the year index within 0 to 149, matching 1900 to MAX_YEAR; month and day
		// indices are passed on unchecked.
		if (year < 0) {
			year = 0;
		} else if (year > 149) {
			year = 149;
		}

		setYearWheelViewItem(year);
		setMonthWheelViewItem(month);
		setDayWheelViewItem(day);
		// setSystemDate runs last, so the clamp bounds follow the calendar mode in effect at this
		// call.
		setSystemDate();
	}

	private void setYearWheelViewItem(int item) {
		yearWheelView.setCurrentItem(item);
	}

	private void setMonthWheelViewItem(int item) {
		monthWheelView.setCurrentItem(item);
	}

	private void setDayWheelViewItem(int item) {
		dayWheelView.setCurrentItem(item);
	}

	private int getYearWheelViewCurrentItem() {
		return yearWheelView.getCurrentItem();
	}

	private int getMonthWheelViewCurrentItem() {
		return monthWheelView.getCurrentItem();
	}

	private int getDayWheelViewCurrentItem() {
		return dayWheelView.getCurrentItem();
	}

	private int getCurrentYear() {
		return getYearWheelViewCurrentItem() + 1900;
	}

	private int getCurrentMonth() {
		return getMonthWheelViewCurrentItem() + 1;
	}

	private int getCurrentDay() {
		return getDayWheelViewCurrentItem() + 1;
	}

	private void setSystemDate() {
		DateInfo systemDateInfo = dateUtils.getSystemSolarDate();
		if (isLunar) {
			systemYear = dateUtils.solarToLunar(systemDateInfo).getYear();
			limitMinYear = dateUtils.getLimitMinSolarYear() - 1;
		} else {
			systemYear = systemDateInfo.getYear();
			limitMinYear = dateUtils.getLimitMinSolarYear();
		}
	}

	public interface DatePickerClickListener {
		/**
		 * textDate is the concatenated item text from getTxtFormatBirth, and birth is the
		 * dash-separated string that passed validation.
		 */
		public void onclick(String textDate, String birth);
	}
}

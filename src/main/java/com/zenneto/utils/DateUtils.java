/*
 * Converts birthdays between the Gregorian and the Chinese lunar calendar through ICU's
 * ChineseCalendar. It builds the year, month and day lists for a picker, formats and parses
 * display and server texts, and checks a picked date against today, the first year and an age of
 * 14. DateInfo carries the year, a month counted from 1, the day, and for lunar dates a leap flag.
 * The lunar checks parse the server text, convert it to solar, and reuse the solar comparison.
 */
package com.zenneto.utils;

import android.icu.util.ChineseCalendar;

import com.zenneto.data.DateInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Birthdays in the solar (Gregorian) and the lunar (Chinese) calendar: lists for the date picker,
 * conversion both ways, texts ("1990年1月5日", "1990年闰四月初一") and server formats ("1990-1-5",
 * "1990年-闰四月-初一"), and the checks on a chosen date.
 */
public class DateUtils {

    /**
     * The picker's first year.
     */
    private static final int MIN_YEAR = 1900;
    /**
     * ChineseCalendar counts years from 2637 BC.
     */
    private static final int EXTENDED_YEAR_OFFSET = 2637;
    /**
     * Indexed by month - 1; the leap month reuses its base month's name with 闰 in front.
     */
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月",
            "十月", "冬月", "腊月"};
    /**
     * Indexed by day - 1; thirty names cover the longest lunar month.
     */
    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /**
     * Returns epoch milliseconds, or 0 when the text does not parse or when text or pattern is
     * null.
     */
    public static long parseFormattedTimestamp(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public int getLimitMinSolarYear() {
        return MIN_YEAR;
    }

    public DateInfo getSystemSolarDate() {
        Calendar now = Calendar.getInstance();
        // Calendar months start at 0, DateInfo months at 1.
        return solar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    private static DateInfo solar(int year, int month, int day) {
        DateInfo info = new DateInfo();
        info.setYear(year);
        info.setMonth(month);
        info.setDay(day);
        return info;
    }

    // ---------------- conversion ----------------

    public DateInfo solarToLunar(DateInfo solar) {
        // The Gregorian date, at midnight in the default time zone, is read back as a lunar date.
        ChineseCalendar chinese = new ChineseCalendar(new GregorianCalendar(solar.getYear(), solar.getMonth() - 1,
                solar.getDay()).getTime());
        DateInfo lunar = new DateInfo();
        lunar.setLunar(true);
        // Turns the extended year back into a common year number: 4627 becomes 1990.
        lunar.setYear(chinese.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET);
        lunar.setMonth(chinese.get(Calendar.MONTH) + 1);
        lunar.setLeap(chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1);
        lunar.setDay(chinese.get(Calendar.DAY_OF_MONTH));
        return lunar;
    }

    public DateInfo lunarToSolar(DateInfo lunar) {
        Calendar gregorian = Calendar.getInstance();
        // The lunar fields are turned into an instant, which is read back as a Gregorian date.
        gregorian.setTime(lunarCalendar(lunar.getYear(), lunar.getMonth(), lunar.isLeap(), lunar.getDay()).getTime());
        return solar(gregorian.get(Calendar.YEAR), gregorian.get(Calendar.MONTH) + 1, gregorian.get(Calendar.DAY_OF_MONTH));
    }

    private static ChineseCalendar lunarCalendar(int year, int month, boolean leap, int day) {
        ChineseCalendar chinese = new ChineseCalendar();
        // Clearing zeroes the time of day and every other field, so only the fields set below
        // decide the date.
        chinese.clear();
        // A lunar year of 1990 is set as extended year 4627.
        chinese.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        chinese.set(Calendar.MONTH, month - 1);
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        chinese.set(Calendar.DAY_OF_MONTH, day);
        return chinese;
    }

    /**
     * The leap month of the lunar year (1-12), 0 when it has none.
     */
    public int leapMonth(int year) {
        for (int month = 1; month <= 12; month++) {
            // Asks for the leap version of each month and accepts it only if the calendar, when
            // the fields are read back, still reports a leap month at that same month.
            ChineseCalendar chinese = lunarCalendar(year, month, true, 1);
            if (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 && chinese.get(Calendar.MONTH) == month - 1) {
                return month;
            }
        }
        return 0;
    }

    // ---------------- picker lists ----------------

    public ArrayList<String> getSolarYearList() {
        ArrayList<String> list = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // From 1900年 up to and including the current year.
        for (int year = MIN_YEAR; year <= thisYear; year++) {
            list.add(year + "年");
        }
        return list;
    }

    public ArrayList<String> getSolarMonthList(int year) {
        ArrayList<String> list = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            list.add(month + "月");
        }
        return list;
    }

    /**
     * month is the picker index, 0 for January.
     */
    public ArrayList<String> getSolarDayList(int year, int month) {
        // month goes straight to GregorianCalendar, which counts from 0: index 1 in 2000 gives
        // February, with 29 days.
        int days = new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        ArrayList<String> list = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            list.add(day + "日");
        }
        return list;
    }

    /**
     * The months of the lunar year in order, the leap month ("闰四月") after its month.
     */
    public ArrayList<String> getLunarMonthList(int year) {
        int leap = leapMonth(year);
        ArrayList<String> list = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            list.add(LUNAR_MONTHS[month - 1]);
            if (month == leap) {
                // The leap entry follows its base month, so every later index shifts by one.
                list.add("闰" + LUNAR_MONTHS[month - 1]);
            }
        }
        return list;
    }

    /**
     * monthIndex is the index in getLunarMonthList.
     */
    public ArrayList<String> getLunarDayList(int year, int monthIndex) {
        int leap = leapMonth(year);
        // Maps the list index back to a month: with leap month 4, index 3 is 四月, index 4 is 闰四月
        // (month 4, leap) and index 5 is 五月; before the leap month the index is month - 1.
        int month = leap != 0 && monthIndex >= leap ? monthIndex : monthIndex + 1;
        boolean isLeap = leap != 0 && monthIndex == leap;
        // The month's length, 29 or 30 days, read from its first day.
        int days = lunarCalendar(year, month, isLeap, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        ArrayList<String> list = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            list.add(LUNAR_DAYS[day - 1]);
        }
        return list;
    }

    // ---------------- texts ----------------

    public String getSolarText(DateInfo info) {
        // Month and day are not zero-padded: 1990年1月5日.
        return info.getYear() + "年" + info.getMonth() + "月" + info.getDay() + "日";
    }

    public String getSolarTextServerFormat(DateInfo info) {
        // The same numbers separated by dashes, 1990-1-5, which is the form solarTxtToDateInfo
        // reads.
        return info.getYear() + "-" + info.getMonth() + "-" + info.getDay();
    }

    private static String lunarMonthText(DateInfo info) {
        return (info.isLeap() ? "闰" : "") + LUNAR_MONTHS[info.getMonth() - 1];
    }

    public String getLunarText(DateInfo info) {
        return info.getYear() + "年" + lunarMonthText(info) + LUNAR_DAYS[info.getDay() - 1];
    }

    public String getLunarTextServerFormat(DateInfo info) {
        // Dashes go between the year, month and day names, e.g. 1990年-闰四月-初一, which is the form
        // lunarTxtToDateInfo reads.
        return info.getYear() + "年-" + lunarMonthText(info) + "-" + LUNAR_DAYS[info.getDay() - 1];
    }

    /**
     * "1990-1-5" as a solar date; null when it does not parse.
     */
    public DateInfo solarTxtToDateInfo(String text) {
        try {
            // Null text, fewer than three parts, or a part that is not a number ends in the catch
            // and gives null.
            String[] parts = text.split("-");
            return solar(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "1990年-闰四月-初一" as a lunar date; null when it does not parse.
     */
    public DateInfo lunarTxtToDateInfo(String text) {
        try {
            String[] parts = text.split("-");
            DateInfo info = new DateInfo();
            info.setLunar(true);
            info.setYear(Integer.parseInt(parts[0].replace("年", "").trim()));
            String month = parts[1].trim();
            // The 闰 prefix sets the leap flag and is removed before the name lookup.
            info.setLeap(month.startsWith("闰"));
            month = month.replace("闰", "");
            for (int i = 0; i < LUNAR_MONTHS.length; i++) {
                if (LUNAR_MONTHS[i].equals(month)) {
                    info.setMonth(i + 1);
                }
            }
            for (int i = 0; i < LUNAR_DAYS.length; i++) {
                if (LUNAR_DAYS[i].equals(parts[2].trim())) {
                    info.setDay(i + 1);
                }
            }
            // Accepted only when both the month name and the day name matched an entry.
            return info.getMonth() > 0 && info.getDay() > 0 ? info : null;
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------- checks ----------------

    private static int compare(DateInfo a, DateInfo b) {
        // Only the sign matters: negative, zero or positive as a is earlier than, the same as, or
        // later than b.
        if (a.getYear() != b.getYear()) {
            return a.getYear() - b.getYear();
        }
        if (a.getMonth() != b.getMonth()) {
            return a.getMonth() - b.getMonth();
        }
        return a.getDay() - b.getDay();
    }

    public boolean isSolarDateOverSystemDate(String text) {
        DateInfo date = solarTxtToDateInfo(text);
        // Unparsable text gives a null date, so such text counts as not in the future.
        return date != null && compare(date, getSystemSolarDate()) > 0;
    }

    public boolean isSolarDateLessLimitMinDate(String text) {
        DateInfo date = solarTxtToDateInfo(text);
        // Only the year is compared with 1900.
        return date != null && date.getYear() < MIN_YEAR;
    }

    /**
     * True when the person born on that day is not yet 14 today.
     */
    public boolean isSolarUnder14(DateInfo birth) {
        if (birth == null) {
            return false;
        }
        DateInfo today = getSystemSolarDate();
        // Compares the 14th birthday with today: for someone born on 6-1 of year Y, the result is
        // true until (Y+14)-6-1, where compare gives 0 and the result turns false.
        DateInfo fourteenth = solar(birth.getYear() + 14, birth.getMonth(), birth.getDay());
        return compare(fourteenth, today) > 0;
    }

    private DateInfo lunarAsSolar(String text) {
        DateInfo lunar = lunarTxtToDateInfo(text);
        // Null for unparsable text, which makes every lunar check below return false.
        return lunar == null ? null : lunarToSolar(lunar);
    }

    public boolean isLunarDateOverSystemDate(String text) {
        DateInfo date = lunarAsSolar(text);
        return date != null && compare(date, getSystemSolarDate()) > 0;
    }

    public boolean isLunarDateLessLimitMinDate(String text) {
        DateInfo date = lunarAsSolar(text);
        return date != null && date.getYear() < MIN_YEAR;
    }

    public boolean isLunarUnder14(String text) {
        return isSolarUnder14(lunarAsSolar(text));
    }
}

/*
 * Checks small app-core rules, one area per test. DateUtils converts and formats solar and lunar
 * dates and judges birthdays against today, MD5Encrypt produces hex digests, and GpsTransfer
 * shifts coordinates to GCJ-02. ConfigFile stores named values, and QueryExit answers a repeated
 * back press. The only shared state is one DateUtils instance, which JUnit creates anew for each
 * test.
 */
package com.zenneto.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenneto.config.ConfigFile;
import com.zenneto.data.DateInfo;
import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.logic.QueryExit;
import com.zenneto.map.GpsTransfer;
import com.zenneto.map.LngLat;
import com.zenneto.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * Rules of the app core: birthdays in both calendars, digests, map coordinates, settings files,
 * "press back again to exit".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoreRulesTest {

    private final DateUtils dateUtils = new DateUtils();

    @Test
    public void lunarDatesConvertBothWaysIncludingLeapMonths() {
        // Server-format dates are year-month-day with no zero padding, as in "2020-5-23".
        DateInfo solar = dateUtils.solarTxtToDateInfo("2020-5-23");
        DateInfo lunar = dateUtils.solarToLunar(solar);
        // This date is the first day of the leap fourth month of 2020, which the lunar text marks
        // with 闰.
        assertEquals("2020年闰四月初一", dateUtils.getLunarText(lunar));
        // leapMonth gives the number of the month repeated in that year, or 0 in a year with no
        // leap month, such as 2021.
        assertEquals(4, dateUtils.leapMonth(2020));
        assertEquals(0, dateUtils.leapMonth(2021));

        // Round trip: the lunar date goes to server text, is parsed back, and is converted to
        // solar. The result must be the starting date, so the leap flag has to survive the text
        // form.
        DateInfo parsed = dateUtils.lunarTxtToDateInfo(dateUtils.getLunarTextServerFormat(lunar));
        assertEquals("2020-5-23", dateUtils.getSolarTextServerFormat(dateUtils.lunarToSolar(parsed)));
        // A year with a leap month lists 13 months: the twelve plus the repeated fourth.
        assertEquals(13, dateUtils.getLunarMonthList(2020).size());
        // Text that does not parse yields null rather than an exception.
        assertNull(dateUtils.lunarTxtToDateInfo("not a date"));
    }

    @Test
    public void birthdaysAreCheckedAgainstTodayAndAge() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The date is built from the current year, so it stays in the future whatever year the
        // test runs.
        assertTrue(dateUtils.isSolarDateOverSystemDate((year + 1) + "-1-1"));
        assertFalse(dateUtils.isSolarDateOverSystemDate("1990-1-5"));
        // A date at the end of 1899 falls below the earliest allowed birthday.
        assertTrue(dateUtils.isSolarDateLessLimitMinDate("1899-12-31"));
        // Someone born ten years before the current year is under 14; someone born in 1990 is not.
        assertTrue(dateUtils.isSolarUnder14(dateUtils.solarTxtToDateInfo((year - 10) + "-1-1")));
        assertFalse(dateUtils.isSolarUnder14(dateUtils.solarTxtToDateInfo("1990-1-5")));
        assertEquals("1990年1月5日", dateUtils.getSolarText(dateUtils.solarTxtToDateInfo("1990-1-5")));
    }

    @Test
    public void md5IsLowercaseHexAndNullStaysNull() {
        // The digest comes back as 32 lowercase hex characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Encrypt.encrypt("abc"));
        // pureEncrypt returns the bytes of that same hex text, not the 16 raw digest bytes.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", new String(MD5Encrypt.pureEncrypt("abc")));
        assertNull(MD5Encrypt.pureEncrypt(null));
    }

    @Test
    public void gpsPointsMoveToGcj02OnlyInsideChina() {
        // Arguments are latitude then longitude. A point outside China comes back with its
        // longitude unchanged, hence the zero tolerance.
        LngLat outside = GpsTransfer.wgs84_To_Gcj02(48.85, 2.35);
        assertEquals(2.35, outside.getLongitude(), 0);
        LngLat beijing = GpsTransfer.wgs84_To_Gcj02(39.9, 116.4);
        // Inside China the shift moves the longitude by more than 0.001 degree but keeps the
        // latitude within 0.01 degree.
        assertTrue(Math.abs(beijing.getLongitude() - 116.4) > 0.001);
        assertTrue(Math.abs(beijing.getLatitude() - 39.9) < 0.01);
    }

    @Test
    public void settingsFilesKeepWhatWasWritten() {
        ConfigFile configFile = new ConfigFile();
        // A name never written is not valid. Once write returns true, the same name reads back the
        // stored text and counts as valid.
        assertFalse(configFile.isFileValid("core_test_value"));
        assertTrue(configFile.write("core_test_value", "站点-42"));
        assertEquals("站点-42", configFile.read("core_test_value"));
        assertTrue(configFile.isFileValid("core_test_value"));
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        QueryExit queryExit = new QueryExit();
        // The first press only arms the exit and returns false, and a second press right after
        // returns true. clearStatus disarms it, so the next press again counts as a first.
        assertFalse(queryExit.queryStatus());
        assertTrue(queryExit.queryStatus());
        queryExit.clearStatus();
        assertFalse(queryExit.queryStatus());
    }
}

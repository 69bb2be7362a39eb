/*
 * Static helpers shared across the app, reading resources, display metrics and system services
 * through the application instance when no Context is passed in. They convert between dp, sp and
 * pixels, turn unix-second times into relative or chat labels using the device time zone, shorten
 * counts and distances, build storage-relative cache paths, report the network type, route touches
 * on text links, and open a URL either through the in-app link recognition or in the web view.
 */
package com.zenneto.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.logic.IdentifyUrl;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.CustomProgressDialog;

import org.w3c.dom.Document;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Small app-wide helpers: sizes, times, counts, paths, network state and URL opening.
 */
public class Utility {

    /**
     * Uses the application context so the helpers work without an Activity; it is looked up again
     * on each call.
     */
    private static Context context() {
        return MyApplication.getInstance().getApplicationContext();
    }

    private static DisplayMetrics metrics() {
        return context().getResources().getDisplayMetrics();
    }

    // ---------------- sizes ----------------

    public static int dip2px(float dpValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel: at density 2.75, 10dp is 27.5
        // and becomes 28.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int px2dip(int pxValue) {
        // The same rounding in reverse: 28px at density 2.75 is about 10.18, plus 0.5 gives 10.
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int spToPixels(float spValue) {
        // Unlike dip2px this truncates without rounding, and it follows the user's font scale.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics());
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static float getScreenWidthDip(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Uses the metrics of the given context rather than the application one.
        return dm.widthPixels / dm.density;
    }

    public static float getScreenHeightDip(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }

    /**
     * Screen height including the system bars.
     */
    public static int getRealScreenHeight() {
        // Unlike getScreenHeight, the real metrics include the status and navigation bars.
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    private static int getSystemDimen(String name) {
        Resources res = context().getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // Returns 0 when the framework defines no dimension by that name.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // ---------------- times ----------------

    /**
     * Now, in unix seconds.
     */
    public static int getCurrentTime() {
        // Milliseconds divided by 1000 and truncated, which gives the seconds the other time
        // helpers expect.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String formatTimeByNow(int unixTime) {
        return formatTimeByNow((long) unixTime);
    }

    /**
     * "刚刚", "N分钟前", "N小时前", "昨天 HH:mm", "MM-dd" in this year, else "yyyy-MM-dd".
     */
    public static String formatTimeByNow(long unixTime) {
        // diff is in seconds; a time in the future gives a negative diff and falls into "刚刚".
        long now = System.currentTimeMillis() / 1000;
        long diff = now - unixTime;
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 3600) {
            return diff / 60 + "分钟前";
        }
        // Hours are shown only while both times are on the same calendar day; 23:30 seen at 00:30
        // the next day fails this and goes on to the yesterday check.
        if (diff < 24 * 3600 && isSameDay(unixTime, now)) {
            return diff / 3600 + "小时前";
        }
        // Moving the time forward one day and comparing days tests for yesterday: 22:00 on the 4th
        // plus a day lands on the 5th, matching a now on the 5th.
        if (isSameDay(unixTime + 24 * 3600, now)) {
            return "昨天 " + format("HH:mm", unixTime);
        }
        if (isSameYear(unixTime, now)) {
            return format("MM-dd", unixTime);
        }
        return format("yyyy-MM-dd", unixTime);
    }

    public static String getTimeFormatText(Date date) {
        return formatTimeByNow(date.getTime() / 1000);
    }

    public static String formatTimeNearPerson(long unixTime) {
        return formatTimeByNow(unixTime);
    }

    /**
     * Chat time of a message: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year, else the full date.
     */
    public static String formatTime(int sendTime, long now) {
        // Unlike formatTimeByNow there are no relative minutes or hours; a message from the same
        // day shows its clock time.
        if (isSameDay(sendTime, now)) {
            return format("HH:mm", sendTime);
        }
        // The 24*3600L literal widens the int sendTime to long before the addition.
        if (isSameDay(sendTime + 24 * 3600L, now)) {
            return "昨天 " + format("HH:mm", sendTime);
        }
        if (isSameYear(sendTime, now)) {
            return format("MM-dd HH:mm", sendTime);
        }
        return format("yyyy-MM-dd HH:mm", sendTime);
    }

    /**
     * Both times in unix seconds.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = calendar(time1);
        Calendar c2 = calendar(time2);
        // Year and day of year are both taken in the default time zone, so the answer follows the
        // device's zone setting.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isSameYear(long time1, long time2) {
        return calendar(time1).get(Calendar.YEAR) == calendar(time2).get(Calendar.YEAR);
    }

    private static Calendar calendar(long unixTime) {
        Calendar c = Calendar.getInstance();
        // Seconds become milliseconds in long arithmetic, so large values do not overflow int.
        c.setTimeInMillis(unixTime * 1000);
        return c;
    }

    private static String format(String pattern, long unixTime) {
        // A new formatter is built on each call, since SimpleDateFormat is not thread-safe;
        // Locale.CHINA fixes digits and names, while the time zone stays the device default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(unixTime * 1000));
    }

    // ---------------- counts and text ----------------

    /**
     * 12345 -> "1万", below 10000 as is.
     */
    public static String getTruncationCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Integer division drops the remainder: 19999 gives "1万".
        return count / 10000 + "万";
    }

    /**
     * 12345 -> "1.2万", below 10000 as is.
     */
    public static String getDecimalTruncationCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // count/1000 keeps one truncated decimal of 万: 12345 becomes 12 and prints "1.2万"; 20500
        // becomes 20 and the zero decimal is dropped, giving "2万".
        int tenth = count / 1000;
        if (tenth % 10 == 0) {
            return tenth / 10 + "万";
        }
        return tenth / 10 + "." + tenth % 10 + "万";
    }

    /**
     * Meters as "500m" or "1.2km".
     */
    public static String formatDistance(float meters) {
        if (meters < 1000) {
            // Below 1000 the meters are truncated: 999.9 gives "999m".
            return (int) meters + "m";
        }
        // One decimal, rounded: 1540 meters gives "1.5km".
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }

    /**
     * Replaces the characters from start to end (both included) with '*'.
     */
    public static String replaceMessageToStar(String message, int start, int end) {
        // A start past the end of the text returns it unchanged; null comes back as null.
        if (message == null || message.length() <= start) {
            return message;
        }
        StringBuilder sb = new StringBuilder(message);
        // end is inclusive and clipped to the text length: "abcdefgh" with start 3 and end 6 gives
        // "abc****h".
        for (int i = start; i <= end && i < sb.length(); i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    /**
     * The poster's address, without the city name when it starts with the current city. An address
     * the app sent with a post ("中国|省|市|区|地址|地名", BaseEditActivity.getAddress) gives its place name.
     */
    public static String getLocationName(String address, String cityName) {
        if (address == null || address.length() == 0) {
            return "";
        }
        // A pipe-separated address returns its last field; split drops trailing empty fields, so
        // "a|b|" gives "b", and a string of pipes only gives "".
        if (address.contains("|")) {
            String[] parts = address.split("\\|");
            return parts.length == 0 ? "" : parts[parts.length - 1];
        }
        // The city prefix is cut only when something follows it: with cityName "北京", "北京朝阳区"
        // becomes "朝阳区", while "北京" alone stays as it is.
        if (cityName != null && cityName.length() > 0 && address.startsWith(cityName)
                && address.length() > cityName.length()) {
            return address.substring(cityName.length());
        }
        return address;
    }

    /**
     * A number sent as text by the server; 0 when it is missing or no number.
     */
    public static int getIntegerValue(String value) {
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42; a decimal such as "4.2"
            // gives 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getCommentHint() {
        return "说点什么吧...";
    }

    public static boolean isFirstOpen(String openFlag) {
        // equals is called on the constant, so a null flag gives false.
        return "first_open".equals(openFlag);
    }

    /**
     * null when the intent carries no "info_id" extra.
     */
    public static String getInfoId(Intent intent) {
        return intent.getStringExtra("info_id");
    }

    public static String inputStreamToString(InputStream inputStream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // All bytes are collected before decoding, so a multibyte UTF-8 character split across
            // two 4096-byte reads still decodes whole.
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            inputStream.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            // null on any read or decode failure; the finally block closes the stream on this path
            // as well.
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static Document getAssertXML(String fileName) {
        try {
            InputStream in = context().getAssets().open(fileName);
            // Parses the asset into a DOM; null when the asset is missing or is not well-formed
            // XML.
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            in.close();
            return document;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lets a TextView whose links are ClickableSpans answer touches on them.
     */
    public static boolean textOnTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spannable)) {
            return false;
        }
        TextView textView = (TextView) v;
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Touch coordinates become layout coordinates: the total padding is subtracted and the
        // scroll offset added.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }
        // Finds the line under y, then the character offset nearest to x on that line.
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = ((Spannable) textView.getText()).getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        // DOWN over a link returns true without clicking; only UP calls onClick, on the first span
        // found at that offset.
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(textView);
        }
        return true;
    }

    // ---------------- dialogs and images ----------------

    public static boolean customDialogIsShowing(CustomProgressDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public static boolean dialogIsShowing(ProgressDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Shows bitmap scaled to sizeDip square.
     */
    public static void displayAvatar(Bitmap bitmap, ImageView imageView, int sizeDip) {
        if (bitmap == null) {
            return;
        }
        int size = dip2px(sizeDip);
        // Scales to a size by size square, so a non-square bitmap is stretched rather than
        // cropped.
        imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, size, size, true));
    }

    /**
     * True when the file decodes as an image.
     */
    public static boolean checkImageValid(String path) {
        if (path == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the header is read, with no pixels allocated; a missing or undecodable file leaves
        // both sizes non-positive.
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    public static String generateImageFileName() {
        // Named by the local time down to the millisecond, so the names sort by creation time.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + ".jpg";
    }

    // ---------------- paths (relative to the external storage root) ----------------

    public static String getCacheRootPath(Context context) {
        // These paths are relative, with no leading slash or root.
        return "Android/data/" + context.getPackageName();
    }

    public static String getCachePath(Context context) {
        return getCacheRootPath(context) + "/cache";
    }

    public static String getImageCachePath(Context context) {
        return getCachePath(context) + "/images";
    }

    public static String getLocalCachePath(Context context) {
        return getCachePath(context) + "/local";
    }

    public static String getPicturesPath() {
        // DIRECTORY_PICTURES is the standard "Pictures" folder name, so this is a relative
        // subfolder of it.
        return Environment.DIRECTORY_PICTURES + "/108sq";
    }

    public static boolean checkDirExsit(String path) {
        File dir = new File(path);
        // True when the path exists, even as a plain file, or when mkdirs creates it; a relative
        // path resolves against the process working directory.
        return dir.exists() || dir.mkdirs();
    }

    /**
     * Free bytes on the external storage.
     */
    public static long getSdAvailableSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Counts the bytes available to the app, which can be fewer than the raw free space.
        return statFs.getAvailableBytes();
    }

    // ---------------- app and network ----------------

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // null when the package lookup fails.
            return null;
        }
    }

    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            // String.valueOf turns non-string meta-data, such as an integer, into its text; a
            // missing key gives null.
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // null when the service is missing or no network is active.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isGprs(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetType() {
        // Wi-Fi is checked first; any connected type other than Wi-Fi or mobile reports "none".
        if (isWifi(context())) {
            return "wifi";
        }
        return isGprs(context()) ? "mobile" : "none";
    }

    // ---------------- links ----------------

    /**
     * Opens a link in its own screen when the app knows it, else in the web view.
     */
    public static void overrideUrl(String url, Activity activity) {
        overrideUrl(url, activity, null, null, null, 0);
    }

    public static void overrideUrl(String url, Activity activity, String webFrom, String from, String fromData) {
        overrideUrl(url, activity, webFrom, from, fromData, 0);
    }

    /**
     * webFrom goes to the web view; from, fromData and adId to the link recognition.
     */
    public static void overrideUrl(String url, Activity activity, String webFrom, String from, String fromData,
                                   long adId) {
        // A null url or activity does nothing.
        if (url == null || activity == null) {
            return;
        }
        // When identify returns true, the link counts as handled and no web view opens; otherwise
        // the web view gets the URL and webFrom.
        if (new IdentifyUrl(activity).identify(url, from, fromData, adId)) {
            return;
        }
        ActivityJump.startWebViewActivity(activity, url, webFrom);
    }
}

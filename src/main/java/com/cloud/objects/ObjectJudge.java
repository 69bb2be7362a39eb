/*
 * Static checks for emptiness, truth values, membership, JSON shape, the current thread, asset
 * files and broadcast receivers, each answering with a boolean and treating null input as empty or
 * false instead of throwing. checkAllEditTextNotEmpty is the one helper with lasting effect: it
 * attaches one shared TextWatcher to every given field and, through allNotEmpty, tells the
 * callback whether all fields hold text, once straight away and again after every edit.
 */
package com.cloud.objects;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cloud.objects.events.Action1;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** 对象判断 */
public class ObjectJudge {

    public static boolean isNullOrEmpty(CharSequence value) {
        // Only null or length zero counts; "  " is not empty here, unlike in isEmptyString.
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isNullOrEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /** 任意一个为空则返回true */
    public static boolean isEmpty(String... values) {
        // A null varargs array counts as empty, while a call with no arguments passes an empty
        // array, skips the loop and returns false.
        if (values == null) {
            return true;
        }
        for (String value : values) {
            // TextUtils.isEmpty is true for null or "", so isEmpty("a", null) is true while
            // isEmpty("a", " ") is false.
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    /** 空或只有空白字符 */
    public static boolean isEmptyString(String value) {
        // trim drops leading and trailing characters up to U+0020, so " \t\n" counts as empty.
        return value == null || value.trim().length() == 0;
    }

    /** true/"true"/1/"1" 为真 */
    public static boolean isTrue(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // intValue truncates, so 1.9 becomes 1 and is true, while 0.9 and 2 are false.
            return ((Number) value).intValue() == 1;
        }
        // Any other type is judged by its string form, e.g. " TRUE " and "1" are true, "yes" and
        // "1.0" are false.
        String text = String.valueOf(value).trim();
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    public static boolean isMainThread() {
        // myLooper is null on a thread without a Looper, which never equals the main Looper, so
        // such threads report false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** target是否在items中 */
    @SafeVarargs
    public static <T> boolean isContains(T target, T... items) {
        if (target == null || items == null) {
            return false;
        }
        for (T item : items) {
            // equals is called on target, so null entries in items never match and cause no
            // exception.
            if (target.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /** state是否匹配states之一 */
    public static boolean isMatch(int[] states, int state) {
        if (states == null) {
            return false;
        }
        for (int item : states) {
            if (item == state) {
                return true;
            }
        }
        return false;
    }

    public static boolean isJson(String json) {
        if (isEmptyString(json)) {
            return false;
        }
        String text = json.trim();
        // The bracket test rejects bare values such as 123 or "abc" that Gson's parser would
        // accept as JSON primitives, so only objects and arrays pass.
        if (!(text.startsWith("{") && text.endsWith("}")) && !(text.startsWith("[") && text.endsWith("]"))) {
            return false;
        }
        try {
            // parseString throws on malformed text, which the catch turns into false; the parsed
            // tree is discarded.
            JsonParser.parseString(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** assets/dir下是否存在fileName */
    public static boolean isExistAssetsFile(Context context, String dir, String fileName) {
        // A trailing slash on dir is kept as is, so dir "fonts" or "fonts/" with fileName "a.ttf"
        // both give "fonts/a.ttf"; an empty dir uses fileName alone.
        String path = TextUtils.isEmpty(dir) ? fileName : (dir.endsWith("/") ? dir + fileName : dir + "/" + fileName);
        // AssetManager.open throws when the path is missing, and a null context throws here too;
        // both land in the catch and give false.
        try (InputStream in = context.getAssets().open(path)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** 是否有接收action的广播 */
    public static boolean isRegisterBroadcast(Context context, String action) {
        if (context == null) {
            return false;
        }
        // Asks the package manager for receivers whose intent filters match the bare action with
        // flags 0; an empty or null list means none.
        List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(new Intent(action), 0);
        return !isNullOrEmpty(list);
    }

    /** 监听所有输入框，每次变化回调是否全部非空 */
    public static void checkAllEditTextNotEmpty(final Action1<Boolean> call, final EditText... editTexts) {
        // Without a callback or fields nothing is attached and the callback is never called.
        if (call == null || isNullOrEmpty(editTexts)) {
            return;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every field shares this watcher, so an edit in any one of them re-checks all of
                // them.
                call.call(allNotEmpty(editTexts));
            }
        };
        for (EditText editText : editTexts) {
            if (editText != null) {
                editText.addTextChangedListener(watcher);
            }
        }
        // Reports the current state once right away, so the caller need not wait for a first edit.
        call.call(allNotEmpty(editTexts));
    }

    private static boolean allNotEmpty(EditText[] editTexts) {
        for (EditText editText : editTexts) {
            // A null field counts as empty, so any null entry in the array keeps the reported
            // value false.
            if (editText == null || TextUtils.isEmpty(editText.getText())) {
                return false;
            }
        }
        return true;
    }
}

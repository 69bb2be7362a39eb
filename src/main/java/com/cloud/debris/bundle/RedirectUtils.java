/*
 * Every start method goes through buildIntent, which copies key/value items into a Bundle.
 * putValue then picks the typed Bundle setter for each value.
 */
package com.cloud.debris.bundle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.cloud.objects.beans.MapEntryItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Starts and finishes activities; the key/value items become the started intent's extras.
 */
public class RedirectUtils {

    public static void startActivity(Context context, Class<?> activityClass, MapEntryItem<?>... params) {
        Intent intent = buildIntent(context, activityClass, params);
        // A context that is not an Activity, such as the application or a service, has no task to
        // join, so Android requires FLAG_ACTIVITY_NEW_TASK to start from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> activityClass, int requestCode,
                                              MapEntryItem<?>... params) {
        activity.startActivityForResult(buildIntent(activity, activityClass, params), requestCode);
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /** Finishes the activity with resultCode (and no data) as its result. */
    public static void finishActivity(Activity activity, int resultCode) {
        if (activity != null) {
            // Sets the result with no data Intent, so onActivityResult receives only the code.
            activity.setResult(resultCode);
            activity.finish();
        }
    }

    /** Opens the system settings page of this app (to grant a denied permission). */
    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the package installer on apkFile; from Android 7 through the app's file provider
     * (authority "<package>.fileProvider").
     */
    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
            // Lets the installer read the content URI without holding storage access itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent buildIntent(Context context, Class<?> activityClass, MapEntryItem<?>... params) {
        Intent intent = new Intent(context, activityClass);
        // Only an explicit null array gives an intent without extras; an empty varargs call still
        // attaches an empty Bundle.
        if (params == null) {
            return intent;
        }
        Bundle extras = new Bundle();
        for (MapEntryItem<?> param : params) {
            // Null items and null values are skipped, so their keys are simply absent from the
            // extras.
            if (param != null && param.getValue() != null) {
                putValue(extras, param.getKey(), param.getValue());
            }
        }
        intent.putExtras(extras);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static void putValue(Bundle bundle, String key, Object value) {
        // Order matters: Bundle is tested before Parcelable because Bundle is Parcelable, and an
        // ArrayList of parcelables before Serializable because ArrayList is Serializable. Example:
        // 5 goes to putInt, while a Short falls through to putSerializable.
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof ArrayList && isParcelableList((ArrayList<?>) value)) {
            bundle.putParcelableArrayList(key, (ArrayList<Parcelable>) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            // The last fallback stores the value's toString, so the receiver gets a String instead
            // of the object.
            bundle.putString(key, String.valueOf(value));
        }
    }

    private static boolean isParcelableList(ArrayList<?> list) {
        for (Object item : list) {
            if (!(item instanceof Parcelable)) {
                return false;
            }
        }
        // Example: an ArrayList holding one String returns false at that item, and an empty list
        // returns false here, so both are stored as Serializable.
        return !list.isEmpty();
    }
}

/*
 * Checks whether the app may draw overlay windows and reports through an
 * OnPermissionCheckPromptConsumer: onCheckSuccess when allowed, onGuidePrompt otherwise. The
 * consumer can then call guideEnableFloatWindowPermission to open the matching settings screen.
 * Below API 23 the listed vendor ROMs are checked first, after that a common check runs. When that
 * fails and the context is a FragmentActivity, SYSTEM_ALERT_WINDOW is requested through
 * PermissionManager, and its answer comes back through floatWindowPermissionConsumer. The last
 * checked context is kept for getContext.
 */
package com.cloud.detections;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.cloud.detections.permission.RomUtils;
import com.cloud.detections.permission.TurnUtils;
import com.cloud.detections.permission.VendorUtils;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.permission.OnGrantedConsumer;
import com.cloud.objects.permission.PermissionManager;
import com.cloud.objects.utils.CollectionUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

public class FloatWindowPermissionDetection {

    /**
     * May be null; every callback site checks it first.
     */
    private OnPermissionCheckPromptConsumer consumer;
    /**
     * Null until the first checkFloatWindowPermission call, then the context of the latest call.
     */
    private Context context;
    private OnGrantedConsumer floatWindowPermissionConsumer = new OnGrantedConsumer() {
        @Override
        public void accept(PermissionGrantedType permissionGrantedType) {
            if (consumer != null) {
                // Any result other than granted leads to the guide prompt.
                if (permissionGrantedType == PermissionGrantedType.granted) {
                    consumer.onCheckSuccess();
                } else {
                    consumer.onGuidePrompt(FloatWindowPermissionDetection.this);
                }
            }
        }
    };

    public FloatWindowPermissionDetection(OnPermissionCheckPromptConsumer consumer) {
        this.consumer = consumer;
    }

    public Context getContext() {
        return context;
    }

    public void checkFloatWindowPermission(Context context) {
        // Kept so a consumer handling onGuidePrompt can reach it through getContext.
        this.context = context;
        try {
            // Below API 23, the listed vendor ROMs are tried with their own check first. A pass
            // reports success at once; a fail leads to the guide prompt, except on Meizu, which
            // falls through to the common check.
            if (Build.VERSION.SDK_INT < 23) {
                if (RomUtils.checkIsMiuiRom() || RomUtils.checkIsMeizuRom() || RomUtils.checkIsHuaweiRom()
                        || RomUtils.checkIs360Rom() || RomUtils.checkIsOppoRom()) {
                    if (VendorUtils.checkFloatWindowPermission(context)) {
                        if (consumer != null) {
                            consumer.onCheckSuccess();
                        }
                        return;
                    }
                    if (!RomUtils.checkIsMeizuRom()) {
                        if (consumer != null) {
                            consumer.onGuidePrompt(this);
                        }
                        return;
                    }
                }
            }
            // Reached on API 23 and up, on ROMs outside the list, and on Meizu after its vendor
            // check failed; for Meizu the common check repeats the same vendor check.
            if (commonROMPermissionCheck(context)) {
                if (consumer != null) {
                    consumer.onCheckSuccess();
                }
            } else {
                if (context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) context;

                    HashMap<String, Set<String>> map = new HashMap<>();
                    CollectionUtils.put(map, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.SYSTEM_ALERT_WINDOW);
                    // The answer is not returned here; floatWindowPermissionConsumer turns it into
                    // a success or guide callback.
                    PermissionManager.getInstance().apply(activity, floatWindowPermissionConsumer, map);
                } else {
                    // Without a FragmentActivity no request can be made, so the user is sent
                    // straight to the guide.
                    if (consumer != null) {
                        consumer.onGuidePrompt(this);
                    }
                }
            }
        } catch (Exception e) {
            // After an exception no consumer callback is made.
            Logger.error(e);
        }
    }

    private boolean commonROMPermissionCheck(Context context) {
        // Meizu always uses the vendor check, at every API level.
        if (RomUtils.checkIsMeizuRom()) {
            return VendorUtils.checkFloatWindowPermission(context);
        } else {
            Boolean result = true;
            // Below API 23 on other ROMs the result stays true.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    Class clazz = Settings.class;
                    // canDrawOverlays is looked up by reflection; any failure in the lookup or the
                    // call counts as denied.
                    Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                    result = (Boolean) canDrawOverlays.invoke(null, context);
                } catch (Exception e) {
                    result = false;
                }
            }
            return result;
        }
    }

    /**
     * Guide the user to enable the app's float permission.
     */
    public void guideEnableFloatWindowPermission(Context context) {
        // A null context does nothing.
        if (context == null) {
            return;
        }
        // Below API 23 only the five listed ROMs open a settings page; on any other ROM nothing
        // happens.
        if (Build.VERSION.SDK_INT < 23) {
            if (RomUtils.checkIsMiuiRom()) {
                TurnUtils.applyMiuiPermission(context);
            } else if (RomUtils.checkIsMeizuRom()) {
                TurnUtils.applyMeizuPermission(context);
            } else if (RomUtils.checkIsHuaweiRom()) {
                TurnUtils.applyHuaweiPermission(context);
            } else if (RomUtils.checkIs360Rom()) {
                TurnUtils.apply360Permission(context);
            } else if (RomUtils.checkIsOppoRom()) {
                TurnUtils.applyOppoPermission(context);
            }
        } else {
            // From API 23 every ROM goes through the common settings route.
            TurnUtils.commonROMPermissionApply(context);
        }
    }
}

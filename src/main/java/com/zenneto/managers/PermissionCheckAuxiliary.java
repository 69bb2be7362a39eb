/*
 * Wraps a third-party PermissionManager so screens can check and request Android runtime
 * permissions in named groups, with guide dialogs and analytics logging around each request. The
 * public check, apply, activityApply and detection methods first fold the requested permission
 * names into group keys with getPermissionGroup, then hand the groups to PermissionManager. For
 * requests, a GrantedConsumerCall is passed as the callback: its detection hook may show a scene
 * guide or an instruction dialog before the system prompt, acceptEach logs and caches each
 * permission's state, and accept closes the instruction dialog, calls the caller's Action1 and may
 * show a settings dialog. The messageBox field is shared by every callback created from one
 * instance of this class.
 */
package com.zenneto.managers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenneto.beans.PermissionInstructionInfo;
import com.zenneto.beans.PermissionScenesInfo;
import com.zenneto.beans.PermissionTipInfo;
import com.zenneto.log.alilog.AlilogLogics;
import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.PermissionTipDialog;
import com.cloud.cache.LogicDataCache;
import com.cloud.coms.dialogs.BaseMessageBox;
import com.cloud.coms.dialogs.beans.CmdItem;
import com.cloud.coms.dialogs.enums.DialogButtonsEnum;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.permission.OnGrantedConsumer;
import com.cloud.objects.permission.PermissionManager;
import com.cloud.objects.permission.PermissionState;
import com.cloud.objects.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PermissionCheckAuxiliary {

    //region 私有的变量

    private final String LOCATION_PERMISSION = "location_permission";
    /**
     * These keys, together with LOCATION_PERMISSION above, name the groups built by
     * getPermissionGroup, so related permissions such as fine and coarse location are requested
     * and reported as one entry.
     */
    private final String STORAGE_PERMISSION = "storage_permission";
    private final String CAMERA_PERMISSION = "camera_permission";
    private final String AUDIO_PERMISSION = "audio_permission";
    private final String CALL_PERMISSION = "call_permission";
    private final String SMS_PERMISSION = "sms_permission";
    private final String CONTACTS_PERMISSION = "contacts_permission";
    /**
     * Message box shared by every GrantedConsumerCall of this instance and reconfigured by accept
     * before each show; its click handler serves both the plain and the strong reminder targets.
     */
    private BaseMessageBox messageBox = new BaseMessageBox() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean onItemClickListener(View v, String item, String target, Object param) {
            do {
                if ((TextUtils.equals(target, "permission_check_target")
                        || TextUtils.equals(target, "permission_check_strong_reminder_target"))
                        && TextUtils.equals(item, "go_setting")) {
                    // The application context is used rather than the dialog's context, so opening
                    // settings does not depend on the screen that showed the box.
                    RedirectUtils.startAppSettings(MyApplication.getInstance().getApplicationContext());
                }
            } while (false);
            // Returns true for every button, including "know", so no item click is left unhandled
            // by this listener.
            return true;
        }
    };

    //endregion

    //region 相关的方法

    /**
     * 权限检测
     *
     * @param context     当前上下文
     * @param permissions 权限列表(多个)
     */
    public boolean check(FragmentActivity context, String... permissions) {
        boolean rtn = false;
        do {
            // Grouping first means the result has one entry per group, for example one for both
            // location permissions, not one per permission name.
            HashMap<String, Set<String>> checkGroup = getPermissionGroup(permissions);
            Map<String, PermissionGrantedType> grantedStateMap = PermissionManager.getInstance().detectionPermissions(context, checkGroup);
            // Fails as soon as any group is not granted; an empty state map has nothing to fail,
            // so the method then returns true.
            for (Map.Entry<String, PermissionGrantedType> entry : grantedStateMap.entrySet()) {
                if (entry.getValue() != PermissionGrantedType.granted) {
                    return false;
                }
            }

            rtn = true;
        } while (false);
        return rtn;
    }

    /**
     * 对权限进行申请
     *
     * @param context        当前上下文
     * @param permissionInfo 权限对应的引导信息
     * @param consumer       权限申请结果的回调
     * @param permissions    权限列表(多个)
     */

    public void apply(FragmentActivity context, PermissionTipInfo permissionInfo, Action1<PermissionGrantedType> consumer, PermissionLogInfo permissionLogInfo, String... permissions) {
        do {
            if (context == null) {
                break;
            }

            if (ObjectJudge.isNullOrEmpty(permissions)) {
                break;
            }

            // Anything thrown while grouping or starting the request on this thread is caught and
            // dropped, so the caller then gets no call from this method.
            try {
                // PermissionManager.apply is only called directly on the main thread; from any
                // other thread the same work is posted through HandlerManager and runs later,
                // after this method has returned.
                if (ObjectJudge.isMainThread()) {
                    HashMap<String, Set<String>> checkGroup = getPermissionGroup(permissions);
                    PermissionManager.getInstance().apply(context, new GrantedConsumerCall(context, permissionInfo, permissionLogInfo, consumer), checkGroup);
                } else {
                    HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                        @Override
                        public void run(Object... params) {
                            HashMap<String, Set<String>> checkGroup = getPermissionGroup(permissions);
                            PermissionManager.getInstance().apply(context, new GrantedConsumerCall(context, permissionInfo, permissionLogInfo, consumer), checkGroup);
                        }
                    });
                }
            } catch (Exception e) {
            }
        } while (false);
    }

    public void apply(FragmentActivity context, String guideContent, Action1<PermissionGrantedType> consumer, PermissionLogInfo permissionLogInfo, String... permissions) {
        do {
            if (context == null) {
                break;
            }

            if (ObjectJudge.isNullOrEmpty(permissions)) {
                break;
            }

            try {
                if (ObjectJudge.isMainThread()) {
                    HashMap<String, Set<String>> checkGroup = getPermissionGroup(permissions);
                    // This overload builds a PermissionTipInfo holding only the guide content, so
                    // the granted scene guide and the instruction dialog in
                    // GrantedConsumerCall.detection have no scene or instruction info to use
                    // unless PermissionTipInfo supplies them itself.
                    PermissionTipInfo permissionInfo = new PermissionTipInfo();
                    permissionInfo.setGuideContent(guideContent);
                    PermissionManager.getInstance().apply(context, new GrantedConsumerCall(context, permissionInfo, permissionLogInfo, consumer), checkGroup);
                } else {
                    HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                        @Override
                        public void run(Object... params) {
                            HashMap<String, Set<String>> checkGroup = getPermissionGroup(permissions);
                            PermissionTipInfo permissionInfo = new PermissionTipInfo();
                            permissionInfo.setGuideContent(guideContent);
                            PermissionManager.getInstance().apply(context, new GrantedConsumerCall(context, permissionInfo, permissionLogInfo, consumer), checkGroup);
                        }
                    });
                }
            } catch (Exception e) {
            }
        } while (false);
    }

    public void activityApply(Activity context, String guideContent, Action1<PermissionGrantedType> consumer, PermissionLogInfo permissionLogInfo, String... permissions) {
        do {
            if (context == null) {
                break;
            }

            if (ObjectJudge.isNullOrEmpty(permissions)) {
                break;
            }

            try {
                if (ObjectJudge.isMainThread()) {
                    HashMap<String, Set<String>> checkGroup = getPermissionGroup(permissions);
                    PermissionTipInfo permissionInfo = new PermissionTipInfo();
                    permissionInfo.setGuideContent(guideContent);
                    // Same flow as the guide-content apply overload, but for a plain Activity it
                    // goes through PermissionManager.activityApply rather than the
                    // FragmentActivity entry point.
                    PermissionManager.getInstance().activityApply(context, new GrantedConsumerCall(context, permissionInfo, permissionLogInfo, consumer), checkGroup);
                } else {
                    HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                        @Override
                        public void run(Object... params) {
                            HashMap<String, Set<String>> checkGroup = getPermissionGroup(permissions);
                            PermissionTipInfo permissionInfo = new PermissionTipInfo();
                            permissionInfo.setGuideContent(guideContent);
                            PermissionManager.getInstance().activityApply(context, new GrantedConsumerCall(context, permissionInfo, permissionLogInfo, consumer), checkGroup);
                        }
                    });
                }
            } catch (Exception e) {
            }
        } while (false);
    }

    public void apply(final Fragment fragment, final PermissionTipInfo permissionInfo, final Action1<PermissionGrantedType> consumer,final PermissionLogInfo permissionLogInfo, final String... permissions) {
        do {
            if (fragment == null) {
                break;
            }
            if (ObjectJudge.isNullOrEmpty(permissions)) {
                break;
            }
            try {
                if (ObjectJudge.isMainThread()) {
                    HashMap<String, Set<String>> checkGroup = getPermissionGroup(permissions);
                    // getActivity returns null while the fragment is not attached; the callback
                    // then holds a null context and its accept returns before calling the
                    // consumer.
                    FragmentActivity context = fragment.getActivity();
                    PermissionManager.getInstance().apply(fragment, new GrantedConsumerCall(context, permissionInfo, permissionLogInfo, consumer), checkGroup);
                } else {
                    HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                        @Override
                        public void run(Object... params) {
                            HashMap<String, Set<String>> checkGroup = getPermissionGroup(permissions);
                            FragmentActivity context = fragment.getActivity();
                            PermissionManager.getInstance().apply(fragment, new GrantedConsumerCall(context, permissionInfo, permissionLogInfo, consumer), checkGroup);
                        }
                    });
                }
            } catch (Exception e) {
            }
        } while (false);
    }

    /**
     * Maps each permission name to a group key. For example, ACCESS_FINE_LOCATION,
     * ACCESS_COARSE_LOCATION and CAMERA give location_permission holding both location names, and
     * camera_permission holding CAMERA.
     */
    private HashMap<String, Set<String>> getPermissionGroup(String... permissions) {
        HashMap<String, Set<String>> rtn = new HashMap<>();
        for (String permission : permissions) {
            do {
                // Each break leaves the single-pass do block, so a permission is put under at most
                // one key and the fallback at the end is skipped.
                if (TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION)
                        || TextUtils.equals(permission, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    CollectionUtils.put(rtn, LOCATION_PERMISSION, permission);
                    break;
                }

                if (TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)
                        || TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    CollectionUtils.put(rtn, STORAGE_PERMISSION, permission);
                    break;
                }

                if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                    CollectionUtils.put(rtn, CAMERA_PERMISSION, permission);
                    break;
                }

                if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)) {
                    CollectionUtils.put(rtn, AUDIO_PERMISSION, permission);
                    break;
                }

                if (TextUtils.equals(permission, Manifest.permission.CALL_PHONE)) {
                    CollectionUtils.put(rtn, CALL_PERMISSION, permission);
                    break;
                }
                if (TextUtils.equals(permission, Manifest.permission.SEND_SMS)) {
                    CollectionUtils.put(rtn, SMS_PERMISSION, permission);
                    break;
                }
                if (TextUtils.equals(permission, Manifest.permission.READ_CONTACTS) || TextUtils.equals(permission, Manifest.permission.GET_ACCOUNTS)) {
                    CollectionUtils.put(rtn, CONTACTS_PERMISSION, permission);
                    break;
                }

                // A permission that matches no known group is grouped under its own name, so
                // unknown permissions are still checked and requested one by one.
                CollectionUtils.put(rtn, permission, permission);
            } while (false);
        }
        return rtn;
    }

    /**
     * Returns an empty map when the context is null or no permissions are given; otherwise the map
     * holds one state per group key, not per permission name.
     */
    public Map<String, PermissionGrantedType> detection(FragmentActivity context, String... permissions) {
        Map<String, PermissionGrantedType> rtn = new HashMap<>();
        do {
            if (context == null) {
                break;
            }
            if (ObjectJudge.isNullOrEmpty(permissions)) {
                break;
            }
            HashMap<String, Set<String>> checkGroup = getPermissionGroup(permissions);
            rtn = PermissionManager.getInstance().detectionPermissions(context, checkGroup);
        } while (false);
        return rtn;
    }

    //endregion

    //region 内部类

    /**
     * Permission request callback: shows guide dialogs, caches states and posts logs.
     */
    private class GrantedConsumerCall extends OnGrantedConsumer {

        /**
         * Context
         */
        private WeakReference<Context> contextRef;
        /**
         * PermissionTipDialog
         */
        private PermissionTipDialog tipDialog;

        /**
         * 权限引导信息
         */
        private PermissionTipInfo permissionTipInfo;
        /**
         * 权限日志相关信息
         */
        private PermissionLogInfo permissionLogInfo;

        /**
         * @param context 当前上下文
         * @param extras  extras[0] 为权限申请结果的回调
         */
        public GrantedConsumerCall(Context context, PermissionTipInfo permissionTipInfo, PermissionLogInfo permissionLogInfo, Object... extras) {
            // The apply methods pass the caller's consumer as the only extra, so extras[0] is read
            // as the Action1 in accept and in the dialog listeners of detection.
            super(extras);

            // The context is held weakly, so a pending request does not keep the screen alive;
            // once it has been collected, accept returns without calling the consumer, and
            // detection shows no dialog.
            contextRef = new WeakReference<>(context);
            this.permissionTipInfo = permissionTipInfo;
            this.permissionLogInfo = permissionLogInfo;
        }

        /**
         * Logs and caches the state of each permission.
         *
         * @param stateMap        permission list and state
         * @param isFuzzyDetected successfully fuzzy detected
         */
        @Override
        public void acceptEach(Map<String, PermissionState> stateMap, boolean isFuzzyDetected) {
            do {
                if (!isFuzzyDetected) {
                    if (stateMap == null) {
                        break;
                    }
                }

                // Logging runs before the state is cached, because aliLogPermission reads the
                // cached state from an earlier request to skip permissions already marked
                // askNeverAgain.
                for (Map.Entry<String, PermissionState> entry : stateMap.entrySet()) {
                    //region dialog click alilog

                    aliLogPermission(entry, permissionLogInfo);

                    //endregion

                    LogicDataCache.getInstance().putAsync(entry.getKey(), entry.getValue());
                }
            } while (false);
        }

        /**
         * Handles the final result of the permission request.
         *
         * @param permissionGrantedType result of the permission request
         * @param extras                extras[0] is the result callback
         */
        @Override
        public void accept(PermissionGrantedType permissionGrantedType, Object[] extras) {
            //noinspection ConstantConditions
            do {
                // With no extras there is no consumer to call, so nothing, including the settings
                // dialogs below, happens.
                if (ObjectJudge.isNullOrEmpty(extras)) {
                    break;
                }

                if (contextRef == null) {
                    break;
                }

                Context context = contextRef.get();
                if (context == null) {
                    break;
                }

                // The instruction dialog shown by detection is closed here once the request
                // finishes, whatever the result; a failing dismiss is ignored and the field is
                // cleared anyway.
                if (tipDialog != null) {
                    try {
                        tipDialog.dismiss();
                    } catch (Exception e) {

                    }
                    tipDialog = null;
                }

                // The consumer is called before the scene state is saved and before any settings
                // dialog appears, so it sees the raw result and runs regardless of those dialogs.
                Action1<PermissionGrantedType> next = (Action1<PermissionGrantedType>) extras[0];
                if (next != null) {
                    next.call(permissionGrantedType);
                }

                //region save permission tip state

                if (permissionGrantedType == PermissionGrantedType.granted) {
                    // A granted result stores state 2 for the scene's permission and scene type,
                    // the same value the guide dialog in detection stores when confirmed, so a
                    // later detection reading that pair does not get 1 and does not show the scene
                    // guide.
                    if (permissionTipInfo != null && permissionTipInfo.getScenesInfo() != null) {
                        PermissionScenesInfo scenesInfo = permissionTipInfo.getScenesInfo();
                        PermissionDataManager.getInstance().saveState(scenesInfo.getPermissionType(), scenesInfo.getScenesType(), 2);
                    }
                }

                //endregion

                do {
                    if (permissionTipInfo == null || TextUtils.isEmpty(permissionTipInfo.getGuideContent())) {
                        break;
                    }

                    // The settings dialogs below need a non-empty guide text; askNeverAgain shows
                    // it as the message, with a button that opens the app settings.
                    if (permissionGrantedType == PermissionGrantedType.askNeverAgain) {
                        showNeverAskDialog(context, permissionTipInfo.getGuideContent());
                        break;
                    }

                    // needStrongReminder reuses the shared message box with a fixed Chinese title
                    // and a text saying that, on systems below 6.0 with reminders turned off, the
                    // permission named by getSRPItems must be enabled in the system settings, or
                    // the app reinstalled.
                    if (permissionGrantedType == PermissionGrantedType.needStrongReminder) {
                        messageBox.setShowClose(false);
                        messageBox.setTitle("权限校验");
                        messageBox.setContent(String.format("由于您的操作系统版本低于6.0且勾选不再提醒，使用本功能需手动在手机系统设置中开启%s权限，如再次请求或在设置中无法修改，请先将卸载应用，然后重新安装应用。", getSRPItems()));
                        messageBox.setContentGravity(Gravity.LEFT);
                        // The strong reminder target makes the box's click handler open the app
                        // settings on "go_setting"; the consumer is passed along as the target's
                        // parameter.
                        messageBox.setTarget("permission_check_strong_reminder_target", next);

                        // The button keys must match what the box's click handler compares: only
                        // "go_setting" acts, and "know" just falls through to return true.
                        CmdItem srpCmdItems[] = {
                                new CmdItem("know", "我知道了"),
                                new CmdItem("go_setting", "去设置")};

                        messageBox.setButtons(srpCmdItems);
                        messageBox.show(context, DialogButtonsEnum.Custom);
                        break;
                    }
                } while (false);
            } while (false);
        }

        //=========================================[override methods]==============================================

        @SuppressWarnings("unchecked")
        @Override
        public boolean detection(Map<String, PermissionGrantedType> grantedTypeMap) {
            // Returns true only when the scene guide dialog is shown; every other path, including
            // more than two groups, a missing context or a null tip info, returns false without
            // showing the guide.
            do {
                // use detection mode
                if (grantedTypeMap.size() > 2) {
                    break;
                }

                // check context
                if (contextRef == null) {
                    break;
                }

                Context context = contextRef.get();
                if (context == null) {
                    break;
                }

                if (permissionTipInfo == null) {
                    break;
                }

                // A granted entry is skipped while another entry is not granted. Every other
                // branch in this loop leaves the method, so the first entry not skipped decides
                // what is shown.
                for (Map.Entry<String, PermissionGrantedType> entry : grantedTypeMap.entrySet()) {
                    PermissionGrantedType permissionType = entry.getValue();

                    if (permissionType == PermissionGrantedType.granted) {
                        // Continues only if some value is not granted. For example, with {A:
                        // granted, B: askNeverAgain}, one of two values is granted, so A is
                        // skipped and B decides what is shown.
                        if (Collections.frequency(grantedTypeMap.values(), PermissionGrantedType.granted) != grantedTypeMap.size()) {
                            continue;
                        }
                        // Reached only when every group is granted; the scene guide can then be
                        // shown once for that permission and scene pair.
                        final PermissionScenesInfo permissionScenesInfo = permissionTipInfo.getScenesInfo();
                        // 避免调用逻辑错误
                        if (permissionScenesInfo == null) {
                            return false;
                        }
                        // 判断是否需要显示引导
                        int showState = PermissionDataManager.getInstance().getState(permissionScenesInfo.getPermissionType(), permissionScenesInfo.getScenesType());
                        // Only stored state 1 for the pair leads to the guide dialog; any other
                        // value ends detection with false.
                        if (showState != 1) {
                            return false;
                        }

                        // 能走这一步, 说明需要提示引导
                        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(contextRef.get());
                        builder.setTitle(permissionScenesInfo.getScenesTitleResId());
                        builder.setMessage(permissionScenesInfo.getScenesContentResId());

                        // Confirming stores state 2 for the pair and reports granted; cancelling
                        // or dismissing reports previousNotGranted without saving, so in that case
                        // the guide can appear again on a later request.
                        builder.setPositiveButton(contextRef.get().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {

                                }
                                // The state is saved before the consumer is called, so work
                                // started by the consumer already sees the new value.
                                PermissionDataManager.getInstance().saveState(permissionScenesInfo.getPermissionType(), permissionScenesInfo.getScenesType(), 2);
                                Action1<PermissionGrantedType> next = (Action1<PermissionGrantedType>) getExtras()[0];
                                if (next != null) {
                                    next.call(PermissionGrantedType.granted);
                                }
                            }
                        });

                        builder.setNegativeButton(contextRef.get().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {

                                }

                                Action1<PermissionGrantedType> next = (Action1<PermissionGrantedType>) getExtras()[0];
                                if (next != null) {
                                    next.call(PermissionGrantedType.previousNotGranted);
                                }
                            }
                        });
                        // Back or an outside touch takes the same result as the cancel button, so
                        // the consumer is called whichever way the dialog closes.
                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                Action1<PermissionGrantedType> next = (Action1<PermissionGrantedType>) getExtras()[0];
                                if (next != null) {
                                    next.call(PermissionGrantedType.previousNotGranted);
                                }
                            }
                        });
                        builder.create().show();
                        return true;
                    }

                    // check permission has ask never again
                    PermissionState state = LogicDataCache.getInstance().getObjectValue(entry.getKey(), PermissionState.class);
                    // The state cached by acceptEach from an earlier request is read under this
                    // entry's key; askNeverAgain breaks out of the loop, so no instruction dialog
                    // is shown.
                    if (state != null) {
                        if (state.getGrantedType() == PermissionGrantedType.askNeverAgain) {
                            break;
                        }
                    }

                    // Runtime permission prompts start at API 23, so the instruction dialog is
                    // only shown there; on lower levels the method just returns false.
                    if (Build.VERSION.SDK_INT >= 23) {
                        PermissionInstructionInfo instructionInfo = permissionTipInfo.getInstructionInfo();
                        if (instructionInfo == null) {
                            return false;
                        }

                        // The context must be an Activity here, since it is cast for the dialog
                        // and for the decor view it is shown over; the dialog is kept in tipDialog
                        // so accept can close it.
                        tipDialog = new PermissionTipDialog((Activity) contextRef.get());
                        // A positive instruction resource id means the tip is built from resource
                        // ids; otherwise the plain instruction and detail strings are used, with
                        // the same icon either way.
                        if (instructionInfo.getInstructionResId() > 0) {
                            tipDialog.setContent(instructionInfo.getIconResId(), instructionInfo.getInstructionResId(), instructionInfo.getDetailResId());
                        } else {
                            tipDialog.setContent(instructionInfo.getIconResId(), instructionInfo.getInstruction(), instructionInfo.getDetail());
                        }
                        tipDialog.show(((Activity) contextRef.get()).getWindow().getDecorView());
                    }
                    // only the first entry not skipped above is examined
                    return false;
                }
            } while (false);

            return false;
        }

    }

    //endregion

    //region alilog method

    /**
     * 权限申请 log
     */
    private void aliLogPermission(Map.Entry<String, PermissionState> grant, PermissionLogInfo permissionLogInfo) {
        do {
            // Without a log info object nothing is logged, but acceptEach still caches the state.
            if (grant == null || permissionLogInfo == null) {
                break;
            }
            String permissionKey = grant.getKey();

            // A permission already cached as askNeverAgain is not logged again, so repeated
            // requests after the user chose never to ask again send no further events.
            PermissionState permissionState = LogicDataCache.getInstance().getObjectValue(permissionKey, PermissionState.class);
            if (permissionState != null && permissionState.getGrantedType() == PermissionGrantedType.askNeverAgain) {
                break;
            }
            // The new state from the request is what gets logged; a null state stops here.
            PermissionState buffState = grant.getValue();
            if (buffState == null) {
                break;
            }

            // Only these seven permission names have a label; others, such as
            // READ_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION or GET_ACCOUNTS, are cached by
            // acceptEach but never logged.
            if (TextUtils.equals(permissionKey, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                postPermissionLog(buffState, "Storage", permissionLogInfo);
            } else if (TextUtils.equals(permissionKey, Manifest.permission.CAMERA)) {
                postPermissionLog(buffState, "Camera", permissionLogInfo);
            } else if (TextUtils.equals(permissionKey, Manifest.permission.RECORD_AUDIO)) {
                postPermissionLog(buffState, "Audio", permissionLogInfo);
            } else if (TextUtils.equals(permissionKey, Manifest.permission.ACCESS_FINE_LOCATION)) {
                postPermissionLog(buffState, "Location", permissionLogInfo);
            } else if (TextUtils.equals(permissionKey, Manifest.permission.CALL_PHONE)) {
                postPermissionLog(buffState, "Call", permissionLogInfo);
            } else if (TextUtils.equals(permissionKey, Manifest.permission.SEND_SMS)) {
                postPermissionLog(buffState, "SMS", permissionLogInfo);
            } else if (TextUtils.equals(permissionKey, Manifest.permission.READ_CONTACTS)) {
                postPermissionLog(buffState, "Contacts", permissionLogInfo);
            }
        } while (false);
    }

    /**
     * 执行权限申请日志
     *
     * @param buffState          权限状态
     * @param pRights            权限申请类型(Storage,Camera,Location,Audio,Call,SMS,Contacts)
     * @param mPermissionLogInfo 权限申请信息
     */
    private void postPermissionLog(PermissionState buffState, String pRights, PermissionLogInfo mPermissionLogInfo) {
        // Turns one state change into up to two events on the shared log object: a prompt event,
        // then a result event.
        PermissionGrantedType grantedType = buffState.getGrantedType();
        PermissionGrantedType previousGrantedType = buffState.getPreviousGrantedType();
        // Nothing is logged when there is no state yet or the permission was already granted
        // before this request, so a permission that stays granted sends no events.
        if (grantedType == PermissionGrantedType.none || previousGrantedType == PermissionGrantedType.granted) {
            return;
        }
        // 弹出 权限申请框
        if (previousGrantedType == PermissionGrantedType.previousNotGranted) {
            // A prompt is logged when the permission was previously not granted. For example,
            // previousNotGranted followed by granted posts "RightPop" and then "Permit" for the
            // same label.
            mPermissionLogInfo.setEventName("RightPop");
            mPermissionLogInfo.setRights(pRights);
            AlilogLogics.getInstance().asyncPost(mPermissionLogInfo);
        }
        // 用户点击允许,将权限记为允许
        if (grantedType == PermissionGrantedType.granted) {
            // Exactly one result event is chosen from the current state; other values, such as
            // needStrongReminder, add no result event.
            mPermissionLogInfo.setEventName("Permit");
            mPermissionLogInfo.setRights(pRights);
            AlilogLogics.getInstance().asyncPost(mPermissionLogInfo);
        } else if (grantedType == PermissionGrantedType.askNeverAgain) {
            mPermissionLogInfo.setEventName("Never");
            mPermissionLogInfo.setRights(pRights);
            AlilogLogics.getInstance().asyncPost(mPermissionLogInfo);
        } else if (grantedType == PermissionGrantedType.shouldShowRequestPermissionRationale) {
            mPermissionLogInfo.setEventName("Forbidden");
            mPermissionLogInfo.setRights(pRights);
            AlilogLogics.getInstance().asyncPost(mPermissionLogInfo);
        }
    }

    //endregion

    //region Dialog Click showNeverAskDialog

    /**
     * 勾选了不再询问时，弹出前往设置的提示框
     *
     * @param context Context
     * @param guide   String
     */
    private void showNeverAskDialog(Context context, String guide) {
        // Shown by accept after the consumer has already run, so the buttons here only decide
        // whether the user is sent to settings and report nothing back.
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(context);

        builder.setTitle(R.string.permission_apply);
        builder.setMessage(guide);

        // Opens the app's system settings through the application context once the dialog is
        // dismissed; any error while dismissing is ignored.
        builder.setPositiveButton(R.string.permission_to_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                } catch (Exception ex) {

                }

                RedirectUtils.startAppSettings(MyApplication.getInstance().getApplicationContext());
            }
        });

        // Cancel only closes the dialog, and there is no further callback.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                } catch (Exception ex) {

                }
            }
        });
        builder.create().show();

    }

    //endregion
}

/*
 * Shows the optional update dialog and, on confirmation, starts the APK download with its progress
 * in a notification. The dialog builder is made on the first updateNotice call and reused by later
 * calls on the same instance. Each call shows a new dialog and records the show time in
 * VersionCheck, which throttles later dialogs. Optional listeners let callers react to confirm,
 * decline, back-cancel and any of these three ways out.
 */
package com.zenneto.version;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zenneto.ui.R;
import com.zenneto.ui.view.MyAlertDialog;

public class VersionUpdate {

    private Context context;
    private MyAlertDialog.Builder builder;
    private int requestCode;
    private String apk;
    private MyAlertDialog dialog;

    // 用户点击确认按钮事件
    private OnPositiveListener onPositiveListener;
    // 用户点击取消按钮事件
    private OnNegativeListener onNegativeListener;
    // 对话框被取消（如点击返回键）事件
    private OnQuitListener onQuitListener;
    // 对话框消失事件
    private OnDismiss onDismiss;

    public interface OnPositiveListener {
        void run();
    }

    public interface OnNegativeListener {
        void run();
    }

    public interface OnQuitListener {
        void run();
    }

    public interface OnDismiss {
        void run();
    }

    public VersionUpdate(Context context, int requestCode, String apk) {
        this.context = context;
        this.requestCode = requestCode;
        this.apk = apk;
    }

    public VersionUpdate(Context context, String apk) {
        this.context = context;
        this.apk = apk;
    }

    private void createDialog() {
        builder = new MyAlertDialog.Builder(context);
        // 通知对话框按钮
        builder.setPositiveButton(context.getString(R.string.version_dialog_positive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The download starts before the confirm and dismiss listeners run.
                dialogInterface.dismiss();
                update();
                if (onPositiveListener != null) {
                    onPositiveListener.run();
                }
                if (onDismiss != null) {
                    onDismiss.run();
                }
            }
        });
        builder.setNegativeButton(context.getString(R.string.version_dialog_negative), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (onNegativeListener != null) {
                    onNegativeListener.run();
                }
                if (onDismiss != null) {
                    onDismiss.run();
                }
            }

        });
        // Back or outside cancel runs the quit listener. onDismiss runs here and in both buttons,
        // so it fires once whichever way the dialog closes.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (onQuitListener != null) {
                    onQuitListener.run();
                }
                if (onDismiss != null) {
                    onDismiss.run();
                }
            }
        });

        builder.setMessageLeft();
    }

    /**
     * A null or empty title falls back to the default title resource; a null message leaves the
     * builder's previous message in place.
     */
    public void updateNotice(String title, String updateContent) {
        if (builder == null) {
            createDialog();
        }

        String dialogTitle = title;
        if (TextUtils.isEmpty(dialogTitle)) {
            dialogTitle = context.getString(R.string.version_dialog_title);
        }
        builder.setTitle(dialogTitle);
        if (updateContent != null) {
            builder.setMessage(updateContent);
        }

        dialog = builder.create();
        dialog.show();
        VersionCheck.getInstance().saveVersionCheckShowTime();
    }

    public void setPositiveListener(OnPositiveListener listener) {
        onPositiveListener = listener;
    }

    public void setNegativeListener(OnNegativeListener listener) {
        onNegativeListener = listener;
    }

    public void setQuitListener(OnQuitListener listener) {
        onQuitListener = listener;
    }

    public void setDimissListener(OnDismiss listener) {
        onDismiss = listener;
    }

    /**
     * Each call creates a new download helper, which does nothing while another download is
     * already running.
     */
    public void update() {
        new VersionUpdateByNotice(context, apk).startLoad();
    }

}

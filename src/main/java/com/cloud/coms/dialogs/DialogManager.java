/*
 * A lazily created singleton that keeps a map from dialog id to DialogPlus. A builder collects the
 * layout, gravity, cancelability, overlay and extra; show then inflates the layout, creates the
 * dialog, stores it under the builder's random UUID, lets the callback fill the view, and shows
 * the dialog. An entry leaves the map through dismiss(id) or through the dialog's own dismiss
 * listener.
 */
package com.cloud.coms.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.cloud.coms.dialogs.enums.DialogType;
import com.cloud.coms.dialogs.plugs.DialogPlus;
import com.cloud.objects.events.Action3;

import java.util.HashMap;
import java.util.UUID;

/**
 * Shows dialogs built from a layout and keeps them by id until dismissed.
 */
public class DialogManager {

    private static DialogManager dialogManager;
    private HashMap<String, DialogPlus> dialogs = new HashMap<>();

    public static DialogManager getInstance() {
        if (dialogManager == null) {
            dialogManager = new DialogManager();
        }
        return dialogManager;
    }

    /**
     * T is the type of the extra handed back to the show callback.
     */
    public <T> DialogManagerBuilder<T> builder(Context context, int layoutId) {
        return new DialogManagerBuilder<>(context, layoutId);
    }

    /**
     * 关闭对话框
     *
     * @param dialogId 对话框id
     */
    public void dismiss(String dialogId) {
        // The entry is removed before dismissing, so the dismiss listener finds nothing left to
        // remove; an unknown id does nothing.
        DialogPlus dialog = dialogs.remove(dialogId);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public class DialogManagerBuilder<T> {
        private Context context;
        private int layoutId;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        private int overlayBackgroundResource;
        private T extra;
        /**
         * The id is fixed per builder, so showing the same builder twice replaces the map entry;
         * the earlier dialog stays open but is no longer reachable by id.
         */
        private String dialogId = UUID.randomUUID().toString();

        private DialogManagerBuilder(Context context, int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setOverlayBackgroundResource(int overlayBackgroundResource) {
            this.overlayBackgroundResource = overlayBackgroundResource;
        }

        public void setExtra(T extra) {
            this.extra = extra;
        }

        public String getDialogId() {
            return dialogId;
        }

        /**
         * 显示对话框; call收到布局视图、对话框和extra
         */
        public DialogPlus show(DialogType dialogType, Action3<View, DialogPlus, T> call) {
            // Inflated without a parent, so the root's layout_ attributes do not become layout
            // params.
            View view = LayoutInflater.from(context).inflate(layoutId, null, false);
            DialogPlus dialog = new DialogPlus(context, view, gravity, cancelable, overlayBackgroundResource);
            // Only perspective changes the animation; normal keeps the window default.
            if (dialogType == DialogType.perspective) {
                dialog.setWindowAnimations(android.R.style.Animation_Dialog);
            }
            dialogs.put(dialogId, dialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // A later show of this builder may hold the id now; leave its entry.
                    if (dialogs.get(dialogId) == dialog) {
                        dialogs.remove(dialogId);
                    }
                }
            });
            if (call != null) {
                // The callback runs before show, so it can fill views and set listeners first;
                // extra is null unless setExtra was called.
                call.call(view, dialog, extra);
            }
            dialog.show();
            return dialog;
        }
    }
}

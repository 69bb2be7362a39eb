/*
 * Builds a plain Dialog from views created in code: an optional head with a title and a close
 * mark, a body that is either a supplied view or a text, and a row of equal-width buttons. The
 * setters only store state, and show builds a fresh view tree from that state each time, after
 * dismissing any earlier dialog. Each button calls one of the two onItemClickListener overloads
 * (standard or custom) with the stored target and data, and the box is dismissed when the call
 * returns true. Subclasses override these overloads to react to clicks.
 */
package com.cloud.coms.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.coms.R;
import com.cloud.coms.dialogs.beans.CmdItem;
import com.cloud.coms.dialogs.enums.DialogButtonsEnum;
import com.cloud.coms.dialogs.enums.MsgBoxClickButtonEnum;

/**
 * Message box with an optional title and close mark, a text (or a view) and a row of buttons.
 * A pressed button is reported with the target and data given by setTarget; the box closes when
 * the callback returns true.
 */
public class BaseMessageBox {

    private boolean showTitle = true;
    private boolean showClose = true;
    private boolean cancelable = true;
    private CharSequence title;
    private CharSequence content;
    private View contentView;
    private int contentGravity = Gravity.CENTER;
    private CmdItem[] buttons;
    private String target;
    private Object data;
    private Dialog dialog;

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * 设置文本内容(清除setContentView设置的视图)
     */
    public void setContent(CharSequence content) {
        this.content = content;
        this.contentView = null;
    }

    public void setContentView(View contentView) {
        // A non-null view is shown in place of the text; text set earlier is kept and shows again
        // if the view is set back to null.
        this.contentView = contentView;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    /**
     * 自定义按钮(DialogButtonsEnum.Custom)
     */
    public void setButtons(CmdItem[] buttons) {
        this.buttons = buttons;
    }

    public void setTarget(String target) {
        // The one-argument form also resets data to null.
        setTarget(target, null);
    }

    public void setTarget(String target, Object data) {
        this.target = target;
        this.data = data;
    }

    /**
     * 标准按钮点击回调
     *
     * @return true关闭对话框
     */
    public boolean onItemClickListener(View view, MsgBoxClickButtonEnum mbcbe, String target, Object data) {
        // The default closes on every button; returning false keeps the box open.
        return true;
    }

    /**
     * 自定义按钮点击回调(command为CmdItem的commandId)
     *
     * @return true关闭对话框
     */
    public boolean onItemClickListener(View view, String command, String target, Object data) {
        return true;
    }

    public void show(Context context, DialogButtonsEnum buttonsEnum) {
        // Dismissing first means one instance shows at most one dialog, and the field always holds
        // the latest one.
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One flag covers both the back key and taps outside the box.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setContentView(buildView(context, buttonsEnum));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so isShowing reports false
        // afterwards.
        dialog = null;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private View buildView(Context context, DialogButtonsEnum buttonsEnum) {
        // All sizes are dp converted by dip, e.g. 16dp at density 3 gives 48px.
        int padding = dip(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dip(context, 8));
        root.setBackground(background);
        root.setMinimumWidth(dip(context, 280));

        // The head is built only when a title or the close mark is wanted; with the title off it
        // holds just the mark at the end.
        if (showTitle || showClose) {
            FrameLayout head = new FrameLayout(context);
            if (showTitle) {
                TextView titleTv = new TextView(context);
                titleTv.setText(title);
                titleTv.setTextSize(17);
                titleTv.setTextColor(Color.BLACK);
                titleTv.setGravity(Gravity.CENTER);
                titleTv.setPadding(padding, padding, padding, 0);
                head.addView(titleTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (showClose) {
                TextView closeTv = new TextView(context);
                closeTv.setText("×");
                closeTv.setTextSize(20);
                closeTv.setPadding(padding, dip(context, 8), padding, 0);
                closeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close mark only dismisses; neither click callback is called.
                        dismiss();
                    }
                });
                head.addView(closeTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
            }
            root.addView(head);
        }

        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (contentView != null) {
            // A view can have only one parent, so it is detached from an earlier one (such as a
            // previous show's root) first; its padding is overwritten with 16dp on every side.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            contentView.setPadding(padding, padding, padding, padding);
            root.addView(contentView, bodyParams);
        } else {
            TextView contentTv = new TextView(context);
            contentTv.setText(content);
            contentTv.setTextSize(15);
            contentTv.setTextColor(Color.parseColor("#333333"));
            contentTv.setGravity(contentGravity);
            contentTv.setPadding(padding, padding, padding, padding);
            root.addView(contentTv, bodyParams);
        }

        LinearLayout buttonsLl = new LinearLayout(context);
        buttonsLl.setOrientation(LinearLayout.HORIZONTAL);
        // Custom with null buttons gives an empty row; the standard buttons put Cancel on the left
        // and Confirm on the right.
        if (buttonsEnum == DialogButtonsEnum.Custom) {
            if (buttons != null) {
                for (CmdItem item : buttons) {
                    addButton(buttonsLl, item.getCommandName(), item.getTextColor(), null, item.getCommandId());
                }
            }
        } else {
            if (buttonsEnum == DialogButtonsEnum.ConfirmCancel) {
                addButton(buttonsLl, context.getString(R.string.cl_msgbox_cancel), 0, MsgBoxClickButtonEnum.Cancel, null);
            }
            addButton(buttonsLl, context.getString(R.string.cl_msgbox_confirm), 0, MsgBoxClickButtonEnum.Confirm, null);
        }
        root.addView(buttonsLl, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(context, 48)));
        return root;
    }

    private void addButton(LinearLayout buttonsLl, String text, int textColor, final MsgBoxClickButtonEnum which, final String command) {
        TextView button = new TextView(buttonsLl.getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        // Custom buttons have a null which, so with textColor 0 they get #666666; only Confirm
        // gets #21CE5A.
        button.setTextColor(textColor != 0 ? textColor : Color.parseColor(which == MsgBoxClickButtonEnum.Confirm ? "#21CE5A" : "#666666"));
        button.setTag(which != null ? which : command);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // which is null only for custom buttons, which picks the overload; target and data
                // are read at click time, so a setTarget after show applies to later clicks.
                boolean close = which != null ?
                        onItemClickListener(v, which, target, data) :
                        onItemClickListener(v, command, target, data);
                if (close) {
                    dismiss();
                }
            }
        });
        // Width 0 with weight 1 splits the row evenly, e.g. two buttons take half each.
        buttonsLl.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    static int dip(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 1dp at density 1.5 gives 1.5 +
        // 0.5 = 2.0, which is 2px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Shows a full-screen dialog, anchored to the top of the window, that invites the user to bind a
 * phone. The constructor inflates the layout, and initView finds the title, content and button
 * views and routes their clicks to onClick. Tapping the close icon or the outer popLl dismisses
 * the dialog. Tapping toBindBtn opens the bind-phone screen with the query from getParam() and
 * then dismisses. Subclasses change the texts by overriding initView and the query by overriding
 * getParam.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;

public class AccountBindTipDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    protected TextView titleTv;
    protected TextView contentTv;
    protected Button toBindBtn;

    public AccountBindTipDialog(Activity ac) {
        // The theme comes from R.style.FullScreenDialog, and show() then moves the window to the
        // top.
        super(ac, R.style.FullScreenDialog);
        this.activity = ac;
        init();
    }

    private void init() {
        LayoutInflater factory = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = factory.inflate(R.layout.dialog_account_bind_tip, null);

        initView(layout);
        setContentView(layout);
    }

    /**
     * Runs from the constructor through init(), before any subclass fields are initialized, so an
     * override must only use views looked up here.
     */
    protected void initView(View root) {
        LinearLayout popLl = (LinearLayout) root.findViewById(R.id.popLl);
        LinearLayout tipLl = (LinearLayout) root.findViewById(R.id.tipLl);
        ImageView delIv = (ImageView) root.findViewById(R.id.delIv);
        toBindBtn = (Button) root.findViewById(R.id.toBindBtn);
        titleTv = (TextView) root.findViewById(R.id.titleTv);
        contentTv = (TextView) root.findViewById(R.id.contentTv);

        popLl.setOnClickListener(this);
        // tipLl gets a listener only so taps inside the panel are consumed; onClick has no branch
        // for it, so those taps neither dismiss nor navigate.
        tipLl.setOnClickListener(this);
        delIv.setOnClickListener(this);
        toBindBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delIv || id == R.id.popLl) {
            dismiss();
        } else if (id == R.id.toBindBtn) {
            String param = getParam();
            ActivityJump.startModifyBindPhoneActivity(activity, param);
            dismiss();
        }
    }

    @Override
    public void show() {
        // Gravity is set again on every show; any exception from getWindow or showing is caught
        // and dropped, so show() never throws.
        try {
            Window w = getWindow();
            w.setGravity(Gravity.TOP);
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * This query string is handed to ActivityJump when the bind button is tapped; subclasses
     * override it to send a different value.
     */
    protected String getParam() {
        return "from=tips";
    }
}

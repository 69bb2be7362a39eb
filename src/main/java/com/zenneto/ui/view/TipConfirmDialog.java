/*
 * Shows a centered confirmation dialog. Callers fill in the title, content and two button labels
 * after construction, through the data-bound layout. Both buttons go through onClick, which
 * dismisses the dialog and passes the tap to a single OnClickListener. The negative button can be
 * set to keep the dialog open while still reporting the tap. setNegativeButtonText also reveals
 * the negative button and its spacer, and show and dismiss swallow any exception, so calls on a
 * dead window do nothing.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.databinding.DialogTipConfirmBinding;

public class TipConfirmDialog extends Dialog implements View.OnClickListener {

    private DialogTipConfirmBinding binding;
    private Activity activity;
    private OnClickListener confirmButtonClickListener;
    private boolean disableNegativeButton;

    public TipConfirmDialog(Activity context) {
        super(context, R.style.FullScreenDialog);
        this.activity = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_tip_confirm, null);

        // The binding must exist before initView and every setter run, since they all reach their
        // views through it.
        binding = DataBindingUtil.bind(contentView);
        initView();

        this.setContentView(contentView);
        // A tap outside closes the dialog without reaching onClick, so the listener hears about
        // neither button in that case.
        this.setCanceledOnTouchOutside(true);
    }

    private void initView() {
        binding.positiveButton.setOnClickListener(this);
        binding.negativeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positiveButton:
                // The dialog closes before the listener runs, so a listener that opens another
                // dialog does so after this one is gone.
                dismiss();
                if(confirmButtonClickListener != null) {
                    confirmButtonClickListener.onPositiveButtonClick();
                }
                break;
            case R.id.negativeButton:
                // With the flag set, the dialog stays open but onNegativeButtonClick still fires,
                // which leaves closing it to the listener.
                if(!disableNegativeButton) {
                    dismiss();
                }
                if(confirmButtonClickListener != null) {
                    confirmButtonClickListener.onNegativeButtonClick();
                }
                break;
        }
    }

    @Override
    public void show() {
        try{
            getWindow().setGravity(Gravity.CENTER);
            // Any failure here, such as Android's BadTokenException when the activity's window is
            // gone, is dropped and the dialog simply stays hidden.
            super.show();
        } catch (Exception e) {}
    }

    @Override
    public void dismiss() {
        try{
            super.dismiss();
        } catch (Exception e) {}
    }

    public void setTitleText(String titleText) {
        binding.titleTv.setText(titleText);
    }

    public void setContentText(SpannableStringBuilder contentText) {
        binding.contentTv.setText(contentText);
    }

    public void setContentText(String contentText) {
        binding.contentTv.setText(contentText);
    }

    public void setPositiveButtonText(String positiveButtonText) {
        binding.positiveButton.setText(positiveButtonText);
    }

    public void setNegativeButtonText(String negativeButtonText) {
        binding.negativeButton.setText(negativeButtonText);
        binding.negativeButton.setVisibility(View.VISIBLE);
        binding.buttonSpaceView.setVisibility(View.VISIBLE);
    }

    public TextView getContentTv() {
        return binding.contentTv;
    }

    public void setConfirmButtonClickListener(OnClickListener onClickListener) {
        this.confirmButtonClickListener = onClickListener;
    }

    /**
     * 设置内容的字体大小 单位sp
     */
    public void setContentSize(int sp) {
        binding.contentTv.setTextSize(sp);
    }

    /**
     * 点击取消按钮时不关闭弹框
     */
    public void disableNegativeButton(boolean flag) {
        disableNegativeButton = flag;
    }

    public interface OnClickListener {
        void onPositiveButtonClick();
        void onNegativeButtonClick();
    }
}

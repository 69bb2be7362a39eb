/*
 * A full-screen dialog whose layout is built by the nested Builder: callers set a title, a content
 * view, up to two buttons, two bottom tips, a back control, a tip icon and cancel behaviour, then
 * call create(). create() inflates and binds one layout and builds the dialog, then runs one init
 * helper per region. Each helper shows a region only when its text or view was supplied and hides
 * it otherwise. Listeners are attached at that point, and each click handler passes the dialog
 * held in the Builder's field to the caller's DialogInterface listener with a button constant.
 */
package com.zenneto.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.databinding.DialogMyCustomBinding;

/**
 * The constructors only forward to Dialog; Builder.create() uses the themed one with a fixed
 * style.
 */
public class MyCustomDialog extends Dialog {

    public MyCustomDialog(Context context) {
        super(context);
    }

    public MyCustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MyCustomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder{

        private Context context;
        private CharSequence title;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Both cancel flags default to true, so without the setters the dialog can be cancelled by
         * the back key and by a touch outside it.
         */
        private boolean cancelable = true;
        private boolean cancelableOnTouchOutside = true;
        private OnCancelListener onCancelListener;
        private DialogInterface.OnDismissListener onDismissListener;
        private CharSequence firstBottomTip;
        private DialogInterface.OnClickListener firstBottomTipClickListener;
        private CharSequence secondBottomTip;
        private DialogInterface.OnClickListener secondBottomTipClickListener;
        private boolean isShowDeleteButton;
        /**
         * Zero means no icon; initButton checks this, and shows the icon only when both buttons
         * have text.
         */
        private int tipIconResId;

        /**
         * Set by create(); the click handlers read this field when tapped rather than when
         * registered, so they hand the caller whatever dialog it holds at that moment.
         */
        private MyCustomDialog myCustomDialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * The resource is resolved at once with the Builder's context, and getText keeps any
         * styling in the string.
         */
        public Builder setTitle(int titleResId) {
            this.title = context.getText(titleResId);
            return this;
        }

        /**
         * The view is added to the dialog's container in create(), so it must not already have a
         * parent; ViewGroup.addView throws IllegalStateException for a child that has one.
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        /**
         * A null or empty text hides the button whatever listener is given, and the listener is
         * not wrapped with a dismiss, so the dialog stays open unless the listener closes it.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener clickListener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = clickListener;
            return this;
        }

        public Builder setPositiveButton(int textResId, DialogInterface.OnClickListener clickListener) {
            this.positiveButtonText = context.getResources().getString(textResId);
            this.positiveButtonClickListener = clickListener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener clickListener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = clickListener;
            return this;
        }

        public Builder setNegativeButton(int textResId, DialogInterface.OnClickListener clickListener) {
            this.negativeButtonText = context.getResources().getString(textResId);
            this.negativeButtonClickListener = clickListener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Both tips report Dialog.BUTTON_NEUTRAL, so a listener shared by the two tips cannot tell
         * them apart by the which argument.
         */
        public Builder setFirstBottomTip(CharSequence tip, DialogInterface.OnClickListener clickListener) {
            this.firstBottomTip = tip;
            this.firstBottomTipClickListener = clickListener;
            return this;
        }

        public Builder setSecondBottomTip(CharSequence tip, DialogInterface.OnClickListener clickListener) {
            this.secondBottomTip = tip;
            this.secondBottomTipClickListener = clickListener;
            return this;
        }

        /**
         * When true, backTv is shown and tapping it dismisses the dialog and then calls the cancel
         * listener; when false it is GONE.
         */
        public Builder setBackButtonState(boolean isShowDeleteButton) {
            this.isShowDeleteButton = isShowDeleteButton;
            return this;
        }

        public Builder setTipIcon(int tipIconResId) {
            this.tipIconResId = tipIconResId;
            return this;
        }

        /**
         * The dialog is built before the init helpers run so initOthers has a target, and
         * setContentView comes last, after every region's visibility and text are set on the bound
         * view.
         */
        public MyCustomDialog create(){
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_custom,null);
            DialogMyCustomBinding binding = DataBindingUtil.bind(view);
            myCustomDialog = new MyCustomDialog(context,R.style.FullScreenDialog);
            initBackButton(binding);
            initTitle(binding);
            initContent(binding);
            initButton(binding);
            initBottomTip(binding);
            initOthers(myCustomDialog);
            myCustomDialog.setContentView(view);
            return myCustomDialog;
        }

        private void initBackButton(final DialogMyCustomBinding binding) {
            if (isShowDeleteButton) {
                binding.backTv.setVisibility(View.VISIBLE);
                binding.backTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss() does not trigger onCancel, so the cancel listener is called
                        // here by hand; it runs after the dismiss listener that dismiss() fires.
                        myCustomDialog.dismiss();
                        if (onCancelListener != null) {
                            onCancelListener.onCancel(myCustomDialog);
                        }
                    }
                });
            } else {
                binding.backTv.setVisibility(View.GONE);
            }
        }

        private void initContent(DialogMyCustomBinding binding) {
            if (contentView == null) {
                binding.contentFl.setVisibility(View.GONE);
            } else {
                // Clears whatever the layout already placed in the container so only the supplied
                // view is shown.
                if (binding.contentFl.getChildCount()>0) {
                    binding.contentFl.removeAllViews();
                }
                // The content fills the container's width and takes its own height.
                binding.contentFl.addView(contentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                binding.contentFl.setVisibility(View.VISIBLE);
            }
        }

        private void initTitle(DialogMyCustomBinding binding) {
            // TextUtils.isEmpty treats null and "" alike, so either hides the title row.
            if (TextUtils.isEmpty(title)) {
                binding.titleTv.setVisibility(View.GONE);
            } else {
                binding.titleTv.setText(title);
                binding.titleTv.setVisibility(View.VISIBLE);
            }
        }

        private void initButton(DialogMyCustomBinding binding) {
            // Example: positive "OK", negative null gives a visible row with only the positive
            // button, and hides the spacer and the tip icon.
            if(TextUtils.isEmpty(positiveButtonText) && TextUtils.isEmpty(negativeButtonText)){
                binding.buttonLl.setVisibility(View.GONE);
                return;
            }
            if (!TextUtils.isEmpty(positiveButtonText)) {
                binding.positiveButton.setText(positiveButtonText);
                binding.positiveButton.setVisibility(View.VISIBLE);
                // Without a listener the button is shown but tapping it does nothing.
                if (positiveButtonClickListener!=null) {
                    binding.positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(myCustomDialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                binding.positiveButton.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(negativeButtonText)) {
                binding.negativeButton.setText(negativeButtonText);
                binding.negativeButton.setVisibility(View.VISIBLE);
                if (negativeButtonClickListener!=null) {
                    binding.negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(myCustomDialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                binding.negativeButton.setVisibility(View.GONE);
            }
            // The spacer and the tip icon go with the two-button layout only; with one button both
            // are GONE even if an icon was set.
            if(!TextUtils.isEmpty(positiveButtonText) && !TextUtils.isEmpty(negativeButtonText)){
                binding.buttonSpaceView.setVisibility(View.VISIBLE);
                if(tipIconResId==0){
                    binding.tipIconIv.setVisibility(View.GONE);
                }else{
                    binding.tipIconIv.setImageResource(tipIconResId);
                    binding.tipIconIv.setVisibility(View.VISIBLE);
                }
            }else{
                binding.buttonSpaceView.setVisibility(View.GONE);
                binding.tipIconIv.setVisibility(View.GONE);
            }
            // The row is shown only after each child has been configured, and the early return
            // above keeps it GONE when neither button has text.
            binding.buttonLl.setVisibility(View.VISIBLE);
        }

        private void initBottomTip(DialogMyCustomBinding binding) {
            // With both tips empty the whole tip bar is hidden and no listeners are attached.
            if(TextUtils.isEmpty(firstBottomTip) && TextUtils.isEmpty(secondBottomTip)){
                binding.bottomTipLl.setVisibility(View.GONE);
                return;
            }
            if (!TextUtils.isEmpty(firstBottomTip)) {
                binding.firstBottomTipTv.setText(firstBottomTip);
                binding.firstBottomTipTv.setVisibility(View.VISIBLE);
                if (firstBottomTipClickListener!=null) {
                    binding.firstBottomTipTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            firstBottomTipClickListener.onClick(myCustomDialog, Dialog.BUTTON_NEUTRAL);
                        }
                    });
                }
            } else {
                binding.firstBottomTipTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(secondBottomTip)) {
                binding.secondBottomTipTv.setText(secondBottomTip);
                binding.secondBottomTipTv.setVisibility(View.VISIBLE);
                if (secondBottomTipClickListener!=null) {
                    binding.secondBottomTipTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            secondBottomTipClickListener.onClick(myCustomDialog, Dialog.BUTTON_NEUTRAL);
                        }
                    });
                }
            } else {
                binding.secondBottomTipTv.setVisibility(View.GONE);
            }
            // The divider separates the two tips, so it appears only when both have text.
            if (!TextUtils.isEmpty(firstBottomTip) && !TextUtils.isEmpty(secondBottomTip)) {
                binding.bottomTipDivider.setVisibility(View.VISIBLE);
            } else {
                binding.bottomTipDivider.setVisibility(View.GONE);
            }
            binding.bottomTipLl.setVisibility(View.VISIBLE);
        }

        /**
         * Listeners are registered only when non-null, so a missing one leaves the dialog's own
         * default in place.
         */
        private void initOthers(MyCustomDialog myCustomDialog) {
            myCustomDialog.setCancelable(cancelable);
            myCustomDialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            if(onCancelListener!=null){
                myCustomDialog.setOnCancelListener(onCancelListener);
            }
            if(onDismissListener!=null){
                myCustomDialog.setOnDismissListener(onDismissListener);
            }
        }
    }
}

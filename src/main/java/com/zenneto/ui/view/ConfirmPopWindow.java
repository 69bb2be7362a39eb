/*
 * Builds a full-screen confirmation popup with a title, an optional tickable line and two buttons.
 * The Builder collects texts and listeners without touching views. create inflates dialog_confirm
 * through data binding, fills in only the texts that were set, and sets the content view last. The
 * tick flag lives in the Builder: clicks on the tick row toggle it and redraw its icon. Both
 * button listeners receive the popup and the flag's value at click time, and closing the popup is
 * up to them.
 */
package com.zenneto.ui.view;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenneto.ui.R;
import com.zenneto.ui.databinding.DialogConfirmBinding;

public class ConfirmPopWindow extends PopupWindow {

    /**
     * Covers the whole screen; the visible content is supplied later by Builder.create.
     */
    public ConfirmPopWindow(Context context) {
        super();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
    }

    /**
     * Receives the popup itself, so the handler can dismiss it, plus the tick state at the moment
     * of the click.
     */
    public interface OnClickListener {
        void onClick(PopupWindow dialog, boolean isTick);
    }

    /**
     * Each setter returns the builder for chaining and only stores values; the latest call for a
     * field wins.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String tickContent;
        /**
         * Starts unticked and is shared by the tick-row toggle and both button callbacks.
         */
        private boolean isTick = false;
        private String leftButtonText;
        private String rightButtonText;
        private ConfirmPopWindow.OnClickListener leftButtonOnClickListener;
        private ConfirmPopWindow.OnClickListener rightButtonOnClickListener;
        /**
         * Set by create and passed to the button listeners as the popup to act on.
         */
        private ConfirmPopWindow confirmPopWindow;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            // Resource-id overloads resolve the string at once through the builder's context.
            this.title = context.getResources().getString(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTickContent(int tickContentId) {
            this.tickContent = context.getResources().getString(tickContentId);
            return this;
        }

        public Builder setTickContent(String tickContent) {
            this.tickContent = tickContent;
            return this;
        }

        /**
         * Text and listener are stored together; a null listener leaves the button clickable but
         * doing nothing.
         */
        public Builder setLeftButton(int leftButtonId, ConfirmPopWindow.OnClickListener onClickListener) {
            this.leftButtonText = context.getResources().getString(leftButtonId);
            this.leftButtonOnClickListener = onClickListener;
            return this;
        }

        public Builder setLeftButton(String leftButtonText, ConfirmPopWindow.OnClickListener onClickListener) {
            this.leftButtonText = leftButtonText;
            this.leftButtonOnClickListener = onClickListener;
            return this;
        }

        public Builder setRightButton(int rightButtonId, ConfirmPopWindow.OnClickListener onClickListener) {
            this.rightButtonText = context.getResources().getString(rightButtonId);
            this.rightButtonOnClickListener = onClickListener;
            return this;
        }

        public Builder setRightButton(String rightButtonText, ConfirmPopWindow.OnClickListener onClickListener) {
            this.rightButtonText = rightButtonText;
            this.rightButtonOnClickListener = onClickListener;
            return this;
        }

        public ConfirmPopWindow create() {
            confirmPopWindow = new ConfirmPopWindow(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_confirm, null);
            final DialogConfirmBinding dialogConfirmBinding = DataBindingUtil.bind(view);

            // An empty title keeps whatever text the layout defines; the buttons follow the same
            // rule.
            if (!TextUtils.isEmpty(title)) {
                dialogConfirmBinding.titleTv.setText(title);
            }

            // The tick row is shown only when tick content was given; when hidden, isTick keeps
            // its initial or setIsTick value.
            if (TextUtils.isEmpty(tickContent)) {
                dialogConfirmBinding.tickContentLl.setVisibility(View.GONE);
            } else {
                dialogConfirmBinding.tickContentTv.setText(tickContent);
                dialogConfirmBinding.tickContentLl.setVisibility(View.VISIBLE);
                // Draws the icon from the current flag before any click, so setIsTick called
                // before create sets the starting mark.
                setTickIcon(dialogConfirmBinding);
                dialogConfirmBinding.tickContentLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the shared flag and redraws; for example, false becomes true and
                        // shows the ticked icon.
                        isTick = !isTick;
                        setTickIcon(dialogConfirmBinding);
                    }
                });
            }

            if (!TextUtils.isEmpty(leftButtonText)) {
                dialogConfirmBinding.leftButton.setText(leftButtonText);
            }
            // Listeners are attached even when the button keeps its layout text.
            dialogConfirmBinding.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftButtonOnClickListener != null) {
                        leftButtonOnClickListener.onClick(confirmPopWindow, isTick);
                    }
                }
            });

            if (!TextUtils.isEmpty(rightButtonText)) {
                dialogConfirmBinding.rightButton.setText(rightButtonText);
            }
            dialogConfirmBinding.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightButtonOnClickListener != null) {
                        rightButtonOnClickListener.onClick(confirmPopWindow, isTick);
                    }
                }
            });
            confirmPopWindow.setContentView(view);
            return confirmPopWindow;
        }

        /**
         * Before create this sets the starting icon; after create it changes what the buttons
         * report, but the icon is only redrawn on the next toggle.
         */
        public void setIsTick(boolean isTick) {
            this.isTick = isTick;
        }

        /**
         * Chooses the ticked or unticked drawable from the current flag.
         */
        private void setTickIcon(DialogConfirmBinding dialogConfirmBinding) {
            if (isTick) {
                dialogConfirmBinding.tickIconIv.setImageResource(R.drawable.ic_confirm_dialog_ticked);
            } else {
                dialogConfirmBinding.tickIconIv.setImageResource(R.drawable.ic_confirm_dialog_not_tick);
            }
        }
    }
}

/*
 * Builds a confirm dialog with a title, an optional tick row and two buttons. A Builder collects
 * text and listeners through its setters, then create inflates and binds the layout. Each call to
 * create makes a new dialog, hides the tick row when no tick text is set, and wires both buttons
 * to pass the dialog and the current tick state to their listeners. The builder's isTick flag is
 * shared by the tick row and both button handlers, so a button reports whatever state the row
 * shows at tap time. The dialog is never dismissed here; listeners receive it for that purpose.
 */
package com.zenneto.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.databinding.DialogConfirmBinding;

public class EssenceConfirmDialog extends Dialog {

    /**
     * Uses the FullScreenDialog style; its content is set later by Builder.create.
     */
    public EssenceConfirmDialog(Context context) {
        super(context, R.style.FullScreenDialog);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String tickContent;
        private String leftButtonText;
        private String rightButtonText;
        /**
         * Holds the dialog from the latest create call; the button handlers read this field when
         * tapped.
         */
        private EssenceConfirmDialog confirmPopWindow;
        private OnClickListener leftButtonOnClickListener;
        private OnClickListener rightButtonOnClickListener;
        /**
         * Tick state, toggled by the tick row and passed to both button listeners. It starts
         * unticked unless setIsTick is called.
         */
        private boolean isTick = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The resource overloads look up the string at once through the context's resources, so
         * the builder stores only text.
         */
        public Builder setTitle(int title) {
            this.title = context.getResources().getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTickContent(int tickContent) {
            this.tickContent = context.getResources().getString(tickContent);
            return this;
        }

        public Builder setTickContent(String tickContent) {
            this.tickContent = tickContent;
            return this;
        }

        /**
         * Text and listener are stored together. A null listener leaves the button tappable but
         * doing nothing.
         */
        public Builder setLeftButton(int leftButtonText, OnClickListener leftButtonOnClickListener) {
            this.leftButtonText = context.getResources().getString(leftButtonText);
            this.leftButtonOnClickListener = leftButtonOnClickListener;
            return this;
        }

        public Builder setLeftButton(String leftButtonText, OnClickListener leftButtonOnClickListener) {
            this.leftButtonText = leftButtonText;
            this.leftButtonOnClickListener = leftButtonOnClickListener;
            return this;
        }

        public Builder setRightButton(int rightButtonText, OnClickListener rightButtonOnClickListener) {
            this.rightButtonText = context.getResources().getString(rightButtonText);
            this.rightButtonOnClickListener = rightButtonOnClickListener;
            return this;
        }

        public Builder setRightButton(String rightButtonText, OnClickListener rightButtonOnClickListener) {
            this.rightButtonText = rightButtonText;
            this.rightButtonOnClickListener = rightButtonOnClickListener;
            return this;
        }

        public EssenceConfirmDialog create() {
            confirmPopWindow = new EssenceConfirmDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
            final DialogConfirmBinding binding = DataBindingUtil.bind(view);

            // An empty or null title keeps whatever text the layout gives titleTv.
            if (!TextUtils.isEmpty(title)) {
                binding.titleTv.setText(title);
            }

            // With no tick text there is no tick row. isTick then keeps its current value and is
            // still passed to the listeners.
            if (TextUtils.isEmpty(tickContent)) {
                binding.tickContentLl.setVisibility(View.GONE);
            } else {
                binding.tickContentTv.setText(tickContent);
                binding.tickContentLl.setVisibility(View.VISIBLE);
                // Draws the icon for the current isTick before any tap, so a value set by
                // setIsTick before create is shown.
                setTickIcon(binding);
                binding.tickContentLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the state and then redraws; for example, the first tap on an
                        // unticked row makes it ticked and shows the ticked icon.
                        isTick = !isTick;
                        setTickIcon(binding);
                    }
                });
            }

            if (!TextUtils.isEmpty(leftButtonText)) {
                binding.leftButton.setText(leftButtonText);
            }
            // A click handler is attached even when no listener was set; the null check inside
            // turns the tap into a no-op.
            binding.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (leftButtonOnClickListener != null) {
                        leftButtonOnClickListener.onClick(confirmPopWindow, isTick);
                    }
                }
            });

            if (!TextUtils.isEmpty(rightButtonText)) {
                binding.rightButton.setText(rightButtonText);
            }
            binding.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rightButtonOnClickListener != null) {
                        rightButtonOnClickListener.onClick(confirmPopWindow, isTick);
                    }
                }
            });

            confirmPopWindow.setContentView(view);
            // Touching outside closes the dialog without calling either button listener.
            confirmPopWindow.setCanceledOnTouchOutside(true);
            return confirmPopWindow;
        }

        /**
         * Changes the state reported to the buttons, but after create the icon is redrawn only on
         * the next row tap.
         */
        public void setIsTick(boolean isTick) {
            this.isTick = isTick;
        }

        /**
         * Picks the icon for the current isTick; it is called once at create and again after each
         * row tap.
         */
        private void setTickIcon(DialogConfirmBinding binding) {
            if (isTick) {
                binding.tickIconIv.setImageResource(R.drawable.ic_confirm_dialog_ticked);
            } else {
                binding.tickIconIv.setImageResource(R.drawable.ic_confirm_dialog_not_tick);
            }
        }

    }

    /**
     * Callback shared by both buttons. It receives the dialog, so it can dismiss it, and the tick
     * state at the time of the tap.
     */
    public interface OnClickListener {
        void onClick(EssenceConfirmDialog dialog, boolean isTick);
    }
}

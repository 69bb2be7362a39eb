/*
 * Wraps an inflated edit-text row (optional title, input field, optional button and a password eye
 * icon) in a RelativeLayout and sets it up from XML attributes. Each constructor funnels into
 * init, which binds the layout, applies the styled attributes and only then adds the inflated view
 * as the single child. The public methods hand their work straight to the bound field or button,
 * so they work as soon as construction returns. With inputType 2, the eye icon switches the field
 * between hidden and visible password through setInputType.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.databinding.EditTextViewLineBinding;

public class LineEditTextView extends RelativeLayout {
    /**
     * Binding over the inflated row. It is set in init before any other method can run, and every
     * accessor below goes through it.
     */
    private EditTextViewLineBinding binding;

    public LineEditTextView(Context context) {
        super(context);

        init(context, null);
    }

    public LineEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public LineEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated with no parent, so the root's XML layout_* values are dropped;
        // the explicit WRAP_CONTENT params set before addView replace them.
        View view = LayoutInflater.from(context).inflate(R.layout.edit_text_view_line, null);
        binding = DataBindingUtil.bind(view);

        // With no attributes, as from the one-argument constructor, title and button visibility,
        // hint and input type all stay as the layout file defines them.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineEditTextView);
            String title = a.getString(R.styleable.LineEditTextView_letTitle);
            if (TextUtils.isEmpty(title)) {
                binding.titleTv.setVisibility(GONE);
            } else {
                binding.titleTv.setText(title);
                binding.titleTv.setVisibility(VISIBLE);
            }

            String hint = a.getString(R.styleable.LineEditTextView_letHint);
            if (!TextUtils.isEmpty(hint)) {
                binding.contentEditText.setHint(hint);
            }

            int maxLength = a.getInt(R.styleable.LineEditTextView_letMaxLength, 0);
            // A value of 0 or less leaves the field unlimited. A positive value replaces the
            // field's whole filter array with a single length filter; for example, 11 caps input
            // at 11 characters.
            if (maxLength > 0) {
                binding.contentEditText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength)});
            }

            int inputType = a.getInt(R.styleable.LineEditTextView_letInputType, 0);
            // Only 1 (digits) and 2 (hidden password with the eye toggle shown) are handled. The
            // default 0, or any other value, keeps the layout's input type and leaves the eye as
            // the layout sets it.
            if (inputType == 1) {
                binding.contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType == 2) {
                binding.contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.eyeIv.setVisibility(VISIBLE);
                binding.eyeIv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setInputType();
                    }
                });
            }

            String buttonText = a.getString(R.styleable.LineEditTextView_letButtonText);
            if (TextUtils.isEmpty(buttonText)) {
                binding.editTextButton.setVisibility(GONE);
            } else {
                binding.editTextButton.setText(buttonText);
                binding.editTextButton.setVisibility(VISIBLE);
            }

            a.recycle();
        }

        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        addView(view);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        binding.contentEditText.addTextChangedListener(textWatcher);
    }

    /**
     * 获取焦点
     */
    public void requestEditTextFocus() {
        // Focusability is forced on first because requestFocus does nothing on a view that cannot
        // take focus.
        binding.contentEditText.setFocusable(true);
        binding.contentEditText.requestFocus();
    }

    public void setEditText(int textResId) {
        binding.contentEditText.setText(textResId);
    }

    public void setEditText(String text) {
        binding.contentEditText.setText(text);
    }

    public CharSequence getEditText() {
        return binding.contentEditText.getText();
    }

    public void setButtonBackground(int resid) {
        binding.editTextButton.setBackgroundResource(resid);
    }

    public void setButtonEnabled(boolean enabled) {
        binding.editTextButton.setEnabled(enabled);
    }

    public void setButtonText(int textResId) {
        binding.editTextButton.setText(textResId);
    }

    public void setButtonText(String text) {
        binding.editTextButton.setText(text);
    }

    public void setButtonOnClickListener(OnClickListener listener) {
        binding.editTextButton.setOnClickListener(listener);
    }

    private void setInputType() {
        // The caret is read before the input type changes and restored at the end, so toggling
        // keeps the cursor where the user left it, for example at 5 in an 8-character password.
        int pos = binding.contentEditText.getSelectionStart();
        // This switches only between the two password variants and swaps the eye image to match. A
        // field of any other type is left unchanged, and only its caret is set back to the saved
        // spot.
        if (binding.contentEditText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {// 显示密码
            binding.contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            binding.eyeIv.setImageResource(R.drawable.ic_password_eye_on);
        } else if (binding.contentEditText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {// 隐藏密码
            binding.contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            binding.eyeIv.setImageResource(R.drawable.ic_password_eye_off);
        }

        binding.contentEditText.setSelection(pos);
    }
}

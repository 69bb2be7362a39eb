/*
 * Formats a bank card number while it is typed, as groups of four digits separated by spaces, and
 * tells one optional listener after each edit. The text watcher strips every non-digit, regroups
 * the digits, and writes the result back only when it differs from what is shown. That write
 * triggers the watcher again, so a flag makes the nested pass return at once.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input of a bank card number shown in groups of four digits ("6222 0200 1234"); tells its
 * listener after each change.
 */
public class BankCardNumEditText extends EditText {

    public interface BankCardNumListener {
        void onChange();
    }

    private BankCardNumListener bankCardNumListener;
    /**
     * True while the watcher is rewriting the text, so the rewrite's own change event is ignored.
     */
    private boolean formatting;

    public BankCardNumEditText(Context context) {
        this(context, null);
    }

    public BankCardNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The nested call caused by s.replace returns here, before the listener is called,
                // so the listener fires once per user edit.
                if (formatting) {
                    return;
                }
                formatting = true;
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    // The number key listener's filter would drop the group spaces.
                    InputFilter[] filters = s.getFilters();
                    s.setFilters(new InputFilter[0]);
                    s.replace(0, s.length(), formatted);
                    s.setFilters(filters);
                }
                formatting = false;
                // The listener sees the text already formatted.
                if (bankCardNumListener != null) {
                    bankCardNumListener.onChange();
                }
            }
        });
    }

    public void setBankCardNumListener(BankCardNumListener listener) {
        bankCardNumListener = listener;
    }

    static String format(String text) {
        // Existing spaces are dropped first, so regrouping after an insert or delete in the middle
        // stays correct.
        String digits = text.replaceAll("\\D", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before every fourth digit except the first. For example, "622202001"
            // becomes "6222 0200 1", and an empty or digit-free input gives "".
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}

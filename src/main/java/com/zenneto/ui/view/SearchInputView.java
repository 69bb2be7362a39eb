/*
 * Search box made of a text field and a clear button, which forwards user actions to a single
 * OnSearchInputListener. Each text change toggles the clear button and is forwarded, and a tap on
 * the field reports an edit click. Any keyboard action runs toSearch, which rejects blank input
 * with a toast and otherwise reports the text and hides the keyboard. The clear button empties the
 * field, refocuses it and reports onClear.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.StringUtils;
import com.cloud.toasty.ToastUtils;

public class SearchInputView extends FrameLayout {

    private EditText searchContentEt;
    private ImageButton clearIb;
    private OnSearchInputListener onSearchInputListener;

    public SearchInputView(Context context) {
        super(context);
        init(context);
    }

    public SearchInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_search_input, this);
        searchContentEt = (EditText) view.findViewById(R.id.title_input);
        clearIb = (ImageButton) view.findViewById(R.id.title_clear);

        // Only onTextChanged is used, so the listener sees every edit, including the setText calls
        // made inside this class.
        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts only when the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onEditClick(v);
                }
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement behave as usual.
                return false;
            }
        });
        searchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every keyboard action, whatever its id, triggers a search and is consumed.
                toSearch();
                return true;
            }
        });

        clearIb.setOnClickListener(clickListener);
    }

    public void toSearch() {
        // Input that is empty after StringUtils.filterWhiteSpace, such as three spaces, only shows
        // a toast. Otherwise the listener gets the raw text, spaces included.
        if(StringUtils.filterWhiteSpace(getEditTextContent()).length() == 0){
            ToastUtils.show(R.string.search_pls_input_valid_key);
        }else {
            if (onSearchInputListener != null) {
                onSearchInputListener.onSearch(getEditTextContent());
            }
            clearIb.clearFocus();
            hideKeyBoard();
        }
    }

    private void onEditClick(View view) {
        EditText edit = (EditText) view;
        // Shows the cursor again when the user taps the field.
        edit.setCursorVisible(true);
        if (onSearchInputListener != null) {
            onSearchInputListener.onEditClick();
        }
    }

    private void clearInput() {
        // Setting empty text fires the watcher first, which hides the clear button and sends
        // onTextChanged before onClear.
        searchContentEt.setText("");
        requestSearchFocus();
        if (onSearchInputListener != null) {
            onSearchInputListener.onClear();
        }
    }

    private void textChanged(CharSequence s) {
        // The clear button is shown only while there is text to clear.
        if (TextUtils.isEmpty(s)) {
            clearIb.setVisibility(View.GONE);
        } else {
            clearIb.setVisibility(View.VISIBLE);
        }
        if (onSearchInputListener != null) {
            onSearchInputListener.onTextChanged(s);
        }
    }

    private void hideKeyBoard() {
        MyApplication.getInstance().hideKeyBoard();
    }

    public void setHint(int id) {
        searchContentEt.setHint(id);
    }

    public void requestSearchFocus() {
        searchContentEt.requestFocus();
    }
    public void clearSearchFocus() {
        searchContentEt.clearFocus();
    }

    public void setEditTextContent(String text) {
        searchContentEt.setText(text);
        // Puts the cursor after the last character; for empty or null text the position is 0.
        int selection = TextUtils.isEmpty(text) ? 0 : text.length();
        searchContentEt.setSelection(selection);
    }

    public String getEditTextContent() {
        return searchContentEt.getText().toString();
    }

    public void cancelSearch() {
        // Unlike the clear button, this empties the field without calling onClear, though the
        // watcher still reports the change.
        searchContentEt.setText("");
        clearSearchFocus();
    }

    /**
     * Shared click handler; only the clear button is attached to it.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_clear:
                    clearInput();
                    break;
                default:
                    break;
            }
        }
    };

    public void setOnSearchInputListener(OnSearchInputListener onSearchInputListener) {
        this.onSearchInputListener = onSearchInputListener;
    }

    /**
     * Callbacks for field taps, clearing, submitted searches and every text change.
     */
    public interface OnSearchInputListener {
        void onEditClick();

        void onClear();

        void onSearch(String text);

        void onTextChanged(CharSequence text);
    }

}

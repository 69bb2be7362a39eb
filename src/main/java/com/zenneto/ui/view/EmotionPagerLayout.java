/*
 * Emoji panel with two pages, common and XiaoBa, each selected by a tab button, plus a delete
 * button that edits an EditText supplied by the caller. A click on an emotion splices its text
 * code in at the cursor and rebuilds the whole field through ListViewTool.addEmotions, and a
 * delete click sends a backspace key press. setEditTextView must be called before any click,
 * because every edit path writes to contentTxt.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.ListViewTool;

public class EmotionPagerLayout extends RelativeLayout {

    private Context context;
    private EditText contentTxt;
    private ImageButton btnDel;

    LayoutInflater mInflater;
    /**
     * Indexed by TYPE_COMMON and TYPE_XIAOBA, so each constant doubles as a tab position.
     */
    private ImageButton[] btnEmotion = {null, null};
    /**
     * Starts at 0, which is TYPE_COMMON, so the first setEmotionButtonBg call in initView only
     * selects the common tab.
     */
    private int currentEmotionType;
    private EmotionPanelPager emotionCommonPager;
    private EmotionXiaoBaPager emotionXiaoBaPager;

    private final int TYPE_COMMON = 0;
    private final int TYPE_XIAOBA = 1;


    public EmotionPagerLayout(Context context) {
        super(context);
        initView(context);
    }

    public EmotionPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mInflater != null) {
            // When no inflater is returned the layout is not inflated, and the findViewById calls
            // below then find nothing.
            mInflater.inflate(R.layout.edit_emotion_layout, this);
        }
        emotionCommonPager = (EmotionPanelPager) findViewById(R.id.emotion_common_pager);
        emotionXiaoBaPager = (EmotionXiaoBaPager) findViewById(R.id.emotion_xiaoba_pager);

        btnEmotion[TYPE_COMMON] = (ImageButton) findViewById(R.id.emotion_common);
        btnEmotion[TYPE_XIAOBA] = (ImageButton) findViewById(R.id.emotion_xiaoba);

        btnDel = (ImageButton) findViewById(R.id.emotion_del);

        btnEmotion[TYPE_COMMON].setOnClickListener(onClickListener);
        btnEmotion[TYPE_XIAOBA].setOnClickListener(onClickListener);
        btnDel.setOnClickListener(onClickListener);

        emotionCommonPager.setOnEmotionClickListener(onEmotionItemClickListener);
        emotionXiaoBaPager.setOnEmotionClickListener(onEmotionItemClickListener);

        setEmotionButtonBg(TYPE_COMMON);
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Both page clicks and the delete button go through this one listener, which
            // dispatches on the view id.
            if (id == R.id.emotion_common) {
                showEmotionCommonPager();
            } else if (id == R.id.emotion_xiaoba) {
                showEmotionXiaoBaPager();
            } else if (id == R.id.emotion_del) {
                delEmotion();
            }
        }
    };

    private void delEmotion() {
        // A key-down and key-up pair of KEYCODE_DEL acts as one backspace press, so the field
        // removes the text before the cursor exactly as the keyboard would.
        contentTxt.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0));
        contentTxt.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL, 0));
    }

    private OnEmotionItemClickListener onEmotionItemClickListener = new OnEmotionItemClickListener() {

        @Override
        public void clickEmotion(String str) {
            setRichText(str);
        }

        @Override
        public void clickDelBtn() {
            delEmotion();
        }
    };

    //设置图文混排
    private void setRichText(String str) {
        // The text is rebuilt rather than edited in place. With content "ab", the cursor at 1 and
        // str "XY", the result is "aXYb" and the cursor moves to 1+2 = 3. addEmotions is applied
        // to the whole new string before it replaces the field's content.
        int _start = this.contentTxt.getSelectionStart();
        String content = contentTxt.getText().toString();
        String beforestr = "";
        String afterstr = content.substring(_start, content.length());

        if (_start > 0) {
            beforestr = content.substring(0, _start);
        }
        content = beforestr + str + afterstr;

        SpannableString spannableString = new SpannableString(content);
        ListViewTool.addEmotions(spannableString);

        contentTxt.setText(spannableString);
        int _new_start = _start + str.length();
        // Clamps the cursor to the length of the new text, so the resulting position never points
        // past its end.
        if (_new_start > spannableString.length()) {
            contentTxt.setSelection(spannableString.length());
        } else {
            contentTxt.setSelection(_new_start);
        }
    }

    /**
     * 显示表情
     */
    private void addEmotion(String str) {
        int start = contentTxt.getSelectionStart();
        contentTxt.getEditableText().insert(start, str);
        Bitmap bitmap = MyApplication.getInstance().getEmotionsPics()
                .get(str.replace("/", ""));

        ImageSpan imageSpan = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BASELINE);

        contentTxt.getText().setSpan(imageSpan, start, start
                + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTxt.setSelection(start + str.length());
    }

    /**
     * 设置编辑框
     */
    public void setEditTextView(EditText editTextView) {
        this.contentTxt = editTextView;
        // An empty insert re-renders the existing text through addEmotions and leaves the cursor
        // where it was, because the new start equals the old one.
        setRichText("");
    }

    public void setEditText(String str) {
        SpannableString spannableString = new SpannableString(str);
        ListViewTool.addEmotions(spannableString);
        contentTxt.setText(spannableString);
        // The cursor goes to the end, using the length of the plain string that was passed in.
        contentTxt.setSelection(str.length());
    }


    /**
     * 显示普通表情
     */
    private void showEmotionCommonPager() {
        // Hides the other page first; the tab and page are changed only when this page is GONE, so
        // a repeated tap does nothing.
        if (emotionXiaoBaPager.getVisibility() == VISIBLE) {
            emotionXiaoBaPager.setVisibility(GONE);
        }

        if (emotionCommonPager.getVisibility() == GONE) {
            setEmotionButtonBg(TYPE_COMMON);
            emotionCommonPager.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示XiaoBa表情
     */
    private void showEmotionXiaoBaPager() {
        if (emotionCommonPager.getVisibility() == VISIBLE) {
            emotionCommonPager.setVisibility(GONE);
        }

        if (emotionXiaoBaPager.getVisibility() == GONE) {
            setEmotionButtonBg(TYPE_XIAOBA);
            emotionXiaoBaPager.setVisibility(VISIBLE);
        }
    }

    private void setEmotionButtonBg(int selectedIndex) {
        // When switching from common to XiaoBa, index 1 is selected, index 0 is deselected and
        // currentEmotionType becomes 1. Selecting the current tab again only sets it selected once
        // more.
        btnEmotion[selectedIndex].setSelected(true);
        if (currentEmotionType != selectedIndex) {
            btnEmotion[currentEmotionType].setSelected(false);
            currentEmotionType = selectedIndex;
        }
    }

    public interface OnEmotionItemClickListener {
        public void clickEmotion(String str);

        public void clickDelBtn();
    }
}

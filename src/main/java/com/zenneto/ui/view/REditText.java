/*
 * Extends EditText so that topic, mention and other tokens behave as single units, tracking each
 * token's character range as an RObject in mRObjectsList. A TextWatcher shifts those ranges on
 * every edit, onSelectionChanged pushes a lone caret out of a token's interior, and a key listener
 * makes the first backspace after a token select and highlight it and the second delete it.
 * setRichText rebuilds the list from Linkify matches and replaces short emotion codes with
 * bitmaps. insertObject adds a token at the caret.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.RegexPatterns;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 作用:对EditText进行扩展,让话题、@等特殊内容作为一个整体显示、选中和删除
 */
public class REditText extends EditText {

	private static final int FOREGROUND_COLOR = Color.parseColor("#4B76AE");
	private static final int BACKGROUND_COLOR = Color.parseColor("#FFDEAD");
	private int mForegroundColor = FOREGROUND_COLOR;
	// 选中后的框的背景色
	private int mBackgroundColor = BACKGROUND_COLOR;
	/**
	 * Ranges here are half-open [start, end) offsets into getText(), kept current by
	 * changeObjectPosition.
	 */
	private List<RObject> mRObjectsList = new LinkedList<RObject>();

	/**
	 * Kept so onSelectionChanged can resolve the transparent colour resource.
	 */
	private Context context;

	public REditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.REditText);
		// Each colour falls back to its constant when the attribute is absent from the layout.
		mBackgroundColor = typedArray.getColor(R.styleable.REditText_rEditBackgroundColor, BACKGROUND_COLOR);
		mForegroundColor = typedArray.getColor(R.styleable.REditText_rEditForegroundColor, FOREGROUND_COLOR);
		typedArray.recycle();
		initView();
	}

	public REditText(Context context) {
		this(context, null);
		this.context = context;
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// 如果长按选了几个字,则不进行处理
		if (selStart != selEnd) {
			return;
		}

		// 父类构造时可能先回调到这里,此时列表尚未初始化
		if (mRObjectsList == null || mRObjectsList.size() == 0) {
			return;
		}

		// 光标落在对象内部时,移到离它最近的开头或结尾
		for (RObject o : mRObjectsList) {
			// Only a caret strictly inside the range moves. For a token at 5..10, caret 7 gives
			// distances 2 and 3, so it moves to 5; caret 8 moves to 10; with 5..9 and caret 7 the
			// 2 vs 2 tie goes to the end.
			if ((selStart > o.getStart()) && (selStart < o.getEnd())) {
				if (Math.abs(o.getStart() - selStart) < Math.abs(o.getEnd()
						- selStart)) {
					setSelection(o.getStart());
				} else {
					setSelection(o.getEnd());
				}
			}

			// Any later caret move clears the highlight the first backspace added, by covering it
			// with a transparent background span.
			if (o.getSelected()) {
				Editable editable = getText();
				int color = context.getResources().getColor(
						R.color.transparent);
				editable.setSpan(new BackgroundColorSpan(color), o.getStart(),
						o.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				o.setSelected(false);
			}
		}
	}

	private void initView() {
		// Only onTextChanged does work, so token ranges follow inserts and deletions made by
		// typing or code.
		addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence sequence, int start,
					int lengthBefore, int lengthAfter) {
				changeObjectPosition(start, lengthBefore, lengthAfter);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if (keyCode == KeyEvent.KEYCODE_DEL
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					int selStartPos = getSelectionStart();
					int selEndPos = getSelectionEnd();
					// 如果选中了字符串
					if (selStartPos != selEndPos) {
						Iterator<RObject> iterator = mRObjectsList.iterator();
						while (iterator.hasNext()) {
							RObject o = iterator.next();
							// A selection exactly matching a token drops it from the list, and
							// returning false lets the default handler delete the text.
							if ((selStartPos == o.getStart())
									&& (selEndPos == o.getEnd())) {
								iterator.remove();
								break;
							}
						}
						return false;
					}
					// 光标在对象末尾时,第一次删除先选中整个对象
					Editable editable = getText();
					Iterator<RObject> iterator = mRObjectsList.iterator();
					while (iterator.hasNext()) {
						RObject o = iterator.next();
						// A caret right after a token selects and highlights the token, and
						// returning true consumes this press, so the next backspace takes the
						// branch above.
						if (selStartPos == o.getEnd()) {
							setSelection(o.getStart(), o.getEnd());
							editable.setSpan(new BackgroundColorSpan(mBackgroundColor),
									o.getStart(), o.getEnd(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							o.setSelected(true);
							flag = true;
							break;
						}
					}
				}
				// False when nothing matched, so ordinary backspace still runs.
				return flag;
			}
		});
	}

	public void insertObject(RObject object) {
		if (object == null) {
			return;
		}

		// The range is set before insert, and the object is added to the list only afterwards. The
		// watcher then shifts only tokens already listed. For example, "ab" with the caret at 1
		// and a 3-char token gives range 1..4 and a caret at 4.
		int selStartPos = getSelectionStart();
		Editable editable = getText();
		object.setStart(selStartPos);
		object.setEnd(selStartPos + object.getText().length());

		editable.insert(selStartPos, object.getText());
		editable.setSpan(new ForegroundColorSpan(mForegroundColor),
				object.getStart(), object.getEnd(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setSelection(selStartPos + object.getText().length());
		mRObjectsList.add(object);
	}

	/**
	 * 设置显示值
	 */
	public void setRichText(String content) {
		// Clearing first makes changeObjectPosition return early during setText, so stale ranges
		// are not shifted.
		mRObjectsList.clear();
		setText(content);
		// Linkify runs on a separate copy with the same content, so its span offsets also fit
		// getText(). Only the colour and a text-less RObject carry over.
		Spannable span = SpannableString.valueOf(content);
		Linkify.addLinks(span, RegexPatterns.TOPIC_URL,
				"com.zenneto.topic://");
		Linkify.addLinks(span, RegexPatterns.MENTION_URL,
				"com.zenneto.mention://");
		Editable editable = getText();
		URLSpan[] urlSpans = span.getSpans(0, span.length(), URLSpan.class);
		for (URLSpan uSpan : urlSpans) {
			int start = span.getSpanStart(uSpan);
			int end = span.getSpanEnd(uSpan);
			editable.setSpan(new ForegroundColorSpan(mForegroundColor), start,
					end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			RObject object = new RObject();
			object.setStart(start);
			object.setEnd(end);
			mRObjectsList.add(object);
		}

		Pattern buildPattern = RegexPatterns.EMOTION_URL;
		Matcher matcher = buildPattern.matcher(span);
		while (matcher.find()) {
			String emojiKey = matcher.group(0);

			int start = matcher.start();
			int end = matcher.end();

			// 长度大于8的表情描述直接丢掉
			if ((end - start) > 8) {
				continue;
			}
			// The key is the match with slashes removed. Codes with no bitmap stay as plain text,
			// and image ranges are not added to the list.
			emojiKey = emojiKey.replace("/", "");
			Bitmap bitmap = MyApplication.getInstance()
					.getEmotionsPics().get(emojiKey);

			if (null != bitmap) {
				editable.setSpan(new ImageSpan(MyApplication.getInstance()
						.getRecentlyCreateActivity(), bitmap,
						DynamicDrawableSpan.ALIGN_BASELINE), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	private void changeObjectPosition(int start, int lengthBefore,
			int lengthAfter) {
		if (mRObjectsList.size() < 1) {
			return;
		}

		for (RObject object : mRObjectsList) {
			// Tokens starting at or after the edit shift by the net length change: a token at
			// 10..14 becomes 13..17 after 3 chars are inserted at 5. Tokens starting before the
			// edit keep their range.
			if (object.getStart() >= start) {
				object.setStart(object.getStart() + lengthAfter - lengthBefore);
				object.setEnd(object.getEnd() + lengthAfter - lengthBefore);
			}
		}
	}
}

/*
 * EditText that never calls super.onDraw, so its normal text and cursor are not painted. Instead
 * it draws a bordered row of mPasswordNumber boxes, one per character, each holding a dot or the
 * plain character. Attributes set the box count, colours and sizes, and the same count caps input
 * length through a LengthFilter. After every text change the listener gets the trimmed text and
 * the box count, plus a finish call when that text fills all boxes.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenneto.ui.R;
import com.cloud.objects.logs.Logger;

public class PasswordEditText extends AppCompatEditText implements TextWatcher {
	private final String TAG = "PasswordEditText";
	private int mPasswordNumber = 6; // 密码位数
	private int mBgColor = Color.parseColor("#B2B2B2"); // 密码输入框的背景色
	private int mBgSize = 1; // 密码输入框的背景线大小
	private int mBgCorner = 2; // 密码输入框的矩形框圆角
	private int mDivisionLineColor = mBgColor; // 密码输入框的分割线颜色
	private int mDivisionLineSize = 1; // 密码输入框的分割线大小
	private int mPasswordColor = Color.parseColor("#222222"); // 密码的圆点颜色
	private int mPasswordRadius = 6; // 密码的圆点半径
	/**
	 * Recomputed on every onDraw from the current width.
	 */
	private int mPasswordItemWidth; // 密码输入框每个矩形的宽度
	private boolean isTextPassword = false; // 是否是明文密码
	private Paint mRectPaint; // 矩形画笔
	private Paint mPasswordPaint; // 密码的画笔

	public PasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read first because initPaint and the length filter both use the values
		// read.
		initAttributeSet(context, attrs);
		setCursorVisible(false);
		// Removed because drawRect paints the border itself.
		setBackground(null);
		initPaint();
		setFilters(new InputFilter[] { new InputFilter.LengthFilter( // 最大输入限制位数
				mPasswordNumber) });
		setFocusableInTouchMode(true);
		this.addTextChangedListener(this);
	}

	public PasswordEditText(Context context) {
		this(context, null);
	}

	/**
	 * 初始化属性集合
	 */
	private void initAttributeSet(Context context, AttributeSet attrs) {
		// Dimensions arrive in pixels, while the fallbacks convert the dp defaults. The corner
		// fallback is 0, not the field's 2, so a plain rectangle is drawn unless pwdBgCorner is
		// set.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
		isTextPassword = ta.getBoolean(R.styleable.PasswordEditText_pwdIsTextPassword, false);
		mDivisionLineSize = (int) ta.getDimension(R.styleable.PasswordEditText_pwdDivisionLineSize,
				dip2px(mDivisionLineSize));
		mPasswordRadius = (int) ta.getDimension(R.styleable.PasswordEditText_pwdPasswordRadius, dip2px(mPasswordRadius));
		mBgSize = (int) ta.getDimension(R.styleable.PasswordEditText_pwdBgSize, dip2px(mBgSize));
		mBgCorner = (int) ta.getDimension(R.styleable.PasswordEditText_pwdBgCorner, 0);
		mBgColor = ta.getColor(R.styleable.PasswordEditText_pwdBgColor, mBgColor);
		mDivisionLineColor = ta.getColor(R.styleable.PasswordEditText_pwdDivisionLineColor, mDivisionLineColor);
		mPasswordColor = ta.getColor(R.styleable.PasswordEditText_pwdPasswordColor, mPasswordColor);
		mPasswordNumber = ta.getInteger(R.styleable.PasswordEditText_pwdPasswordNumber, 6);
		ta.recycle();
	}

	/**
	 * 初始化画笔
	 */
	private void initPaint() {
		mRectPaint = new Paint();
		mRectPaint.setAntiAlias(true);// 边缘抗锯齿
		mRectPaint.setDither(true);// 防止抖动
		mRectPaint.setColor(mBgColor);

		mPasswordPaint = new Paint();
		mPasswordPaint.setAntiAlias(true); // 边缘抗锯齿
		mPasswordPaint.setDither(true); // 防止抖动
		mPasswordPaint.setColor(mPasswordColor);
		// Text size and centre alignment are needed only in plain-character mode, where drawText
		// centres each character on startX.
		if (isTextPassword) {
			mPasswordPaint.setTextSize(getTextSize());
			mPasswordPaint.setTextAlign(Paint.Align.CENTER);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 每个密码单元框的宽度
		mPasswordItemWidth = (getWidth() - mBgSize * 2 - mDivisionLineSize * (mPasswordNumber - 1))
				/ mPasswordNumber;

		drawRect(canvas);
		drawDivisionLine(canvas);
		drawPassword(canvas);
	}

	/**
	 * 绘制矩形
	 */
	private void drawRect(Canvas canvas) {
		// 绘制与输入框大小一致的矩形
		RectF rectF = new RectF(mBgSize >> 1, mBgSize >> 1, getWidth() - (mBgSize >> 1),
				getHeight() - (mBgSize >> 1));

		mRectPaint.setStrokeWidth(mBgSize);
		mRectPaint.setStyle(Paint.Style.STROKE);
		if (mBgCorner == 0) {
			canvas.drawRect(rectF, mRectPaint);
		} else {
			canvas.drawRoundRect(rectF, mBgCorner, mBgCorner, mRectPaint);
		}
	}

	/**
	 * 绘制分割线
	 */
	private void drawDivisionLine(Canvas canvas) {
		mRectPaint.setStrokeWidth(mDivisionLineSize);
		for (int i = 0; i < mPasswordNumber - 1; i++) {
			int startX = mBgSize + (mPasswordItemWidth * (i + 1)) + (i * mDivisionLineSize);
			int stopY = getHeight() - mBgSize;
			canvas.drawLine(startX, 0, startX, stopY, mRectPaint);
		}
	}

	/**
	 * 根据有多少位密码绘制多少个密码圆点或者纯数字
	 */
	private void drawPassword(Canvas canvas) {
		if (isTextPassword) {
			// 绘制的是纯数字
			if(getText()==null) return;
			String text = getText().toString();
			for (int i = 0, len = getText().toString().length(); i < len; i++) {
				String textSub = text.substring(i, i + 1);
				// Centres the character in box i: border, plus i dividers, plus i boxes, plus half
				// a box.
				int startX = mBgSize + (mDivisionLineSize * i) + (mPasswordItemWidth * i) + mPasswordItemWidth / 2;
				// Offsets the baseline by half the ascent-to-descent span so glyphs sit centred on
				// half the height.
				float baseLine = getHeight() / 2f + (-mPasswordPaint.getFontMetrics().ascent
						- mPasswordPaint.getFontMetrics().descent) / 2;
				canvas.drawText(textSub, startX, baseLine, mPasswordPaint);
			}
		} else {
			// 绘制的是密文
			mPasswordPaint.setStyle(Paint.Style.FILL);
			// One filled dot per character, at the same box centre as the plain-character mode.
			for (int i = 0, len = getText().toString().length(); i < len; i++) {
				int startX = mBgSize + (mDivisionLineSize * i) + (mPasswordItemWidth * i) + mPasswordItemWidth / 2;
				canvas.drawCircle(startX, getHeight() / 2, mPasswordRadius, mPasswordPaint);
			}
		}
	}

	/**
	 * dp转px
	 */
	private int dip2px(int dipValue) {
		// The result is truncated, so 1 dp at density 2.75 becomes 2 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
				getResources().getDisplayMetrics());
	}

	/**
	 * 密码输入完成及变化的回调接口
	 */
	public interface PasswordEditFinishListener {
		void passwordEditFinish(String password);
		void passwordEditChange(String password, int Count);
	}

	private PasswordEditFinishListener mPasswordEditFinishListener;

	public void setPasswordEditFinishListener(PasswordEditFinishListener passwordEditFinishListener) {
		this.mPasswordEditFinishListener = passwordEditFinishListener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.debug(TAG,"onTextChanged");
	}

	@Override
	public void afterTextChanged(Editable s) {
        Logger.debug(TAG,"afterTextChanged");
		if (mPasswordEditFinishListener != null) {
			String inputText = getText().toString().trim();
			if (inputText.length() == mPasswordNumber) {
				mPasswordEditFinishListener.passwordEditFinish(inputText);
			}
			mPasswordEditFinishListener.passwordEditChange(inputText,mPasswordNumber);
		}
	}
}

/*
 * A non-cancelable loading dialog with an animated icon and an optional tip text. Each constructor
 * calls init, which inflates the layout and sets it as the content. show starts the icon animation
 * after the window appears, and dismiss clears it before closing.
 */
package com.zenneto.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.ui.R;

public class CustomProgressDialog extends Dialog
{
	private ImageView progressIcon;

	private TextView tvTip;

	/**
	 * The constructor's context, used to inflate the layout and to load the animation.
	 */
	private Context context;

	public CustomProgressDialog(Context context, int theme)
	{
		super(context, theme);
		this.context = context;
		init();
	}

	public CustomProgressDialog(Context context)
	{
		super(context);
		this.context = context;
		init();
	}

	private void init()
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View addlistDialogView = inflater.inflate(R.layout.custom_progress_dialog, null);
		progressIcon = (ImageView) addlistDialogView.findViewById(R.id.progress_icon);
		tvTip = (TextView) addlistDialogView.findViewById(R.id.tip);
		setContentView(addlistDialogView);
		// The back key and outside taps cannot close the dialog, so the caller must call dismiss.
		setCancelable(false);
	}

	@Override
	public void dismiss()
	{
		// The animation is cleared before the window goes away so it does not keep running on the
		// hidden view.
		progressIcon.clearAnimation();
		super.dismiss();
	}

	@Override
	public void show()
	{
		super.show();
		// The animation is loaded anew on each show.
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_refresh_footer);
		progressIcon.startAnimation(animation);
	}

	/**
	 * 功能描述: <br/>
	 * 设置等待文字提示
	 */
	public void setTextTip(int textId)
	{
		// Resolves the string resource and passes it to the String overload; an unknown id throws
		// Resources.NotFoundException.
		setTextTip(getContext().getResources().getString(textId));
	}

	/**
	 * 设置等待文字提示，为空时隐藏
	 */
	public void setTextTip(String text)
	{
		// A null or empty text hides the tip view instead of showing a blank line.
		if (TextUtils.isEmpty(text))
		{
			tvTip.setVisibility(View.GONE);
		}
		else
		{
			tvTip.setText(text);
			tvTip.setVisibility(View.VISIBLE);
		}
	}
}

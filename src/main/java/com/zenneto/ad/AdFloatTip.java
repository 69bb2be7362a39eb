/*
 * Inflates a layout and pins it as a floating overlay in the top-right corner of an Activity's
 * decor view, and takes it off again later. add and remove share the activity and the id read from
 * the inflated root view; remove finds the overlay by that id, so add must run first and the
 * layout root must carry an id. Both methods return quietly on a null activity or on a decor view
 * that is not a FrameLayout, and log any exception.
 */
package com.zenneto.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;

import com.zenneto.utils.Utility;
import com.cloud.objects.logs.Logger;

public class AdFloatTip
{
	private Activity	activity;
	private int			viewId;

	public AdFloatTip(Activity activity)
	{
		this.activity = activity;
	}

	public void add(int layoutId, int topDip, int rightDip, final View.OnClickListener listener)
	{
		if (this.activity == null)
		{
			return;
		}
		try
		{
			LayoutInflater inflater = LayoutInflater.from(this.activity);
			View view = inflater.inflate(layoutId, null);

			// 获取layout_id
			this.viewId = view.getId();
			// getId gives -1 (View.NO_ID) when the layout root has no id; remove could never find
			// such a view again, so nothing is added.
			if (this.viewId == -1)
			{
				return;
			}

			Window window = this.activity.getWindow();
			View decorView = window.getDecorView();
			if (decorView instanceof FrameLayout == false)
			{
				return;
			}

			FrameLayout layout = (FrameLayout) decorView;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.TOP | Gravity.RIGHT;
			params.topMargin = Utility.dip2px(topDip) + Utility.getStatusBarHeight();
			params.rightMargin = Utility.dip2px(rightDip);
			layout.addView(view, params);

			view.setOnClickListener(listener);
		}
		catch (Exception e)
		{
			Logger.error(e);
		}
	}

	public void remove()
	{
		if (this.activity == null)
		{
			return;
		}
		try
		{
			Window window = this.activity.getWindow();
			View decorView = window.getDecorView();
			if (decorView instanceof FrameLayout == false)
			{
				return;
			}

			FrameLayout layout = (FrameLayout) decorView;
			// findViewById returns the first match, so after two add calls with the same layout,
			// one remove takes off only one of the overlays.
			View view = layout.findViewById(this.viewId);
			if (view == null)
			{
				return;
			}

			layout.removeView(view);
		}
		catch (Exception e)
		{
			Logger.error(e);
		}
	}
}

/*
 * A lazily created singleton that decides whether a time-limited skin is active and applies its
 * images and colors to views. The constructor loads ThemeInfo once from configuration through
 * ThemeXml. check() starts a ThemeTask download and unzip when the time window is open and the
 * theme folder is empty. checkStatus() then fixes isNeedUse once for the life of the instance, and
 * isNeedUseTheme() reports it. The isChecking, isChecked and isNeedUse flags are shared across
 * these calls. A separate grayscale feature sets a saturation-filtered Paint on a view's hardware
 * layer, switched on by the "enable_filter" parameter.
 */
package com.zenneto.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.config.Configure;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

import java.util.concurrent.ThreadFactory;

public class ThemeFactory {
	private static volatile ThemeFactory mObj;
	private ThemeFile themeFile;
	/**
	 * Tab post icon, decoded on the first successful showWriteImageView and reused by later calls.
	 */
	private Bitmap writeBitmap;
	private ThemeInfo themeInfo;
	/**
	 * True from the start of check() until ThemeTask reports completion; it blocks a second
	 * download and makes clear() a no-op.
	 */
	private boolean isChecking;
	/**
	 * Once set it is never reset on this instance; only a new instance created after clear() is
	 * evaluated again.
	 */
	private boolean isChecked;
	private boolean isNeedUse;
	/**
	 * If reading the config throws, the value stays -1 and the read is retried on the next
	 * isUseFilter call.
	 */
	private int enableFilter = -1;// -1:未读取； 0:禁用； 1:使用

	private ThemeFactory() {
		themeFile = new ThemeFile();
		themeInfo = new ThemeXml().getTheme();
	}

	public static ThemeFactory getInstance() {
		// Double-checked creation: the volatile field lets other threads see the fully built
		// instance once it is published under the lock.
		if (mObj == null) {
			synchronized (ThreadFactory.class) {
				if (mObj == null) {
					mObj = new ThemeFactory();
				}
			}
		}
		return mObj;
	}

	// 检查主题皮肤
	public void check(final Context context) {
		if (isChecking) {
			return;
		}
		isChecking = true;

		// 先判断当前时间，不再时间范围直接return
		if (!isInTimeRange()) {
			isChecking = false;
			return;
		}

		// 判断包是否存在，包存在,直接return,否则下载、解压
		if (themeFile.isThemeExsit(themeInfo.getDir())) {
			isChecking = false;
			return;
		}

		// 异步下载、解压
		ThemeTask themeTask = new ThemeTask(context, new ThemeTask.TaskListener() {
			@Override
			public void onComplete() {
				isChecking = false;
			}
		});
		themeTask.execute(themeInfo.getDir());
	}

	// 判断当前时间是否在主题的生效时间范围内
	public boolean isInTimeRange() {
		if (themeInfo == null) {
			return false;
		}

		long currentTime = System.currentTimeMillis();
		// The window is half-open, [begin, end). If ThemeXml failed to parse the end time it is
		// stored as 0, so currentTime < 0 never holds and the theme is never in range.
		if (currentTime >= themeInfo.getBeginTime()
				&& currentTime < themeInfo.getEndTime()) {
			return true;
		}
		return false;
	}

	// 判断是否满足换肤条件
	private boolean checkNeedUse() {
		if (!isInTimeRange()) {
			return false;
		}
		return themeFile.isThemeExsit(themeInfo.getDir());
	}

	public void checkStatus() {
		if (isChecked) {
			return;
		}
		if (isChecking) {
			// While a download runs, this instance is marked checked with isNeedUse still false,
			// so the theme stays unused here even after the download finishes.
			isChecked = true;
			return;
		}
		isNeedUse = checkNeedUse();
		isChecked = true;
	}

	/**
	 * Clearing is refused during a download so the running task's callback still targets live
	 * flags. Otherwise dropping mObj makes the next getInstance reread the config.
	 */
	public void clear() {
		if (isChecking) {
			return;
		}
		writeBitmap = null;
		mObj = null;
	}

	public boolean isNeedUseTheme() {
		checkStatus();
		return isNeedUse;
	}

	public void showImage(ImageView imageView, String imageName) {
		// 设置过的不覆盖
		if (imageView.getTag() != null
				&& ((Integer) imageView.getTag()).intValue() == 1) {
			return;
		}

		// A missing or undecodable file gives null and keeps the current image, but the background
		// is made transparent either way.
		Bitmap newBitmap = this.getThemeBitmap(imageName);
		if (newBitmap != null) {
			imageView.setImageBitmap(newBitmap);
		}
		imageView.setBackgroundResource(R.drawable.transparent);
	}

	private void setTextColor(TextView textView, int color) {
		textView.setTextColor(color);
	}

	/**
	 * These color setters read themeInfo directly; a true isNeedUseTheme() implies themeInfo is
	 * non-null.
	 */
	public void setNavText(TextView tv) {
		setTextColor(tv, themeInfo.getNavbarTxtColor());
	}

	public void setNavSearchText(TextView tv) {
		setTextColor(tv, themeInfo.getNavbarSearchTxtColor());
	}

	public void setTabText(TextView tv) {
		setTextColor(tv, themeInfo.getTabTxtColor());
	}

	public void setTabSelectedText(TextView tv) {
		setTextColor(tv, themeInfo.getTabTxtColorSelected());
	}

	public void setBackground(View view, String imageName) {
		if (view == null) {
			return;
		}

		Bitmap newBitmap = this.getThemeBitmap(imageName);
		if (newBitmap != null) {
			Resources resources = view.getResources();
			// A plain PNG carries no nine-patch chunk, so it falls through to a stretched
			// BitmapDrawable.
			byte[] ninePatch = newBitmap.getNinePatchChunk();
			// 点九图要考虑拉伸
			if (NinePatch.isNinePatchChunk(ninePatch)) {
				view.setBackground(new NinePatchDrawable(resources, newBitmap,
						ninePatch, new Rect(), null));
			} else {
				view.setBackground(new BitmapDrawable(resources, newBitmap));
			}
		}
	}

	public void setSearchBackground(View view) {
		// A rounded rectangle with a 15dp corner radius, filled with the theme's search box color.
		GradientDrawable gradientDrawable = getRectangleDrawable(
				Utility.dip2px(15),
				themeInfo.getNavbarSearchBgColor());
		view.setBackground(gradientDrawable);
	}

	private static GradientDrawable getRectangleDrawable(int radius, int color) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setCornerRadius(radius);
		gradientDrawable.setColor(color);
		return gradientDrawable;
	}

	public void showWriteImageView(ImageView imageView) {
		// If the decode fails, writeBitmap stays null and the next call tries the file again.
		if (writeBitmap == null) {
			Bitmap newBitmap = this.getThemeBitmap(ThemeConst.TAB_POST);
			if (newBitmap != null) {
				imageView.setImageBitmap(newBitmap);
				writeBitmap = newBitmap;
			}
			imageView.setBackgroundResource(R.drawable.transparent);
		} else {
			imageView.setImageBitmap(writeBitmap);
		}
	}

	private Bitmap getThemeBitmap(String fileName) {
		// Resolves to rootDir/<dir>/<fileName>.png.
		String filePath = themeFile.getThemeImagePath(themeInfo.getDir(),
				fileName);
		return BitmapFactory.decodeFile(filePath);
	}

	public boolean isUseFilter() {
		if (enableFilter < 0) {
			try {
				enableFilter = Configure.getInstance().getIntParamValue(
						"enable_filter", 0);
			} catch (Exception e) {
			}
		}
		return enableFilter == 1;
	}

	public Paint getPaint() {
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		// A saturation of 0 turns every drawn color to gray.
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		return paint;
	}

	public void setFilter(View view) {
		if (view == null) {
			return;
		}
		Paint paint = getPaint();
		setFilter(view, paint);
	}

	public void setFilter(View view, Paint paint) {
		if (view == null || paint == null) {
			return;
		}
		// The hardware layer composites the whole view through the paint's color filter.
		view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
	}

	public Paint getRecoverPaint() {
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		// A saturation of 1 is the identity matrix, so this paint restores the original colors.
		cm.setSaturation(1);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		return paint;
	}

	public void recoverFilter(View view) {
		if (view == null) {
			return;
		}
		Paint paint = getRecoverPaint();
		setFilter(view, paint);
	}

	public void recoverFilter(View view, Paint paint) {
		if (view == null || paint == null) {
			return;
		}
		view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
	}
}

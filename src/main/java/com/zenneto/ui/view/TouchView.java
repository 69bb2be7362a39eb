/*
 * Displays one photo decoded from a file at a sample size fitted to the view, and lets it be
 * rotated, mirrored, panned and swapped with another instance. setImagePath and rotate both start
 * the same asynchronous load: subscribeWith turns the view size, the path and mCurRotate into
 * decode options, and nextWith decodes the file. The decode callback then resets the base matrix
 * with the rotation and re-applies any stored flips. mLoading stays true from the start of a load
 * until that callback, and while it is set, new loads, rotations and swaps are refused. Drawing is
 * clipped to a rounded-rect path rebuilt whenever the laid-out size changes.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.zenneto.data.PhotoInfo;
import com.zenneto.utils.BitmapLoader;
import com.zenneto.utils.Utility;
import com.cloud.objects.events.Action1;
import com.cloud.objects.observable.ObservableComponent;

/**
 * 可缩放、旋转、翻转的图片展示类
 * 
 * */
public class TouchView extends ImageViewTouchBase {
	
	// 初始宽度 
	private int mInitWidth = -1;
	// 初始高度
	private int mInitHeight = -1;
	
	/**
	 * Deferred load saved by setImagePath while the view has no width yet; onLayout runs it once
	 * and clears it.
	 */
	private Runnable mOnLayoutRunnable = null;

	/**
	 * Red outline, 5dp wide, drawn around the clip path while the view is selected.
	 */
	private Paint mPaint = null;

	private PhotoInfo mImagePath = null;

	private Path mPath = null;

	/**
	 * Corner radius of the clip path.
	 */
	private int mCorner = 0;

	/**
	 * True from the start of a load until its decode callback runs.
	 */
	private boolean mLoading = false;

	/**
	 * Cumulative rotation in degrees; it may go past 360 or below zero and is only normalised when
	 * a load reads it.
	 */
	private int mCurRotate = 0;

	/**
	 * Horizontal flip flag; it survives reloads because the decode callback re-applies it.
	 */
	private boolean mHreserve = false;

	private boolean mVreserve = false;
	
	/**
	 * Computes decode options in subscribeWith and decodes in nextWith; args are width, height and
	 * file path, in that order.
	 */
	private ObservableComponent<BitmapFactory.Options, Object> loadImageComponent = 
			new ObservableComponent<BitmapFactory.Options, Object>() {
				
		// Normalised rotation captured in subscribeWith so that nextWith passes the same value to
		// the base matrix.
		private int rotate;

		@Override
		protected BitmapFactory.Options subscribeWith(Object... args) {
			
			int width = (Integer) args[0];
			int height = (Integer) args[1];
			String path = String.valueOf(args[2]);
			
			rotate = mCurRotate;
			
			// Keeps the sign while wrapping, so 450 becomes 90 and -450 becomes -90.
			if (rotate >= 0 ) {
				rotate %= 360;
			} else {
				rotate %= -360;
			}

			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, op);
			int bmWidth = op.outWidth;
			int bmHeight = op.outHeight;
			// At a quarter turn the decoded width and height swap roles against the view, so the
			// bounds are swapped before sampling.
			if (rotate == 90 || rotate == -90 || rotate == 270 || rotate == -270) {
				bmWidth = op.outHeight;
				bmHeight = op.outWidth;
			}

			int scale = 1;
			// Halves the bounds while both halves still cover the view. For a 2000x1600 image in a
			// 500x400 view, it goes to 1000x800 (scale 2), then 500x400 (scale 4), and then stops.
			// When width and height are both zero, the loop is skipped and the scale stays 1,
			// which avoids an endless loop.
			while (width > 0 || height > 0) {
				if (bmWidth / 2 >= width && bmHeight / 2 >= height) {
					bmWidth /= 2;
					bmHeight /= 2;
					scale *= 2;
				} else {
					break;
				}
			}

			op.inSampleSize = scale;
			op.inJustDecodeBounds = false;
			op.inPurgeable = true;
			op.inPreferredConfig = Bitmap.Config.RGB_565;

			return op;			
		}

		@Override
		protected void nextWith(BitmapFactory.Options op, Object... args) {
			BitmapLoader.decodeFile(String.valueOf(args[2]), op, new Action1<Bitmap>() {
				
				@Override
				public void call(Bitmap obj) {
					// Cleared before the bitmap is applied, so the next load is allowed once this
					// one has been shown.
					TouchView.this.mLoading = false;
					setImageBitmapResetBase(obj, rotate, true);
					// The new base matrix drops earlier flips, so the stored flags are applied
					// again here.
					if (mVreserve) {
						_vReverse();
					}
					if (mHreserve) {
						_hReverse();
					}
				}
			});			
		}
	};

	private float _dy = 0;
	private float _dx = 0;
	private Runnable mPanRunnable = null;
	
	private RectF mRectF;
	private PaintFlagsDrawFilter mFilter;

	public TouchView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaint = new Paint();
		mPaint.setStrokeWidth(Utility.dip2px(5));
		mPaint.setColor(0xFFFF0000);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);

		// Bitmaps released by the base view are recycled unless they already have been.
		setRecycler(new Recycler() {

			@Override
			public void recycle(Bitmap b) {
				if (!b.isRecycled()) {
					b.recycle();
				}
			}
		});

		mPath = new Path();
		mRectF = new RectF();
		mFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	}

	/**
	 * 加载图片
	 * @param path  图片路径
	 * @param breset 是否重置旋转和翻转状态
	 * @return 正在加载时返回false
	 */
	public boolean setImagePath(final PhotoInfo path, final boolean breset) {

		// Ignores the request while a load is in progress; the caller sees false.
		if (mLoading) {
			return false;
		}

		if (breset) {
			mCurRotate = 0;
			mVreserve = false;
			mHreserve = false;
		}

		mImagePath = path;
		int width = getWidth();
		// Before the first layout the size is unknown, so the call is stored and repeated from
		// onLayout with the same arguments.
		if (width <= 0) {
			mOnLayoutRunnable = new Runnable() {
				public void run() {
					TouchView.this.setImagePath(path, breset);
				}
			};
			return true;
		}
		int height = getHeight();

		mPath.reset();
		// Rebuilds the clip path for the current size and corner radius before the new image is
		// shown.
		mRectF.set(0, 0, mInitWidth, mInitHeight);
		mPath.addRoundRect(mRectF, mCorner, mCorner, Path.Direction.CW);

		// A null photo shows a plain grey fill and starts no load.
		if (path == null) {
			setImageDrawable(new ColorDrawable(0xFFD0D0D0));
		
		} else {
			mLoading = true;
			loadImageComponent.build(width, height, path.getAbsPath());
		}

		return true;
	}

	/**
	 * 是否包含该点（屏幕坐标）
	 */
	public boolean containsPoint(float x, float y) {
		int location[] = new int[2];
		
		Rect rect = new Rect();
		getDrawingRect(rect);
		getLocationOnScreen(location);
		// Offsets the drawing rect by the view's screen location so it can be tested against
		// screen coordinates.
		Rect r = new Rect(location[0], location[1], location[0] + rect.right, location[1] + rect.bottom);
		return r.contains((int)x, (int)y);
	}

	public float getTransX() {
		return getValue(mDisplayMatrix, Matrix.MTRANS_X);
	}

	public float getTransY() {
		return getValue(mDisplayMatrix, Matrix.MTRANS_Y);
	}
	
	public float getBaseTransX() {
		return getValue(mBaseMatrix, Matrix.MTRANS_X);
	}

	public float getBaseTransY() {
		return getValue(mBaseMatrix, Matrix.MTRANS_Y);
	}

	/**
	 * Animates a pan of (dx, dy) over durationMs on the handler. It cancels any pan still running
	 * and resets the amount already applied.
	 */
	protected void postTranslateDur(final float dx, final float dy, final float durationMs) {
		if (mPanRunnable != null) {
			mHandler.removeCallbacks(mPanRunnable);
		}
		_dx = 0;
		_dy = 0;
		final float incrementPerMsY = dy / durationMs;
		final float incrementPerMsX = dx / durationMs;
		final long startTime = System.currentTimeMillis();

		mPanRunnable = new Runnable() {

			public void run() {
				long now = System.currentTimeMillis();
				// Clamps elapsed time to the duration, so the last step lands exactly on the
				// target.
				float currentMs = Math.min(durationMs, now - startTime);
				// Pans only by what is still owed. For example, with dx 100 over 200 ms, a frame
				// at 50 ms moves 25, and one at 120 ms moves a further 35.
				panBy(incrementPerMsX * currentMs - _dx, incrementPerMsY * currentMs - _dy);

				_dy = incrementPerMsY * currentMs;
				_dx = incrementPerMsX * currentMs;
				
				if (currentMs < durationMs) {
					mHandler.post(this);
				}
			}
		};
		mHandler.post(mPanRunnable);
	}
	
	@Override
	protected float maxZoom() {
		return 4f;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		int oldInitWidth = mInitWidth;
		int oldInitHeight = mInitHeight;
		mInitWidth = right - left;
		mInitHeight = bottom - top;

		if (mInitHeight != oldInitHeight || mInitWidth != oldInitWidth) {
			setCorner(0);
		}

		// Cleared before running, because the stored setImagePath may store a new runnable of its
		// own.
		if (mOnLayoutRunnable != null) {
			Runnable runnable = mOnLayoutRunnable;
			mOnLayoutRunnable = null;
			runnable.run();
		}
	}

	/**
	 * Makes the image cover the frame. If it is scaled smaller than the frame on either side, it
	 * zooms back to 1 around the centre. Otherwise it pans by the gap at whichever edges have
	 * moved inside the frame.
	 */
	public void fillFrame() {
		if (mBitmapDisplayed.getBitmap() == null) {
			return;
		}
		Matrix imageMatrix = getImageMatrix();

		float scaleW = getValue(imageMatrix, Matrix.MSCALE_X);
		float scale = getValue(imageMatrix, Matrix.MSCALE_Y);
		scaleW *= mBitmapDisplayed.getWidth();
		scale *= mBitmapDisplayed.getHeight();

		float needTransX = 0;
		float needTransY = 0;

		// The scale terms can be negative after a flip, hence abs here and min/max for the edges
		// below.
		if (Math.abs(scaleW) < mInitWidth || Math.abs(scale) < mInitHeight) {
			zoomTo(1, getWidth() / 2.0f, getHeight() / 2.0f, 200);
			return;
		}

		float[] mat = new float[9];
		imageMatrix.getValues(mat);
		float y = mat[Matrix.MTRANS_Y];
		float left = mat[Matrix.MTRANS_X];
		float bottom = y + scale;
		float right = left + scaleW;

		float topDiff = Math.min(y, bottom);
		float leftDiff = Math.min(left, right);
		float bottomDiff = Math.max(y, bottom);
		float rightDiff = Math.max(left, right);

		// Diffs are edge positions in view coordinates. If left is 30 and top is -10, the left
		// edge shows a gap, so the image is moved 30 left, and also down if its bottom sits above
		// the frame's bottom.
		if (leftDiff <= 0 && topDiff <= 0 && bottomDiff >= mInitHeight && rightDiff >= mInitWidth) {
			//如果四边都在
		} else if (leftDiff > 0 && topDiff > 0) {
			//如果上边，左边同时越界
			needTransX = -leftDiff;
			needTransY = -topDiff;
		} else if (leftDiff <= 0 && topDiff <= 0) {
			//如果上边或者左边都没有在框内
			if (bottomDiff < mInitHeight && rightDiff < mInitWidth) {
				//矫正上边
				needTransY = mInitHeight - bottomDiff;
				//矫正左边
				needTransX = mInitWidth - rightDiff;
				postTranslateDur(needTransX, needTransY, 200);
				return;
			}
			if (bottomDiff < mInitHeight) {
				//矫正上边
				needTransY = mInitHeight - bottomDiff;
			} else if (rightDiff < mInitWidth) {
				//矫正左边
				needTransX = mInitWidth - rightDiff;
			}

		} else if (topDiff <= 0 && leftDiff > 0) {
			//如果上边没越界, 左边越界
			if (bottomDiff < mInitHeight) {
				//矫正上边
				needTransY = mInitHeight - bottomDiff;
			}
			needTransX = -leftDiff;

		} else if (topDiff > 0 && leftDiff <= 0) {
			//如果上边越界, 左边没越界
			if (rightDiff < mInitWidth) {
				//矫正左边
				needTransX = mInitWidth - rightDiff;
			}
			needTransY = -topDiff;
		}

		postTranslateDur(needTransX, needTransY, 200);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// The clip is applied between save and restore so that only the image is clipped. The
		// selection outline below is drawn unclipped.
		canvas.clipPath(mPath);
		canvas.setDrawFilter(mFilter);
		super.onDraw(canvas);
		canvas.restore();
		if (isSelected()) {
			canvas.drawPath(mPath, mPaint);
		}
	}

	/**
	 * Reloads from file with the accumulated angle instead of rotating the current bitmap. It does
	 * nothing while a load is running.
	 */
	public void rotate(int degrees) {
		
		if (mLoading) {
			return;
		}
		
		mLoading = true;
		mCurRotate += degrees;
		loadImageComponent.build(getWidth(), getHeight(), mImagePath.getAbsPath());
	}

	public PhotoInfo getImagePath() {
		return mImagePath;
	}

	/**
	 * Rebuilds the clip path at the last laid-out size; onLayout resets the radius to 0 whenever
	 * that size changes.
	 */
	public void setCorner(int corner) {
		mCorner = corner;

		mPath.reset();
		mRectF.set(0, 0, mInitWidth, mInitHeight);
		mPath.addRoundRect(mRectF, corner, corner, Path.Direction.CW);
	}

	public boolean emptyBitmap() {
		return (mBitmapDisplayed.getBitmap() == null);
	}

	/**
	 * Swaps photo, rotation and flip state with another view, then reloads both without a reset so
	 * that each one applies the state it received. It refuses if either view is loading.
	 */
	public boolean exchange(TouchView view) {
		if (mLoading || view.mLoading) {
			return false;
		}

		int temp = view.mCurRotate;
		view.mCurRotate = mCurRotate;
		mCurRotate = temp;
		
		boolean bReverse = view.mHreserve;
		view.mHreserve = mHreserve;
		mHreserve = bReverse;
		
		bReverse = view.mVreserve;
		view.mVreserve = mVreserve;
		mVreserve = bReverse;
		
		PhotoInfo imagePath = view.mImagePath;
		PhotoInfo path = mImagePath;
		
		setImagePath(imagePath, false);
		view.setImagePath(path, false);

		return true;
	}

	/**
	 * Mirrors vertically about the view centre on the supplementary matrix, then pushes the
	 * combined matrix to the view.
	 */
	private void _vReverse() {
		float scaleValue = -1;
		int y = getHeight() / 2;
		int x = getWidth() / 2;
		mSuppMatrix.postScale(1, scaleValue, x, y);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * Toggles the flag as well as the matrix, so the flip survives the next reload.
	 */
	public void vReverse() {
		mVreserve = !mVreserve;
		_vReverse();
	}

	private void _hReverse() {
		float scaleValue = -1;
		int y = getHeight() / 2;
		int x = getWidth() / 2;
		mSuppMatrix.postScale(scaleValue, 1, x, y);
		setImageMatrix(getImageViewMatrix());	
	}
	
	public void hReverse() {
		mHreserve = !mHreserve;
		_hReverse();
	}
	
	/**
	 * Clears the shown image before recycling the bitmap held for display, then drops the
	 * selection outline.
	 */
	public void unLoadImage () {
		setImageBitmap(null);
		mBitmapDisplayed.recycle();
		setSelected(false);
	}

}

/*
 * A ListView that sizes a header container and paints a heavily downscaled, blurred copy of a
 * background bitmap into a header image. setZoomLayout must be called first: it stores the
 * container and runs init, which sizes the container from the display width and MIN_HEADER_HEIGHT
 * and registers this view for its own scroll events. After that, scroll callbacks track whether
 * the list has reached its end, ask the pullZoomListener to restyle its title bar on every scroll,
 * and report the end once scrolling comes to rest. setZoomBg relies on the header size that init
 * computed.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenneto.ui.composepop.FastBlur;
import com.zenneto.utils.ImageUtils;
import com.zenneto.utils.Utility;

public class PersonalListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Header height before it is passed through Utility.dip2px in init.
     */
    private final int MIN_HEADER_HEIGHT = 220;
    private int HEADER_WIDTH, HEADER_HEIGHT;
    private Context mContext;
    private AbsListView.OnScrollListener mOnScrollListener;
    private ImageView mHeaderImage;
    private FrameLayout mHeaderContainer;
    private pullZoomListener mListener;
    private boolean mLastItemVisible;

    /**
     * Callbacks for the host: onLastItemVisible fires from onScrollStateChanged, and setTitleBg
     * fires from every onScroll.
     */
    public interface pullZoomListener {
        /**
         * 列表到底部
         */
        public void onLastItemVisible();

        /**
         * 改变标题栏样式
         */
        public void setTitleBg();
    }

    public PersonalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public PersonalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PersonalListView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Requires mContext to be an Activity, because it is cast to read the display metrics, and
     * requires mHeaderContainer to be set already. In the layout editor HEADER_HEIGHT is not
     * computed and stays 0.
     */
    private void init() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (!isInEditMode())
            HEADER_HEIGHT = Utility.dip2px(MIN_HEADER_HEIGHT);
        HEADER_WIDTH = metrics.widthPixels;
        setHeaderViewSize(HEADER_WIDTH, HEADER_HEIGHT);
        // Registering through super makes this object the list's scroll listener, so onScroll and
        // onScrollStateChanged below receive its events.
        super.setOnScrollListener(this);
    }

    public void setHeaderViewSize(int width, int height) {
        // Existing params are reused so their other fields survive. New AbsListView params, the
        // type a list row expects, are created only when the container has none yet.
        ViewGroup.LayoutParams layoutParams = mHeaderContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(width, height);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        mHeaderContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The end-of-list report waits for the idle state, so it fires when scrolling stops rather
        // than on every scroll frame. mLastItemVisible is the value left by the latest onScroll.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            if (mListener != null && mLastItemVisible) {
                mListener.onLastItemVisible();
            }
        }
        if (null != mOnScrollListener) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mListener != null) {
            // True when the visible range reaches the last or second-to-last item: with 20 items,
            // first 15 and 4 visible, 19 >= 19 holds. An empty list never counts as being at the
            // end.
            mLastItemVisible = totalItemCount > 0
                    && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
            mListener.setTitleBg();
        }
        if (null != mOnScrollListener) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Expands the bitmap to the header size that init stored, using ImageUtils.expandBitmap, then
     * blurs the result into the header image. If init has not run, both sizes are still 0.
     */
    public void setZoomBg(Bitmap bitmap) {
        Bitmap newBitmap = ImageUtils.expandBitmap(bitmap, HEADER_WIDTH, HEADER_HEIGHT);
        blur(newBitmap);
    }

    private void blur(Bitmap bkg) {
        // A 1080x660 header gives a 36x22 overlay. A side under 30 pixels truncates to 0, so
        // createBitmap throws, and the catch below leaves the image unchanged.
        try {
            // draw a 1/30 scaled copy of the background, then blur it
            Bitmap overlay = Bitmap.createBitmap((int) (mHeaderImage.getMeasuredWidth() / 30f),
                    (int) (mHeaderImage.getMeasuredHeight() / 30f), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(overlay);
            // Translating by the image's own offset, also divided by 30, aligns the drawn
            // background with the header image's position. The scale then shrinks the full-size
            // bitmap into the small overlay, and bitmap filtering smooths that reduction.
            canvas.translate(-mHeaderImage.getLeft() / 30f, -mHeaderImage.getTop() / 30f);
            float scale = 1 / 30f;
            canvas.scale(scale, scale);
            Paint paint = new Paint();
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(bkg, 0, 0, paint);
            // Blurring the small overlay instead of the full bitmap cuts the work to about 1/900
            // of the pixels.
            overlay = FastBlur.doBlur(overlay, 10, true);
            mHeaderImage.setImageBitmap(overlay);
        } catch (OutOfMemoryError e) {

        } catch(Exception error){
        	
        }
    }

    public void setZoomListener(pullZoomListener listener) {
        this.mListener = listener;
    }

    /**
     * Entry point for setup: it stores the header container and runs init, so it must come before
     * setZoomBg and before any scrolling that should reach the listener.
     */
    public void setZoomLayout(FrameLayout headerLy) {
        this.mHeaderContainer = headerLy;
        init();
    }
}

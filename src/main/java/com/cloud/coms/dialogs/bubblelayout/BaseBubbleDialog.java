/*
 * Shows an inflated layout in a PopupWindow next to an anchor view. builder inflates the layout
 * with the anchor's context and returns the subclass type for chaining. showBubble wraps the
 * content in a full-width frame, picks a side, and either drops it below the anchor or places it
 * at an absolute y above. The setters must be called before showBubble, which reads them once.
 */
package com.cloud.coms.dialogs.bubblelayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A bubble shown next to an anchor view, on the side given by setPositions (flipped to the other
 * side when it does not fit and Auto.UP_AND_DOWN is set).
 */
public abstract class BaseBubbleDialog<D extends BaseBubbleDialog> {

    public enum Position {
        TOP,
        BOTTOM
    }

    private Position position = Position.BOTTOM;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private Auto auto;
    private boolean showMask;
    private View anchorView;
    private View contentView;
    private PopupWindow popupWindow;

    public void setPositions(Position position) {
        this.position = position;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMargin(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
    }

    public void setAuto(Auto auto) {
        this.auto = auto;
    }

    public void setShowMask(boolean showMask) {
        this.showMask = showMask;
    }

    @SuppressWarnings("unchecked")
    public D builder(View anchorView, int layoutId) {
        this.anchorView = anchorView;
        this.contentView = LayoutInflater.from(anchorView.getContext()).inflate(layoutId, null, false);
        return (D) this;
    }

    public View getContentView() {
        return contentView;
    }

    protected void showBubble() {
        Context context = anchorView.getContext();
        FrameLayout container = new FrameLayout(context);
        // height may be WRAP_CONTENT or MATCH_PARENT (both negative); only a fixed positive height
        // takes part in the flip test below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The top margin moves the bubble itself (see below): inside the window a negative one would draw the
        // content above the window's top, clipped.
        params.setMargins(marginLeft, 0, marginRight, marginBottom);
        container.addView(contentView, params);
        // The popup is focusable, and with a background drawable set, taps outside dismiss it.
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // #33000000 is black at alpha 0x33, about 20%.
        popupWindow.setBackgroundDrawable(new ColorDrawable(showMask ? Color.parseColor("#33000000") : Color.TRANSPARENT));

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        Position side = position;
        if (auto == Auto.UP_AND_DOWN && height > 0) {
            // Example: anchor top 1700, anchor height 100, bubble 300, screen 1920 gives 2100 >
            // 1920, so the bubble flips to TOP.
            if (side == Position.BOTTOM && location[1] + anchorView.getHeight() + height > screenHeight) {
                side = Position.TOP;
            } else if (side == Position.TOP && location[1] - height < 0) {
                side = Position.BOTTOM;
            }
        }
        if (side == Position.TOP) {
            int bubbleHeight = height;
            if (bubbleHeight < 0) {
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                // The content is measured at exactly the screen width with unbounded height, e.g.
                // content 240px tall, anchor at y 800 and marginTop 10 give y = 800 - 240 - 10 =
                // 550.
                container.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                bubbleHeight = contentView.getMeasuredHeight();
            }
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, location[1] - bubbleHeight - marginTop);
        } else {
            // Below the anchor, marginTop moves the bubble down; above it (see y above), marginTop
            // moves it further up.
            popupWindow.showAsDropDown(anchorView, 0, marginTop);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}

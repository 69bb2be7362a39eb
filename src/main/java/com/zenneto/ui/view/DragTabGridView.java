/*
 * A GridView whose items, starting at position unmovableItemNum, can be long-pressed and dragged
 * to reorder them. A long press snapshots the item into a slightly enlarged floating ImageView
 * added through WindowManager, hides the original and tells the adapter. Moves then drag the
 * floating image with the finger. When the finger is over another item and no animation is
 * running, the items in between slide one cell with TranslateAnimations, and when the animation on
 * the target item ends, the adapter exchanges the start and drop positions. Lifting the finger
 * removes the floating image and asks the adapter to show the dropped item. The adapter must be a
 * DragTabGridViewAdapter.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.ui.adapter.DragTabGridViewAdapter;

public class DragTabGridView extends GridView {

    private OnItemViewLongClickListener OnItemViewLongClickListener;
    /**
     * Adapter position of the item being dragged. onTouchEvent only handles the drag while this is
     * valid and a floating image exists.
     */
    public int dragPosition;
    /**
     * Raw screen coordinates of the last down event, used as the finger origin in onDrag.
     */
    public int windowX;
    public int windowY;
    private View dragImageView = null; // 拖动图片
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams windowParams = null;
    /**
     * String form of the animation started on the drop item. onAnimationEnd compares against it so
     * that only that animation finishes a move.
     */
    private String LastAnimationID;
    /**
     * Column count used for nRows and for the same-row checks in OnMove; this class never changes
     * it.
     */
    private int nColumns = 4; // 列数
    private int itemWidth;
    private int itemHeight;
    private int nRows; // 行数
    private int startPosition;
    private int holdPosition;
    private int dropPosition;
    /**
     * Number of items on the last, partly filled row, found with nRows on each long press.
     */
    private int Remainder;
    private int itemTotalCount;
    /**
     * Screen position of the enlarged floating image when the drag began; onDrag offsets it by the
     * finger's travel.
     */
    private int itemViewStartX;
    private int itemViewStartY;
    /**
     * Set when any slide animation starts and cleared when the drop item's animation ends; while
     * true, OnMove is not called.
     */
    private boolean isMoving = false; // 是否在移动
    /**
     * Positions below this count can neither be dragged nor act as drop targets; the default is 0.
     */
    private int unmovableItemNum;
    /**
     * Scale factor of the floating copy, so it is 20 percent larger than the item.
     */
    private double dragScale = 1.2;

    public DragTabGridView(Context context) {
        super(context);
        init(context);
    }

    public DragTabGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragTabGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        isInEditMode();
    }

    /**
     * 按下时记录坐标并设置长按拖动监听
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every down records the raw point and reinstalls the long-click listener, so the listener
        // is in place before a long press can fire.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            windowX = (int) ev.getRawX();
            windowY = (int) ev.getRawY();
            this.setOnItemClickListener(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Outside a drag this does nothing extra, and every event is still passed to super.
        if (dragImageView != null && dragPosition != GridView.INVALID_POSITION) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The floating image goes before onDrop, and releasing disallowIntercept lets
                    // parent views see later gestures again.
                    stopDrag();
                    onDrop(x, y);
                    requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_DOWN:
                    windowX = (int) ev.getRawX();
                    windowY = (int) ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The floating image follows raw screen coordinates, while OnMove takes
                    // view-relative ones because pointToPosition works in grid coordinates.
                    onDrag((int) ev.getRawX(), (int) ev.getRawY());
                    if (!isMoving) {
                        OnMove(x, y);
                    }
                    pointToPosition(x, y);
                    break;

            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 拖动GridView项
     */
    private void onDrag(int x, int y) {
        if (dragImageView != null) {
            // For example, with a down at raw (300, 500), a start of (180, 420) and the finger now
            // at (340, 560), the window moves to (220, 480), the same delta as the finger.
            windowParams.x = x - windowX + itemViewStartX;
            windowParams.y = y - windowY + itemViewStartY;
            windowManager.updateViewLayout(dragImageView, windowParams);
        }
    }

    /**
     * 拖动结束GridView项 更新GridView相应的列表项
     */
    private void onDrop(int x, int y) {
        // dropPosition stays the one OnMove set; the exchange at the end of its animation reads it.
        DragTabGridViewAdapter adapter = (DragTabGridViewAdapter) getAdapter();
        // Sets the adapter's show-drop-item flag and rebinds the visible items.
        adapter.setShowDropItem(true);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(MotionEvent ev) {
        this.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Fixed leading items refuse the long press, and returning false leaves the event
                // unconsumed.
                if (position < unmovableItemNum) {
                    return false;
                }

                startPosition = position;
                dragPosition = position;

                // getChildAt counts only visible children, so the first visible position is
                // subtracted from the adapter position.
                ViewGroup vg = (ViewGroup) DragTabGridView.this.getChildAt(dragPosition - DragTabGridView.this.getFirstVisiblePosition());

                TextView tabNameTv = (TextView) vg.findViewById(R.id.tabNameTv);
                tabNameTv.setSelected(true);
                tabNameTv.setEnabled(false);
                tabNameTv.setTextColor(getResources().getColor(R.color._222));

                itemHeight = vg.getHeight();
                itemWidth = vg.getWidth();

                itemTotalCount = DragTabGridView.this.getCount();
                // 计算行数
                int quotient = itemTotalCount / nColumns;
                Remainder = itemTotalCount % nColumns;
                if (Remainder != 0) {
                    nRows = quotient + 1;
                } else {
                    nRows = quotient;
                }
                if (OnItemViewLongClickListener != null) {
                    OnItemViewLongClickListener.onItemLongClick();
                }
                if (dragPosition != AdapterView.INVALID_POSITION) {
                    // The old cache is destroyed before caching is enabled, so startDrag snapshots
                    // the item's current look.
                    vg.destroyDrawingCache();
                    vg.setDrawingCacheEnabled(true);
                    startDrag(vg); // 开始拖动GridView项
                    updateGridViewOnItemLongClick();
                    // The original cell is hidden while the floating copy stands in for it.
                    vg.setVisibility(INVISIBLE);
                    isMoving = false;
                    // Stops parent views, such as a scrolling container, from taking over the
                    // gesture during the drag.
                    DragTabGridView.this.requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            }

        });
    }

    private void updateGridViewOnItemLongClick() {
        DragTabGridViewAdapter adapter = (DragTabGridViewAdapter) DragTabGridView.this.getAdapter();
        adapter.updateListOnItemLongClick(startPosition);
    }

    public void startDrag(ViewGroup view) {
        // Copies the drawing cache into a bitmap of its own before any window work.
        Bitmap bm = Bitmap.createBitmap(view.getDrawingCache()); // 得到需要的拖动图片

        // Clears any floating image left from an earlier drag before a new one is added.
        stopDrag();

        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // 拖动图片按 dragScale 放大，并保持中心与原项对齐
        windowParams.width = (int) (dragScale * bm.getWidth());
        windowParams.height = (int) (dragScale * bm.getHeight());
        // The image is centred on the item: an item at screen x 100 and 200 px wide becomes 240 px
        // wide at x = 100 - 200 * 0.2 / 2 = 80, so 20 px sticks out on each side.
        windowParams.x = (int) (location[0] - bm.getWidth() * (dragScale - 1) / 2.0);
        windowParams.y = (int) (location[1] - bm.getHeight() * (dragScale - 1) / 2.0);
        itemViewStartX = windowParams.x;
        itemViewStartY = windowParams.y;
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        IBinder token = this.getWindowToken();
        if (token != null) {
            // The panel is tied to this view's window through its token, when the view has one.
            windowParams.token = token;
        }
        // 不能获取焦点，不接收触摸事件，保持屏幕常亮
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm);
        windowManager = (WindowManager) getContext().getSystemService("window");
        windowManager.addView(iv, windowParams);
        dragImageView = iv;
    }

    private void stopDrag() {
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// 高度按内容全部展开
        // AT_MOST with a huge size lets the grid report its full content height instead of
        // scrolling. The shift by 2 keeps the size inside MeasureSpec's size bits, because the top
        // two bits hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public Animation getMoveAnimation(float dx, float dy) {

        // Offsets are fractions of each view's own size. setFillAfter keeps the view at its end
        // point once the 300 ms run finishes.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, dx, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                dy);
        anim.setFillAfter(true);
        anim.setDuration(300);
        return anim;
    }

    // 创建移动动画
    public void OnMove(int x, int y) {

        int moveToPosition = pointToPosition(x, y);

        // INVALID_POSITION is -1, so when unmovableItemNum is above 0 this check already rejects
        // it; the next check covers the case where it is 0.
        if (moveToPosition < unmovableItemNum) {
            return;
        }
        // 数组越界保护
        if (moveToPosition == GridView.INVALID_POSITION) {
            return;
        }

        if (moveToPosition == dragPosition) {
            return;
        }
        // dragPosition is pulled back to startPosition, which only advances once the previous
        // exchange has finished.
        dropPosition = moveToPosition;
        if (dragPosition != startPosition) {
            dragPosition = startPosition;
        }

        int dragOffset;
        if (dragPosition == startPosition || dragPosition != dropPosition) {
            // For example, dragging from 2 over 5 gives an offset of 3, so the three items at 3, 4
            // and 5 slide.
            dragOffset = dropPosition - dragPosition;
        } else {
            dragOffset = 0;
        }

        if (dragOffset == 0) {
            return;
        }

        int itemCount = Math.abs(dragOffset);
        ViewGroup moveView = (ViewGroup) this.getChildAt(dragPosition);

        moveView.setVisibility(INVISIBLE);

        final int horizontalSpacing = getHorizontalSpacing();
        final int verticalSpacing = getVerticalSpacing();

        // One cell step as a fraction of the item size: with spacing 10 and width 100 this is 1.1.
        final float moveValueX = 1 + ((float) horizontalSpacing / (float) itemWidth);
        final float moveValueY = 1 + ((float) verticalSpacing / (float) itemHeight);

        float value_y;
        float value_x;

        for (int i = 0; i < itemCount; i++) {
            if (dragOffset > 0) {

                // Moving forward, each item between the start and the target slides back one cell.
                // An item at the start of a row in a different row wraps up one row and three
                // cells right. With a drag from 2 to 5, item 3 moves x -1.1, item 4 moves y -1.1
                // and x +3.3, and item 5 moves x -1.1.
                holdPosition = dragPosition + i + 1;
                if (dragPosition / nColumns == holdPosition / nColumns || holdPosition % 4 != 0) {
                    value_y = 0.0f;
                    value_x = -moveValueX;
                } else {
                    value_y = -moveValueY;
                    value_x = 3 * moveValueX;
                }

            } else {
                // Moving backward, items slide forward one cell, and an item ending a row in a
                // different row wraps down and three cells left. With a drag from 6 to 3, items 5
                // and 4 move right, while item 3 ((3 + 1) % 4 == 0) drops one row and moves x
                // -3.3.
                holdPosition = dragPosition - i - 1;
                if (dragPosition / nColumns == holdPosition / nColumns || (holdPosition + 1) % 4 != 0) {
                    value_y = 0.0f;
                    value_x = moveValueX;
                } else {
                    value_y = +moveValueY;
                    value_x = -3 * moveValueX;
                }
            }
            ViewGroup moveViewItem = (ViewGroup) this.getChildAt(holdPosition);

            Animation moveAnimation = getMoveAnimation(value_x, value_y);

            moveViewItem.startAnimation(moveAnimation);
            // Only the animation on the target item is recorded, because its end completes the
            // move.
            if (holdPosition == dropPosition) {

                LastAnimationID = moveAnimation.toString();
            }
            moveAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isMoving = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only the target item's animation finishes the move. With a start of 2 and a
                    // drop of 5, the adapter exchanges 2 and 5, both positions become 5, and
                    // further moves are allowed again.
                    if (animation.toString().equalsIgnoreCase(LastAnimationID)) {
                        DragTabGridViewAdapter adapter = (DragTabGridViewAdapter) DragTabGridView.this.getAdapter();
                        adapter.exchange(startPosition, dropPosition);
                        startPosition = dropPosition;
                        dragPosition = dropPosition;
                        isMoving = false;
                    }
                }
            });
        }

    }

    public void setUnmovableItemNum(int unmovableItemNum) {
        // Should be set before dragging, because both the long-press check and OnMove read it.
        this.unmovableItemNum = unmovableItemNum;
    }

    /**
     * item long click listener
     */
    public interface OnItemViewLongClickListener {
        public void onItemLongClick();
    }

    public void setOnItemViewLongClickListener(OnItemViewLongClickListener onItemViewLongClickListener) {
        // The callback runs on each accepted long press, just before the floating image is
        // created.
        this.OnItemViewLongClickListener = onItemViewLongClickListener;
    }

}

/*
 * Wraps a view made by a subclass between a header label and a footer label in a vertical
 * LinearLayout, and turns vertical drags at that view's ends into refreshes. onInterceptTouchEvent
 * takes over a gesture once a move passes the touch slop at a permitted edge, and it records that
 * edge in currentMode. onTouchEvent then sizes that edge's label from the drag and switches state
 * between PULL_TO_REFRESH and RELEASE_TO_REFRESH. A release past the threshold calls startRefresh,
 * which sets REFRESHING and calls the one listener held; touches are refused until
 * onRefreshComplete returns state to RESET and collapses both labels.
 */
package com.zenneto.org.pulltorefresh.library;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A layout holding a refreshable view with a label above and below it. Dragging down at the
 * view's top (or up at its bottom) past a threshold and releasing starts a refresh: the label
 * shows the refreshing text and the listener is called until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which edges may start a pull; mode holds the caller's choice, while currentMode holds the
     * edge of the pull under way or last made.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * A drag moves between PULL_TO_REFRESH and RELEASE_TO_REFRESH; REFRESHING comes from a release
     * past the threshold or setRefreshing; RESET comes back only through onRefreshComplete, which
     * a short release also calls.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /**
     * One callback for either edge; setting it clears any OnRefreshListener2, so startRefresh
     * calls at most one listener.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Separate callbacks per edge; startRefresh picks one by currentMode.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /**
     * Called a few items before the end, so the next page can load before the user gets there.
     */
    public interface OnPreLoadListener {
        void onPreLoad();
    }

    public interface OnScrollChangedListener {
        void onChanged(AbsListView view, int scrollState);
    }

    /**
     * Finger travel is divided by this to give the label height: a 120 px drag opens a 60 px
     * label.
     */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLabel headerLayout;
    private final LoadingLabel footerLayout;
    /**
     * Edges the caller allows; DISABLED makes both touch handlers return false.
     */
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * Picks the label and listener callback used by a refresh; setRefreshing forces
     * PULL_FROM_START.
     */
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private final int touchSlop;
    /**
     * Y at ACTION_DOWN; each drag distance is measured from here, not from the previous move.
     */
    private float initialY;
    private float lastY;
    /**
     * Set once onInterceptTouchEvent starts a pull; while false, onTouchEvent ignores moves and
     * releases.
     */
    private boolean beingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLabel(context, context.getString(com.zenneto.ui.R.string.pull_to_refresh_comment_list_pull_label),
                context.getString(com.zenneto.ui.R.string.pull_to_refresh_comment_list_release_label));
        footerLayout = new LoadingLabel(context, context.getString(com.zenneto.ui.R.string.pull_to_refresh_from_bottom_pull_label2),
                context.getString(com.zenneto.ui.R.string.pull_to_refresh_from_bottom_release_label2));
        // A subclass's createRefreshableView runs inside this constructor, so it must not rely on
        // fields of its own subclass, which are not yet initialized.
        refreshableView = createRefreshableView(context, attrs);
        // The xml attributes reach the inner view too; its copy of this layout's id is dropped.
        if (refreshableView.getId() == getId()) {
            refreshableView.setId(View.NO_ID);
        }
        // Labels start at height 0 and grow only through setLabelHeight, so they take no space
        // until a pull; children end up as header, wrapper, footer at indexes 0 to 2.
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // The refreshable view sits in a FrameLayout (callers give it FrameLayout.LayoutParams).
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Zero height with weight 1 lets the wrapper fill what the labels leave, so an opening
        // label shrinks the content area instead of overflowing.
        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its first content at the top.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when the refreshable view shows its last content at the bottom.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /**
     * True while a pull is being dragged or the refresh label is shown.
     */
    public final boolean isSmoothing() {
        // A label height above 0 also covers a refresh started with its label shown, since that
        // label stays open until onRefreshComplete.
        return beingDragged || headerLayout.getHeight() > 0 || footerLayout.getHeight() > 0;
    }

    /**
     * Scroll state changes; only the list views report them.
     */
    public void addChangeListener(OnScrollChangedListener listener) {
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * The labels of the header (start) and/or footer (end).
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Exactly one flag true returns that label itself; both true or both false return a proxy
        // that forwards each setter to both labels.
        if (includeStart && !includeEnd) {
            return headerLayout;
        }
        if (includeEnd && !includeStart) {
            return footerLayout;
        }
        return new ILoadingLayout() {
            public void setLastUpdatedLabel(CharSequence label) {
                headerLayout.setLastUpdatedLabel(label);
                footerLayout.setLastUpdatedLabel(label);
            }

            public void setLoadingDrawable(Drawable drawable) {
            }

            public void setPullLabel(CharSequence label) {
                headerLayout.setPullLabel(label);
                footerLayout.setPullLabel(label);
            }

            public void setRefreshingLabel(CharSequence label) {
                headerLayout.setRefreshingLabel(label);
                footerLayout.setRefreshingLabel(label);
            }

            public void setReleaseLabel(CharSequence label) {
                headerLayout.setReleaseLabel(label);
                footerLayout.setReleaseLabel(label);
            }

            public void setTextTypeface(Typeface tf) {
                headerLayout.setTextTypeface(tf);
                footerLayout.setTextTypeface(tf);
            }
        };
    }

    /**
     * Shows the refreshing state and calls the listener, as a pull would.
     */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        // Ignored while already refreshing or when pulls are disabled; otherwise it acts as a pull
        // from the start, so OnRefreshListener2 gets onPullDownToRefresh.
        if (!isRefreshing() && mode != Mode.DISABLED) {
            currentMode = Mode.PULL_FROM_START;
            startRefresh(doScroll);
        }
    }

    /**
     * Ends the refresh and hides the label.
     */
    public final void onRefreshComplete() {
        // State goes back to RESET first, so both touch handlers accept the next gesture again.
        state = State.RESET;
        setLabelHeight(headerLayout, 0);
        setLabelHeight(footerLayout, 0);
    }

    private void startRefresh(boolean showLabel) {
        state = State.REFRESHING;
        LoadingLabel label = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        label.setText(label.refreshingLabel);
        // With showLabel false the refreshing text is set but the label keeps its current height,
        // usually 0.
        if (showLabel) {
            setLabelHeight(label, label.refreshHeight());
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No gesture is taken while disabled or refreshing, so the child view scrolls normally.
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture clears beingDragged, so a pull from an earlier gesture never
                // carries over.
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy means dragging down. Example: touchSlop 16 and a finger moved from
                // y=100 to y=130 gives dy=30, a pull from the start if allowed and the child is at
                // its top.
                float dy = event.getY() - initialY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    currentMode = Mode.PULL_FROM_START;
                    beingDragged = true;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    currentMode = Mode.PULL_FROM_END;
                    beingDragged = true;
                }
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, and later events go to
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        // Chosen on every event from currentMode, which onInterceptTouchEvent set when the pull
        // began.
        LoadingLabel label = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    return false;
                }
                lastY = event.getY();
                // Drag toward the pulled edge, clamped at 0 and divided by FRICTION. Example:
                // PULL_FROM_END, initialY 500, lastY 380 gives 120 / 2 = 60 px; dragging back past
                // the start gives 0.
                int pulled = (int) (Math.max(0f, currentMode == Mode.PULL_FROM_END ? initialY - lastY : lastY - initialY) / FRICTION);
                setLabelHeight(label, pulled);
                // The threshold is refreshHeight: at density 2 that is 120 px of label, so the
                // finger must travel 240 px before the state becomes RELEASE_TO_REFRESH.
                state = pulled >= label.refreshHeight() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                label.setText(state == State.RELEASE_TO_REFRESH ? label.releaseLabel : label.pullLabel);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                // Only a release past the threshold refreshes; otherwise onRefreshComplete
                // collapses the label and resets the state.
                if (state == State.RELEASE_TO_REFRESH) {
                    // The label is set to refreshHeight, so a pull longer than the threshold snaps
                    // back to that height.
                    startRefresh(true);
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return false;
        }
    }

    private void setLabelHeight(View label, int height) {
        // The cast holds because each label was added to this LinearLayout with
        // LinearLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) label.getLayoutParams();
        // Skips setLayoutParams when the height is unchanged, so a move that doesn't change the
        // pixel height causes no new layout pass.
        if (lp.height != height) {
            lp.height = height;
            label.setLayoutParams(lp);
        }
    }

    /**
     * The text shown above or below the refreshable view while pulling and refreshing.
     */
    private static class LoadingLabel extends TextView implements ILoadingLayout {
        /**
         * Texts for the three states; the setters only store them, so a change appears at the next
         * state change.
         */
        CharSequence pullLabel;
        CharSequence releaseLabel;
        CharSequence refreshingLabel;

        LoadingLabel(Context context, CharSequence pull, CharSequence release) {
            super(context);
            pullLabel = pull;
            releaseLabel = release;
            // The refreshing text is the same resource for the header and the footer.
            refreshingLabel = context.getString(com.zenneto.ui.R.string.pull_to_refresh_refreshing_label);
            setGravity(Gravity.CENTER);
        }

        int refreshHeight() {
            // 60 dp in pixels, used both as the release threshold and as the height kept open
            // while refreshing.
            return (int) (60 * getResources().getDisplayMetrics().density);
        }

        public void setLastUpdatedLabel(CharSequence label) {
        }

        public void setLoadingDrawable(Drawable drawable) {
        }

        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
        }

        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }

        public void setTextTypeface(Typeface tf) {
            setTypeface(tf);
        }
    }
}

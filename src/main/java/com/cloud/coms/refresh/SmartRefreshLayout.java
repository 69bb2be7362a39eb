/*
 * Lays out one content view with a header placed just above its top edge and a footer just below
 * its bottom edge, then moves all three together by one offset, spinner, applied as translationY.
 * Vertical drags that the content cannot absorb become spinner moves scaled by dragRate. The state
 * field steps from None through pull and release states to Refreshing or Loading, and the matching
 * listener is called at that point. finishRefresh and finishLoadMore put the state back to None
 * and post a runnable that animates the spinner home. The static creators and initializer supply
 * the header, footer and starting settings of each layout built after they are set.
 */
package com.cloud.coms.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.coms.refresh.api.DefaultRefreshFooterCreator;
import com.cloud.coms.refresh.api.DefaultRefreshHeaderCreator;
import com.cloud.coms.refresh.api.DefaultRefreshInitializer;
import com.cloud.coms.refresh.api.RefreshFooter;
import com.cloud.coms.refresh.api.RefreshHeader;
import com.cloud.coms.refresh.api.RefreshLayout;
import com.cloud.coms.refresh.constant.RefreshState;
import com.cloud.coms.refresh.constant.SpinnerStyle;
import com.cloud.coms.refresh.footer.ClassicsFooter;
import com.cloud.coms.refresh.header.ClassicsHeader;
import com.cloud.coms.refresh.listener.OnLoadMoreListener;
import com.cloud.coms.refresh.listener.OnRefreshListener;
import com.cloud.coms.refresh.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content view between a header and a footer. Pulling the content down past the
 * trigger distance refreshes, pulling it up at its end (or scrolling to the end with auto load
 * more) loads more; the listeners are called then, and finishRefresh / finishLoadMore end the
 * states.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Shared by every instance. The initializer is read in the constructor and the creators in
     * ensureComponents, so setting them affects only layouts built, or components created,
     * afterwards.
     */
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;
    private static DefaultRefreshInitializer refreshInitializer;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private View contentView;
    /**
     * Only setState notifies the header and footer of a change. finishRefresh and finishLoadMore
     * assign None directly, and the notification waits for the runnable in reboundLater.
     */
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    /**
     * Pixel sizes, 100 dp and 60 dp by default. They set the header and footer boxes, the spinner
     * held while refreshing or loading, and the release thresholds.
     */
    private int headerHeight;
    private int footerHeight;
    private int reboundDuration = 300;
    /**
     * Scales finger travel into spinner pixels: with 0.5, a 300 px drag moves the content 150 px.
     */
    private float dragRate = 0.5f;
    /**
     * Caps the pull at this multiple of the size. With a 200 px header the spinner stops at 500
     * px, and the same rate bounds a footer pull.
     */
    private float headerMaxDragRate = 2.5f;
    /**
     * The release threshold for refresh is headerHeight times this rate; the footer threshold is
     * footerHeight with no rate.
     */
    private float headerTriggerRate = 1f;
    private boolean enableRefresh = true;
    /**
     * Off by default, but setOnLoadMoreListener turns it on when given a listener.
     */
    private boolean enableLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean enableFooterFollowWhenNoMoreData = false;
    private boolean enableOverScrollDrag = true;
    private boolean disableContentWhenLoading = false;
    /**
     * While set, canPullUp and autoLoadMore both refuse until resetNoMoreData clears it.
     */
    private boolean noMoreData = false;
    /**
     * Only the first id is applied, as a background colour.
     */
    private int[] primaryColorIds;

    /**
     * 内容偏移: >0 下拉露出Header, <0 上拉露出Footer
     */
    private int spinner;
    private final int touchSlop;
    /**
     * downY is moved to the finger when a drag starts, so the spinner counts from there instead of
     * jumping by the touch slop. downX is used only to find the touched child in canScrollUp.
     */
    private float downX, downY;
    /**
     * Set from drag start until up or cancel. onInterceptTouchEvent returns it, so once it is set
     * the layout takes the rest of the gesture from the content.
     */
    private boolean dragging;
    /**
     * The direction is fixed when the drag starts; moving the finger back past the start clamps
     * the spinner to 0 instead of flipping to the other side.
     */
    private boolean pullingDown;
    /**
     * At most one rebound runs; animateSpinner cancels the previous one and starts from wherever
     * it left the spinner.
     */
    private ValueAnimator reboundAnimator;

    /**
     * Used only for headers created later by ensureComponents; layouts that already have a header
     * keep it.
     */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    /**
     * Runs in each later constructor with the new layout, after the default sizes are set, so its
     * setters override them.
     */
    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        refreshInitializer = initializer;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(100);
        footerHeight = dp(60);
        if (refreshInitializer != null) {
            refreshInitializer.initialize(context, this);
        }
    }

    /**
     * Rounds to the nearest pixel: 60 dp at density 1.5 gives 90 + 0.5, which truncates to 90.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first inflated child becomes the content unless setRefreshContent already chose one.
        // The header and footer are appended after it, so it stays at index 0.
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        ensureComponents();
    }

    /**
     * 设置内容视图(代码创建时)
     */
    public void setRefreshContent(View content) {
        // Only the old content is removed; the header and footer keep their places, and the new
        // content goes in at index 0.
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = content;
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ensureComponents();
        // Replaces any scroll-change listener the content view already had.
        watchContentScroll();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Content found in onFinishInflate gets its scroll watcher here, since that path does not
        // call watchContentScroll.
        ensureComponents();
        watchContentScroll();
    }

    /**
     * Creates each component once per layout, from the static creator if set, otherwise a classic
     * one. Repeated calls from inflate, setRefreshContent and attach add nothing more.
     */
    private void ensureComponents() {
        if (refreshHeader == null) {
            refreshHeader = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addView(refreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
            applyPrimaryColor(refreshHeader.getView());
        }
        if (refreshFooter == null) {
            refreshFooter = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(refreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
            applyPrimaryColor(refreshFooter.getView());
            // Passes on a no-more-data flag that may have been set before the footer existed.
            refreshFooter.setNoMoreData(noMoreData);
        }
    }

    private void watchContentScroll() {
        if (contentView == null) {
            return;
        }
        contentView.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the content can still scroll up but not down, that is, when it is
                // scrolled to its end. Content too short to scroll never fires here. autoLoadMore
                // itself still checks enableLoadMore, noMoreData and a None state.
                if (enableAutoLoadMore && v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                    autoLoadMore();
                }
            }
        });
    }

    private void applyPrimaryColor(View view) {
        if (primaryColorIds != null && primaryColorIds.length > 0) {
            view.setBackgroundColor(getResources().getColor(primaryColorIds[0]));
        }
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public RefreshFooter getRefreshFooter() {
        return refreshFooter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured with the parent's specs. The layout takes the content's height
        // unless its height is EXACTLY, and the content's width only when its width is
        // UNSPECIFIED.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (contentView != null) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = contentView.getMeasuredHeight();
            }
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = contentView.getMeasuredWidth();
            }
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The header and footer get the full width and their fixed heights, whatever their
        // LayoutParams say.
        if (refreshHeader != null) {
            refreshHeader.getView().measure(widthSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        if (refreshFooter != null) {
            refreshFooter.getView().measure(widthSpec, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header sits at -headerHeight..0 and the footer at height..height+footerHeight, both
        // outside the bounds; they show only through the translations set in applySpinner.
        int width = r - l;
        int height = b - t;
        if (contentView != null) {
            contentView.layout(0, 0, width, height);
        }
        if (refreshHeader != null) {
            refreshHeader.getView().layout(0, -headerHeight, width, 0);
        }
        if (refreshFooter != null) {
            refreshFooter.getView().layout(0, height, width, height + footerHeight);
        }
        // Reapplies the translations, which depend on heights that may have just changed.
        applySpinner();
    }

    /**
     * The header's translation follows the spinner, so its bottom edge stays on the content's top:
     * at spinner 150 with a 100 px header, it spans 50..150. FixedBehind instead pins the header
     * at 0..headerHeight, or the footer at height-footerHeight..height, whatever the spinner is.
     */
    private void applySpinner() {
        if (contentView != null) {
            contentView.setTranslationY(spinner);
        }
        if (refreshHeader != null) {
            boolean behind = refreshHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind;
            refreshHeader.getView().setTranslationY(behind ? headerHeight : Math.max(spinner, 0));
            // The header is visible only while spinner > 0, and the footer only while spinner < 0.
            refreshHeader.getView().setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
        }
        if (refreshFooter != null) {
            boolean behind = refreshFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind;
            refreshFooter.getView().setTranslationY(behind ? -footerHeight : Math.min(spinner, 0));
            refreshFooter.getView().setVisibility(spinner < 0 ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * No bounds here; the callers clamp the value.
     */
    private void moveSpinner(int value) {
        spinner = value;
        applySpinner();
    }

    private void animateSpinner(int to, final Runnable end) {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        // Starts from the current spinner, so a rebound that follows a cancelled one continues
        // smoothly.
        reboundAnimator = ValueAnimator.ofInt(spinner, to);
        reboundAnimator.setDuration(reboundDuration);
        reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        reboundAnimator.start();
    }

    /**
     * Repeated states are ignored, so the many MOVE events of one pull notify once per change. The
     * header gets None and every state whose name contains "Refresh"; the footer gets None and
     * names containing "Load", for example Loading and PullUpToLoad.
     */
    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null && (newState == RefreshState.None || newState.name().contains("Refresh"))) {
            refreshHeader.onStateChanged(this, newState);
        }
        if (refreshFooter != null && (newState == RefreshState.None || newState.name().contains("Load"))) {
            refreshFooter.onStateChanged(this, newState);
        }
    }

    private boolean canPullDown() {
        // A pull down starts only from None, and only if the view under the initial touch point
        // cannot scroll up.
        return enableRefresh && state == RefreshState.None && contentView != null && !canScrollUp(contentView, downX, downY);
    }

    /**
     * Whether the view, or the child under the point (in the view's coordinates) within it, can
     * still scroll up: a list inside a container content is pulled down only at its top.
     */
    private static boolean canScrollUp(View view, float x, float y) {
        // A 0 px first row makes RecyclerView report an offset at its top: its first row is the sure sign.
        RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view : null;
        // Set only for a RecyclerView whose first laid-out row is adapter position 0 with its top
        // at or below the top padding. In that case canScrollVertically(-1) is ignored and the
        // list counts as at its top.
        boolean atTop = list != null && list.getChildCount() > 0 && list.getChildAdapterPosition(list.getChildAt(0)) == 0
                && list.getChildAt(0).getTop() >= list.getPaddingTop();
        if (!atTop && view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are checked from last to first, so the topmost drawn child under the point
            // wins. The point is moved into that child's frame: at x 50, scrollX 0, left 20 and
            // translationX 10, cx becomes 20. Only that child is searched further, and its answer
            // is returned.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    return canScrollUp(child, cx, cy);
                }
            }
        }
        return false;
    }

    private boolean canPullUp() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None || contentView == null) {
            return false;
        }
        // notFull means the content cannot scroll either way, for example a list shorter than the
        // screen. Pulling up then needs enableLoadMoreWhenContentNotFull; otherwise the content
        // must simply be unable to scroll down.
        boolean notFull = !contentView.canScrollVertically(-1) && !contentView.canScrollVertically(1);
        return !contentView.canScrollVertically(1) && (enableLoadMoreWhenContentNotFull || !notFull);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing or loading with the content disabled, every event is taken before the
        // content sees it.
        if (disableContentWhenLoading && (isRefreshing() || isLoading())) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A drag starts only past the slop, and only in a direction that is allowed now.
                // From then on true is returned, which takes the gesture away from the content.
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    pullingDown = dy > 0;
                    downY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for DOWN keeps the rest of the gesture coming here when no child took it.
        if (!dragging) {
            // The content did not take the gesture: watch it here for a pull.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getY() - downY;
                    if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                        dragging = true;
                        pullingDown = dy > 0;
                        downY = event.getY();
                    }
                    return true;
                default:
                    // An up or cancel without a drag is consumed only while the content is
                    // disabled during loading.
                    return disableContentWhenLoading && (isRefreshing() || isLoading());
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Measured from the downY reset at drag start. A 400 px pull at rate 0.5 gives
                // 200; with a 200 px header and a trigger rate of 1, that reaches
                // ReleaseToRefresh.
                int offset = (int) ((event.getY() - downY) * dragRate);
                offset = pullingDown ? Math.max(offset, 0) : Math.min(offset, 0);
                if (pullingDown && enableRefresh) {
                    offset = Math.min(offset, (int) (headerHeight * headerMaxDragRate));
                    moveSpinner(offset);
                    setState(offset >= headerHeight * headerTriggerRate ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (!pullingDown && enableLoadMore) {
                    // A pull up is floored at -footerHeight times headerMaxDragRate and is ready
                    // to load once it reaches the full footer height.
                    offset = Math.max(offset, (int) (-footerHeight * headerMaxDragRate));
                    moveSpinner(offset);
                    setState(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like up, so a cancelled gesture that was past the threshold
                // still starts the action. Anything short of it returns to None and rebounds to 0.
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    setState(RefreshState.None);
                    animateSpinner(0, null);
                }
                return true;
        }
        return true;
    }

    /**
     * The state is set before the listener runs, so the listener sees isRefreshing() true and may
     * call finishRefresh right away. The spinner settles at headerHeight, keeping the header fully
     * shown.
     */
    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight, null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * The same as startRefresh for the footer: the spinner settles at -footerHeight.
     */
    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight, null);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Starts a refresh; while one is still going (never finished), its listener is called again.
     */
    @Override
    public boolean autoRefresh() {
        // Refused while a pull, release or load is in progress, or when refresh is off. When
        // called again during Refreshing, setState skips the repeat, but the animation and the
        // listener run again.
        if (!enableRefresh || (state != RefreshState.None && state != RefreshState.Refreshing)) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        // Only from None, so calls from scrolling during an active load return false without
        // repeating the callback.
        if (!enableLoadMore || noMoreData || state != RefreshState.None) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Does nothing unless refreshing. onFinish gives the delay in milliseconds before the
        // rebound. The state goes to None at once, so a new pull or autoRefresh may begin during
        // that delay.
        if (state == RefreshState.Refreshing) {
            int delay = refreshHeader != null ? refreshHeader.onFinish(this, true) : 0;
            state = RefreshState.None;
            reboundLater(delay);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            int delay = refreshFooter != null ? refreshFooter.onFinish(this, true) : 0;
            state = RefreshState.None;
            reboundLater(delay);
        }
        return this;
    }

    private void reboundLater(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a new action started during the delay, the spinner is left where that action
                // put it.
                if (state != RefreshState.None) {
                    return;
                }
                if (refreshHeader != null) {
                    // Both components are told None here, since finish bypassed setState.
                    refreshHeader.onStateChanged(SmartRefreshLayout.this, RefreshState.None);
                }
                if (refreshFooter != null) {
                    refreshFooter.onStateChanged(SmartRefreshLayout.this, RefreshState.None);
                }
                animateSpinner(0, null);
            }
        }, delay);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // The finish does nothing unless loading; the flag is set either way and blocks pulls up
        // and autoLoadMore until resetNoMoreData.
        finishLoadMore();
        noMoreData = true;
        if (refreshFooter != null) {
            refreshFooter.setNoMoreData(true);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        if (refreshFooter != null) {
            refreshFooter.setNoMoreData(false);
        }
        return this;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        this.reboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        this.headerHeight = dp(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        this.footerHeight = dp(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        this.disableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        // The ids are kept, so components created later by ensureComponents get the colour too.
        this.primaryColorIds = colorIds;
        if (refreshHeader != null) {
            applyPrimaryColor(refreshHeader.getView());
        }
        if (refreshFooter != null) {
            applyPrimaryColor(refreshFooter.getView());
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        this.enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        this.enableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        this.enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        this.dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        this.headerMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderTriggerRate(float rate) {
        this.headerTriggerRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        // A null listener leaves enableLoadMore as it was; any other listener turns load more on.
        if (listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    /**
     * One object serves both callbacks, so this also turns load more on.
     */
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}

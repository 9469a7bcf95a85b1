/*
 * Builds a pull-to-refresh container. The constructor wraps the subclass's view in a FrameLayout
 * that fills the space and places the mode's header and footer layouts before and after it, where
 * negative padding keeps them out of sight. Touch handling starts a drag only when the wrapped
 * view cannot scroll further toward that end. pullEvent then turns finger travel into a scroll of
 * this container and into the PULL_TO_REFRESH or RELEASE_TO_REFRESH state. A release past the
 * layout's size moves to REFRESHING, which calls the listener. onRefreshComplete, or a pull that
 * ends short, moves to RESET, which animates the scroll back to 0. The state field and currentMode
 * are shared by the touch path, setState and OverscrollHelper.
 */
package com.syrolia.o2o.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.syrolia.o2o.shop.R;

/**
 * Wraps a scrolling view T between a header and a footer LoadingLayout. When T is at an edge, a
 * pull reveals that end's layout; released past the layout's size it refreshes: the layout shows
 * "refreshing" and the OnRefreshListener is called with getCurrentMode() telling the end.
 * onRefreshComplete() hides the layout again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The pull moves the view by the finger distance over this. */
    static final float FRICTION = 2.0f;
    /**
     * Length of every smoothScrollTo animation, both when showing the refreshing layout and when
     * scrolling back to 0.
     */
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    protected T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout, footerLayout;

    private Mode mode;
    /**
     * The end now in use. updateUIForMode sets it from mode, mapping BOTH to PULL_FROM_START, and
     * the end a drag starts from replaces it.
     */
    private Mode currentMode;
    private AnimationStyle loadingAnimationStyle = AnimationStyle.ROTATE;
    /**
     * Starts at RESET; only setState changes it.
     */
    private PullToRefreshState state = PullToRefreshState.RESET;
    private OnRefreshListener<T> onRefreshListener;

    private boolean showViewWhileRefreshing = true;
    private boolean scrollingWhileRefreshingEnabled = false;
    private boolean overScrollEnabled = true;
    /**
     * When false, setHeaderScroll stops showing and hiding the layouts; onReset turns it back on.
     */
    private boolean layoutVisibilityChangesEnabled = true;

    private int touchSlop;
    /**
     * True from the move that passes the slop until up or cancel; while it is true,
     * onInterceptTouchEvent takes every later event from the children.
     */
    private boolean isBeingDragged;
    /**
     * The initial values hold the down point and the last values the latest point. pullEvent
     * measures the pull from the down point, so the slop distance counts toward it.
     */
    private float lastMotionX, lastMotionY, initialMotionX, initialMotionY;
    /**
     * At most one scroll animation runs, because smoothScrollTo cancels the previous one.
     */
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        // Set before init, which keeps a non-null mode when no ptrMode attribute is given.
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context);
        this.mode = mode;
        loadingAnimationStyle = animStyle;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // getPullToRefreshScrollDirection and createRefreshableView run here, inside the
        // constructor and before subclass fields are initialized, so their implementations must
        // not depend on those fields.
        setOrientation(isVertical() ? VERTICAL : HORIZONTAL);
        setGravity(Gravity.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
            // The attribute overrides any mode passed to the constructor.
            mode = Mode.fromIntValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0));
        } else if (null == mode) {
            mode = Mode.PULL_FROM_START;
        }

        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The wrapper gets size 0 with weight 1 along the pull axis, so it takes all the space the
        // header and footer leave.
        super.addView(refreshableViewWrapper, -1, isVertical()
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        // Both layouts are built from the same TypedArray, which must still be open, so this comes
        // before recycle.
        headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START, a);
        footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END, a);

        // Runs after refreshableView exists, because the background attribute is applied to it,
        // and before recycle. updateUIForMode then attaches the layouts for the resolved mode.
        handleStyledAttributes(a);
        a.recycle();
        updateUIForMode();
    }

    /**
     * Creates the wrapped view; called once, from the constructor.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    /**
     * Reads the PullToRefresh styleable; subclasses read their own indices after calling this.
     */
    protected void handleStyledAttributes(TypedArray a) {
        if (a.hasValue(R.styleable.PullToRefresh_ptrRefreshableViewBackground)) {
            refreshableView.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_ptrRefreshableViewBackground));
        }
        showViewWhileRefreshing = a.getBoolean(R.styleable.PullToRefresh_ptrShowViewWhileRefreshing, true);
        overScrollEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrOverScroll, true);
        scrollingWhileRefreshingEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);
    }

    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        // Starts invisible; setHeaderScroll shows it once the scroll moves toward its end.
        LoadingLayout layout = loadingAnimationStyle.createLoadingLayout(context, mode,
                getPullToRefreshScrollDirection(), attrs);
        layout.setVisibility(View.INVISIBLE);
        return layout;
    }

    /**
     * A proxy over the outer layouts of the ends the mode shows.
     */
    protected LoadingLayoutProxy createLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        // An end the mode does not show is left out even when it is asked for.
        if (includeStart && mode.showsHeader()) {
            proxy.addLayout(headerLayout);
        }
        if (includeEnd && mode.showsFooter()) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    /** Sets the image of every loading layout; null shows none. */
    public void setLoadingDrawable(android.graphics.drawable.Drawable drawable) {
        // Only the ends the current mode shows get the drawable. A layout the mode hides keeps its
        // old drawable, even after setMode later shows it.
        createLoadingLayoutProxy(true, true).setLoadingDrawable(drawable);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        // Setting the same mode does nothing, so the layouts are not removed and re-added.
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    /** The end of the current or last pull (PULL_FROM_START or PULL_FROM_END). */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final PullToRefreshState getState() {
        return state;
    }

    public final boolean isRefreshing() {
        // MANUAL_REFRESHING counts as refreshing, so both states block pulls and both are ended by
        // onRefreshComplete.
        return state == PullToRefreshState.REFRESHING || state == PullToRefreshState.MANUAL_REFRESHING;
    }

    public final boolean getShowViewWhileRefreshing() {
        return showViewWhileRefreshing;
    }

    public final boolean isPullToRefreshOverScrollEnabled() {
        return overScrollEnabled;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshingEnabled = enabled;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** Ends the refresh: the layouts reset and scroll out of sight. */
    public final void onRefreshComplete() {
        // Outside a refresh this leaves the view unchanged, so a second or early call has no
        // effect.
        if (isRefreshing()) {
            setState(PullToRefreshState.RESET, false);
        }
    }

    /**
     * Valid only when T is an AbsListView; any other view makes the cast throw ClassCastException.
     */
    public void setAdapter(ListAdapter adapter) {
        ((AbsListView) refreshableView).setAdapter(adapter);
    }

    /**
     * Needs T to be an AdapterView.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        ((AdapterView<?>) refreshableView).setOnItemClickListener(listener);
    }

    /**
     * A T implementing EmptyViewMethodAccessor gets the view through setEmptyViewInternal;
     * otherwise T must be an AdapterView.
     */
    public void setEmptyView(View emptyView) {
        if (refreshableView instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(emptyView);
        } else {
            ((AdapterView<?>) refreshableView).setEmptyView(emptyView);
        }
    }

    protected final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    protected final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    /**
     * Measured size along the pull axis, which is 0 until the layout has been measured.
     */
    protected final int getHeaderSize() {
        return isVertical() ? headerLayout.getMeasuredHeight() : headerLayout.getMeasuredWidth();
    }

    protected final int getFooterSize() {
        return isVertical() ? footerLayout.getMeasuredHeight() : footerLayout.getMeasuredWidth();
    }

    /** Until the next reset, setHeaderScroll leaves the layouts' visibility alone. */
    protected final void disableLoadingLayoutVisibilityChanges() {
        layoutVisibilityChangesEnabled = false;
    }

    private boolean isVertical() {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL;
    }

    private void updateUIForMode() {
        // Removing both first means repeated calls never attach a layout twice. A layout the new
        // mode hides stays detached, and onMeasure detects this through its parent.
        removeView(headerLayout);
        removeView(footerLayout);
        LinearLayout.LayoutParams lp = isVertical()
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mode.showsHeader()) {
            // The header goes before the wrapper at index 0, and the footer after it at the end.
            super.addView(headerLayout, 0, lp);
        }
        if (mode.showsFooter()) {
            super.addView(footerLayout, -1, lp);
        }
        // BOTH has no single end, so PULL_FROM_START stands until a drag picks one.
        // MANUAL_REFRESH_ONLY is kept, and onRefreshing scrolls to the footer for it.
        currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
    }

    /**
     * Negative padding puts the shown layouts just outside the view, so T fills it at scroll 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a layout attached to this view takes space that must be hidden; a detached one adds
        // 0 padding.
        int start = headerLayout.getParent() == this ? -getHeaderSize() : 0;
        int end = footerLayout.getParent() == this ? -getFooterSize() : 0;
        // Padding is set only when it differs, since setPadding requests a new layout; the
        // children are then measured again.
        if (isVertical() && (start != getPaddingTop() || end != getPaddingBottom())) {
            setPadding(0, start, 0, end);
        } else if (!isVertical() && (start != getPaddingLeft() || end != getPaddingRight())) {
            setPadding(start, 0, end, 0);
        } else {
            // The padding is already right, so the first measure stands.
            return;
        }
        // Second measure with the new padding. For example, a header 80 high gives top padding
        // -80, which pushes the header above the visible area.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Scrolls this view so a negative value shows the header and a positive one the footer,
     * within half the view's size.
     */
    protected final void setHeaderScroll(int value) {
        // The limit is the view's size divided by FRICTION. A height of 1000 allows -500 to 500,
        // so a value of -700 becomes -500.
        int max = Math.round((isVertical() ? getHeight() : getWidth()) / FRICTION);
        value = Math.min(max, Math.max(-max, value));
        // A negative value shows the header, a positive one the footer, and exactly 0 hides both.
        // A layout that is already visible stays visible while the value moves to the other side.
        if (layoutVisibilityChangesEnabled) {
            if (value < 0) {
                headerLayout.setVisibility(View.VISIBLE);
            } else if (value > 0) {
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.INVISIBLE);
                footerLayout.setVisibility(View.INVISIBLE);
            }
        }
        if (isVertical()) {
            // Scrolls this container rather than T, so the layouts held outside by the negative
            // padding slide into view.
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
    }

    protected final void smoothScrollTo(int scrollValue) {
        // A new target replaces any running animation, even when no new one starts below.
        if (null != scrollAnimator) {
            scrollAnimator.cancel();
        }
        int from = isVertical() ? getScrollY() : getScrollX();
        // Already at the target: there is no animation and no setHeaderScroll call, so layout
        // visibility stays as it is.
        if (from == scrollValue) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(from, scrollValue);
        scrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame goes through setHeaderScroll, so the clamp and visibility rules
                // apply, and reaching 0 hides both layouts.
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    /**
     * The state is stored first, so the callbacks below already see it.
     */
    final void setState(PullToRefreshState state, boolean doScroll) {
        this.state = state;
        // Any currentMode except PULL_FROM_END, including MANUAL_REFRESH_ONLY, selects the header.
        LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(doScroll);
                break;
            // OVERSCROLLING changes no layout, because OverscrollHelper drives the scroll itself.
            default:
                break;
        }
    }

    /**
     * Shows the refreshing layouts, scrolls to show the pulled end when doScroll, and calls the
     * listener.
     */
    protected void onRefreshing(boolean doScroll) {
        // Every layout the mode shows switches to refreshing, not only the one that was pulled.
        if (mode.showsHeader()) {
            headerLayout.refreshing();
        }
        if (mode.showsFooter()) {
            footerLayout.refreshing();
        }
        if (doScroll) {
            // With showViewWhileRefreshing off, the view scrolls back to 0 and refreshes with no
            // layout shown.
            if (!showViewWhileRefreshing) {
                smoothScrollTo(0);
            } else if (currentMode == Mode.PULL_FROM_END || currentMode == Mode.MANUAL_REFRESH_ONLY) {
                smoothScrollTo(getFooterSize());
            } else {
                smoothScrollTo(-getHeaderSize());
            }
        }
        // The listener runs synchronously, after the scroll animation has started.
        if (null != onRefreshListener) {
            onRefreshListener.onRefresh(this);
        }
    }

    protected void onReset() {
        // Clears the drag state and re-enables visibility changes so the next pull starts fresh.
        // The scroll back to 0 hides both layouts when the animation reaches 0.
        isBeingDragged = false;
        layoutVisibilityChangesEnabled = true;
        headerLayout.reset();
        footerLayout.reset();
        smoothScrollTo(0);
    }

    private boolean isReadyForPullStart() {
        // canScrollVertically(-1) returning false means T is at its top or left edge, so a pull
        // from the start may begin.
        return isVertical() ? !refreshableView.canScrollVertically(-1) : !refreshableView.canScrollHorizontally(-1);
    }

    private boolean isReadyForPullEnd() {
        return isVertical() ? !refreshableView.canScrollVertically(1) : !refreshableView.canScrollHorizontally(1);
    }

    private boolean isReadyForPull() {
        // MANUAL_REFRESH_ONLY shows a footer, but permitsPull excludes it, so that mode is never
        // ready.
        return (mode.showsHeader() && isReadyForPullStart())
                || (mode.showsFooter() && mode.permitsPull() && isReadyForPullEnd());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // In MANUAL_REFRESH_ONLY every event goes to the children.
        if (!mode.permitsPull()) {
            return false;
        }
        int action = event.getActionMasked();
        // Up or cancel ends interception, and onTouchEvent handles the release.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once a drag has started, every later event is taken, so T stops scrolling.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // During a refresh with scrolling disabled, moves are taken from T so it cannot
            // scroll.
            if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
                return true;
            }
            if (isReadyForPull()) {
                float x = event.getX(), y = event.getY();
                // diff is the travel along the pull axis since the down point. lastMotion is not
                // updated until a drag starts, so diff keeps growing until then.
                float diff = isVertical() ? y - lastMotionY : x - lastMotionX;
                float oppositeDiff = isVertical() ? x - lastMotionX : y - lastMotionY;
                // A drag needs travel beyond touchSlop and more travel along the pull axis than
                // across it. With a slop of 16, moving 20 down and 5 across starts a pull, but 20
                // down and 30 across does not.
                if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
                    // A positive diff, with the finger moving down or right, pulls from the start,
                    // and a negative one pulls from the end. For BOTH, each end's edge is checked
                    // again.
                    if (mode.showsHeader() && diff >= 1f && isReadyForPullStart()) {
                        currentMode = Mode.PULL_FROM_START;
                        isBeingDragged = true;
                    } else if (mode.showsFooter() && diff <= -1f && isReadyForPullEnd()) {
                        currentMode = Mode.PULL_FROM_END;
                        isBeingDragged = true;
                    }
                    if (isBeingDragged) {
                        lastMotionX = x;
                        lastMotionY = y;
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_DOWN && isReadyForPull()) {
            // Only a down at a ready edge records the start point, and isBeingDragged is cleared
            // so the new gesture decides afresh.
            lastMotionX = initialMotionX = event.getX();
            lastMotionY = initialMotionY = event.getY();
            isBeingDragged = false;
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPull()) {
            return false;
        }
        // While refreshing with scrolling disabled, all events are consumed and nothing moves.
        if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what makes the later moves of this gesture arrive
                // here.
                if (isReadyForPull()) {
                    lastMotionX = initialMotionX = event.getX();
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    // No child took the gesture, so onInterceptTouchEvent is not asked: start here.
                    onInterceptTouchEvent(event);
                }
                if (isBeingDragged) {
                    lastMotionX = event.getX();
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A release past the threshold refreshes only when a listener is set; without
                    // one, it falls through to the reset below.
                    if (state == PullToRefreshState.RELEASE_TO_REFRESH && null != onRefreshListener) {
                        setState(PullToRefreshState.REFRESHING, true);
                    } else if (isRefreshing()) {
                        smoothScrollTo(0);
                    } else {
                        setState(PullToRefreshState.RESET, false);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Follows the finger: scrolls by the pulled distance and moves between "pull" and "release"
     * as the distance passes the layout's size.
     */
    private void pullEvent() {
        float initial = isVertical() ? initialMotionY : initialMotionX;
        float last = isVertical() ? lastMotionY : lastMotionX;
        boolean end = currentMode == Mode.PULL_FROM_END;
        // Trace for a pull from the start with FRICTION 2: down at 500 and finger at 700 give
        // min(-200, 0) / 2 = -100, which exceeds a header 80 high. Clamping to one side keeps a
        // pull from the end from showing the header when the finger goes back past the down point.
        int newScroll = Math.round((end ? Math.max(initial - last, 0) : Math.min(initial - last, 0)) / FRICTION);
        int layoutSize = end ? getFooterSize() : getHeaderSize();
        setHeaderScroll(newScroll);
        // The scroll still follows the finger during a refresh, but the layout and the state are
        // left alone. A size of 0, before measuring, also skips them.
        if (newScroll != 0 && !isRefreshing() && layoutSize > 0) {
            (end ? footerLayout : headerLayout).onPull(Math.abs(newScroll) / (float) layoutSize);
            // setState runs only when the threshold is crossed, so pullToRefresh or
            // releaseToRefresh fires once per crossing. A distance equal to the size still counts
            // as pull.
            if (state != PullToRefreshState.PULL_TO_REFRESH && layoutSize >= Math.abs(newScroll)) {
                setState(PullToRefreshState.PULL_TO_REFRESH, false);
            } else if (state != PullToRefreshState.RELEASE_TO_REFRESH && layoutSize < Math.abs(newScroll)) {
                setState(PullToRefreshState.RELEASE_TO_REFRESH, false);
            }
        }
    }
}

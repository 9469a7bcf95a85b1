/*
 * Wraps a ListView in the pull-to-refresh base and can place extra loading layouts inside the list
 * itself: a header row at the top and a footer row at the bottom. Styled attributes decide whether
 * these extras exist. The header is attached right away, while the footer container waits for
 * InternalListView.setAdapter to attach it. During a refresh with a non-empty adapter, the in-list
 * layout shows the spinner and the wrapper is scrolled to match; onReset swaps the roles back.
 */
package com.syrolia.o2o.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syrolia.o2o.shop.R;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    /**
     * Read by InternalListView.setAdapter, which attaches it to the list. It stays null when the
     * extras are disabled.
     */
    FrameLayout footerContainer;
    /**
     * Read by InternalListView.onInterceptTouchEvent; false means the inner list never intercepts
     * touches from its rows.
     */
    boolean interceptEnabled = false;

    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    /**
     * Set from the styled attributes. When false, headerLayout and footerLayout stay null, and
     * onRefreshing, onReset and createLoadingLayoutProxy fall back to base behavior.
     */
    private boolean headerFooterEnabled;
    private boolean headerEnabled = true;

    public PullToRefreshListView(Context context) {
        super(context);
        // Each constructor turns off overscroll effects for this wrapper view on API 9 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return createListViewWithId(context, attrs);
    }

    @Override
    protected void handleStyledAttributes(TypedArray a) {
        super.handleStyledAttributes(a);
        // Defaults to true, so the extras are built unless the layout turns them off.
        this.headerFooterEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);

        if (headerFooterEnabled) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            headerLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
            FrameLayout frameLayout = new FrameLayout(getContext());
            headerLayout.setVisibility(View.GONE);
            frameLayout.addView(headerLayout, lp);
            // Hiding headerLayout leaves its FrameLayout row in the list, only collapsed. The row
            // is non-selectable and starts with the layout GONE.
            refreshableView.addHeaderView(frameLayout,null,false);

            // Built here but not added to the list until the first adapter is set.
            footerContainer = new FrameLayout(getContext());
            footerLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_END, a);
            footerLayout.setVisibility(View.GONE);
            footerContainer.addView(footerLayout, lp);

            // enable scrolling while refreshing unless the layout sets it
            if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
                setScrollingWhileRefreshingEnabled(true);
            }
        }
    }

    public void addHeaderView(View view){
        refreshableView.addHeaderView(view);
    }
    @Override
    protected void onRefreshing(final boolean doScroll) {
        ListAdapter adapter = refreshableView.getAdapter();

        // Any one of these four conditions sends control to the base method with the caller's
        // doScroll unchanged.
        if (!headerFooterEnabled || !getShowViewWhileRefreshing() || adapter == null || adapter.isEmpty()) {
            super.onRefreshing(doScroll);
            return;
        }

        /**
         * If we're not showing the Refreshing view, or the list is empty, then
         * the header/footer views won't show so we use the normal method.
         */
        super.onRefreshing(false);
        // The base refresh above ran without its own scroll; any scrolling is done below so that
        // it lines up with the in-list layout instead.
        LoadingLayout originalLoadingLayout, listViewLoadingLayout, oppositeListViewLoadingLayout;
        int selection, scrollToY;

        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                originalLoadingLayout = getFooterLayout();
                listViewLoadingLayout = footerLayout;
                oppositeListViewLoadingLayout = headerLayout;
                // getCount includes header and footer rows, so this index is the footer container
                // once it is attached. For example, 20 items plus a header and a footer give a
                // count of 22 and a selection of 21.
                selection = refreshableView.getCount() - 1;
                // Moves opposite to the header case below. For example, a scroll of 300 with a
                // footer size of 120 gives 180.
                scrollToY = getScrollY() - getFooterSize();
                break;
            case PULL_FROM_START:
            default:
                originalLoadingLayout = getHeaderLayout();
                listViewLoadingLayout = headerLayout;
                oppositeListViewLoadingLayout = footerLayout;
                selection = 0;
                scrollToY = getScrollY() + getHeaderSize();
                break;
        }

        // The wrapper's own layout is left in its pull state, not refreshing, because the in-list
        // copy is the one that animates.
        originalLoadingLayout.show();
        originalLoadingLayout.pullToRefresh();

        // Show the ListView Loading View and set it to refresh.
        oppositeListViewLoadingLayout.setVisibility(View.GONE);
        listViewLoadingLayout.setVisibility(View.VISIBLE);
        listViewLoadingLayout.refreshing();

        // These steps must run in this order: the jump and the selection place the in-list layout
        // where the wrapper's layout was, and smoothScrollTo(0) then animates from there.
        if (doScroll) {
            // We need to disable the automatic visibility changes for now
            disableLoadingLayoutVisibilityChanges();

            // We scroll slightly so that the ListView's header/footer is at the
            // same Y position as our normal header/footer
            setHeaderScroll(scrollToY);

            // Make sure the ListView is scrolled to show the loading
            // header/footer
            refreshableView.setSelection(selection);

            // Smooth scroll as normal
            smoothScrollTo(0);
        }
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        final ListView lv;
        // API 9 and above get the subclass that forwards overScrollBy to OverscrollHelper; older
        // versions get the plain InternalListView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            lv = new InternalListViewSdk9(this, context, attrs);
        } else {
            lv = new InternalListView(this, context, attrs);
        }
        return lv;
    }

    @Override
    protected LoadingLayoutProxy createLoadingLayoutProxy(
            final boolean includeStart, final boolean includeEnd) {
        // Adds each in-list layout to the base proxy only when the extras exist and the current
        // mode shows that end, so the proxy also holds the in-list copy.
        LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);

        if (headerFooterEnabled) {
            Mode mode = getMode();

            if (includeStart && mode.showsHeader()) {
                proxy.addLayout(headerLayout);
            }
            if (includeEnd && mode.showsFooter()) {
                proxy.addLayout(footerLayout);
            }
        }
        return proxy;
    }

    /**
     * Plain pass-through. Unlike the footer container, views added here become selectable list
     * rows; addHeaderView above works the same way.
     */
    public void addFooterView(View view){
        refreshableView.addFooterView(view);
    }

    protected ListView createListViewWithId(Context context, AttributeSet attrs) {
        ListView listView = createListView(context, attrs);
        // Set it to this so it can be used in ListActivity/ListFragment
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void onReset() {
        /**
         * If the extras are not enabled, just call up to super and return.
         */
        if (!headerFooterEnabled) {
            super.onReset();
            return;
        }

        LoadingLayout originalLoadingLayout, listViewLoadingLayout;
        int scrollToHeight, selection;
        boolean scrollLvToEdge;

        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                originalLoadingLayout = getFooterLayout();
                listViewLoadingLayout = footerLayout;
                selection = refreshableView.getCount() - 1;
                scrollToHeight = getFooterSize();
                // True when the last visible position is within one row of the last index. For
                // example, with a selection of 21, a last visible position of 20 gives 1, which is
                // true, while 19 gives 2, which is false.
                scrollLvToEdge = Math.abs(refreshableView.getLastVisiblePosition()
                        - selection) <= 1;
                break;
            case PULL_FROM_START:
            default:
                originalLoadingLayout = getHeaderLayout();
                listViewLoadingLayout = headerLayout;
                // Negative here and positive in the footer case, so the wrapper is shifted toward
                // the edge being reset.
                scrollToHeight = -getHeaderSize();
                selection = 0;
                // The same test at the top: a first visible position of 0 or 1 counts as being at
                // the edge.
                scrollLvToEdge = Math.abs(refreshableView.getFirstVisiblePosition() - selection) <= 1;
                break;
        }

        // If the ListView header loading layout is showing, then we need to
        // flip so that the original one is showing instead
        if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {

            // Resetting the wrapper's layout and hiding the in-list one undoes the swap made by
            // onRefreshing.
            originalLoadingLayout.reset();
            listViewLoadingLayout.setVisibility(View.GONE);

            // Scroll so the View is at the same Y as the ListView header/footer,
            // but only scroll if: we've pulled to refresh, it's positioned correctly
            if (scrollLvToEdge && getState() != PullToRefreshState.MANUAL_REFRESHING) {
                refreshableView.setSelection(selection);
                setHeaderScroll(scrollToHeight);
            }
        }

        // Finally, call up to super
        super.onReset();
    }

    /**
     * Pass-throughs let callers query the inner list without reaching into refreshableView.
     */
    public Adapter getAdapter() {
        return refreshableView.getAdapter();
    }

    public int getFirstVisiblePosition() {
        return refreshableView.getFirstVisiblePosition();
    }

    public int getLastVisiblePosition() {
        return refreshableView.getLastVisiblePosition();
    }
    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        // Final, so subclasses cannot change the vertical direction.
        return Orientation.VERTICAL;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setDivideHeight (int height){
        refreshableView.setDividerHeight(height);
    }


    public void setIntercept(boolean enabled) {
        // Takes effect on the inner list's next onInterceptTouchEvent call.
        interceptEnabled = enabled;
    }

    public void setSelection(int selection) {
        refreshableView.setSelection(selection);
    }
}

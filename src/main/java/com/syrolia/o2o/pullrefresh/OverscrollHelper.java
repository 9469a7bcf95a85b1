/*
 * Maps non-touch over-scroll of the wrapped view onto PullToRefreshBase's own scroll. While the
 * target lies beyond an edge whose layout the mode shows, the view enters OVERSCROLLING and
 * follows the value through setHeaderScroll. Once the target comes back, the state returns to
 * RESET, which scrolls the layout away.
 */
package com.syrolia.o2o.pullrefresh;

/**
 * Turns a fling's over-scroll of the inner view into a short show of the loading layout, which
 * goes back when the inner view's scroll comes back to its edge.
 */
final class OverscrollHelper {

    private OverscrollHelper() {
    }

    static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                             boolean isTouchEvent) {
        // Touch over-scroll is the pull itself, handled by the view's touch events.
        if (isTouchEvent || !view.isPullToRefreshOverScrollEnabled() || view.isRefreshing()) {
            return;
        }
        boolean vertical = view.getPullToRefreshScrollDirection() == Orientation.VERTICAL;
        // Target position relative to the edge: scroll 0 with delta -30 gives -30, beyond the
        // start, which shows the header when the mode has one.
        int newScroll = vertical ? deltaY + scrollY : deltaX + scrollX;
        Mode mode = view.getMode();
        if ((newScroll < 0 && mode.showsHeader()) || (newScroll > 0 && mode.showsFooter() && mode.permitsPull())) {
            if (view.getState() != PullToRefreshState.OVERSCROLLING) {
                view.setState(PullToRefreshState.OVERSCROLLING, false);
            }
            view.setHeaderScroll(newScroll);
        } else if (view.getState() == PullToRefreshState.OVERSCROLLING) {
            // Back at (or past) the edge: hide the layout again.
            view.setState(PullToRefreshState.RESET, false);
        }
    }
}

/*
 * Robolectric test of PullToRefreshListView on the orders page of MyOrderAct, run as "admin"
 * against the TestSupport server. pull() feeds the view one down, two moves and one up event, the
 * way the window would. A short pull must leave the list idle, while a long one must start a
 * refresh from the start and then reset once the reload ends. The order count is checked before
 * and after.
 */
package com.syrolia.o2o.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.activity.MyOrderAct;
import com.syrolia.o2o.shop.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    /** A finger put down at y 100, moved down by distance, lifted: as the window hands it over. */
    private static void pull(PullToRefreshListView view, int distance) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger moves halfway, then all the way, and lifts there: for 400 px the y values are
        // 100, 300, 500, 500.
        float[] ys = {100, 100 + distance / 2f, 100 + distance, 100 + distance};
        for (int i = 0; i < actions.length; i++) {
            // All events share down time 0, and event time i keeps them in order.
            MotionEvent event = MotionEvent.obtain(0, i, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(event);
            // Each event is recycled after dispatch, once the view is done with it.
            event.recycle();
        }
    }

    @Test
    public void pullFromTopReloadsTheOrdersAndCompletes() {
        TestSupport.logIn("admin", "admin123");
        MyOrderAct act = Robolectric.buildActivity(MyOrderAct.class).setup().get();
        // The list is found inside the pager's first page, which holds the first order list.
        PullToRefreshListView view = (PullToRefreshListView) ((ViewPager) act.findViewById(R.id.pager))
                .getChildAt(0).findViewById(R.id.win_activity_goods_list);
        // The admin has eight orders; waiting for them keeps the pulls from acting on an empty
        // list.
        TestSupport.await(() -> view.getRefreshableView().getAdapter().getCount() == 8);

        // 40 px is less than the header's height, so the view must not start refreshing.
        pull(view, 40);
        assertFalse("a pull shorter than the header does not refresh", view.isRefreshing());

        pull(view, 400);
        assertTrue(view.isRefreshing());
        assertEquals(Mode.PULL_FROM_START, view.getCurrentMode());
        // The refresh ends by itself once the reload comes back, leaving the view in RESET with
        // the same eight orders.
        TestSupport.await(() -> !view.isRefreshing());
        assertEquals(PullToRefreshState.RESET, view.getState());
        assertEquals(8, view.getRefreshableView().getAdapter().getCount());
    }
}

/*
 * Robolectric tests of MainActivity's product tab, run as "admin" against the TestSupport server.
 * openMain logs in and builds the activity before each test; the product tab is fragments[1] and
 * the data center fragments[2]. One test lists the on-shelf products, then opens the off-shelf
 * list from a data center prompt and pages through it with pull gestures built by pull(). The
 * other expires the session token so the first load fails, then restores it and retries. pull()
 * and recycledRowDropsTheOldPrice are public static so other tests can drive lists the same way.
 */
package com.syrolia.o2o.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.activity.MainActivity;
import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.SessionManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductListFragmentTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private MainActivity activity;
    private ProductListFragment tab;

    @Before
    public void openMain() {
        TestSupport.logIn("admin", "admin123");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = (ProductListFragment) activity.fragments.get(1);
    }

    /** Lays the screen out at 480x800 and drags the list by 450 px, up (pull at the bottom) or down. */
    public static void pull(View root, PullToRefreshListView list, boolean atBottom) {
        // Without a layout pass the views have no size, and there is nothing to scroll or drag.
        layOut(root);
        ListView rows = (ListView) list.getRefreshableView();
        // Scrolls to the edge the pull starts from, up to 20 steps of 300 px, because a pull
        // starts only at that edge of the list.
        for (int i = 0; i < 20 && rows.canScrollVertically(atBottom ? 1 : -1); i++) {
            rows.scrollListBy(atBottom ? 300 : -300);
        }
        // All events share one down time and advance one millisecond each, so they read as a
        // single gesture.
        long t = SystemClock.uptimeMillis();
        float y = list.getHeight() / 2f;
        // A finger moving up (negative step) pulls at the bottom; 30 moves of 15 px make the 450
        // px drag.
        int step = atBottom ? -15 : 15;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 30; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, y + i * step, 0));
        }
        // The finger lifts where the last move ended, so the full 450 px counts when the gesture
        // is released.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 31, MotionEvent.ACTION_UP, 100, y + 30 * step, 0));
    }

    static void layOut(View root) {
        // EXACTLY fixes the root at 480 by 800 whatever its layout asks for, giving the list a
        // real height for the pull's middle point.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private void openTab() {
        activity.findViewById(R.id.main_tab_product).performClick();
        // The adapter is set once the tab's first load has started, so waiting for it keeps the
        // count checks from hitting null.
        TestSupport.await(() -> tab.adapter != null);
    }

    /** Clicks the data center's product prompt with this name. */
    private void prompt(String name) {
        // The third tab button opens the data center; its prompts can be clicked only once its
        // loading view is gone.
        activity.tabRadioGroup.getChildAt(2).performClick();
        DataCenterFragment center = (DataCenterFragment) activity.fragments.get(2);
        TestSupport.await(() -> center.loadingView != null && center.loadingView.getVisibility() == View.GONE);
        center.getView().findViewById(R.id.btn_product_prompt).performClick();
        GridView prompts = (GridView) center.getView().findViewById(R.id.grid_view);
        // Cells are built fresh from the adapter, so every one is found even if the grid has not
        // laid them out; every cell whose text starts with the name is clicked.
        for (int i = 0; i < prompts.getAdapter().getCount(); i++) {
            View cell = prompts.getAdapter().getView(i, null, prompts);
            // The "|" prefix follows the text format of DataCenterFragmentTest.text.
            if (DataCenterFragmentTest.text(cell).startsWith("|" + name)) {
                cell.performClick();
            }
        }
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        for (Object product : tab.adapter.getItems()) {
            names.append(((Product) product).getName()).append(' ');
        }
        // Names are joined with single spaces and the trailing one is trimmed, e.g. "A B C".
        return names.toString().trim();
    }

    private String text(int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** A row bound to a discounted product, then recycled for a plain one, drops the struck-through price. */
    public static void recycledRowDropsTheOldPrice(ListView list, int discounted, int plain) {
        ListAdapter a = TestSupport.adapterOf(list);
        // A null convertView forces a new row, bound to the discounted product, whose old price
        // must be shown.
        View row = a.getView(discounted, null, list);
        TextView old = row.findViewById(R.id.txt_old_price);
        assertTrue(old.getText().length() > 0);
        // Passing the same row back as convertView is how the list recycles rows; the old TextView
        // must be cleared, or the struck-through price would stay on a plain product.
        a.getView(plain, row, list);
        assertEquals("", old.getText().toString());
    }

    @Test
    public void listsOnShelfThenOffShelfAndPagesByPulling() {
        openTab();
        // The admin's shop has four products on shelf.
        TestSupport.await(() -> tab.adapter.getCount() == 4);
        assertEquals("蓝牙耳机 智能手环 充电宝 手机壳", names());
        recycledRowDropsTheOldPrice((ListView) tab.listView.getRefreshableView(), 0, 1);
        assertEquals("上架中商品", text(R.id.txt_title));
        assertEquals("品牌 (3)", text(R.id.txt_summary1));

        // The data center's "off shelf" prompt shows this tab with ten of its eleven.
        prompt("未上架商品");
        // The prompt switches tabs, so the wait also needs this tab visible; the first page holds
        // ten of the eleven off-shelf products.
        TestSupport.await(() -> tab.adapter.getCount() == 10 && tab.isVisible());
        assertEquals("未上架商品", text(R.id.txt_title));
        View root = activity.getWindow().getDecorView();
        pull(root, tab.listView, true);
        // A pull at the bottom loads the next page, whose only product becomes index 10.
        TestSupport.await(() -> tab.adapter.getCount() == 11);
        assertEquals("耳机转接头", ((Product) tab.adapter.getItem(10)).getName());

        pull(root, tab.listView, true);
        // With all eleven loaded, a further pull at the bottom only shows a toast.
        assertEquals("亲! 没有更多了", ShadowToast.getTextOfLatestToast());
        // Advances the main looper by a second, running work posted with delays up to then, so the
        // earlier pull has settled before the next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(root, tab.listView, false);
        // A pull from the top reloads only the first page, so the count drops back to ten.
        TestSupport.await(() -> tab.adapter.getCount() == 10);
        assertEquals("平板电脑", ((Product) tab.adapter.getItem(0)).getName());
    }

    @Test
    public void failedLoadOffersRetry() {
        // A bad token makes the first load fail, showing the retry message in place of the list.
        SessionManager.getInstance().setToken("expired");
        openTab();
        // The loading view's second child is its message text.
        TextView message = (TextView) tab.loadingView.getChildAt(1);
        TestSupport.await(() -> message.getText().toString().equals("加载失败，点击重试"));
        assertEquals(View.GONE, tab.listView.getVisibility());

        // Putting back the logged-in account's token makes the retry succeed.
        SessionManager.getInstance().setToken(com.syrolia.o2o.account.AppSession.account.getToken());
        tab.loadingView.performClick();
        TestSupport.await(() -> tab.adapter.getCount() == 4);
        assertEquals(View.VISIBLE, tab.listView.getVisibility());
        assertEquals(View.GONE, tab.loadingView.getVisibility());
    }
}

/*
 * Tests the order screens. MyOrderAct opens on a chosen status tab and titles its tabs with
 * counts. An order row rebinds its nested item list, and ShippingListAct handles the pick-up code.
 * text() flattens a view tree into "|"-prefixed TextView texts in child order, so one contains()
 * check can match a whole row. views() collects every view with an id in the same order. loaded()
 * waits for a tab's loading view to hide before its rows are read. The tall screen qualifier gives
 * the lists room to lay out several rows at once.
 */
package com.syrolia.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.model.OrderInfo;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;

import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrderActTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    @Before
    public void logIn() {
        TestSupport.logIn("admin", "admin123");
    }

    /**
     * Depth first: a TextView yields "|" plus its text, a ViewGroup yields its children's results
     * in child order, and any other view yields "". For example, a row holding TextViews "a" and
     * "b" gives "|a|b".
     */
    private static String text(View v) {
        if (v instanceof TextView) {
            return "|" + ((TextView) v).getText();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /**
     * Pre-order: v is added before its descendants. Index 0 in out is therefore the match that
     * comes first in the tree, which the tests take as the first row shown.
     */
    private static void views(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The tab's order list once loaded. */
    private static View loaded(Fragment tab) {
        // The loading view is looked up once and awaited until GONE. The tab's whole view is
        // returned only after that, so the rows it holds are the loaded ones.
        View loading = tab.getView().findViewById(R.id.view_loading11);
        TestSupport.await(() -> loading.getVisibility() == View.GONE);
        return tab.getView();
    }

    @Test
    public void statusTabListsItsOrdersWithTheCountsInTheTitles() {
        // The status extra picks the tab that opens. The test reads fragments index 3, so the
        // extra and the index must name the same tab.
        MyOrderAct act = Robolectric.buildActivity(MyOrderAct.class, new Intent().putExtra("status", 3)).setup().get();
        String t = text(loaded(act.fragments.get(3)));
        assertTrue(t, t.contains("|订单号 :202612080004|") && t.contains("|套餐|平板电脑|x1|1960.00||手机壳|x1|39.00||合计：|1999.00"));
        assertTrue(t, t.contains("|订单号 :202611200005|") && !t.contains("202612050003"));
        // Only some tab titles carry a count in parentheses. This checks that the titles were
        // rewritten from the loaded data.
        assertEquals("|全部|待付款(1)|待发货(2)|已发货", text(act.findViewById(R.id.tabs)));

        ((ViewPager) act.findViewById(R.id.pager)).setCurrentItem(1);
        t = text(loaded(act.fragments.get(1)));
        assertTrue(t, t.contains("|订单号 :202612010001|") && !t.contains("202612080004"));
    }

    /** The order row that holds a view. */
    private static View row(View v) {
        // Climbs the parent chain from v until it reaches the first view whose id is 666666. That
        // view is passed back below as the row to recycle, so the climb must stop at the adapter's
        // row and not at an inner layout.
        while (v.getId() != 666666) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void aRecycledRowOfAnOrderWithoutItemsShowsNone() {
        MyOrderAct act = Robolectric.buildActivity(MyOrderAct.class, new Intent().putExtra("status", 0)).setup().get();
        View tab = loaded(act.fragments.get(0));
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.win_activity_goods_list)).getRefreshableView();
        ObjectListAdapter orders = (ObjectListAdapter) TestSupport.adapterOf(list);
        // Appends an order whose buyItems list is empty. It becomes the adapter's last position.
        orders.addItem(new Gson().fromJson("{\"orderNo\":\"1\",\"buyItems\":[]}", OrderInfo.class), true);
        // Position 0 is a seeded order with items, so the nested list of this fresh row has a
        // non-zero count.
        View row = orders.getView(0, null, list);
        ListView items = row.findViewById(R.id.listView);
        assertTrue(items.getCount() > 0);
        // Rebinding the same row object to the appended empty order must empty the nested list
        // rather than keep the first order's items.
        orders.getView(orders.getCount() - 1, row, list);
        assertEquals(0, items.getCount()); // the count the item list lays out
    }

    @Test
    public void pickupCodeRefusedWhenWrongOrEmptyAndAcceptedWhenRight() {
        ShippingListAct act = Robolectric.buildActivity(ShippingListAct.class).setup().get();
        View sending = loaded(act.fragments.get(0));
        List<View> inputs = new ArrayList<>();
        List<View> submits = new ArrayList<>();
        views(sending, R.id.txt_inputTakeNo, inputs);
        views(sending, R.id.btn_submit, submits);
        // Two submit buttons mean two orders wait for pick-up. The indexOf check fixes their
        // order, so index 1 is the row of order 202612030002.
        assertEquals(2, submits.size());
        assertTrue(text(sending).indexOf("202612050003") < text(sending).indexOf("202612030002"));

        // An empty code is refused locally and the toast appears at once. A wrong code goes to the
        // server, so its toast is awaited.
        submits.get(1).performClick();
        assertEquals("提货码不能为空 ！", ShadowToast.getTextOfLatestToast());
        ((EditText) inputs.get(1)).setText("908172");
        submits.get(1).performClick();
        TestSupport.await(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) inputs.get(1)).setText("561234");
        // The right code is submitted, and before the server answers the same row is rebound to
        // position 0. The input must be cleared by the rebind, and the success must still remove
        // the order that was submitted, not the one now bound to the row.
        submits.get(1).performClick();
        // before the answer, the row is scrolled away and bound to the other order
        ListView list = ((PullToRefreshListView) sending.findViewById(R.id.win_activity_goods_list)).getRefreshableView();
        TestSupport.adapterOf(list).getView(0, row(submits.get(1)), list);
        assertEquals("", ((EditText) inputs.get(1)).getText().toString());
        TestSupport.await(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(text(sending).contains("202612030002"));
        assertTrue(text(sending).contains("202612050003"));

        ((ViewPager) act.findViewById(R.id.pager)).setCurrentItem(1);
        String sent = text(loaded(act.fragments.get(1)));
        assertTrue(sent, sent.contains("|提货单号：202612030002|") && sent.contains("|收件人：13900000102|"));
        assertTrue(sent, sent.contains("|状态：已提货"));

        List<View> phones = new ArrayList<>();
        views(sending, R.id.btn_phone, phones);
        // The first remaining row's phone button starts an ACTION_DIAL intent whose tel: URI holds
        // that order's number.
        phones.get(0).performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000103", dial.getDataString());

        // The views are collected again because the list was rebuilt after the order left. The old
        // references may belong to rows that now show other orders.
        inputs.clear(); // every order to send can be completed with its code
        views(sending, R.id.txt_inputTakeNo, inputs);
        ((EditText) inputs.get(0)).setText("730415");
        submits.clear();
        views(sending, R.id.btn_submit, submits);
        submits.get(0).performClick();
        TestSupport.await(() -> !text(sending).contains("202612050003"));
    }
}

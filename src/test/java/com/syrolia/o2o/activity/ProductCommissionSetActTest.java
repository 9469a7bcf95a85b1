/*
 * Tests the commission screen reached from product management. One tab lists products that have a
 * commission and the other lists those without. Selected rows, or the select-all checkbox, feed
 * the scale-rate and custom-rate screens or the cancel button. setUp opens the screen from the
 * intent the real button starts and waits until both tabs hold the seeded split. tabs() renders
 * both tabs as "id:commission ... | id ..." so a test can compare the whole state in one string.
 * Rows are tapped only after rows() forces a layout, since a ListView has no child rows until it
 * is laid out.
 */
package com.syrolia.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.fragment.CommissionFragment;
import com.syrolia.o2o.fragment.ProductListFragmentTest;
import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.shop.R;

import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductCommissionSetActTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private ProductCommissionSetAct activity;
    /**
     * Fragment index 0 is the tab of products that have a commission.
     */
    private CommissionFragment with;
    /**
     * Fragment index 1 is the tab of products without one.
     */
    private CommissionFragment without;

    @Before
    public void openFromProductManagement() {
        TestSupport.logIn("admin", "admin123");
        ProductManageAct manage = Robolectric.buildActivity(ProductManageAct.class).setup().get();
        manage.findViewById(R.id.btn_product_commission).performClick();
        activity = Robolectric.buildActivity(ProductCommissionSetAct.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        with = (CommissionFragment) activity.fragments.get(0);
        without = (CommissionFragment) activity.fragments.get(1);
        // The seed has three products with a commission and a first page of ten without.
        TestSupport.await(() -> tabs().equals("1:10.0 3:5.0 5:100.0 | 2 4 6 7 8 9 10 11 12 13"));
    }

    /** Both tabs: the products with their commission, then those without. */
    private String tabs() {
        StringBuilder s = new StringBuilder();
        for (Product p : with.products) {
            s.append(p.getId()).append(':').append(p.getComission()).append(' ');
        }
        s.append('|');
        for (Product p : without.products) {
            s.append(' ').append(p.getId());
        }
        return s.toString();
    }

    /** Lays the screen out and returns the rows of a list. */
    private static ListView rows(View root, View list) {
        // Exact 480×800 specs followed by layout() make the ListView create its visible child
        // rows, so getChildAt below returns real rows. Only rows that fit in 800 px exist.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return (ListView) ((PullToRefreshListView) list).getRefreshableView();
    }

    private ListView tapRows(CommissionFragment tab, int count) {
        ListView list = rows(activity.getWindow().getDecorView(), tab.getView().findViewById(R.id.list_view));
        for (int i = 0; i < count; i++) {
            // getChildAt counts header views too, so the offset skips them. i = 0 is the first
            // product row.
            list.getChildAt(list.getHeaderViewsCount() + i).performClick();
        }
        return list;
    }

    @Test
    public void rateSetOnAllWithoutMovesThemToTheCommissionTab() {
        // The cancel button shows only on the tab of products that have a commission. Switching to
        // the other tab hides it.
        assertEquals(View.VISIBLE, activity.cancelSetButton.getVisibility());
        activity.viewPager.setCurrentItem(1);
        assertEquals(View.GONE, activity.cancelSetButton.getVisibility());
        // The checkbox selects the tab's loaded rows; the result below shows all ten moved.
        activity.findViewById(R.id.checkbox).performClick();
        activity.findViewById(R.id.btn_scale_set).performClick();
        ScaleSetComissionAct scale = Robolectric.buildActivity(ScaleSetComissionAct.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText rate = (EditText) scale.findViewById(R.id.edit_rate);
        // A rate of 150 is refused with a toast and the screen stays open. The later rate of 10 is
        // accepted.
        rate.setText("150");
        scale.findViewById(R.id.btn_save).performClick();
        assertEquals("佣金比例输入错误!", ShadowToast.getTextOfLatestToast());
        assertFalse(scale.isFinishing());

        rate.setText("10");
        scale.findViewById(R.id.btn_save).performClick();
        // Both tabs reload asynchronously and in either order. Waiting on only one side could read
        // the other before it reloads. The tab without commissions now shows its next products, 14
        // and 15.
        TestSupport.await(() -> tabs().endsWith("| 14 15") && !with.products.isEmpty()); // both tabs reload, in either order
        assertEquals("1:10.0 2:29.9 3:5.0 4:3.9 5:100.0 6:2.9 7:1.9 8:4.9 9:12.9 10:25.9 | 14 15", tabs());
        // The checkbox is deselected once the save is done.
        assertFalse(activity.checkbox.isSelected());

        // the tab now mixes discounted and plain products, in each list that shows them
        activity.viewPager.setCurrentItem(0);
        ListView list = rows(activity.getWindow().getDecorView(), with.getView().findViewById(R.id.list_view));
        // The same recycled-row check is applied to every list that shows these products: this
        // tab, the scale screen's list and the custom screen's list.
        ProductListFragmentTest.recycledRowDropsTheOldPrice(list, 0, 1);
        activity.findViewById(R.id.checkbox).performClick();
        activity.findViewById(R.id.btn_scale_set).performClick();
        scale = Robolectric.buildActivity(ScaleSetComissionAct.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ProductListFragmentTest.recycledRowDropsTheOldPrice((ListView) scale.findViewById(R.id.goods_listview), 0, 1);
        activity.findViewById(R.id.btn_custom_set).performClick();
        CustomSetComissionAct custom = Robolectric.buildActivity(CustomSetComissionAct.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ProductListFragmentTest.recycledRowDropsTheOldPrice(rows(custom.getWindow().getDecorView(), custom.findViewById(R.id.goods_listview)), 0, 1);
    }

    @Test
    public void customSetRefusesBadEntriesThenSavesEach() {
        // The German locale writes decimals with a comma, so rate parsing and display run under a
        // non-dot separator. The finally block sets the US locale again so later tests are
        // unaffected even if an assertion fails.
        Locale.setDefault(Locale.GERMANY); // a comma for the decimal point
        try {
            customSet();
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    private void customSet() {
        // Selects the first two rows of the commission tab, products 1 and 3.
        tapRows(with, 2);
        activity.findViewById(R.id.btn_custom_set).performClick();
        CustomSetComissionAct custom = Robolectric.buildActivity(CustomSetComissionAct.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = rows(custom.getWindow().getDecorView(), custom.findViewById(R.id.goods_listview));
        EditText first = (EditText) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.edit_comisson);
        EditText second = (EditText) list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.edit_comisson);
        second.setText("3");
        // Both 200 and an empty entry are refused with the same toast and the screen stays open.
        // The second entry keeps 3 throughout.
        for (String bad : new String[]{"200", ""}) {
            first.setText(bad);
            custom.findViewById(R.id.btn_save).performClick();
            assertEquals("佣金输入错误!", ShadowToast.getTextOfLatestToast());
            assertFalse(custom.isFinishing());
        }
        first.setText("7");
        custom.findViewById(R.id.btn_save).performClick();
        // Products 1 and 3 take the entered commissions, 7 and 3, and product 5 keeps 100.
        TestSupport.await(() -> tabs().startsWith("1:7.0 3:3.0 5:100.0 |"));
    }

    @Test
    public void aFullLastPageEndsThePagingAndKeepsItsRows() {
        activity.viewPager.setCurrentItem(1);
        // Products 2 and 4 are selected and move out. The reloaded tab then holds 6 through 15,
        // exactly ten rows, a full page.
        ListView list = tapRows(without, 2);
        activity.findViewById(R.id.btn_scale_set).performClick();
        ScaleSetComissionAct scale = Robolectric.buildActivity(ScaleSetComissionAct.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) scale.findViewById(R.id.edit_rate)).setText("10");
        scale.findViewById(R.id.btn_save).performClick();
        TestSupport.await(() -> tabs().endsWith("| 6 7 8 9 10 11 12 13 14 15"));
        // Pulling from the end asks for the next page. The server has no more products, so the
        // toast appears and the ten rows stay.
        ProductListFragmentTest.pull(activity.getWindow().getDecorView(), (PullToRefreshListView) without.getView().findViewById(R.id.list_view), true);
        TestSupport.await(() -> "亲! 没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, TestSupport.adapterOf(list).getCount());
    }

    @Test
    public void cancelMovesTheSelectionToTheTabWithout() {
        // Product 1 is selected and cancelled. It joins the other tab, whose first page of ten
        // becomes 1, 2, 4, 6–12, so 13 drops past the page end.
        tapRows(with, 1);
        activity.findViewById(R.id.btn_cancel_set).performClick();
        TestSupport.await(() -> tabs().equals("3:5.0 5:100.0 | 1 2 4 6 7 8 9 10 11 12"));
    }
}

/*
 * Robolectric tests of MainActivity's home tab, run against the TestSupport server. Each test logs
 * a user in, builds the activity, waits for the cards to load, then reads their texts or clicks
 * their buttons. The expected names, counts and phone numbers come from the server's data for that
 * user, so "manager" and "admin" see different cards and buttons. Several cards reuse ids such as
 * txt_month and txt_account, so a view is first found by a button unique to its card and then
 * narrowed with card(). Started activities are read from the Robolectric shadow; they are never
 * run.
 */
package com.syrolia.o2o.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.activity.GeneralizeTargetSettingAct;
import com.syrolia.o2o.activity.MainActivity;
import com.syrolia.o2o.activity.ShippingListAct;
import com.syrolia.o2o.shop.R;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * A rule field is built anew for every test instance, so each test gets its own server
     * fixture, set up before the test and torn down after it.
     */
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    /**
     * Every test account's password is its name plus "123", so "manager" logs in with
     * "manager123".
     */
    private static MainActivity home(String user) {
        TestSupport.logIn(user, user + "123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cards arrive after setup returns; btn_turnLeft sits on the task card, so waiting for
        // it keeps the reads below from finding null views.
        TestSupport.await(() -> main.findViewById(R.id.btn_turnLeft) != null);
        return main;
    }

    private static String text(View card, int id) {
        // Throws if the id is missing in that subtree (null) or is not a TextView, which fails the
        // test at the exact lookup.
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The card holding the view with this id: its root, a child of the list's header. */
    private static ViewGroup card(MainActivity main, int id) {
        // Starts from a view that must sit inside the list's header; if it does not, the climb
        // reaches the root and getParent() gives null.
        View v = main.findViewById(id);
        // Climbs until the grandparent is the list, so v ends up as the header's direct child: for
        // a button inside card root, inside header, inside list, the loop stops at the card root.
        while (((View) v.getParent().getParent()).getId() != android.R.id.list) {
            v = (View) v.getParent();
        }
        return (ViewGroup) v;
    }

    @Test
    public void homeTabShowsTheShopsCardsForTheOwner() {
        MainActivity main = home("manager");
        // The title is searched from the decor view because it lies outside the list's cards.
        assertEquals("星光数码体验店", text(main.getWindow().getDecorView(), R.id.txt_title));
        // The counters are cells of a grid; the second cell (index 1) is the on-shelf product
        // count.
        ViewGroup counter = (ViewGroup) ((ViewGroup) main.findViewById(R.id.gridview)).getChildAt(1);
        assertEquals("上架商品 4", text(counter, R.id.txt_type_name) + " " + text(counter, R.id.txt_count));
        assertEquals("蓝牙耳机", text(card(main, R.id.btn_tuiguang), R.id.txt_name));
        assertEquals("APP推广", text(card(main, R.id.btn_turnLeft), R.id.txt_promotion_name));
        assertEquals("40", text(card(main, R.id.btn_turnLeft), R.id.txt_promotion_count));
        assertEquals("13900000102", text(card(main, R.id.btn_before_month), R.id.txt_account));

        // The share link is copied to the clipboard; the check uses endsWith because text may come
        // before the link.
        main.findViewById(R.id.btn_promotion_shop_url).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(true, clip.getPrimaryClip().getItemAt(0).getText().toString()
                .endsWith("http://127.0.0.1:18080/share/shop/1001"));
        // For the shop owner the sent-orders button is hidden, while the target-setting button
        // below is live.
        assertEquals(View.GONE, main.findViewById(R.id.btn_show_my_sendedorders).getVisibility());
        main.findViewById(R.id.btn_promotion_setting).performClick();
        // getNextStartedActivity hands back the intent the click recorded and removes it from the
        // shadow's queue.
        assertEquals(GeneralizeTargetSettingAct.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sentOrdersAreRole3sAndTargetSettingIsNot() {
        MainActivity main = home("admin");
        // For "admin" the whole card that holds the target-setting button is gone, not just the
        // button.
        assertEquals(View.GONE, card(main, R.id.btn_promotion_setting).getVisibility());
        main.findViewById(R.id.btn_show_my_sendedorders).performClick();
        assertEquals(ShippingListAct.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taskMonthSwitchLoadsTheMonthBeforeButNoFutureMonth() {
        MainActivity main = home("manager");
        ViewGroup tasks = card(main, R.id.btn_turnLeft);
        // Calendar.MONTH counts from 0, hence the +1 in the labels; in January, add(-1) also moves
        // the year back, so the label names December of the year before.
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        String label = before.get(Calendar.YEAR) + "年" + (before.get(Calendar.MONTH) + 1) + "月";
        tasks.findViewById(R.id.btn_turnLeft).performClick();
        // The task card's label includes the year, and the count changes from this month's 40 to
        // 60 for the month before.
        TestSupport.await(() -> text(tasks, R.id.txt_month).equals(label));
        assertEquals("60", text(tasks, R.id.txt_promotion_count));

        ViewGroup users = card(main, R.id.btn_next_month);
        users.findViewById(R.id.btn_before_month).performClick();
        // The users card shows only the month, with no year, in its label.
        TestSupport.await(() -> text(users, R.id.txt_month).equals((before.get(Calendar.MONTH) + 1) + "月"));
        // Remembered so the wait below can tell when the refresh has replaced the previous month's
        // list.
        String shown = text(users, R.id.txt_account);
        ((HomeFragment) main.fragments.get(0)).onRefresh(null); // a pull down shows this month's users again
        TestSupport.await(() -> !text(users, R.id.txt_account).equals(shown));
        // After the refresh the card shows this month again, whose first user is the same number
        // the first test reads.
        assertEquals("13900000102", text(users, R.id.txt_account));
        users.findViewById(R.id.btn_next_month).performClick();
        TestSupport.await(() -> true);
        // Moving past the current month is refused with a toast, and the label stays on the
        // current month.
        assertEquals("月份不能大于当前月", ShadowToast.getTextOfLatestToast());
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(users, R.id.txt_month));
    }
}

/*
 * Steps HistoryStatisticsAct through months as a logged-in manager and checks the promotion count
 * shown for each. The current month is loaded first, a move into the future is refused with a
 * toast, and two steps back show one month with data and one with none. Finally the month-picker
 * dialog jumps to January, where the loading view shows the no-history message instead of a list.
 */
package com.syrolia.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.shop.R;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryStatisticsActTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private static String count(HistoryStatisticsAct act) {
        // Reads the promotion count from the first visible row of the history list.
        return ((TextView) act.historyListView.getChildAt(0).findViewById(R.id.txt_promotion_count)).getText().toString();
    }

    @Test
    public void historyOfTwoMonthsAndNothingBeforeTheFirst() {
        TestSupport.logIn("manager", "manager123");
        HistoryStatisticsAct act = Robolectric.buildActivity(HistoryStatisticsAct.class).setup().get();
        TestSupport.await(() -> act.loadingView.getVisibility() == View.GONE);
        assertEquals("40", count(act));
        act.findViewById(R.id.btn_next_month).performClick();
        // Moving past the current month is refused with a toast, and the screen stays on the
        // current month.
        assertEquals("未来不可以预知,请勿选择!", ShadowToast.getTextOfLatestToast());

        Calendar month = Calendar.getInstance();
        // Each pass steps back one month: the first expects a count of 60, and the second (null)
        // expects an empty list.
        for (String progress : new String[]{"60", null}) {
            month.add(Calendar.MONTH, -1);
            // Calendar months are 0-based, so the label adds 1; MONTH 2 gives "3月", matching the
            // text the screen shows.
            String label = (month.get(Calendar.MONTH) + 1) + "月";
            act.findViewById(R.id.btn_before_month).performClick();
            TestSupport.await(() -> label.equals(act.monthText.getText().toString()));
            if (progress != null) {
                assertEquals(progress, count(act));
            } else {
                assertEquals(0, act.historyListView.getAdapter().getCount());
            }
        }
        act.findViewById(R.id.btn_more).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView months = picker.getWindow().getDecorView().findViewById(R.id.grid_view);
        // Grid position 0 is January; picking it closes the dialog before that month loads.
        months.getAdapter().getView(0, null, months).performClick(); // January
        assertFalse(picker.isShowing());
        TestSupport.await(() -> "1月".equals(act.monthText.getText().toString()));
        TextView message = (TextView) act.loadingView.getChildAt(1);
        // With no history for the chosen month, the loading view stays visible and carries the
        // empty message.
        assertEquals(View.VISIBLE, act.loadingView.getVisibility());
        assertEquals("暂无历史提供统计", message.getText().toString());
    }
}

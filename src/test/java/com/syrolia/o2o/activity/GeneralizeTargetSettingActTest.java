/*
 * Checks the target-setting screen for a manager. Targets load from the server into read-only
 * fields; the reset button unlocks them, and saving locks them again. A fresh instance must then
 * show the saved value. A second test forces a load failure by swapping in an invalid token, then
 * restores the token and taps the loading view to retry.
 */
package com.syrolia.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.SessionManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneralizeTargetSettingActTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    @Before
    public void logIn() {
        TestSupport.logIn("manager", "manager123");
    }

    private static GeneralizeTargetSettingAct open() {
        GeneralizeTargetSettingAct act = Robolectric.buildActivity(GeneralizeTargetSettingAct.class).setup().get();
        // The edit fields exist only once the targets have loaded, so their presence signals that
        // loading has finished.
        TestSupport.await(() -> act.findViewById(R.id.edit_task_value) != null);
        return act;
    }

    @Test
    public void postTargetsSavedAreSeenAgainAfterReload() {
        GeneralizeTargetSettingAct act = open();
        TextView save = (TextView) act.findViewById(R.id.btn_save_set);
        EditText first = (EditText) act.findViewById(R.id.edit_task_value);
        // Saved state: the button reads as already saved, and the first field is disabled.
        assertEquals("已经保存", save.getText().toString());
        assertFalse(first.isEnabled());

        act.findViewById(R.id.btn_reset_set).performClick();
        // Reset only unlocks the fields; the button switches to its save-settings label.
        TestSupport.await(first::isEnabled);
        assertEquals("保存指标设置", save.getText().toString());
        first.setText("321");
        save.performClick();
        // Completion of the save shows as the field becoming disabled again after the server
        // accepted "321".
        TestSupport.await(() -> !first.isEnabled());
        assertEquals("已经保存", save.getText().toString());

        // A second instance loads from the server again, so "321" there proves it was stored and
        // not just kept in the first screen.
        GeneralizeTargetSettingAct again = open();
        EditText reloaded = (EditText) again.findViewById(R.id.edit_task_value);
        assertEquals("321", reloaded.getText().toString());
        assertFalse(reloaded.isEnabled());
    }

    @Test
    public void failedLoadIsRetried() {
        String token = SessionManager.getInstance().getToken();
        // The real token is kept and put back after the failure, so the retry can succeed.
        SessionManager.getInstance().setToken("expired");
        GeneralizeTargetSettingAct act = Robolectric.buildActivity(GeneralizeTargetSettingAct.class).setup().get();
        // Child 1 of the loading view is its message text, which switches to the failure text when
        // the load fails.
        TextView message = (TextView) act.loadingView.getChildAt(1);
        TestSupport.await(() -> "加载失败，稍后在试".equals(message.getText().toString()));
        SessionManager.getInstance().setToken(token);
        act.loadingView.performClick();
        TestSupport.await(() -> act.findViewById(R.id.edit_task_value) != null);
        assertEquals(View.GONE, act.loadingView.getVisibility());
    }
}

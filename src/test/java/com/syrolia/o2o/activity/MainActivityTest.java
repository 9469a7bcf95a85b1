/*
 * Robolectric tests of the main screen run against the local test server rule. After logging in,
 * the chat session manager's group names fill in from the server and the settings tab replaces the
 * first tab's fragment. A launch with the conflict extra clears the chat user and shows a dialog;
 * confirming that dialog finishes every open activity. setUp empties the shared group collections
 * before each test.
 */
package com.syrolia.o2o.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.fragment.SettingsFragment;
import com.syrolia.o2o.shop.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    @Before
    public void setUp() {
        TestSupport.logIn("admin", "admin123");
        // Both collections live in a process-wide singleton. Clearing them means the await below
        // can only pass once this activity's own load has refilled them, not from an earlier
        // test's data.
        ChatSessionManager.getInstance().groupNames.clear();
        ChatSessionManager.getInstance().groupLists.clear();
    }

    @Test
    public void groupsLoadAndTabsSwitch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await(() -> !ChatSessionManager.getInstance().groupNames.isEmpty());
        assertTrue(ChatSessionManager.getInstance().groupNames.contains("VIP会员"));
        assertTrue(main.fragments.get(0).isVisible());

        main.findViewById(R.id.main_tab_setting).performClick();
        // fragments index 3 is the fragment of the settings tab. Its visibility is awaited because
        // the switch need not finish within the click.
        TestSupport.await(() -> main.fragments.get(3).isVisible());
        assertSame(SettingsFragment.class, main.tabController.getCurrentFragment().getClass());
        assertFalse(main.fragments.get(0).isVisible());
    }

    @Test
    public void conflictDialogOkClosesAllActivities() {
        // A chat login makes getCurrentUser non-null first, so the assertion below shows that the
        // conflict launch cleared it.
        EMChatManager.getInstance().login("conflict_test", "pwd", null);
        // LoginAct is started before MainActivity so the test can check that confirming the dialog
        // finishes this earlier activity too, not only the one showing the dialog.
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("conflict", true))
                .setup().get();
        assertNull(EMChatManager.getInstance().getCurrentUser());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> !dialog.isShowing());
        assertTrue(main.isFinishing() && login.isFinishing());
    }
}

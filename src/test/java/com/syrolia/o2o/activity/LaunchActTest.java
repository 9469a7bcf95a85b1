/*
 * Tests LaunchAct at startup. Every start first offers an update, and the launcher then goes on to
 * exactly one next screen. Declining with a saved session leads to MainActivity and connects chat.
 * Accepting shows download progress up to 100% and then, with no session, goes to the login
 * screen.
 */
package com.syrolia.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.shop.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchActTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    /**
     * Holds the launcher started by startUntilOffer, which next() then inspects.
     */
    private LaunchAct launch;

    @Before
    public void setUp() {
        // Each test starts with no in-memory account and chat logged out.
        AppSession.account = null;
        EMChatManager.getInstance().logout(null);
    }

    /** Starts the launcher and waits for the update dialog, checking it offers the server's version. */
    private Dialog startUntilOffer() {
        launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到最新版本V1.1.0, 是否更新?", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        return dialog;
    }

    /** The screen the start goes on to, checking the launch screen starts exactly one. */
    private String next() {
        TestSupport.await(() -> launch.isFinishing());
        Intent intent = shadowOf(launch).getNextStartedActivity();
        // A second started intent must not exist, proving the launcher started exactly one screen.
        assertNull(shadowOf(launch).getNextStartedActivity());
        return intent.getComponent().getClassName();
    }

    @Test
    public void savedSessionGoesToMainAndConnectsChat() {
        TestSupport.logIn("admin", "admin123");
        // The login is saved, but the in-memory account is cleared, so the launcher must restore
        // it from the stored session.
        AppSession.account = null;
        startUntilOffer().findViewById(R.id.btn_cancel).performClick();
        assertEquals(MainActivity.class.getName(), next());
        // The chat login uses the shop id and user id joined by underscores, with "_1" appended.
        assertEquals(AppSession.account.getShopId() + "_" + AppSession.account.getUserId() + "_1",
                EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void acceptedUpdateDownloadsWithPercentThenGoesOn() {
        startUntilOffer().findViewById(R.id.btn_update).performClick();
        assertEquals(LoginAct.class.getName(), next());
        // The progress text must have reached 100% before the launcher moves on.
        assertEquals("正在为您下载最新版本请稍候(100%)", launch.updatePercentView.getText().toString());
    }
}

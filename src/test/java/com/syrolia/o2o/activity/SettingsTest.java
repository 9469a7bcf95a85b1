/*
 * Tests the settings tab as the manager account. It covers a password change through the account
 * screen, notification switches that survive reopening, and clearing chat data through a dialog.
 * open() follows whatever intent a click starts and builds that activity, so a test can walk a
 * chain of screens without naming their classes. login() runs a LoginRequest against the test
 * server and returns the code the result waits for. The tests treat 0 as accepted.
 */
package com.syrolia.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.request.LoginRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private MainActivity main;

    /** Manager logged in, main screen on the settings tab. */
    @Before
    public void setUp() {
        TestSupport.logIn("manager", "manager123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_setting).performClick();
        // The settings fragment's views appear after the tab click takes effect. Waiting for the
        // about button guarantees that the buttons open() clicks exist.
        TestSupport.await(() -> main.findViewById(R.id.btn_about_us) != null);
    }

    /** Clicks the view and starts the screen it asks for. */
    private static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity class comes from the intent's component. asSubclass throws if that class is
        // not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static int login(String password) {
        LoginRequest request = new LoginRequest("manager", password);
        TestSupport.Result result = new TestSupport.Result();
        request.setCallback(result);
        request.execute();
        return result.await();
    }

    private static void submit(Activity act, String old, String password, String confirm) {
        ((EditText) act.findViewById(R.id.edit_old_password)).setText(old);
        ((EditText) act.findViewById(R.id.edit_password)).setText(password);
        ((EditText) act.findViewById(R.id.edit_password_confirm)).setText(confirm);
        act.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void passwordChangedOnlyWithTheRightOldOneAndConfirmation() throws Exception {
        Activity account = open(main, R.id.btn_account_manage);
        assertEquals("李主管", ((TextView) account.findViewById(R.id.txt_account_name)).getText().toString());
        Activity change = open(account, R.id.btn_change_pwd);

        // A mismatched confirmation is caught locally with an immediate toast. A wrong old
        // password needs the server's answer, so that toast is awaited and the screen must stay
        // open.
        submit(change, "manager123", "newpass88", "newpass99");
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        submit(change, "wrong", "newpass88", "newpass88");
        TestSupport.await(() -> "网络不佳,修改失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        submit(change, "manager123", "newpass88", "newpass88");
        TestSupport.await(change::isFinishing);
        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        // The session stores the repeated MD5 hash of the new password, not the plain text. The
        // server then refuses the old password and accepts the new one.
        assertEquals(Md5Util.hashRepeatedly("newpass88"), AppSession.loadUserInfo(change).getPassword());
        assertNotEquals(0, login("manager123"));
        assertEquals(0, login("newpass88"));
    }

    @Test
    public void notificationSwitchKeptWhenReopened() throws Exception {
        Activity first = open(main, R.id.btn_notification_settings);
        // The order switch is toggled once, so it ends checked. The sleep switch is toggled twice,
        // so it ends as it started. The feedback switch is not touched.
        first.findViewById(R.id.cbx_order).performClick();
        first.findViewById(R.id.cbx_sleep).performClick();
        first.findViewById(R.id.cbx_sleep).performClick();
        // The first screen is finished and a new one is built, so the states seen below must come
        // from storage, not from the old views.
        first.finish();

        Activity again = open(main, R.id.btn_notification_settings);
        assertTrue(((CheckBox) again.findViewById(R.id.cbx_order)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cbx_sleep)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cbx_feedback)).isChecked());
    }

    private static void chatWith(String member) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.addBody(new TextMessageBody("你好"));
        msg.setReceipt(member);
        EMChatManager.getInstance().sendMessage(msg, null);
    }

    @Test
    public void clearDataEmptiesTheListAndDeletesMessagesWhenAsked() throws Exception {
        // Connecting and then deleting every conversation leaves only the two conversations
        // started below.
        ChatSessionManager.getInstance().connect();
        EMChatManager.getInstance().deleteAllConversation();
        chatWith("1001_101_1");
        chatWith("1001_102_1");
        Activity clear = open(main, R.id.btn_clear_data);

        clear.findViewById(R.id.btn_clear_chat).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves both conversations in place.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, EMChatManager.getInstance().getAllConversations().size());

        clear.findViewById(R.id.btn_clear_chat).performClick();
        // The click goes to the dialog object captured earlier. The screen must therefore show
        // that same instance again for this to work.
        dialog.findViewById(R.id.btn_clear_list).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(EMChatManager.getInstance().getAllConversations().isEmpty());
        // Clearing the list empties the conversation list but keeps the stored messages: one
        // message is still found in the first member's conversation.
        assertEquals(1, EMChatManager.getInstance().getConversation("1001_101_1").getMsgCount());

        clear.findViewById(R.id.btn_clear_chat).performClick();
        dialog.findViewById(R.id.btn_clear_all).performClick();
        assertTrue(EMChatManager.getInstance().getAllConversations().isEmpty());
        // Clearing all also deletes the messages, so the second member's conversation has none.
        assertEquals(0, EMChatManager.getInstance().getConversation("1001_102_1").getMsgCount());
    }
}

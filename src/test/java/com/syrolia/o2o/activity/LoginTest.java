/*
 * Tests LoginAct and logout end to end against the test server. A good login is stored in
 * AppSession, sets a token, logs chat in and opens MainActivity. Logout from the settings tab
 * clears all of that and returns to the login screen. Empty fields and a wrong password each show
 * their own toast, leave the login screen open, and store nothing.
 */
package com.syrolia.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.SessionManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    @Before
    public void loggedOut() {
        // Each test starts with no in-memory account and chat logged out.
        AppSession.account = null;
        EMChatManager.getInstance().logout(null);
    }

    private static LoginAct login(String userName, String password) {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) act.findViewById(R.id.edit_username)).setText(userName);
        ((EditText) act.findViewById(R.id.edit_password)).setText(password);
        act.findViewById(R.id.btn_login).performClick();
        return act;
    }

    @Test
    public void loginIsKeptUntilLogout() {
        LoginAct act = login("admin", "admin123");
        // Success shows as the login screen finishing.
        TestSupport.await(act::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The login is stored, so loading the session back gives the user name that was typed.
        assertEquals("admin", AppSession.load(act).getLoginUserName());
        assertFalse(SessionManager.getInstance().getToken().isEmpty());
        assertTrue(EMChat.getInstance().isLoggedIn());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_setting).performClick();
        TestSupport.await(() -> main.findViewById(R.id.btn_logout) != null);
        main.findViewById(R.id.btn_logout).performClick();
        // Logout asks for confirmation first; btn_done confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        assertTrue(main.isFinishing());
        assertEquals(LoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logout clears the in-memory account, the stored session, the token and the chat login.
        assertNull(AppSession.account);
        assertNull(AppSession.load(main));
        assertEquals("", SessionManager.getInstance().getToken());
        assertFalse(EMChat.getInstance().isLoggedIn());
    }

    @Test
    public void emptyFieldOrWrongPasswordIsToldAndNothingElseHappens() {
        login("", "admin123");
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        login("admin", "");
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        LoginAct act = login("admin", "wrong");
        // The two empty-field toasts appear at once; the wrong-password toast comes only after the
        // server replies, making three in all.
        TestSupport.await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("用户名或密码错误!", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        // A failed login starts no screen and leaves no session or token behind.
        assertNull(shadowOf(act).getNextStartedActivity());
        assertNull(AppSession.load(act));
        assertEquals("", SessionManager.getInstance().getToken());
    }
}

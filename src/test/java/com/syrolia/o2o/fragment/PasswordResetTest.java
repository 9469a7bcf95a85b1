/*
 * Robolectric test of the password reset path on LoginAct, against the TestSupport server. It
 * moves from the login fragment to the forget-password form, the code check and the new-password
 * form, then back to login. Each step waits through shown() until the next fragment is added and
 * visible, and enters text straight into its EditTexts. Finally it sends LoginRequests itself to
 * prove the old password now fails and the new one works.
 */
package com.syrolia.o2o.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.activity.LoginAct;
import com.syrolia.o2o.request.LoginRequest;
import com.syrolia.o2o.shop.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    /**
     * Set at the start of the test; shown() reads it, so the activity must be built before any
     * fragment is looked up.
     */
    private LoginAct act;

    private <T extends Fragment> T shown(Class<T> type) {
        // Fragments are looked up by their class name as tag; waiting first for the fragment to
        // exist, then for it to be unhidden, covers both a new fragment and one shown again after
        // being hidden.
        TestSupport.await(() -> act.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        T fragment = type.cast(act.getSupportFragmentManager().findFragmentByTag(type.getName()));
        TestSupport.await(() -> !fragment.isHidden());
        return fragment;
    }

    private static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static void type(Fragment fragment, int id, String text) {
        ((EditText) view(fragment, id)).setText(text);
    }

    /**
     * Runs the request outside the UI and blocks until its callback reports; a result of 0 is
     * success, as the last assertion shows.
     */
    private static int login(String password) {
        LoginRequest request = new LoginRequest("manager", password);
        TestSupport.Result result = new TestSupport.Result();
        request.setCallback(result);
        request.execute();
        return result.await();
    }

    @Test
    public void codeFromServerSetsNewPassword() {
        act = Robolectric.buildActivity(LoginAct.class).setup().get();
        LoginFragment login = shown(LoginFragment.class);
        // Going to the form, back, and to it again must reuse the fragments: the container then
        // holds just two children, with the login fragment hidden rather than removed.
        view(login, R.id.btn_forget_password).performClick();
        view(shown(ForgetPasswordFragment.class), R.id.tab_header_left_bt).performClick();
        view(shown(LoginFragment.class), R.id.btn_forget_password).performClick();
        ForgetPasswordFragment forget = shown(ForgetPasswordFragment.class);
        assertEquals(2, ((ViewGroup) act.findViewById(R.id.login_fragment_main)).getChildCount());
        assertTrue(login.isHidden());

        type(forget, R.id.edit_phone, "13800000002");
        // Next stays disabled until both the phone and the user name are filled in.
        assertFalse(view(forget, R.id.btn_next).isEnabled());
        type(forget, R.id.edit_username, "manager");
        assertTrue(view(forget, R.id.btn_next).isEnabled());
        view(forget, R.id.btn_next).performClick();
        VerifyFragment verify = shown(VerifyFragment.class);
        // The code the server sent is read straight off the fragment, because no real SMS arrives
        // in the test.
        String first = verify.sms.authCode;
        view(verify, R.id.tab_header_left_bt).performClick();
        // Going back and asking again makes the server issue a new code; the wait ends only when
        // the code fragment is shown again with a different code.
        view(shown(ForgetPasswordFragment.class), R.id.btn_next).performClick();
        TestSupport.await(() -> !verify.isHidden() && !first.equals(verify.sms.authCode));

        // The first code no longer counts once a new one has been sent, so it is rejected with a
        // toast.
        type(verify, R.id.edit_code, first);
        view(verify, R.id.btn_next).performClick();
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.edit_code, verify.sms.authCode);
        view(verify, R.id.btn_next).performClick();

        ResetPasswordFragment reset = shown(ResetPasswordFragment.class);
        // Passwords that differ by one character are refused before anything is sent.
        type(reset, R.id.edit_password, "fresh123");
        type(reset, R.id.edit_password_confirm, "fresh124");
        view(reset, R.id.btn_submit).performClick();
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edit_password_confirm, "fresh123");
        view(reset, R.id.btn_submit).performClick();
        // A successful reset returns to the login fragment and then shows the success toast.
        shown(LoginFragment.class);
        assertEquals("找回密码成功!", ShadowToast.getTextOfLatestToast());
        // The old password "manager123" must now fail with a nonzero result.
        assertNotEquals(0, login("manager123"));
        assertEquals(0, login("fresh123"));
    }
}

/*
 * Hosts the login flow in one fragment container and switches between the fragments according to
 * handler message codes: 100 shows login, 101 opens the main screen and finishes, 102 shows forgot
 * password, 103 shows verification and 104 shows password reset. The four fragments are created
 * once in initFragments and reused on every switch. For codes 103 and 104, the SMSMessage in
 * msg.obj reaches the target fragment either as message 1000 or as an "SMS" argument bundle,
 * depending on what switchFragment returns.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.syrolia.o2o.model.SMSMessage;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

public class LoginAct extends BaseActivity
{
    private com.syrolia.o2o.fragment.LoginFragment loginFragment;

    private com.syrolia.o2o.fragment.ResetPasswordFragment resetPasswordFragment;
    private com.syrolia.o2o.fragment.VerifyFragment verifyFragment;
    private com.syrolia.o2o.fragment.ForgetPasswordFragment forgetPasswordFragment;
    private void initFragments()
    {
        loginFragment = new com.syrolia.o2o.fragment.LoginFragment();
        resetPasswordFragment = new com.syrolia.o2o.fragment.ResetPasswordFragment();
        verifyFragment = new com.syrolia.o2o.fragment.VerifyFragment();
        forgetPasswordFragment = new com.syrolia.o2o.fragment.ForgetPasswordFragment();
        switchFragment(R.id.login_fragment_main, loginFragment);
    }

    public static void start(Activity context)
    {
        Intent intent = new Intent(context, LoginAct.class);
        ViewUtils.startActivity(intent, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_login_main);
        initFragments();
    }

    @Override
    protected void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 100: // 显示登入页面
                switchFragment(R.id.login_fragment_main, loginFragment);
                break;
            case 101:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case 102:
                switchFragment(R.id.login_fragment_main, forgetPasswordFragment);
                break;
            case 103:
                // When switchFragment returns true, the SMS data goes to the fragment as message
                // 1000. Otherwise it is stored as the "SMS" argument, for the fragment to read
                // from its arguments.
                if (switchFragment(R.id.login_fragment_main, verifyFragment))
                {
                    verifyFragment
                            .createMessage(1000, msg.obj).sendToTarget();
                }
                else
                {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SMS", (SMSMessage) msg.obj);
                    verifyFragment.setArguments(bundle);
                }
                break;
            case 104:
                // Follows the same handoff as code 103, aimed at the reset password fragment.
                if (switchFragment(R.id.login_fragment_main, resetPasswordFragment))
                {
                    resetPasswordFragment.createMessage(1000, msg.obj)
                            .sendToTarget();
                }
                else
                {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SMS", (SMSMessage) msg.obj);
                    resetPasswordFragment.setArguments(bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish()
    {
        super.finish();
    }
}

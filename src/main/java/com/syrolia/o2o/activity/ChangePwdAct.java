/*
 * Checks the three password fields and sends the change for the logged-in user. onCreate wires
 * each field to its own watcher, which is given this activity so it can reach the fields. It also
 * wires the back and submit buttons. submit validates the entries, then builds an
 * UpdatePasswordRequest, attaches a ChangePwdCallback that carries the new password, and runs the
 * request.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.request.UpdatePasswordRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Changes the account's password: the old one, then the new one twice. The watchers cut each
 * field at 16 characters; ChangePwdCallback reports the result.
 */
public class ChangePwdAct extends BaseActivity implements View.OnClickListener {

    Context context;
    /**
     * Package-visible so the watchers, which hold this activity, can read and rewrite the fields.
     */
    EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChangePwdAct.class);
        ViewUtils.startActivity(intent, activity);
    }

    private void submit() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        // The confirm field is not tested for empty here; it must equal the new password, which
        // has already passed this test.
        if ("".equals(oldPassword) || "".equals(newPassword)) {
            ViewUtils.showToast("密码不能为空！");
        } else if (!newPassword.equals(confirmPasswordInput.getText().toString())) {
            ViewUtils.showToast("两次输入的密码不一致！");
        } else {
            // The arguments go in this order: user name, new password, old password.
            // AppSession.account must be set.
            UpdatePasswordRequest request = new UpdatePasswordRequest(
                    AppSession.account.getUserName(), newPassword, oldPassword);
            // The callback is given the new password along with this activity before the request
            // runs.
            request.setCallback(new ChangePwdCallback(this, newPassword));
            request.execute(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.win_change_pwd);
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_title)).setText("修改密码");
        oldPasswordInput = (EditText) findViewById(R.id.edit_old_password);
        newPasswordInput = (EditText) findViewById(R.id.edit_password);
        confirmPasswordInput = (EditText) findViewById(R.id.edit_password_confirm);
        oldPasswordInput.addTextChangedListener(new ChangePwdOldTextWatcher(this));
        newPasswordInput.addTextChangedListener(new ChangePwdNewTextWatcher(this));
        confirmPasswordInput.addTextChangedListener(new ChangePwdConfirmTextWatcher(this));
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }
}

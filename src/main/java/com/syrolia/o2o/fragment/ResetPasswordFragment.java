/*
 * Gets the recovery SMSMessage from the "SMS" argument or from a later message 1000, then collects
 * a new password twice. When both entries match, it sends SetPasswordRequest with the message's
 * user name and authCode and passes the outcome to ResetPasswordCallback. PasswordWatcher and
 * PasswordConfirmWatcher receive this fragment so they can drive submitButton. The back button
 * sends message 100 to the host activity.
 */
package com.syrolia.o2o.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrolia.o2o.activity.BaseActivity;
import com.syrolia.o2o.model.SMSMessage;
import com.syrolia.o2o.request.SetPasswordRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Last step of password recovery: a new password typed twice is set for the SMSMessage's user
 * with its code. The watchers enable submit while both fields have text.
 */
public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {

	SMSMessage sms;
	TextView submitButton;
	EditText passwordEdit, confirmEdit;

	private void submit() {
		String password = passwordEdit.getText().toString();
		// The comparison is exact and untrimmed, so a trailing space in only one field makes the
		// entries differ.
		if (!password.equals(confirmEdit.getText().toString())) {
			ViewUtils.showToast("两次输入的密码不一致！");
		} else {
			// sms must already be set by initViewsWithArgs or message 1000 before a submit.
			SetPasswordRequest request = new SetPasswordRequest(sms.userName, password, sms.authCode);
			request.setCallback(new ResetPasswordCallback(this));
			request.execute(getActivity());
		}
	}

	@Override
	protected void initViews() {
		((TextView) findView(R.id.tab_header_title)).setText("重置密码");
		findView(R.id.tab_header_left_bt).setOnClickListener(this);
		submitButton = (TextView) findView(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		submitButton.setEnabled(false);
		passwordEdit = (EditText) findView(R.id.edit_password);
		confirmEdit = (EditText) findView(R.id.edit_password_confirm);
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
		confirmEdit.addTextChangedListener(new PasswordConfirmWatcher(this));
	}

	@Override
	protected void initViewsWithArgs(Bundle arg) {
		// initViews runs first so the fields exist before the SMS argument is read.
		initViews();
		sms = (SMSMessage) arg.getSerializable("SMS");
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1000) {
			sms = (SMSMessage) msg.obj;
			// A new SMSMessage clears both fields, so a password typed under the old code is not
			// sent with the new code.
			passwordEdit.setText("");
			confirmEdit.setText("");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.win_login_reset;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tab_header_left_bt:
			((BaseActivity) getActivity()).createEmptyMessage(100).sendToTarget();
			break;
		case R.id.btn_submit:
			submit();
			break;
		}
	}
}

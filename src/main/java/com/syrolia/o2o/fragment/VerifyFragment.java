/*
 * Holds the SMSMessage from the "SMS" argument or from message 1000, shows its phone number, and
 * compares the typed code with its authCode. A match sends message 104 carrying that same
 * SMSMessage to the host activity; the back button sends message 102. Each new SMSMessage clears
 * the code field, so a code typed for an earlier message is not checked against the new one.
 */
package com.syrolia.o2o.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrolia.o2o.activity.BaseActivity;
import com.syrolia.o2o.model.SMSMessage;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Second step of password recovery: the code typed must equal the one the code request returned;
 * then the SMSMessage goes on to the reset step as message 104.
 */
public class VerifyFragment extends BaseFragment implements View.OnClickListener {

	SMSMessage sms;
	EditText codeEdit;

	private void setSms(SMSMessage message) {
		sms = message;
		codeEdit.setText("");
		ViewUtils.setText((TextView) findView(R.id.txt_phone), "验证码已发送至" + sms.phoneNumber);
	}

	@Override
	protected void initViews() {
		((TextView) findView(R.id.tab_header_title)).setText("验证手机");
		findView(R.id.tab_header_left_bt).setOnClickListener(this);
		findView(R.id.btn_next).setOnClickListener(this);
		codeEdit = (EditText) findView(R.id.edit_code);
	}

	@Override
	protected void initViewsWithArgs(Bundle arg) {
		initViews();
		// initViews must come first, because setSms writes to codeEdit and to the phone text view.
		setSms((SMSMessage) arg.getSerializable("SMS"));
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1000)
			setSms((SMSMessage) msg.obj);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.win_login_verify;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tab_header_left_bt:
			((BaseActivity) getActivity()).createEmptyMessage(102).sendToTarget();
			break;
		case R.id.btn_next:
			// The code is trimmed before both checks, so surrounding spaces still match. A blank
			// entry gets its own toast before authCode is consulted.
			String code = codeEdit.getText().toString().trim();
			if ("".equals(code)) {
				ViewUtils.showToast("请输入验证码！");
			} else if (!code.equals(sms.authCode)) {
				ViewUtils.showToast("验证码错误！");
			} else {
				((BaseActivity) getActivity()).createMessage(104, sms).sendToTarget();
			}
			break;
		}
	}
}

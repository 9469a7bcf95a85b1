/*
 * First step of password recovery, where the user enters a phone number and a username. Watcher
 * classes keep the clear buttons and the Next button in step with the two fields. Next validates
 * the phone, checks the username and sends a SecurityCodeRequest with the value 7. On completion,
 * SmsCallback hands the phone, username and returned code to the activity as message 103. The back
 * button sends message 100.
 */
package com.syrolia.o2o.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrolia.o2o.activity.BaseActivity;
import com.syrolia.o2o.request.SecurityCodeRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordFragment extends BaseFragment implements View.OnClickListener {

	private ImageView backButton;
	TextView nextButton;
	EditText phoneEdit, usernameEdit;
	ImageView clearPhoneButton, clearUsernameButton;
	/**
	 * Required phone length. PhoneWatcher and UsernameWatcher also cut their fields to this many
	 * characters.
	 */
	public static int phoneLength = 11;

	private void submit() {
		// Both values are trimmed first, so surrounding spaces affect neither the length test nor
		// the empty check.
		String phone = phoneEdit.getText().toString().trim();
		String username = usernameEdit.getText().toString().trim();
		// Accepts exactly eleven digits starting with 13, 145, 147, 15 followed by any digit but
		// 4, 17 or 18. For example, 138 plus eight digits matches, while 140 plus eight digits
		// does not.
		Pattern pattern = Pattern.compile("^((13[0-9])|(14[5,7])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(phone);
		if (phone.length() < phoneLength || !matcher.matches()) {
			ViewUtils.showToast("请输入正确的电话号码！");
		} else {
			// After trimming, an all-space username counts as empty.
			if ("".equals(username)) {
				ViewUtils.showToast("用户名不能为空！");
			} else {
				SecurityCodeRequest request = new SecurityCodeRequest(7, username, phone);
				// The callback gets the request itself so it can read the returned authCode, plus
				// the inputs to forward.
				request.setCallback(new SmsCallback(this, phone, request, username));
				request.execute(getActivity());
			}
		}
	}

	@Override
	protected void initViews() {
		((TextView) findView(R.id.tab_header_title)).setText("找回密码");
		((TextView) findView(R.id.tab_header_title)).setTextSize(18);
		backButton = (ImageView) findView(R.id.tab_header_left_bt_image);
		backButton.setVisibility(View.VISIBLE);
		findView(R.id.tab_header_left_bt).setOnClickListener(this);
		findView(R.id.tab_header_left_bt).setVisibility(View.VISIBLE);

		nextButton = (TextView) findView(R.id.btn_next);
		nextButton.setOnClickListener(this);

		phoneEdit = (EditText) findView(R.id.edit_phone);
		// Focus starts on the phone field.
		phoneEdit.requestFocus();
		phoneEdit.addTextChangedListener(new PhoneWatcher(this));

		usernameEdit = (EditText) findView(R.id.edit_username);
		usernameEdit.addTextChangedListener(new UsernameWatcher(this));

		clearPhoneButton = (ImageView) findView(R.id.btn_clean_phone);
		clearUsernameButton = (ImageView) findView(R.id.btn_clean_username);
		clearPhoneButton.setOnClickListener(this);
		clearUsernameButton.setOnClickListener(this);

		// Both clear buttons stay hidden until the watchers see text in their fields.
		clearPhoneButton.setVisibility(View.GONE);
		clearUsernameButton.setVisibility(View.GONE);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.win_login_forget;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tab_header_left_bt:
			((BaseActivity) getActivity()).createEmptyMessage(100).sendToTarget();
			break;
		case R.id.btn_next:
			submit();
			break;
		case R.id.btn_clean_phone:
			phoneEdit.setText("");
			break;
		case R.id.btn_clean_username:
			usernameEdit.setText("");
			break;
		}
	}

}

package com.syrolia.o2o.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Shows the clear button and enables next while the phone field has text and the username is
 * non-blank. Caps the phone field at 11 characters.
 */
class PhoneWatcher implements TextWatcher {
	private CharSequence previousText;

	final ForgetPasswordFragment owner;

	PhoneWatcher(ForgetPasswordFragment fragment) {
		owner = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		previousText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			owner.clearPhoneButton.setVisibility(View.GONE);
			owner.nextButton.setBackgroundResource(R.drawable.btn2_highlight);
			owner.nextButton.setEnabled(false);
		} else {
			// Text that does not start with "1" is wiped at once. For example, typing "2" empties
			// the field.
			if (!s.toString().startsWith("1")) {
				owner.phoneEdit.setText("");
				ViewUtils.showToast("请输入正确的电话号码！");
				owner.clearPhoneButton.setVisibility(View.GONE);
				owner.nextButton.setBackgroundResource(R.drawable.btn2_highlight);
				owner.nextButton.setEnabled(false);
			} else {
				owner.clearPhoneButton.setVisibility(View.VISIBLE);
				// Next also depends on the username field.
				if (!FormatUtils.isBlank(owner.usernameEdit.getText().toString())) {
					owner.nextButton.setBackgroundResource(R.drawable.btn2_selector);
					owner.nextButton.setEnabled(true);
				} else {
					owner.nextButton.setBackgroundResource(R.drawable.btn2_highlight);
					owner.nextButton.setEnabled(false);
				}
			}
		}

		// A pasted 12-digit number keeps its first 11 digits. setText runs the watcher again at
		// 11, which ends the loop.
		if (previousText.length() > ForgetPasswordFragment.phoneLength) {
			s.delete(ForgetPasswordFragment.phoneLength, s.length());
			owner.phoneEdit.setText(s);
			owner.phoneEdit.setSelection(s.length());
		}
	}
}

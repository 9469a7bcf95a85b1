/*
 * Watches the phone field of ForgetPasswordFragment. It empties any text that does not start with
 * 1 and shows the clear button for text that does. Next is enabled only when the username is also
 * filled. Input beyond phoneLength is cut off.
 */
package com.syrolia.o2o.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.ViewUtils;

class PhoneWatcher implements TextWatcher {
	private CharSequence previousText;

	final ForgetPasswordFragment fragment;

	PhoneWatcher(ForgetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Stored so afterTextChanged can check the length after the edit.
		previousText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			fragment.clearPhoneButton.setVisibility(View.GONE);
			fragment.nextButton.setBackgroundResource(R.drawable.btn2_highlight);
			fragment.nextButton.setEnabled(false);
		} else {
			if (!s.toString().startsWith("1")) {
				// Emptying the field re-enters this watcher with no text, which takes the empty
				// branch again.
				fragment.phoneEdit.setText("");
				ViewUtils.showToast("请输入正确的电话号码！");
				fragment.clearPhoneButton.setVisibility(View.GONE);
				fragment.nextButton.setBackgroundResource(R.drawable.btn2_highlight);
				fragment.nextButton.setEnabled(false);
			} else {
				fragment.clearPhoneButton.setVisibility(View.VISIBLE);
				// Next also needs a non-blank username, so filling only the phone leaves it
				// disabled.
				if (!FormatUtils.isBlank(fragment.usernameEdit.getText().toString())) {
					fragment.nextButton.setBackgroundResource(R.drawable.btn2_selector);
					fragment.nextButton.setEnabled(true);
				} else {
					fragment.nextButton.setBackgroundResource(R.drawable.btn2_highlight);
					fragment.nextButton.setEnabled(false);
				}
			}
		}

		if (previousText.length() > ForgetPasswordFragment.phoneLength) {
			// With phoneLength 11, a 12-digit paste keeps the first 11 digits and moves the cursor
			// to the end; the nested callback sees 11 and changes nothing.
			s.delete(ForgetPasswordFragment.phoneLength, s.length());
			fragment.phoneEdit.setText(s);
			fragment.phoneEdit.setSelection(s.length());
		}
	}
}

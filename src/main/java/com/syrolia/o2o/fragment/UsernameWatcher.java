/*
 * Watches the username field of ForgetPasswordFragment. The clear button and Next are shown and
 * enabled only while both the username and the phone field hold text. The username is cut to
 * phoneLength characters.
 */
package com.syrolia.o2o.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FormatUtils;

class UsernameWatcher implements TextWatcher {
	
	private CharSequence previousText;

	final ForgetPasswordFragment fragment;

	UsernameWatcher(ForgetPasswordFragment fragment) {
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
			fragment.clearUsernameButton.setVisibility(View.GONE);
			fragment.nextButton.setBackgroundResource(R.drawable.btn2_highlight);
			fragment.nextButton.setEnabled(false);
		} else {
			if (!FormatUtils.isBlank(fragment.phoneEdit.getText().toString())) {
				// The clear button here also depends on the phone field, so it stays hidden while
				// the phone is blank, even if a username is typed.
				fragment.clearUsernameButton.setVisibility(View.VISIBLE);
				fragment.nextButton.setBackgroundResource(R.drawable.btn2_selector);
				fragment.nextButton.setEnabled(true);
			} else {
				fragment.clearUsernameButton.setVisibility(View.GONE);
				fragment.nextButton.setBackgroundResource(R.drawable.btn2_highlight);
				fragment.nextButton.setEnabled(false);
			}
		}
		if (previousText.length() > ForgetPasswordFragment.phoneLength) {
			// The cap reuses phoneLength, so a 14-character username keeps its first 11 characters
			// and the cursor moves to the end.
			s.delete(ForgetPasswordFragment.phoneLength, s.length());
			fragment.usernameEdit.setText(s);
			fragment.usernameEdit.setSelection(s.length());
		}
	}
}

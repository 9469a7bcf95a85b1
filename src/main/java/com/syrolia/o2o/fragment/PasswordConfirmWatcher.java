/*
 * Watches the confirm field of ResetPasswordFragment. Submit is enabled only while this field is
 * non-empty and the password field is not blank by FormatUtils.isBlank. Text longer than 16
 * characters is cut to 16, with a toast about the allowed length.
 */
package com.syrolia.o2o.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.ViewUtils;

class PasswordConfirmWatcher implements TextWatcher {
	private CharSequence previousText;

	final ResetPasswordFragment fragment;

	PasswordConfirmWatcher(ResetPasswordFragment fragment) {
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
			fragment.submitButton.setBackgroundResource(R.drawable.btn2_highlight);
			fragment.submitButton.setEnabled(false);
		} else {
			if (!FormatUtils.isBlank(fragment.passwordEdit.getText().toString())) {
				fragment.submitButton.setBackgroundResource(R.drawable.btn2_selector);
				fragment.submitButton.setEnabled(true);
			} else {
				fragment.submitButton.setBackgroundResource(R.drawable.btn2_highlight);
				fragment.submitButton.setEnabled(false);
			}
		}
		if (previousText.length() > 16) {
			// For example, pasting to 18 characters keeps the first 16 and puts the cursor at the
			// end. The setText call re-enters this watcher, which then sees 16 and stops cutting.
			s.delete(16, s.length());
			fragment.confirmEdit.setText(s);
			fragment.confirmEdit.setSelection(s.length());
			ViewUtils.showToast("密码只能为6-16位的数字或字母组成");
		}
	}

}

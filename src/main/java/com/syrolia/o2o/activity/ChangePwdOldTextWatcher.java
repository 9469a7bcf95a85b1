/*
 * Watches the old-password field and cuts any entry longer than 16 characters back to 16. It then
 * puts the text back into the field with the cursor at the end and shows a toast.
 */
package com.syrolia.o2o.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.syrolia.o2o.util.ViewUtils;

class ChangePwdOldTextWatcher implements TextWatcher {

	final ChangePwdAct activity;

	private CharSequence lastText;

	ChangePwdOldTextWatcher(ChangePwdAct act) {
		activity = act;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 超过16位时截断
		if (lastText.length() > 16) {
			// The delete and the setText both run this watcher again; by then the text is 16 long,
			// so those passes skip this branch.
			s.delete(16, s.length());
			activity.oldPasswordInput.setText(s);
			activity.oldPasswordInput.setSelection(s.length());

			ViewUtils.showToast("密码只能为6-16位的数字或字母组成");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}

}

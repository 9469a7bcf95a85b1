/*
 * SetPasswordRequest result handler for ResetPasswordFragment. On failure it only shows a toast
 * and leaves the fragment as it is; the progress argument is ignored. On success it shows a toast
 * and hands control back to the host activity by message. It keeps the fragment so it can reach
 * the fragment's activity.
 */
package com.syrolia.o2o.fragment;

import com.syrolia.o2o.activity.BaseActivity;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Handles the reset result: onFail shows a failure toast and onComplete shows a success toast.
 */
class ResetPasswordCallback implements RequestCallback{
	
	final ResetPasswordFragment fragment;

	ResetPasswordCallback(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFail(int progress) {
		ViewUtils.showToast("网络不佳,修改失败!");
	}

	@Override
	public void onComplete() {
		// Sends message 100 to the host activity, the same code the back button in
		// ForgetPasswordFragment sends.
		ViewUtils.showToast("找回密码成功!");
		((BaseActivity) fragment.getActivity()).createEmptyMessage(100).sendToTarget();
	}

}

/*
 * Handles the change-password request result: a failure only logs and toasts, while success
 * updates the stored login record and then closes the page.
 */
package com.syrolia.o2o.activity;

import com.easemob.chatuidemo.model.IMUserInfoVO;
import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.util.LogUtil;
import com.syrolia.o2o.util.Md5Util;
import com.syrolia.o2o.util.ViewUtils;

class ChangePwdCallback implements RequestCallback {

	final String newPassword;

	final ChangePwdAct activity;

	ChangePwdCallback(ChangePwdAct act, String newPass) {
		activity = act;
		newPassword = newPass;
	}

	@Override
	public void onFail(int code) {
		LogUtil.logWithCaller("---change password on fail---");
		ViewUtils.showToast("网络不佳,修改失败!");
	}

	@Override
	public void onComplete() {
		LogUtil.logWithCaller("---change password on ok---");
		ViewUtils.showToast("修改密码成功!");

		// 更新用户密码
		IMUserInfoVO userInfo = AppSession.loadUserInfo(activity.context);
		// With no saved record a fresh IMUserInfoVO is created, so the new password is still
		// stored.
		if (userInfo == null)
			userInfo = new IMUserInfoVO();

		// The record keeps the output of Md5Util.hashRepeatedly, not the plain new password; it is
		// set in memory on AppSession and saved before the page closes.
		String securePwd = Md5Util.hashRepeatedly(newPassword);
		userInfo.setPassword(securePwd);
		AppSession.userInfo = userInfo;
		AppSession.saveUserInfo(activity.context, userInfo);

		activity.finish();
	}

}

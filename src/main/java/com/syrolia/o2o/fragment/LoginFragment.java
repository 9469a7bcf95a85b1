/*
 * Reads the two fields, rejects an empty user name or password with a toast, and otherwise sends a
 * LoginRequest. On success it stores the returned user in AppSession and on disk, gives its token
 * to SessionManager, connects chat and then messages the host activity, which must be a
 * BaseActivity.
 */
package com.syrolia.o2o.fragment;

import android.view.View;
import android.widget.EditText;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.activity.BaseActivity;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.request.LoginRequest;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.SessionManager;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Logs in with a user name and password. On success the session is saved and the host activity
 * gets message 101; "forgot password" sends message 102.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

	EditText userNameEdit, passwordEdit;

	private void login() {
		// Only the user name is trimmed, so spaces in a password count, while a name made only of
		// spaces becomes empty.
		String userName = userNameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if ("".equals(userName)) {
			ViewUtils.showToast("用户名不能为空！");
		} else if ("".equals(password)) {
			ViewUtils.showToast("密码不能为空！");
		} else {
			final LoginRequest request = new LoginRequest(userName, password);
			request.setCallback(new RequestCallback() {
				@Override
				public void onFail(int code) {
					// Code -1 is reported as a network failure and every other code as wrong
					// credentials.
					ViewUtils.showToast(code == -1 ? "网络不佳,登录失败!" : "用户名或密码错误!");
				}

				@Override
				public void onComplete() {
					// Account, stored copy and token are set before chat connects and before
					// message 101 is sent, so the code handling that message already finds them.
					AppSession.account = request.user;
					AppSession.save(getActivity(), request.user);
					SessionManager.getInstance().setToken(request.user.getToken());
					ChatSessionManager.getInstance().connect();
					((BaseActivity) getActivity()).createEmptyMessage(101).sendToTarget();
				}
			});
			request.execute(this);
		}
	}

	@Override
	protected void initViews() {
		userNameEdit = (EditText) findView(R.id.edit_username);
		passwordEdit = (EditText) findView(R.id.edit_password);
		findView(R.id.btn_login).setOnClickListener(this);
		findView(R.id.btn_forget_password).setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.win_login;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_login:
			login();
			break;
		case R.id.btn_forget_password:
			((BaseActivity) getActivity()).createEmptyMessage(102).sendToTarget();
			break;
		}
	}
}

/*
 * The constructor shows an EditDialog with the remark-name hint. Only its onCallback adds the
 * entered name as a parameter and executes the request, with this object as callback. On success
 * onComplete writes the name into the view and tells the handler. On failure a toast is shown.
 * Both read strings from the view's context.
 */
package com.syrolia.o2o.request;

import android.os.Handler;
import android.widget.TextView;

import com.syrolia.o2o.dialog.EditDialog;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Asks for a member's new remark name and sends it; on success the name is shown in the given
 * view and the handler gets message 0 with "remarkName".
 */
public class RemarkNameEditor extends ApiRequest implements EditDialog.Callback, RequestCallback {
	private final TextView view;
	private final Handler handler;
	private String remarkName;

	public RemarkNameEditor(long userId, TextView view, Handler handler) {
		this.view = view;
		this.handler = handler;
		addParam("userId", userId);
		new EditDialog().showWithMessage(this, view.getContext().getString(R.string.chat_remark_name_hint));
	}

	@Override
	public void onCallback(String msg) {
		remarkName = msg;
		// The name is also kept in remarkName because onComplete shows what was sent; nothing is
		// read from the answer.
		addParam("remarkName", msg);
		setCallback(this);
		execute();
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}

	@Override
	protected String getPath() {
		return "shopApp/updateRemarkName";
	}

	@Override
	public void onComplete() {
		view.setText(remarkName);
		handler.sendMessage(handler.obtainMessage(0, "remarkName"));
	}

	@Override
	public void onFail(int code) {
		ViewUtils.showToast(view.getContext().getString(R.string.chat_change_failed));
	}
}

/*
 * Constructing the request already shows a VerifyDialog whose message is msgResId filled with the
 * member's name. Nothing is sent until the dialog calls onAction. onAction makes this object its
 * own RequestCallback and executes the request. parseResponse keeps the answer's "groupName",
 * onComplete hands it to the handler, and onFail only shows a toast.
 */
package com.syrolia.o2o.request;

import android.os.Handler;
import android.text.SpannedString;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.dialog.VerifyDialog;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ActionCallback;
import com.syrolia.o2o.util.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks to confirm, then moves a member: type 1 onto the blacklist, 2 off it (back to their
 * group), 3 into the group groupId. On success the handler gets message 0 with the member's new
 * group name.
 */
public class MoveToGroupRequest extends ApiRequest implements ActionCallback, RequestCallback {
	private final Handler handler;
	private String newGroupName;

	public MoveToGroupRequest(long userId, String name, long groupId, String groupName, int type, int msgResId,
			Handler handler) {
		this.handler = handler;
		addParam("userId", userId);
		addParam("groupId", groupId);
		addParam("type", type);
		new VerifyDialog().showWithMessage(this,
				new SpannedString(AppController.getInstance().getString(msgResId, name)));
	}

	@Override
	public void onAction() {
		// Must precede execute so that the outcome reaches this object's onComplete or onFail.
		setCallback(this);
		execute();
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}

	@Override
	protected String getPath() {
		return "shopApp/moveGroup";
	}

	@Override
	protected void parseResponse(String data) throws AppException {
		try {
			newGroupName = new JSONObject(data).getString("groupName");
		} catch (JSONException e) {
			throw wrapException(e);
		}
	}

	@Override
	public void onComplete() {
		// The message's what is 0 and its obj is the group name String taken from the answer. The
		// handler's own thread receives it.
		handler.sendMessage(handler.obtainMessage(0, newGroupName));
	}

	@Override
	public void onFail(int code) {
		ViewUtils.showToast(AppController.getInstance().getString(R.string.chat_change_failed));
	}
}

/*
 * Volley error callback for a PublishRequest. It ignores a null error. Otherwise it closes the
 * owner's loading dialog if there is one, shows a publish-failed toast when the server replied or
 * a connection-error toast when it did not, and sends message 1 to the owner's handler.
 */
package com.syrolia.o2o.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.syrolia.o2o.util.ViewUtils;

class PublishErrorListener implements ErrorListener {

	final PublishRequest owner;

	PublishErrorListener(PublishRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		if (error != null) {
			if (owner.loadingDialog != null) {
				owner.loadingDialog.dismiss();
			}
			if (error.networkResponse != null) {
				ViewUtils.showToast("发布失败!");
			} else {
				ViewUtils.showToast("网络连接异常!");
			}
			owner.handler.sendEmptyMessage(1);
		}
	}
}

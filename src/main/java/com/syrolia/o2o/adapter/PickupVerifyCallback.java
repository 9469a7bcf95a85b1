package com.syrolia.o2o.adapter;

import com.syrolia.o2o.request.ProgressCallback;
import com.syrolia.o2o.util.KeyboardUtil;
import com.syrolia.o2o.util.ViewUtils;

/**
 * onProgress is treated as the failure path and onComplete as success. Success removes the order
 * from the adapter's items and redraws the list.
 */
class PickupVerifyCallback implements ProgressCallback {
	final PendingOrderHolder holder;
	final OrderAdapter adapter;
	
	PickupVerifyCallback(OrderAdapter adapter, PendingOrderHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onProgress(int progress) {
		ViewUtils.showToast("验证失败");
	}

	@Override
	public void onComplete() {
		holder.takeNoInput.setText("");
		KeyboardUtil.hideKeyboard(adapter.activity);
		ViewUtils.showToast("验证成功");
		adapter.getItems().remove(holder.order);
		adapter.notifyDataSetChanged();
	}

}

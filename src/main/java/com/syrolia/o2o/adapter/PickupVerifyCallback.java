package com.syrolia.o2o.adapter;

import com.syrolia.o2o.model.OrderInfo;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.util.KeyboardUtil;
import com.syrolia.o2o.util.ViewUtils;

/**
 * onFail is treated as the failure path and onComplete as success. Success removes the order
 * from the adapter's items and redraws the list.
 */
class PickupVerifyCallback implements RequestCallback {
	final PendingOrderHolder holder;
	final OrderAdapter adapter;
	/** The order the code was sent for, kept in case the row is bound to another one meanwhile. */
	final OrderInfo order;
	
	PickupVerifyCallback(OrderAdapter adapter, PendingOrderHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
		this.order = holder.order;
	}

	@Override
	public void onFail(int progress) {
		ViewUtils.showToast("验证失败");
	}

	@Override
	public void onComplete() {
		if (holder.order == order) {
			holder.takeNoInput.setText("");
		}
		KeyboardUtil.hideKeyboard(adapter.activity);
		ViewUtils.showToast("验证成功");
		adapter.getItems().remove(order);
		adapter.notifyDataSetChanged();
	}

}

/*
 * Closes a page on click: onClick calls finish on the Activity passed as the second constructor
 * argument, the one the listener was built for.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 页面关闭监听器
 */

class ShippingFinishClickListener implements OnClickListener {

	final ShippingListAct shipping;

	final Activity activity;

	ShippingFinishClickListener(ShippingListAct act, Activity context) {
		shipping = act;
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

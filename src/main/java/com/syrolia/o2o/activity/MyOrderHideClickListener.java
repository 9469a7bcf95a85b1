package com.syrolia.o2o.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syrolia.o2o.util.SessionManager;

/**
 * 点击后隐藏提示栏
 */
class MyOrderHideClickListener implements OnClickListener {

	final MyOrderAct order;

	MyOrderHideClickListener(MyOrderAct act) {
		order = act;
	}

	@Override
	public void onClick(View v) {
		order.tipsLayout.setVisibility(View.GONE);
		SessionManager.getInstance().hideTips();
	}

}

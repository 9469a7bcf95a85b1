/*
 * Dismisses the order page tips bar on click, hiding tipsLayout and calling hideTips on the shared
 * SessionManager instance.
 */
package com.syrolia.o2o.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syrolia.o2o.util.SessionManager;

/**
 * 点击后隐藏提示栏
 */
class MyOrderHideClickListener implements OnClickListener {

	final MyOrderAct activity;

	MyOrderHideClickListener(MyOrderAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.tipsLayout.setVisibility(View.GONE);
		SessionManager.getInstance().hideTips();
	}

}

/*
 * Saves notification settings as the switches change: one listener serves all the checkboxes on
 * the settings page, and the view id picks which SessionManager flag receives the new checked
 * state.
 */
package com.syrolia.o2o.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.SessionManager;

class NotificationSwitchListener implements OnCheckedChangeListener {

	final NotificationSettingsAct activity;

	NotificationSwitchListener(NotificationSettingsAct act) {
		activity = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cbx_order:
			SessionManager.getInstance().setOrderEnabled(isChecked);
			break;
		case R.id.cbx_product:
			SessionManager.getInstance().setProductEnabled(isChecked);
			break;
		case R.id.cbx_sleep:
			SessionManager.getInstance().setSleepEnabled(isChecked);
			break;
		case R.id.cbx_system:
			SessionManager.getInstance().setSystemEnabled(isChecked);
			break;
		case R.id.cbx_logout:
			SessionManager.getInstance().setLogoutEnabled(isChecked);
			break;
		case R.id.cbx_feedback:
			SessionManager.getInstance().setFeedbackEnabled(isChecked);
			break;
		// A checkbox with any other id is ignored, so a new switch needs its own case here.
		default:
			break;
		}
	}

}

/*
 * Click handler for ShopSettingTag's setting button. It opens GeneralizeTargetSettingAct from the
 * tag's activity.
 */
package com.syrolia.o2o.home;

import android.view.View;

import com.syrolia.o2o.activity.GeneralizeTargetSettingAct;

class SettingClickListener implements View.OnClickListener {
	final ShopSettingTag tag;

	SettingClickListener(ShopSettingTag tag) {
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
        GeneralizeTargetSettingAct.start(tag.getActivity());
    }
}

/*
 * Tab change listener bound to MainActivity. Its onTabChanged override is empty, so a tab change
 * triggers nothing here.
 */
package com.syrolia.o2o.activity;

import android.widget.RadioGroup;

import com.syrolia.o2o.util.TabChangeListener;

class MainRadioListener extends TabChangeListener {

    final MainActivity activity;

    MainRadioListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(RadioGroup group, int checkedId, int checkedIndex) {
    }
}

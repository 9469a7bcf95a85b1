/*
 * Cancel button of the SettingsFragment logout dialog: it closes the dialog if shown and leaves
 * the session untouched.
 */
package com.syrolia.o2o.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final SettingsFragment settingsFragment;

    CancelClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        if(settingsFragment.logoutDialog.isShowing()){
            settingsFragment.logoutDialog.dismiss();
        }
    }
}

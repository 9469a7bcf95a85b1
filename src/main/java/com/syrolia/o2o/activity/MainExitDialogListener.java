/*
 * Dialog button handler for MainActivity's conflict dialog. It dismisses the dialog, clears the
 * activity's conflictDialogBuilder reference and calls AppController.finishAllActivities.
 */
package com.syrolia.o2o.activity;

import android.content.DialogInterface;

import com.syrolia.o2o.application.AppController;

class MainExitDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.conflictDialogBuilder = null;
        AppController.finishAllActivities();
    }
}

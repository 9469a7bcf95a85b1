/*
 * Dialog button handler for HXMainActivity. It dismisses the dialog, clears the activity's
 * userRemovedBuilder reference and finishes the activity.
 */
package com.syrolia.o2o.activity;

import android.content.DialogInterface;

class HXMainExitDialogListener implements DialogInterface.OnClickListener {

    final HXMainActivity activity;

    HXMainExitDialogListener(HXMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.userRemovedBuilder = null;
        activity.finish();
    }
}

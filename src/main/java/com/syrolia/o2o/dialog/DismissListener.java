/*
 * Bridges the Dialog's dismiss event back to its BaseDialog, clearing the showing flag and running
 * the onDismissed hook.
 */
package com.syrolia.o2o.dialog;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

	final BaseDialog dialog;

	DismissListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		dialog.showing = false;
		dialog.onDismissed();
	}

}

/*
 * Click handler that closes the dialog held by a ClearDataAct when that dialog is showing.
 */
package com.syrolia.o2o.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

        final ClearDataAct activity;
        DialogDismissListener(ClearDataAct activity){
            this.activity  = activity;
        }

        @Override
        public void onClick(View v) {

            // A click while the dialog is hidden does nothing.
            if (activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
        }
    }

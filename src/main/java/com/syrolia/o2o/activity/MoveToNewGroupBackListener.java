/*
 * Click handler that finishes MoveToNewGroupAct when the view it is attached to is clicked.
 */
package com.syrolia.o2o.activity;

import android.view.View;

class MoveToNewGroupBackListener implements View.OnClickListener {

    final MoveToNewGroupAct activity;

    MoveToNewGroupBackListener(MoveToNewGroupAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

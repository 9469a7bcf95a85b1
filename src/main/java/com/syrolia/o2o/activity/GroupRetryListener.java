/*
 * Retry handler for MoveToNewGroupAct. It shows child 0 of the flipper view and then calls
 * loadData again.
 */
package com.syrolia.o2o.activity;

import android.view.View;

class GroupRetryListener implements View.OnClickListener {

    final MoveToNewGroupAct activity;

    GroupRetryListener(MoveToNewGroupAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.flipperView.showChild(0, true);
        activity.loadData();
    }
}

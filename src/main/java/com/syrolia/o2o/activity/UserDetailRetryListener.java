/*
 * Retry handler for IMUserDetailAct. It shows the flipper view's first child and then calls
 * loadUserInfo again.
 */
package com.syrolia.o2o.activity;

import android.view.View;

class UserDetailRetryListener implements View.OnClickListener {

    final IMUserDetailAct activity;

    UserDetailRetryListener(IMUserDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.flipperView.showChild(0, true);
        activity.loadUserInfo();
    }
}

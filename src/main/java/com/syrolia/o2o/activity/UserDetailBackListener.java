/*
 * Click handler that finishes IMUserDetailAct when the view it is attached to is clicked.
 */
package com.syrolia.o2o.activity;

import android.view.View;

class UserDetailBackListener implements View.OnClickListener {

    final IMUserDetailAct activity;

    UserDetailBackListener(IMUserDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

/*
 * Click handler that finishes HXMainActivity whenever the view it is attached to is clicked.
 */
package com.syrolia.o2o.activity;

import android.view.View;

class HXMainFinishListener implements View.OnClickListener {

    final HXMainActivity activity;

    HXMainFinishListener(HXMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

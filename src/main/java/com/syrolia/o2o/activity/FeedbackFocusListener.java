/*
 * Focus listener for FeedbackAct. Whenever the watched view gains focus, it sets the window's soft
 * input mode to always visible; losing focus leaves the mode unchanged.
 */
package com.syrolia.o2o.activity;

import android.view.View;
import android.view.WindowManager;

class FeedbackFocusListener implements View.OnFocusChangeListener {

    final FeedbackAct activity;

    FeedbackFocusListener(FeedbackAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}

/*
 * Hides the conversation list's keyboard on any touch and returns false, so the list still gets
 * the touch for scrolling and taps.
 */
package com.syrolia.o2o.fragment;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final ConversationListFragment fragment;

    HideKeyboardTouchListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideSoftKeyboard();
        return false;
    }
}

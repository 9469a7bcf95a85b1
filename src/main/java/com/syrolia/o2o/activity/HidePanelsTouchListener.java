/*
 * On any touch it hides the keyboard and collapses ChatActivity's more, emoji and button panels,
 * so the emoji-show button is visible again.
 */
package com.syrolia.o2o.activity;

import android.view.MotionEvent;
import android.view.View;

class HidePanelsTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    HidePanelsTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        this.activity.hideKeyboard();
        this.activity.morePanel.setVisibility(View.GONE);
        this.activity.emojiShowButton.setVisibility(View.VISIBLE);
        this.activity.emojiHideButton.setVisibility(View.INVISIBLE);
        this.activity.emojiContainer.setVisibility(View.GONE);
        this.activity.buttonContainer.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the touched view still gets it for its
        // own scrolling or clicks.
        return false;
    }
}

/*
 * When the input bar is clicked, it gets the active background and the same panels
 * HidePanelsTouchListener closes are collapsed, but hideKeyboard is not called.
 */
package com.syrolia.o2o.activity;

import android.view.View;

import com.syrolia.o2o.shop.R;

class InputBarClickListener implements View.OnClickListener {
    final ChatActivity activity;

    InputBarClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The background switch is the only step that differs from HidePanelsTouchListener; the
        // visibility steps after it match that listener.
        this.activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_active);
        this.activity.morePanel.setVisibility(View.GONE);
        this.activity.emojiShowButton.setVisibility(View.VISIBLE);
        this.activity.emojiHideButton.setVisibility(View.INVISIBLE);
        this.activity.emojiContainer.setVisibility(View.GONE);
        this.activity.buttonContainer.setVisibility(View.GONE);
    }
}

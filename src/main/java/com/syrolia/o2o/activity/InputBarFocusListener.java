/*
 * Swaps the chat input bar background as focus changes: the active drawable while the attached
 * view has focus, the normal one once it loses focus.
 */
package com.syrolia.o2o.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.syrolia.o2o.shop.R;

class InputBarFocusListener implements OnFocusChangeListener {

	final ChatActivity activity;

	InputBarFocusListener(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_active);
		} else {
			activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_normal);
		}

	}
}

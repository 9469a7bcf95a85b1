package com.syrolia.o2o.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.syrolia.o2o.activity.ContextMenu;

/**
 * Long press opens ContextMenu for this message position, always typed as VOICE, with request code
 * 3 for the result.
 */
class MessageLongClickListener implements View.OnLongClickListener {
	final int position;
	final ChatFragment owner;
	
	MessageLongClickListener(ChatFragment chatFragment, int position) {
		this.owner = chatFragment;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.activity.startActivityForResult(new Intent(owner.activity, ContextMenu.class).putExtra("position", position)
				.putExtra("type", EMMessage.Type.VOICE.ordinal()), 3);
		return true;
	}
}

package com.syrolia.o2o.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.syrolia.o2o.activity.ContextMenu;

/**
 * Long press opens ContextMenu for this message position, typed as the message, with request code 3
 * for the result.
 */
class MessageLongClickListener implements View.OnLongClickListener {
	final int position;
	final ChatMessageAdapter adapter;
	
	MessageLongClickListener(ChatMessageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.activity.startActivityForResult(new Intent(adapter.activity, ContextMenu.class).putExtra("position", position)
				.putExtra("type", adapter.messages[position].getType().ordinal()), 3);
		return true;
	}
}

/*
 * Runs chat list updates on the handler's thread, chosen by the message's what code. Code 0
 * reloads the adapter's message array from its conversation and redraws the list. Code 1 scrolls
 * the activity's list to the last message, and code 2 scrolls it to the row given in arg1. Both
 * scroll codes act only when the adapter's activity is a ChatActivity.
 */
package com.syrolia.o2o.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.syrolia.o2o.activity.ChatActivity;

class ChatMessageHandler extends Handler {
	final ChatMessageAdapter adapter;

	ChatMessageHandler(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	private void refreshMessages() {
		adapter.messages = adapter.conversation.getAllMessages().toArray(
				new EMMessage[adapter.conversation.getAllMessages().size()]);
		for (int i = 0; i < adapter.messages.length; i++) {
			adapter.conversation.getMessage(i);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			refreshMessages();
			break;
		case 1:
			if (adapter.activity instanceof ChatActivity) {
				ListView listView = ((ChatActivity) adapter.activity).getMessageListView();
				// With no messages the last index would be -1, so the list is not scrolled.
				if (adapter.messages.length > 0) {
					listView.setSelection(adapter.messages.length - 1);
				}
			}
			break;
		case 2: {
			int position = msg.arg1;
			if (adapter.activity instanceof ChatActivity) {
				((ChatActivity) adapter.activity).getMessageListView().setSelection(position);
			}
			break;
		}
		default:
			break;
		}
	}
}

/*
 * Callback handed each incoming chat message as an EMMessage.
 */
package com.syrolia.o2o.util;

import com.easemob.chat.EMMessage;

public interface MessageListener {
	void onMessage(EMMessage message);
}

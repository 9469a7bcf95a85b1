/*
 * Opens a chat file message when its row is tapped. A file already at filePath is opened directly;
 * otherwise a file screen is started with the message body under the "msgbody" extra. Afterwards,
 * a received one-to-one message that is not yet acked gets a read receipt and is marked acked.
 */
package com.syrolia.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chatuidemo.activity.ShowNormalFileActivity;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;

import java.io.File;

class FileMessageClickListener implements OnClickListener {

	final ChatMessageAdapter adapter;
	final String filePath;
	final NormalFileMessageBody fileBody;
	final EMMessage message;

	FileMessageClickListener(ChatMessageAdapter adapter, String filePath,
			NormalFileMessageBody fileBody, EMMessage message) {
		super();
		this.adapter = adapter;
		this.filePath = filePath;
		this.fileBody = fileBody;
		this.message = message;
	}

	public void onClick(View v) {

		File file = new File(filePath);
		if (file != null && file.exists()) {
			FileUtils.openFile(file, (Activity) adapter.context);
		} else {
			adapter.context.startActivity(new Intent(adapter.context,
					ShowNormalFileActivity.class).putExtra("msgbody", fileBody));
		}
		if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
				&& message.getChatType() != ChatType.GroupChat
				&& message.getChatType() != ChatType.ChatRoom) {
			try {
				EMChatManager.getInstance().ackMessageRead(message.getFrom(),
						message.getMsgId());
				// This is set only after the receipt call succeeds, so a failed call leaves the
				// message unacked and the next tap sends the receipt again.
				message.isAcked = true;
			} catch (EaseMobException e) {
				e.printStackTrace();
				return;
			}
		}
	}
}

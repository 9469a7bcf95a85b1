/*
 * Adapts one conversation's messages into received or sent rows and starts sending new outgoing
 * messages when they are drawn. Each refresh method posts what 0, which reloads, to
 * ChatMessageHandler, then what 1 or 2 to move the list. A Handler runs messages posted from one
 * thread in order, so the reload always comes first. Rows keep their views in ChatViewHolder.
 * Image rows open the full picture through onClick, while voice, location and file rows get
 * listeners built for that message.
 */
package com.syrolia.o2o.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.easemob.util.DateUtils;
import com.easemob.util.LatLng;
import com.syrolia.o2o.activity.TouchImageActivity;
import com.syrolia.o2o.application.VoicePlayClickListener;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.BitmapLoader;

import java.util.Date;

/**
 * 聊天消息adapter: the loaded messages of a conversation; a new outgoing message is sent when first
 * shown, and its row shows the sending state.
 */
public class ChatMessageAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Starts empty, so getCount returns 0 and nothing is drawn before the first reload.
	 */
	EMMessage[] messages = new EMMessage[0];
	final EMConversation conversation;
	final Activity activity;
	final Context context;
	private final LayoutInflater inflater;
	private final ChatMessageHandler handler = new ChatMessageHandler(this);

	public ChatMessageAdapter(Activity activity, EMConversation conversation) {
		this.activity = activity;
		this.context = activity;
		this.conversation = conversation;
		inflater = LayoutInflater.from(activity);
	}

	/** Reloads the messages. */
	public void refresh() {
		handler.sendEmptyMessage(0);
	}

	/** Reloads and shows the last message. */
	public void refreshSelectLast() {
		handler.sendEmptyMessage(0);
		handler.sendEmptyMessage(1);
	}

	/** Reloads and shows the message at position. */
	public void refreshSeekTo(int position) {
		handler.sendEmptyMessage(0);
		// The target position travels as arg1 of what 2.
		handler.sendMessage(handler.obtainMessage(2, position, 0));
	}

	@Override
	public int getCount() {
		return messages.length;
	}

	@Override
	public EMMessage getItem(int position) {
		return messages[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// There are two view types, so a recycled row always has the layout for the same
		// direction.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is a received message and type 1 covers everything else, sent messages included.
		return messages[position].direct == EMMessage.Direct.RECEIVE ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = messages[position];
		ChatViewHolder holder;
		// A recycled row already carries its holder in the tag, so only new rows are inflated and
		// looked up.
		if (convertView == null) {
			convertView = inflater.inflate(getItemViewType(position) == 0 ? R.layout.row_received_message
					: R.layout.row_sent_message, parent, false);
			holder = new ChatViewHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.timestamp);
			holder.messageView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_chat_image);
			holder.durationView = (TextView) convertView.findViewById(R.id.tv_length);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		// The time shows over the first message and after a gap of five minutes
		boolean showTime = position == 0 || message.getMsgTime() - messages[position - 1].getMsgTime() > 300000;
		// Times are in milliseconds, and 300000 is five minutes. For example, messages at 10:00:00
		// and 10:06:00 differ by 360000, so the second one shows its time.
		holder.timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
		holder.timeView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));

		// Image and voice messages use the image view; every other type uses the text view.
		boolean inImageView = message.getType() == EMMessage.Type.IMAGE || message.getType() == EMMessage.Type.VOICE;
		View content = inImageView ? holder.imageView : holder.messageView;
		holder.messageView.setVisibility(inImageView ? View.GONE : View.VISIBLE);
		holder.imageView.setVisibility(inImageView ? View.VISIBLE : View.GONE);
		// Reset for every row because rows are recycled; only the voice case shows the length.
		holder.durationView.setVisibility(View.GONE);
		// Clears a listener left by a recycled row; text and unknown types then keep none.
		content.setOnClickListener(null);
		switch (message.getType()) {
		case TXT:
			holder.messageView.setText(SmileUtils.getSmiledText(context,
					((TextMessageBody) message.getBody()).getMessage()), TextView.BufferType.SPANNABLE);
			break;
		case IMAGE:
			String path = ((ImageMessageBody) message.getBody()).getLocalUrl();
			holder.imageView.setImageBitmap(BitmapLoader.loadBitmap(context, path));
			// The path is kept in the tag for onClick to read.
			holder.imageView.setTag(path);
			content.setOnClickListener(this);
			break;
		case VOICE:
			holder.imageView.setImageResource(android.R.drawable.ic_media_play);
			holder.durationView.setVisibility(View.VISIBLE);
			// The length is shown followed by a double quote, so a length of 5 shows as 5".
			holder.durationView.setText(((VoiceMessageBody) message.getBody()).getLength() + "\"");
			content.setOnClickListener(new VoicePlayClickListener(message, holder.imageView));
			break;
		case LOCATION:
			LocationMessageBody location = (LocationMessageBody) message.getBody();
			holder.messageView.setText(location.getAddress());
			content.setOnClickListener(new LocationClickListener(this,
					new LatLng(location.getLatitude(), location.getLongitude()), location.getAddress()));
			break;
		case FILE:
			NormalFileMessageBody file = (NormalFileMessageBody) message.getBody();
			holder.messageView.setText(file.getFileName());
			content.setOnClickListener(new FileMessageClickListener(this, file.getLocalUrl(), file, message));
			break;
		default:
			holder.messageView.setText("");
		}
		// Every type gets a long-click listener with this row's position, which later becomes the
		// "position" extra that ChatActivity reads back.
		content.setOnLongClickListener(new MessageLongClickListener(this, position));

		if (message.direct == EMMessage.Direct.SEND) {
			// The status moves to INPROGRESS before sendMessage, so redrawing the row while the
			// send is running does not send it again. Only CREATE messages are sent.
			if (message.status == EMMessage.Status.CREATE) {
				message.status = EMMessage.Status.INPROGRESS;
				EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, holder));
			}
			// INVISIBLE keeps the progress bar's space in the row, while the failure icon is GONE
			// unless the status is FAIL.
			holder.progressBar.setVisibility(message.status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.INVISIBLE);
			holder.statusIcon.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}

	/** An image message: shows the picture large. */
	@Override
	public void onClick(View v) {
		// The path comes from the tag set in getView for image rows. The extras give
		// TouchImageActivity the path and mark it as a local file.
		activity.startActivity(new Intent(activity, TouchImageActivity.class).putExtra("file_path", (String) v.getTag())
				.putExtra("file_is_local", true));
	}
}

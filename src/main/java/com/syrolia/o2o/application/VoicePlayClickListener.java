/*
 * Handles taps on one voice message bubble. The two statics record which listener is playing, so
 * any tap first stops the current playback: tapping the playing message only stops it, and tapping
 * another message stops the first and starts the second. Both completion and stopPlaying reset the
 * statics and the icon.
 */
package com.syrolia.o2o.application;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.syrolia.o2o.util.ViewUtils;

/**
 * 语音消息播放: a tap plays the voice message, or stops it when it is the one playing. One plays at
 * a time: currentPlayer.
 */
public class VoicePlayClickListener implements View.OnClickListener, MediaPlayer.OnCompletionListener {

	public static boolean isPlaying;
	public static VoicePlayClickListener currentPlayer;

	private final EMMessage message;
	private final ImageView icon;
	private MediaPlayer player;

	public VoicePlayClickListener(EMMessage message, ImageView icon) {
		this.message = message;
		this.icon = icon;
	}

	@Override
	public void onClick(View v) {
		if (isPlaying) {
			// Compared by reference, so only the same message object counts as the one playing.
			boolean same = currentPlayer.message == message;
			currentPlayer.stopPlaying();
			if (same) {
				return;
			}
		}
		player = new MediaPlayer();
		try {
			player.setDataSource(((VoiceMessageBody) message.getBody()).getLocalUrl());
			player.setOnCompletionListener(this);
			player.prepare();
			player.start();
		} catch (Exception e) {
			player.release();
			player = null;
			ViewUtils.showToast("语音播放失败");
			return;
		}
		isPlaying = true;
		currentPlayer = this;
		icon.setImageResource(android.R.drawable.ic_media_pause);
	}

	/**
	 * Valid only while player is set, that is, after a successful start.
	 */
	public void stopPlaying() {
		player.stop();
		player.release();
		player = null;
		isPlaying = false;
		currentPlayer = null;
		icon.setImageResource(android.R.drawable.ic_media_play);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopPlaying();
	}
}

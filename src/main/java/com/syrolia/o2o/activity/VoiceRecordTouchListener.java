/*
 * Drives press-and-hold voice recording for ChatActivity. A press starts recording and acquires
 * the activity's wake lock. Dragging above the view's top edge (negative y) switches the hint to
 * cancel mode. Releasing either discards the recording or stops it and hands the file to
 * sendVoice. Each exit path hides the recording container and releases the wake lock if it is
 * held.
 */
package com.syrolia.o2o.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.easemob.chatuidemo.utils.CommonUtils;
import com.syrolia.o2o.application.VoicePlayClickListener;
import com.syrolia.o2o.shop.R;

class VoiceRecordTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    VoiceRecordTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without external storage the press is refused before anything is acquired, so
                // there is nothing to undo.
                if (!CommonUtils.isExitsSdcard()) {
                    String sdcardMessage = this.activity.getResources().getString(R.string.Send_voice_need_sdcard_support);
                    Toast.makeText(this.activity, sdcardMessage, Toast.LENGTH_SHORT).show();
                    return false;
                }

                try {
                    view.setPressed(true);
                    this.activity.wakeLock.acquire();
                    // A voice message that is already playing is stopped before recording starts.
                    if (VoicePlayClickListener.isPlaying) {
                        VoicePlayClickListener.currentPlayer.stopPlaying();
                    }

                    this.activity.recordingContainer.setVisibility(View.VISIBLE);
                    this.activity.recordingHint.setText(this.activity.getString(R.string.move_up_to_cancel));
                    this.activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    this.activity.voiceRecorder.startRecording(null, this.activity.chatId, this.activity.getApplicationContext());
                    handled = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    view.setPressed(false);
                    if (this.activity.wakeLock.isHeld()) {
                        this.activity.wakeLock.release();
                    }

                    if (this.activity.voiceRecorder != null) {
                        this.activity.voiceRecorder.discardRecording();
                    }

                    this.activity.recordingContainer.setVisibility(View.INVISIBLE);
                    Toast.makeText(this.activity, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                    return false;
                }

                return handled;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                this.activity.recordingContainer.setVisibility(View.INVISIBLE);
                if (this.activity.wakeLock.isHeld()) {
                    this.activity.wakeLock.release();
                }

                // Event coordinates are relative to the view, so a negative y means the finger was
                // lifted above it; that discards the recording instead of sending it.
                if (event.getY() < 0.0F) {
                    this.activity.voiceRecorder.discardRecording();
                    return true;
                } else {
                    String noPermissionMessage = this.activity.getResources().getString(R.string.Recording_without_permission);
                    String tooShortMessage = this.activity.getResources().getString(R.string.The_recording_time_is_too_short);
                    String sendFailureMessage = this.activity.getResources().getString(R.string.send_failure_please);

                    try {
                        // The returned length picks the outcome. A positive value such as 3 is
                        // sent with the duration string "3", -1011 shows the no-permission toast,
                        // and zero or any other negative value shows the too-short toast.
                        int length = this.activity.voiceRecorder.stopRecoding();
                        if (length > 0) {
                            this.activity.sendVoice(this.activity.voiceRecorder.getVoiceFilePath(), this.activity.voiceRecorder.getVoiceFileName(this.activity.chatId), Integer.toString(length), false);
                        } else if (length == -1011) {
                            Toast.makeText(this.activity.getApplicationContext(), noPermissionMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this.activity.getApplicationContext(), tooShortMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this.activity, sendFailureMessage, Toast.LENGTH_SHORT).show();
                    }

                    handled = true;
                    return handled;
                }
            case MotionEvent.ACTION_MOVE:
                // This uses the same negative-y test as the release branch, so the hint shown
                // while moving matches what lifting the finger would do.
                if (event.getY() < 0.0F) {
                    this.activity.recordingHint.setText(this.activity.getString(R.string.release_to_cancel));
                    this.activity.recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    return true;
                } else {
                    this.activity.recordingHint.setText(this.activity.getString(R.string.move_up_to_cancel));
                    this.activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    return true;
                }
            default:
                // Any other action, such as a cancel, discards the recording and releases the wake
                // lock without sending, unlike ACTION_UP.
                this.activity.recordingContainer.setVisibility(View.INVISIBLE);
                if (this.activity.wakeLock.isHeld()) {
                    this.activity.wakeLock.release();
                }
                if (this.activity.voiceRecorder != null) {
                    this.activity.voiceRecorder.discardRecording();
                }

                return false;
        }
    }
}

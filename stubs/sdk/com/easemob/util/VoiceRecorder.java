/*
 * Stand-in for the chat SDK's voice recorder: records AMR with MediaRecorder into the app's files
 * folder and, while recording, sends the handler the microphone level (0-13) as message what.
 */
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;

public class VoiceRecorder implements Runnable {
    private final Handler handler;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording a file for the chat; returns its path. */
    public String startRecording(String prefix, String chatId, Context context) throws Exception {
        discardRecording();
        startTime = System.currentTimeMillis();
        file = new File(context.getFilesDir(), getVoiceFileName(chatId));
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        recorder.start();
        handler.postDelayed(this, 100);
        return file.getAbsolutePath();
    }

    @Override
    public void run() {
        if (recorder != null) {
            handler.sendEmptyMessage(recorder.getMaxAmplitude() * 13 / 0x7FFF);
            handler.postDelayed(this, 100);
        }
    }

    /** Stops; returns the length in whole seconds (0 when nothing usable was recorded). */
    public int stopRecoding() {
        MediaRecorder done = recorder;
        recorder = null;
        handler.removeCallbacks(this);
        if (done == null) {
            return 0; // nothing was recorded: too short to send
        }
        try {
            done.stop();
        } catch (RuntimeException e) {
            return 0;
        } finally {
            done.release();
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public void discardRecording() {
        if (recorder != null) {
            try {
                stopRecoding();
            } finally {
                file.delete();
            }
        }
    }

    public String getVoiceFilePath() {
        return file.getAbsolutePath();
    }

    public String getVoiceFileName(String chatId) {
        return chatId + startTime + ".amr";
    }
}

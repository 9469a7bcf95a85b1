/*
 * Checks the server's version. When its versionCode is above AppController.versionCode, the task
 * starts itself on a new thread. That thread posts the update dialog to the main thread and waits
 * on lock. If confirmed is true once the wait returns, it downloads url into the cache directory
 * as update.apk, posting progress as the whole percent rises. Every path ends in end, which posts
 * a code to the result callback on the main thread: 0 for up to date, refused or downloaded, -1
 * for a failed download, or the check's own failure code.
 */
package com.syrolia.o2o.request;

import android.os.Handler;
import android.os.Looper;

import com.syrolia.o2o.application.AppConfig;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.util.DataReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本检测: asks the server for its version. When it is newer than the app's, the update dialog
 * offers it on the UI thread while a background thread waits on lock; "update" downloads the file
 * with its percent going to progressCallback. The result callback is told once, on the UI thread,
 * when the check, the download or the refusal ends.
 */
public class UpdateTask extends ApiRequest implements Runnable {

	/** Receives the download percent, 0 to 100. */
	final DataReceiver progressCallback;
	/**
	 * The worker waits on this monitor after posting the dialog, and run reads confirmed only
	 * after the wait returns.
	 */
	final Object lock = new Object();
	boolean confirmed;
	/**
	 * Written by the download thread; volatile makes the latest values visible to runnables run on
	 * the main thread.
	 */
	volatile long downloaded, total;
	String versionName;
	private int versionCode;
	private String url;
	private RequestCallback resultCallback;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public UpdateTask(DataReceiver percentListener) {
		progressCallback = percentListener;
		// super.setCallback installs this private callback on the base request. The override below
		// sends callers' callbacks to resultCallback instead, so the check's outcome is always
		// handled here first.
		super.setCallback(new RequestCallback() {
			@Override
			public void onFail(int code) {
				// -100 additionally runs VersionErrorRunnable at once on the calling thread,
				// before the code is reported.
				if (code == -100)
					new VersionErrorRunnable(UpdateTask.this).run();
				end(code);
			}

			@Override
			public void onComplete() {
				// Only a strictly higher server code starts the worker: server 12 against app 12
				// reports completion without any dialog.
				if (versionCode > AppController.versionCode)
					new Thread(UpdateTask.this).start();
				else
					end(0);
			}
		});
	}

	@Override
	public void setCallback(RequestCallback callback) {
		resultCallback = callback;
	}

	@Override
	protected String getPath() {
		return "shopApp/version";
	}

	@Override
	protected void parseResponse(String response) throws AppException {
		try {
			JSONObject object = new JSONObject(response);
			versionCode = object.getInt("versionCode");
			versionName = object.getString("versionName");
			url = object.getString("url");
		} catch (JSONException e) {
			throw wrapException(e);
		}
	}

	/** Runs on the background thread: asks, then downloads when confirmed. */
	public void run() {
		synchronized (lock) {
			// The lock is held until wait, so the dialog's notify cannot come first.
			handler.post(new UpdateDialogRunnable(this));
			try {
				lock.wait();
			} catch (InterruptedException e) {
				// An interrupted wait counts as a refusal.
				confirmed = false;
			}
		}
		if (!confirmed) {
			end(0);
			return;
		}
		handler.post(new ProgressStartRunnable(this));
		try {
			download();
			end(0);
		} catch (Exception e) {
			// Any exception, including a status other than 200, posts the failure runnable and
			// reports -1.
			handler.post(new UpdateFailedRunnable(this));
			end(-1);
		}
	}

	private void download() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(new URL(AppConfig.dataBaseUrl), url)
				.openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode());
			// getContentLength returns -1 for an unknown length. The total > 0 test then skips
			// progress posts while the download continues.
			total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(new File(AppController.getInstance().getCacheDir(), "update.apk"));
			try {
				byte[] buffer = new byte[8192];
				long percent = 0;
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					downloaded += n;
					// A post happens only when the whole percent rises. With total 200000, a first
					// read of 8192 gives 100*8192/200000 = 4, so 4% is posted once and the next
					// post waits for 5%.
					if (total > 0 && 100L * downloaded / total > percent) {
						percent = 100L * downloaded / total;
						handler.post(new ProgressUpdateRunnable(this));
					}
				}
			} finally {
				// Both streams are closed even when a read or write throws, and the outer finally
				// then disconnects.
				in.close();
				out.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	private void end(final int code) {
		handler.post(new Runnable() {
			public void run() {
				// The null check runs when the posted runnable executes, so a callback set before
				// then still receives the outcome; with none, the outcome is dropped.
				if (resultCallback == null)
					return;
				if (code == 0)
					resultCallback.onComplete();
				else
					resultCallback.onFail(code);
			}
		});
	}
}

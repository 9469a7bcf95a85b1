/*
 * Adds a chat user to the EaseMob blacklist, then hands the outcome to BlacklistAddSuccessTask or
 * BlacklistAddFailureTask, which read this task's dialog and activity fields.
 */
package com.syrolia.o2o.activity;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

/**
 * 黑名单添加任务
 */
class BlacklistAddTask implements Runnable {

	final ChatActivity activity;

	final String username;

	final ProgressDialog progressDialog;

	BlacklistAddTask(ChatActivity act, String name, ProgressDialog progress) {
		this.activity = act;
		this.username = name;
		this.progressDialog = progress;
	}

	@Override
	public void run() {
		try {
			EMContactManager.getInstance().addUserToBlackList(username, false);
			// Both outcomes go through runOnUiThread, so the dialog and toast are touched on the
			// UI thread wherever run executes.
			activity.runOnUiThread(new BlacklistAddSuccessTask(this));
		} catch (EaseMobException e) {
			e.printStackTrace();
			activity.runOnUiThread(new BlacklistAddFailureTask(this));
		}
	}

}

/*
 * Opens an edit dialog as soon as it is built, asking for a group name. The text the user enters
 * is posted to the given Handler as a Message whose Bundle holds it under "groupName".
 */
package com.syrolia.o2o.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syrolia.o2o.dialog.EditDialog;
import com.syrolia.o2o.dialog.EditDialog.Callback;

public class GroupNameHelper {

	EditDialog dialog = new EditDialog();

	public GroupNameHelper(final Handler handler) {
		dialog.showWithMessage(new Callback() {
			@Override
			public void onCallback(String msg) {
				// 创建分组
				Message data = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("groupName", msg);
				data.setData(bundle);

				handler.sendMessage(data);

			}

		}, "填写分组名称");
	}
}

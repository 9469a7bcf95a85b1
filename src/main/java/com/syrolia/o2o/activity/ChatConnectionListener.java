/*
 * Chat connection listener for HXMainActivity. On a disconnect it reads two error strings from
 * resources and passes them, with the error code, to a ConnectionStateTask on the UI thread,
 * because the task touches views.
 */
package com.syrolia.o2o.activity;

import com.easemob.EMConnectionListener;
import com.syrolia.o2o.shop.R;

class ChatConnectionListener implements EMConnectionListener {

    final HXMainActivity activity;

    ChatConnectionListener(HXMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected(final int error) {
        String serverText = activity.getResources().getString(R.string.Less_than_chat_server_connection);
        String networkText = activity.getResources().getString(R.string.the_current_network);
        activity.runOnUiThread(new ConnectionStateTask(this, error, serverText, networkText));
    }
}

/*
 * Runnable posted to the UI thread by ChatConnectionListener that reacts to a disconnect error
 * code. It reaches HXMainActivity through the listener's activity field and chooses one of three
 * reactions by comparing the code with the chat library's error constants.
 */
package com.syrolia.o2o.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.easemob.EMError;
import com.syrolia.o2o.fragment.ConversationListFragment;

class ConnectionStateTask implements Runnable {

    final ChatConnectionListener listener;
    final int error;
    final String serverText, networkText;

    ConnectionStateTask(ChatConnectionListener listener, int error, String serverText, String networkText) {
        this.listener = listener;
        this.error = error;
        this.serverText = serverText;
        this.networkText = networkText;
    }

    /**
     * Account removed: the hub's account-removed dialog. Logged in elsewhere: the main screen's
     * conflict dialog. Otherwise the conversation list's error bar, with the network text when the
     * device has no network.
     */
    @Override
    public void run() {
        HXMainActivity activity = listener.activity;
        if (error == EMError.USER_REMOVED) {
            activity.startActivity(new Intent(activity, HXMainActivity.class).putExtra("account_removed", true));
        } else if (error == EMError.CONNECTION_CONFLICT) {
            // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity to the front and
            // delivers the conflict extra to it, instead of stacking a new instance.
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra("conflict", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else {
            ConversationListFragment list = activity.chatListFragment;
            // Network state is read when the task runs. An active, connected network means the
            // chat server itself is unreachable, so serverText is shown. No active network, or one
            // that is not connected, shows networkText.
            NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            list.errorMessageView.setText(network != null && network.isConnected() ? serverText : networkText);
            list.errorItemLayout.setVisibility(View.VISIBLE);
        }
    }
}

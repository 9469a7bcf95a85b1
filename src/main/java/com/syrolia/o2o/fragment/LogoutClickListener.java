/*
 * Confirm handler of the logout dialog. It closes the dialog, deletes the stored user file, clears
 * the in-memory account and token, and logs out of the chat session. It then opens the login
 * screen and finishes the current activity.
 */
package com.syrolia.o2o.fragment;

import android.view.View;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.activity.LoginAct;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.util.SessionManager;

class LogoutClickListener  implements View.OnClickListener {

    final SettingsFragment settingsFragment;

    LogoutClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        if(settingsFragment.logoutDialog.isShowing()){
            settingsFragment.logoutDialog.dismiss();
        }
        settingsFragment.getActivity().deleteFile("user");
        // After this, code that reads AppSession.account, such as DataCenterFragment.loadStats,
        // needs a new login first.
        AppSession.account = null;
        SessionManager.getInstance().setToken("");
        ChatSessionManager.getInstance().logout(null);
        LoginAct.start(settingsFragment.getActivity());
        settingsFragment.getActivity().finish();

    }
}

/*
 * Click handler for ClearDataAct's clear buttons. It closes the activity's dialog if it is
 * showing, deletes chat conversations in the mode chosen by its type, and then shows a toast.
 */
package com.syrolia.o2o.activity;

import android.view.View;

import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.util.ViewUtils;

class ClearDataClickListener implements View.OnClickListener {
    final int type;
    final ClearDataAct activity;

    ClearDataClickListener(ClearDataAct activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void onClick(View view) {
        if (this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
        }

        // Type 1 deletes every conversation in one call and type 2 deletes them one at a time; any
        // other type clears nothing but still shows the toast.
        switch(this.type) {
            case 1:
                ChatSessionManager.getInstance().clearConversations(true);
                break;
            case 2:
                ChatSessionManager.getInstance().clearConversations(false);
        }

        ViewUtils.showToast("清除成功");
    }
}

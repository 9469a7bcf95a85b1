/*
 * Download progress receiver for LaunchAct. It writes the received value into the update text as a
 * percentage, so data of 42 ends the message with "(42%)".
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.util.DataReceiver;

class UpdateProgressListener implements DataReceiver {

    final LaunchAct activity;

    UpdateProgressListener(LaunchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        activity.updatePercentView.setText(
                "正在为您下载最新版本请稍候(" + data + "%)");
    }
}

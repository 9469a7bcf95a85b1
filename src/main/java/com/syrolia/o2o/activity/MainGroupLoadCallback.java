package com.syrolia.o2o.activity;

import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.request.GroupListRequest;
import com.syrolia.o2o.request.ProgressCallback;

class MainGroupLoadCallback implements ProgressCallback {

    final MainActivity activity;
    final GroupListRequest data;

    MainGroupLoadCallback(MainActivity activity, GroupListRequest data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onProgress(int code) {

    }

    @Override
    public void onComplete() {
        if (data.groupNames.size() > 0) {
            ChatSessionManager.getInstance().groupLists.clear();
            ChatSessionManager.getInstance().groupNames.clear();
            ChatSessionManager.getInstance().groupLists.addAll(data.groups);
            ChatSessionManager.getInstance().groupNames.addAll(data.groupNames);
        }
    }
}

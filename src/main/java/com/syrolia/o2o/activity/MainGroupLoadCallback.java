/*
 * Callback for MainActivity's GroupListRequest that copies the fetched groups and group names into
 * the shared ChatSessionManager lists. Failures are ignored.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.request.GroupListRequest;
import com.syrolia.o2o.request.RequestCallback;

class MainGroupLoadCallback implements RequestCallback {

    final MainActivity activity;
    final GroupListRequest request;

    MainGroupLoadCallback(MainActivity activity, GroupListRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onFail(int code) {

    }

    @Override
    public void onComplete() {
        // Only a non-empty name list replaces the cached lists, so an empty response keeps the
        // previous groups. Clearing both lists before adding stops repeated loads from duplicating
        // entries.
        if (request.groupNames.size() > 0) {
            ChatSessionManager.getInstance().groupLists.clear();
            ChatSessionManager.getInstance().groupNames.clear();
            ChatSessionManager.getInstance().groupLists.addAll(request.groups);
            ChatSessionManager.getInstance().groupNames.addAll(request.groupNames);
        }
    }
}

/*
 * Handles the dashboard request's outcome for DataCenterFragment. A failure ends the pull refresh
 * and switches the loading view to its failed state. On success, the request's sections go to the
 * fragment's dispatcher under fixed keys, then the refresh ends and the loading view shows
 * success. Both paths reset both indicators, since the same callback serves the first load,
 * retries and pulls.
 */
package com.syrolia.o2o.fragment;

import android.util.Log;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.request.ShopDashboardRequest;

class DataCenterCallback  implements RequestCallback {
    final DataCenterFragment fragment;
    final ShopDashboardRequest request;

    DataCenterCallback(DataCenterFragment fragment, ShopDashboardRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onFail(int state) {
        Log.e("tag", "---data center onFail---" + state);
        fragment.listView.onRefreshComplete();
        fragment.loadingView.onLoadFail();

    }

    @Override
    public void onComplete() {
        Log.e("tag", "---data center onOk---");
        fragment.dispatcher.dispatch("010", request.getShopPrompts());
        // The operation section is dispatched only for role type 1; other roles get only the other
        // two sections.
        if (AppSession.account.getRoleType() == 1)
            fragment.dispatcher.dispatch("011", request.getShopOperation());
        fragment.dispatcher.dispatch("012", request.getSpreadInfo());
        fragment.listView.onRefreshComplete();
        fragment.loadingView.onLoadSuccess();
    }
}

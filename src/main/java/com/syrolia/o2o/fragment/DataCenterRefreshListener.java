/*
 * Pull-to-refresh hook for DataCenterFragment. Each pull reruns loadStats, and DataCenterCallback
 * ends the refresh animation whichever way the request goes.
 */
package com.syrolia.o2o.fragment;

import android.widget.ListView;

import com.syrolia.o2o.pullrefresh.OnRefreshListener;
import com.syrolia.o2o.pullrefresh.PullToRefreshBase;

class DataCenterRefreshListener implements OnRefreshListener<ListView> {
    final DataCenterFragment fragment;

    DataCenterRefreshListener(DataCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadStats();
    }
}

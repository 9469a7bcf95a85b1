/*
 * Routes pull-to-refresh gestures on OrderListFragment's list. Pulling from the start reloads page
 * 1. Pulling from the end requests the fragment's page field, which onComplete has already
 * advanced to the next page after each non-empty result.
 */
package com.syrolia.o2o.fragment;

import android.widget.ListView;

import com.syrolia.o2o.pullrefresh.Mode;
import com.syrolia.o2o.pullrefresh.OnRefreshListener;
import com.syrolia.o2o.pullrefresh.PullToRefreshBase;

@SuppressWarnings("unchecked")
class ListRefreshListener implements OnRefreshListener<ListView> {
    final OrderListFragment fragment;

    ListRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refView) {
        if (refView.getCurrentMode() == Mode.PULL_FROM_START) {
            fragment.loadPage(1);
        }
        if (refView.getCurrentMode() == Mode.PULL_FROM_END) {
            fragment.loadPage(fragment.page);
        }
    }
}

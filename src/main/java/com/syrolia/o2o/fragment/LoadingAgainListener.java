/*
 * Retry handler for OrderListFragment's loading view: it restarts the loading animation and
 * reloads from page 1.
 */
package com.syrolia.o2o.fragment;

import com.syrolia.o2o.view.OnAgainListener;

class LoadingAgainListener implements OnAgainListener {
    final OrderListFragment fragment;

    LoadingAgainListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadingView.startLoading();
        fragment.loadPage(1);
    }
}

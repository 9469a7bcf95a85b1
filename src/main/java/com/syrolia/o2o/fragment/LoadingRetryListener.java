/*
 * Retry handler for the data center's loading view. It shows the loading state again and reloads,
 * and the callback then switches the view to success or failure.
 */
package com.syrolia.o2o.fragment;

import com.syrolia.o2o.view.OnAgainListener;

class LoadingRetryListener implements OnAgainListener {
    final DataCenterFragment fragment;

    LoadingRetryListener(DataCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadingView.startLoading();
        fragment.loadStats();
    }
}

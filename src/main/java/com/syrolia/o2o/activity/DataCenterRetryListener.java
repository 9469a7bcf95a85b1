/*
 * Retry handler for DataCenterDetailAct's loading view. It puts the view back into its loading
 * state and calls loadData again.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.view.OnAgainListener;

class DataCenterRetryListener implements OnAgainListener {

    final DataCenterDetailAct activity;

    DataCenterRetryListener(DataCenterDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadingView.startLoading();
        activity.loadData();
    }
}

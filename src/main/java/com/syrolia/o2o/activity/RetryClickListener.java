/*
 * Retry handler installed by initFlipperView. It shows the flipper view's first child again and
 * calls the activity's loadData, which uses whatever pageIndex currently holds.
 */
package com.syrolia.o2o.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final PullRefreshDetailActivity activity;

    RetryClickListener(PullRefreshDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.flipperView.showChild(0, true);
        activity.loadData();
    }
}

/*
 * Runnable that ends the pull-to-refresh state of PullRefreshDetailActivity's list. onRefresh
 * posts it with a 300 ms delay when no further page is requested.
 */
package com.syrolia.o2o.activity;

class DelayedListRefresh implements Runnable {

    final PullRefreshDetailActivity activity;

    DelayedListRefresh(PullRefreshDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}

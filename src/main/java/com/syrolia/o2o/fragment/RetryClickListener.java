/*
 * Retry button of the list's flipper view: it switches to child 0, then reloads the page in
 * pageIndex.
 */
package com.syrolia.o2o.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final PullRefreshListFragment fragment;

    RetryClickListener(PullRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.flipperView.showChild(0, true);
        fragment.loadData();
    }
}

/*
 * Posted task that ends the list's pull-to-refresh animation when a bottom pull finds no more
 * pages.
 */
package com.syrolia.o2o.fragment;

class RefreshCompleteTask implements Runnable {


    final PullRefreshListFragment fragment;

    RefreshCompleteTask(PullRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}

/*
 * Posted task that runs the first loadData one second after PullRefreshListFragment first resumes.
 */
package com.syrolia.o2o.fragment;

class ReloadTask  implements Runnable {

    final PullRefreshListFragment fragment;

    ReloadTask(PullRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
            fragment.loadData();
    }
}

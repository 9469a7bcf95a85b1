/*
 * CommissionFragment.onRefresh posts it through its handler with a one-second delay when no
 * further page is to be requested.
 */
package com.syrolia.o2o.fragment;

/**
 * Only closes the commission list's pull indicator. It touches views, so it must run on the main
 * thread.
 */
class CommissionRefreshCompleteTask implements Runnable {
	final CommissionFragment parent;
	
	CommissionRefreshCompleteTask(CommissionFragment parent) {
        this.parent = parent;
    }
    
	@Override
	public void run() {
		parent.listView.onRefreshComplete();
	}
}

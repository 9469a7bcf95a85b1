package com.syrolia.o2o.fragment;

/**
 * Only closes the commission list's pull indicator. It touches views, so it must run on the main
 * thread.
 */
class DelayedReloadTask implements Runnable {
	final CommissionFragment parent;
	
	DelayedReloadTask(CommissionFragment parent) {
        this.parent = parent;
    }
    
	@Override
	public void run() {
		parent.listView.onRefreshComplete();
	}
}

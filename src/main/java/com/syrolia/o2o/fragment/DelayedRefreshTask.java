package com.syrolia.o2o.fragment;

/**
 * Only closes the product list's pull indicator. It touches views, so it must run on the main
 * thread.
 */
class DelayedRefreshTask implements Runnable {
	final ProductListFragment parent;
	
	DelayedRefreshTask(ProductListFragment parent) {
        this.parent = parent;
    }
    
	@Override
	public void run() {
		parent.listView.onRefreshComplete();
	}
}

/*
 * Runnable that onRefresh posts with a one-second delay when no page is requested. It reads
 * listView when it runs, so the view must still exist at that point.
 */
package com.syrolia.o2o.fragment;

/**
 * Only closes the product list's pull indicator. It touches views, so it must run on the main
 * thread.
 */
class ProductRefreshCompleteTask implements Runnable {
	final ProductListFragment parent;
	
	ProductRefreshCompleteTask(ProductListFragment parent) {
        this.parent = parent;
    }
    
	@Override
	public void run() {
		parent.listView.onRefreshComplete();
	}
}

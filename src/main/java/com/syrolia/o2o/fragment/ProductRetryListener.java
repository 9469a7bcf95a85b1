/*
 * Retry handler for ProductListFragment's loading view: it restarts the loading animation and
 * re-executes the ProductApi request given at construction, against the fragment's current
 * activity.
 */
package com.syrolia.o2o.fragment;

import com.syrolia.o2o.request.ProductApi;
import com.syrolia.o2o.view.OnAgainListener;

class ProductRetryListener implements OnAgainListener {
    final ProductListFragment parent;
    final ProductApi request;
    
    ProductRetryListener(ProductListFragment parent, ProductApi request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onRetry() {
        parent.loadingView.startLoading();
        request.execute(parent.getActivity());
    }
}

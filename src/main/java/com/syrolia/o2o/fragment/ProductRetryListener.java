package com.syrolia.o2o.fragment;

import com.syrolia.o2o.request.ProductApi;
import com.syrolia.o2o.view.OnAgainListener;

class ProductRetryListener implements OnAgainListener {
    final ProductListFragment parent;
    final ProductApi response;
    
    ProductRetryListener(ProductListFragment parent, ProductApi response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onRetry() {
        parent.loadingView.startLoading();
        response.execute(parent.getActivity());
    }
}

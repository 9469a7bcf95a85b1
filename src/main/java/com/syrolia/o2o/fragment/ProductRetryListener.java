package com.syrolia.o2o.fragment;

import com.syrolia.o2o.request.ProductApi;
import com.syrolia.o2o.view.OnAgainListener;

class ProductRetryListener implements OnAgainListener {
    final ProductFragment parent;
    final ProductApi response;
    
    ProductRetryListener(ProductFragment parent, ProductApi response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onAgainClick() {
        parent.loadingView.startLoading();
        response.send(parent.getActivity());
    }
}

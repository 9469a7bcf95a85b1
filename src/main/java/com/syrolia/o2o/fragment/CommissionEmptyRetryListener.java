package com.syrolia.o2o.fragment;

import com.syrolia.o2o.request.ProductApi;
import com.syrolia.o2o.view.OnAgainListener;

class CommissionEmptyRetryListener implements OnAgainListener {
    final CommissionFragment parent;
    final ProductApi response;
    
    CommissionEmptyRetryListener(CommissionFragment parent, ProductApi response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onRetry() {
        parent.loadingView.startLoading();
        response.execute(parent.getActivity());
    }
}
